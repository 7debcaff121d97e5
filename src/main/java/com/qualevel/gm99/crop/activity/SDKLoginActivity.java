/*
 * Hosts the SDK login screen: it binds the layout's fields and buttons by resource name, prefills
 * remembered credentials, and sends each tap to a login route (account and password, Facebook,
 * direct, Google) or to the register, forgot-password and close actions. Every login route builds
 * a BusinessLoginCallBack that shares the one progress dialog, then calls
 * BussinessCallsUtils.doLoginAction with a UserType. Google sign-in runs in GoogleActivity and
 * comes back through onActivityResult with request code 80000; any other result goes to the active
 * Facebook session. Registration runs through RegisterDialog, which calls back here to submit, and
 * RegisterCallBack reports the outcome. Saved accounts appear in a drop-down popup built on first
 * use from a flat account/password array.
 */
package com.qualevel.gm99.crop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualevel.gm99.crop.business.BusinessLoginCallBack;
import com.qualevel.gm99.crop.business.BussinessCallsUtils;
import com.qualevel.gm99.crop.business.RegisterCallBack;
import com.qualevel.gm99.crop.data.AccountListAdapter;
import com.qualevel.gm99.crop.data.SerializableMap;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.ResourceMan;
import com.qualevel.gm99.crop.utils.WebViewUtils;
import com.qualevel.gm99.crop.widget.CustomProgressDialog;
import com.qualevel.gm99.crop.widget.RegisterDialog;
import com.facebook.Session;
import com.gc.materialdesign.widgets.SnackBar;

import java.util.HashMap;
import java.util.Map;

