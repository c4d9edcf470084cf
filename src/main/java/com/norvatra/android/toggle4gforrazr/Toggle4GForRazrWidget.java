package com.norvatra.android.toggle4gforrazr;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Implementation of App Widget functionality.
 */
public class Toggle4GForRazrWidget extends AppWidgetProvider {

	/**
	 * The base class dispatches to onUpdate and onEnabled. Every broadcast also redraws when the
	 * stored mode differs.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (NetworkHelper.hasPreferedNetworkStateChanged(context)) {
			updateWidget(context);
		}
	}
	
	
	
	/**
	 * Refreshes the widget.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		updateWidget(context);
	}
	
	
	
	/**
	 * Enabled gets called when there is the first instance of this widget
	 * being added to a host, so it would be nice to do the update at that time.
	 */
	@Override
	public void onEnabled(Context context) {
		updateWidget(context);
	}
	
	
	
	
	/**
	 * this updates the image on the widget
	 * and also sets the pending intent
	 * 
	 */
	public static void updateWidget(Context context) {
        // Build the widget views
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        
        // 7 shows the 4G icon and 4 the 3G icon. Every other value, including -1 for a missing
        // setting, shows the 4G icon.
        int preferedNetworkMode = NetworkHelper.getPreferedNetworkModeForPhone(context);
    	
    	//set the image based on the network state
        if (preferedNetworkMode == 7) {
        	updateViews.setImageViewResource(R.id.widgetImage, R.drawable.widget_icon_4g);
    	} else if (preferedNetworkMode == 4) {
        	updateViews.setImageViewResource(R.id.widgetImage, R.drawable.widget_icon_3g);
    	} else {
    		//unknown modes show the 4G icon
    		updateViews.setImageViewResource(R.id.widgetImage, R.drawable.widget_icon_4g);
    	}
            

        // Tapping the widget opens the toggle activity
        Intent intent = new Intent(context, Toggle4GForRazr.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with no flags gives every update the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        updateViews.setOnClickPendingIntent(R.id.widgetImage, pendingIntent);
        // Both the image and the widget root open the activity, so a tap anywhere on the widget
        // works.
        updateViews.setOnClickPendingIntent(R.id.widget, pendingIntent);
        
        
        ComponentName thisWidget = new ComponentName(context, Toggle4GForRazrWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Every instance of this provider gets the same views in one call.
        manager.updateAppWidget(thisWidget, updateViews);
    }
	
}
