package com.qualevel.gm99.crop.widget;

import android.app.Dialog;
import android.content.Context;

import com.qualevel.gm99.crop.utils.ResourceMan;

/**
 * 加载中提示框: the sdk_dialog_progress layout (a circular progress bar) in a dialog_style window.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        // Style and layout are looked up by name, so both resources must exist in the app.
        super(context, ResourceMan.getStyleId(context, "dialog_style"));
        setContentView(ResourceMan.getLayoutId(context, "sdk_dialog_progress"));
    }

    /**
     * Closes the dialog if it is still showing; request callbacks call it once their answer arrives.
     */
    public void dismissCPDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
