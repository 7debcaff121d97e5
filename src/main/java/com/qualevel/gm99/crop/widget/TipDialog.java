/*
 * A notice dialog whose content comes from the server. The constructor at once requests the game
 * notice for the configured product, and only a response with a nonzero result inflates the layout
 * and fills it; a zero result or a failed request dismisses the dialog instead. The right button
 * acts on the returned data. It opens this app's store page, with the returned url as a browser
 * fallback, or opens the url in WebViewActivity, or closes the dialog when no url is given.
 */
package com.qualevel.gm99.crop.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.data.RequestModel;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.DoRequestUtils;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.utils.ResourceMan;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * SDK弹窗Dialog
 */
public class TipDialog extends Dialog {

    private Context mContext;
    private Button btnClose, btnCheck;
    private TextView tvTitle, tvContent;

    public TipDialog(Context context) {
        super(context, ResourceMan.getStyleId(context, "dialog_style"));
        mContext = context;
        // The request starts during construction, so the view fields stay null until the success
        // callback fills them.
        sendGetTipRequest();
    }

    private void sendGetTipRequest() {

        // The game ID comes from the SDK config value PRODUCTID, and the params map is left empty,
        // so the query string carries the only argument.
        String url = "https://mobile.atlas-sdk.example/sdkApi/getGameNotice?gameID="
                + AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID");
        HashMap<String, Object> params = new HashMap<>();
        NetUtil.DataCallback<JSONObject> dataCallback = new NetUtil.DataCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject json) {
                System.out.println("---------" + json);
                // optInt gives 0 when result is missing or not a number, which is handled like an
                // explicit 0 and closes the dialog.
                int result = json.optInt("result");
                if (result != 0) {
                    // The order matters: initViewElement assigns the view fields that
                    // initDialogData then writes to.
                    initViewElement();
                    initDialogData(json);
                } else {
                    TipDialog.this.dismiss();
                }
            }

            @Override
            public void callbackError(String error) {
                System.out.println("-------888----------" + error);
                // A failed request closes the dialog the same way a zero result does.
                TipDialog.this.dismiss();
            }
        };
        DoRequestUtils.doRequest(mContext, dataCallback, new RequestModel(url, mContext, params));
    }

    private void initViewElement() {
        View view = LayoutInflater.from(mContext).inflate(ResourceMan.getLayoutId(mContext, "sdk_dialog_tip"), null);
        setContentView(view);

        //设置外部是否可以关闭
        setCanceledOnTouchOutside(false);
        tvTitle = view.findViewById(ResourceMan.getResourceId(mContext, "tvTitle"));
        tvContent = view.findViewById(ResourceMan.getResourceId(mContext, "tvContent"));
        btnClose = view.findViewById(ResourceMan.getResourceId(mContext, "btnClose"));
        btnCheck = view.findViewById(ResourceMan.getResourceId(mContext, "btnCheck"));

        // The left button only closes the dialog; its label is set later from leftBtnText.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.dismiss();
            }
        });
    }

    private void initDialogData(final JSONObject jsonObject) {
        // The response must contain a data object; every other field is read with opt methods, so
        // a missing key gives a default instead of an exception.
        final JSONObject dialogData = jsonObject.optJSONObject("data");
        tvTitle.setText(dialogData.optString("title"));
        // content is parsed as HTML, so markup in the notice is shown as styled text rather than
        // as raw tags.
        tvContent.setText(Html.fromHtml(dialogData.optString("content")));
        btnClose.setText(dialogData.optString("leftBtnText"));
        btnCheck.setText(dialogData.optString("rightBtnText"));

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogData.optBoolean("isMarketUrl")) {
                    // Opens this app's own store page; if nothing can handle a market link, the
                    // url field is opened in a browser instead, and if nothing opens that either,
                    // the notice is closed.
                    Uri googleUri = Uri.parse("market://details?id=" + mContext.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, googleUri);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(dialogData.optString("url")));
                        try {
                            mContext.startActivity(browserIntent);
                        } catch (ActivityNotFoundException e2) {
                            TipDialog.this.dismiss();
                        }
                    }
                } else if (TextUtils.isEmpty(dialogData.optString("url"))) {
                    TipDialog.this.dismiss();
                } else {
                    // The url opens in WebViewActivity, and the dialog itself stays open behind
                    // it.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", dialogData.optString("url"));
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
