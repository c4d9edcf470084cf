/*
 * Holds the one preferences file name used for the last network mode and the saved popup choice.
 */
package com.norvatra.android.toggle4gforrazr;

public class Constants {
	/**
	 * Changing this value leaves earlier saved values unread.
	 */
	public static final String SHARED_PREFERENCES_NAME = "4g_toggle";
}
