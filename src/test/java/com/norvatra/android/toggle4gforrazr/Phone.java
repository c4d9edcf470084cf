/*
 * Gives the tests the phone's side. It registers settings activities with Robolectric's package
 * manager so the app's lookups find them. It writes the secure preferred_network_mode setting that
 * the app reads. It reads back which drawable the widget's image shows.
 */
package com.norvatra.android.toggle4gforrazr;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The phone's part in the tests and the example: its settings screens, its network mode setting,
 * and what its home screen shows.
 */
final class Phone {

	/**
	 * These are the screens the app may offer; each test adds some of them and checks which ones
	 * are listed or opened.
	 */
	static final ComponentName PHONE_SETTINGS = new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings");
	static final ComponentName SYSTEM_SELECT  = new ComponentName("com.android.settings", "com.android.settings.SystemSelect");
	static final ComponentName HTC_PROXY      = new ComponentName("com.android.settings", "com.android.settings.framework.activity.personalize.HtcPersonalizeSettingsProxy");
	static final ComponentName RADIO_INFO     = new ComponentName("com.android.settings", "com.android.settings.RadioInfo");

	private Phone() {
	}

	static void addScreens(ComponentName... screens) {
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (ComponentName screen : screens) {
			// Each screen gets an ACTION_MAIN filter so that intent resolution finds it, and a
			// screen that is already present is not added twice.
			packageManager.addActivityIfNotPresent(screen);
			packageManager.addIntentFilterForActivity(screen, new IntentFilter(Intent.ACTION_MAIN));
		}
	}

	static void setMode(int preferredNetworkMode) {
		Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "preferred_network_mode", preferredNetworkMode);
	}

	/** The drawable resource that the widget's image shows, 0 while it shows none. */
	static int icon(View widget) {
		Drawable drawable = ((ImageView) widget.findViewById(R.id.widgetImage)).getDrawable();
		// getCreatedFromResId gives the resource id the drawable was loaded from, so callers
		// compare it directly with R.drawable ids.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}
}
