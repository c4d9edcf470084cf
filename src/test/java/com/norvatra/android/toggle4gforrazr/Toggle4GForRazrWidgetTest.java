/*
 * Checks the widget provider with ShadowWidgetService enabled. On each APPWIDGET_UPDATE broadcast
 * the icon follows the preferred mode setting. A tap on the image, or on the whole widget, opens
 * the Toggle4GForRazr activity.
 */
package com.norvatra.android.toggle4gforrazr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetService.class)
public class Toggle4GForRazrWidgetTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

	@Test
	public void broadcastShowsTheChangedModeAndATapOpensTheActivity() {
		// Creating the widget already sends it an update, and no mode has been written yet.
		int widgetId = widgets.createWidget(Toggle4GForRazrWidget.class, R.layout.widget);
		// The setting is missing: the 4G icon.
		assertEquals(R.drawable.widget_icon_4g, Phone.icon(widgets.getViewFor(widgetId)));

		Phone.setMode(4);
		// After mode 4 is written, the broadcast redraws the existing widget with the 3G icon.
		broadcastUpdate();
		assertEquals(R.drawable.widget_icon_3g, Phone.icon(widgets.getViewFor(widgetId)));
		// Placed while the mode is unchanged: the home screen's update still draws it.
		int placedLater = widgets.createWidget(Toggle4GForRazrWidget.class, R.layout.widget);
		assertEquals(R.drawable.widget_icon_3g, Phone.icon(widgets.getViewFor(placedLater)));

		Phone.setMode(7);
		broadcastUpdate();
		assertEquals(R.drawable.widget_icon_4g, Phone.icon(widgets.getViewFor(widgetId)));

		ComponentName activity = new ComponentName(context, Toggle4GForRazr.class);
		View widget = widgets.getViewFor(widgetId);
		widget.findViewById(R.id.widgetImage).performClick();
		assertEquals(activity, shadowOf(context).getNextStartedActivity().getComponent());
		// R.id.widget is the widget's root, so a tap outside the image also opens the activity.
		widget.findViewById(R.id.widget).performClick();
		assertEquals(activity, shadowOf(context).getNextStartedActivity().getComponent());
	}

	private void broadcastUpdate() {
		// The broadcast is limited to the app's package so only this app's receivers get it.
		context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()));
		// sendBroadcast is only queued; idling the main looper delivers it to the provider before
		// the icon is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
