/*
 * Shows the splash layout, starts the ad SDK with its splash ad turned off, and 1.5 seconds later
 * runs a SplashDelayRunnable built with this activity. checkSplashUser chooses where to go next.
 * With no stored user id it opens login and finishes. Otherwise it posts the stored id in a
 * CheckUserRequest whose listeners receive the activity.
 */
package com.jaldalix.eRewards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.app.support.CheckUserErrorListener;
import com.app.support.CheckUserListener;
import com.app.support.CheckUserRequest;
import com.app.support.SplashDelayRunnable;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class SplashActivity extends AppCompatActivity {
    /**
     * Marks "no stored user". It is compared as the string "0", the same default the preference
     * lookup returns when USERID is absent.
     */
    public static final int NO_USER = 0;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //start App
StartAppSDK.init(this, getString(R.string.starrpp_appid),false);

        StartAppAd.disableSplash();
        new Handler().postDelayed(new SplashDelayRunnable(this), 1500);
    }
    public static void checkSplashUser(SplashActivity activity) {

        //check is user already login or not
        //get value from app memory
        SharedPreferences prefs = activity.getSharedPreferences("savedata",MODE_PRIVATE);
        String userId = prefs.getString("USERID",String.valueOf(NO_USER));

        // Only the exact string "0" counts as logged out. Any other stored value, even an empty
        // one, goes to the server check.
        if(userId.equals(String.valueOf(NO_USER))){
            activity.startActivity(new Intent(activity,LoginActivity.class));
            activity.finish();
        } else {
            CheckUserRequest stringRequest = new CheckUserRequest(
                    activity,
                    Request.Method.POST,
                    "https://server.example/eRewards/android/check_splash_user.php",
                    new CheckUserListener(activity),
                    new CheckUserErrorListener(activity),
                    userId);
            Volley.newRequestQueue(activity).add(stringRequest);
        }
    }
}
