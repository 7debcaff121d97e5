package com.syvavex.framework.platform;

import org.json.JSONObject;

/**
 * 获取平台余额回调
 */
public interface IGetMSDKBalanceCallBack
{
    /**
     * 回调方法
     *
     * @param code    返回码
     * @param content 返回描述
     * @param data    返回数据
     */
    void callBack(int code, String content, JSONObject data);
}
