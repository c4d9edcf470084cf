package com.norvatra.android.toggle4gforrazr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of settings screens the activity can offer for switching the network mode.
 */
public class IntentHelper {
	
	
	/**
	 * The phone settings entry is always added first and without checking that it resolves, so the
	 * list holds one or two entries. The second entry is SystemSelect when it resolves; otherwise
	 * it is RadioInfo when the default screen does not resolve or the HTC proxy does.
	 */
	public static List<IntentDO> getPossibleIntents(Context context) {
		
		List<IntentDO> possibleIntentDOs = new ArrayList<IntentDO>();
		
		//first let's create the default intent - this should be pretty common
	    Intent defaultIntent =  new Intent("android.intent.action.MAIN");
	    //if we're on Jellybean or above, it's com.android.phone.MobileNetworkSettings
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
	    	defaultIntent.setClassName("com.android.phone","com.android.phone.MobileNetworkSettings");
	    } else {
	    	defaultIntent.setClassName("com.android.phone","com.android.phone.Settings");
	    }
    	//Create the default IntentDO object while we're here
	    IntentDO defaultIntentDO = new IntentDO(defaultIntent, context.getString(R.string.INTENT_PHONE_SETTINGS));
	    //Add default intent to list of possible intents
	    possibleIntentDOs.add(defaultIntentDO);

	    //Let's find the System.Select.Class intent...
	    Intent systemSelectIntent   = new Intent("android.intent.action.MAIN");
	    Intent htcPersonalizeIntent = new Intent("android.intent.action.MAIN");
	    systemSelectIntent.setClassName  ("com.android.settings","com.android.settings.SystemSelect");
	    htcPersonalizeIntent.setClassName("com.android.settings","com.android.settings.framework.activity.personalize.HtcPersonalizeSettingsProxy");
	    
	    // SystemSelect takes precedence, so when both checks would pass only SystemSelect is
	    // added.
	    if (intentExists(context, systemSelectIntent)) {
		    // looks like system select class exists on this phone, so a default may exist as well as the system select.
	    	//let's suggest the default and the system select.
	    	
	    	//Create the SystemSelect IntentDO object
	    	IntentDO systemSelectIntentDO = new IntentDO(systemSelectIntent,
	    			context.getString(R.string.INTENT_SYSTEM_SELECT));
	    	//Add system select intent next to the default intent already in the list
	    	possibleIntentDOs.add(systemSelectIntentDO);
	    	     	    		 
	    } else if (!intentExists(context,defaultIntent) || intentExists(context, htcPersonalizeIntent)) {
	    	//the system select intent doesn't exist, and either the default intent is missing
	    	//or the HtcPersonalizeSettingsProxy exists.
		    //So let's suggest the radio.info in this case
	    	Intent radioInfoIntent = new Intent("android.intent.action.MAIN").setClassName("com.android.settings", "com.android.settings.RadioInfo");
		    //Create the RadioInfo IntentDO object
		    IntentDO radioInfoIntentDO = new IntentDO(radioInfoIntent,
		    		context.getString(R.string.INTENT_RADIO_INFO));
		    possibleIntentDOs.add(radioInfoIntentDO);	    	
	    }
	    
		return possibleIntentDOs;
	}
	
	
    /**
     * Only activities that accept the default category count, so an intent that resolves only when
     * given an explicit category yields false.
     */
    public static boolean intentExists(Context context, Intent dstIntent)
    {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(dstIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (list.size() > 0)
            return true;

        return false;
    }	
    
    
}
