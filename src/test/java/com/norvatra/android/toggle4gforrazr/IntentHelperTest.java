package com.norvatra.android.toggle4gforrazr;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {

	@Test
	public void secondCandidateFollowsWhichScreensThePhoneHas() {
		// The default screen is missing: RadioInfo.
		assertEquals(Arrays.asList(Phone.PHONE_SETTINGS, Phone.RADIO_INFO), candidates());

		// The default screen alone: it is the one candidate.
		Phone.addScreens(Phone.PHONE_SETTINGS);
		assertEquals(Arrays.asList(Phone.PHONE_SETTINGS), candidates());

		// The HTC proxy is there: RadioInfo.
		Phone.addScreens(Phone.HTC_PROXY);
		assertEquals(Arrays.asList(Phone.PHONE_SETTINGS, Phone.RADIO_INFO), candidates());

		// SystemSelect is there: it takes precedence.
		Phone.addScreens(Phone.SYSTEM_SELECT);
		assertEquals(Arrays.asList(Phone.PHONE_SETTINGS, Phone.SYSTEM_SELECT), candidates());
	}

	private static List<ComponentName> candidates() {
		List<ComponentName> components = new ArrayList<ComponentName>();
		for (IntentDO intentDO : IntentHelper.getPossibleIntents(RuntimeEnvironment.getApplication())) {
			components.add(intentDO.getIntent().getComponent());
		}
		return components;
	}
}
