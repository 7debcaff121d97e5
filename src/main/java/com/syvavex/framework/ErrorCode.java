/*
 * Holds the numeric result codes carried in callback results across the framework. SUCCESS and
 * CHANGEACCOUNTSUCCESS are the only positive values, and every other code is negative. The
 * negatives are grouped by size: small values for configuration and HTTP transport, the -100s for
 * init, login, pay and logout steps, the -1000s for the ad module, the -2000s for statistics, and
 * the -12200s for version check, token, resource id, payment and exit. SyvaVexHttpApi writes
 * ERROR_HTTP, ERROR_HTTP_JSON and ERROR_NOT_INIT_HTTP into the "status" field of the JSON it hands
 * to its callbacks.
 */
package com.syvavex.framework;

/** 类功能说明 : 所有流程中后台返回数据的错误码信息 */
public class ErrorCode {

  /** 请求成功 */
  public static final int SUCCESS = 1;

  /**
   * Value 2 is a success outcome distinct from SUCCESS. A check written as status == SUCCESS does
   * not match it, so a caller that treats both as success must compare against each constant.
   */
  public static final int CHANGEACCOUNTSUCCESS = 2;

  /** -1，读取spsdk_config配置信息失败 */
  public static final int READ_SYVAVEX_PLATFORM_CONFIG_FAILED = -1;

  /** -2，http请求失败 */
  public static final int ERROR_HTTP = -2;

  /** -3，http请求成功,但是返回的数据生成json失败 */
  public static final int ERROR_HTTP_JSON = -3;

  /** -3，not init */
  public static final int ERROR_NOT_INIT_HTTP = -3;
  
  /** -103，初始化后返回的json解析失败 */
  public static final int ERROR_INIT_JSON_DATA = -103;

  /** -104，平台初始化失败 */
  public static final int ERROR_PLATFORM_INIT_FAILED = -104;

  /** -105，登陆模块初始化失败 */
  public static final int ERROR_LOGIN_INIT_FAILED = -105;

  /** -106，支付模块初始化失败 */
  public static final int ERROR_PAY_INIT_FAILED = -106;

  /** -107，调用平台的接口失败 */
  public static final int ERROR_CALL_PLATFORM_INTERFACE_FAILED = -107;

  /** -1001，广告模块初始化无参数 */
  public static final int AD_INIT_NO_CONFIG = -1001;

  /** -1002，广告管理器初始化失败 */
  public static final int AD_INIT_MANAGER_FAILED = -1002;

  /** -1003，调用广告的接口失败 */
  public static final int ERROR_CALL_AD_INTERFACE_FAILED = -1003;

  /** -2001，统计模块初始化无参数 */
  public static final int STATISTICS_INIT_NO_CONFIG = -2001;

  /** -2002,统计管理器初始化失败 */
  public static final int STATISTICS_INIT_MANAGER_FAILED = -2002;

  /** -2003，调用统计的接口失败 */
  public static final int ERROR_CALL_STATISTICS_INTERFACE_FAILED = -2003;

  /** -100，加载【登录模块】失败 */
  public static final int LOGIN_SDK_INIT_FAILED = -100;

  /** -101，加载【支付模块】失败 */
  public static final int PAY_SDK_INIT_FAILED = -101;

  /** -102，【初始化】失败 */
  public static final int INIT_FAILED = -102;

  /** -120,【登陆】失败 */
  public static final int LOGIN_FAILED = -120;

  /** -121,【登陆后验证渠道返回的信息】失败 */
  public static final int LOGIN_VERIFY_FAILED = -121;

  /** -122,【验证渠道登陆】验证后返回值解析失败 */
  public static final int LOGIN_VERIFY_RSA_FAILED = -122;

  /** -123,【验证渠道登陆】验证后返回json格式解析错误 */
  public static final int LOGIN_VERIFY_JSON_ERROR = -123;

  /** -124,玩家在登录过程时取消 */
  public static final int LOGIN_CANCEL = -124;

  /** -130,【登出】失败 */
  public static final int LOGOUT_FAILED = -130;

  /** -140,【获取订单号】验证后返回json格式解析错误 */
  public static final int GET_ORDER_ID_JSON_ERROR = -140;

  /** -141,【付费】失败 */
  public static final int PAY_FAILED = -141;

  /** -12210，版本检测失败 */
  public static final int CHECK_VERSION_FAILED = -12210;

  /** -12222，玩家渠道ID为空 */
  public static final int LOGIN_GENERATE_TOKEN = -12222;

  /** -12223，sign_key为空，请检查渠道填写的Apikey是否对应上後台保存的 渠道刷新后产生的sign_key */
  public static final int LOGIN_GENERATE_TOKEN_FAILED = -12223;

  /** -12231，登陆模块初置后进行登录，找不到channelLogin方法 */
  public static final int LOGIN_SDK_FAILED = -12231;

  /** -12232，初始化过程没有resourceId */
  public static final int INIT_QUDAO_ID_EMPTY = -12232;

  /** -12250,【支付】流程中拼接json失败 */
  public static final int PAY_JSON_FAILED = -12250;
  
  /** -12252,【支付】返回 */
  public static final int PAY_BACK = -12252;

  /** -12253,【支付】超时 */
  public static final int PAY_TIMEOUT = -12253;

  /** -12254,【支付】找不到支付接口 */
  public static final int PAY_SDK_FAILED = -12254;


  /** -12260,【退出】点击退出键时出现错误 */
  public static final int EXIT_FAILED = -12260;

};
