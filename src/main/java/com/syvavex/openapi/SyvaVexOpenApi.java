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
     * @param appId
     *            :应用ID
     * @param appKey
     *            :应用Key
     * @param platformInitCallBack
     *            :初始化回调
     * @param logoutCallBack
     *            :登出回调
     */
    public void init(Activity activity, String appId, String appKey, IPlatformInitCallBack platformInitCallBack, ILogoutCallBack logoutCallBack) {
        // appId and appKey are passed unchanged. The only ILogoutCallBack in this API is the one
        // given here.
        SyvaVexManager.getInstance().init(activity, appId, appKey, platformInitCallBack, logoutCallBack);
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
     * @param payInfo
     *            ：支付信息
     * @param gameData
     *            ：gameData
     * @param payCallBack
     *            :支付回调
     */
    public void pay(SyvaVexPayInfo payInfo, GameData gameData, IPayCallBack payCallBack) {
        SyvaVexManager.getInstance().pay(payInfo, gameData, payCallBack);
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
     * @param gameData
     *            : GameData
     */
    public void openForum(GameData gameData) {
        SyvaVexManager.getInstance().openForum(gameData);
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
     * @param gameData
     *            : GameData
     */
    public void enterPlatformCenter(GameData gameData) {
        SyvaVexManager.getInstance().enterPlatformCenter(gameData);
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
     * @param gameData
     *            : GameData
     */
    public void enterCustomerService(GameData gameData) {
        SyvaVexManager.getInstance().enterCustomerService(gameData);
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
     * @param gameData
     *            : GameData
     */
    public void openFloatWindow(int x, int y, GameData gameData) {
        // x and y are passed on unchanged, with no clamping here.
        SyvaVexManager.getInstance().openFloatWindow(x, y, gameData);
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
     * @param gameData
     *            :gameData
     */
    public void onEnterGame(GameData gameData) {
        SyvaVexManager.getInstance().onEnterGame(gameData);
    }

    /**
     * 创建角色时调用 onCreatRole GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onCreatRole(GameData gameData) {
        SyvaVexManager.getInstance().onCreatRole(gameData);
    }

    /**
     * 游戏暂停时调用 onPauseGame GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onPauseGame(GameData gameData) {
        SyvaVexManager.getInstance().onPauseGame(gameData);
    }

    /**
     * 游戏恢复时调用 onResumeGame GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onResumeGame(GameData gameData) {
        SyvaVexManager.getInstance().onResumeGame(gameData);
    }

    /**
     * 游戏停止时调用 onStopGame GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onStopGame(GameData gameData) {
        SyvaVexManager.getInstance().onStopGame(gameData);
    }

    /**
     * 游戏启动时调用 onStartGame GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onStartGame(GameData gameData) {
        SyvaVexManager.getInstance().onStartGame(gameData);
    }

    /**
     * 游戏重启时调用 onRestartGame GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onRestartGame(GameData gameData) {
        SyvaVexManager.getInstance().onRestartGame(gameData);
    }

    /**
     * 角色升级时调用 onLevelUp GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onLevelUp(GameData gameData) {
        SyvaVexManager.getInstance().onLevelUp(gameData);
    }

    /**
     * 退出游戏时调用 onExitGame GameData void
     *
     * @param gameData
     *            :gameData
     */
    public void onExitGame(GameData gameData) {
        SyvaVexManager.getInstance().onExitGame(gameData);
    }

    /**
     * 转发Activity的onActivityResult onActivityResult int int Intent
     * GameData void
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @param gameData
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data ,GameData gameData) {
		// Unlike the Activity callback, this also takes game data.
		SyvaVexManager.getInstance().onActivityResult(requestCode,resultCode,data,gameData);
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
     * @param eventName
     * @param gameData
     *            :gameData
     */
    public void onGameEvent(String eventName, GameData gameData) {
        SyvaVexManager.getInstance().onGameEvent(eventName, gameData);
    }

    /**
     * 退出游戏，结果通过回调返回
     *
     * @param gameData
     *            :gameData
     * @param exitCallBack
     *            :退出回调
     */
    public void exit(GameData gameData, IExitCallBack exitCallBack) {
        // The exit outcome goes to exitCallBack rather than to a return value.
        SyvaVexManager.getInstance().exit(gameData, exitCallBack);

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
    public void upgradeGuest(IUpGradeGuestCallBack upGradeGuestCallBack) {
        // Forwards to upGradeGuest, whose capital G differs from this method's name.
        SyvaVexManager.getInstance().upGradeGuest(upGradeGuestCallBack);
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

    public void adInit(Activity activity, IAdInitCallBack adInitCallBack) {
        SyvaVexManager.getInstance().adInit(activity, adInitCallBack);
    }

    public void adActive() {
        SyvaVexManager.getInstance().adActive();
    }

    public void statisticsInit(Activity activity, IStatisticsInitCallBack statisticsInitCallBack) {
        SyvaVexManager.getInstance().statisticsInit(activity, statisticsInitCallBack);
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
    public void getMSDKBalance(IGetMSDKBalanceCallBack getMSDKBalanceCallBack) {
        SyvaVexManager.getInstance().getMSDKBalance(getMSDKBalanceCallBack);
    }

    /**
     * para and value are handed over together with the activity, unchanged.
     */
    public void setData(Activity activity, String para, String value) {
        SyvaVexManager.getInstance().setData(activity, para, value);
    }
}
