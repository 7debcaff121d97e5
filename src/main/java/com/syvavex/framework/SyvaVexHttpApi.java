/*
 * Wraps HttpUtils so business modules can send an HTTP request and get the answer back as an
 * org.json.JSONObject through IHttpRequestJsonCallBack. send turns headers and parameters into
 * RequestParams via generateParams, which puts parameters in the query string for GET or in the
 * body for POST, and replaces any sign_key entry with an MD5 "sign" built by signParams. Every
 * outcome reaches the callback as JSON: the parsed response on success, or an object with "status"
 * (an ErrorCode value) and "msg" on failure. mHandler keeps the handle of the latest request, so
 * cancelHttp can cancel only the most recently sent one.
 */
package com.syvavex.framework;

import android.text.TextUtils;

import com.syvavex.framework.util.HttpUtils;
import com.syvavex.framework.util.SyvaVexLog;
import com.syvavex.framework.util.StringUtil;
import com.syvavex.framework.util.exception.HttpException;
import com.syvavex.framework.util.http.HttpHandler;
import com.syvavex.framework.util.http.RequestParams;
import com.syvavex.framework.util.http.ResponseInfo;
import com.syvavex.framework.util.http.callback.RequestCallBack;
import com.syvavex.framework.util.http.client.HttpRequest.HttpMethod;
import com.syvavex.framework.util.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/** 类功能说明 : 分发给其它业务模块的http请求封装接口 */
public class SyvaVexHttpApi {

  private static final String TAG = SyvaVexHttpApi.class.getSimpleName();
  
  /**
   * Created in the constructor with mHttpTimeOut. When it is null, send answers with an
   * ERROR_NOT_INIT_HTTP result instead of sending.
   */
  private HttpUtils mHttpUtils = null;
  
  /**
   * Every send call overwrites this handle and cancelHttp clears it, so an earlier in-flight
   * request loses its handle here.
   */
  private HttpHandler<JSONObject> mHandler = null;
  
  /**
   * Read only in the constructor, so changing it afterwards does not affect the HttpUtils already
   * built.
   */
  private int mHttpTimeOut = 10 * 1000;
  
  public SyvaVexHttpApi() {
    mHttpUtils = new HttpUtils(mHttpTimeOut);
  }
  
  /**
   * Each constant wraps the matching HttpMethod so callers do not touch the util client type;
   * toString returns the wrapped method's text.
   */
  public enum SyvaVexHttpMethod {
    GET(HttpMethod.GET), POST(HttpMethod.POST), PUT(HttpMethod.PUT), HEAD(HttpMethod.HEAD), MOVE(
        HttpMethod.MOVE), COPY(HttpMethod.COPY), DELETE(HttpMethod.DELETE), OPTIONS(
        HttpMethod.OPTIONS), TRACE(HttpMethod.TRACE), CONNECT(HttpMethod.CONNECT);

    private HttpMethod method;

    SyvaVexHttpMethod(HttpMethod method) {
      this.method = method;
    }

    @Override
    public String toString() {
      return method.toString();
    }

    public HttpMethod toHttpMethod() {
      return this.method;
    }
  }
  
  /** 类说明:发送不带请求头的http请求，回调后生成json
   * 
   * @param httpMethod 请求方式
   * @param url 请求地址
   * @param paramsMap 请求参数
   * @param callBack 请求结果回调 */
  public void send(final SyvaVexHttpMethod httpMethod, final String url,
      final Map<String, String> paramsMap, final IHttpRequestJsonCallBack callBack) {

    // A null header map makes generateParams skip header handling.
    send(httpMethod, url, null, paramsMap, callBack);

  }
  
