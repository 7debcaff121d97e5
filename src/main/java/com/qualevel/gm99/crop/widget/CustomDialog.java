package com.qualevel.gm99.crop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.Window;

/**
 * Dialog whose content and key handling come from the caller: showDialog sets the layout, shows
 * it and hands the window to ICustomDialog to wire its views.
 */
public class CustomDialog extends Dialog {

    private ICustomDialog mICustomDialog;

    public interface ICustomDialog {
        void showWindowDetail(Window window);

        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public CustomDialog(Activity activity, int style) {
        super(activity, style);
    }

    public void showDialog(int layoutId, ICustomDialog iCustomDialog) {
        // Stored before show so key presses reach the caller from the moment the dialog is up.
        mICustomDialog = iCustomDialog;
        setContentView(layoutId);
        show();
        // Runs after setContentView and show, so the layout's views can be looked up from the
        // window.
        iCustomDialog.showWindowDetail(getWindow());
    }

    public void dismissDialog() {
        // Calling it while hidden does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Key presses go to the caller, which decides whether the dialog closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before showDialog, or with a null handler, default key handling applies.
        if (mICustomDialog != null) {
            return mICustomDialog.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
