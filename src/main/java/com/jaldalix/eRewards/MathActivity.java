/*
 * Runs an addition quiz that earns points, and offers a bonus once a server-side quota is reached.
 * onCreate builds a random sum, fetches the user's count, limit and point amounts through
 * loadUserStats, and starts a loop that calls sendMathEnd every three seconds until the user
 * leaves. A correct answer under the limit shows a reward dialog whose collect button posts
 * nextQuestionRunnable. At or over the limit, the answer instead refetches the stats, which keeps
 * submit off and shows the bonus card. Interstitial ads are shown at start, on submit and on
 * collect.
 */
package com.jaldalix.eRewards;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.common.support.BonusAdDisplayListener;
import com.app.support.LoadingDialog;
import app.common.support.MathEndErrorListener;
import app.common.support.MathEndRequest;
import app.common.support.MathEndResponseListener;
import app.common.support.MathStartErrorListener;
import app.common.support.MathStartRequest;
import app.common.support.MathStartResponseListener;
import app.common.support.NextQuestionRunnable;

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

public class MathActivity extends AppCompatActivity {
    /**
     * Operands and sum of the current question; expectedAnswer is the only value a submitted
     * answer is compared against.
     */
    public int firstNumber;
    public int secondNumber;
    public int expectedAnswer;
    public ImageView backButton;
   public InterstitialAd interstitialAd;
    public Button submitButton;
    public EditText answerBox;