  /** 类说明:发送http请求，回调后生成json
   * 
   * @param httpMethod 请求方式
   * @param url 请求地址
   * @param requestHeader 请求头
   * @param paramsMap 请求参数
   * @param callBack 请求结果回调 */
  public void send(final SyvaVexHttpMethod httpMethod, final String url,
      final Map<String, String> requestHeader, final Map<String, String> paramsMap,
      final IHttpRequestJsonCallBack callBack) {

    RequestParams requestParams = new RequestParams();

    // Only GET and POST get their parameters added; requests with any other method carry headers
    // alone.
    generateParams(requestParams, httpMethod, requestHeader, paramsMap);

    SyvaVexLog.d(TAG, "url=" + url + " requestParams:" + requestParams.toString());

    if (mHttpUtils != null) {

      mHandler = mHttpUtils.send(httpMethod.toHttpMethod(), url, requestParams,
          new RequestCallBack() {
            
            @Override
            public void onCancelled() {
              super.onCancelled();
            }
            
            @Override
            public void onSuccess(ResponseInfo responseInfo) {

              SyvaVexLog.d(TAG, responseInfo.result.toString());

              // A body that is not a JSON object is replaced by an object with status
              // ERROR_HTTP_JSON and a msg. The callback is still invoked after the catch.
              org.json.JSONObject json = null;
              try {
                json = new org.json.JSONObject(responseInfo.result.toString());

              } catch (JSONException e) {
                try {
                  json = new org.json.JSONObject();
                  json.put("status", ErrorCode.ERROR_HTTP_JSON);
                  json.put("msg", "http请求成功,但是返回的数据生成json失败");
                  SyvaVexLog.d(TAG, json.toString());
                } catch (JSONException ex) {
                  ex.printStackTrace();
                }
                e.printStackTrace();
              }
              if (callBack != null) {
                callBack.callBack(json);
              }
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {

              // A transport failure gives status ERROR_HTTP with the library's msg text.
              // Exceptions thrown by the callback itself are caught and printed here, not passed
              // on.
              try {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("status", ErrorCode.ERROR_HTTP);
                json.put("msg", msg);
                SyvaVexLog.d(TAG, json.toString());
                if (callBack != null) {
                  callBack.callBack(json);
                }
              } catch (JSONException e) {
                e.printStackTrace();
              } catch (Exception e) {
                e.printStackTrace();
              }

            }
          });
    } else {
      // Has the same shape as onFailure but uses status ERROR_NOT_INIT_HTTP. Here the callback
      // runs directly inside send on the caller's thread.
      try {
        org.json.JSONObject json = new org.json.JSONObject();
        json.put("status", ErrorCode.ERROR_NOT_INIT_HTTP);
        json.put("msg", "not init http");
        SyvaVexLog.d(TAG, json.toString());
        if (callBack != null) {
          callBack.callBack(json);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
     
  }
  
  /** 类说明: 提供给业务模块取消正在进行的http请求 */
  public void cancelHttp() {
    // Cancels only the request whose handler is stored. Nulling the field makes a second call do
    // nothing.
    if (mHandler != null) {
      mHandler.cancel();
      mHandler = null;
    }
  }
  
  /** 类说明: 根据请求方式不同，拼接参数；sign_key参数会被替换为签名sign
   * 
   * @param requestParams
   * @param httpMethod
   * @param requestHeader
   * @param paramsMap */
  private void generateParams(RequestParams requestParams,
      SyvaVexHttpMethod httpMethod, Map<String, String> requestHeader,
      Map<String, String> paramsMap) {

    //如果请求头不为空，则添加请求头
    if (requestHeader != null && !requestHeader.isEmpty()) {
      for (String key : requestHeader.keySet()) {
        requestParams.addHeader(key, requestHeader.get(key));
      }
    }
    
    //如果参数部分不为空，则拼接参数
    if (paramsMap != null && !paramsMap.isEmpty()) {
      //get请求
      if (httpMethod.equals(SyvaVexHttpMethod.GET)) {
        for (String key : paramsMap.keySet()) {
          // The sign_key value itself is never sent; it only feeds signParams, whose result goes
          // out under the name "sign". Example: paramsMap {uid=7, sign_key=k} sends uid=7 and
          // sign=MD5("uid=7k").
          if ("sign_key".equals(key)) {
            requestParams.addQueryStringParameter("sign",
                signParams(paramsMap));
          } else {
            requestParams.addQueryStringParameter(key, paramsMap.get(key));
          }
        }
        //post请求
      } else if (httpMethod.equals(SyvaVexHttpMethod.POST)) {
        for (String key : paramsMap.keySet()) {
          if ("sign_key".equals(key)) {
            requestParams.addBodyParameter("sign",
                signParams(paramsMap));
          } else {
            requestParams.addBodyParameter(key, paramsMap.get(key));
          }
        }
      }
    } 
    
  }
  
  /**
   * Orders entries by key with String.compareTo, which is case-sensitive code-point order, so
   * uppercase keys sort before lowercase ones.
   */
  private class MapComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
      return entry1.getKey().compareTo(entry2.getKey());
    }
  }

  /** 对参数按key排序拼接后，加上sign_key进行md5签名 */
  private String signParams(Map<String, String> params) {
    List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(
        params.entrySet());

    // Sorting makes the signature independent of the map's iteration order.
    Collections.sort(entries,new MapComparator());
    String sign = "";
    // Joins every entry except sign_key as key=value separated by "&". For example, {b=2, a=1,
    // sign_key=k} gives "a=1&b=2", and the hashing step then takes MD5 of "a=1&b=2k".
    for (int i = 0; i < entries.size(); i++) {
      if (!"sign_key".equals(entries.get(i).getKey())) {
        if (TextUtils.isEmpty(sign)) {
          sign += String.format("%s=%s", entries.get(i).getKey(), entries.get(i).getValue());
        } else {
          sign += String.format("&%s=%s", entries.get(i).getKey(), entries.get(i).getValue());
        }
      }
    }

    // When sign_key is the only entry, the joined string stays empty and is returned without
    // hashing.
    if (!TextUtils.isEmpty(sign)) {
      sign = StringUtil.MD5(sign + params.get("sign_key"));
    }

    return sign;
  }

}
