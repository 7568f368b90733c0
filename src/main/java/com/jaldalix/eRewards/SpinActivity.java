/*
 * Runs the spin-wheel screen. It fetches the user's used and allowed spin counts from the server
 * and lets the user spin while under the limit. Once the limit is reached it offers a bonus
 * instead. A press of start animates the wheel to a random angle and shows an ad, and the
 * animation gets a SpinAnimationListener built with this activity. sectorValue maps an angle to a
 * sector value. From creation until the screen is left or destroyed, refreshRunnable posts a
 * spin-end request every three seconds. Request and listener helper classes are each constructed
 * with this activity.
 */
package com.jaldalix.eRewards;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.support.BonusAdListener;
import com.app.support.LoadingDialog;
import com.app.support.SpinAnimationListener;
import com.app.support.SpinEndErrorListener;
import com.app.support.SpinEndListener;
import com.app.support.SpinEndRequest;
import com.app.support.SpinStartErrorListener;
import com.app.support.SpinStartListener;
import com.app.support.SpinStartRequest;
import com.app.support.SpinTimerRunnable;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinActivity extends AppCompatActivity {

    /**
     * Holds 37 values. Entry i is chosen by sectorValue for angles in [(2i+1)*4.864865,
     * (2i+3)*4.864865), so each entry covers about 9.73 degrees.
     */
    public static final String[] SECTOR_VALUES = {"30","24","20","18","13","12","11","10","8","7","5","30","24","20","18","13","12","11","10","8","7","5","30","24","20","18","13","12","11","10","8","7","5","30","24","20","18"};
    /**
     * Shared source of the random end angle for every spin.
     */
    public static final Random RANDOM = new Random();
    public ImageView backButton;
    public Button startButton;
    /**
     * Built in onCreate as a SpinTimerRunnable and removed from handler by both back actions.
     */
    public Runnable stopRunnable;
    public Handler handler = new Handler();
    public TextView countText;
    public String userId;
    public LoadingDialog loadingDialog;
    public Handler refreshHandler = new Handler();
    public Runnable refreshRunnable;
    public Button bonusButton;
    public ImageView wheelImage;
    public RelativeLayout taskTab;
    public TextView timerText;
    public InterstitialAd interstitialAd;
    public int spinDelay;
    /**
     * lastRotation is the start angle of the current animation and rotation its end angle, in
     * degrees. rotation keeps its full value (720 to 1079) until the next spin reduces it modulo
     * 360.
     */
    public int lastRotation = 0;
    public int rotation = 0;
    /**
     * Filled by loadSpinStatus from the server reply and 0 until the first successful one. With
     * 0/0 the start click sees the limit as reached and just reloads the counts.
     */
    public int spinsUsed;
    public int spinLimit;
    public int bonusAmount;
    public Dialog bonusDialog;

    /**
     * Sends a spin-end POST on a newly created Volley queue. The request and both listeners are
     * each given the activity.
     */
    public static void postSpinEnd(SpinActivity activity) {
        SpinEndRequest endRequest = new SpinEndRequest(activity, Request.Method.POST,
                "https://server.example/eRewards/android/spin_end.php",
                new SpinEndListener(activity), new SpinEndErrorListener(activity));
        Volley.newRequestQueue(activity).add(endRequest);
    }

    // Maps a wheel angle to the value of the sector it stops on
    public static String sectorValue(SpinActivity activity, int angle) {
        // Scans indexes in order and stops at the first range holding the angle. For example,
        // angle 10 lies in [4.86, 14.59), so index 0 gives "30". Angle 20 lies in [14.59, 24.32),
        // so index 1 gives "24". Angles below 4.864865 or from 364.86 up match no range and return
        // null.
        int index = 0;
        String value = null;
        do {
            int doubled = index * 2;
            float position = angle;
            if (position >= (doubled + 1) * 4.864865F && position < (doubled + 3) * 4.864865F) {
                value = SECTOR_VALUES[index];
            }
            index++;
        } while (value == null && index < SECTOR_VALUES.length);
        return value;
    }

    @Override
    public void onBackPressed() {
        // Removing both runnables stops the timer and the three-second spin-end loop before
        // leaving. removeCallbacks does nothing if the runnable is not queued.
        handler.removeCallbacks(stopRunnable);
        refreshHandler.removeCallbacks(refreshRunnable);
        startActivity(new Intent(SpinActivity.this,MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the repeating spin-end requests when the activity is destroyed by a path other
        // than the two back actions.
        refreshHandler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        //read the saved user id from app memory
        SharedPreferences prefs = getSharedPreferences("savedata",MODE_PRIVATE);
        // Falls back to "0" when no id is stored, and that value is then sent as android_id by
        // loadSpinStatus.
        userId = prefs.getString("USERID","0");


        StartAppAd.showAd(getApplicationContext());
        backButton = findViewById(R.id.btnback);
        wheelImage = findViewById(R.id.spin_wheel);

        AudienceNetworkAds.initialize(SpinActivity.this);
        //<--------------------------------Interstitial  start ------------------------------------------------------------------------>
        interstitialAd = new InterstitialAd(this,getString(R.string.facebook_interial));
        // Shows the interstitial as soon as its asynchronous load completes.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();
            }
        });
        interstitialAd.loadAd();

        // Covers the case where an ad is already loaded at this point. It shows that ad and starts
        // loading another.
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
            interstitialAd = new InterstitialAd(this,getString(R.string.facebook_interial));
            interstitialAd.loadAd();
        }
        //<--------------------------------Interstitial   end  -------------------------------------------------------------------------->
        startButton = findViewById(R.id.start);
        countText = findViewById(R.id.count);
        bonusButton = findViewById(R.id.bonus_card);
        timerText = findViewById(R.id.timer);
        taskTab = findViewById(R.id.task_tab);


        //go to main activity by one click
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same teardown as onBackPressed, for the on-screen back arrow.
                handler.removeCallbacks(stopRunnable);
                refreshHandler.removeCallbacks(refreshRunnable);
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                finish();
            }
        });


        //<----------------------User spin  status start here ------------------------------------------------------------------------>
        loadSpinStatus();
        //<----------------------User spin  status end here-------------------------------------------------------------------------->


        //<--------------------------------spin wheel start here ------------------------------------------------------------------------>
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot start overlapping spins. In this class,
                // only loadSpinStatus's reply and error handlers turn it back on.
                startButton.setEnabled(false);
                spinDelay=10;
                // At or over the limit no spin happens. The counts are reloaded instead, which
                // keeps start disabled if the server still reports the limit reached.
                if(spinsUsed >= spinLimit){
                    loadSpinStatus();
                } else {
                    // Starting from the previous end angle modulo 360 keeps the wheel where it
                    // visually rested. For example, a previous rotation of 900 starts this spin at
                    // 180. The new end angle is 720 plus 0 to 359, so the wheel makes at least two
                    // full turns.
                    lastRotation = rotation % 360;
                    rotation = 360 * 2 + RANDOM.nextInt(360);
                    RotateAnimation rotateAnimation = new RotateAnimation(lastRotation,
                            rotation, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    // Runs for 3.6 s, slowing down toward the end. Fill-after holds the wheel at
                    // the end angle instead of snapping back to the start.
                    rotateAnimation.setDuration(3600);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new DecelerateInterpolator());
                    rotateAnimation.setAnimationListener(new SpinAnimationListener(SpinActivity.this));
                    wheelImage.startAnimation(rotateAnimation);
                    StartAppAd startAppAd = new StartAppAd(SpinActivity.this);
                    startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                    startAppAd.showAd();
                }
            }
        });

        stopRunnable = new SpinTimerRunnable(this);
        //<--------------------------------spin wheel end here ------------------------------------------------------------------------>
        //Loading dialog box here
        loadingDialog = new LoadingDialog();
        // The fragment is added before being made non-cancelable, so back presses and outside taps
        // cannot close it.
        loadingDialog.show(getSupportFragmentManager(),"LOADING");
        loadingDialog.setCancelable(false);

        // Queues the next run before sending the request, so a spin-end request goes out every 3
        // seconds while the runnable stays queued. The first run is immediate through post.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Repeat this the same runnable code block again another 3 seconds
                refreshHandler.postDelayed(refreshRunnable,3000);
                postSpinEnd(SpinActivity.this);
            }
        };
        refreshHandler.post(refreshRunnable);
        //Bonus button click here
        bonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. Its text shows bonusAmount from the most
                // recent loadSpinStatus reply, or 0 before any reply.
                bonusDialog = new Dialog(SpinActivity.this);
                bonusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                bonusDialog.setCancelable(false);
                bonusDialog.setContentView(R.layout.point_add_dialog);
                TextView pointEarned = bonusDialog.findViewById(R.id.point_show);
                pointEarned.setText(
                        "Congratulation \n you win "+ bonusAmount +" as a Bonus Click This Ad and Download this app !"
                );

                //collect button
                Button btnCollect = bonusDialog.findViewById(R.id.collect_btn);
                // Collecting shows an ad with a BonusAdListener, posts a spin-start request and
                // disables the bonus button. loadSpinStatus only changes that button's visibility
                // and never re-enables it.
                btnCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartAppAd startAppAd = new StartAppAd(SpinActivity.this) ;
                        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                        startAppAd.showAd(new BonusAdListener(SpinActivity.this));
                        SpinStartRequest startRequest = new SpinStartRequest(SpinActivity.this, Request.Method.POST,
                                "https://server.example/eRewards/android/spin_start.php",
                                new SpinStartListener(SpinActivity.this), new SpinStartErrorListener(SpinActivity.this));
                        Volley.newRequestQueue(SpinActivity.this).add(startRequest);
                        bonusButton.setEnabled(false);
                        bonusDialog.dismiss();
                    }
                });
                bonusDialog.show();
            }
        });

        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh copy of this screen with its original intent, which reloads the
                // counts. This instance is not finished and stays underneath.
                startActivity(getIntent());
            }
        });

    }

    //update wheel status here
    public final void loadSpinStatus() {
        // POSTs the user id as form fields. On reply it parses three numeric strings to refresh
        // the counter and decide which of start and bonus is usable.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://server.example/eRewards/android/user_get_url.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //getting object here
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing key throws JSONException, which is caught below. Fields
                            // already parsed keep their new values and later ones keep their old
                            // values.
                            spinsUsed = Integer.parseInt(jsonObject.getString("android_spin_imp"));
                            spinLimit = Integer.parseInt(jsonObject.getString("android_admin_spin_imp"));
                            bonusAmount = Integer.parseInt(jsonObject.getString("android_bonus_amount"));
                            //update the views here
                            countText.setText(spinsUsed+"/"+spinLimit);
                            // For example, "3" and "5" show 3/5, enable start and hide bonus. "5"
                            // and "5" show 5/5, disable start and show bonus.
                            if(spinsUsed >= spinLimit){
                                startButton.setEnabled(false);
                                bonusButton.setVisibility(View.VISIBLE);
                            } else {
                                startButton.setEnabled(true);
                                bonusButton.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Network error: " + error, Toast.LENGTH_SHORT).show();
                        // Re-enables start so the user can retry after a failed request, even when
                        // the limit had been reached.
                        startButton.setEnabled(true);
                    }
                }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("android_api","eRewards");
                params.put("android_id",userId);

                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
