/*
 * Stores the result field of a server reply as a boolean flag, thirdPartPaymentStatus, in the
 * UpgradeAppBillingCache preferences. callbackSuccess copies result into a map under
 * currentStatus. success reads it back and writes true only for the string 1.
 */
package com.qualevel.gm99.crop.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualevel.gm99.crop.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThirdPaymentCallback extends BaseCallBack implements
        NetUtil.DataCallback<JSONObject> {
    public static String THIRDPARTPAYMENTKEY = "thirdPartPaymentStatus";
    public static String thirdpaymentkey = "currentStatus";
    Context mContext;
    public ThirdPaymentCallback(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void callbackSuccess(JSONObject paramObject) {
        // A null reply is ignored, leaving the stored flag as it was.
        if (paramObject != null) {
            String result = paramObject.optString("result");

            Map<String, String> params = new HashMap<String, String>();
            params.put(thirdpaymentkey, result);

            success(params);
        }
    }

    @Override
    public void callbackError(String error) {
        // Errors only print a line; the stored flag keeps its previous value.
        System.out.println("-----error-----error---");
    }

    @Override
    void success(Map<String, String> params) {
        // Mode 0 is private mode. commit writes synchronously, so the flag is persisted when
        // success returns.
        SharedPreferences sp = mContext.getSharedPreferences("UpgradeAppBillingCache", 0);
        SharedPreferences.Editor editer = sp.edit();

        String status = params.get(thirdpaymentkey);
        // Any other value stores false, including an empty result from a missing field: "0" or ""
        // both give false.
        if("1".equals(status)){
            editer.putBoolean(THIRDPARTPAYMENTKEY, true);
        }else{
            editer.putBoolean(THIRDPARTPAYMENTKEY, false);
        }
        editer.commit();
    }

    @Override
    void failed() {

    }

}
