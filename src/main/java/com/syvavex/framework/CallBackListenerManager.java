/*
 * One lazily created instance holds one callback of each kind, each setter replacing the earlier
 * one. Each call* method first goes through dropped, which logs the result, and forwards only when
 * a callback is set. Nothing is queued, so a result that arrives before its setter runs is lost.
 * The platform init callback receives both init and check-version results. callPlatformInitResult,
 * callCheckVersionResult and callPayResult pass the code first, while the other forwards pass the
 * content first.
 */
package com.syvavex.framework;

import com.syvavex.framework.callbacklistener.IAdInitCallBack;
import com.syvavex.framework.callbacklistener.IExitCallBack;
import com.syvavex.framework.callbacklistener.ILoginCallBack;
import com.syvavex.framework.callbacklistener.ILogoutCallBack;
import com.syvavex.framework.callbacklistener.IOtherFunctionCallBack;
import com.syvavex.framework.callbacklistener.IPayCallBack;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.callbacklistener.IShowLogoCallBack;
import com.syvavex.framework.callbacklistener.IStatisticsInitCallBack;
import com.syvavex.framework.callbacklistener.IUpGradeGuestCallBack;
import com.syvavex.framework.util.SyvaVexLog;

/**
 * 保存游戏设置的各个回调，并把各模块的结果转给它们。
 * 没有设置回调时结果只写日志后丢弃。
 */
public class CallBackListenerManager {

    /**
     * Log tag for every message dropped writes.
     */
    private static String sLogTag = CallBackListenerManager.class.getSimpleName();
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static CallBackListenerManager _instance = null;

    /**
     * Shared by callPlatformInitResult and callCheckVersionResult.
     */
    private IPlatformInitCallBack mPlatformInitCallBack = null;
    private ILogoutCallBack mLogoutCallBack = null;
    private ILoginCallBack mLoginCallBack = null;
    private IPayCallBack mPayCallBack = null;
    private IExitCallBack mExitCallBack = null;
    private IUpGradeGuestCallBack mUpGradeGuestCallBack = null;
    private IShowLogoCallBack mShowLogoCallBack = null;
    private IAdInitCallBack mAdInitCallBack = null;
    private IStatisticsInitCallBack mStatisticsInitCallBack = null;
    /**
     * No setter exists for it, so other-function results are always dropped.
     */
    private IOtherFunctionCallBack mOtherFunctionCallBack = null;

    /**
     * Creates the instance on the first call; each later call returns that same object.
     */
    public static CallBackListenerManager getInstance() {
        if (_instance == null) {
            _instance = new CallBackListenerManager();
        }
        return _instance;
    }

    /**
     * Passing null clears the callback, so later results of this kind are only logged.
     */
    public void setPlatformInitCallBack(IPlatformInitCallBack callBack) {
        mPlatformInitCallBack = callBack;
    }

    public void setLogoutCallBack(ILogoutCallBack callBack) {
        mLogoutCallBack = callBack;
    }

    public void setLoginCallBack(ILoginCallBack callBack) {
        mLoginCallBack = callBack;
    }

    public void setPayCallBack(IPayCallBack callBack) {
        mPayCallBack = callBack;
    }

    public void setExitCallBack(IExitCallBack callBack) {
        mExitCallBack = callBack;
    }

    public void setUpGradeGuestCallBack(IUpGradeGuestCallBack callBack) {
        mUpGradeGuestCallBack = callBack;
    }

    public void setShowLogoCallBack(IShowLogoCallBack callBack) {
        mShowLogoCallBack = callBack;
    }

    public void setAdInitCallBack(IAdInitCallBack callBack) {
        mAdInitCallBack = callBack;
    }

    public void setStatisticsInitCallBack(IStatisticsInitCallBack callBack) {
        mStatisticsInitCallBack = callBack;
    }

    /**
     * Returns true when the caller must not forward. Example: callLoginResult("x", 1) with no
     * login callback writes the debug line "callLoginResult: code=1 content=x", then the error
     * line, and returns true, so onFinished is never reached.
     */
    private static boolean dropped(Object callBack, String name, String content, int code) {
        SyvaVexLog.d(sLogTag, name + ": code=" + code + " content=" + content);
        if (callBack == null) {
            SyvaVexLog.e(sLogTag, name + ": no callback set, result dropped");
            return true;
        }
        return false;
    }

    public void callPlatformInitResult(String content, int code) {
        if (!dropped(mPlatformInitCallBack, "callPlatformInitResult", content, code)) {
            mPlatformInitCallBack.OnInitedCallback(code, content);
        }
    }

    public void callCheckVersionResult(String content, int code, int type) {
        // The extra type goes only to OnCheckVersionCallback; the log line records content and
        // code alone.
        if (!dropped(mPlatformInitCallBack, "callCheckVersionResult", content, code)) {
            mPlatformInitCallBack.OnCheckVersionCallback(code, content, type);
        }
    }

    public void callLoginResult(String content, int code) {
        if (!dropped(mLoginCallBack, "callLoginResult", content, code)) {
            mLoginCallBack.onFinished(content, code);
        }
    }

    /**
     * The two-argument form reports CodeType.LOGOUT_WITH_NO_TYPE: logout was called, nothing done.
     */
    public void callLogoutResult(String content, int code) {
        // Delegates so that both forms share the same null check and logging.
        callLogoutResult(content, code, CodeType.LOGOUT_WITH_NO_TYPE);
    }

    public void callLogoutResult(String content, int code, int type) {
        if (!dropped(mLogoutCallBack, "callLogoutResult", content, code)) {
            mLogoutCallBack.onFinished(content, code, type);
        }
    }

    public void callPayResult(String content, int code) {
        if (!dropped(mPayCallBack, "callPayResult", content, code)) {
            // Note the order: the pay callback takes the code first and the content second.
            mPayCallBack.OnFinished(code, content);
        }
    }

    public void callExitGameResult(String content, int code) {
        if (!dropped(mExitCallBack, "callExitGameResult", content, code)) {
            mExitCallBack.onFinished(content, code);
        }
    }

    public void callUpGradeGuestResult(String content, int code) {
        if (!dropped(mUpGradeGuestCallBack, "callUpGradeGuestResult", content, code)) {
            mUpGradeGuestCallBack.onFinished(content, code);
        }
    }

    public void callShowLogoResult(String content, int code) {
        if (!dropped(mShowLogoCallBack, "callShowLogoResult", content, code)) {
            mShowLogoCallBack.onFinished(content, code);
        }
    }

    public void callAdInitResult(String content, int code) {
        if (!dropped(mAdInitCallBack, "callAdInitResult", content, code)) {
            mAdInitCallBack.onFinished(content, code);
        }
    }

    public void callStatisticsInitResult(String content, int code) {
        if (!dropped(mStatisticsInitCallBack, "callStatisticsInitResult", content, code)) {
            mStatisticsInitCallBack.onFinished(content, code);
        }
    }

    /**
     * @param content 功能名
     * @param param   功能参数
     */
    public void callOtherFunctionResult(String content, String param, int code) {
        // The param is handed over third, after content and code, and is not written to the log.
        if (!dropped(mOtherFunctionCallBack, "callOtherFunctionResult", content, code)) {
            mOtherFunctionCallBack.onFinished(content, code, param);
        }
    }
}
