/*
 * Decides where the splash screen goes after the user check. A success status opens home; anything
 * else forgets the saved user id and opens login.
 */
package com.app.support;

import android.content.Context;
import android.content.Intent;

import com.jaldalix.eRewards.LoginActivity;
import com.jaldalix.eRewards.MainActivity;
import com.jaldalix.eRewards.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserListener extends MessageListener<SplashActivity> {
    public CheckUserListener(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        if (json.getString("status").equals("success")) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            // With USERID removed, later ApiRequests send "0" as the id again.
            activity.getSharedPreferences("savedata", Context.MODE_PRIVATE).edit().remove("USERID").apply();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // Runs on both branches, but not when status is missing: getString throws first, and the
        // splash screen then stays open.
        activity.finish();
    }
}
