package com.syvavex.framework;

import org.json.JSONObject;

/** 类功能说明 : 请求http后结果返回 */
public interface IHttpRequestJsonCallBack {

  /** 类说明:请求http回调，回调后生成json
   * 
   * @param json 请求结果生成的json，包含失败时的status和msg */
  void callBack(JSONObject json);

}
