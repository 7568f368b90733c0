/*
 * Runs when the wheel's spin animation ends. It maps the final rotation to a sector value and
 * shows a non-cancelable prize dialog. On collect, it shows a StartApp ad, posts the points and
 * posts the activity's stopRunnable.
 */
package com.app.support;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.jaldalix.eRewards.R;
import com.jaldalix.eRewards.SpinActivity;
import com.startapp.sdk.adsbase.StartAppAd;

public class SpinAnimationListener implements Animation.AnimationListener {
    public final SpinActivity activity;

    public SpinAnimationListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Converts the rotation into the angle used for the sector lookup: rotation 1000 leaves
        // 280 after % 360, giving 80, while rotation 720 gives 360.
        int angle = 360 - activity.rotation % 360;
        // When sectorValue finds no sector for that angle, the same angle one full turn higher is
        // tried, so 80 becomes 440.
        if (SpinActivity.sectorValue(activity, angle) == null) {
            angle += 360;
        }
        final String value = SpinActivity.sectorValue(activity, angle);
        final Dialog pointDialog = new Dialog(activity);
        // Clears the default window background. setCancelable(false) means only the collect button
        // can close the dialog.
        pointDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pointDialog.setCancelable(false);
        pointDialog.setContentView(R.layout.point_add_dialog);
        TextView pointText = pointDialog.findViewById(R.id.point_show);
        pointText.setText("Congratulation \n you win " + value + " point !");
        pointDialog.findViewById(R.id.collect_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartAppAd startAppAd = new StartAppAd(activity);
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                startAppAd.showAd();
                // value was captured as final when the animation ended, so the points sent are the
                // same number the dialog showed.
                ApiRequest pointRequest = new ApiRequest(activity, Request.Method.POST, "https://server.example/eRewards/android/point_add.php",
                        new MessageListener<>(activity), new ErrorToastListener<>(activity));
                pointRequest.params.put("android_task", "spin");
                pointRequest.params.put("android_point", value);
                Volley.newRequestQueue(activity).add(pointRequest);
                activity.handler.post(activity.stopRunnable);
                pointDialog.dismiss();
            }
        });
        pointDialog.show();
    }
}
