/*
 * Routes a game's platform calls to two plugin objects that it loads by reflection, using class
 * names held in the LoginSdk and PaySdk configuration: one plugin serves login, account, UI and
 * lifecycle features, the other serves only payment. Both plugin references, the config references
 * and the update state are static, so every instance shares them, while getInstance creates one
 * instance on its first call. The code relies on an order of calls: attachBaseContext and
 * applicationOnCreate from the Application, then initPlatformModule or setActivity so an Activity
 * exists for UI work, then init. After that, most methods check the plugin for null, post the call
 * to the UI thread, and report failures to SyvaVexStatLog. CheckSyvaVexPackUpdate separately asks
 * a server whether the whole package needs updating and records the answer in CheckUpDateType,
 * which IsCheckUPdate turns into a yes or no.
 */
package com.syvavex.framework.platform;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.syvavex.framework.CallBackListenerManager;
import com.syvavex.framework.CodeType;
import com.syvavex.framework.ErrorCode;
import com.syvavex.framework.IHttpRequestJsonCallBack;
import com.syvavex.framework.SyvaVexHttpApi;
import com.syvavex.framework.SyvaVexManager;
import com.syvavex.framework.SyvaVexPayInfo;
import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.SyvaVexUserInfo;
import com.syvavex.framework.data.AppConfig;
import com.syvavex.framework.data.GameData;
import com.syvavex.framework.data.LoginSdk;
import com.syvavex.framework.data.PaySdk;
import com.syvavex.framework.data.PlatformConfig;
import com.syvavex.framework.data.SdkVersion;
import com.syvavex.framework.statistics.StatName;
import com.syvavex.framework.util.ComUtil;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.framework.util.SyvaVexStatLog;
import com.syvavex.framework.util.StringUtil;
import com.syvavex.framework.util.cryptEx.RSAUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends SyvaVexPlatformTemplate so it offers the same methods as the plugins it forwards to;
 * each reflectively loaded plugin is cast to this same template type.
 */
