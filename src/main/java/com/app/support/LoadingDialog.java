/*
 * A progress-spinner dialog fragment found by the tag "LOADING". Response callbacks close it
 * through dismissFrom, so they never need to hold a reference to it.
 */
package com.app.support;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

public class LoadingDialog extends DialogFragment {
    public static void dismissFrom(Activity activity) {
        LoadingDialog loadingDialog = (LoadingDialog) activity.getFragmentManager().findFragmentByTag("LOADING");
        if (loadingDialog != null) {
            // State loss is allowed so the dismissal still goes through if the activity has
            // already saved its instance state.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        return dialog;
    }
}
