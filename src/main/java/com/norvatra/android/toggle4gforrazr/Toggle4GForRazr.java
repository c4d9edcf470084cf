package com.norvatra.android.toggle4gforrazr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

/**
 * Opened from the widget. It launches a network settings screen directly when only one candidate
 * exists or a choice was saved; otherwise it shows a popup to choose one.
 */
public class Toggle4GForRazr extends Activity implements AdapterView.OnItemSelectedListener {
	
	private static final String KEY_DO_NOT_SHOW_POPUP = "dontShowPopup";
	
	/**
	 * Default for missing preference strings. A stored value equal to it is also treated as
	 * missing.
	 */
	private static final String KEY_DOES_NOT_EXIST = "keyDoesNotExist";
	
	
	private static final String KEY_INTENT_PACKAGE_NAME = "intentPackageName";
	private static final String KEY_INTENT_CLASS_NAME   = "intentClassName";
	
	
	//Set our spinner to have an index of 0 as our default
	private int currentSpinnerIndex = 0;
	
	
	
	//Representing the possible intents the user can choose from
	private List<IntentDO> possibleIntentDOs;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);		
		
		
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		
		//Start the networking service, which will listen for network mode changes from now on
		Intent networkIntentService = new Intent(this, NetworkService.class);
		// Started on every visit, so the service is polling while the user changes the mode in the
		// settings screen.
		startService(networkIntentService);

		possibleIntentDOs = IntentHelper.getPossibleIntents(getApplicationContext());
		
		
		/*----------------------------------------------------
		 * Let's bail out if we have a problem
		 ----------------------------------------------------*/
		boolean noIntents = false;
	    if (possibleIntentDOs.size() == 0) {
	    	noIntents = true;
	    } else if (possibleIntentDOs.size() == 1) {
	    	// With a single candidate, it is launched without asking the user.
	    	Intent intent = possibleIntentDOs.get(0).getIntent();
	    	//there's only one intent, let's not ask the user to make a decision
	    	Toggle4GForRazr.this.startActivity(intent);
	    	// finish() only schedules closing the activity, so onStart returns here.
	    	finish();
	    	return;
	    }
	    
	    if (noIntents) {
	    	Context context = getApplicationContext();
	    	CharSequence text = context.getString(R.string.DEVICE_NOT_SUPPORTED);
	    	int duration = Toast.LENGTH_LONG;

	    	Toast toast = Toast.makeText(context, text, duration);
	    	toast.show();
	    	finish();
	    	return;
	    }
		
		
		/*----------------------------------------------------
		 * Determine if we have to show the popup..
		 ----------------------------------------------------*/
		
		//Set when the user ticked the checkbox in the popup, so it isn't displayed next time
		SharedPreferences sharedPreferences = getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// This flag is set only by onButtonClick when the checkbox is ticked.
		boolean shouldNotShowPopup = sharedPreferences.getBoolean(KEY_DO_NOT_SHOW_POPUP, false);
		
		if (shouldNotShowPopup) {
			String intentPackageName = sharedPreferences.getString(KEY_INTENT_PACKAGE_NAME, KEY_DOES_NOT_EXIST);
			String intentClassName   = sharedPreferences.getString(KEY_INTENT_CLASS_NAME, KEY_DOES_NOT_EXIST);
			// If either saved name is missing, the flag is cleared so the popup appears and a new
			// choice can be saved.
			
			//good practice to check for problems
			if (intentPackageName.equals(KEY_DOES_NOT_EXIST) || intentClassName.equals(KEY_DOES_NOT_EXIST)) {
				//checking for a problem, if there is one, revert the shared preferences to not show the popup
				sharedPreferences.edit().putBoolean(KEY_DO_NOT_SHOW_POPUP, false).commit();
			} else { //everything is fine, so send the user directly to the intent
				Intent intent = new Intent("android.intent.action.MAIN");
				// The saved component is launched as stored. If it no longer exists, the flag is
				// cleared and the popup shows.
				intent.setClassName(intentPackageName, intentClassName);
				try {
					startActivity(intent);
					finish();
				} catch (ActivityNotFoundException e) {
					sharedPreferences.edit().putBoolean(KEY_DO_NOT_SHOW_POPUP, false).commit();
				}
			}

		}
	    
	    
	    
	    
	    /*----------------------------------------------------
	     * Multiple intents were found, so let's display a UI for the user to choose one.
	     ----------------------------------------------------*/
	    
		
		setContentView(R.layout.popup);
	    
	    
        /*----------------------------------------------------
         * Populate spinner
         ----------------------------------------------------*/
	    Spinner spinner = (Spinner) this.findViewById(R.id.popupIntentSelectionSpinner);
	    spinner.setOnItemSelectedListener(this);
	    
	    // Descriptions are kept in list order, so a spinner position is also an index into
	    // possibleIntentDOs.
	    String[] intentDescriptions = new String[possibleIntentDOs.size()];
	    
	    for (int i = 0; i < possibleIntentDOs.size(); i++) {
	    	intentDescriptions[i] = possibleIntentDOs.get(i).getIntentDescription();
	    }

	    ArrayAdapter<String> adapter =
	        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, intentDescriptions);

	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner.setAdapter(adapter);
	 
	}
	
	
	
	
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause means the popup never stays behind the launched settings screen.
		finish();
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		finish();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Launch the intent selected in the spinner and, if the checkbox is ticked,
	 * persist it in shared preferences so the popup is skipped next time
	 * @param button
	 */
	public void onButtonClick(View button) {
		CheckBox checkBox = (CheckBox) this.findViewById(R.id.popupCheckbox);
		
		if (checkBox.isChecked()) {
			SharedPreferences sharedPrefs = getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			
			SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
			sharedPrefsEditor.putBoolean(KEY_DO_NOT_SHOW_POPUP, true);
			// Only the component's package and class are stored, because preferences hold strings.
			// The intent is rebuilt with the MAIN action when it is restored.
			sharedPrefsEditor.putString(KEY_INTENT_PACKAGE_NAME, this.possibleIntentDOs.get(currentSpinnerIndex).getIntent().getComponent().getPackageName());
			sharedPrefsEditor.putString(KEY_INTENT_CLASS_NAME, this.possibleIntentDOs.get(currentSpinnerIndex).getIntent().getComponent().getClassName());
			sharedPrefsEditor.commit();
		}
		
		// The index is kept in step with the spinner by onItemSelected. It starts at 0, matching
		// the spinner's initial selection.
		Intent intent = this.possibleIntentDOs.get(currentSpinnerIndex).getIntent();
		Toggle4GForRazr.this.startActivity(intent);
		finish();

	}




	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		this.currentSpinnerIndex = position;
	}




	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Falls back to the first entry, the phone settings screen.
		this.currentSpinnerIndex = 0;
	}

}
