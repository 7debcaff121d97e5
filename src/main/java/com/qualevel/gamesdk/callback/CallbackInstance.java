/*
 * Process-wide holder for the SDK's result and view listeners, one slot per callback kind except
 * init. getInstance lazily creates the single object with double-checked locking on the volatile
 * sdkCallback field. Each setter stores a listener and each getter returns it, first installing an
 * empty implementation when the slot is null, so callers can invoke the result without a null
 * check.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

/**
 * SDK各接口回调的单例持有者
 */

public class CallbackInstance {
	private LoginCallback mLoginCallback;
	private PurchaseCallback mPurchaseCallback;
	private LogoutCallback mLogoutCallback;
	private FAQCallback mFaqCallback;
	private NoticeCallback mNoticeCallback;
	private UserCenterCallback mUserCenterCallback;
	private ShareCallback mShareCallback;

	/**
	 * The first check skips locking once the object exists; the second, under the class lock,
	 * stops two threads that both saw null from each building an instance.
	 */
	public static CallbackInstance getInstance() {
		if (sdkCallback == null) {
			synchronized (CallbackInstance.class) {
				if (sdkCallback == null) {
					sdkCallback = new CallbackInstance();
				}
			}
		}
		return sdkCallback;
	}

	/**
	 * Volatile so that a thread taking the unlocked path sees a fully constructed object rather
	 * than a partly published one.
	 */
	private static volatile CallbackInstance sdkCallback = null;

	/**
	 * 获取Faq反馈接口回调
	 */
	public FAQCallback getFaqCallback() {
		// Passing null to setFaqCallback empties the slot, so the next call here installs a fresh
		// no-op listener; the other getters behave the same way.
		if (mFaqCallback == null) {
			this.mFaqCallback = new FAQCallback() {

				@Override
				public void onViewShow() {
				}

				@Override
				public void onViewDismiss() {
				}
			};
		}
		return mFaqCallback;
	}

	public void setFaqCallback(FAQCallback faqCallback) {
		this.mFaqCallback = faqCallback;
	}

	/**
	 * 获取登录方法回调
	 */
	public LoginCallback getLoginCallback() {
		if (mLoginCallback == null) {
			this.mLoginCallback = new LoginCallback() {

				@Override
				public void onResult(int stateCode, Map<String, String> message) {

				}
			};
		}

		return mLoginCallback;
	}

	/**
	 * Replaces any earlier listener, including a default created by the getter; only the most
	 * recent one set is kept.
	 */
	public void setLoginCallback(LoginCallback loginCallback) {
		this.mLoginCallback = loginCallback;
	}

	/**
	 * 获取注销方法回调
	 */
	public LogoutCallback getLogoutCallback() {
		if (mLogoutCallback == null) {
			this.mLogoutCallback = new LogoutCallback() {

				@Override
				public void onFinished() {

				}
			};
		}
		return mLogoutCallback;
	}

	public void setLogoutCallback(LogoutCallback logoutCallback) {
		this.mLogoutCallback = logoutCallback;
	}

	/**
	 * 获取显示公告接口回调
	 */
	public NoticeCallback getNoticeCallback() {
		if (mNoticeCallback == null) {
			this.mNoticeCallback = new NoticeCallback() {

				@Override
				public void onViewShow() {

				}

				@Override
				public void onViewDismiss() {

				}
			};
		}
		return mNoticeCallback;
	}

	public void setNoticeCallback(NoticeCallback noticeCallback) {
		this.mNoticeCallback = noticeCallback;
	}

	/**
	 * 获取支付方法回调
	 */
	public PurchaseCallback getPurchaseCallback() {
		if (mPurchaseCallback == null) {
			this.mPurchaseCallback = new PurchaseCallback() {

				@Override
				public void onResult(int stateCode, Map<String, String> message) {

				}
			};
		}

		return mPurchaseCallback;
	}

	public void setPurchaseCallback(PurchaseCallback purchaseCallback) {
		this.mPurchaseCallback = purchaseCallback;
	}

	/**
	 * 获取显示用户中心接口回调
	 */
	public UserCenterCallback getUserCenterCallback() {
		if (null == mUserCenterCallback) {
			mUserCenterCallback = new UserCenterCallback() {

				@Override
				public void onViewShow() {

				}

				@Override
				public void onViewDismiss() {

				}
			};
		}
		return mUserCenterCallback;
	}

	public void setUserCenterCallback(UserCenterCallback userCenterCallback) {
		this.mUserCenterCallback = userCenterCallback;
	}

	/**
	 * 获取分享回调接口
	 */
	public ShareCallback getShareCallback() {
		if (mShareCallback == null) {
			this.mShareCallback = new ShareCallback() {

				@Override
				public void onResult(int stateCode, Map<String,String> message) {

				}
			};
		}
		return mShareCallback;
	}

	public void setShareCallback(ShareCallback shareCallback) {
		this.mShareCallback = shareCallback;
	}
}
