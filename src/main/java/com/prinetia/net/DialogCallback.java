/*
 * Ties a ProgressDialog to a request: shown in onStart, dismissed in onFinish; handling the
 * response is left to subclasses.
 */
package com.prinetia.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;
import com.prinetia.net.callbck.JsonCallback;

/**
 * A JsonCallback that shows a loading dialog while its request runs.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private final ProgressDialog dialog;

    /**
     * The caller's context must be able to host a dialog. Touches outside do not close it, though
     * back still can.
     */
    public DialogCallback(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        dialog.show();
    }

    @Override
    public void onFinish() {
        // The check skips dismiss when the dialog never showed or was already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
