package com.norvatra.android.toggle4gforrazr;

import android.content.Intent;

/**
 * A settings screen the activity can offer: the intent that opens it and the description shown in
 * the spinner.
 */
public class IntentDO {
	
	private final Intent intent;
	private final String intentDescription;
	
	public IntentDO(Intent intent, String intentDescription) {
		this.intent = intent;
		this.intentDescription = intentDescription;
	}
	
	public Intent getIntent() {
		return intent;
	}
	
	public String getIntentDescription() {
		return intentDescription;
	}
}
