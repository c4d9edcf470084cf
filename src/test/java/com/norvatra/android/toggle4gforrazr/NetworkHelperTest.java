/*
 * Checks two NetworkHelper calls against Robolectric's phone. The network type name comes back as
 * the telephony manager's operator name. The preferred-mode check reports a change of the secure
 * setting once, then false until the setting moves again.
 */
package com.norvatra.android.toggle4gforrazr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void networkTypeNameIsTheOperatorName() {
		// Robolectric's telephony shadow holds the operator name that the helper is expected to
		// return unchanged.
		shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Norva Mobile");
		assertEquals("Norva Mobile", NetworkHelper.getNetworkTypeName(context));
	}

	@Test
	public void aModeChangeIsReportedOnceAndKept() {
		Phone.setMode(4);
		assertTrue(NetworkHelper.hasPreferedNetworkStateChanged(context));
		// A repeat with the same value gives false, so the helper must keep the last value it saw
		// between calls.
		assertFalse(NetworkHelper.hasPreferedNetworkStateChanged(context));

		Phone.setMode(7);
		assertTrue(NetworkHelper.hasPreferedNetworkStateChanged(context));
		assertFalse(NetworkHelper.hasPreferedNetworkStateChanged(context));
	}
}
