package com.ixtevan.rysgal.avotmarket.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtevan.rysgal.avotmarket.R;

public class ProgressDialog {

    private AlertDialog.Builder builder;
    private LayoutInflater inflater;
    private AlertDialog dialog;
    private boolean cancelable;

    public ProgressDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        inflater = LayoutInflater.from(context);
    }

    public void setMessage(String text) {
    }

    public void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        builder.setCancelable(cancelable);
    }

    /**
     * init() and the AlertDialog run only before the first show, so the view, its tap listener and
     * the dialog are set once; later shows reuse the same dialog.
     */
    public void show() {
        if (dialog == null) {
            init();
            dialog = builder.create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The tap listener dismisses whichever dialog is current. cancelable is read only at this
     * first init.
     */
    private void init() {
        View view = inflater.inflate(R.layout.progress_dialog,null,false);
        if (cancelable)
            view.setOnClickListener(v -> dialog.dismiss());
        builder.setView(view);
    }
}
