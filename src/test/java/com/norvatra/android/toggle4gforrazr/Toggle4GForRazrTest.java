/*
 * Covers the popup activity. It checks which screens the popup lists, that creating it starts
 * NetworkService, and that a ticked choice is saved and opened directly on the next launch. It
 * also checks that a single candidate skips the popup. A saved flag with no screen names, or one
 * naming a screen the phone cannot open, is cleared and the popup is shown. Preferences are read
 * from Constants.SHARED_PREFERENCES_NAME under the keys the activity writes.
 */
package com.norvatra.android.toggle4gforrazr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Toggle4GForRazrTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

	@Test
	public void popupOpensTheChosenScreenAndATickedChoiceIsOpenedNextTime() {
		Phone.addScreens(Phone.PHONE_SETTINGS, Phone.SYSTEM_SELECT);

		Toggle4GForRazr popup = Robolectric.buildActivity(Toggle4GForRazr.class).setup().get();
		// Creating the activity must start NetworkService; getNextStartedService takes that intent
		// off Robolectric's queue.
		assertEquals(new ComponentName(context, NetworkService.class), shadowOf(context).getNextStartedService().getComponent());
		Spinner spinner = popup.findViewById(R.id.popupIntentSelectionSpinner);
		assertEquals(2, spinner.getCount());
		assertEquals(context.getString(R.string.INTENT_PHONE_SETTINGS), spinner.getItemAtPosition(0));
		assertEquals(context.getString(R.string.INTENT_SYSTEM_SELECT), spinner.getItemAtPosition(1));
		// With the box left unticked, the button still opens the chosen screen but saves nothing
		// that skips the popup.
		assertEquals(Phone.SYSTEM_SELECT, pickSecond(popup, false));

		// Not ticked: the popup shows again.
		popup = Robolectric.buildActivity(Toggle4GForRazr.class).setup().get();
		// A null here shows the activity opened no screen by itself before the user pressed the
		// button.
		assertNull(shadowOf(context).getNextStartedActivity());
		assertEquals(Phone.SYSTEM_SELECT, pickSecond(popup, true));

		// After the ticked choice, a plain launch opens SYSTEM_SELECT at once from the saved
		// package and class names.
		Robolectric.buildActivity(Toggle4GForRazr.class).setup();
		assertEquals(Phone.SYSTEM_SELECT, shadowOf(context).getNextStartedActivity().getComponent());
	}

	@Test
	public void aSingleCandidateIsOpenedDirectly() {
		Phone.addScreens(Phone.PHONE_SETTINGS);
		Robolectric.buildActivity(Toggle4GForRazr.class).setup();
		assertEquals(Phone.PHONE_SETTINGS, shadowOf(context).getNextStartedActivity().getComponent());
	}

	@Test
	public void aSavedFlagWithoutNamesOrWithAGoneScreenIsClearedAndThePopupShows() {
		Phone.addScreens(Phone.PHONE_SETTINGS, Phone.SYSTEM_SELECT);
		// The flag is saved without any screen names.
		preferences.edit().putBoolean("dontShowPopup", true).commit();
		assertThePopupShowsAndTheFlagIsCleared();

		// The saved screen is no longer on the phone, which refuses to open it.
		shadowOf(context).checkActivities(true);
		// RADIO_INFO was never added, and checkActivities(true) makes Robolectric refuse
		// activities it cannot resolve, so opening the saved screen fails.
		preferences.edit().putBoolean("dontShowPopup", true)
			.putString("intentPackageName", Phone.RADIO_INFO.getPackageName())
			.putString("intentClassName", Phone.RADIO_INFO.getClassName()).commit();
		assertThePopupShowsAndTheFlagIsCleared();
	}

	private void assertThePopupShowsAndTheFlagIsCleared() {
		Toggle4GForRazr popup = Robolectric.buildActivity(Toggle4GForRazr.class).setup().get();
		// The default of true means a false result shows the flag was written back as false, not
		// merely absent.
		assertFalse(preferences.getBoolean("dontShowPopup", true));
		assertNull(shadowOf(context).getNextStartedActivity());
		assertEquals(2, ((Spinner) popup.findViewById(R.id.popupIntentSelectionSpinner)).getCount());
	}

	/** Picks the second entry, ticks the box or not, presses the button and returns the screen opened. */
	private ComponentName pickSecond(Toggle4GForRazr popup, boolean tick) {
		((Spinner) popup.findViewById(R.id.popupIntentSelectionSpinner)).setSelection(1);
		// Spinner selection is delivered through the main looper; idling it lets the activity
		// record the choice before the button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		if (tick) {
			popup.findViewById(R.id.popupCheckbox).performClick();
		}
		popup.findViewById(R.id.popupButton).performClick();
		return shadowOf(context).getNextStartedActivity().getComponent();
	}
}
