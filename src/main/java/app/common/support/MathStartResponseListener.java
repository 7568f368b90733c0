/*
 * Uses MessageListener unchanged, so a parsed reply only toasts its message field.
 */
package app.common.support;

import android.app.Activity;

import com.app.support.MessageListener;

public class MathStartResponseListener extends MessageListener<Activity> {
    public MathStartResponseListener(Activity activity) {
        super(activity);
    }
}
