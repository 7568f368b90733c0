/*
 * Adds nothing to ErrorToastListener: on failure it closes the dialog and toasts.
 */
package com.app.support;

import android.app.Activity;

public class UserPointsErrorListener extends ErrorToastListener<Activity> {
    public UserPointsErrorListener(Activity activity) {
        super(activity);
    }
}
