package com.syvavex.framework.platform;

/**
 * 获取验证回调
 *
 */
public interface IVerifyCallBack
{
    /**
     * 回调方法
     *
     * @param code    返回码
     * @param content 返回描述
     */
    void callBack(int code, String content);
}
