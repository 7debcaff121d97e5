// Stand-in for MaterialDesign (com.gc.materialdesign) SnackBar: a bar built in code (a TextView
// with the message at the bottom of a FrameLayout added to the activity's content), shown on
// show(), hidden after DURATION_MS or on dismiss(), which then calls the OnHideListener.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library's SnackBar, which is a Dialog, this is a view added to the activity's
 * content.
 */
public class SnackBar {

    public static final long DURATION_MS = 3500;

    public interface OnHideListener {
        void onHide();
    }

    private final Activity activity;
    private final String text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnHideListener onHideListener;
    private FrameLayout bar;

    public SnackBar(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void setOnhideListener(OnHideListener listener) {
        this.onHideListener = listener;
    }

    /** Runs at once on the main thread, else is posted to it. */
    public void show() {
        Runnable showing = new Runnable() {
            @Override
            public void run() {
                if (bar != null) {
                    return;
                }
                bar = new FrameLayout(activity);
                TextView message = new TextView(activity);
                message.setText(text);
                message.setTextColor(Color.WHITE);
                message.setBackgroundColor(0xFF333333);
                message.setPadding(30, 20, 30, 20);
                bar.addView(message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                activity.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, DURATION_MS);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showing.run();
        } else {
            handler.post(showing);
        }
    }

    public void dismiss() {
        if (bar == null || bar.getParent() == null) {
            return;
        }
        ((ViewGroup) bar.getParent()).removeView(bar);
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }
}
