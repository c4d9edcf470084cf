package com.norvatra.android.toggle4gforrazr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The app on its host: Robolectric is the phone, and this does the phone's part and no more.
 * Run it with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetService.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		Application phone = RuntimeEnvironment.getApplication();
		Phone.setMode(4);
		// The phone's two network settings screens.
		Phone.addScreens(Phone.PHONE_SETTINGS, Phone.SYSTEM_SELECT);

		// The home screen places the widget; that sends it APPWIDGET_UPDATE.
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(phone));
		int widgetId = widgets.createWidget(Toggle4GForRazrWidget.class, R.layout.widget);
		System.out.println("widget shows: " + icon(widgets.getViewFor(widgetId)));

		// The user taps the widget.
		widgets.getViewFor(widgetId).findViewById(R.id.widgetImage).performClick();
		Intent opened = shadowOf(phone).getNextStartedActivity();
		System.out.println("tap opens: " + opened.getComponent().getClassName());

		Toggle4GForRazr popup = Robolectric.buildActivity(Toggle4GForRazr.class, opened).setup().get();
		Intent serviceIntent = shadowOf(phone).getNextStartedService();
		Robolectric.buildService(NetworkService.class, serviceIntent).create().startCommand(0, 1);
		Spinner spinner = popup.findViewById(R.id.popupIntentSelectionSpinner);
		for (int i = 0; i < spinner.getCount(); i++) {
			System.out.println("popup entry: " + spinner.getItemAtPosition(i));
		}

		// The user picks the second entry, ticks the box and presses the button.
		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		popup.findViewById(R.id.popupCheckbox).performClick();
		popup.findViewById(R.id.popupButton).performClick();
		System.out.println("button opens: " + shadowOf(phone).getNextStartedActivity().getComponent().getClassName());

		// In that screen the user switches to 4G; NetworkService notices within 4.5 s.
		Phone.setMode(7);
		Thread.sleep(4500);
		System.out.println("widget shows: " + icon(widgets.getViewFor(widgetId)));
	}

	private static String icon(View widget) {
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(Phone.icon(widget));
	}
}
