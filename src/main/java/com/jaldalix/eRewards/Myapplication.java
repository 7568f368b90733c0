/*
 * Initializes OneSignal at process start, showing in-focus pushes as system notifications and
 * unsubscribing when the user turns notifications off.
 */
package com.jaldalix.eRewards;

import android.app.Application;

import com.onesignal.OneSignal;

public class Myapplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

}
