/*
 * Acts as the single entry point that a game calls for platform SDK features, such as login,
 * payment, forum, customer service, the float window, ads and statistics, and forwards each call
 * to the platform, ad or statistics manager. The first getInstance call wires those managers into
 * static fields that every forwarding method then uses. The config is read once into
 * hasSyvaVexInit by whichever of attachBaseContext, init, adInit or statisticsInit runs first. The
 * user-facing actions ignore repeat calls within a two-second window, and most calls that take
 * GameData also save it into the shared sFrameworkGameData. The current Activity and Context are
 * kept in instance fields, and later forwarding calls such as adActive and the statistics calls
 * hand that Activity on.
 */
package com.syvavex.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syvavex.framework.ad.SyvaVexAdManager;
import com.syvavex.framework.callbacklistener.IAdInitCallBack;
import com.syvavex.framework.callbacklistener.IExitCallBack;
import com.syvavex.framework.callbacklistener.ILoginCallBack;
import com.syvavex.framework.callbacklistener.ILogoutCallBack;
import com.syvavex.framework.callbacklistener.IPayCallBack;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.callbacklistener.IShowLogoCallBack;
import com.syvavex.framework.callbacklistener.IStatisticsInitCallBack;
import com.syvavex.framework.callbacklistener.IUpGradeGuestCallBack;
import com.syvavex.framework.data.AppConfig;
import com.syvavex.framework.data.GameData;
import com.syvavex.framework.data.PlatformConfig;
import com.syvavex.framework.data.SdkVersion;
import com.syvavex.framework.platform.IGetMSDKBalanceCallBack;
import com.syvavex.framework.platform.SyvaVexPlatformManager;
import com.syvavex.framework.statistics.SyvaVexStatisticsManager;
import com.syvavex.framework.util.DeviceUtil;
import com.syvavex.framework.util.FileUtil;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.framework.util.SyvaVexStatLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk框架，连接业务方接口调用
 *
 */
public class SyvaVexManager {

    /**
     * Resolves to "SyvaVexManager" and tags every log line written by this class.
     */
    private static String sLogTag = SyvaVexManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and then returned unchanged by every later call.
     */
    private static SyvaVexManager _instance = null;
    /**
     * This field and the three manager fields below are filled only inside getInstance. The
     * forwarding methods dereference them with no null check, so they depend on getInstance having
     * run first.
     */
    private static SyvaVexPlatformManager _SyvaVexImplManager = null;
    private static SyvaVexAdManager sSyvaVexAdManager = null;
    private static SyvaVexStatisticsManager sSyvaVexStatisticsManager = null;
    /**
     * Holds the callbacks that init, login, pay, exit and the other methods register. Results
     * reach the game through this manager rather than through return values.
     */
    private static CallBackListenerManager _callBackListenerManager = null;

    private static boolean serviceDebugMode = false;

    /**
     * Backs getPlatformConfig. It holds values only after the config has been read.
     */
    private static PlatformConfig _platformConfig = null;

    /**
     * Replaced as a whole, not merged, whenever a method here receives a non-null GameData. A null
     * argument leaves the previous value in place, and until the first replacement it is an empty
     * GameData.
     */
    public static GameData sFrameworkGameData = new GameData();

    // sdk是否已经初始化
    private static boolean hasSyvaVexInit = false;

    /**
     * Set only by setActivity. It stays null until init, showLogo, adInit or statisticsInit has
     * called setActivity, and getDeviceUUID, adActive and the statistics forwarders pass this
     * value on as it is.
     */
    private Activity act_ = null;
    /**
     * Set by attachBaseContext through setContext, and later replaced by setActivity with the
     * application context.
     */
    private Context mContext = null;
    /**
     * Caches for getDeviceData and getChannelId. The empty string means "not computed yet", so a
     * lookup that leaves them empty is repeated on the next call.
     */
    private String mDeviceInfo = "";
    private String mChannelId = "";

    /**
     * Builds the instance and wires all five static collaborators together, so every public method
     * assumes it is reached through this call.
     */
    public static SyvaVexManager getInstance() {
        if (null == _instance) {
            _instance = new SyvaVexManager();
            _SyvaVexImplManager = SyvaVexPlatformManager.getInstance();
            _callBackListenerManager = CallBackListenerManager.getInstance();
            _platformConfig = PlatformConfig.getInstance();
            sSyvaVexAdManager = SyvaVexAdManager.getInstance();
            sSyvaVexStatisticsManager = SyvaVexStatisticsManager.getInstance();
        }
        return _instance;
    }

    /**
     * Debounce window in milliseconds, shared by init, the login family, logout, pay, openForum,
     * enterPlatformCenter and enterCustomerService.
     */
    private long mTimeOut = 2000;
    /**
     * Each timestamp starts at 0, so the first call always passes its check, because the current
     * time is far larger than 2000. mLastLoginTime is shared by login, loginMode2, fastLogin and
     * fastLoginMode2.
     */
    private long mLastInitTime = 0L;
    private long mLastLoginTime = 0L;
    private long mLastLogoutTime = 0L;
    private long mLastShowForumTime = 0L;
    private long mLastEnterPlatformCenterTime = 0L;
    private long mLastEnterCustomerServiceTime = 0L;
    private long mLastPayTime = 0L;

