/*
 * Drives NetworkService in Robolectric, once through its own Timer thread and once by running its
 * static check task by hand. The first test places a widget, starts the service, changes the mode
 * setting and polls until the timer's check redraws the widget with the 4G icon. The second counts
 * checks: a mode change restarts the count, and the 62nd check in a row without a change stops the
 * service. Destroying the service then cancels its static timer.
 */
package com.norvatra.android.toggle4gforrazr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetService.class)
public class NetworkServiceTest {

	@Test
	public void aModeChangeRedrawsTheWidget() throws InterruptedException {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		Phone.setMode(4);
		int widgetId = widgets.createWidget(Toggle4GForRazrWidget.class, R.layout.widget);
		Robolectric.buildService(NetworkService.class).create().startCommand(0, 1);

		Phone.setMode(7);
		// The first check comes after 3 s, then one every 1.5 s; the timer's thread redraws.
		int icon = 0;
		// Polls every 100 ms for at most 10 s and stops at the first 4G icon; the redraw happens
		// on the timer's thread, so the main looper is not idled here.
		for (int waited = 0; waited < 10000 && icon != R.drawable.widget_icon_4g; waited += 100) {
			Thread.sleep(100);
			icon = Phone.icon(widgets.getViewFor(widgetId));
		}
		assertEquals(R.drawable.widget_icon_4g, icon);
	}

	@Test
	public void aChangeRestartsTheCountAndThe62ndUnchangedCheckStopsTheService() {
		Phone.setMode(4);
		ServiceController<NetworkService> controller = Robolectric.buildService(NetworkService.class).create().startCommand(0, 1);
		NetworkService service = controller.get();
		// The checks are run here, well before the timer's first one at 3 s.
		TimerTask check = ReflectionHelpers.getStaticField(NetworkService.class, "networkTimerTask");
		runChecks(check, 30);
		Phone.setMode(7);
		runChecks(check, 1);

		// After the change, 61 unchanged checks leave the service running and one more stops it,
		// so the 30 checks before the change no longer count.
		runChecks(check, 61);
		assertFalse(shadowOf(service).isStoppedBySelf());
		runChecks(check, 1);
		assertTrue(shadowOf(service).isStoppedBySelf());

		// Destroying the stopped service ends its timer.
		controller.destroy();
		Timer timer = ReflectionHelpers.getStaticField(NetworkService.class, "timer");
		// A cancelled Timer throws IllegalStateException on schedule, so this passing shows that
		// destroy cancelled it.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 0));
	}

	private static void runChecks(TimerTask check, int times) {
		for (int i = 0; i < times; i++) {
			check.run();
		}
	}
}
