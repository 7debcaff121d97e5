/*
 * initAdModule first fills AdSdk from config, then builds and starts the ad instances. adInit
 * resolves each AdSdk entry's jar_name to a class, calls its static getInstance by reflection and
 * stores the result under the entry's key. It then calls adInit on every stored instance with that
 * entry's map and reports one result through CallBackListenerManager: no config, no instances
 * created, or success. adActive and SyvaVexAdReceiver later reuse the same map of instances.
 */
package com.syvavex.framework.ad;

import android.app.Activity;

import com.syvavex.framework.CallBackListenerManager;
import com.syvavex.framework.ErrorCode;
import com.syvavex.framework.SyvaVexPublicVariables;
import com.syvavex.framework.data.AdSdk;
import com.syvavex.framework.util.SyvaVexLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazy singleton holding one SyvaVexAdTemplate per sdk_id. It is not thread-safe.
 */
public class SyvaVexAdManager {
	
	private static String sLogTag = SyvaVexAdManager.class.getSimpleName();
	
	//单例
	private static SyvaVexAdManager sOneSdkAdManager = null ;
	
	//对应的实例的数据
	private static AdSdk sAdSdk = null ;
	
	//所有注册好了的广告实例的map
	private Map<String ,SyvaVexAdTemplate> mAdSdkManager = null ;
	
	public static SyvaVexAdManager getInstance(){
		if (sOneSdkAdManager == null ){
			sOneSdkAdManager = new SyvaVexAdManager();
			// The AdSdk reference is captured only on the first call; every later read of its maps
			// goes through this reference.
			sAdSdk = AdSdk.getInstance();
		}
		return sOneSdkAdManager ;
	}
	
	public void initAdModule(Activity activity){
		SyvaVexLog.d(sLogTag, "initAdModule: 调用初始化广告模块的初始化，初始化广告模块的配置");
		// 初始化广告模块所有的信息 config文件
		AdInitModule.init(activity) ;
		SyvaVexLog.d(sLogTag, "initAdModule: 调用广告的初始化");
		// 初始化广告实例
		adInit(activity) ;
	}
	
