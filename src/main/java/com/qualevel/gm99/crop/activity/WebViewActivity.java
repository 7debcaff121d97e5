/*
 * Shows a web page in a PBDWebView, using what the launching intent carries: either a plain url
 * extra, or a SerializableMap under requestData whose url key and other entries become a query
 * string. Unless the map's redirectFlag is 0, the built URL is wrapped in a passport login URL
 * signed with the current login name, a timestamp and a configured key, so the page opens with a
 * session. A JavaScript bridge named sdkCtrl lets the page open FAQ and chat pages in an external
 * browser through the same wrapping. On destroy, the CENTER and FAQ web types tell their
 * registered callbacks that the view was dismissed.
 */
package com.qualevel.gm99.crop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gm99.crop.data.SerializableMap;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.ResourceMan;
import com.qualevel.gm99.crop.utils.WebViewUtils;
import com.qualevel.gm99.crop.widget.PBDWebView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends	Activity {
	public static final String WEBTYPE = "webType";
	/**
	 * Bridge methods post their work through this shared static handler instead of running it on
	 * the thread that called them.
	 */
	private static Handler mHandler = new Handler() {};
	PBDWebView viewContent = null;
	private String requestURL = null;
	/**
	 * Set from the webType extra; only CENTER and FAQ change behaviour, in onDestroy.
	 */
	private WebViewUtils.WebType mWebType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("WebViewActivity", "------------onCreate--------------");
		super.onCreate(savedInstanceState);
		setContentView(ResourceMan.getLayoutId(this, "sdk_activity_webview"));
		mWebType = WebViewUtils.WebType.toWebType(getIntent().getStringExtra(WEBTYPE));
		viewContent = findViewById(ResourceMan.getResourceId(this,	"webview_content"));
	    
		// getExtras() is used directly, so the activity expects to be started with extras.
		SerializableMap myMap = (SerializableMap) getIntent().getExtras().getSerializable("requestData");
		// With no map, the url extra loads as given, with no session wrapping and no JavaScript
		// bridge.
		if (myMap==null) {
			String url = getIntent().getStringExtra("url");
			viewContent.loadUrl(url);
		} else {
			Map<String, String> params = myMap.getMap();
			// A null or empty map loads nothing, but the bridge below is still installed.
			if (params != null && !params.isEmpty()) {
				String url = params.get("url");
				// A map without a url closes the activity at once.
				if (TextUtils.isEmpty(url)) {
					finish();
					return;
				}

				// Example: url a/b with entries x=1 and y=2 gives a/b?x=1&y=2, in the map's
				// iteration order. The last character is then deleted, which is the trailing & or,
				// when there are no entries, the ?.
				StringBuffer urlSb = new StringBuffer();
				urlSb.append(url).append("?");
				// url and redirectFlag are removed before the loop so they do not appear in the
				// query string.
				params.remove("url");
				String sessionRedirectFlag = params.get("redirectFlag");
				params.remove("redirectFlag");
				for (Map.Entry<String, String> keyValue : params.entrySet()) {
					urlSb.append(keyValue.getKey()).append("=")
							.append(keyValue.getValue()).append("&");
				}
				urlSb.delete(urlSb.length() - 1, urlSb.length());
				
				requestURL = urlSb.toString();
				getUserSession(sessionRedirectFlag);
				
			}
			viewContent.addJavascriptInterface(new WebViewJavaScriptInterface(this), "sdkCtrl");
        }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("WebViewActivity", "get Configuration:" + newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("WebViewActivity", "get requestURL:" + requestURL);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("WebViewActivity", "get WebViewActivity:---------------onStop");
	}

	@Override
	protected void onDestroy() {
		if (viewContent != null) {
			viewContent.removeAllViews();
			viewContent.destroy();
		}
		super.onDestroy();
		
		Log.d("WebViewActivity",
				"get WebViewActivity:---------------onDestroy");
		// Runs after the WebView is torn down; other web types notify nothing.
		if (mWebType == WebViewUtils.WebType.CENTER) {
			CallbackInstance.getInstance().getUserCenterCallback()
					.onViewDismiss();
		} else if (mWebType == WebViewUtils.WebType.FAQ) {
			CallbackInstance.getInstance().getFaqCallback().onViewDismiss();
		}

	}

	private void getUserSession(String flag) {
		// Anything other than the exact string "0", including a missing flag, gets the session
		// wrapper.
		if (!"0".equals(flag)) {
			viewContent.loadUrl(wrapperSessionRequestURL(requestURL));
		} 
		else
		{
			viewContent.loadUrl(requestURL);
			Log.d("WebViewActivity","loadUrl:"+requestURL);
		}
	}

	/**
	 * Builds the query the same way as onCreate but always wraps it in a session URL. It returns
	 * null for an empty map, for a missing url (after finishing the activity) or when encoding
	 * fails, and it removes url from the caller's map.
	 */
	private String wrapperForwordRequestURL(Map<String, String> params) {
		if (params != null && !params.isEmpty()) {
			String url = params.get("url");
			if (TextUtils.isEmpty(url)) {
				finish();
				return null;
			}
			StringBuffer urlSb = new StringBuffer();
			urlSb.append(url).append("?");
			// uri分詞处理
			params.remove("url");
			for (Map.Entry<String, String> keyValue : params.entrySet()) {
				urlSb.append(keyValue.getKey()).append("=")
						.append(keyValue.getValue()).append("&");
			}
			urlSb.delete(urlSb.length() - 1, urlSb.length());
			String forwardURL = urlSb.toString();
			return wrapperSessionRequestURL(forwardURL);
		}
		return null;
	}

	// Builds a signed passport login URL that forwards to the given URL
	private String wrapperSessionRequestURL(String forwordURL) {
		StringBuffer sessionRedirectURL = new StringBuffer();
		String loginName = UserInformation.getInstance().getLOGIN_ACCOUNT();
		// The token is the MD5 of the login name, the millisecond time and the PASSPORTKEY config
		// value joined together. The same time goes out as timeStamp, and both also travel inside
		// the forward URL as mtimestamp and mtoken.
		String time = CommonUtils.getSystemTimeMillis();
		String scretKey = AtlasGameSDK.reflectValueSDKConfigValue("PASSPORTKEY");
		String token = CommonUtils.getMd5EncryptionStr( loginName + time + scretKey );
		
		HashMap<String, String> userInfo = new HashMap<String, String>();
		userInfo.put("loginName",  UserInformation.getInstance().getLOGIN_ACCOUNT());
		userInfo.put("token", token);
		userInfo.put("timeStamp", time);

		String encodeRequestURL;
		try {
			String version = "1";
			// version is "0" below API level 21 and "1" otherwise.
			if (Build.VERSION.SDK_INT < 21) {
				version = "0";
			}
			// The extra fields are joined with &, and the whole string is percent-encoded as UTF-8
			// so it fits in a single forward value.
			encodeRequestURL = URLEncoder.encode(forwordURL + "&mtimestamp="
					+ time + "&mtoken=" + token + "&version=" + version,"UTF-8");
		} catch (Exception e) {
			Log.d("getUserSession","URLEncoder.encode[ERROR]:" + requestURL);
			return null;
		}
		userInfo.put("forward", encodeRequestURL);
	
		
		// Keys come out in HashMap order, which is unspecified; the trailing & is trimmed
		// afterwards.
		sessionRedirectURL.append("https://passport.example/login/dirLogin").append("?");
		for (Map.Entry<String, String> keyValue : userInfo.entrySet()) {
			sessionRedirectURL.append(keyValue.getKey()).append("=").append(keyValue.getValue()).append("&");
		}
		sessionRedirectURL.delete(sessionRedirectURL.length() - 1,sessionRedirectURL.length());
		Log.d("getUserSession", "loadUrl:" + forwordURL);
		return sessionRedirectURL.toString();
	}
	
	/**
	 * Only methods marked JavascriptInterface can be called by page scripts on the sdkCtrl object.
	 */
	class WebViewJavaScriptInterface {

		private Context context;

		public WebViewJavaScriptInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void openFaqInBrowser() {
			// Each open builds the session-wrapped URL for its web type and starts an ACTION_VIEW
			// intent; a null URL opens nothing.
			WebViewActivity.mHandler.post(new Runnable() {

				@Override
				public void run() {
					Log.d("WebViewActivity", "openFaqInBrowser:---------");
					Intent intent = new Intent("android.intent.action.VIEW");
					Map<String, String> params = WebViewUtils
							.getParamsMap(WebViewActivity.this, WebViewUtils.WebType.FAQ);
					String sessionRequestURL = wrapperForwordRequestURL(params);

					if (sessionRequestURL != null) {
						Uri uri = Uri.parse(sessionRequestURL);
						intent.setData(uri);
						WebViewActivity.this.startActivity(intent);
					}
				}
			});
		}

		@JavascriptInterface
		public void openChatInBrowser(final String gameId, final String serverId) {
			WebViewActivity.mHandler.post(new Runnable() {

				@Override
				public void run() {
					// gameId and serverId are only logged in this method.
					Log.d("WebViewActivity", "openChatInBrowser---------"+ gameId + "-----" + serverId);
					Intent intent = new Intent("android.intent.action.VIEW");
					Map<String, String> params = WebViewUtils.getParamsMap(WebViewActivity.this,WebViewUtils.WebType.CHAT);
					String sessionRequestURL = wrapperForwordRequestURL(params);

					if (sessionRequestURL != null) {
						Uri uri = Uri.parse(sessionRequestURL);
						intent.setData(uri);
						WebViewActivity.this.startActivity(intent);
					}
				}
			});
		}

		@JavascriptInterface
		public void openVIPChatInBrowser(final String gameId,final String serverId) {
			WebViewActivity.mHandler.post(new Runnable() {

				@Override
				public void run() {
					Log.d("WebViewActivity", "openVIPChatInBrowser---------"
							+ gameId + "---------" + serverId);
					Intent intent = new Intent("android.intent.action.VIEW");
					Map<String, String> params = WebViewUtils
							.getParamsMap(WebViewActivity.this, WebViewUtils.WebType.CHATVIP);
					// VIP chat adds serverId to the parameters before wrapping; gameId is only
					// logged.
					params.put("serverId", serverId);
					String sessionRequestURL = wrapperForwordRequestURL(params);

					if (sessionRequestURL != null) {
						Uri uri = Uri.parse(sessionRequestURL);
						intent.setData(uri);
						WebViewActivity.this.startActivity(intent);
					}
				}
			});
		}
	}
}
