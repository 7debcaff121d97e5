/*
 * Receives payment results: OnFinished reports the final code and message, and OnGetOrderIdSuccess
 * delivers the order ID once one is obtained.
 */
package com.syvavex.framework.callbacklistener;

public interface IPayCallBack
{
    /**
     * Code comes before content here, the reverse of the order used by ICallBackTemplate.
     */
    void OnFinished(int code, String content);/*
                                                          * 获取到支付单号
                                                          *
                                                          * @param code 返回码
                                                          *
                                                          * @param content 返回描述
                                                          */
    void OnGetOrderIdSuccess(int code, String content, String orderId);
}
