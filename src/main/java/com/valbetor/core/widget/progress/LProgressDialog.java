package com.valbetor.core.widget.progress;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The shared "please wait" dialog: a spinner over the activity on top. Java so that callers can
 * use both LProgressDialog.instance and LProgressDialog.getInstance(), and isShowing as a property
 * and as a call.
 */
public class LProgressDialog {

    public static final LProgressDialog instance = new LProgressDialog();

    private Dialog dialog;

    private LProgressDialog() {
    }

    public static LProgressDialog getInstance() {
        return instance;
    }

    /**
     * Prepares a new dialog over the activity on top (closing one still open).
     */
    public LProgressDialog builder() {
        dismiss();
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) return this;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.2f);
        }
        return this;
    }

    public LProgressDialog setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its activity's window is already gone
                }
            }
            dialog = null;
        }
    }
}
