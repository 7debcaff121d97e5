/*
 * Implements the AtlasBaseApi entry points a game calls: SDK and ad initialisation, guest,
 * Facebook and auto login, user center, notices, logout, in-app purchase routing, event reporting,
 * sharing and activity lifecycle forwarding. Shared state lives in two singletons: UserInformation
 * holds the login status and profile, and CallbackInstance holds the game's callbacks, which are
 * stored before each flow starts and read back when network or dialog results arrive. Login flows
 * show a CustomProgressDialog, send a request with a NetUtil.DataCallback, update UserInformation
 * on success and report a parameter map to the login callback with code 1, or 0 or 2 on failure.
 * Purchases first cache the order in the "UpgradeAppBillingCache" preferences, then check guest
 * binding, offer a payment-mode dialog or open GooglePlayV3Activity.
 */
package com.qualevel.gm99.crop.framework;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.sdk.ADManager;
import com.ad.sdk.config.ADConfig;
import com.qualevel.gamesdk.AtlasBaseApi;
import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gamesdk.callback.FAQCallback;
import com.qualevel.gamesdk.callback.InitCallback;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gamesdk.callback.LogoutCallback;
import com.qualevel.gamesdk.callback.NoticeCallback;
import com.qualevel.gamesdk.callback.PurchaseCallback;
import com.qualevel.gamesdk.callback.ShareCallback;
import com.qualevel.gamesdk.callback.UserCenterCallback;
import com.qualevel.gm99.crop.activity.SDKLoginActivity;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.business.BussinessCallsUtils;
import com.qualevel.gm99.crop.business.LoginInteractiveProcess;
import com.qualevel.gm99.crop.business.ThirdPaymentCallback;
import com.qualevel.gm99.crop.data.LoginData;
import com.qualevel.gm99.crop.data.SerializableMap;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.googleplayV3.GooglePlayV3Activity;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.FBUtil;
import com.qualevel.gm99.crop.utils.IntentRequest;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.utils.ResourceMan;
import com.qualevel.gm99.crop.utils.SDKTrackerManager;
import com.qualevel.gm99.crop.utils.StringVerifyUtil;
import com.qualevel.gm99.crop.utils.TmacFB;
import com.qualevel.gm99.crop.utils.WebViewUtils;
import com.qualevel.gm99.crop.widget.CustomDialog;
import com.qualevel.gm99.crop.widget.CustomProgressDialog;
import com.qualevel.gm99.crop.widget.TipDialog;
import com.qualevel.gm99.crop.widget.WelcomeToast;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.gc.materialdesign.widgets.SnackBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AtlasGM99SDKApi implements AtlasBaseApi {

    private static final String TAG = AtlasGM99SDKApi.class.getSimpleName();

    /***
     * 无回调初始化
     */
    @Override
    public void sqSDKInit(Activity cxt) {
        // Same as the callback variant but passes a null InitCallback; initAdSdk runs second and
        // reads its keys through AtlasGameSDK.reflectValueSDKConfigValue.
        AtlasGameSDK.initialSDKConfiguration(cxt, "", null, false);
        initAdSdk();
    }

    /***
     * 带回调初始化
     */
    @Override
    public void sqSDKInit(Activity cxt, InitCallback initCallback) {
        AtlasGameSDK.initialSDKConfiguration(cxt, "", initCallback, false);
        initAdSdk();
    }

    /**
     * 自动登录登录
     */
    @Override
    public void sqSDKAutoLogin(Activity cxt, LoginCallback loginCallback) {
        // isShowLoginView is true here, so every auto-login failure, whether no stored flag, a
        // non-success result or a network error, opens SDKLoginActivity instead of reporting a
        // failure code; autoLogin is not called with false anywhere in this class.
        autoLogin(cxt, loginCallback, true);
    }

    /**
     * 游客登陆
     */
    @Override
    public void sqSDKGuestLogin(Activity cxt, LoginCallback loginCallback) {
        // Guest login goes through the shared login path; the result arrives in loginSuccess or
        // loginFailed once the request returns.
        login(cxt, loginCallback, UserType.ANYNOMOUS_TYPE);
    }

    /***
     * FB登陆
     */
    @Override
    public void sqSDKFacebookLogin(Activity cxt, LoginCallback loginCallback) {
        // Facebook login uses the same path as guest login and differs only in the UserType passed
        // to LoginInteractiveProcess.
        login(cxt, loginCallback, UserType.FACEBOOK_TYPE);
    }

    /***
     * 自动登陆失败时，弹出登陆界面
     */
    @Override
    public void sqSDKPresentLoginView(Activity cxt, LoginCallback loginCallback) {
        // The callback is stored in CallbackInstance before SDKLoginActivity starts; the intent
        // itself carries no extras.
        CallbackInstance.getInstance().setLoginCallback(loginCallback);
        Intent intent = new Intent(cxt, SDKLoginActivity.class);
        cxt.startActivity(intent);
    }

    /***
     * 上传服务器代码
     */
    @Override
    public void sqSDKReportServerCode(Activity cxt, String serverCode) {
        // serverCode must be a decimal integer string. Integer.valueOf throws NumberFormatException
        // for null or non-numeric input.
        BussinessCallsUtils.doSendSelectSever(cxt, Integer.valueOf(serverCode));
    }

    /**
     * 展现用户中心
     *
     * @param cxt        - 当前上下文
     * @param callback - UserCenterCallback的对象, 用来接收回调状态
     */
    @Override
    public void sqSDKPresentUserCenterView(Activity cxt, UserCenterCallback callback) {
        // Without a login this only shows a toast: the callback is neither stored nor notified.
        if (!UserInformation.getInstance().getLoginStatus()) {
            String message = cxt.getResources().getText(ResourceMan.getStringId(cxt, "toast_login_info")).toString();
            CommonUtils.showToast(cxt, message);
        } else {
            CallbackInstance.getInstance().setUserCenterCallback(callback);
            // onViewShow is fired before the WebViewActivity is started, reading the callback back
            // from the singleton that was just set.
            CallbackInstance.getInstance().getUserCenterCallback().onViewShow();
            Intent intent = new Intent(cxt, WebViewActivity.class);
            Map<String, String> requestParams = WebViewUtils.getParamsMap(cxt, WebViewUtils.WebType.CENTER);
            // The parameter map is wrapped in SerializableMap because Intent.putExtra needs a
            // Serializable value and the Map interface does not guarantee one.
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(requestParams);
            intent.putExtra("requestData", serializableMap);
            // The web type is passed as the enum's toString text alongside the request data.
            intent.putExtra("webType", WebViewUtils.WebType.CENTER.toString());
            cxt.startActivity(intent);
        }

    }

    /***
     * 打开在线客服
     */
    @Override
    public void sqSDKPresentOnlineChatView(Activity activity) {
        CommonUtils.showToast(activity, "待实现");
    }

    @Override
    public void sqSDKPresentFAQView(Activity activity, FAQCallback callback) {
        CommonUtils.showToast(activity, "此接口已不用");
    }

    @Override
    public void sqSDKInAppPurchase(final Activity activity, final String roleId, final String roleName,
                                   final String roleLevel, final String serverId, final String productId,
                                   final String outOrderId, final String remark, final PurchaseCallback purchaseCallback) {
        // A purchase made while logged out only shows a toast; purchaseCallback is not stored and
        // never receives a result.
        if (!UserInformation.getInstance().getLoginStatus()) {
            String message = activity.getResources().getText(ResourceMan.getStringId(activity, "toast_login_info")).toString();
            CommonUtils.showToast(activity, message);
        } else {
            // The purchase callback is stored first so the bind-status error branches below can
            // report through CallbackInstance.
            CallbackInstance.getInstance().setPurchaseCallback(purchaseCallback);
            // Every order field is written to the "UpgradeAppBillingCache" preferences and
            // committed synchronously before any network call or dialog.
            final SharedPreferences sp=activity.getSharedPreferences("UpgradeAppBillingCache", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor=sp.edit();
            editor.putString("productId", productId);
            editor.putString("serverId", serverId);
            editor.putString("roleId", roleId);
            editor.putString("roleName", roleName);
            editor.putString("roleLevel", roleLevel);
            editor.putString("outOrderId", outOrderId);
            editor.putString("remark", remark);
            editor.commit();
            ThirdPaymentCallback thirdPartPaymentCallback=new ThirdPaymentCallback(activity);
            // The third-party payment status request is sent before the branching below, so it
            // runs on both the guest and the regular path.
            BussinessCallsUtils.doGetThirdPaymentStatus(activity, roleLevel, thirdPartPaymentCallback);
            // A guest account that is not marked as bound must pass a server binding check before
            // payment; upgradeBill is set true in the same cache for that case.
            if(UserInformation.getInstance().getUserType()== UserType.ANYNOMOUS_TYPE&&!UserInformation.getInstance().isBind()){
                Log.i("upgradeAccount",UserInformation.getInstance().getUserType()+"---"+UserInformation.getInstance().isBind());
                editor.putBoolean("upgradeBill", true);
                editor.commit();
                final CustomProgressDialog dialog=new CustomProgressDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The progress dialog blocks outside touches until the bind-status reply arrives;
                // both handlers dismiss it first.
                BussinessCallsUtils.getUserBindStatus(activity, new NetUtil.DataCallback<JSONObject>() {

                    @Override
                    public void callbackSuccess(JSONObject json) {
                        dialog.dismissCPDialog();
                        JSONObject data=json.optJSONObject("data");
                        if(data!=null){
                            // optInt returns 0 when IS_BINDING is absent, so a missing field is
                            // treated as unbound and shows the upgrade dialog; the purchase
                            // callback gets no result on that path.
                            int bindStatus=data.optInt("IS_BINDING");
                            Log.i("upgradeAccount","bindStatus:"+bindStatus );
                            if(bindStatus==0){
                                showUpgradeDialog(activity);
                            }else{
                                UserInformation.getInstance().setBind(true);
                                String bindUser=data.optString("BINDING_USER");
                                UserInformation.getInstance().setBINDING_USER(bindUser);
                                // The method re-enters with the same arguments; setBind(true)
                                // above is what makes the guest check fail on re-entry, so the
                                // second pass re-caches the order and reaches the payment-mode
                                // branch.
                                sqSDKInAppPurchase(activity,roleId, roleName, roleLevel, serverId, productId, outOrderId, remark, purchaseCallback);
                            }
                        }else{
                            // A reply without a "data" object is reported to the purchase callback
                            // as code 0 with the raw JSON in "msg".
                            Log.i("upgradeAccount","获取绑定状态异常:"+json);
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("msg","获取绑定状态异常:"+json);
                            CallbackInstance.getInstance().getPurchaseCallback().onResult(0, params);
                        }
                    }

                    @Override
                    public void callbackError(String error) {
                        dialog.dismissCPDialog();
                        Log.i("upgradeAccount--callbackError","paramObject:"+error );
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("msg",error);
                        // Network errors end the purchase with code 0 and the error text in "msg".
                        CallbackInstance.getInstance().getPurchaseCallback().onResult(0, params);
                    }
                });

            }else{
                // The same order fields are passed to the payment screens, but outOrderId travels
                // under the key "cpOrderId" here while the preference cache stores it as
                // "outOrderId".
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                bundle.putString("serverId", serverId);
                bundle.putString("roleId", roleId);
                bundle.putString("roleName", roleName);
                bundle.putString("roleLevel", roleLevel);
                bundle.putString("cpOrderId", outOrderId);
                bundle.putString("remark", remark);
                String publishPlatform=UserInformation.getInstance().getPublishPlatform();
                // Any publish platform other than exactly "googlePlay", including null, always
                // gets the payment-mode choice dialog.
                if(!"googlePlay".equals(publishPlatform)){
                    Log.d("googlePlay:", "="+publishPlatform);
                    showChooseRechargeModeDialog(activity,bundle);
                }else{
                    // On Google Play the choice dialog appears only when the cached third-party
                    // flag is true, the mobile network is fast and the connection is not wifi; for
                    // example, on wifi currentNetworkType stays false, so GooglePlayV3Activity
                    // opens directly even with the flag set.
                    boolean currentStatus=sp.getBoolean(ThirdPaymentCallback.THIRDPARTPAYMENTKEY, false);
                    boolean currentNetworkType=false;
                    if("wifi".equalsIgnoreCase(NetUtil.getNetWorkType(activity))){
                        // currentNetworkType means "not on wifi": it is false for wifi and true
                        // for any other reported type.
                        currentNetworkType=false;
                    }else{
                        currentNetworkType=true;
                    }
                    Log.d("googlePlay", "currentStatus:"+currentStatus+"isFastMobileNetwork="+NetUtil.isFastMobileNetwork(activity)+"currentNetworkType:"+NetUtil.getNetWorkType(activity));
                    if(currentStatus&&NetUtil.isFastMobileNetwork(activity)&&currentNetworkType){
                        showChooseRechargeModeDialog(activity, bundle);
                    }else{
                        Intent intent = new Intent(activity,GooglePlayV3Activity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            }

        }
    }

    @Override
    public void sqSDKReportGoogleEvent(Context context, String conversionId, String conversionlabel) {
        // Conversion reporting is forwarded unchanged to ADManager.
        ADManager.getInstance().reportAdWordsEvent(context, conversionId, conversionlabel);
    }

    @Override
    public void sqSDKReportFacebookEvent(Context context, String itemId, double price, String currencyType) {
        // The item id becomes the Facebook event name and price its value, with the currency code
        // under "fb_currency".
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", currencyType);
        logger.logEvent(itemId, price, parameters);
    }

    /***
     * 打开公告
     */
    @Override
    public void sqSDKPresentNoticeView(Context cxt, NoticeCallback noticeCallback) {
        // The callback is stored before the dialog so both onViewShow and the later onViewDismiss
        // can read it from CallbackInstance.
        CallbackInstance.getInstance().setNoticeCallback(noticeCallback);
        TipDialog tipDialog = new TipDialog(cxt);
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // The callback is looked up at dismiss time, so a notice callback set after this
                // dialog opened receives onViewDismiss instead.
                CallbackInstance.getInstance().getNoticeCallback().onViewDismiss();
            }
        });
        // onViewShow is reported just before the dialog is actually shown.
        CallbackInstance.getInstance().getNoticeCallback().onViewShow();

        tipDialog.show();
    }

    /***
     * 注销游戏
     */
    @Override
    public void sqSDKLogout(Context context, LogoutCallback logoutCallback) {
        // Logging out while not logged in only shows a toast; the logout callback is not stored or
        // called.
        if (!UserInformation.getInstance().getLoginStatus()) {
            String message = context.getResources().getText(ResourceMan.getStringId(context, "toast_login_info")).toString();
            CommonUtils.showToast(context, message);
        } else {
            CallbackInstance.getInstance().setLogoutCallback(logoutCallback);
            // Facebook logout comes first, then the account and user info are cleared, then the
            // auto-login flag is turned off so the next sqSDKAutoLogin skips the auto-login
            // request; onFinished is called last.
            TmacFB.getInstance().logoutByFB();
            UserInformation.getInstance().setLOGIN_ACCOUNT(null);
            UserInformation.getInstance().initUserInformation();
            ApplicationPrefUtils.setAutoLoginFlag(context, false);
            CallbackInstance.getInstance().getLogoutCallback().onFinished();
        }

    }

    /***
     * 是否为登录状态
     */
    @Override
    public boolean sqSDKhasLogin() {
        return UserInformation.getInstance().getLoginStatus();
    }

    /**
     * 追踪对象创建
     */
    @Override
    public void onCreate(Activity cxt) {
        // Device info is collected before the inbound intent is handled, and a new
        // SDKTrackerManager is created on every call.
        UserInformation.getInstance().initCellPhoneInfo(cxt);
        IntentRequest checkIntent=new IntentRequest(cxt);
        checkIntent.handleInboundIntent(cxt.getIntent());
        ADManager.getInstance().onCreate(cxt);
        SDKTrackerManager sdkTrackerManager=new SDKTrackerManager(cxt);
        sdkTrackerManager.onCreate();
    }

    /**
     * 追踪对象开始
     */
    @Override
    public void onStart(Activity cxt) {
        ADManager.getInstance().onStart(cxt);
    }

    /**
     * 追踪对象继续
     */
    @Override
    public void onResume(Activity cxt) {
        ADManager.getInstance().onResume(cxt);
        // Facebook app activation uses the FACEBOOK_APP_ID config value and is paired with
        // deactivateApp in onPause.
        AppEventsLogger.activateApp(cxt,  AtlasGameSDK.reflectValueSDKConfigValue("FACEBOOK_APP_ID"));
    }

    /**
     * 追踪对象 暂停
     */
    @Override
    public void onPause(Activity cxt) {
        ADManager.getInstance().onPause(cxt);
        AppEventsLogger.deactivateApp(cxt);
    }

    /**
     * 追踪对象 停止
     */
    @Override
    public void onStop(Activity cxt) {
        ADManager.getInstance().onStop(cxt);
    }

    /**
     * 追踪对象 销毁
     */
    @Override
    public void onDestroy(Activity cxt) {
        ADManager.getInstance().onDestroy(cxt);
    }

    /**
     * 重新启动
     */
    @Override
    public void onRestart(Activity cxt) {
        // Device info is re-collected only when the app list or the publish platform is empty, so
        // purchase routing, which reads getPublishPlatform, has a value again.
        if (StringVerifyUtil.isEmpty(UserInformation.getInstance().getApps()) ||
                StringVerifyUtil.isEmpty(UserInformation.getInstance().getPublishPlatform())) {
            UserInformation.getInstance().initCellPhoneInfo(cxt);
        }
    }

    @Override
    public void onActivityResult(Activity cxt, int requestCode, int resultCode, Intent data) {
        //fb engine
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(cxt, requestCode, resultCode, data);
        }
    }

    /**
     * Reads the persisted auto-login flag that loginSuccess sets true and sqSDKLogout sets false;
     * null is passed as the second argument.
     */
    private boolean canAutoLogin(Activity activity) {
        return ApplicationPrefUtils.getAutoLoginFlag(activity, null);
    }

    /**
     * Sets the login callback first, since every outcome below, including the fallback to the
     * login screen, reports through CallbackInstance.
     */
    private void autoLogin(final Activity cxt,final LoginCallback loginCallback,final boolean isShowLoginView){
        CallbackInstance.getInstance().setLoginCallback(loginCallback);
        if (canAutoLogin(cxt)) {
            final CustomProgressDialog dialog = new CustomProgressDialog(cxt);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            NetUtil.DataCallback<JSONObject> dataCallback = new NetUtil.DataCallback<JSONObject>() {

                @Override
                public void callbackSuccess(JSONObject json) {
                    dialog.dismissCPDialog();
                    // optInt returns 0 when "result" is missing, so such a reply counts as a
                    // failure unless LoginData.SUCCESS is itself 0.
                    int code = json.optInt("result");
                    String message = json.optString("msg");
                    if (code == LoginData.SUCCESS) {
                        JSONObject object = json.optJSONObject("data");
                        autoLoginSuccess(cxt, object);
                    } else {
                        // With isShowLoginView true, the failure message is not shown and the
                        // callback is not called here; the login screen takes over with the same
                        // callback.
                        if(isShowLoginView){
                            sqSDKPresentLoginView(cxt,loginCallback);
                        }else{
                            CommonUtils.showToast(cxt, message);
                            autoLoginFailed(0, message);
                        }
                    }
                }

                @Override
                public void callbackError(String error) {
                    Log.i(TAG, "--error---" + error + "------------------");
                    dialog.dismissCPDialog();
                    if(isShowLoginView){
                        sqSDKPresentLoginView(cxt,loginCallback);
                    }else{
                        CommonUtils.showToast(cxt, error);
                        autoLoginFailed(0, error);
                    }
                }
            };
            BussinessCallsUtils.doAutoLoginAction(cxt,dataCallback);
        } else {
            // No stored auto-login flag: either open the login screen or report code 2 with an
            // empty map, as autoLoginFailed adds no "msg" for null.
            if(isShowLoginView){
                sqSDKPresentLoginView(cxt,loginCallback);
            }else{
                autoLoginFailed(2,null);
            }
        }
    }


    /**
     * Unlike loginSuccess, this writes no preferences, has no try/catch around the profile update
     * and shows a WelcomeToast before reporting.
     */
    private void autoLoginSuccess(Context context, JSONObject content) {
        UserInformation.getInstance().updateUserProfile(content);
        UserInformation.getInstance().setLoginStatus(true);
        Map<String, String> params = new HashMap<String, String>();
        // The result map holds user type, user id, the GAME_TOKEN as "sign", the timestamp,
        // "android", the GAMECODE config value and a fixed "googlePlay" channel, whatever the
        // publish platform is.
        params.put("userType", UserInformation.getInstance().getUserType().toString());
        params.put("userId", UserInformation.getInstance().getUserId());
        params.put("sign", content.optString("GAME_TOKEN"));
        params.put("timeStamp",UserInformation.getInstance().getTimeStamp());
        params.put("dev", "android");
        params.put("gameCode", AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
        params.put("channelId", "googlePlay");
        WelcomeToast toast = new WelcomeToast(context);
        toast.show();
        // Code 1 marks success to the game's login callback.
        CallbackInstance.getInstance().getLoginCallback().onResult(1, params);
    }

    /**
     * Shared by auto-login and regular login failures; "msg" is added only when the text is
     * non-empty, for example autoLoginFailed(2, null) sends code 2 with an empty map.
     */
    private void autoLoginFailed(int errorCode,String errorMessage) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(errorMessage)) {
            params.put("msg", errorMessage);
        }
        CallbackInstance.getInstance().getLoginCallback().onResult(errorCode, params);
    }

    /**
     * Used for guest and Facebook login. On failure, a SnackBar is shown and the login callback
     * gets the failure.
     */
    private void login(final Activity activity,LoginCallback loginCallback,UserType loginType) {
        // The callback is stored before the request so loginSuccess and loginFailed can reach it
        // through CallbackInstance.
        CallbackInstance.getInstance().setLoginCallback(loginCallback);
        final CustomProgressDialog dialog = new CustomProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        NetUtil.DataCallback<JSONObject> dataCallback = new NetUtil.DataCallback<JSONObject>() {
            @Override

            public void callbackSuccess(JSONObject json) {
                dialog.dismissCPDialog();
                int code = json.optInt("result");
                // Any result other than LoginData.SUCCESS, including a missing "result", goes to
                // loginFailed with code 0 and the server's "msg".
                if (code == LoginData.SUCCESS) {
                    JSONObject object = json.optJSONObject("data");
                    loginSuccess(activity, object);
                } else {
                    String message = json.optString("msg");
                    loginFailed(activity, 0, message);
                }
            }

            @Override
            public void callbackError(String error) {
                Log.i(TAG, "--error---" + error + "------------------");
                dialog.dismissCPDialog();
                loginFailed(activity, 0, error);
            }
        };
        // The request itself is made by LoginInteractiveProcess; its reply comes back through
        // dataCallback above.
        LoginInteractiveProcess interactiveProcess=new LoginInteractiveProcess(activity);
        interactiveProcess.loginAction(null, loginType, dataCallback);
    }


    private void loginSuccess(Activity activity, JSONObject content) {
        // A failure while parsing the profile is reported as code 0 with the exception message,
        // and the login status is left unset.
        try {
            UserInformation.getInstance().updateUserProfile(content);
        } catch (Exception e) {
            e.printStackTrace();
            loginFailed(activity, 0, e.getMessage());
            return;
        }
        UserInformation.getInstance().setLoginStatus(true);
        // The login is persisted: user type and name are remembered, the stored password is
        // cleared, and the auto-login flag is set so a later sqSDKAutoLogin tries
        // doAutoLoginAction.
        ApplicationPrefUtils.setUserType(activity, UserInformation.getInstance().getUserType().toString());
        ApplicationPrefUtils.setRememberUserData(activity, UserInformation.getInstance().getUserName());
        ApplicationPrefUtils.setRememberPwdData(activity, null);
        ApplicationPrefUtils.setAutoLoginFlag(activity, true);
        // Deeplink type and first-run flag are both reset to 0 after a successful login.
        UserInformation.getInstance().setDeeplinkType(0);
        UserInformation.getInstance().setFirstRunFlag(0);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userType", UserInformation.getInstance().getUserType().toString());
        params.put("userId", UserInformation.getInstance().getUserId());
        params.put("sign", content.optString("GAME_TOKEN"));
        params.put("timeStamp",UserInformation.getInstance().getTimeStamp());
        params.put("dev", "android");
        params.put("gameCode", AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
        // The map matches autoLoginSuccess, including the fixed "googlePlay" channel id.
        params.put("channelId", "googlePlay");
        CallbackInstance.getInstance().getLoginCallback().onResult(1, params);
    }

    /**
     * Shows the failure on screen and reports it with statusCode to the login callback.
     */
    private void loginFailed(Activity activity, int statusCode, String message) {
        // The message is shown on screen first, then the failure is reported through
        // autoLoginFailed with the given code.
        SnackBar snackBar = new SnackBar(activity,  message);
        snackBar.show();
        autoLoginFailed(statusCode, message);
    }

    private void showUpgradeDialog(final Activity activity){
        // Reuses the sdk_logout_dialog layout and replaces its title and message with the
        // account-upgrade strings.
        final CustomDialog mCustomDialog =new CustomDialog(activity, ResourceMan.getStyleId(activity, "MyDialog"));
        mCustomDialog.showDialog(ResourceMan.getLayoutId(activity, "sdk_logout_dialog"), new CustomDialog.ICustomDialog() {

            @Override
            public void showWindowDetail(Window window) {
                Button yes=(Button)window.findViewById(ResourceMan.getResourceId(activity, "positiveButton"));
                yes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismissDialog();
                        // Confirming opens the upgrade web page; neither button reports anything
                        // to the purchase callback.
                        presentUpgradeView(activity);
                    }
                });
                Button no=(Button)window.findViewById(ResourceMan.getResourceId(activity, "negativeButton"));
                no.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismissDialog();

                    }
                });
                TextView title=(TextView)window.findViewById(ResourceMan.getResourceId(activity, "title"));
                title.setText(ResourceMan.getStringId(activity, "dialog_upgrade_account"));
                TextView content=(TextView)window.findViewById(ResourceMan.getResourceId(activity, "message"));
                content.setText(ResourceMan.getStringId(activity, "dialog_upgrade_info"));
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {

                // Returning false leaves key handling, including back, to the dialog's default
                // behaviour.
                return false;
            }
        });
    }

    private void showChooseRechargeModeDialog(final Activity activity,final Bundle bundle){
        // Offers Google Play or third-party payment; the bundle from sqSDKInAppPurchase is only
        // used by the Google Play option.
        final CustomDialog mCustomDialog =new CustomDialog(activity, ResourceMan.getStyleId(activity, "dialog_style"));
        mCustomDialog.showDialog(ResourceMan.getLayoutId(activity, "sdk_dialog_payment"), new CustomDialog.ICustomDialog() {

            @Override
            public void showWindowDetail(Window window) {
                LinearLayout googleChargeButton=(LinearLayout)window.findViewById(ResourceMan.getResourceId(activity, "layout_google_play"));
                googleChargeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismissDialog();
                        // Google Play billing receives the order fields through the intent extras.
                        Intent intent = new Intent(activity,GooglePlayV3Activity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
                LinearLayout thirdPaymentButton=(LinearLayout)window.findViewById(ResourceMan.getResourceId(activity, "layout_third_payment"));
                thirdPaymentButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        mCustomDialog.dismissDialog();
                        // The third-party page gets its parameters from WebViewUtils, not from the
                        // bundle.
                        presentSDKRechargeView(activity);
                    }
                });
                ImageView closeBtn=(ImageView)window.findViewById(ResourceMan.getResourceId(activity, "ivClose"));
                closeBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismissDialog();

                    }
                });
            }
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Any key press closes the dialog; returning false still lets the default key
                // handling run.
                mCustomDialog.dismissDialog();
                return false;
            }
        });
    }

    /**
     * Synchronized on this instance; unlike the user center, the intent carries only "requestData"
     * and no "webType" extra.
     */
    private synchronized void presentUpgradeView(Activity cxt) {
        Intent intent = new Intent(cxt, WebViewActivity.class);
        Map<String, String> requestParams = WebViewUtils.getParamsMap(cxt, WebViewUtils.WebType.UPGRADE);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(requestParams);
        intent.putExtra("requestData", serializableMap);
        cxt.startActivity(intent);
    }

    /**
     * Built the same way as the upgrade page but with the RECHARGE web type; it also sends no
     * "webType" extra.
     */
    private synchronized void presentSDKRechargeView(Activity cxt) {
        Intent intent = new Intent(cxt, WebViewActivity.class);
        Map<String, String> requestParams = WebViewUtils.getParamsMap(cxt, WebViewUtils.WebType.RECHARGE);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(requestParams);
        intent.putExtra("requestData", serializableMap);
        cxt.startActivity(intent);
    }

    /**
     * Each ad network is enabled only when its id key is non-empty; for example, with only
     * APPFLYER_KEY set, only setAppsFlyer is called.
     */
    private void initAdSdk(){
        ADConfig adConfig=new ADConfig();
        String adWordsAppId=AtlasGameSDK.reflectValueSDKConfigValue("ADWORDS_APP_ID");
        if(!TextUtils.isEmpty(adWordsAppId)){
            adConfig.setAdWords(true,adWordsAppId,AtlasGameSDK.reflectValueSDKConfigValue("ADWORDS_APP_INSTALL_LABEL"),AtlasGameSDK.reflectValueSDKConfigValue("ADWORDS_APP_INSTALL_VALUE"));

        }
        String appsFlyerKey= AtlasGameSDK.reflectValueSDKConfigValue("APPFLYER_KEY");
        if(!TextUtils.isEmpty(appsFlyerKey)){
            adConfig.setAppsFlyer(true,appsFlyerKey);
        }
        String chartBoostAppId= AtlasGameSDK.reflectValueSDKConfigValue("CHARTBOOST_APP_ID");
        if(!TextUtils.isEmpty(chartBoostAppId)){
            adConfig.setChartBoost(true,chartBoostAppId, AtlasGameSDK.reflectValueSDKConfigValue("CHARTBOOST_APP_SIGNATURE"));
        }

        String inmobiAppId=AtlasGameSDK.reflectValueSDKConfigValue("INMOBI_APP_ID");
        if(!TextUtils.isEmpty(inmobiAppId)) {
            adConfig.setInMobi(true,inmobiAppId);
        }
        // ADManager.init runs even when no network was enabled, receiving an ADConfig with nothing
        // set.
        ADManager.init(adConfig);
    }
    @Override
    public void sqSDKReportfacebookShareCodeWithTitle(Activity activity,String title,String description,String imageURL,String clickURL,final ShareCallback callback){
        // The Facebook share response parameters are ignored; the game only receives code 1 or 0
        // with an empty map, and a null callback is skipped.
        TmacFB.getInstance().fshareByFB(activity, true, title, "", description,clickURL,imageURL, new FBUtil.FBCallback() {

            @Override
            public void successResponse(Map<String, Object> params) {

                if(callback!=null){
                    callback.onResult(1, new HashMap<String, String>());
                }
            }

            @Override
            public void failResponse() {
                if(callback!=null){
                    callback.onResult(0, new HashMap<String, String>());
                }

            }
        });
    }
}
