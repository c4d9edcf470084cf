package com.norvatra.android.toggle4gforrazr;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 * This is a helper class that knows how to retrieve Android network information
 * 
 */
public class NetworkHelper {
	
	/**
	 * Key under which the last seen mode is kept between widget broadcasts.
	 */
	private static final String KEY_PREFERED_NETWORK_MODE = "preferedNetworkMode";
	/**
	 * This sentinel differs from the -1 returned for a missing setting, so the first call after
	 * install always reports a change and stores the mode.
	 */
	private static final int    PREFERED_NETWORK_MODE_DOES_NOT_EXIST = -1000;
	
	/**
	 * Return a string representing the network's operator name.  
	 * 
	 * @param context
	 * @return the network's operator name
	 */
	public static String getNetworkTypeName(Context context) {
	    // The method is looked up on the runtime class by reflection. Any reflection failure is
	    // printed, and null is returned.
	    try {
	    	//getting the object that telephony services are managed in
	        TelephonyManager mTelephonyMgr = (TelephonyManager)
	        		context.getSystemService(Context.TELEPHONY_SERVICE); 
	        
	        //getting the name of the class of above object
	        Class<?> telephonyManagerClass = Class.forName(mTelephonyMgr.getClass().getName());
	        
	        //getting the internal reflected method to query the network name
	        Method getNetworkOperatorNameMethod = telephonyManagerClass.getDeclaredMethod("getNetworkOperatorName");
	        
	        //Executing above internal method and returning result
	        return (String)getNetworkOperatorNameMethod.invoke(mTelephonyMgr);
	 
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	    } catch (SecurityException e) {
	        e.printStackTrace();
	    } catch (NoSuchMethodException e) {
	        e.printStackTrace();
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    } catch (IllegalAccessException e) {
	        e.printStackTrace();
	    } catch (InvocationTargetException e) {
	        e.printStackTrace();
	    }
	    return null;
	}	
	
	
	
	/**
	 * Returns the network mode as a integer
	 * 
	 * @param context
	 * @return the phone's "preferred_network_mode" setting (the widget treats 7 as 4G and 4 as 3G),
	 * or -1 when it is not set.
	 */
	public static int getPreferedNetworkModeForPhone(Context context) {
	    // Reads the raw secure setting and returns -1 when it is absent, instead of throwing.
	    return Settings.Secure.getInt(context.getContentResolver(), "preferred_network_mode", -1);
	}	
	
	
	/**
	 * Check if the prefered network mode differs from
	 * the one stored last time, and store the current one.
	 * 
	 * The widget asks us whenever it receives a broadcast.
	 *  
	 * @param context
	 * @return true, when the prefered network state has changed
	 */
	
	public static boolean hasPreferedNetworkStateChanged(Context context) {
		boolean hasPreferedNetworkModeChanged = false;
		
		int currentNetworkMode =  NetworkHelper.getPreferedNetworkModeForPhone(context);
		int lastNetworkMode    =  context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(KEY_PREFERED_NETWORK_MODE, PREFERED_NETWORK_MODE_DOES_NOT_EXIST);
		
		// The mode is written back only when it differs, so repeated broadcasts with an unchanged
		// mode cause no write.
		if (currentNetworkMode != lastNetworkMode) {
			hasPreferedNetworkModeChanged = true;
			SharedPreferences sharedPrefs =  context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			// commit() writes synchronously, so the next broadcast already compares against this
			// value.
			sharedPrefs.edit().putInt(KEY_PREFERED_NETWORK_MODE, currentNetworkMode).commit();
		}
		
		return hasPreferedNetworkModeChanged;
	}
	
}
