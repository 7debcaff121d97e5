package com.syvavex.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.syvavex.framework.SyvaVexManager;
import com.syvavex.framework.SyvaVexPayInfo;
import com.syvavex.framework.callbacklistener.IAdInitCallBack;
import com.syvavex.framework.callbacklistener.IExitCallBack;
import com.syvavex.framework.callbacklistener.ILoginCallBack;
import com.syvavex.framework.callbacklistener.ILogoutCallBack;
import com.syvavex.framework.callbacklistener.IPayCallBack;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.callbacklistener.IShowLogoCallBack;
import com.syvavex.framework.callbacklistener.IStatisticsInitCallBack;
import com.syvavex.framework.callbacklistener.IUpGradeGuestCallBack;
import com.syvavex.framework.data.GameData;
import com.syvavex.framework.platform.IGetMSDKBalanceCallBack;

import java.util.Map;

/**
 * @ClassName: SyvaVexOpenApi
 * @Description: 该类对外提供SDK接口，调用转交给ProxySdkManager
 */
public class SyvaVexOpenApi {

    /**
     * The null check and the assignment are unsynchronized. The object holds no other state, and
     * every method forwards to SyvaVexManager.getInstance().
     */
    private static SyvaVexOpenApi sInstance = null;

    public static SyvaVexOpenApi getInstance() {
        if (sInstance == null) {
            sInstance = new SyvaVexOpenApi();
        }
        return sInstance;
    }

    /**
     * This is the same call SyvaVexApplication makes. A host Application that does not extend it
     * calls this from its own attachBaseContext, before applicationOnCreate.
     */
    public void attachBaseContext(Context base) {
        SyvaVexManager.getInstance().attachBaseContext(base);
    }

    /**
     * SyvaVexApplication passes getApplicationContext() here.
     */
    public void applicationOnCreate(Context application) {
        SyvaVexManager.getInstance().applicationOnCreate(application);
    }

    public void onCreate(Activity mainActivity) {
        SyvaVexManager.getInstance().onCreate(mainActivity);
    }

    /**
     * 该方法主要是 初始化SDK
     *
     * @param activity
     *            :activity this context
     * @param AppId
     *            :应用ID
     * @param AppKey
     *            :应用Key
     * @param platformInitCallBack
     *            :初始化回调
     * @param logoutCallBack
     *            :登出回调
     */
    public void init(Activity activity, String AppId, String AppKey, IPlatformInitCallBack platformInitCallBack, ILogoutCallBack logoutCallBack) {
        // AppId and AppKey are passed unchanged. The only ILogoutCallBack in this API is the one
        // given here.
        SyvaVexManager.getInstance().init(activity, AppId, AppKey, platformInitCallBack, logoutCallBack);
    }

	/**
     * @Title: login
     * @Description: 该方法主要是 登录
     * @param loginCallBack: call back function
     *
     */
    public void login(ILoginCallBack loginCallBack) {
        // Forwards to loginMode2, not to a method named login.
        SyvaVexManager.getInstance().loginMode2(loginCallBack);
    }

    /**
     * @Title: getLogoutType
     * @Description: 该方法主要 获取登出类型
     * @return int 登出类型
     *
     */
    public int getLogoutType() {
        return SyvaVexManager.getInstance().getLogoutType();
    }

    /**
     * 该方法 注销账号 logout GameData GameData
     *
     * @param gameData:
     *            GameData
     */
    public void logout(GameData gameData) {
        // Takes no callback of its own.
        SyvaVexManager.getInstance().logout(gameData);
    }

    /**
     * 该方法主要是 充值接口 pay void
     *
     * @param mPayInfo
     *            ：支付信息
     * @param mGameData
     *            ：gameData
     * @param mpayCallBack
     *            :支付回调
     */
    public void pay(SyvaVexPayInfo mPayInfo, GameData mGameData, IPayCallBack mpayCallBack) {
        SyvaVexManager.getInstance().pay(mPayInfo, mGameData, mpayCallBack);
    }

    /**
     * 该方法主要是 检测游戏是否有论坛功能 hasForum boolean
     *
     * @return true该游戏含有论坛，false该游戏不含有论坛
     */
    public boolean hasForum() {
        // openForum forwards without calling this check, so callers test hasForum first.
        return SyvaVexManager.getInstance().hasForum();
    }

    /**
     * 该方法主要是 进入游戏论坛 openForum void
     *
     * @param mGameData
     *            : GameData
     */
    public void openForum(GameData mGameData) {
        SyvaVexManager.getInstance().openForum(mGameData);
    }

    /**
     * 该方法主要是 检测游戏是否有平台中心 hasPlatformCenter boolean
     *
     * @return true该游戏含有平台中心，false该游戏不含有平台中心功能
     */
    public boolean hasPlatformCenter() {
        // The same pairing applies: enterPlatformCenter does not check this itself.
        return SyvaVexManager.getInstance().hasPlatformCenter();
    }

