/*
 * A WebView that sets itself up when it is built. It turns on JavaScript, DOM storage and pinch
 * zoom without on-screen zoom buttons, keeps every link inside itself and steps back through its
 * history on the back key. Each constructor creates the progress dialog before calling init,
 * because init shows that dialog at once. The chrome client's progress callback then closes the
 * dialog at 100 and shows it again when a later page starts loading, and destroy closes the same
 * dialog before the view is released.
 */
package com.qualevel.gm99.crop.widget;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PBDWebView extends WebView {

    private ProgressDialog mProgressDialog;

    private void initProgressDialog(Context context) {
        //实例化对象
        mProgressDialog = new ProgressDialog(context);
    }

    public PBDWebView(Context context) {
        super(context);
        // This must run before init, which calls show() on the dialog and needs the field to be
        // set already.
        initProgressDialog(context);
        init(context);
    }

    public PBDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressDialog(context);
        init(context);
    }

    /**
     * 初始化webview所有设置
     */
    @SuppressWarnings("deprecation")
    private void init(Context context) {
        initSetting();

        // The dialog is shown before any URL is loaded, so it stays up from construction until the
        // first page reports 100.
        mProgressDialog.show();
        // webview加载监听
        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 and only exactly 100 counts as loaded; any lower
                // value, for example 10 at the start of the next navigation, takes the else branch
                // and brings the dialog back.
                if (newProgress == 100) {
                    // 网页加载好了
                    mProgressDialog.dismiss();
                } else {
                    // The isShowing check stops repeated progress ticks, such as 30 then 60, from
                    // calling show() again on a dialog that is already visible.
                    if (!mProgressDialog.isShowing()) {
                        // 显示进度条
                        mProgressDialog.show();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        this.setWebChromeClient(wcc);

        // webview链接跳转
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every requested URL is loaded in this same view, and returning true tells
                // WebView the request was handled here, so no other app is asked to open the link.
                loadUrl(url);
                return true;
            }
        };
        this.setWebViewClient(wvc);

    }

    /**
     * Closes the progress dialog with the view, so a page left before it loaded leaks no window.
     */
    @Override
    public void destroy() {
        mProgressDialog.dismiss();
        super.destroy();
    }

    /**
     * 这里只是简单的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        WebSettings settings = this.getSettings();
        // 是否使用内置的缩放机制，即是否显示缩放按钮
        settings.setBuiltInZoomControls(true);
        // setDisplayZoomControls is only called on API levels above 11, so pinch zoom stays on
        // while the on-screen buttons are hidden.
        if (Build.VERSION.SDK_INT > 11) {
            // 隐藏缩放按钮
            settings.setDisplayZoomControls(false);
        }
        // No multiple windows: a link or script that asks for a new window loads in this view.
        settings.setSupportMultipleWindows(false);
        // 是否允许js执行
        settings.setJavaScriptEnabled(true);
        // 是否允许js打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否允许本地存储
        settings.setDomStorageEnabled(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        this.setVerticalScrollbarOverlay(true);

        // 使用键监听，检测是否点击了回退按钮
        this.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean back = false;
                // Only the key-down of BACK is handled; the key-up, and every other key, return
                // false and go on through the normal key dispatch.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // 判断是否可以执行后退操作
                    if (PBDWebView.this.canGoBack()) {
                        // 如果可以则执行后退操作
                        PBDWebView.this.goBack();
                        // The back press is consumed only when there was history to go back to;
                        // with no history the listener returns false, so the press falls through
                        // to the rest of the key handling.
                        back = true;
                    }
                }
                return back;
            }
        });
    }
}