    public TextView countText, questionText, timerText;
    public CardView bonusCard;
    /**
     * Server-reported counters set by loadUserStats. While mathImpCount is below mathLimit,
     * answers earn mathAmount points; otherwise only the bonus card, worth bonusAmount, is
     * offered. All stay 0 until the first stats response arrives.
     */
    public int mathImpCount;
    public int mathLimit;
    public int countdown;
    public int mathAmount, bonusAmount;
    /**
     * mainHandler runs the next-question step and refreshHandler drives the three-second
     * end-report loop, so each can be cancelled on its own.
     */
    public Handler mainHandler = new Handler();
    public Handler refreshHandler = new Handler();
    public Runnable refreshRunnable;
    public Runnable nextQuestionRunnable;
    public Random random = new Random();
    public String userId;
    public LoadingDialog loadingDialog;
    public Dialog pointDialog;
    public RelativeLayout taskTab;
    @Override
    public void onBackPressed() {
        // Both pending callbacks are removed before leaving, so no queued question step or end
        // report runs after the activity finishes.
        mainHandler.removeCallbacks(nextQuestionRunnable);
        refreshHandler.removeCallbacks(refreshRunnable);
        startActivity(new Intent(MathActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // Only the refresh loop is stopped here; because it reposts itself, it would keep queuing
        // requests after the activity is gone if it were left in place.
        refreshHandler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math);
        SharedPreferences sharedPreferences = getSharedPreferences("savedata", MODE_PRIVATE);
        // Falls back to "0" when no user id has been saved; this value is posted with every stats
        // request.
        userId = sharedPreferences.getString("USERID", "0");
        StartAppAd.showAd(getApplicationContext());
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interial));
        // The listener shows the interstitial as soon as it finishes loading, because loadAd
        // returns before the ad is ready.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();
            }
        });
        interstitialAd.loadAd();

        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interial));
            interstitialAd.loadAd();
        }
        backButton = findViewById(R.id.btnback);
        submitButton = findViewById(R.id.submit_btn);
        countText = findViewById(R.id.count);
        answerBox = findViewById(R.id.editbox);
        questionText = findViewById(R.id.random_math);
        bonusCard = findViewById(R.id.bonus_card);
        timerText = findViewById(R.id.timer);
        taskTab = findViewById(R.id.task_tab);
        // nextInt(20) yields 0 to 19 and nextInt(9) yields 0 to 8, so answers range 0 to 27; for
        // example, 7 + 5 expects 12.
        firstNumber = random.nextInt(20);
        secondNumber = random.nextInt(9);
        expectedAnswer = firstNumber + secondNumber;
        // Created once and reused; every reward collect posts this same instance to mainHandler.
        nextQuestionRunnable = new NextQuestionRunnable(this);
        loadUserStats();
        questionText.setText(firstNumber + "+" + secondNumber + " = ?");



        // Set OnClickListener for the submit button
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StartAppAd.showAd(getApplicationContext());
                // Checks run in order and stop at the first failure: empty input, then a value
                // different from expectedAnswer; only an exact match reaches the reward path.
                if (answerBox.getText().toString().isEmpty()) {
                    answerBox.setError("Fill up correctly");
                } else if (expectedAnswer != Integer.parseInt(answerBox.getText().toString())) {
                    answerBox.setError("Wrong Answer");
                } else {
                    // Submit is disabled so the answer cannot be sent again while the dialog or
                    // the stats refresh is pending; loadUserStats re-enables it only when the
                    // count is under the limit.
                    submitButton.setEnabled(false);
                    countdown = 10;
                    answerBox.setText("");
                    // With the quota reached, no dialog is shown; the refetch keeps submit
                    // disabled and reveals the bonus card. Before the first stats response both
                    // values are 0, and 0 >= 0, so this branch is taken.
                    if (mathImpCount >= mathLimit) {
                        loadUserStats();
                    } else {
                        pointDialog = new Dialog(MathActivity.this);
                        pointDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Not cancelable, so the dialog closes only through the collect button,
                        // which is also what moves on to the next question.
                        pointDialog.setCancelable(false);
                        pointDialog.setContentView(R.layout.point_add_dialog);
                        TextView pointText = pointDialog.findViewById(R.id.point_show);
                        pointText.setText("Congratulation \n you win " + mathAmount + " point !");
                        Button collectBtn = pointDialog.findViewById(R.id.collect_btn);
                        collectBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                StartAppAd startAppAd = new StartAppAd(MathActivity.this);
                                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                                startAppAd.showAd();
                                // Queued on the main thread, so it runs after this click handler
                                // returns.
                                mainHandler.post(nextQuestionRunnable);
                                pointDialog.dismiss();
                            }
                        });
                        pointDialog.show();
                    }
                }
            }
        });
        // Shown non-cancelable, so back presses and outside taps do not close it.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "LOADING");
        loadingDialog.setCancelable(false);


        // Reschedules itself before sending, so one end request is queued every 3000 ms from the
        // first post until removeCallbacks is called.
        refreshRunnable = new Runnable() {
            public void run() {
                refreshHandler.postDelayed(refreshRunnable, 3000);
                sendMathEnd(MathActivity.this);
            }
        };
        refreshHandler.post(refreshRunnable);

        bonusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built fresh on each tap and stored in the shared pointDialog field, which
                // replaces any earlier reward dialog reference.
                pointDialog = new Dialog(MathActivity.this);
                pointDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pointDialog.setCancelable(false);
                pointDialog.setContentView(R.layout.point_add_dialog);
                TextView pointText = pointDialog.findViewById(R.id.point_show);
                pointText.setText("Congratulation \n you win " + bonusAmount
                        + " as a Bonus Click This Ad and Download this app !");
                Button collectBtn = pointDialog.findViewById(R.id.collect_btn);
                collectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StartAppAd startAppAd = new StartAppAd(MathActivity.this);
                        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                        // Collecting the bonus shows an ad with BonusAdDisplayListener, sends the
                        // math_start request and disables the card. loadUserStats only changes the
                        // card's visibility, never its enabled state, so the bonus can be
                        // collected once per screen instance.
                        startAppAd.showAd(new BonusAdDisplayListener(MathActivity.this));
                        MathStartRequest mathStartRequest = new MathStartRequest(MathActivity.this, Request.Method.POST,
                                "https://api.example/eRewards/android/math_start.php",
                                new MathStartResponseListener(MathActivity.this),
                                new MathStartErrorListener(MathActivity.this));
                        Volley.newRequestQueue(MathActivity.this).add(mathStartRequest);
                        bonusCard.setEnabled(false);
                        pointDialog.dismiss();

                    }
                });
                pointDialog.show();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mainHandler.removeCallbacks(nextQuestionRunnable);
                refreshHandler.removeCallbacks(refreshRunnable);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
        // Tapping the counter launches this screen again with its own intent; the current instance
        // is not finished, so it stays on the back stack.
        findViewById(R.id.count).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(getIntent());
            }
        });
    }


    /**
     * Posts the user id and reads four string fields, parsed as ints; the counter shows them as
     * count/limit, for example "3/10". At 10/10 or above, submit is disabled and the bonus card is
     * shown; below that, submit is re-enabled and the card hidden. A JSONException stops parsing
     * at the failing field, so earlier fields may already be updated while the views stay
     * unchanged. Each call builds its own request queue.
     */
    public final void loadUserStats() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/eRewards/android/user_get_url.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            JSONObject jSONObject = new JSONObject(response);
                            mathImpCount = Integer.parseInt(jSONObject.getString("android_math_imp"));
                            mathLimit = Integer.parseInt(jSONObject.getString("android_admin_math_imp"));
                            mathAmount = Integer.parseInt(jSONObject.getString("android_math_amount"));
                            bonusAmount = Integer.parseInt(jSONObject.getString("android_bonus_amount"));
                            countText.setText(mathImpCount + "/" + mathLimit);
                            if (mathImpCount >= mathLimit) {
                                submitButton.setEnabled(false);
                                bonusCard.setVisibility(View.VISIBLE);
                            } else {
                                submitButton.setEnabled(true);
                                bonusCard.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext(), "Network error: " + volleyError, Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Form body of the POST: the fixed android_api tag and the stored user id.
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("android_api", "eRewards");
                hashMap.put("android_id", userId);
                return hashMap;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Takes the activity as a parameter and passes it to both listeners; a new request queue is
     * created on every three-second tick.
     */
    public static void sendMathEnd(MathActivity mathActivity) {
        MathEndRequest mathEndRequest = new MathEndRequest(mathActivity, Request.Method.POST, "https://api.example/eRewards/android/math_end.php",
                new MathEndResponseListener(mathActivity),new MathEndErrorListener(mathActivity));
        Volley.newRequestQueue(mathActivity).add(mathEndRequest);
    }
}