    /**
     * 该方法主要是 进入平台中心界面 enterPlatformCenter void
     *
     * @param mGameData
     *            : GameData
     */
    public void enterPlatformCenter(GameData mGameData) {
        SyvaVexManager.getInstance().enterPlatformCenter(mGameData);
    }

    /**
     * 该方法主要是 检测游戏否有客户服务中心 hasCustomerService boolean
     *
     * @return true该游戏含有客户服务中心，false该游戏不含有客户服务中心功能
     */
    public boolean hasCustomerService() {
        // The same pairing applies with enterCustomerService.
        return SyvaVexManager.getInstance().hasCustomerService();
    }

    /**
     * 该方法主要是 进入客服界面 enterCustomerService void
     *
     * @param mGameData
     *            : GameData
     */
    public void enterCustomerService(GameData mGameData) {
        SyvaVexManager.getInstance().enterCustomerService(mGameData);
    }

    /**
     * 该方法主要是 检测当前平台是否有悬浮窗 hasFloatWindow boolean
     *
     * @return true该平台有悬浮窗，false该平台不显示悬浮窗
     */
    public boolean hasFloatWindow() {
        // The same pairing applies with openFloatWindow.
        return SyvaVexManager.getInstance().hasFloatWindow();
    }

    /**
     * 该方法主要是 打开悬浮窗 openFloatWindow int int GameData void
     *
     * @param x
     *            :悬浮窗的x坐标
     * @param y
     *            :悬浮窗的y坐标
     * @param mGameData
     *            : GameData
     */
    public void openFloatWindow(int x, int y, GameData mGameData) {
        // x and y are passed on unchanged, with no clamping here.
        SyvaVexManager.getInstance().openFloatWindow(x, y, mGameData);
    }

    /**
     * 该方法主要是 关闭平台悬浮窗 closeFloatWindow void
     */
    public void closeFloatWindow() {
        SyvaVexManager.getInstance().closeFloatWindow();
    }

    /**
     * 进入游戏时调用 onEnterGame GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onEnterGame(GameData mGameData) {
        SyvaVexManager.getInstance().onEnterGame(mGameData);
    }

    /**
     * 创建角色时调用 onCreatRole GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onCreatRole(GameData mGameData) {
        SyvaVexManager.getInstance().onCreatRole(mGameData);
    }

    /**
     * 游戏暂停时调用 onPauseGame GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onPauseGame(GameData mGameData) {
        SyvaVexManager.getInstance().onPauseGame(mGameData);
    }

    /**
     * 游戏恢复时调用 onResumeGame GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onResumeGame(GameData mGameData) {
        SyvaVexManager.getInstance().onResumeGame(mGameData);
    }

    /**
     * 游戏停止时调用 onStopGame GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onStopGame(GameData mGameData) {
        SyvaVexManager.getInstance().onStopGame(mGameData);
    }

    /**
     * 游戏启动时调用 onStartGame GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onStartGame(GameData mGameData) {
        SyvaVexManager.getInstance().onStartGame(mGameData);
    }

    /**
     * 游戏重启时调用 onRestartGame GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onRestartGame(GameData mGameData) {
        SyvaVexManager.getInstance().onRestartGame(mGameData);
    }

    /**
     * 角色升级时调用 onLevelUp GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onLevelUp(GameData mGameData) {
        SyvaVexManager.getInstance().onLevelUp(mGameData);
    }

    /**
     * 退出游戏时调用 onExitGame GameData void
     *
     * @param mGameData
     *            :gameData
     */
    public void onExitGame(GameData mGameData) {
        SyvaVexManager.getInstance().onExitGame(mGameData);
    }

    /**
     * 转发Activity的onActivityResult onActivityResult int int Intent
     * GameData void
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @param mGameData
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data ,GameData mGameData) {
		// Unlike the Activity callback, this also takes game data.
		SyvaVexManager.getInstance().onActivityResult(requestCode,resultCode,data,mGameData);
    }

    public void onSaveInstanceState(Bundle outState) {
        SyvaVexManager.getInstance().onSaveInstanceState(outState);

    }

    public void onConfigurationChanged(Configuration newConfig) {
        SyvaVexManager.getInstance().onConfigurationChanged(newConfig);

    }

    public void onNewIntent(Intent intent) {
        SyvaVexManager.getInstance().onNewIntent(intent);

    }

    /**
     * 上传游戏事件 onGameEvent String GameData void
     *
     * @param mEventName
     * @param mGameData
     *            :gameData
     */
    public void onGameEvent(String mEventName, GameData mGameData) {
        SyvaVexManager.getInstance().onGameEvent(mEventName, mGameData);
    }

