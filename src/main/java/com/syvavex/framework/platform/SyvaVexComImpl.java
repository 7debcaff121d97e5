/*
 * Talks to the platform server for login verification and order creation, and builds the token a
 * game server checks. generateToken RSA-encrypts the login session id with the key from
 * SyvaVexPlatformCode and Base64-wraps it together with game id, account system id, channel id and
 * a seconds timestamp. loginVerify and getOrderId each show a progress bar, send a GET request
 * through SyvaVexHttpApi and handle the JSON reply in an anonymous callback before handing status
 * and message to the caller's callback. On a successful login the reply's ticket is decoded by
 * setUserInfo into the shared SyvaVexUserInfo singleton, while getOrderId signs its sorted
 * parameters with an MD5 over the key/value string plus the app secret.
 */
package com.syvavex.framework.platform;

import android.widget.Toast;

import com.syvavex.framework.ErrorCode;
import com.syvavex.framework.IHttpRequestJsonCallBack;
import com.syvavex.framework.SyvaVexHttpApi;
import com.syvavex.framework.SyvaVexManager;
import com.syvavex.framework.SyvaVexUserInfo;
import com.syvavex.framework.data.AppConfig;
import com.syvavex.framework.data.LoginSdk;
import com.syvavex.framework.data.SyvaVexOrderInfo;
import com.syvavex.framework.util.CryptUtils;
import com.syvavex.framework.util.ProgressBarUtil;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.framework.util.StringUtil;
import com.syvavex.framework.util.crypt.Base64;
import com.syvavex.framework.util.cryptEx.RSAUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SyvaVexComImpl {

    private static final String sLogTag = SyvaVexComImpl.class.getName();

    /**
     * 生成游戏服务器验证用的token
     * @param session_id 登陆sdk登陆成功之后获取的session_id
     */
    public static String generateToken(String session_id) {
        // Builds the token in two stages: encrypt the session id, then append the four context
        // fields and Base64 the whole string.
        SyvaVexLog.d(sLogTag, "token=" + session_id);
        // The ciphertext becomes the first &-separated field of the token below.
        String token = RSAUtil.encryptByPublicKeyFormString(session_id, SyvaVexPlatformCode.PUBLIC_KEY);
        String game_id = AppConfig.getInstance().getData("psdk_appid", "");
        String account_system_id = LoginSdk.getInstance().getData("account_system_id", "");
        // Layout before Base64 is cipher&game_id&account_system_id&channel_id&seconds; dividing
        // the millisecond clock by 1000L truncates to whole seconds, so 12345678901 ms becomes
        // 12345678.
        token = StringUtil.toBase64fromString(token + "&" + game_id + "&" + account_system_id + "&" + SyvaVexManager.getInstance().getChannelId() + "&" + System.currentTimeMillis() / 1000L);
        SyvaVexLog.d(sLogTag, "token=" + token);
        return token;
    }

    /**
     * 通过登陆串去获取userinfo
     */
    public static void loginVerify(String uid, String token, IVerifyCallBack callBack) {
        SyvaVexLog.d(sLogTag, "loginVerify: 开始拼接http参数");

        // A plain HashMap is enough here because, unlike getOrderId, no signature is computed over
        // the parameters, so their order does not matter.
        Map<String, String> loginParam = new HashMap<String, String>();
        loginParam.put("user_id", uid);
        loginParam.put("token", token);
        String deviceData = SyvaVexManager.getInstance().getDeviceData();
        // Device data travels Base64-encoded under the key data; getBytes() uses the platform
        // default charset.
        String base64Data = CryptUtils.base64Encode(deviceData.getBytes());
        loginParam.put("data", base64Data);
        SyvaVexLog.d(sLogTag, "loginParam=" + loginParam.toString());

        // This bar is hidden only at the very end of the reply handler, after the caller's
        // callback has run.
        ProgressBarUtil.showProgressBar(SyvaVexManager.getInstance().getActivity());
        SyvaVexLog.d(sLogTag, "loginVerify: 拼接完毕，开始http请求");
        SyvaVexHttpApi httpApi = new SyvaVexHttpApi();
        String login_verify_url = SyvaVexPlatformCode.LOGIN_VERIFY_URL;
        IHttpRequestJsonCallBack httpCallBack = new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(JSONObject jsonObj) {

                SyvaVexLog.d(sLogTag, "loginVerify: http回调");
                String msg = "";
                // Preset to the JSON-error code so a reply missing status or msg reports that
                // code, with the exception message as msg.
                int status = ErrorCode.LOGIN_VERIFY_JSON_ERROR;
                try {
                    SyvaVexLog.d(sLogTag, "loginVerify: 开始解析static msg");
                    status = jsonObj.getInt("status");
                    msg = jsonObj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                    status = ErrorCode.LOGIN_VERIFY_JSON_ERROR;
                    msg = e.getMessage();
                    SyvaVexLog.d(sLogTag, "loginVerify: 登录验证失败");
                }
                // Both SUCCESS and CHANGEACCOUNTSUCCESS count as a verified login; the caller then
                // gets the whole reply JSON as msg instead of the server's msg text. A missing
                // psdk_ticket is only logged, so status still reports success while the user info
                // stays unset.
                if (status == ErrorCode.SUCCESS || status == ErrorCode.CHANGEACCOUNTSUCCESS) {
                    msg = jsonObj.toString();
                    try {
                        setUserInfo(jsonObj.getString("psdk_ticket"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SyvaVexLog.d(sLogTag, "loginVerify: 登录验证成功");
                }

                // With a null callBack the result is dropped, but the progress bar is still
                // hidden.
                if (callBack != null) {
                    SyvaVexLog.d(sLogTag, "loginVerify: 开始调用httpcallback");
                    callBack.callBack(status, msg);
                }
                SyvaVexLog.d(sLogTag, "loginVerify: 关闭progressBar");
                ProgressBarUtil.hideProgressBar(SyvaVexManager.getInstance().getActivity());
            }
        };
        httpApi.send(SyvaVexHttpApi.SyvaVexHttpMethod.GET, login_verify_url, loginParam, httpCallBack);
    }


    /**
     * 从服务器获取订单号，结果通过回调返回
     */
    public static void getOrderId(SyvaVexOrderInfo orderParam, IGetOrderIdCallBack callBack) {
        // Unlike loginVerify, this bar is hidden as the first step of the reply handler, before
        // any parsing.
        ProgressBarUtil.showProgressBar(SyvaVexManager.getInstance().getActivity());
        SyvaVexLog.d(sLogTag, "getOrderId");


        SyvaVexLog.d(sLogTag, "getOrderId: 开始拼接http参数");
        String currency = "CNY";  // 场景币种
        String psdk_game_id = AppConfig.getInstance().getData("psdk_appid", "");  // 在代理sdk游戏ID
        // Despite the variable name this holds the app key; it is used only as the secret appended
        // to the signing string, never sent as a parameter.
        String sign = AppConfig.getInstance().getData("psdk_appkey", "");

        String account_system_id = LoginSdk.getInstance().getData("account_system_id", "");

        // 获取订单的参数拼接，TreeMap保证按key排序
        Map<String, String> payParam = new TreeMap<String, String>();
        payParam.put("platfrom_user_id", orderParam.getPlatfromUserId());
        payParam.put("psdk_game_id", psdk_game_id);
        payParam.put("account_system_id", account_system_id);
        payParam.put("payment_sdk_id", orderParam.getPaymentSdkId());
        payParam.put("psdk_game_role_id", orderParam.getRoleId());
        payParam.put("currency", currency);
        payParam.put("goodsCount", orderParam.getGoodsCount());
        payParam.put("server_id", orderParam.getServerId());
        // An empty channel id in the order falls back to the manager's channel id; getChannelId()
        // must not return null, since length() is called on it.
        payParam.put("channel_id", orderParam.getChannelId().length() == 0 ? SyvaVexManager.getInstance().getChannelId() : orderParam.getChannelId());
        payParam.put("amount", String.valueOf(orderParam.getAmount()));
        payParam.put("device_id", orderParam.getDeviceId());
        payParam.put("version", "1.0");
        payParam.put("product_id", orderParam.getProductId());
        payParam.put("product_name", orderParam.getProductName());
        payParam.put("time", orderParam.getTime());
        payParam.put("extend", orderParam.getCustomData());
        payParam.put("proxyextend", orderParam.getProxyExtendData());

        // 注意sign也是用参数拼接
        String orderSign = "";
        // Joins key=value pairs with & in ascending key order from the TreeMap, e.g.
        // account_system_id=7&amount=6&channel_id=...; values are not URL-encoded and a null value
        // appears as the text null.
        String pair = "";
        for (Map.Entry<String, String> entry : payParam.entrySet()) {
            pair = entry.getKey() + "=" + entry.getValue();
            // Only the first pair starts the string without a leading &; after that orderSign
            // always contains = so it is never empty again.
            if (orderSign.equals("")) {
                orderSign = pair;
            } else {
                orderSign += "&" + pair;
            }
        }
        // The secret goes last, after the sorted pairs rather than sorted among them, e.g.
        // ...&time=...&version=1.0&secret=KEY, and the whole string is then MD5-hashed.
        orderSign += "&" + "secret" + "=" + sign;
        orderSign = StringUtil.MD5(orderSign);

        // sign is added only after hashing so it is not part of its own input; the TreeMap still
        // sends it in sorted position with the rest.
        payParam.put("sign", orderSign);
        SyvaVexLog.d(sLogTag, "payParam=" + payParam.toString());

        String url = SyvaVexPlatformCode.GET_ORDER_ID_URL;
        SyvaVexLog.d(sLogTag, "url=" + url);

        SyvaVexLog.d(sLogTag, "getOrderId: 拼接http参数结束，开始http请求");

        SyvaVexHttpApi httpApi = new SyvaVexHttpApi();
        IHttpRequestJsonCallBack httpCallBack = new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(JSONObject jsonObj) {
                ProgressBarUtil.hideProgressBar(SyvaVexManager.getInstance().getActivity());
                SyvaVexLog.d(sLogTag, "getOrderId: http回调");
                String msg = "";
                int ret = ErrorCode.GET_ORDER_ID_JSON_ERROR;
                String orderId = "";
                try {
                    SyvaVexLog.d(sLogTag, "getOrderId: 开始解析static msg orderid");
                    ret = jsonObj.getInt("status");
                    // Only SUCCESS yields an orderId; any other status keeps orderId empty, passes
                    // the server's msg through and shows a toast.
                    if (ret == ErrorCode.SUCCESS) {
                        msg = jsonObj.getString("msg");
                        orderId = jsonObj.getString("orderId");
                    } else {
                        msg = jsonObj.getString("msg");
                        SyvaVexLog.d(sLogTag, "getOrderId: 获取订单号失败" + msg);
                        Toast.makeText(SyvaVexManager.getInstance().getActivity(), "获取订单号失败,请稍后重试!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SyvaVexLog.d(sLogTag, "getOrderId: 解析崩溃获取订单号失败");
                    Toast.makeText(SyvaVexManager.getInstance().getActivity(), "订单号异常,请稍后重试!", Toast.LENGTH_LONG).show();
                    // ret must be reset because getInt may already have stored SUCCESS before
                    // getString failed on a missing msg or orderId.
                    ret = ErrorCode.GET_ORDER_ID_JSON_ERROR;
                    msg = e.getMessage();
                }
                SyvaVexLog.d(sLogTag, "json result :" + jsonObj.toString() + ",status=" + ret + ", msg=" + msg);
                if (callBack != null) {
                    SyvaVexLog.d(sLogTag, "getOrderId: http回调");
                    // The caller receives status, message and order id, with the order id empty on
                    // every failure path.
                    callBack.callBack(ret, msg, orderId);
                }
            }
        };
        httpApi.send(SyvaVexHttpApi.SyvaVexHttpMethod.GET, url, payParam, httpCallBack);
    }

    private static void setUserInfo(String content){
        // The ticket is URL-decoded, then Base64-decoded, then read as UTF-8 JSON whose userinfo
        // object supplies the user fields.
        byte[] decoded = Base64.decode(URLDecoder.decode(content));
        String info = null;
        try {
            info = new String(decoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject obj = null;
        try {
            obj = new JSONObject(info);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            // A missing userinfo object throws before any setter runs, leaving SyvaVexUserInfo
            // unchanged; missing individual fields become empty strings through getJSonValue.
            JSONObject jsObj = obj.getJSONObject("userinfo");
            SyvaVexUserInfo.getInstance().setUserId(getJSonValue(jsObj,"psdk_user_id"));
            SyvaVexUserInfo.getInstance().setPlatformId(getJSonValue(jsObj,"account_system_id"));
            SyvaVexUserInfo.getInstance().setPlatfromUserId(getJSonValue(jsObj,"platfrom_user_id"));
            SyvaVexUserInfo.getInstance().setSdkName(getJSonValue(jsObj,"login_sdk_name"));
            SyvaVexUserInfo.getInstance().setPlatfromNickName(getJSonValue(jsObj,"nickName"));
            SyvaVexUserInfo.getInstance().setPlatfromUserName(getJSonValue(jsObj,"userName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String getJSonValue(JSONObject jsObj, String key){
        String value = "";
        try {
            // The has() check makes an absent key yield an empty string without raising an
            // exception.
            if(jsObj.has(key))value = jsObj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
