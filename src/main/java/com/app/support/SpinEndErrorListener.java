/*
 * Adds nothing to ErrorToastListener: on failure it closes the dialog and toasts.
 */
package com.app.support;

import android.app.Activity;

public class SpinEndErrorListener extends ErrorToastListener<Activity> {
    public SpinEndErrorListener(Activity activity) {
        super(activity);
    }
}
