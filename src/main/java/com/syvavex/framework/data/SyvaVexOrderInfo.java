/*
 * Holds the fields of an order request and exposes each through a getter. Strings start as "" and
 * amount starts as 0, so with these initial values no getter returns null. The field name
 * platfromUserId is spelled as it stands, and its getter matches.
 */
package com.syvavex.framework.data;

/**
 * 向服务器取订单号的参数(SyvaVexComImpl.getOrderId)，每个字段初始为 ""
 */
public class SyvaVexOrderInfo
{
    private String platfromUserId = "";
    private String paymentSdkId = "";
    private String roleId = "";
    /**
     * The count is kept as text, not as a number.
     */
    private String goodsCount = "";
    private String serverId = "";
    private String channelId = "";
    /**
     * The only numeric field, a float that getAmount returns as 0.0 while unchanged.
     */
    private float amount = 0;
    private String deviceId = "";
    private String productId = "";
    private String productName = "";
    private String time = "";
    private String customData = "";
    private String proxyExtendData = "";

    public String getPlatfromUserId()
    {
        return platfromUserId;
    }

    public String getPaymentSdkId()
    {
        return paymentSdkId;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public String getGoodsCount()
    {
        return goodsCount;
    }

    public String getServerId()
    {
        return serverId;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public float getAmount()
    {
        return amount;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getTime()
    {
        return time;
    }

    public String getCustomData()
    {
        return customData;
    }

    public String getProxyExtendData()
    {
        return proxyExtendData;
    }
}
