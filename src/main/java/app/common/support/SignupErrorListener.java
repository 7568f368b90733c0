/*
 * Adds nothing to ErrorToastListener: a failed request just closes the loading dialog and shows a
 * toast.
 */
package app.common.support;

import android.app.Activity;

import com.app.support.ErrorToastListener;

public class SignupErrorListener extends ErrorToastListener<Activity> {
    public SignupErrorListener(Activity activity) {
        super(activity);
    }
}