public class SDKLoginActivity extends Activity implements View.OnClickListener,
		TextWatcher, AdapterView.OnItemClickListener, RegisterDialog.IRegisterDialogAction,
		RegisterCallBack.IRegisterCallback {
	public static final String TAG = SDKLoginActivity.class.getSimpleName();

	private EditText etAccount;
	private EditText etPassword;
	private Button btnLogin;
	private Button btnOpenRegister;
	private ImageView ivClose;
	private ImageView ivAccountList;
	private ImageView ivQuestion;
	private ImageView ivFB;
	private ImageView ivDirect;
	private ImageView ivGoogle;
	private CustomProgressDialog dialog;
	private RegisterDialog registerDialog;
	/**
	 * Popup holding the saved-account list; initPopWindow creates it on first use and later calls
	 * reuse it.
	 */
	private PopupWindow aListView;
	/**
	 * Reread from the popup's isShowing state on each toggle, so dismissals made elsewhere (a
	 * pick, an outside touch) do not leave it stale.
	 */
	private boolean isShowAList = false;
	/**
	 * Flat pairs from ApplicationPrefUtils.getAccountInfo: slot 2i holds an account name and slot
	 * 2i+1 its password.
	 */
	private String[] accountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = ResourceMan.getLayoutId(this, "sdk_activity_login");
		setContentView(layoutId);
		initializeViewElement();

		// Must run after initializeViewElement, because it hides ivAccountList, which is only
		// bound there.
		initLocalData();
	}

	// ------------------------------------------------
	// Event Listener
	// ------------------------------------------------
	@Override
	public void onClick(View v) {
		// Matches the clicked view against the bound views; a click from any other view falls
		// through and does nothing.
		if (v.equals(this.btnLogin)) {
			normalLogin();
		} else if (v.equals(this.btnOpenRegister)) {
			showRegisterDialog();
		} else if (v.equals(this.ivFB)) {
			facebookLogin();
		} else if (v.equals(this.ivDirect)) {
			directLogin();
		} else if (v.equals(this.ivClose)) {
			this.finish();
		} else if (v.equals(this.ivAccountList)) {
			showAccountList();
		} else if (v.equals(this.ivQuestion)) {// 忘记密码
			showFindPwdDialog();
		} else if (v.equals(this.ivGoogle)) {
			signInGoogleAccount();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after edits in either field. The button looks enabled (full opacity) only when both
		// fields are non-empty, but it stays clickable either way; normalLogin repeats the check
		// after trimming, so a field of only spaces looks filled here yet sends nothing.
		if (!TextUtils.isEmpty(etAccount.getText())
				&& !TextUtils.isEmpty(etPassword.getText())) {
			btnLogin.setAlpha(1.0f);
			btnLogin.setBackgroundDrawable(getResources().getDrawable(
					ResourceMan.getDrawableId(this, "login_btn_background")));

		} else {
			btnLogin.setAlpha(0.3f);
			btnLogin.setBackgroundDrawable(getResources().getDrawable(
					ResourceMan.getDrawableId(this, "sdk_login_btn_empty")));

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Row position p selects the pair at accountInfo[2p] and accountInfo[2p+1]; for example,
		// position 1 reads slots 2 and 3.
		aListView.dismiss();
		etAccount.setText(accountInfo[position * 2]);
		etPassword.setText(accountInfo[position * 2 + 1]);

	}

	// ------------------------------------------------
	// Private Method
	// ------------------------------------------------

	/**
	 * 初始化布局信息
	 * */
	private void initializeViewElement() {
		etAccount = this.findViewById(ResourceMan.getResourceId(
				this, "etAccount"));
		etPassword = this.findViewById(ResourceMan.getResourceId(
				this, "etPassword"));
		btnLogin = this.findViewById(ResourceMan.getResourceId(this,
				"btnLogin"));
		btnOpenRegister = this.findViewById(ResourceMan
				.getResourceId(this, "btnOpenRegister"));
		ivClose = this.findViewById(ResourceMan.getResourceId(this,
				"ivClose"));
		ivAccountList = this.findViewById(ResourceMan
				.getResourceId(this, "ivAccountList"));
		ivQuestion = this.findViewById(ResourceMan.getResourceId(
				this, "ivQuestion"));
		ivFB = this.findViewById(ResourceMan.getResourceId(this,
				"ivFB"));
		ivDirect = this.findViewById(ResourceMan.getResourceId(
				this, "ivDirect"));
		ivGoogle = this.findViewById(ResourceMan.getResourceId(
				this, "ivGoogle"));

		// A true Atlas.LoginClose flag in the SDK metadata hides the close button; INVISIBLE keeps
		// its space in the layout.
		if (AtlasGameSDK.metaData.getBoolean("Atlas.LoginClose", false)) {
			ivClose.setVisibility(View.INVISIBLE);
		}

		etAccount.addTextChangedListener(this);
		etPassword.addTextChangedListener(this);
		btnLogin.setOnClickListener(this);
		btnOpenRegister.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		ivAccountList.setOnClickListener(this);
		ivQuestion.setOnClickListener(this);
		ivFB.setOnClickListener(this);
		ivDirect.setOnClickListener(this);
		ivGoogle.setOnClickListener(this);
		// The watchers are already registered, so setting the remembered text here fires
		// afterTextChanged and the button's look matches the prefilled fields from the start.
		etAccount.setText(ApplicationPrefUtils.getRememberUserData(this,
				"USERNAME"));
		etPassword.setText(ApplicationPrefUtils.getRememberPwdData(this,
				"PASSWORD"));
	}

	private void initLoadDialog() {
		// The progress dialog field starts null; every login and register path calls this first so
		// that dialog exists before show or setDialog.
		if (dialog == null) {
			dialog = new CustomProgressDialog(this);
			dialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * 顯示忘記密碼頁面
	 */
	private void showFindPwdDialog() {
		Intent intent = new Intent(this, WebViewActivity.class);
		// Parameters for the RETRIEVE page come from WebViewUtils and travel as a SerializableMap
		// under requestData, which WebViewActivity turns into a URL.
		Map<String, String> params = WebViewUtils
				.getParamsMap(this, WebViewUtils.WebType.RETRIEVE);
		SerializableMap myMap = new SerializableMap();
		myMap.setMap(params);
		intent.putExtra("requestData", myMap);
		startActivity(intent);

	}
	
	/**
	 * open google auth activity
	 */
	private void signInGoogleAccount(){
		Intent googleAuthIntent = new Intent(this, GoogleActivity.class);
		// onActivityResult matches request code 80000 to send the result to the Google handling.
		startActivityForResult(googleAuthIntent, 80000);
	}
	/**
	 * 普通登录
	 * */
	private void normalLogin() {
		initLoadDialog();
		// 通过异步方式请求登录
		String account = etAccount.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		// If either value is empty after trimming, nothing happens: no dialog is shown and no
		// request is sent.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(
					this, password);
			loginCallBack.setDialog(dialog);
			dialog.show();
			BussinessCallsUtils.doLoginAction(this, UserType.NORMAL_TYPE,
					account, password, loginCallBack);
		}
	}

	/**
	 * facebook登陆
	 * */
	private void facebookLogin() {
		initLoadDialog();
		// Facebook and direct logins send no account or password; the UserType alone chooses the
		// route.
		BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(this, null);
		loginCallBack.setDialog(dialog);
		dialog.show();
		BussinessCallsUtils.doLoginAction(this, UserType.FACEBOOK_TYPE, null,
				null, loginCallBack);

	}

	private void directLogin() {
		initLoadDialog();
		BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(this, null);
		loginCallBack.setDialog(dialog);
		dialog.show();
		BussinessCallsUtils.doLoginAction(this, UserType.ANYNOMOUS_TYPE, null,
				null, loginCallBack);
	}
	
	/**
	 * google auth 
	 */
	
	private void googleSignIn(String code){
		initLoadDialog();
		BusinessLoginCallBack loginCallBack = new BusinessLoginCallBack(this, null);
		loginCallBack.setDialog(dialog);
		// The auth code from GoogleActivity goes in the account argument, with no password.
		BussinessCallsUtils.doLoginAction(this, UserType.GOOGLE_TYPE, code,
				null,  loginCallBack);
	}
	/**
	 * 注册
	 * */
	private void showRegisterDialog() {
		// A new dialog is built on each call and replaces the stored reference; this activity is
		// passed as the IRegisterDialogAction that receives submit and link taps.
		registerDialog = new RegisterDialog(this, dialog, this);
		registerDialog.show();
	}
	
	/**
	 * A map that holds only url makes WebViewActivity build just that URL (its "?" is trimmed
	 * again) and wrap it in a session redirect, since no redirectFlag of 0 is present.
	 */
	private void showService(){
		Intent intent = new Intent(this, WebViewActivity.class);
		SerializableMap myMap=new SerializableMap();
		Map<String,String> params = new HashMap<String,String>();
		params.put("url", "http://info.example/about/termsofuse.html");
		myMap.setMap(params);
		intent.putExtra("requestData", myMap);
		startActivity(intent);
	}
	
	/**
	 * Same path as showService, for the privacy page.
	 */
	private void showPrivacy(){
		Intent intent = new Intent(this, WebViewActivity.class);
		SerializableMap myMap=new SerializableMap();
		Map<String,String> params = new HashMap<String,String>();
		params.put("url", "http://info.example/about/privacypolicy.html");
		myMap.setMap(params);
		intent.putExtra("requestData", myMap);
		startActivity(intent);
		
	}

	/**
	 * 显示最近的登录帐号
	 * */
	private void showAccountList() {
		if (aListView == null) {
			initPopWindow();
		}
		// The list also closes on a pick or a touch outside it.
		isShowAList = aListView.isShowing();
		if (!isShowAList) {
			// Anchored below the ivAccount view, shifted 30 pixels down.
			aListView.showAsDropDown(findViewById(ResourceMan.getResourceId(this, "ivAccount")), 0, 30);

		} else {
			aListView.dismiss();
		}
		// Now matches the state the popup was just put into.
		isShowAList = !isShowAList;
	}

	private void initPopWindow() {
		// The width follows the account field's parent at the moment the list first opens, the
		// height is fixed at 300 pixels, and focusable true lets the popup take touches and the
		// back key.
		aListView = new PopupWindow(etAccount, ((View) (etAccount.getParent()))
				.getWidth(), 300, true);

		View view = LayoutInflater.from(this).inflate(
				ResourceMan.getLayoutId(this, "ujoy_pop_account_list"), null);
		ListView lvAccountList = view.findViewById(ResourceMan
				.getResourceId(this, "lvAccountList"));
		AccountListAdapter accountListAdapter = new AccountListAdapter(this,
				accountInfo, new AccountListAdapter.Callback() {

					@Override
					public void empty() {
						// Called by the adapter's empty action: clears both fields and the
						// remembered user and password, then closes the list.
						etAccount.setText("");
						etPassword.setText("");
						ApplicationPrefUtils.setRememberUserData(
								SDKLoginActivity.this, "");
						ApplicationPrefUtils.setRememberPwdData(
								SDKLoginActivity.this, "");
						aListView.dismiss();
					}

				});
		lvAccountList.setAdapter(accountListAdapter);
		lvAccountList.setOnItemClickListener(this);
		aListView.setContentView(view);
		aListView.setTouchable(true);
		// A non-null background lets the popup close on a touch outside it.
		aListView.setBackgroundDrawable(new BitmapDrawable());
	}

	private void initLocalData() {
		accountInfo = ApplicationPrefUtils.getAccountInfo(this);
		// Fewer than two entries means not even one account/password pair, so the list button is
		// hidden and showAccountList cannot be reached.
		if (accountInfo == null || accountInfo.length < 2) {
			ivAccountList.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no braces, the if covers only the switch and the else pairs with the if, so every
		// request code other than 80000 goes to the Facebook session.
		if(requestCode == 80000)
		switch (resultCode) {
		case GoogleActivity.GOOGLE_SIGNIN_SUCCESS:
			// Only the success case reads data; the failure and unavailable cases show a snackbar
			// asking the user to retry or pick another login method.
			String authCode = data.getStringExtra("code");
			Log.d(TAG, "onActivityResult-------------------GOOGLE_SIGNIN_SUCCESS");
			googleSignIn(authCode);
			break;
		case GoogleActivity.GOOGLE_SIGNIN_FAILED:
			Log.d(TAG, "onActivityResult-------------------GOOGLE_SIGNIN_FAILED");
			new SnackBar(this,"Google授權失敗,請重新嘗試或更換其它登錄方式").show();
			break;
		case GoogleActivity.GOOGLE_SIGNIN_UNVALIABLE:
			Log.d(TAG, "onActivityResult-------------------GOOGLE_SIGNIN_UNVALIABLE");
			new SnackBar(this,"您的手機暫不支持Google登錄，請使用其它登錄方式").show();
			break;
		default:
			break;
			}
		else
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, data);
	}


	@Override
	protected void onDestroy() {
		// Detaches both watchers and closes a still-visible progress dialog before the window goes
		// away.
		etAccount.removeTextChangedListener(this);
		etPassword.removeTextChangedListener(this);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void showServiceAction() {
		showService();
		
	}

	@Override
	public void showPrivacyAction() {
		showPrivacy();
		
	}

	@Override
	public void doRegisterAction(String account, String password) {
		// Called by RegisterDialog on submit; the result arrives through RegisterCallbackSuccess
		// or RegisterCallbackError on this activity.
		initLoadDialog();
		dialog.show();
		RegisterCallBack regCallBackInterface = new RegisterCallBack(this, password,this);
		BussinessCallsUtils.doRegisterAction(this, account, password, "",regCallBackInterface);		
	}

	@Override
	public void RegisterCallbackSuccess(String successMsg) {
		// On success both dialogs close and the login screen finishes.
		dialog.dismiss();
		registerDialog.dismiss();
		this.finish();
	}

	@Override
	public void RegisterCallbackError(String errorMsg) {
		dialog.dismiss();
		SnackBar snack = new SnackBar(this, errorMsg);
		// The register dialog is built again only after the error snackbar hides, so the message
		// is not covered by it.
		snack.setOnhideListener(new SnackBar.OnHideListener() {
            @Override
            public void onHide() {
                // Called when snackbar is hidden
            	showRegisterDialog();
            }
        });
		snack.show();
	}

}
