package com.syvavex.framework.platform;

/**
 * 获取订单编号回调
 *
 */
public interface IGetOrderIdCallBack
{
    /**
     * 回调方法
     *
     * @param code    返回码
     * @param content 返回描述
     * @param orderId 订单编号
     */
    void callBack(int code, String content, String orderId);
}
