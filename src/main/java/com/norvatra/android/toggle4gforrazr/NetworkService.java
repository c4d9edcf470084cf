package com.norvatra.android.toggle4gforrazr;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the preferred network mode while the user is in the settings screen and refreshes the
 * widget on each change. It stops itself after a run of unchanged checks.
 */
public class NetworkService extends Service {

	//represents the initial length of time to wait before taking the first sample
	private static final int TIMER_WAIT_TO_START = 3000;
	
	//Represent the amount of time (in milliseconds) in between each check for network mode changes via the timer
	private static final int TIMER_PERIOD = 1500;

	// Used to check if there is an original network mode at the start of this service
	private static final int NETWORK_MODE_NOT_SET = -1000;
		
	
	
	/**
	 * This is the baseline that the timer compares against. It is reset to the sentinel when
	 * polling stops, so the next start takes a fresh reading.
	 */
	private int networkModeAtStartOfService = NETWORK_MODE_NOT_SET;

	/**
	 * These fields are static and shared; onCreate replaces them for each new service instance.
	 */
	private static Timer           timer;
	private static NetworkTimerTask networkTimerTask;
	
	private static ActivityManager activityManager;
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		timer            = new Timer();
		networkTimerTask = new NetworkTimerTask();
		
		activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
	}
	
	


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Only a start with no baseline takes a reading, so a repeated start keeps the old
		// baseline and a change already made is still detected.
		if (networkModeAtStartOfService == NETWORK_MODE_NOT_SET) {
			networkModeAtStartOfService = NetworkHelper
				.getPreferedNetworkModeForPhone(getApplicationContext());
		}
		
		Settings.Secure.getInt(getApplicationContext()
				.getContentResolver(), "preferred_network_mode", -1); 

		
		// A TimerTask can be scheduled only once, so the old task is cancelled and a fresh one,
		// with count 0, is scheduled. Each start therefore restarts the idle countdown.
		networkTimerTask.cancel();
		networkTimerTask = new NetworkTimerTask();
		// The first check runs after 3 s, then one every 1.5 s. The 62nd unchanged check stops the
		// service at 3 + 61 × 1.5 = 94.5 s.
		timer.scheduleAtFixedRate(networkTimerTask, TIMER_WAIT_TO_START, TIMER_PERIOD);

		// START_STICKY asks the system to restart the service if it is killed.
		return START_STICKY;
	}
	
	
	
	@Override
	public void onDestroy() {
		Log.d("4GToggle", "Service Shutting Down");
		timer.cancel();
	}

	
	
	
	private class NetworkTimerTask extends TimerTask {
		
		// so that we don't keep this thread running forever, count up until we force it to exit. 
		private static final int MAX_TIMER_ITERATIONS = 60;
		private int count = 0;
		
		@Override
		public void run() {
			//Periodically check if the prefered network mode has changed.
			//If it has, reset the counter and refresh the widget icon. otherwise, let's keep checking.
			//Once the count is above the max allowed iterations without a change, we'll quit.
			
			isNetworkSettingsStillRunning();
			
			int currentNetworkMode = NetworkHelper.getPreferedNetworkModeForPhone(getApplicationContext());
			// A change resets the idle counter and becomes the new baseline, so polling continues
			// for another full window.
			if (currentNetworkMode != networkModeAtStartOfService) {	
				count = 0;
				networkModeAtStartOfService = currentNetworkMode;
				
				//get the latest mode and use that to update the widget
				Toggle4GForRazrWidget.updateWidget(getApplicationContext());
				Log.d("4GToggle", "Service Got it!");
			} else {
				// count runs from 0 to 61, so the service stops on the 62nd consecutive unchanged
				// check.
				if (count > MAX_TIMER_ITERATIONS) {
					networkModeAtStartOfService = NETWORK_MODE_NOT_SET;
					cancel();
					NetworkService.this.stopSelf();
				} else {
					count += 1;
				}
			}
		}

		/**
		 * Sets the number of iterations done so far.
		 * 
		 * @param count
		 */
		public void setCount(int count) {
			this.count = count;
		}
	}
	
	
	/**
	 * Logs the Settings process name if it is among the running processes.
	 * 
	 * @return always true
	 */
	private boolean isNetworkSettingsStillRunning() {
		List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
		for(int i=0; i<apps.size(); i++) {
			
		      if( apps.get(i).processName.equals("com.android.settings") ) {
		    	  Log.d("4GToggle", apps.get(i).processName);
		      }

		 }
		return true;

	}
	
	
	
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

}
