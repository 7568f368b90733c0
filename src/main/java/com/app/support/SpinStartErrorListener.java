/*
 * Adds nothing to ErrorToastListener: on failure it closes the dialog and toasts.
 */
package com.app.support;

import android.app.Activity;

public class SpinStartErrorListener extends ErrorToastListener<Activity> {
    public SpinStartErrorListener(Activity activity) {
        super(activity);
    }
}