    /**
     * 退出游戏，结果通过回调返回
     *
     * @param mGameData
     *            :gameData
     * @param mExitCallBack
     *            :退出回调
     */
    public void exit(GameData mGameData, IExitCallBack mExitCallBack) {
        // The exit outcome goes to mExitCallBack rather than to a return value.
        SyvaVexManager.getInstance().exit(mGameData, mExitCallBack);

    }

    /**
     * 该方法主要是 销毁时调用 onDestroy void
     */
    public void onDestroy() {
        SyvaVexManager.getInstance().onDestroy();
    }

    /**
     * 判断是否为游客
     *
     * @return true: 游客, false: 非游客
     */
    public Boolean isGuest() {
        // The return type is a boxed Boolean. Unboxing it to boolean throws if it is null.
        return SyvaVexManager.getInstance().isGuest();
    }

    /**
     * @Title: upgradeGuest
     * @Description: 该方法主要是 游客账号升级 upgradeGuest
     * @param: IUpGradeGuestCallBack
     * @return void
     */
    public void upgradeGuest(IUpGradeGuestCallBack mUpGradeGuestCallBack) {
        // Forwards to upGradeGuest, whose capital G differs from this method's name.
        SyvaVexManager.getInstance().upGradeGuest(mUpGradeGuestCallBack);
    }

    /**
     * 获取当前的设备标识号
     *
     * @return 设备标识
     */
    public String getDeviceUUID() {
        return SyvaVexManager.getInstance().getDeviceUUID();
    }

	/**
     * @Title: isOpenLog
     * @Description: isOpenLog
     * @param: boolean
     * @return void
     */
    public void isOpenLog(boolean openLog) {
        // SyvaVexApplication turns logging on in attachBaseContext and off in onCreate, so a
        // value set before application onCreate is overwritten.
        SyvaVexManager.getInstance().isOpenLog(openLog);
    }

    /**
     * @Title: isOpenStatLog
     * @Description: isOpenStatLog
     * @param: boolean
     * @return void
     */
    public void isOpenStatLog(boolean openStatLog) {
        SyvaVexManager.getInstance().isOpenStatLog(openStatLog);
    }

    /**
     * 获取平台配置参数
     *
     * @param key
     * @param defValue
     * @return
     */
    public String getPlatformConfig(String key, String defValue) {
        // Both key and defValue are passed through. The manager decides what is returned for a
        // missing key.
        return SyvaVexManager.getInstance().getPlatformConfig(key, defValue);
    }

    /**
     * 显示平台LOGO
     *
     * defaultName：LOGO名称
     */
    public void showLogo(Activity activity, String defaultName, IShowLogoCallBack showLogoCallBack) {
        SyvaVexManager.getInstance().showLogo(activity, defaultName, showLogoCallBack);
    }

    /**
     * 显示平台LOGO
     *
     * 默认LOGO名称:sdk_logo.png
     */
    public void showLogo(Activity activity, IShowLogoCallBack showLogoCallBack) {
        // Uses "sdk_logo.png" as the logo name. Call the three-argument overload for another name.
        SyvaVexManager.getInstance().showLogo(activity, "sdk_logo.png", showLogoCallBack);
    }

    public void adInit(Activity activity, IAdInitCallBack mAdInitCallBack) {
        SyvaVexManager.getInstance().adInit(activity, mAdInitCallBack);
    }

    public void adActive() {
        SyvaVexManager.getInstance().adActive();
    }

    public void statisticsInit(Activity activity, IStatisticsInitCallBack mStatisticsInitCallBack) {
        SyvaVexManager.getInstance().statisticsInit(activity, mStatisticsInitCallBack);
    }

    public void statisticsOnResume() {
        SyvaVexManager.getInstance().statisticsOnResume();
    }

    public void statisticsOnPause() {
        SyvaVexManager.getInstance().statisticsOnPause();
    }

    public void statisticsSetAccountInfo(Map<String, String> accountInfo) {
        SyvaVexManager.getInstance().statisticsSetAccountInfo(accountInfo);
    }

    public void statisticsOnCustomEvent(String event, Map<String, String> eventInfo) {
        SyvaVexManager.getInstance().statisticsOnCustomEvent(event, eventInfo);
    }

    public void statisticsError(String callStack, Map<String, String> extraInfo) {
        SyvaVexManager.getInstance().statisticsError(callStack, extraInfo);
    }

    /**
     * The balance comes back through the callback, not as a return value.
     */
    public void getMSDKBalance(IGetMSDKBalanceCallBack mGetMSDKBalanceCallBack) {
        SyvaVexManager.getInstance().getMSDKBalance(mGetMSDKBalanceCallBack);
    }

    /**
     * para and value are handed over together with the activity, unchanged.
     */
    public void setData(Activity activity, String para, String value) {
        SyvaVexManager.getInstance().setData(activity, para, value);
    }
}
