/*
 * Handles a failed request only through ErrorToastListener, which closes the loading dialog and
 * shows a toast.
 */
package app.common.support;

import android.app.Activity;

import com.app.support.ErrorToastListener;

public class AdminUrlErrorListener extends ErrorToastListener<Activity> {
    public AdminUrlErrorListener(Activity activity) {
        super(activity);
    }
}