	public void adInit(Activity activity){
		SyvaVexLog.d(sLogTag, "adInit");
		// A new map replaces any earlier one on every call, so instances from a previous run are
		// dropped and SyvaVexAdReceiver sees only the new set.
		mAdSdkManager = new HashMap<String, SyvaVexAdTemplate>() ;
		
		// With no config the callback reports AD_INIT_NO_CONFIG and the map stays empty, so
		// adActive and the receiver then do nothing.
		if ( sAdSdk.getMaps() == null || sAdSdk.getMaps().isEmpty() ){
			SyvaVexLog.d(sLogTag, "adInit: sAdSdk is empty");
			CallBackListenerManager.getInstance().callAdInitResult(" sAdSdk is empty,adInit finished", ErrorCode.AD_INIT_NO_CONFIG);
			return ;
		}
		SyvaVexLog.d(sLogTag, "adInit: 循环遍历获取所有广告的实例");
		// Entries whose class or getInstance cannot be found or invoked are logged and left out;
		// the rest are still stored.
		for(String key : sAdSdk.getMaps().keySet()){
			Map<String, String> adMap = sAdSdk.getMaps().get(key) ;
			
			try {
				SyvaVexLog.d(sLogTag, "adInit: SyvaVexAdManager add a new instance start");
				// 通过反射调用广告实现类的getInstance获取实例
				Class<?> clazz = Class.forName(adMap.get(SyvaVexPublicVariables.JAR_NAME)) ;
				Method m = clazz.getMethod("getInstance");
				// getInstance is static, so invoke ignores its target and the class object is
				// passed only as a placeholder. A result that is not SyvaVexAdTemplate throws
				// ClassCastException, which none of these catches handle.
				mAdSdkManager.put(key, (SyvaVexAdTemplate)m.invoke(clazz, null));
				SyvaVexLog.d(sLogTag, "adInit: SyvaVexAdManager add a new instance success");
			} catch (ClassNotFoundException e) {
				SyvaVexLog.e(sLogTag, "adInit: "+adMap.get(SyvaVexPublicVariables.JAR_NAME)+" NotFound,and ignore it,it is an error catched");
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				SyvaVexLog.e(sLogTag, "adInit: "+adMap.get(SyvaVexPublicVariables.JAR_NAME)+".getInstance() NotFound,and ignore it,it is an error catched");
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				SyvaVexLog.e(sLogTag, "adInit: IllegalArgumentException. ignore it,it is an error catched");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				SyvaVexLog.e(sLogTag, "adInit: IllegalAccessException. ignore it,it is an error catched");
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				SyvaVexLog.e(sLogTag, "adInit: InvocationTargetException. ignore it,it is an error catched");
				e.printStackTrace();
			} 
		}
		SyvaVexLog.d(sLogTag, "adInit: 循环遍历获取所有广告的实例结束");
		//初始化所有广告的实例
		if ( mAdSdkManager == null || mAdSdkManager.isEmpty() ){
			SyvaVexLog.e(sLogTag, "adInit: mAdSdkManager is null or empty can not do this interface");
			CallBackListenerManager.getInstance().callAdInitResult("mAdSdkManager is null or empty,adInit finished", ErrorCode.AD_INIT_MANAGER_FAILED);
			return ;
		}
		SyvaVexLog.d(sLogTag, "adInit: 循环执行所有广告实例的初始化");
		// Only entries that produced an instance get here, and each gets its own config map by the
		// same key; an exception from one instance is logged and the loop goes on.
		for(String key : mAdSdkManager.keySet()){
			try {
				mAdSdkManager.get(key).adInit(activity, sAdSdk.getMaps().get(key));
				SyvaVexLog.d(sLogTag, "adInit: 初始化sdkid="+key+"的广告成功");
			} catch (Exception e){
				SyvaVexLog.e(sLogTag, "adInit: 初始化广告过程中出错了，出错的广告的sdkid="+key);
				e.printStackTrace();
			} 
		}
		SyvaVexLog.d(sLogTag, "adInit: 初始化所有广告结束");
		// SUCCESS is reported once at least one instance exists, even if some of their adInit
		// calls threw.
		CallBackListenerManager.getInstance().callAdInitResult("广告模块所有广告初始化结束",ErrorCode.SUCCESS);
	}
	
	public void adActive(Activity activity){
		SyvaVexLog.d(sLogTag, "adActive");
		//激活所有广告的实例
		if ( mAdSdkManager == null || mAdSdkManager.isEmpty() ){
			// Before adInit runs the map is null, so this returns without calling anything or
			// reporting a result.
			SyvaVexLog.e(sLogTag, "adActive: mAdSdkManager is null or empty can not do this interface");
			return ;
		}
		SyvaVexLog.d(sLogTag, "adInit: 循环执行所有广告激活");
		for(String key : mAdSdkManager.keySet()){
			try {
				mAdSdkManager.get(key).adActive(activity, sAdSdk.getMaps().get(key));
				SyvaVexLog.d(sLogTag, "adInit: 激活sdkid="+key+"的广告成功");
			} catch (Exception e){
				SyvaVexLog.e(sLogTag, "adInit: 初始化广告过程中出错了，出错的广告的sdkid="+key);
				e.printStackTrace();
			} 
		}
		SyvaVexLog.d(sLogTag, "adInit: 激活所有广告结束");
	}

	public Map<String ,SyvaVexAdTemplate> getMAdSdkManager() {
		SyvaVexLog.d(sLogTag, "getMAdSdkManager");
		// Returns the manager's own map, not a copy, so it is null before adInit and reflects each
		// new adInit run.
		return mAdSdkManager;
	}
	
}
