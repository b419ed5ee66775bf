/*
 * On each Firebase token refresh, stores the new token under "regId" in the "ah_firebase"
 * preferences, logs it, then sends a local "registrationComplete" broadcast carrying it as
 * "token". MainActivity's receiver answers that broadcast by subscribing to the "global" topic and
 * reading the stored token back, so the save has to come before the broadcast.
 */
package com.syvalio.lovehdwallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String logTag = MyFirebaseInstanceIDService.class.getSimpleName();

    /**
     *
     * Log the device token
     */
    private void logRegistration(String token) {
        Log.e(logTag, "sendRegistrationToServer: " + token);
    }

    /**
     *
     * Persisting firebase id in shared preferences
     */
    private void saveRegId(String token) {
        Context mContext = this.getApplicationContext();
        SharedPreferences prefs = mContext.getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("regId", token);
        // apply updates the in-memory preferences at once and writes to disk later, so readers in
        // this process see the token straight away.
        prefsEditor.apply();
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Save regId to sharedPref
        saveRegId(refreshedToken);

        logRegistration(refreshedToken);

        // Notify UI that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
