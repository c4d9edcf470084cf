/*
 * Stand-in for the phone's widget service, which Robolectric lacks: Robolectric's AppWidgetManager
 * drops updateAppWidget(ComponentName, RemoteViews), the widget's one update call. This shadow hands
 * the views to every widget of that provider, as the phone's service does. Enable it with
 * @Config(shadows = ShadowWidgetService.class).
 */
package com.norvatra.android.toggle4gforrazr;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class ShadowWidgetService extends ShadowAppWidgetManager {

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
