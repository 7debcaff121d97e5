/*
 * A custom toast that greets the logged-in user. It inflates a welcome layout, fills the account
 * text from the UserInformation singleton, and shows for the short duration at the top centre of
 * the screen.
 */
package com.qualevel.gm99.crop.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.utils.ResourceMan;

/**
 * 欢迎提示框
 */
public class WelcomeToast extends Toast {

    private Context mContext;

    public WelcomeToast(Context context) {
        super(context);
        this.mContext = context;
        initViewElement();
    }

    private void initViewElement() {
        View view = LayoutInflater.from(mContext).inflate(
                ResourceMan.getLayoutId(mContext, "sdk_dialog_welcome"), null);
        TextView textView = view.findViewById(ResourceMan.getResourceId
                (mContext, "tvAccount"));
        // Every occurrence of MVFN in the stored login account is replaced with GUEST before it is
        // shown.
        String name = UserInformation.getInstance().getLOGIN_ACCOUNT().replace("MVFN","GUEST");
        textView.setText(name);
        // setWidth takes pixels, so the text is a fixed 500 pixels wide whatever the screen
        // density.
        textView.setWidth(500);
        this.setView(view);
        this.setDuration(Toast.LENGTH_SHORT);
        // The toast is centred horizontally, 30 pixels below the top edge.
        this.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30);
    }

}