    /**
     * Method description:
     * 1.此方法在attachBaseContext中调用，设置context并读取配置文件，初始化平台模块
     *
     * @param context context
     */
    public void attachBaseContext(Context context) {
        // Meant for the Application stage. It stores the context and, once the config has been
        // read, starts the application-level part of the platform module.
        SyvaVexLog.d(sLogTag, "attachBaseContext");

        SyvaVexLog.d(sLogTag, "attachBaseContext : 设置context");
        // The context is stored before the config read, so getContext and getChannelId have a
        // context even when the read fails.
        setContext(context);
        // hasSyvaVexInit is shared by attachBaseContext, init, adInit and statisticsInit, so the
        // config is read once by whichever runs first. A failed read leaves the flag false, and
        // the next entry point tries again.
        if (!hasSyvaVexInit) {
            SyvaVexLog.d(sLogTag, "attachBaseContext : 开始读取配置文件");

            // SyvaVexInitModule.init reports success as a boolean. That result becomes the shared
            // flag directly.
            hasSyvaVexInit = SyvaVexInitModule.init(context);
            // 读取配置文件
            if (!hasSyvaVexInit) {
                SyvaVexLog.d(sLogTag, "attachBaseContext : 读取配置文件失败");
                // On failure the method returns before initPlatformModuleInApplication, and no
                // callback is made, because none is registered at this stage.
                return;
            } else {
                SyvaVexLog.d(sLogTag, "attachBaseContext : 读取配置文件成功");
            }
        }

        // The "init :" prefix in this message belongs to attachBaseContext's platform step.
        SyvaVexLog.d(sLogTag, "init : 开始初始化平台模块");
        // 初始化平台模块
        SyvaVexPlatformManager.getInstance().initPlatformModuleInApplication(context);
    }

    /**
     * 调用SDK的ApplicationOnCreate生命周期的方法。
     * 接口使用示例: applicationOnCreate(getApplicationContext()) ;
     */
    public void applicationOnCreate(Context context) {
        // Forwarded as it is, with no check of hasSyvaVexInit and no debounce.
        SyvaVexPlatformManager.getInstance().applicationOnCreate(context);
    }

