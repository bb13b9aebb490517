/*
 * A loading dialog with the LoadingDialog style whose message text can be changed through
 * setMessage after construction.
 */
package com.zalvania.winecomment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zalvania.winecomment.R;

public class LoadingDialogs extends Dialog {
    private TextView mTvDialogAlertMessage;

    public LoadingDialogs(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
        mTvDialogAlertMessage = findViewById(R.id.tv_dialog_loading_message);
        // Back presses and outside touches cannot close it, so callers must dismiss it themselves.
        setCancelable(false);
    }

    public void setMessage(CharSequence message) {
        mTvDialogAlertMessage.setText(message);
    }
}
