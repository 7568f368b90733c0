/*
 * Adds nothing to ErrorToastListener: on failure it closes the dialog and toasts.
 */
package com.app.support;

import android.app.Activity;

public class CheckUserErrorListener extends ErrorToastListener<Activity> {
    public CheckUserErrorListener(Activity activity) {
        super(activity);
    }
}