    /**
     * Method description:
     * 1.此方法为sdk初始化，回传activity参数
     *
     * @param activity      activity参数
     * @param platformInitCallBack SdkInit的回调方法
     * @param logoutCallBack 注销的回调方法
     */
    public void init(Activity activity, String appId, String appKey, IPlatformInitCallBack platformInitCallBack, ILogoutCallBack logoutCallBack) {
        // appId and appKey are stored before the two-second check. A repeat call that is then
        // rejected still overwrites them.
        AppConfig.getInstance().setData("psdk_appid", appId);
        AppConfig.getInstance().setData("psdk_appkey", appKey);

        // 打印sdk版本号
        printSDKVersion(activity);

        // printSDKVersion and the statistics-log setup above run before the debounce check, so a
        // rejected repeat call still performs them.
        SyvaVexLog.d(sLogTag, "init");

        // 初始化统计日志
        SyvaVexStatLog.init(activity.getApplicationContext());

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastInitTime < mTimeOut) {
            // Rejected calls return silently. The callbacks passed in are not stored and are never
            // invoked.
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过该接口，无法继续调用");
            return;
        }
        // Only accepted calls move the timestamp. For example, a call at 10000 ms is accepted, one
        // at 11500 ms is rejected because 1500 < 2000, and one at 12100 ms is accepted because
        // 2100 >= 2000, measured from the accepted call.
        mLastInitTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "init : 设置activity");
        // setActivity also replaces mContext with the application context and passes the activity
        // to the platform manager.
        setActivity(activity);
        SyvaVexLog.d(sLogTag, "init : 设置回调");
        // Both callbacks are registered before the config is read, so the failure report below
        // reaches the platform init callback passed in this call.
        _callBackListenerManager.setPlatformInitCallBack(platformInitCallBack);
        _callBackListenerManager.setLogoutCallBack(logoutCallBack);

        SyvaVexLog.d(sLogTag, "init : initSPVersion");
        // Runs before the loop below, so the logged SdkVersion entries include whatever
        // initSPVersion loaded.
        SyvaVexInitModule.initSPVersion(activity.getApplicationContext());

        // Logs each SdkVersion entry at error level, one line per key, with "" for a missing
        // value.
        for (String key : SdkVersion.getInstance().getMap().keySet()) {
            SyvaVexLog.e(sLogTag,
                    "init : SdkVersion= key=" + key + " ,value=" + SdkVersion.getInstance().getData(key, ""));
        }
        // 读取配置文件

        if (!hasSyvaVexInit) {
            SyvaVexLog.d(sLogTag, "init : 开始读取配置文件");
            // Uses the application context, while adInit and statisticsInit pass the activity
            // itself.
            hasSyvaVexInit = SyvaVexInitModule.init(activity.getApplicationContext());
            if (!hasSyvaVexInit) {
                SyvaVexLog.d(sLogTag, "init : 读取配置文件失败");
                // On a failed read the result goes to the platform init callback with
                // READ_SYVAVEX_PLATFORM_CONFIG_FAILED, and initPlatformModule is skipped. The flag
                // stays false, so a later init, adInit or statisticsInit tries the read again.
                _callBackListenerManager.callPlatformInitResult("读取spsdk_config失败,读取的是空值", ErrorCode.READ_SYVAVEX_PLATFORM_CONFIG_FAILED);
                return;
            }
            SyvaVexLog.d(sLogTag, "init : 读取配置文件成功");
        }

        SyvaVexLog.d(sLogTag, "init : 开始初始化平台模块");

        // Activity-level platform initialization. It runs whether the config was read just now or
        // earlier by another entry point.
        SyvaVexPlatformManager.getInstance().initPlatformModule(activity);
    }

    /**
     * 判断当前登陆是否需要进行快速登陆
     */
    public boolean hasFastLogin() {
        SyvaVexLog.d(sLogTag, "hasFastLogin");
        // Answered by the platform manager, with no debounce or init check here.
        return _SyvaVexImplManager.hasFastLogin();
    }

    /**
     * Method description:
     * 1.此方法为sp sdk登录方法
     *
     * @param loginCallBack SdkLogin回调方法
     */
    public void login(ILoginCallBack loginCallBack) {
        SyvaVexLog.d(sLogTag, "login");

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastLoginTime < mTimeOut) {
            // The window is shared with loginMode2, fastLogin and fastLoginMode2. A login at 0 ms
            // therefore blocks a fastLogin at 1500 ms as well.
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过登录类接口，无法继续调用");
            return;
        }
        // Stamped only after the check passes, so a rejected call does not extend the window.
        mLastLoginTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "login : 设置登录回调");
        // The callback from the latest accepted login call replaces any earlier one. A rejected
        // call's callback is dropped and the previous one stays registered.
        _callBackListenerManager.setLoginCallBack(loginCallBack);

        SyvaVexLog.d(sLogTag, "login : 调用登录接口");

        // The platform login is always invoked with null, and the result is delivered through the
        // registered login callback.
        _SyvaVexImplManager.login(null);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk登录模式2方法
     *
     * @param loginCallBack ILoginCallBack回调方法
     */
    public void loginMode2(ILoginCallBack loginCallBack) {
        SyvaVexLog.d(sLogTag, "loginMode2");

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastLoginTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过登录类接口，无法继续调用");
            return;
        }
        // Shares mLastLoginTime with the other three login methods, so the same two-second window
        // applies across all of them.
        mLastLoginTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "login : 设置登录模式2回调");
        _callBackListenerManager.setLoginCallBack(loginCallBack);

        SyvaVexLog.d(sLogTag, "loginMode2 : 调用登录模式2接口");

        // Like login, this always passes null to the platform.
        _SyvaVexImplManager.loginMode2(null);
    }

    /**
     * 获取msdk的余额，结果通过回调返回
     *
     * @param getMSDKBalanceCallBack 查询余额的回调
     */
    public void getMSDKBalance(IGetMSDKBalanceCallBack getMSDKBalanceCallBack) {
        SyvaVexLog.d(sLogTag, "getMSDKBalance : msdk查询余额专用, 返回string");
        // Not debounced. The balance callback goes straight to the platform manager instead of
        // being registered with CallBackListenerManager.
        _SyvaVexImplManager.getMSDKBalance(getMSDKBalanceCallBack);
    }


    /**
     * 特殊接口
     * 仅供特殊需求使用
     *
     * @param activity activity参数
     * @param key      k
     * @param value    v
     */
    public void setData(Activity activity, String key, String value) {
        SyvaVexLog.d(sLogTag, "setData : 特殊接口专用, 返回string");
        // The activity is passed only to the platform. It is not stored in act_.
        _SyvaVexImplManager.setData(activity, key, value);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 快速登录方法
     *
     * @param loginCallBack ILoginCallBack回调方法
     */
    public void fastLogin(ILoginCallBack loginCallBack) {
        SyvaVexLog.d(sLogTag, "fastLogin");

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastLoginTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过登录类接口，无法继续调用");
            return;
        }
        // Stamps the same login timestamp as login and loginMode2.
        mLastLoginTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "login : 设置快速登录回调");
        _callBackListenerManager.setLoginCallBack(loginCallBack);

        SyvaVexLog.d(sLogTag, "fastLogin : 调用快速登录接口");

        // Always invoked with null. The result arrives through the login callback set above.
        _SyvaVexImplManager.fastLogin(null);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 快速登录模式2方法
     *
     * @param loginCallBack ILoginCallBack回调方法
     */
    public void fastLoginMode2(ILoginCallBack loginCallBack) {
        SyvaVexLog.d(sLogTag, "fastLoginMode2");

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastLoginTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过登录类接口，无法继续调用");
            return;
        }
        mLastLoginTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "login : 设置快速登录模式2回调");
        _callBackListenerManager.setLoginCallBack(loginCallBack);
        SyvaVexLog.d(sLogTag, "fastLoginMode2 : 调用快速登录模式2接口");
        // The last of the four login variants, with the same shared window and null argument as
        // the others.
        _SyvaVexImplManager.fastLoginMode2(null);
    }

    /**
     * 获取当前的注销方式
     */
    public int getLogoutType() {
        SyvaVexLog.d(sLogTag, "getLogoutType");
        // Returned as it is from the platform manager.
        return _SyvaVexImplManager.getLogoutType();
    }

    /**
     * Method description:
     * 1.此方法为sp sdk注销方法
     *
     * @param gameData 游戏信息
     */
    public void logout(GameData gameData) {
        SyvaVexLog.d(sLogTag, "logout");

        // The game data is saved before the debounce check, so even a call rejected within two
        // seconds updates sFrameworkGameData.
        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastLogoutTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过该接口，无法继续调用");
            return;
        }
        mLastLogoutTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "logout : 调用注销接口");
        // The original argument, which may be null, is forwarded rather than sFrameworkGameData.
        _SyvaVexImplManager.logout(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk支付方法
     */
    public void pay(SyvaVexPayInfo syvaVexPayInfo, GameData gameData, IPayCallBack payCallBack) {
        SyvaVexLog.d(sLogTag, "pay");

        if (gameData != null) {
            // As in logout, a rejected pay call still replaces the shared game data.
            sFrameworkGameData = gameData;
        }

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastPayTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过该接口，无法继续调用");
            return;
        }
        // Pay has its own timestamp, so a pay call is not blocked by a recent login or logout.
        mLastPayTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "pay : 设置支付接口回调");
        // Registered only for accepted calls. The pay result reaches the game through this
        // callback.
        _callBackListenerManager.setPayCallBack(payCallBack);

        SyvaVexLog.d(sLogTag, "pay : 调用支付接口");
        // The pay info is forwarded unchecked, together with the caller's gameData, not the saved
        // copy.
        _SyvaVexImplManager.pay(syvaVexPayInfo, gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk是否有论坛方法
     */
    public boolean hasForum() {
        SyvaVexLog.d(sLogTag, "hasForum");
        // A plain query, not debounced.
        return _SyvaVexImplManager.hasForum();
    }

    /**
     * Method description:
     * 1.此方法为sp sdk打开论坛
     */
    public void openForum(GameData gameData) {
        SyvaVexLog.d(sLogTag, "openForum");

        if (gameData != null) {
            // Saved before the debounce check, as in pay and logout.
            sFrameworkGameData = gameData;
        }

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastShowForumTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过该接口，无法继续调用");
            return;
        }
        // openForum has its own timestamp, separate from the other debounced actions.
        mLastShowForumTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "openForum : 调用论坛接口");
        _SyvaVexImplManager.openForum(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk是否个人中心
     */
    public boolean hasPlatformCenter() {
        SyvaVexLog.d(sLogTag, "hasPlatformCenter");
        // A plain query forwarded to the platform.
        return _SyvaVexImplManager.hasPlatformCenter();
    }

    /**
     * Method description:
     * 1.此方法为sp sdk进入个人中心
     */
    public void enterPlatformCenter(GameData gameData) {
        SyvaVexLog.d(sLogTag, "enterPlatformCenter");

        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastEnterPlatformCenterTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过该接口，无法继续调用");
            return;
        }
        // Independent window for the platform center. For example, openForum at 0 ms does not
        // block this call at 500 ms.
        mLastEnterPlatformCenterTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "enterPlatformCenter : 调用个人中心接口");
        _SyvaVexImplManager.enterPlatformCenter(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk是否有客服
     */
    public boolean hasCustomerService() {
        SyvaVexLog.d(sLogTag, "hasCustomerService");
        // A plain query forwarded to the platform.
        return _SyvaVexImplManager.hasCustomerService();
    }

    /**
     * Method description:
     * 1.此方法为sp sdk进入客服中心
     */
    public void enterCustomerService(GameData gameData) {
        SyvaVexLog.d(sLogTag, "enterCustomerService");

        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        // 判断当前调用是否在两秒内，如果在两秒内调用，则直接返回,防止重复调用
        if (System.currentTimeMillis() - mLastEnterCustomerServiceTime < mTimeOut) {
            SyvaVexLog.d(sLogTag, (mTimeOut / 1000) + "秒钟之内调用过该接口，无法继续调用");
            return;
        }
        // Independent window for customer service, stamped only when the call is accepted.
        mLastEnterCustomerServiceTime = System.currentTimeMillis();

        SyvaVexLog.d(sLogTag, "enterCustomerService : 调用客服接口");
        _SyvaVexImplManager.enterCustomerService(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk是否有悬浮窗
     */
    public boolean hasFloatWindow() {
        SyvaVexLog.d(sLogTag, "hasFloatWindow");
        // A plain query forwarded to the platform.
        return _SyvaVexImplManager.hasFloatWindow();
    }

    /**
     * Method description:
     * 1.此方法为sp sdk打开悬浮窗
     */
    public void openFloatWindow(int x, int y, GameData gameData) {

        // openFloatWindow is not debounced, so repeated calls each reach the platform with the
        // given x and y.
        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        SyvaVexLog.d(sLogTag, "openFloatWindow : 调用打开悬浮窗接口");
        _SyvaVexImplManager.openFloatWindow(x, y, gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk关闭悬浮窗
     */
    public void closeFloatWindow() {
        SyvaVexLog.d(sLogTag, "closeFloatWindow : 调用关闭悬浮窗接口");
        // Not debounced and takes no game data.
        _SyvaVexImplManager.closeFloatWindow();
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 进入游戏的回调方法
     */
    public void onEnterGame(GameData gameData) {

        // Game-event methods like this one are not debounced. Only some of them update
        // sFrameworkGameData: enter, create role, level up and exit.
        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        SyvaVexLog.d(sLogTag, "onEnterGame : 调用进入游戏事件接口");
        _SyvaVexImplManager.onEnterGame(gameData);
    }

    public void onCreate(Activity activity) {
        SyvaVexLog.d(sLogTag, "onCreate");
        // Forwards the activity to the platform without storing it in act_.
        _SyvaVexImplManager.onCreate(activity);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk创建角色方法
     */
    public void onCreatRole(GameData gameData) {

        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        SyvaVexLog.d(sLogTag, "onCreatRole : 调用创建角色事件接口");
        // The method name is spelled onCreatRole here, and onGameEvent's "createRole" routes to
        // it.
        _SyvaVexImplManager.onCreatRole(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 游戏暂停方法
     */
    public void onPauseGame(GameData gameData) {
        // Unlike onEnterGame, the pause, resume, stop, restart and start forwarders leave
        // sFrameworkGameData unchanged.
        SyvaVexLog.d(sLogTag, "onPauseGame : 调用暂停游戏事件接口");
        _SyvaVexImplManager.onPauseGame(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 游戏恢复方法
     */
    public void onResumeGame(GameData gameData) {
        SyvaVexLog.d(sLogTag, "onResumeGame : 调用回到事件接口");
        _SyvaVexImplManager.onResumeGame(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 游戏停止方法
     */
    public void onStopGame(GameData gameData) {
        SyvaVexLog.d(sLogTag, "onStopGame : 调用停止游戏事件接口");
        _SyvaVexImplManager.onStopGame(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 游戏重启方法
     */
    public void onRestartGame(GameData gameData) {
        SyvaVexLog.d(sLogTag, "onRestartGame : 调用开始游戏事件接口");
        // No name in onGameEvent routes here, so only a direct call reaches onRestartGame.
        _SyvaVexImplManager.onRestartGame(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 游戏开始方法
     */
    public void onStartGame(GameData gameData) {
        SyvaVexLog.d(sLogTag, "onStartGame : 调用开始游戏事件接口");
        _SyvaVexImplManager.onStartGame(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 游戏升级方法
     */
    public void onLevelUp(GameData gameData) {

        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        SyvaVexLog.d(sLogTag, "onLevelUp : 调用角色升级事件接口");
        // The level-up data replaces the shared copy before it is forwarded.
        _SyvaVexImplManager.onLevelUp(gameData);
    }

    /**
     * Method description:
     * 1.此方法为sp sdk 玩家退出游戏方法
     */
    public void onExitGame(GameData gameData) {

        if (gameData != null) {
            sFrameworkGameData = gameData;
        }

        SyvaVexLog.d(sLogTag, "onExitGame : 调用退出游戏事件接口");
        // Separate from exit(), which also registers an exit callback.
        _SyvaVexImplManager.onExitGame(gameData);
    }

    /**
     * Method description:
     * 1.此方法将Activity.onActivityResult事件转交给平台模块
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {

        // This and the other lifecycle forwarders below log at error level.
        SyvaVexLog.e(sLogTag, "onActivityResult : 调用onActivityResult事件接口");

        // The gameData argument is forwarded as it is and does not update sFrameworkGameData.
        _SyvaVexImplManager.onActivityResult(requestCode, resultCode, data, gameData);

    }

    /**
     * 1.此方法将onSaveInstanceState事件转交给平台模块
     *
     * @param outState onSaveInstanceState抛出参数
     */
    public void onSaveInstanceState(Bundle outState) {
        SyvaVexLog.e(sLogTag, "onSaveInstanceState : 调用onSaveInstanceState事件接口");
        // The bundle is handed to the platform, which can write into it.
        _SyvaVexImplManager.onSaveInstanceState(outState);

    }

    /**
     * Method description:
     * 1.此方法将onConfigurationChanged事件转交给平台模块
     */
    public void onConfigurationChanged(Configuration newConfig) {
        SyvaVexLog.e(sLogTag, "onConfigurationChanged : 调用onConfigurationChanged事件接口");
        // Forwarded with no state kept here.
        _SyvaVexImplManager.onConfigurationChanged(newConfig);
    }

    /**
     * Method description:
     * 1.此方法为支持onNewIntent回调方法，和游戏侧的Activity.onNewIntent()方法对齐
     *
     * @param intent intent
     */
    public void onNewIntent(Intent intent) {
        SyvaVexLog.e(sLogTag, "onNewIntent: 调用onNewIntent事件接口");
        // The intent is forwarded only. act_ is not updated.
        _SyvaVexImplManager.onNewIntent(intent);
    }

    /**
     * Method description:
     * 1.此方法为统一的事件派发接口
     *
     * @param eventName 事件名称，有预先定义的值
     */
    public void onGameEvent(String eventName, GameData gameData) {
        // Maps a case-sensitive event name to one of eight forwarders. For example, "levelUp"
        // calls onLevelUp, which also replaces sFrameworkGameData, while "LevelUp" or
        // "restartGame" is only logged.
        SyvaVexLog.d(sLogTag, "onGameEvent");

        if (eventName == null) {
            // A null name is logged and ignored. The message carries an onActivityResult label.
            SyvaVexLog.d(sLogTag, "onActivityResult : eventName==null");
        } else {
            if (eventName.equals("enterGame")) {
                onEnterGame(gameData);
            } else if (eventName.equals("createRole")) {
                onCreatRole(gameData);
            } else if (eventName.equals("pauseGame")) {
                onPauseGame(gameData);
            } else if (eventName.equals("exitGame")) {
                onExitGame(gameData);
            } else if (eventName.equals("resumeGame")) {
                onResumeGame(gameData);
            } else if (eventName.equals("levelUp")) {
                onLevelUp(gameData);
            } else if (eventName.equals("startGame")) {
                onStartGame(gameData);
            } else if (eventName.equals("stopGame")) {
                onStopGame(gameData);
            } else {
                // Unknown names reach no forwarder, and only this log line records them.
                SyvaVexLog.d(sLogTag, "onGameEvent : eventName 找不到对应的值");
            }
        }
    }

    /**
     * Method description:
     * 1.此方法为通用退出
     *
     * @param gameData 游戏信息
     */
    public void exit(GameData gameData, IExitCallBack exitCallBack) {
        SyvaVexLog.d(sLogTag, "exit");

        if (gameData != null) {
            // exit is not debounced. Each call saves the data and registers a new exit callback.
            sFrameworkGameData = gameData;
        }

        SyvaVexLog.d(sLogTag, "onExitGame : 设置退出游戏回调");
        // The exit callback is set before the platform call, so a result the platform reports
        // during the call can already reach it.
        _callBackListenerManager.setExitCallBack(exitCallBack);

        SyvaVexLog.d(sLogTag, "onExitGame : 调用退出游戏接口");
        _SyvaVexImplManager.exit(gameData);
    }

    /**
     * Method description:
     * 1.此方法将onDestroy事件转交给平台模块
     */
    public void onDestroy() {
        SyvaVexLog.d(sLogTag, "onDestroy : 调用onDestroy接口");
        _SyvaVexImplManager.onDestroy();
    }

    /**
     * Method description:判断当前账号是否是游客状态
     */
    public Boolean isGuest() {
        SyvaVexLog.d(sLogTag, "isGuest : 调用当前帐号是否游客接口");
        // Returns the platform's boxed Boolean as it is.
        return _SyvaVexImplManager.isGuest();
    }

    /**
     * Method description:游客升级
     */
    public void upGradeGuest(IUpGradeGuestCallBack upGradeGuestCallBack) {
        SyvaVexLog.d(sLogTag, "upGradeGuest : 设置游客帐号升级回调");
        // The latest callback replaces any earlier one. The call is not debounced.
        _callBackListenerManager.setUpGradeGuestCallBack(upGradeGuestCallBack);

        SyvaVexLog.d(sLogTag, "upGradeGuest : 调用游客帐号升级接口");
        _SyvaVexImplManager.upGradeGuest();
    }

    public String getDeviceUUID() {
        SyvaVexLog.d(sLogTag, "getDeviceUUID : 调用获取设备号接口");
        // Reads act_, which stays null until one of the methods that call setActivity has run.
        return DeviceUtil.getDeviceID(act_);
    }

    /**
     * Method description:
     *
     * @param openLog 是否打开日志
     */
    public void isOpenLog(boolean openLog) {
        SyvaVexLog.d(sLogTag, "isOpenLog");
        // The log line before setOpenLog follows the old setting, and the line after follows the
        // new one.
        SyvaVexLog.setOpenLog(openLog);
        SyvaVexLog.d(sLogTag, "isOpenLog : 接口调用结束 openLog=" + openLog);
    }

    /**
     * Method description:
     *
     * @param openStatLog 是否打开统计日志
     */
    public void isOpenStatLog(boolean openStatLog) {
        SyvaVexLog.d(sLogTag, "isOpenStatLog");
        // Only the statistics log switch changes here. The main log switch is left as it is.
        SyvaVexStatLog.setopenStatLog(openStatLog);
        SyvaVexLog.d(sLogTag, "isOpenStatLog : 接口调用结束 openStatLog=" + openStatLog);
    }

    /**
     * Method description: 获取平台配置中的内容
     *
     * @param key          配置项名称
     * @param defaultValue 默认值 如果配置文件中无值，则使用默认值
     */
    public String getPlatformConfig(String key, String defaultValue) {
        SyvaVexLog.d(sLogTag, "getPlatformConfig : 调用读取配置文件参数接口");
        // Reads from the shared PlatformConfig, which holds the values loaded when the config was
        // read.
        return _platformConfig.getData(key, defaultValue);
    }

    /**
     * Method description: 显示闪屏
     *
     * @param activity     activity
     * @param logoName     logo图片名字
     * @param showLogoCallBack 展示闪屏的回调
     */
    public void showLogo(final Activity activity, final String logoName, final IShowLogoCallBack showLogoCallBack) {

        // Runs on the caller's thread before the UI work is posted, so act_ and mContext are
        // updated immediately.
        setActivity(activity);

        SyvaVexLog.d(sLogTag, "showLogologoName=" + logoName);

        // The toast is built inside runOnUiThread, because Toast needs a Looper thread. If the
        // caller is already on the UI thread, the runnable runs at once.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                SyvaVexLog.d(sLogTag, "showLogo : 设置闪屏接口");
                // The splash callback is registered inside the posted runnable, so it is replaced
                // only when the runnable runs.
                _callBackListenerManager.setShowLogoCallBack(showLogoCallBack);

                SyvaVexLog.d(sLogTag, "showLogo : 开始设置闪屏，以及闪屏图片");
                // The splash is a Toast whose custom view is a blank View sized MATCH_PARENT, and
                // the logo is drawn as that view's background.
                Toast toast = new Toast(activity.getApplicationContext());

                View view = new View(activity.getApplicationContext());
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                view.setLayoutParams(param);

                toast.setView(view);
                // Gravity.FILL with zero offsets stretches the toast view over the screen.
                toast.setGravity(Gravity.FILL, 0, 0);

                toast.setDuration(2000);
                // The logo is loaded from the app's assets by the given name. A null result
                // selects the no-image branch below.
                Drawable draw = FileUtil.getDrawableFromAsset(activity.getApplicationContext(), logoName);

                SyvaVexLog.d(sLogTag, "showLogo : 设置闪屏结束");

                if (draw != null) {

                    SyvaVexLog.d(sLogTag, "showLogo : 闪屏图片存在，开始启动闪屏");
                    toast.getView().setBackgroundDrawable(draw);
                    toast.show();

                    SyvaVexLog.d(sLogTag, "showLogo : 开启新线程，处理闪屏结束事件");
                    // The wait runs on a new thread, so the UI thread is not blocked for the two
                    // seconds.
                    new Thread() {

                        @Override
                        public void run() {
                            try {
                                // After 2000 ms the success callback is posted back to the UI
                                // thread.
                                sleep(2000);
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        SyvaVexLog.d(sLogTag, "showLogo : 闪屏结束");
                                        // The splash always reports SUCCESS with an empty message.
                                        // Nothing here waits for the toast itself to disappear.
                                        _callBackListenerManager.callShowLogoResult("", ErrorCode.SUCCESS);
                                    }
                                });

                            } catch (InterruptedException e) {
                                // If the sleep is interrupted, the splash callback is never
                                // invoked.
                                SyvaVexLog.d(sLogTag, "showLogo : 新线程中处理出错");
                                e.printStackTrace();
                            }
                        }
                    }.start();

                    SyvaVexLog.d(sLogTag, "showLogo : 新线程已经开启成功");

                } else {
                    // 如果没有闪屏图片，则直接回调闪屏结束
                    SyvaVexLog.d(sLogTag, "showLogo : 闪屏图片不存在，闪屏结束");
                    // With no image, success is reported at once, so the caller gets SUCCESS in
                    // both branches.
                    _callBackListenerManager.callShowLogoResult("", ErrorCode.SUCCESS);
                }
            }
        });

    }

    /**
     * Needs mContext, which is set by attachBaseContext, setContext or setActivity. A non-empty
     * cached value is returned without touching PackageManager.
     */
    public String getChannelId() {
        SyvaVexLog.d(sLogTag, "getChannelId : 判断channelid是否为空，空则获取channelid");
        if (TextUtils.isEmpty(mChannelId)) {
            PackageManager pkgManager = mContext.getPackageManager();
            try {
                ApplicationInfo appInfo;
                // The channel id comes from the application's manifest meta-data under
                // "spsdk_channelid".
                appInfo = pkgManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                if (null != appInfo && null != appInfo.metaData) {
                    if (appInfo.metaData != null && appInfo.metaData.containsKey("spsdk_channelid")) {
                        // String.valueOf turns any meta-data type into text. For example, an
                        // integer 1001 becomes "1001".
                        mChannelId = String.valueOf(appInfo.metaData.get("spsdk_channelid"));
                    }
                }
                SyvaVexLog.d(sLogTag, "getChannelId : channelid获取成功");
            } catch (PackageManager.NameNotFoundException e) {
                // On any failure, or if the key is absent, mChannelId stays empty, so the lookup
                // is repeated on the next call.
                SyvaVexLog.d(sLogTag, "getChannelId : manifest 里面没有channelid这个值");
                e.printStackTrace();
            } catch (Exception e) {
                SyvaVexLog.d(sLogTag, "getChannelId : 获取channelid出错");
                e.printStackTrace();
            }
        }
        // Returns "" when no channel id was found.
        SyvaVexLog.d(sLogTag, "getChannelId : " + mChannelId);
        return mChannelId;
    }

    /**
     * Builds {"device_id": ...} once and caches it. Later calls return the cached JSON text.
     */
    public String getDeviceData() {
        SyvaVexLog.d(sLogTag, "getDeviceData : deviceData");
        if (TextUtils.isEmpty(mDeviceInfo)) {
            try {
                JSONObject json = new JSONObject();
                // org.json's put removes a key whose value is null, so a null device id yields
                // "{}". That text is non-empty and stays cached.
                json.put("device_id", getDeviceUUID());
                // Stored only after the JSON has been built. An exception leaves the cache empty,
                // and the next call retries.
                mDeviceInfo = json.toString();
                SyvaVexLog.d(sLogTag, "getDeviceData : 获取deviceData成功");
            } catch (JSONException e) {
                SyvaVexLog.d(sLogTag, "getDeviceData : 获取deviceData出JSONException错");
                e.printStackTrace();
            } catch (Exception e) {
                SyvaVexLog.d(sLogTag, "getDeviceData : 获取deviceData出Exception错");
                e.printStackTrace();
            }
        }
        return mDeviceInfo;
    }

    /**
     * 打印sdk版本号
     *
     * @param activity activity输出参数
     */
    private void printSDKVersion(Activity activity) {
        // Builds one line from the fixed framework version and the manifest's "sp_version"
        // meta-data. For example, with sp_version 7 the line is
        // "SyvaVexPublicVariables.ONESDK_VERSION=2.4.1, manifestVersion=7".
        String finalVersion = "SyvaVexPublicVariables.ONESDK_VERSION=2.4.1, ";

        SyvaVexLog.d(sLogTag, "printSDKVersion : ");

        String manifestVersion = "";
        PackageManager pkgManager = activity.getApplicationContext().getPackageManager();
        try {
            ApplicationInfo appInfo;
            appInfo = pkgManager.getApplicationInfo(activity.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            if (null != appInfo && null != appInfo.metaData) {
                if (appInfo.metaData != null && appInfo.metaData.containsKey("sp_version")) {
                    // String.valueOf accepts any meta-data type. If the key is absent,
                    // manifestVersion stays "".
                    manifestVersion = String.valueOf(appInfo.metaData.get("sp_version"));
                }
            }
            SyvaVexLog.d(sLogTag, "printSDKVersion : sp_version获取成功");
        } catch (PackageManager.NameNotFoundException e) {
            SyvaVexLog.d(sLogTag, "printSDKVersion : manifest 里面没有sp_version这个值");
            e.printStackTrace();
        } catch (Exception e) {
            SyvaVexLog.d(sLogTag, "printSDKVersion : 获取sp_version出错");
            e.printStackTrace();
        }
        // The suffix is always appended, even after a lookup failure, and then reads
        // "manifestVersion=".
        finalVersion += "manifestVersion=" + manifestVersion;
        // This uses android.util.Log directly rather than SyvaVexLog, so the line is written
        // through Log.e even when SyvaVexLog is switched off.
        Log.e("SyvaVexVersion", "printSDKVersion : " + finalVersion);

    }

    /**
     * 广告sdk的初始化
     */
    public void adInit(Activity activity, IAdInitCallBack adInitCallBack) {
        // Mirrors init for the ad module: it sets the activity, registers the callback and then
        // checks the shared config flag.
        SyvaVexLog.d(sLogTag, "adInit");

        SyvaVexLog.d(sLogTag, "adInit : 设置全局activity");
        setActivity(activity);

        SyvaVexLog.d(sLogTag, "adInit : 设置adInit回调");
        // Registered before the config check, so this call's callback receives the failure result
        // below.
        _callBackListenerManager.setAdInitCallBack(adInitCallBack);

        if (!hasSyvaVexInit) {
            SyvaVexLog.d(sLogTag, "adInit : 开始读取初始化配置");
            // The config is read only if no earlier entry point succeeded, and an ad init may read
            // it first.
            hasSyvaVexInit = SyvaVexInitModule.init(activity);
            if (!hasSyvaVexInit) {
                SyvaVexLog.d(sLogTag, "adInit : 读取初始化配置失败");
                // On a failed read the result goes to the ad init callback, and initAdModule is
                // skipped.
                _callBackListenerManager.callAdInitResult("读取spsdk_config失败,读取的是空值", ErrorCode.READ_SYVAVEX_PLATFORM_CONFIG_FAILED);
                return;
            }
            SyvaVexLog.d(sLogTag, "adInit : 读取初始化配置成功");
        }
        SyvaVexLog.d(sLogTag, "adInit : 开始初始化广告sdk");
        // Reached after a successful read, whether this call or an earlier one performed it.
        sSyvaVexAdManager.initAdModule(activity);
    }

    /**
     * 广告激活接口
     */
    public void adActive() {
        SyvaVexLog.d(sLogTag, "adActive : 调用广告激活接口");
        // Passes act_, which is whatever activity was last given to setActivity.
        sSyvaVexAdManager.adActive(act_);
    }

    /**
     * 数据统计sdk的初始化
     */
    public void statisticsInit(Activity activity, IStatisticsInitCallBack statisticsInitCallBack) {
        SyvaVexLog.d(sLogTag, "statisticsInit");

        SyvaVexLog.d(sLogTag, "statisticsInit : 设置全局activity");
        // Same pattern as adInit, but for the statistics manager.
        setActivity(activity);

        // Registered before the config check, so the failure report below reaches this callback.
        _callBackListenerManager.setStatisticsInitCallBack(statisticsInitCallBack);

        if (!hasSyvaVexInit) {
            SyvaVexLog.d(sLogTag, "statisticsInit : 设置statisticsInit回调");
            hasSyvaVexInit = SyvaVexInitModule.init(activity);
            if (!hasSyvaVexInit) {
                SyvaVexLog.d(sLogTag, "statisticsInit : 读取初始化配置失败");
                // On a failed read the result goes to the statistics init callback, and
                // initStatisticsModule is skipped.
                _callBackListenerManager.callStatisticsInitResult("读取spsdk_config失败,读取的是空值", ErrorCode.READ_SYVAVEX_PLATFORM_CONFIG_FAILED);
                return;
            }
            SyvaVexLog.d(sLogTag, "statisticsInit : 读取初始化配置成功");
        }
        SyvaVexLog.d(sLogTag, "statisticsInit : 开始初始化数据统计sdk");
        // Runs when the shared flag is true, either from this call or an earlier entry point.
        sSyvaVexStatisticsManager.initStatisticsModule(activity);
    }

    /**
     * 数据统计的游戏打开恢复接口
     */
    public void statisticsOnResume() {
        SyvaVexLog.d(sLogTag, "statisticsOnResume : 调用数据统计的游戏打开恢复接口");
        // Uses act_, not a passed-in activity, so setActivity must already have run for a real
        // activity to reach the statistics manager.
        sSyvaVexStatisticsManager.statisticsOnResume(act_);
    }

    /**
     * 数据统计的游戏暂停/最小化接口
     */
    public void statisticsOnPause() {
        SyvaVexLog.d(sLogTag, "statisticsOnPause : 调用数据统计的游戏暂停最小化接口");
        // Uses the stored activity, like statisticsOnResume.
        sSyvaVexStatisticsManager.statisticsOnPause(act_);
    }

    /**
     * 数据统计的设置用户信息接口
     */
    public void statisticsSetAccountInfo(Map<String, String> userInfo) {
        SyvaVexLog.d(sLogTag, "statisticsSetAccountInfo : 调用数据统计的设置用户信息接口");
        // The map is handed to the statistics manager as it is.
        sSyvaVexStatisticsManager.statisticsSetAccountInfo(userInfo);
    }

    /**
     * 数据统计的自定义事件接口
     */
    public void statisticsOnCustomEvent(String event, Map<String, String> eventMap) {
        SyvaVexLog.d(sLogTag, "statisticsOnCustomEvent : 调用数据统计的自定义事件接口");
        // Sends the stored activity along with the event name and its parameters.
        sSyvaVexStatisticsManager.statisticsOnCustomEvent(act_, event, eventMap);
    }

    /**
     * 数据统计的错误事件接口
     */
    public void statisticsError(String event, Map<String, String> eventMap) {
        SyvaVexLog.d(sLogTag, "statisticsError : 调用数据统计的错误事件接口");
        // Same forwarding shape as the custom-event call.
        sSyvaVexStatisticsManager.statisticsError(act_, event, eventMap);
    }


    /**
     * Method description:设置activity
     */
    public void setActivity(Activity activity) {

        SyvaVexLog.d(sLogTag, "setActivity : 设置当前的activity");
        // The activity passed in becomes the one used by getDeviceUUID, adActive and the
        // statistics forwarders.
        act_ = activity;

        SyvaVexLog.d(sLogTag, "setActivity : 调用setContext设置当前的context");
        // The application context replaces whatever attachBaseContext stored, and getChannelId
        // then uses it.
        setContext(activity.getApplicationContext());

        SyvaVexLog.d(sLogTag, "setActivity : 调用platform模块的设置当前的activity接口");
        // Keeps the platform manager's activity in step with act_.
        _SyvaVexImplManager.setActivity(activity);
    }

    /**
     * Method description:获取activity
     */
    public Activity getActivity() {
        SyvaVexLog.d(sLogTag, "getActivity : 获取当前的activity");
        // Returns null until setActivity has been called.
        return act_;
    }

    /**
     * Method description:设置context
     */
    public void setContext(Context context) {
        SyvaVexLog.d(sLogTag, "setContext : 设置当前的context");
        // Also called by attachBaseContext and setActivity, so the most recent of those three
        // calls sets the value.
        mContext = context;
    }


    /**
     * Method description:获取context
     */
    public Context getContext() {
        SyvaVexLog.d(sLogTag, "getContext : 获取当前的context");
        // Returns null until attachBaseContext, setContext or setActivity has been called.
        return mContext;
    }

}
