/*
 * Holds one purchase order as plain mutable state. The full constructor or single setters fill ten
 * order and product values. Game name, server, role and cp order id are filled only by setters.
 * Every string starts as "" and amount starts as 0, and toString joins all fields into one log
 * line.
 */
package com.syvavex.framework;

public class SyvaVexPayInfo {
	private float amount = 0;// 充值金额
	private String goodsCount = "";// 购买数量
	private String productId = "";// 商品ID
	private String productName = "";// 商品名称
	private String productDesc = "";// 商品描述
	private String pointRate = "";// 点卡比例
	private String pointName = "";// 点卡名称
	private String orderTitle = "";// 订单描述
	private String customData = "";// 自定义参数
	private String channelId = "";// 计费代码

	/**
	 * Unlike the fields above, these five are not set by the ten-argument constructor, so they
	 * keep "" unless their setters are called.
	 */
	private String GameName = ""; // 游戏名
	private String ServerId = ""; // 区Id
	private String RoleName = ""; // 角色名
	private String RoleId = "";   // 玩家角色Id
	private String cpOrderId = ""; // cp订单号
	
	/**
	 * The no-arg constructor leaves every field at its default, so a caller builds the order
	 * through the setters.
	 */
	public SyvaVexPayInfo() {
		super();
	}

	/**
	 * Nulls passed here replace the "" defaults, and toString then prints them as null; the five
	 * game and role fields keep their defaults.
	 */
	public SyvaVexPayInfo(float amount, String goodsCount, String productId,
			String productName, String productDesc, String pointRate,
			String pointName, String orderTitle, String customData,
			String channelId) {
		super();
		this.amount = amount;
		this.goodsCount = goodsCount;
		this.productId = productId;
		this.productName = productName;
		this.productDesc = productDesc;
		this.pointRate = pointRate;
		this.pointName = pointName;
		this.orderTitle = orderTitle;
		this.customData = customData;
		this.channelId = channelId;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getPointRate() {
		return pointRate;
	}

	public void setPointRate(String pointRate) {
		this.pointRate = pointRate;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getCustomData() {
		return customData;
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getGameName() {
		return GameName;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

	public String getServerId() {
		return ServerId;
	}

	public void setServerId(String serverId) {
		ServerId = serverId;
	}

	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public String getRoleId() {
		return RoleId;
	}

	public void setRoleId(String roleId) {
		RoleId = roleId;
	}
	
	
	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	@Override
	public String toString() {
		// Fields are joined in declaration order, each as a space, its label and its value; for
		// example amount 6 with goodsCount "1" starts the string as " amount:6.0 goodsCount:1",
		// since a float prints with a decimal point.
		String info = " amount:" + amount + " goodsCount:" + goodsCount
				+ " productId:" + productId + " productName:" + productName
				+ " productDesc:" + productDesc + " pointRate:" + pointRate
				+ " pointName:" + pointName + " orderTitle:" + orderTitle
				+ " customData:" + customData + " channelId:" + channelId
				+ " GameName:" + GameName
				+ " ServerId:" + ServerId
				+ " RoleName:" + RoleName
				+ " RoleId:" + RoleId
				+ " cpOrderId:" + cpOrderId;
		
		return info;
	}
}