public class SyvaVexPlatformManager
extends SyvaVexPlatformTemplate
{
  private static String sLogTag = SyvaVexPlatformManager.class.getSimpleName();
  /**
   * Created lazily by getInstance and null until its first call.
   */
  private static SyvaVexPlatformManager _instance = null;
  /**
   * Cached by getInstance; init uses it to send the platform init result.
   */
  private static CallBackListenerManager _callBackListenerManager = null;
  private static PlatformConfig _platformConfig = null;
  /**
   * Payment plugin, loaded only in init from PaySdk's JAR_NAME entry and used only by pay. Nothing
   * resets it to null, so a failed load in a later init call leaves the previously loaded object
   * in place.
   */
  private static SyvaVexPlatformTemplate paySdkManager = null;
  /**
   * Login and feature plugin, loaded by both attachBaseContext and init, each of which first sets
   * it to null so that a failed load leaves it null; almost every forwarding method checks it for
   * null before use.
   */
  private static SyvaVexPlatformTemplate loginSdkManager = null;
  /**
   * Its JAR_NAME entry names the login plugin class; a null or empty map means no login plugin is
   * configured and loading is skipped.
   */
  private static LoginSdk _loginSdk = null;
  /**
   * Its JAR_NAME entry names the payment plugin class; unlike the login config, an empty map here
   * is only logged and loading is still attempted.
   */
  private static PaySdk _paySdk = null;
  /**
   * Values for CheckUpDateType: NOTHING when no update exists or the check was disabled or failed,
   * OPTIONAL and FORCED once the player has answered the matching dialog, NOCHECK when no answer
   * exists yet.
   */
  public static final int UPDATE_NOTHING = 0;
  public static final int UPDATE_OPTIONAL = 1;
  public static final int UPDATE_FORCED = 2;
  public static final int UPDATE_NOCHECK = 3;
  /**
   * Target of every runOnUiThread post and of the update dialog; only setActivity assigns it, so
   * it is null until initPlatformModule or setActivity runs.
   */
  private Activity act_;
  /**
   * Starts at UPDATE_NOCHECK, so IsCheckUPdate returns false until the update check or its dialog
   * stores a new value; being public and static, other code can also read or write it directly.
   */
  public static int CheckUpDateType = UPDATE_NOCHECK;
  
  /**
   * On the first call it creates the instance and, in the same step, caches the callback manager
   * and the three config singletons in static fields; later calls just return the cached instance.
   */
  public static SyvaVexPlatformManager getInstance()
  {
    if (_instance == null)
    {
      // The static config references are filled only here, and attachBaseContext and init read
      // _loginSdk and _paySdk through them.
      _instance = new SyvaVexPlatformManager();
      _callBackListenerManager = CallBackListenerManager.getInstance();
      _platformConfig = PlatformConfig.getInstance();
      _loginSdk = LoginSdk.getInstance();
      _paySdk = PaySdk.getInstance();
    }
    return _instance;
  }
  
  /**
   * Stores the Activity before calling PlatformInitModule.init, so later UI-thread posts have a
   * target; the module receives the application context, not the Activity, with the flag false.
   */
  public void initPlatformModule(Activity activity)
  {
    SyvaVexLog.d(sLogTag, "initPlatformModule: context是activity 调用setActivity");
    setActivity(activity);
    
    SyvaVexLog.d(sLogTag, "initPlatformModule: 调用PlatformInitModule.init()");
    PlatformInitModule.init(activity.getApplicationContext(), false);
  }
  
  /**
   * Variant for an Application: it passes the flag true and sets no Activity, so setActivity must
   * still run before any method that posts to the UI thread.
   */
  public void initPlatformModuleInApplication(Context ctx)
  {
    SyvaVexLog.d(sLogTag, "initPlatformModuleInApplication: 调用PlatformInitModule.init()");
    PlatformInitModule.init(ctx, true);
  }
  
  /**
   * Loads the login plugin early, from the Application's attachBaseContext, so applicationOnCreate
   * can forward to it; init loads it again later with the same code.
   */
  public void attachBaseContext(Context base)
  {
    SyvaVexLog.d(sLogTag, "attachBaseContext");
    // Cleared first, so any failure below leaves no plugin from an earlier load behind.
    loginSdkManager = null;
    SyvaVexLog.d(sLogTag, "attachBaseContext: 开始实例化loginSdkManager");
    try
    {
      SyvaVexLog.d(sLogTag, "attachBaseContext: loginSdkManager jarName=" + _loginSdk.getData(SyvaVexPublicVariables.JAR_NAME, ""));
      // A null or empty LoginSdk map skips the reflective lookup and leaves the plugin null.
      if ((_loginSdk.getMap() != null) && (!_loginSdk.getMap().isEmpty()))
      {
        // The named class must expose a public static no-argument getInstance that returns a
        // SyvaVexPlatformTemplate; for a static method Method.invoke ignores the receiver, so
        // passing pluginClass has no effect on the result.
        Class<?> pluginClass = Class.forName(_loginSdk.getData(SyvaVexPublicVariables.JAR_NAME, ""));
        loginSdkManager = (SyvaVexPlatformTemplate)pluginClass.getMethod("getInstance").invoke(pluginClass);
        SyvaVexLog.d(sLogTag, "attachBaseContext: loginSdkManager success");
      }
      else
      {
        SyvaVexLog.d(sLogTag, "attachBaseContext: loginSdkManager failed, _loginSdk is empty");
      }
    }
    catch (ClassNotFoundException e)
    {
      // Each reflective failure is only logged and printed, leaving loginSdkManager null so that
      // later calls take their null branch.
      SyvaVexLog.d(sLogTag, "attachBaseContext: loginSdkManager ClassNotFoundException,ignore it,catched");
      e.printStackTrace();
    }
    catch (NoSuchMethodException e)
    {
      SyvaVexLog.d(sLogTag, "attachBaseContext: loginSdkManager.getInstance() ClassNotFoundException,ignore it,catched");
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      SyvaVexLog.d(sLogTag, "attachBaseContext: IllegalArgumentException,ignore it,catched");
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      SyvaVexLog.d(sLogTag, "attachBaseContext: IllegalAccessException,ignore it,catched");
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      SyvaVexLog.d(sLogTag, "attachBaseContext: InvocationTargetException,ignore it,catched");
      e.printStackTrace();
    }
    SyvaVexLog.d(sLogTag, "attachBaseContext: call loginSdkManager init");
    try
    {
      // Forwarding is skipped when no plugin was loaded, so the Application still starts.
      if (loginSdkManager == null) {
        SyvaVexLog.d(sLogTag, "attachBaseContext: call loginSdkManager=null  can not  init");
      } else {
        loginSdkManager.attachBaseContext(base);
        SyvaVexLog.d(sLogTag, "attachBaseContext: call loginSdkManager init end");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "attachBaseContext: 平台模块初始化崩溃了。。。");
      e.printStackTrace();
    }
    catch (AbstractMethodError e)
    {
      // AbstractMethodError is an Error rather than an Exception, so it needs its own catch; the
      // runtime throws it when the plugin class has no implementation of the called template
      // method.
      SyvaVexLog.d(sLogTag, "attachBaseContext: 平台模块初始化崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
      e.printStackTrace();
    }
  }
  
  /**
   * Relies on attachBaseContext having loaded the plugin already; if it did not, or loading
   * failed, the call is only logged.
   */
  public void applicationOnCreate(Context base)
  {
    SyvaVexLog.d(sLogTag, "applicationOnCreate");
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "applicationOnCreate: 开始调用底层sdk");
        loginSdkManager.applicationOnCreate(base);
      }
      else
      {
        SyvaVexLog.d(sLogTag, "applicationOnCreate: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "applicationOnCreate: 调用崩溃了。。。");
      e.printStackTrace();
    }
    catch (AbstractMethodError e)
    {
      SyvaVexLog.d(sLogTag, "applicationOnCreate: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
      e.printStackTrace();
    }
  }
  
  /**
   * Reloads both plugins and decides the platform init result; the login plugin is resolved with
   * the same steps as in attachBaseContext and replaces whatever that step stored.
   */
  public void init(Activity act)
  {
    SyvaVexLog.d(sLogTag, "init");
    loginSdkManager = null;
    SyvaVexLog.d(sLogTag, "init: 开始实例化loginSdkManager");
    try
    {
      SyvaVexLog.d(sLogTag, "init: loginSdkManager jarName=" + _loginSdk.getData(SyvaVexPublicVariables.JAR_NAME, ""));
      if ((_loginSdk.getMap() != null) && (!_loginSdk.getMap().isEmpty()))
      {
        Class<?> pluginClass = Class.forName(_loginSdk.getData(SyvaVexPublicVariables.JAR_NAME, ""));
        loginSdkManager = (SyvaVexPlatformTemplate)pluginClass.getMethod("getInstance").invoke(pluginClass);
        SyvaVexLog.d(sLogTag, "init: loginSdkManager success");
      }
      else
      {
        SyvaVexLog.d(sLogTag, "init: loginSdkManager failed, _loginSdk is empty");
      }
    }
    catch (ClassNotFoundException e)
    {
      SyvaVexLog.d(sLogTag, "init: loginSdkManager ClassNotFoundException,ignore it,catched");
      e.printStackTrace();
    }
    catch (NoSuchMethodException e)
    {
      SyvaVexLog.d(sLogTag, "init: loginSdkManager.getInstance() ClassNotFoundException,ignore it,catched");
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      SyvaVexLog.d(sLogTag, "init: IllegalArgumentException,ignore it,catched");
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      SyvaVexLog.d(sLogTag, "init: IllegalAccessException,ignore it,catched");
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      SyvaVexLog.d(sLogTag, "init: InvocationTargetException,ignore it,catched");
      e.printStackTrace();
    }
    // An empty PaySdk map is only logged; the load below still runs with whatever JAR_NAME yields,
    // and a failed class lookup is then caught and logged.
    if ((_paySdk.getMap() == null) || (_paySdk.getMap().isEmpty())) {
      SyvaVexLog.d(sLogTag, "init paySdkManager failed, _paySdk is empty");
    }
    SyvaVexLog.d(sLogTag, "init: 开始实例化paySdkManager");
    // Declared outside the try so every catch can log which class name failed.
    String payClassName = "";
    try
    {
      payClassName = _paySdk.getData(SyvaVexPublicVariables.JAR_NAME, "");
      Class<?> pluginClass = Class.forName(payClassName);
      // The class must offer the same static getInstance contract as the login plugin.
      paySdkManager = (SyvaVexPlatformTemplate)pluginClass.getMethod("getInstance").invoke(pluginClass);
      SyvaVexLog.d(sLogTag, "init: paySdkManager success once,sdkid=" + payClassName);
    }
    catch (ClassNotFoundException e)
    {
      SyvaVexLog.d(sLogTag, "init: paySdkManager failed,sdkid=" + payClassName);
      e.printStackTrace();
    }
    catch (NoSuchMethodException e)
    {
      SyvaVexLog.d(sLogTag, "init: paySdkManager failed,sdkid=" + payClassName);
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      SyvaVexLog.d(sLogTag, "init: IllegalArgumentException paySdkManager failed ,sdkid=" + payClassName);
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      SyvaVexLog.d(sLogTag, "init: IllegalAccessException paySdkManager failed,sdkid=" + payClassName);
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      SyvaVexLog.d(sLogTag, "init: InvocationTargetException paySdkManager failed,sdkid=" + payClassName);
      e.printStackTrace();
    }
    SyvaVexLog.d(sLogTag, "init: 实例化paySdkManager结束");
    
    SyvaVexLog.d(sLogTag, "init: call loginSdkManager init");
    try
    {
      // The result depends on both plugins: no login and no pay plugin reports
      // ERROR_PLATFORM_INIT_FAILED, no login plugin but a pay plugin still reports SUCCESS, and
      // with a login plugin its own init runs and this method sends no result itself.
      if (loginSdkManager == null)
      {
        SyvaVexLog.d(sLogTag, "init: call loginSdkManager=null  can not  init");
        if (paySdkManager == null)
        {
          SyvaVexLog.d(sLogTag, "init: call loginSdkManager=null  paySdkManager isempty, init Failed");
          _callBackListenerManager.callPlatformInitResult("登录支付模块初始化都失败，应该是初始化失败了", ErrorCode.ERROR_PLATFORM_INIT_FAILED);
        }
        else
        {
          SyvaVexLog.d(sLogTag, "init: call loginSdkManager=null  paySdkManager is not empty, init SUCCESS");
          _callBackListenerManager.callPlatformInitResult("登录模块初始化失败,但充值成功了，算成功", ErrorCode.SUCCESS);
        }
      }
      else
      {
        // Called directly on the caller's thread, not posted, and with the Activity passed in
        // rather than act_.
        loginSdkManager.init(act);
        SyvaVexLog.d(sLogTag, "init: call loginSdkManager init end");
      }
    }
    catch (Exception e)
    {
      // A crash inside the plugin's init is logged and sent as the PlatformInitCallBack stat
      // event; no init result callback is sent from this path.
      SyvaVexLog.d(sLogTag, "init: 平台模块初始化崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:PlatformInitCallBack", map);
    }
  }
  
  public void checkVersion()
  {
    // Only logs; no version check runs through this method.
    SyvaVexLog.d(sLogTag, "checkVersion,该接口不对外开放 无视");
  }
  
  /**
   * Answers synchronously from the login plugin; returns false when no plugin is loaded or the
   * call throws.
   */
  public boolean hasFastLogin()
  {
    SyvaVexLog.d(sLogTag, "hasFastLogin");
    boolean bRet = false;
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "hasFastLogin: 开始调用底层sdk");
        bRet = loginSdkManager.hasFastLogin();
      }
      else
      {
        SyvaVexLog.d(sLogTag, "hasFastLogin: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "hasFastLogin: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:HasFastLogin", map);
      e.printStackTrace();
    }
    return bRet;
  }
  
  /**
   * Posts the plugin's login to the UI thread. Without a plugin it reports LOGIN_SDK_INIT_FAILED
   * through the login result callback at once, so the game still receives a login answer.
   */
  public void login(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "login");
    try
    {
      if (loginSdkManager != null)
      {
        // act_ must already be set by setActivity. If this runs on the UI thread, runOnUiThread
        // executes the task at once; otherwise the task is queued and runs after login has
        // returned.
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "login: 开始调用底层sdk");
            try
            {
              loginSdkManager.login(data);
            }
            catch (Exception e)
            {
              // An exception from the posted task is thrown after the outer try has ended when the
              // task is queued, so the task catches it itself.
              reportCrash("login", "SyvaVexError:Login", e);
            }
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "login: call loginSdkManager=null  can not do this interface");
        CallBackListenerManager.getInstance().callLoginResult("登录模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
      }
    }
    catch (Exception e)
    {
      // Covers failures while checking or posting, such as act_ still being null.
      reportCrash("login", "SyvaVexError:Login", e);
    }
  }
  
  /**
   * Logs and reports an exception thrown by a login call, both around the posting to the UI thread
   * and inside the posted task.
   */
  private static void reportCrash(String name, String event, Exception e)
  {
    SyvaVexLog.d(sLogTag, name + ": 调用崩溃了。。。");
    e.printStackTrace();
    // The message of some exceptions is null; it is stored as is, with the stack text beside it.
    Map<String, String> map = new HashMap<String, String>();
    map.put(StatName.STAT_EVENT_DESC, e.getMessage());
    map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
    SyvaVexStatLog.errorLog(event, map);
  }
  
  /**
   * Same dispatch as login, forwarding to the plugin's loginMode2; a missing plugin also yields
   * LOGIN_SDK_INIT_FAILED on the login result callback.
   */
  public void loginMode2(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "loginMode2");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "loginMode2: 开始调用底层sdk");
            try
            {
              loginSdkManager.loginMode2(data);
            }
            catch (Exception e)
            {
              reportCrash("loginMode2", "SyvaVexError:LoginMode2", e);
            }
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "loginMode2: call loginSdkManager=null can not do this interface");
        CallBackListenerManager.getInstance().callLoginResult("登录模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
      }
    }
    catch (Exception e)
    {
      reportCrash("loginMode2", "SyvaVexError:LoginMode2", e);
    }
  }
  
  /**
   * Same dispatch as login, forwarding to the plugin's fastLogin and reporting crashes as the
   * FastLogin event.
   */
  public void fastLogin(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "fastLogin");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "fastLogin: 开始调用底层sdk");
            try
            {
              loginSdkManager.fastLogin(data);
            }
            catch (Exception e)
            {
              reportCrash("fastLogin", "SyvaVexError:FastLogin", e);
            }
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "fastLogin: call loginSdkManager=null  can not do this interface");
        CallBackListenerManager.getInstance().callLoginResult("登录模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
      }
    }
    catch (Exception e)
    {
      reportCrash("fastLogin", "SyvaVexError:FastLogin", e);
    }
  }
  
  /**
   * Same dispatch as login, forwarding to the plugin's fastLoginMode2 and reporting crashes as the
   * FastLoginMode2 event.
   */
  public void fastLoginMode2(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "fastLoginMode2");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "fastLoginMode2: 开始调用底层sdk");
            try
            {
              loginSdkManager.fastLoginMode2(data);
            }
            catch (Exception e)
            {
              reportCrash("fastLoginMode2", "SyvaVexError:FastLoginMode2", e);
            }
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "fastLoginMode2: call loginSdkManager=null  can not do this interface");
        CallBackListenerManager.getInstance().callLoginResult("登录模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
      }
    }
    catch (Exception e)
    {
      reportCrash("fastLoginMode2", "SyvaVexError:FastLoginMode2", e);
    }
  }
  
  /**
   * Returns the plugin's logout type, or CodeType.LOGOUT_WITH_NO_TYPE when no plugin is loaded,
   * the call throws, or the plugin lacks the method.
   */
  public int getLogoutType()
  {
    SyvaVexLog.d(sLogTag, "getLogoutType");
    int logoutType = CodeType.LOGOUT_WITH_NO_TYPE;
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "getLogoutType: 开始调用底层sdk");
        logoutType = loginSdkManager.getLogoutType();
      }
      else
      {
        SyvaVexLog.d(sLogTag, "getLogoutType: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "getLogoutType: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:GetLogoutType", map);
    }
    catch (AbstractMethodError e)
    {
      // The plugin may lack getLogoutType; the Error is logged and the default type returned.
      SyvaVexLog.d(sLogTag, "getLogoutType: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
      e.printStackTrace();
    }
    return logoutType;
  }
  
  /**
   * The outer try covers the null check and the post; the plugin's logout runs inside the task,
   * which has no try of its own. Without a plugin the logout callback receives
   * LOGIN_SDK_INIT_FAILED.
   */
  public void logout(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "logout");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "logout: 开始调用底层sdk");
            loginSdkManager.logout(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "logout: call loginSdkManager=null  can not do this interface");
        CallBackListenerManager.getInstance().callLogoutResult("登录模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "logout: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:Logout", map);
    }
  }
  
  /**
   * Uses the payment plugin, not the login one. With no payment plugin the pay callback receives
   * ERROR_PAY_INIT_FAILED with an empty message; otherwise the plugin's pay is posted, and an
   * exception it throws is reported as the OpenPay event.
   */
  public void pay(final SyvaVexPayInfo payInfo, final GameData gameData)
  {
    SyvaVexLog.d(sLogTag, "pay begin");
    if (paySdkManager != null)
    {
      SyvaVexLog.d(sLogTag, "1个充值");
      // There is no try around this post, so act_ must be set before pay is called.
      this.act_.runOnUiThread(new Runnable()
      {
        public void run()
        {
          try
          {
            paySdkManager.pay(payInfo, gameData);
          }
          catch (Exception e)
          {
            SyvaVexLog.d(sLogTag, "pay: 调用崩溃了。。。");
            e.printStackTrace();
            Map<String, String> map = new HashMap<String, String>();
            map.put(StatName.STAT_EVENT_DESC, e.getMessage());
            map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
            SyvaVexStatLog.errorLog("SyvaVexError:OpenPay", map);
          }
        }
      });
    }
    else
    {
      SyvaVexLog.d(sLogTag, "this.paySdkManager充值类为空,估计哪里出问题了？");
      CallBackListenerManager.getInstance().callPayResult("", ErrorCode.ERROR_PAY_INIT_FAILED);
    }
  }
  
  /**
   * Synchronous query; returns false when no plugin is loaded or the plugin throws.
   */
  public boolean hasForum()
  {
    SyvaVexLog.d(sLogTag, "hasForum");
    boolean bRet = false;
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "hasForum: 开始调用底层sdk");
        bRet = loginSdkManager.hasForum();
      }
      else
      {
        SyvaVexLog.d(sLogTag, "hasForum: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "hasForum: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:HasForum", map);
    }
    return bRet;
  }
  
  /**
   * Posted like the other UI calls; with no plugin the call is only logged and, unlike login or
   * exit, no callback is sent.
   */
  public void openForum(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "openForum");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "openForum: 开始调用底层sdk");
            loginSdkManager.openForum(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "openForum: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "openForum: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:OpenForum", map);
    }
  }
  
  /**
   * Synchronous query; returns false when no plugin is loaded or the plugin throws.
   */
  public boolean hasPlatformCenter()
  {
    SyvaVexLog.d(sLogTag, "hasPlatformCenter");
    boolean bRet = false;
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "hasPlatformCenter: 开始调用底层sdk");
        bRet = loginSdkManager.hasPlatformCenter();
      }
      else
      {
        SyvaVexLog.d(sLogTag, "hasPlatformCenter: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "hasPlatformCenter: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:HasPlatformCenter", map);
    }
    return bRet;
  }
  
  /**
   * Posted to the UI thread; without a plugin it is only logged and nothing is called back.
   */
  public void enterPlatformCenter(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "enterPlatformCenter");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "enterPlatformCenter: 开始调用底层sdk");
            loginSdkManager.enterPlatformCenter(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "enterPlatformCenter: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "enterPlatformCenter: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:EnterPlatformCenter", map);
    }
  }
  
  /**
   * Synchronous query; returns false when no plugin is loaded or the plugin throws.
   */
  public boolean hasCustomerService()
  {
    SyvaVexLog.d(sLogTag, "hasCustomerService");
    boolean bRet = false;
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "hasCustomerService: 开始调用底层sdk");
        bRet = loginSdkManager.hasCustomerService();
      }
      else
      {
        SyvaVexLog.d(sLogTag, "hasCustomerService: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "hasCustomerService: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:HasCustomerService", map);
    }
    return bRet;
  }
  
  /**
   * Posted to the UI thread; without a plugin it is only logged and nothing is called back.
   */
  public void enterCustomerService(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "enterCustomerService");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "enterCustomerService: 开始调用底层sdk");
            loginSdkManager.enterCustomerService(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "enterCustomerService: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "enterCustomerService: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:EnterCustomerService", map);
    }
  }
  
  /**
   * Synchronous query; returns false when no plugin is loaded or the plugin throws.
   */
  public boolean hasFloatWindow()
  {
    SyvaVexLog.d(sLogTag, "hasFloatWindow");
    boolean bRet = false;
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "hasFloatWindow: 开始调用底层sdk");
        bRet = loginSdkManager.hasFloatWindow();
      }
      else
      {
        SyvaVexLog.d(sLogTag, "hasFloatWindow: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "hasFloatWindow: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:HasFloatWindow", map);
    }
    return bRet;
  }
  
  /**
   * x and y are final so the posted task can pass them to the plugin unchanged.
   */
  public void openFloatWindow(final int x, final int y, final GameData data)
  {
    SyvaVexLog.d(sLogTag, "openFloatWindow");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "openFloatWindow: 开始调用底层sdk");
            loginSdkManager.openFloatWindow(x, y, data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "openFloatWindow: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "openFloatWindow: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:OpenFloatWindow", map);
    }
  }
  
  /**
   * Posted to the UI thread; without a plugin it is only logged.
   */
  public void closeFloatWindow()
  {
    SyvaVexLog.d(sLogTag, "closeFloatWindow");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "closeFloatWindow: 开始调用底层sdk");
            loginSdkManager.closeFloatWindow();
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "closeFloatWindow: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "closeFloatWindow: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:CloseFloatWindow", map);
    }
  }
  
  /**
   * Without a plugin the exit result callback receives LOGIN_SDK_INIT_FAILED, so the game still
   * gets an exit answer.
   */
  public void exit(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "exit");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "exit: 开始调用底层sdk");
            loginSdkManager.exit(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "exit: call loginSdkManager=null  can not do this interface");
        CallBackListenerManager.getInstance().callExitGameResult("登录模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "exit: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:ExitGame", map);
    }
  }
  
  public void onDestroy()
  {
    // Forwards only once SyvaVexUserInfo reports isbInit; before that the call is dropped without
    // logging.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onDestroy");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onDestroy: 开始调用底层sdk");
              loginSdkManager.onDestroy();
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onDestroy: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onDestroy: 调用崩溃了。。。");
        e.printStackTrace();
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:OnDestroy", map);
      }
    }
  }
  
  /**
   * Stores the Activity used by every UI-thread post, the update check and the update dialog, and
   * hands the same Activity to PlatformInitModule.
   */
  public void setActivity(Activity activity)
  {
    SyvaVexLog.d(sLogTag, "setActivity");
    this.act_ = activity;
    
    SyvaVexLog.d(sLogTag, "setActivity: PlatformInitModule.setActivity");
    PlatformInitModule.setActivity(activity);
  }
  
  /**
   * Not gated by isbInit, unlike the pause, resume, start and stop forwards.
   */
  public void onEnterGame(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "onEnterGame");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "onEnterGame: 开始调用底层sdk");
            loginSdkManager.onEnterGame(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "onEnterGame: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "onEnterGame: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:EnterGame", map);
      e.printStackTrace();
    }
  }
  
  /**
   * Posted to the UI thread like onEnterGame; without a plugin it is only logged.
   */
  public void onCreatRole(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "onCreatRole");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "onCreatRole: 开始调用底层sdk");
            loginSdkManager.onCreatRole(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "onCreatRole: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "onCreatRole: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:CreateRole", map);
      e.printStackTrace();
    }
  }
  
  public void onPauseGame(final GameData data)
  {
    // Dropped entirely until SyvaVexUserInfo reports isbInit.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onPauseGame");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onPauseGame: 开始调用底层sdk");
              loginSdkManager.onPauseGame(data);
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onPauseGame: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onPauseGame: 调用崩溃了。。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:PauseGame", map);
        e.printStackTrace();
      }
    }
  }
  
  public void onResumeGame(final GameData data)
  {
    // Dropped entirely until SyvaVexUserInfo reports isbInit.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onResumeGame");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onResumeGame: 开始调用底层sdk");
              loginSdkManager.onResumeGame(data);
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onResumeGame: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onResumeGame: 调用崩溃了。。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:ResumeGame", map);
        e.printStackTrace();
      }
    }
  }
  
  public void onStopGame(final GameData data)
  {
    // Dropped entirely until SyvaVexUserInfo reports isbInit.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onStopGame");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onStopGame: 开始调用底层sdk");
              loginSdkManager.onStopGame(data);
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onStopGame: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onStopGame: 调用崩溃了。。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:StopGame", map);
        e.printStackTrace();
      }
      catch (AbstractMethodError e)
      {
        // This catch sees the Error only when runOnUiThread runs the task at once on the UI
        // thread; a queued task calls the plugin after this try has ended.
        SyvaVexLog.d(sLogTag, "onStopGame: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口,无视这里的错误");
        e.printStackTrace();
      }
    }
  }
  
  public void onStartGame(final GameData data)
  {
    // Dropped entirely until SyvaVexUserInfo reports isbInit; AbstractMethodError is handled as in
    // onStopGame.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onStartGame");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onStartGame: 开始调用底层sdk");
              loginSdkManager.onStartGame(data);
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onStartGame: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onStartGame: 调用崩溃了。。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:StartGame", map);
        e.printStackTrace();
      }
      catch (AbstractMethodError e)
      {
        SyvaVexLog.d(sLogTag, "onStartGame: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口,无视这里的错误");
        e.printStackTrace();
      }
    }
  }
  
  public void onSaveInstanceState(final Bundle outState)
  {
    // Dropped until isbInit; when called on the UI thread the task runs at once, so the plugin
    // writes to outState before this method returns.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onSaveInstanceState");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onSaveInstanceState: 开始调用底层sdk");
              loginSdkManager.onSaveInstanceState(outState);
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onSaveInstanceState: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onSaveInstanceState: 调用崩溃了。。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:OnSaveInstanceState", map);
        e.printStackTrace();
      }
      catch (AbstractMethodError e)
      {
        SyvaVexLog.d(sLogTag, "onSaveInstanceState: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口,无视这里的错误");
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Not gated by isbInit, so configuration changes reach the plugin even before SyvaVexUserInfo
   * reports init.
   */
  public void onConfigurationChanged(final Configuration newConfig)
  {
    SyvaVexLog.d(sLogTag, "onConfigurationChanged");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "onConfigurationChanged: 开始调用底层sdk");
            loginSdkManager.onConfigurationChanged(newConfig);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "onConfigurationChanged: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "onConfigurationChanged: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:OnConfigurationChanged", map);
      e.printStackTrace();
    }
    catch (AbstractMethodError e)
    {
      SyvaVexLog.d(sLogTag, "onConfigurationChanged: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口,无视这里的错误");
      e.printStackTrace();
    }
  }
  
  public void onNewIntent(final Intent intent)
  {
    // Dropped entirely until SyvaVexUserInfo reports isbInit.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onNewIntent");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onNewIntent: 开始调用底层sdk");
              loginSdkManager.onNewIntent(intent);
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onNewIntent: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onNewIntent: 调用崩溃了。。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:onNewIntent", map);
        e.printStackTrace();
      }
      catch (AbstractMethodError e)
      {
        SyvaVexLog.d(sLogTag, "onNewIntent: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口,无视这里的错误");
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Posted to the UI thread; without a plugin it is only logged.
   */
  public void onLevelUp(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "onLevelUp");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "onLevelUp: 开始调用底层sdk");
            loginSdkManager.onLevelUp(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "onLevelUp: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "onLevelUp: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:LevelUp", map);
      e.printStackTrace();
    }
  }
  
  /**
   * Posted to the UI thread; without a plugin it is only logged and, unlike exit, no callback is
   * sent.
   */
  public void onExitGame(final GameData data)
  {
    SyvaVexLog.d(sLogTag, "onExitGame");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "onExitGame: 开始调用底层sdk");
            loginSdkManager.onExitGame(data);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "onExitGame: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "onExitGame: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:ExitGame", map);
      e.printStackTrace();
    }
  }
  
  /**
   * Returns null until setActivity has run.
   */
  public Activity getActivity()
  {
    return this.act_;
  }
  
  /**
   * Returns the plugin's answer as a Boolean, or Boolean.FALSE when no plugin is loaded or it
   * throws.
   */
  public Boolean isGuest()
  {
    SyvaVexLog.d(sLogTag, "isGuest");
    Boolean bRet = Boolean.FALSE;
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "isGuest: 开始调用底层sdk");
        bRet = loginSdkManager.isGuest();
      }
      else
      {
        SyvaVexLog.d(sLogTag, "isGuest: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "isGuest: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:IsGuest", map);
    }
    return bRet;
  }
  
  /**
   * Without a plugin the upgrade result callback receives LOGIN_SDK_INIT_FAILED.
   */
  public void upGradeGuest()
  {
    SyvaVexLog.d(sLogTag, "upGradeGuest");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "upGradeGuest: 开始调用底层sdk");
            loginSdkManager.upGradeGuest();
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "upGradeGuest: call loginSdkManager=null  can not do this interface");
        CallBackListenerManager.getInstance().callUpGradeGuestResult("登录模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "upGradeGuest: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:UpGradeGuest", map);
    }
  }
  
  /**
   * All four arguments are final so the posted task forwards them unchanged.
   */
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data, final GameData gameData)
  {
    SyvaVexLog.d(sLogTag, "onActivityResult");
    try
    {
      if (loginSdkManager != null)
      {
        this.act_.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "onActivityResult: 开始调用底层sdk");
            loginSdkManager.onActivityResult(requestCode, resultCode, data, gameData);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "onActivityResult: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "onActivityResult: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:OnActivityResult", map);
      e.printStackTrace();
    }
  }
  
  /**
   * Builds signed request parameters and, unless LoginSdk's CHECKUPDATE entry is "0", asks the
   * update endpoint whether a whole-package update exists; the answer arrives asynchronously and
   * either sets CheckUpDateType or opens the update dialog. act_ must be set.
   */
  public void CheckSyvaVexPackUpdate()
  {
    SyvaVexLog.d(sLogTag, "CheckSyvaVexPackUpdate: 开始拼接http参数");
    
    String psdk_game_id = AppConfig.getInstance().getData("psdk_appid", "");
    LoginSdk.getInstance().getData("account_system_id", "");
    
    // A TreeMap keeps keys sorted, which fixes the order of the pairs in the signature source
    // below.
    Map<String, String> maps = new TreeMap<String, String>();
    String versionCode = "";
    String versionName = "";
    PackageManager pm = this.act_.getPackageManager();
    try
    {
      // If the package lookup fails, versionCode and versionName stay empty strings.
      PackageInfo pi = pm.getPackageInfo(this.act_.getPackageName(), 0);
      versionCode = String.valueOf(pi.versionCode);
      
      versionName = pi.versionName;
    }
    catch (PackageManager.NameNotFoundException e1)
    {
      e1.printStackTrace();
    }
    maps.put("psdk_game_id", psdk_game_id);
    maps.put("versionCode", versionCode);
    maps.put("versionName", versionName);
    maps.put("channel_id", SyvaVexManager.getInstance().getChannelId());
    
    String encryptedInfo = null;
    try
    {
      // The JSON from SendUpdateInfo is encrypted with SyvaVexPlatformCode.PUBLIC_KEY; if
      // encryption throws, encryptedInfo stays null, and the concatenation below then renders that
      // pair as data=null.
      encryptedInfo = RSAUtil.encryptByPublicKeyFormString(SendUpdateInfo(), SyvaVexPlatformCode.PUBLIC_KEY);
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
    }
    maps.put("data", encryptedInfo);
    
    // sign = MD5 of "key=value" pairs joined by '&' in key order
    String signSource = "";
    
    // Sorted, the five keys run channel_id, data, psdk_game_id, versionCode, versionName, because
    // 'C' sorts before 'N'; channel 5, data Qx9, game 100 and version 12 named 1.2 give
    // channel_id=5&data=Qx9&psdk_game_id=100&versionCode=12&versionName=1.2.
    for (Map.Entry<String, String> entry : maps.entrySet())
    {
      String pair = entry.getKey() + "=" + entry.getValue();
      // The first pair starts the string and every later one is prefixed with &, so there is no
      // leading or trailing separator.
      if (signSource.equals("")) {
        signSource = pair;
      } else {
        signSource = signSource + "&" + pair;
      }
    }
    // sign is added after the loop, so it is sent with the request but is not part of the string
    // it signs.
    maps.put("sign", StringUtil.MD5(signSource));
    
    SyvaVexLog.d(sLogTag, "CheckSyvaVexPackUpdate: 拼接http参数结束，开始http请求");
    // A value of "0", which is also the default passed here, skips the request and sets NOTHING
    // right away; any other value sends it.
    String checkupdate = LoginSdk.getInstance().getData(SyvaVexPublicVariables.CHECKUPDATE, "0");
    if (checkupdate.equals("0")) {
      CheckUpDateType = UPDATE_NOTHING;
    } else {
      // A GET to CHECK_PROXYSDKPACK_UPDATE; until its callback runs, CheckUpDateType keeps its
      // previous value, which is UPDATE_NOCHECK on first use.
      new SyvaVexHttpApi().send(SyvaVexHttpApi.SyvaVexHttpMethod.GET, SyvaVexPlatformCode.CHECK_PROXYSDKPACK_UPDATE, maps, new IHttpRequestJsonCallBack()
      {
        public void callBack(JSONObject obj)
        {
          SyvaVexLog.d(sLogTag, "SyvaVex check Update: http回调");
          try
          {
            SyvaVexLog.d(sLogTag, "SyvaVex check Update:");
            int ret = obj.getInt("status");
            String url = obj.getString("url");
            // An empty url with a nonzero status counts as no update. Status 0 skips this branch
            // and reaches case 0 in the switch, with the same result.
            if ((url.length() == 0) && (ret != 0))
            {
              SyvaVexLog.d(sLogTag, "SyvaVex check Faile url is null!");
              CheckUpDateType = UPDATE_NOTHING;
            }
            else
            {
              // Status 1 offers an optional download and 2 a forced one, and CheckUpDateType is
              // set only when the player answers the dialog; any other status with a non-empty url
              // matches no case and leaves CheckUpDateType unchanged.
              switch (ret)
              {
              case 1: 
                dowloadFile(url, false);
                break;
              case 2: 
                dowloadFile(url, true);
                break;
              case 0: 
                CheckUpDateType = UPDATE_NOTHING;
                break;
              }
            }
          }
          catch (JSONException e)
          {
            // A missing or wrongly typed status or url field ends here and also counts as no
            // update.
            e.printStackTrace();
            CheckUpDateType = UPDATE_NOTHING;
            SyvaVexLog.d(sLogTag, "SyvaVex check Update Faile!");
          }
        }
      });
    }
  }
  
  /**
   * Shows an information dialog through ComUtil.showInfoDialog on act_, with texts chosen by
   * isForcedDownload; the first listener is paired with a fixed button label, the second with a
   * label that also depends on isForcedDownload.
   */
  public void dowloadFile(final String url, final boolean isForcedDownload)
  {
    ComUtil.showInfoDialog(this.act_, "游戏整包更新,请选择浏览器下载", isForcedDownload ? "游戏强制更新！" : "发现新版本是否更新？", 0, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Records the kind of update first, then hands the url to an ACTION_VIEW intent so the
        // system picks an app that can open it.
        CheckUpDateType = isForcedDownload ? UPDATE_FORCED : UPDATE_OPTIONAL;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        act_.startActivity(intent);
      }
    }, "现在更新", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // For a forced update, declining records FORCED and ends the process with System.exit(0);
        // for an optional one it records OPTIONAL and the game continues.
        if (isForcedDownload)
        {
          CheckUpDateType = UPDATE_FORCED;
          System.exit(0);
        }
        else
        {
          CheckUpDateType = UPDATE_OPTIONAL;
        }
      }
    }, isForcedDownload ? "关闭游戏" : "下次再说", false);
  }
  
  /**
   * Builds the JSON that CheckSyvaVexPackUpdate encrypts into the data parameter: game and account
   * system ids, the device id, SDK versions, the OS release and the package name.
   */
  private String SendUpdateInfo()
  {
    JSONObject json = new JSONObject();
    try
    {
      String psdk_game_id = AppConfig.getInstance().getData("psdk_appid", "");
      
      AppConfig.getInstance().getData("psdk_appkey", "");
      
      String account_system_id = LoginSdk.getInstance().getData("account_system_id", "");
      
      String thirdLoginVersion = SdkVersion.getInstance().getData("third_version_login_version", "");
      
      SdkVersion.getInstance().getData("third_version_pay_version", "");
      
      String pluginLoginVersion = SdkVersion.getInstance().getData("plugin_version_login_version", "");
      
      String pluginPayVersion = SdkVersion.getInstance().getData("plugin_version_pay_version", "");
      
      String frameLoginVersion = SdkVersion.getInstance().getData("frame_version_login_version", "");
      
      String framePayVersion = SdkVersion.getInstance().getData("frame_version_pay_version", "");
      
      json.put("psdk_game_id", psdk_game_id);
      json.put("account_system_id", account_system_id);
      json.put("device_id", SyvaVexManager.getInstance().getDeviceUUID());
      json.put("os", "ard");
      json.put("login_version", thirdLoginVersion);
      // plugin_version and framework_version each hold a login and a pay version combined by
      // StringUtil.spliceString with the separator "|".
      json.put("plugin_version", StringUtil.spliceString(pluginLoginVersion, pluginPayVersion, "|"));
      
      json.put("framework_version", StringUtil.spliceString(frameLoginVersion, framePayVersion, "|"));
      
      json.put("osversion", Build.VERSION.RELEASE);
      json.put("PackageName", this.act_.getPackageName());
      
      SyvaVexLog.d(sLogTag, "SendUpdateInfo : 获取JSON成功");
    }
    catch (JSONException e)
    {
      // Both catches only log, so a failure midway returns JSON holding only the fields put before
      // it.
      SyvaVexLog.d(sLogTag, "SendUpdateInfo : 获取JSONException错");
      e.printStackTrace();
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "SendUpdateInfo : 获取Exception错");
      e.printStackTrace();
    }
    return json.toString();
  }
  
  /**
   * NOTHING and OPTIONAL give true, FORCED and NOCHECK give false, and any other value keeps the
   * initial true. Before any check the value is NOCHECK, so the result is false; after an optional
   * update is declined it is OPTIONAL, so true.
   */
  public static boolean IsCheckUPdate()
  {
    boolean bRet = true;
    switch (CheckUpDateType)
    {
    case UPDATE_NOTHING: 
      bRet = true;
      break;
    case UPDATE_OPTIONAL: 
      bRet = true;
      break;
    case UPDATE_FORCED: 
      bRet = false;
      break;
    case UPDATE_NOCHECK: 
      bRet = false;
    }
    return bRet;
  }
  
  /**
   * Uses the Activity passed in, not act_, both to post and to forward, so it works before
   * setActivity has run.
   */
  public void onCreate(final Activity activity)
  {
    SyvaVexLog.d(sLogTag, "onCreate");
    try
    {
      if (loginSdkManager != null)
      {
        activity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SyvaVexLog.d(sLogTag, "onCreate: 开始调用底层sdk");
            loginSdkManager.onCreate(activity);
          }
        });
      }
      else
      {
        SyvaVexLog.d(sLogTag, "onCreate: call loginSdkManager=null  can not do this interface");
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "onCreate: 调用崩溃了。。。");
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:StopGame", map);
      e.printStackTrace();
    }
    catch (AbstractMethodError e)
    {
      SyvaVexLog.d(sLogTag, "onCreate: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口,无视这里的错误");
      e.printStackTrace();
    }
  }
  
  public void onRestartGame(final GameData data)
  {
    // Dropped entirely until SyvaVexUserInfo reports isbInit; AbstractMethodError is handled as in
    // onStopGame.
    if (SyvaVexUserInfo.getInstance().isbInit())
    {
      SyvaVexLog.d(sLogTag, "onRestartGame");
      try
      {
        if (loginSdkManager != null)
        {
          this.act_.runOnUiThread(new Runnable()
          {
            public void run()
            {
              SyvaVexLog.d(sLogTag, "onRestartGame: 开始调用底层sdk");
              loginSdkManager.onRestartGame(data);
            }
          });
        }
        else
        {
          SyvaVexLog.d(sLogTag, "onRestartGame: call loginSdkManager=null  can not do this interface");
        }
      }
      catch (Exception e)
      {
        SyvaVexLog.d(sLogTag, "onRestartGame: 调用崩溃了。。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put(StatName.STAT_EVENT_DESC, e.getMessage());
        map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
        SyvaVexStatLog.errorLog("SyvaVexError:StopGame", map);
        e.printStackTrace();
      }
      catch (AbstractMethodError e)
      {
        SyvaVexLog.d(sLogTag, "onRestartGame: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口,无视这里的错误");
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Forwards on the caller's thread; with no plugin the callback receives LOGIN_SDK_INIT_FAILED, a
   * message and null as its third argument.
   */
  public void getMSDKBalance(final IGetMSDKBalanceCallBack getMSDKBalanceCallBack)
  {
    SyvaVexLog.d(sLogTag, "getMSDKBalance");
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "getMSDKBalance: 开始调用底层sdk");
        loginSdkManager.getMSDKBalance(getMSDKBalanceCallBack);
      }
      else
      {
        SyvaVexLog.d(sLogTag, "getMSDKBalance: call loginSdkManager=null  can not do this interface");
        getMSDKBalanceCallBack.callBack(ErrorCode.LOGIN_SDK_INIT_FAILED, "登录模块初始化失败", null);
      }
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "getMSDKBalance: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:GetMSDKBalance", map);
    }
  }
  
  /**
   * Forwards a key and value to the login plugin on the caller's thread, not posted; with no
   * plugin the plugin call is skipped.
   */
  public void setData(final Activity activity, final String key, final String value)
  {
    SyvaVexLog.d(sLogTag, "setData");
    try
    {
      if (loginSdkManager != null)
      {
        SyvaVexLog.d(sLogTag, "setData: 开始调用底层sdk");
        loginSdkManager.setData(activity, key, value);
      }
      SyvaVexLog.d(sLogTag, "setData: call loginSdkManager=null  can not do this interface");
    }
    catch (Exception e)
    {
      SyvaVexLog.d(sLogTag, "setData: 调用崩溃了。。。");
      e.printStackTrace();
      Map<String, String> map = new HashMap<String, String>();
      map.put(StatName.STAT_EVENT_DESC, e.getMessage());
      map.put(StatName.STAT_EVENT_DETAIL, StringUtil.getStackMsg(e));
      SyvaVexStatLog.errorLog("SyvaVexError:SetData", map);
    }
  }
}
