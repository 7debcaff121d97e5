package com.syvavex.framework;

/** 类功能说明 : 各种回调状态码 */

public class CodeType {

  /** 点击检查新版本，并先检查后流程按钮 */
  public static final int CHECK_WITH_NEW_VERSION = 100;

  /** 检查新版本，没有新版本 */
  public static final int CHECK_WITHOUT_NEW_VERSION = 101;

  /** 点击不检查新版本，但是请检查后流程按钮 */
  public static final int CHECK_WITHOUT_CHECK_VERSION = 102;


  /** 渠道SDK有退出界面，并且退出界面点击【离开】按钮 */
  public static final int HAS_EXIT_PAGE_AND_PRESS_EXIT = 103;


  /** 渠道SDK有退出界面，并且退出界面点击【取消】按钮 */
  public static final int HAS_EXIT_PAGE_AND_PRESS_CANCLE = 104;


  /** 渠道SDK没有退出界面 */
  public static final int NOT_HAS_EXIT_PAGE = 105;

  /** 点击登出，不管渠道有没有打开登录接口，或者强制要求登出时登录切换账户 */
  public static final int LOGOUT_WITH_OPEN_OR_NOT_OPEN_LOGIN = 108;

  /** 调用登出接口，调用后实际不会打开登录窗口 */
  public static final int LOGOUT_WITH_NOT_OPEN_LOGIN = 109;
  
  /** 登出时如果需要打开登录，就登录，如果不需要登录就调用默认登出接口 */
  public static final int LOGOUT_WITH_OPEN_LOGIN = 110;

  /** 登出时，调用了但是不做处理 */
  public static final int LOGOUT_WITH_NO_TYPE = 112;
  
  /** 登出时，没实现接口，实际是执行了杀进程 */
  public static final int LOGOUT_WITH_NO_IMPLEMENT = 113;

  /** 登出时，渠道没有登出弹框，就会直接登出 */
  public static final int LOGOUT_WITH_NOT_OPEN_LOGOUT_DIALOG = 114;

  /** 登出时，渠道有登出弹框，但是被取消，因此不会去执行登出的回调 */
  public static final int LOGOUT_WITH_OPEN_LOGOUT_DIALOG = 115;



};
