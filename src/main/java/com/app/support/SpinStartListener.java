/*
 * Uses MessageListener unchanged, so a reply only toasts its message.
 */
package com.app.support;

import android.app.Activity;

public class SpinStartListener extends MessageListener<Activity> {
    public SpinStartListener(Activity activity) {
        super(activity);
    }
}
