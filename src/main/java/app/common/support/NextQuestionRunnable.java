/*
 * Drives the math screen's countdown, then awards points and replaces the question. Posted on
 * mainHandler, it runs once per second while countdown is zero or more. Once countdown drops below
 * zero, it hides the timer panel, posts the point award and draws a new sum.
 */
package app.common.support;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.app.support.ApiRequest;
import com.app.support.ErrorToastListener;
import com.app.support.MessageListener;
import com.jaldalix.eRewards.MathActivity;

import org.json.JSONObject;

public class NextQuestionRunnable implements Runnable {
    public final MathActivity activity;

    public NextQuestionRunnable(MathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown >= 0) {
            activity.taskTab.setVisibility(View.VISIBLE);
            // Post-decrement shows the old value: countdown 3 shows 3, 2, 1 and 0 over four runs,
            // and the fifth run takes the award path below.
            activity.timerText.setText(String.valueOf(activity.countdown--));
            activity.mainHandler.postDelayed(this, 1000);
            return;
        }
        activity.taskTab.setVisibility(View.GONE);
        // The reply only triggers a stats reload; its message is never toasted, because onJson is
        // overridden.
        ApiRequest pointRequest = new ApiRequest(activity, Request.Method.POST, "https://api.example/eRewards/android/point_add.php",
                new MessageListener<MathActivity>(activity) {
                    @Override
                    public void onJson(JSONObject json) {
                        activity.loadUserStats();
                    }
                }, new ErrorToastListener<>(activity));
        pointRequest.params.put("android_task", "math");
        pointRequest.params.put("android_point", String.valueOf(activity.mathAmount));
        Volley.newRequestQueue(activity).add(pointRequest);
        // nextInt excludes its bound, so the sum ranges from 0+0 up to 19+8 = 27. The new question
        // appears without waiting for the award reply.
        activity.firstNumber = activity.random.nextInt(20);
        activity.secondNumber = activity.random.nextInt(9);
        activity.expectedAnswer = activity.firstNumber + activity.secondNumber;
        activity.questionText.setText(activity.firstNumber + "+" + activity.secondNumber + " = ?");
    }
}
