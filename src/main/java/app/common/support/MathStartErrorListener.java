/*
 * Adds nothing to ErrorToastListener: a failed request just closes the loading dialog and shows a
 * toast.
 */
package app.common.support;

import android.app.Activity;

import com.app.support.ErrorToastListener;

public class MathStartErrorListener extends ErrorToastListener<Activity> {
    public MathStartErrorListener(Activity activity) {
        super(activity);
    }
}
