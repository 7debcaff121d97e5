/*
 * Wraps the Facebook SDK's Session, Request and WebDialog calls behind one lazily created instance
 * that game code uses for login, logout, feed sharing, friend lists and profile lookup. Most
 * public entry points store the activity, show a progress dialog, build a Session.StatusCallback
 * and open the active session. Once the state is OPENED and a network is available, that callback
 * hands off to a chain of asynchronous Graph requests. The direct-share and 200-friend invite
 * chains first read /me/permissions, then ask for a missing permission and check it again before
 * they post or list. mActivity, dialog, sCallback, shareInfo and inviteInfo are instance fields
 * that each entry call overwrites, so the chain started last owns them.
 */
package com.qualevel.gm99.crop.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qualevel.gm99.crop.data.Friend;
import com.qualevel.gm99.crop.data.User;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.widget.CustomProgressDialog;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.widget.WebDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmacFB {

	private final static String TAG = "TmacFB";

	/**
	 * Set once by getInstance; the private constructor stops other code from creating more
	 * instances.
	 */
	private static TmacFB tmacFB;

	/**
	 * Activity of the most recent entry call. Every later toast, string lookup and permission
	 * request uses it, so a new call also redirects the callbacks of an older chain that is still
	 * pending.
	 */
	private Activity mActivity;

	private static final String FEED = "/me/feed";

	private static final String PATH_FRIENDS = "/me/friends";
	/**
	 * Used for the business-token lookup, with a fields parameter, and for the plain profile read
	 * in getUserInfo.
	 */
	private static final String PATH_INFO_PERMISSIONS = "/me";
	private static final String PATH_INVITABLE_FRIENDS = "/me/invitable_friends";

	/**
	 * Read by every permission check; each entry in its data array carries a permission name and a
	 * status.
	 */
	private static final String ALL_PERMISSIONS = "/me/permissions";

	/**
	 * Publish permission that share needs before it posts to the feed; it is requested with
	 * requestNewPublishPermissions.
	 */
	private static final String PUBLISH_ACTIONS = "publish_actions";
	/**
	 * Read permission needed before invitable friends are listed; the invite and gift fragment
	 * flows also pass it by name when they open the session.
	 */
	private static final String USER_FRIENDS = "user_friends";

	/**
	 * Argument lists captured by bshareByFB and the invite entry points and read later by index
	 * from asynchronous callbacks. addInfo turns null or empty values into empty strings, so every
	 * index exists. shareInfo holds six values in the order message, name, caption, description,
	 * link, picture.
	 */
	private ArrayList<String> shareInfo, inviteInfo;

	/**
	 * Kept in a field and replaced by every entry call that opens a session.
	 */
	private Session.StatusCallback sCallback;

	/**
	 * Progress dialog of the latest entry call. Each chain must dismiss it on every exit path, or
	 * it stays on screen.
	 */
	private CustomProgressDialog dialog;

	/**
	 * Filled by applyForList with the last parsed invitable-friend list; a null parse result
	 * leaves it unchanged.
	 */
	public static ArrayList<User> users;

	private final static String IDS_FOR_BUSINESS = "me/ids_for_business";

	private TmacFB() {
	}

	/**
	 * Double-checked lazy creation. The unlocked test skips the lock after the first call, and the
	 * inner test stops two threads that both saw null from each creating an instance.
	 */
	public static TmacFB getInstance() {
		if (tmacFB == null) {
			synchronized (TmacFB.class) {
				if (tmacFB == null) {
					tmacFB = new TmacFB();
				}
			}
		}
		return tmacFB;
	}

	/**
	 * Opens the active session and, once it is OPENED with a network, fetches the business token
	 * and reports it through callback. On login failure or a missing network it reports an error
	 * string instead. No progress dialog is shown on this path.
	 */
	public void loginByFB(Activity activity, boolean allowLoginUI,
			final NetUtil.DataCallback<JSONObject> callback) {
		mActivity = activity;
		/*
		 * State change callback
		 */
		sCallback = new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				Log.i(TAG, "state:" + state + "  exception:" + exception);
				// Any other state with a network present, such as an intermediate opening state,
				// calls neither callback method.
				if (state == SessionState.OPENED
						&& NetUtil.hasNetwork(mActivity)) {
					getBusinessToken(callback);

				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					callback.callbackError(exception.toString());
				} else if (!NetUtil.hasNetwork(mActivity)) {
					callback.callbackError("network error");
				}

			}
		};

		// The SDK calls sCallback as the session state changes, and shows the login UI only when
		// allowLoginUI is true.
		Session.openActiveSession(mActivity, allowLoginUI, sCallback);

	}

	/**
	 * Shares through the Feed web dialog instead of a direct post, so no publish permission is
	 * checked. fbCallback receives the dialog's outcome.
	 */
	public void fshareByFB(Activity activity, boolean allowLoginUI,
			final String name, final String caption, final String description,
			final String link, final String picture,
			final FBUtil.FBCallback fbCallback) {

		mActivity = activity;
		dialog = new CustomProgressDialog(mActivity);
		dialog.show();

		sCallback = new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				Log.i(TAG, state.toString());
				if (state == SessionState.OPENED
						&& NetUtil.hasNetwork(mActivity)) {

					// The progress dialog is closed here; nothing later in this flow dismisses it.
					dialog.dismissCPDialog();

					showShareDialog(name, caption, description, link, picture,
							fbCallback);

				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"login_fail")));
					dialog.dismissCPDialog();
				} else if (!NetUtil.hasNetwork(mActivity)) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"network_error_notice")));
					dialog.dismissCPDialog();
				}

			}
		};

		Session.openActiveSession(mActivity, allowLoginUI, sCallback);

	}

	/**
	 * Posts to the feed directly. The arguments are stored in shareInfo, and the opened session
	 * leads to checkSharePermission, which posts at once or first requests publish_actions.
	 * Results appear only as toasts, since there is no callback parameter.
	 */
	public void bshareByFB(Activity activity, boolean allowLoginUI,
			final String message, final String name, final String caption,
			final String description, final String link, final String picture) {

		mActivity = activity;
		dialog = new CustomProgressDialog(mActivity);
		dialog.show();

		// A fresh list for each call; checkSharePermission and checkPerAgain read indices 0 to 5
		// in this order.
		shareInfo = new ArrayList<String>();
		addInfo(shareInfo, message);
		addInfo(shareInfo, name);
		addInfo(shareInfo, caption);
		addInfo(shareInfo, description);
		addInfo(shareInfo, link);
		addInfo(shareInfo, picture);

		sCallback = new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				Log.i(TAG, "state:" + state.toString());
				if (state == SessionState.OPENED
						&& NetUtil.hasNetwork(mActivity)) {

					// The progress dialog stays up here; share, or a failed permission step,
					// dismisses it later.
					checkSharePermission();

				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"login_fail")));
					dialog.dismissCPDialog();
				} else if (!NetUtil.hasNetwork(mActivity)) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"network_error_notice")));
					dialog.dismissCPDialog();
				}

			}
		};

		Session.openActiveSession(mActivity, allowLoginUI, sCallback);

	}

	/**
	 * Stores eight invite values in inviteInfo, then after login checks user_friends and loads up
	 * to 200 invitable friends into the static users list. The caller gets no callback and reads
	 * the result from TmacFB.users.
	 */
	public void inviteFriendByFB(Activity activity, boolean allowLoginUI,
			final String msgInvite, final String titleInvite,
			final String giftLevel1, final String giftLevel2,
			final String giftLevel3, final String giftLevel4,
			final String giftLevel5, final String linkFacebook) {

		mActivity = activity;
		dialog = new CustomProgressDialog(mActivity);
		dialog.show();

		inviteInfo = new ArrayList<String>();
		addInfo(inviteInfo, msgInvite);
		addInfo(inviteInfo, titleInvite);
		addInfo(inviteInfo, giftLevel1);
		addInfo(inviteInfo, giftLevel2);
		addInfo(inviteInfo, giftLevel3);
		addInfo(inviteInfo, giftLevel4);
		addInfo(inviteInfo, giftLevel5);
		addInfo(inviteInfo, linkFacebook);

		sCallback = new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				Log.i(TAG, "state:" + state.toString());
				if (state == SessionState.OPENED
						&& NetUtil.hasNetwork(mActivity)) {

					checkInvitePermission();

				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"login_fail")));
					dialog.dismissCPDialog();
				} else if (!NetUtil.hasNetwork(mActivity)) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"network_error_notice")));
					dialog.dismissCPDialog();
				}

			}
		};

		Session.openActiveSession(mActivity, allowLoginUI, sCallback);

	}

	/**
	 * Closes the active session and clears its cached token, so the next openActiveSession needs a
	 * fresh login. Does nothing when there is no session or it is already closed.
	 */
	public void logoutByFB() {

		Session curSession = Session.getActiveSession();

		if (curSession != null) {

			if (!curSession.isClosed()) {
				curSession.closeAndClearTokenInformation();
			}
		}

	}

	/**
	 * Reads /me and reports a JSON object holding isSuccessful, businessToken, the configured app
	 * id and the session's access token. A null graph object reports an error. An empty or null
	 * inner object calls neither callback method, so the caller waits with no answer.
	 */
	private void getBusinessToken(final NetUtil.DataCallback<JSONObject> callback) {
        Bundle parameters = new Bundle();
        // The fields parameter narrows the /me reply to these three values; only
        // token_for_business is read from it.
        parameters.putString("fields", "token_for_business,name,picture");
		Request request = new Request(Session.getActiveSession(),
				PATH_INFO_PERMISSIONS, parameters, HttpMethod.GET,
				new Request.Callback() {
					String userId = null;

					@Override
					public void onCompleted(Response response) {
						if (response.getGraphObject() == null) {
							callback.callbackError("graph object null");
							Log.i(TAG, "callback error");
						} else {
							JSONObject dataJo = response.getGraphObject()
									.getInnerJSONObject();
							if (dataJo != null && dataJo.length() > 0) {
                                // optString returns an empty string instead of throwing when the
                                // field is absent, so success is still reported without a token.
                                final String businessToken = dataJo.optString("token_for_business");
								// The app id comes from the SDK configuration key FACEBOOK_APP_ID,
								// not from the Graph reply.
								final String appId = AtlasGameSDK
										.reflectValueSDKConfigValue("FACEBOOK_APP_ID");
								final String accessToken = Session.getActiveSession().getAccessToken();
								JSONObject params = new JSONObject();
								try {
									params.put("isSuccessful", true);
                                    params.put("businessToken", businessToken);
									params.put("appId", appId);
									params.put("accessToken", accessToken);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								callback.callbackSuccess(params);
							}
						}
					}

					private JSONArray parseJArray(Response response,
							String appId) {
						JSONArray array = new JSONArray();
						try {
							JSONArray dataJo = response.getGraphObject()
									.getInnerJSONObject().getJSONArray("data");
							int i;
							for (i = 0; i < dataJo.length(); i++) {
								JSONObject jo = dataJo.getJSONObject(i);
								if (jo.getJSONObject("app").getString("id")
										.equals(appId)) {
									JSONObject appJo = new JSONObject();
									appJo.put("facebookGameId", jo
											.getJSONObject("app")
											.getString("id"));
									userId = jo.getString("id");
									appJo.put("facebookUid", userId);
									array.put(appJo);
									break;
								}
							}

							if (i > 0) {
								JSONObject appJo = new JSONObject();
								JSONObject jo = dataJo.getJSONObject(0);
								appJo.put("facebookGameId", jo
										.getJSONObject("app").getString("id"));
								appJo.put("facebookUid", jo.getString("id"));
								array.put(appJo);
							} else if (i < dataJo.length() - 1) {
								JSONObject appJo = new JSONObject();
								JSONObject jo = dataJo.getJSONObject(dataJo
										.length() - 1);
								appJo.put("facebookGameId", jo
										.getJSONObject("app").getString("id"));
								appJo.put("facebookUid", jo.getString("id"));
								array.put(appJo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						return array;
					}
				});

		request.executeAsync();
	}

	// share
	private void showShareDialog(String name, String caption,
			String description, String link, String picture,
			final FBUtil.FBCallback fbCallback) {
		// prepare share info

		Bundle params = new Bundle();
		// Values reach the Feed dialog as given; null arguments are passed through and are not
		// replaced by empty strings as addInfo does.
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", picture);

		// invoke the dialog
		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(mActivity,
				Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						Map<String, String> params = new HashMap<String, String>();
						// The params map is filled but not returned. Only fbCallback reports the
						// result, and it may be null.
						if (error == null) {
							// When the story is posted, report success
							final String postId = values.getString("post_id");
							// Only a returned post_id counts as success; a completion without one
							// goes to failResponse.
							if (postId != null) {
								params.put("isSuccessful",
										String.valueOf(true));
								if (fbCallback != null) {
									// Success passes null here, unlike the fragment flows, which
									// pass a map.
									fbCallback.successResponse(null);
								}
							} else {
								params.put("isSuccessful",
										String.valueOf(false));
								if (fbCallback != null) {
									fbCallback.failResponse();
								}
							}
						} else if (error instanceof FacebookOperationCanceledException) {
							// User clicked the "x" button
							params.put("isSuccessful", String.valueOf(false));
							// Both error branches end in failResponse, so callers cannot tell a
							// cancel from any other failure.
							if (fbCallback != null) {
								fbCallback.failResponse();
							}
						} else {
							params.put("isSuccessful", String.valueOf(false));
							if (fbCallback != null) {
								fbCallback.failResponse();
							}
						}

					}

				}).build();
		// show returns at once; the listener runs later, when the dialog finishes.
		feedDialog.show();
	}

	/**
	 * Reads /me/permissions and posts shareInfo at once if publish_actions is granted; otherwise
	 * it requests publish_actions as a publish permission and continues in checkPerAgain.
	 */
	private void checkSharePermission() {

		Request request = new Request(Session.getActiveSession(),
				ALL_PERMISSIONS, null, HttpMethod.GET, new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						boolean isHad = checkPermission(response,
								PUBLISH_ACTIONS);
						Log.i(TAG, "share permission isHad:" + isHad);

						if (isHad) {
							// The indices map to message, name, caption, description, link and
							// picture, the order bshareByFB gave addInfo.
							share(shareInfo.get(0), shareInfo.get(1),
									shareInfo.get(2), shareInfo.get(3),
									shareInfo.get(4), shareInfo.get(5));
						} else {
							applyForPublicPer(PUBLISH_ACTIONS, true);
						}
					}
				});

		request.executeAsync();
	}

	/**
	 * Works like checkSharePermission for user_friends: a granted permission leads to
	 * applyForList, a missing one to a read-permission request.
	 */
	private void checkInvitePermission() {
		Request request = new Request(Session.getActiveSession(),
				ALL_PERMISSIONS, null, HttpMethod.GET, new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						boolean isHad = checkPermission(response, USER_FRIENDS);
						Log.i(TAG, "invite permission isHad:" + isHad);

						if (isHad) {

							applyForList(inviteInfo);

						} else {
							applyForPublicPer(USER_FRIENDS, false);
						}
					}
				});

		request.executeAsync();

	}

	/**
	 * Fetches invitable friends and stores the parsed list in the static users field. Every
	 * outcome, including an IO error, dismisses the progress dialog, and no result is sent to a
	 * caller.
	 */
	private void applyForList(ArrayList<String> inviteInfo) {

		Bundle params = new Bundle();
		// Up to 200 entries come in one request; no further pages are followed.
		params.putInt("limit", 200);

		Request request = new Request(Session.getActiveSession(),
				PATH_INVITABLE_FRIENDS, params, HttpMethod.GET,
				new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						try {
							// The status is read from the underlying connection; getResponseCode
							// can throw IOException, which the catch below also answers by
							// dismissing the dialog.
							if (response.getConnection().getResponseCode() == 200) {
								ArrayList<User> users = parseUsers(response);
								dialog.dismissCPDialog();

								if (users != null) {
									// The class name is needed because the local users shadows the
									// static field.
									TmacFB.users = users;
								}
							} else {
								dialog.dismissCPDialog();
								int code = response.getConnection()
										.getResponseCode();
								String error = response.getConnection()
										.getResponseMessage();
								Log.e(TAG 
										, code + ":" + error);
							}

						} catch (IOException e) {
							dialog.dismissCPDialog();
							e.printStackTrace();
						}

					}

					// Returns null when a JSON error occurs before the list is built; onCompleted
					// then leaves TmacFB.users unchanged.
					private ArrayList<User> parseUsers(Response response) {
						ArrayList<User> us = null;
						try {

							GraphObject go = response.getGraphObject();

							JSONArray userJsonArray = go.getInnerJSONObject()
									.getJSONArray("data");
							String friendName = "";
							Log.i(TAG, "friendName: " + friendName);

							// friendName is a non-null literal here, so getUninvitedFriends is the
							// branch taken.
							if (friendName != null) {
								us = getUninvitedFriends(friendName,
										userJsonArray);
							} else {
								us = getAllFriends(userJsonArray);
							}
							Log.i(TAG, "user size: " + us.size());
						} catch (JSONException e) {
							e.printStackTrace();
						}

						return us;
					}

					// Maps each data entry to a User with id, name and picture.data.url. A missing
					// field throws JSONException and discards the whole list.
					private ArrayList<User> getAllFriends(JSONArray userJsonArray)
							throws JSONException {
						ArrayList<User> us = new ArrayList<User>();

						for (int i = 0; i < userJsonArray.length(); i++) {
							User user = new User();
							JSONObject userJo = userJsonArray.getJSONObject(i);
							user.setId(userJo.getString("id"));
							user.setName(userJo.getString("name"));
							user.setPUrl(userJo.getJSONObject("picture")
									.getJSONObject("data").getString("url"));
							us.add(user);
						}
						return us;
					}

					// Splits friendName on commas and keeps only entries whose name matches none
					// of the pieces exactly. Example: with "x,y" and entries named x, z and y,
					// only z is returned. Matching is by display name, so every entry with a
					// listed name is dropped, whatever its id.
					private ArrayList<User> getUninvitedFriends(String friendName,
							JSONArray userJsonArray) throws JSONException {
						ArrayList<User> us = new ArrayList<User>();

						String[] friends = friendName.split(",");

						for (int i = 0; i < userJsonArray.length(); i++) {
							boolean isInvited = false;
							User user = new User();
							JSONObject userJo = userJsonArray.getJSONObject(i);
							for (int j = 0; j < friends.length; j++) {
								if (userJo.getString("name").equals(friends[j])) {
									isInvited = true;
									break;
								}
							}
							if (!isInvited) {
								user.setId(userJo.getString("id"));
								user.setName(userJo.getString("name"));
								user.setPUrl(userJo.getJSONObject("picture")
										.getJSONObject("data").getString("url"));
								us.add(user);
							}
						}
						return us;
					}

				});

		request.executeAsync();

	}

	/**
	 * Appends an empty string for null or empty input, so each list keeps a fixed length and later
	 * get(i) calls find every slot.
	 */
	private void addInfo(ArrayList<String> infoList, String info) {
		if (TextUtils.isEmpty(info)) {
			infoList.add("");
		} else {
			infoList.add(info);
		}
	}

	/**
	 * Returns true only when a 200 response lists the permission with status granted. A non-200
	 * reply, an IO error and a JSON error all give false. The first check answers false by
	 * requesting the permission; checkPerAgain answers it with a failure toast.
	 */
	private boolean checkPermission(Response response, String permission) {
		boolean isHad = false;
		try {
			if (response.getConnection().getResponseCode() == 200) {

				GraphObject go = response.getGraphObject();
				JSONArray dataJo = go.getInnerJSONObject().getJSONArray("data");

				for (int i = 0; i < dataJo.length(); i++) {
					JSONObject jo = dataJo.getJSONObject(i);
					if (jo.getString("permission").equals(permission)
							&& jo.getString("status").equals("granted")) {
						isHad = true;
						break;
					}
				}
			} else {
				int code = response.getConnection().getResponseCode();
				String error = response.getConnection().getResponseMessage();
				Log.e(TAG 
						, code + ":" + error);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isHad;
	}

	/**
	 * Requests one extra permission on the active session, as a publish permission when isPublic
	 * is true and as a read permission otherwise. CLOSED_LOGIN_FAILED toasts and dismisses the
	 * dialog; other states besides OPENED_TOKEN_UPDATED do nothing.
	 */
	private void applyForPublicPer(final String permission, boolean isPublic) {

		Session.NewPermissionsRequest npr = new Session.NewPermissionsRequest(
				mActivity, permission);

		npr.setCallback(new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				if (state == SessionState.CLOSED_LOGIN_FAILED) {
					Log.i(TAG, mActivity.getString(ResourceMan
							.getStringId(mActivity, "get_per_fail")));
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"get_per_fail")));
					dialog.dismissCPDialog();
				} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
					// The updated token alone is not taken as proof; the permission list is read
					// again before the chain goes on.
					checkPerAgain(permission);
				}

			}
		});

		if (isPublic) {
			Session.getActiveSession().requestNewPublishPermissions(npr);
		} else {
			Session.getActiveSession().requestNewReadPermissions(npr);
		}

	}

	/**
	 * Second permission read after the token update. It dispatches by permission name to
	 * applyForList or share. A refusal here ends the chain with a toast instead of asking again.
	 */
	private void checkPerAgain(final String permission) {

		Request request = new Request(Session.getActiveSession(),
				ALL_PERMISSIONS, null, HttpMethod.GET, new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						boolean isHad = checkPermission(response, permission);

						if (isHad) {
							if (permission.equals(USER_FRIENDS)) {
								applyForList(inviteInfo);
							} else if (permission.equals(PUBLISH_ACTIONS)) {
								share(shareInfo.get(0), shareInfo.get(1),
										shareInfo.get(2), shareInfo.get(3),
										shareInfo.get(4), shareInfo.get(5));
							}
						} else {
							Log.i(TAG, mActivity.getString(ResourceMan
									.getStringId(mActivity, "get_per_again_fail")));
							CommonUtils.showToast(mActivity, mActivity
									.getString(ResourceMan.getStringId(
											mActivity, "get_per_again_fail")));
							dialog.dismissCPDialog();
						}

					}
				});

		request.executeAsync();

	}

	/**
	 * POSTs the six values to /me/feed. Success is decided by the HTTP status alone; the reply
	 * body is not read.
	 */
	private void share(String message, String name, String caption,
			String description, String link, String picture) {

		Bundle params = new Bundle();
		params.putString("message", message);
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", picture);

		Request request = new Request(Session.getActiveSession(), FEED, params,
				HttpMethod.POST, new Request.Callback() {
					@Override
					public void onCompleted(Response response) {

						Map<String, String> params = new HashMap<String, String>();
						try {
							// Any status other than 200 is reported as a share failure. The dialog
							// is dismissed whether or not the status could be read.
							switch (response.getConnection().getResponseCode()) {
							case 200:
								params.put("isSuccessful", String.valueOf(true));
								CommonUtils.showToast(mActivity, mActivity
										.getString(ResourceMan.getStringId(
												mActivity, "share_success")));
								break;
							default:
								params.put("isSuccessful",
										String.valueOf(false));
								CommonUtils.showToast(mActivity, mActivity
										.getString(ResourceMan.getStringId(
												mActivity, "share_fail")));
								break;
							}

							dialog.dismissCPDialog();
						} catch (IOException e) {
							e.printStackTrace();
							dialog.dismissCPDialog();
						}

					}
				});

		request.executeAsync();

	}

	/**
	 * Opens the session with user_friends requested up front, then fetches invitable friends and
	 * hands them, with the stored invite values, to fbCallback. inviteInfo here holds three
	 * entries (message, title, link), not the eight that inviteFriendByFB stores.
	 */
	public void getInviteFragmentByFB(Activity activity, boolean allowLoginUI,
			final String msgInvite, final String titleInvite,
			final String linkFacebook, final FBUtil.FBCallback fbCallback) {

		mActivity = activity;
		dialog = new CustomProgressDialog(mActivity);
		dialog.show();

		inviteInfo = new ArrayList<String>();
		addInfo(inviteInfo, msgInvite);
		addInfo(inviteInfo, titleInvite);
		addInfo(inviteInfo, linkFacebook);

		sCallback = new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				Log.i(TAG, "state:" + state.toString());
				if (state == SessionState.OPENED
						&& NetUtil.hasNetwork(mActivity)) {

					getInvitableFriends(fbCallback);

				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"login_fail")));
					dialog.dismissCPDialog();
				} else if (!NetUtil.hasNetwork(mActivity)) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"network_error_notice")));
					dialog.dismissCPDialog();
				}

			}
		};
		// The read permission is given when the session opens, so this path runs no separate
		// permission check.
		List<String> permissionList = new ArrayList<String>();
		permissionList.add("user_friends");

		Session.openActiveSession(mActivity, allowLoginUI, permissionList,
				sCallback);

	}

	/**
	 * Collects invitable friends into a list captured by the request callback, then reports a map
	 * with inFriendList and inviteInfo. An empty list is reported as failure, the same as a bad
	 * status.
	 */
	private void getInvitableFriends(final FBUtil.FBCallback fbCallback) {

		final ArrayList<Friend> inFriendList = new ArrayList<Friend>();

		Bundle params = new Bundle();
		// At most 80 invitable friends are fetched. A non-200 reply closes the dialog and reports
		// failure.
		params.putInt("limit", 80);

		Request request = new Request(Session.getActiveSession(),
				PATH_INVITABLE_FRIENDS, params, HttpMethod.GET,
				new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						try {
							if (response.getConnection().getResponseCode() == 200) {
								// A JSON error inside parseResponse leaves the list partly filled
								// or empty, and callbackList decides between success and failure
								// by emptiness alone.
								parseResponse(response);
								callbackList(fbCallback);

							} else {
								fbCallback.failResponse();
							}
						} catch (IOException e) {
							e.printStackTrace();
							CommonUtils.showToast(mActivity, mActivity
									.getString(ResourceMan.getStringId(
											mActivity, "network_error_notice")));
							// finally still runs after this return, so the dialog closes on IO
							// errors; fbCallback hears nothing on this path.
							return;
						} finally {
							dialog.dismissCPDialog();
						}
					}

					private void parseResponse(Response response) {
						GraphObject go = response.getGraphObject();

						try {
							JSONArray friendJArray = go.getInnerJSONObject()
									.getJSONArray("data");
							for (int i = 0; i < friendJArray.length(); i++) {
								JSONObject jo = friendJArray.getJSONObject(i);
								// Each entry object is handed whole to the Friend constructor.
								Friend friend = new Friend(jo);
								inFriendList.add(friend);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					private void callbackList(final FBUtil.FBCallback fbCallback) {

						if (!inFriendList.isEmpty()) {

							Map<String, Object> params = new HashMap<String, Object>();
							params.put("inFriendList", inFriendList);
							params.put("inviteInfo", inviteInfo);
							fbCallback.successResponse(params);

						} else {
							fbCallback.failResponse();
						}
					}
				});

		request.executeAsync();
	}

	/**
	 * Opens the session with user_friends and, once it is OPENED, lists friends with their picture
	 * URLs and passes them to fbCallback under loginedFriendList.
	 */
	public void getGiftFragmentByFB(Activity activity, boolean allowLoginUI,
			final FBUtil.FBCallback fbCallback) {

		mActivity = activity;
		dialog = new CustomProgressDialog(mActivity);
		dialog.show();

		sCallback = new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				Log.i(TAG, "state:" + state.toString());
				if (state == SessionState.OPENED
						&& NetUtil.hasNetwork(mActivity)) {

					showLoginedFriends(fbCallback);

				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"login_fail")));
					dialog.dismissCPDialog();
				} else if (!NetUtil.hasNetwork(mActivity)) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"network_error_notice")));
					dialog.dismissCPDialog();
				}

			}
		};

		List<String> permissionList = new ArrayList<String>();
		permissionList.add("user_friends");

		Session.openActiveSession(mActivity, allowLoginUI, permissionList,
				sCallback);

	}

	/**
	 * Runs in two stages. One /me/friends request fills loginedFriendList with ids and names. Then
	 * one /{id}/picture request per friend is issued; each reply marks its slot in getResponse,
	 * and the success callback fires once every slot is set.
	 */
	private void showLoginedFriends(final FBUtil.FBCallback fbCallback) {

		final ArrayList<Friend> loginedFriendList = new ArrayList<Friend>();

		Bundle params = new Bundle();
		// Only the first 10 friends are listed, which also caps the picture requests at 10.
		params.putInt("limit", 10);

		Request request = new Request(Session.getActiveSession(), PATH_FRIENDS,
				params, HttpMethod.GET, new Request.Callback() {

					// one flag per friend, set once its picture request has returned
					boolean[] getResponse;

					@Override
					public void onCompleted(Response response) {
						try {
							if (response.getConnection().getResponseCode() == 200) {
								if (!parseResponse(response)) {
									dialog.dismissCPDialog();
									return;
								}

								// The array is sized after parsing and before any picture request
								// starts, so every index passed to getPicById is in range.
								getResponse = new boolean[loginedFriendList
										.size()];
								if (getResponse.length > 0) {
									for (int i = 0; i < getResponse.length; i++) {
										getResponse[i] = false;
									}
									// All requests go out in one pass and may reply in any order,
									// so completion is tracked per index rather than by count.
									for (int i = 0; i < getResponse.length; i++) {
										getPicById(loginedFriendList.get(i), i);
									}
								} else {
									// With zero friends no picture request would ever call
									// sendCallback, so success with the empty list is reported
									// here directly.
									Map<String, Object> params = new HashMap<String, Object>();
									params.put("loginedFriendList",
											loginedFriendList);
									fbCallback.successResponse(params);
									dialog.dismissCPDialog();
								}

							} else {
								fbCallback.failResponse();
								dialog.dismissCPDialog();
							}
						} catch (IOException e) {
							e.printStackTrace();
							CommonUtils.showToast(mActivity, mActivity
									.getString(ResourceMan.getStringId(
											mActivity, "network_error_notice")));
							dialog.dismissCPDialog();
						}

					}

					private boolean parseResponse(Response response) {
						try {
							GraphObject go = response.getGraphObject();

							JSONArray data = go.getInnerJSONObject()
									.getJSONArray("data");

							for (int i = 0; i < data.length(); i++) {
								JSONObject jo = data.getJSONObject(i);
								Friend friend = new Friend();
								friend.setFbId(jo.optString("id"));
								friend.setName(jo.optString("name"));
								loginedFriendList.add(friend);
							}
							return true;
						} catch (JSONException e) {
							// A JSON error reports failure here, and onCompleted stops there.
							fbCallback.failResponse();
							e.printStackTrace();
							return false;
						}
					}

					// redirect=false makes the picture endpoint return JSON with data.url instead
					// of the image itself, which the parse below relies on.
					private void getPicById(final Friend friend, final int index) {
						String id = friend.getFbId();

						Bundle params = new Bundle();
						params.putBoolean("redirect", false);

						Request request = new Request(
								Session.getActiveSession(), "/" + id + "/picture",
								params, HttpMethod.GET, new Request.Callback() {

							@Override
							public void onCompleted(Response response) {
								try {
									if (response.getConnection()
											.getResponseCode() == 200) {
										GraphObject go = response
												.getGraphObject();
										String url;
										url = go.getInnerJSONObject()
												.getJSONObject("data")
												.getString("url");
										// The Friend object is shared with loginedFriendList, so
										// setting the picture here updates the list sent later.
										friend.setPicture(url);
									}
								} catch (IOException e) {
									e.printStackTrace();
									return;
								} catch (JSONException e) {
									e.printStackTrace();
									return;
								} finally {

									// The slot is marked even after a non-200 reply, an IO error
									// or a JSON error, so one failed picture leaves that friend
									// without a URL but does not block the success callback.
									getResponse[index] = true;

									sendCallback();

								}
							}

							// Scans all flags; the success callback fires only when none is still
							// false. Example: with three friends whose replies arrive in order 2,
							// 0, 1, the first two calls find a false slot and only the third
							// reports success.
							private void sendCallback() {

								boolean isFinish = true;
								for (int i = 0; i < getResponse.length; i++) {
									if (getResponse[i] == false) {
										isFinish = false;
									}
								}
								if (isFinish) {

									Map<String, Object> params = new HashMap<String, Object>();
									params.put("loginedFriendList",
											loginedFriendList);
									fbCallback.successResponse(params);
									dialog.dismissCPDialog();
								}
							}
						});

						request.executeAsync();

					}
				});

		request.executeAsync();
	}

	/**
	 * Opens the session and, once it is OPENED with a network, reads /me to store the user's id
	 * and name in UserInformation before it signals fbCallback.
	 */
	public void getUserInfoByFB(Activity activity, boolean allowLoginUI,
			final FBUtil.FBCallback fbCallback) {

		mActivity = activity;
		dialog = new CustomProgressDialog(mActivity);
		dialog.show();

		sCallback = new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state,
					Exception exception) {
				Log.i(TAG, "state:" + state.toString());
				if (state == SessionState.OPENED
						&& NetUtil.hasNetwork(mActivity)) {

					getUserInfo(fbCallback);

				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"login_fail")));
					dialog.dismissCPDialog();
				} else if (!NetUtil.hasNetwork(mActivity)) {
					CommonUtils.showToast(mActivity, mActivity
							.getString(ResourceMan.getStringId(mActivity,
									"network_error_notice")));
					dialog.dismissCPDialog();
				}

			}
		};

		Session.openActiveSession(mActivity, allowLoginUI, sCallback);

	}

	/**
	 * Plain GET of /me with no fields parameter. getString throws for a missing key, so success
	 * needs both id and name.
	 */
	private void getUserInfo(final FBUtil.FBCallback fbCallback) {

		Request request = new Request(Session.getActiveSession(),
				PATH_INFO_PERMISSIONS, null, HttpMethod.GET,
				new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						try {
							if (response.getConnection().getResponseCode() == 200) {

								GraphObject go = response.getGraphObject();
								String id;
								String userName;
								try {
									id = go.getInnerJSONObject().getString("id");
									// The id is stored before the name is read, so a JSON error on
									// name leaves the new id next to the previous name in
									// UserInformation.
									UserInformation.getInstance().setFbuserId(id);
									userName = go.getInnerJSONObject().getString(
											"name");
									UserInformation.getInstance().setFbuserName(
											userName);
									fbCallback.successResponse(null);
								} catch (JSONException e) {
									fbCallback.failResponse();
									e.printStackTrace();
									return;
								} finally {
									// finally dismisses the dialog on both success and JSON
									// failure.
									dialog.dismissCPDialog();
								}

							} else {
								fbCallback.failResponse();
								dialog.dismissCPDialog();
							}
						} catch (IOException e) {
							// An IO error while reading the status reports failure and closes the
							// dialog, as the non-200 branch does.
							e.printStackTrace();
							fbCallback.failResponse();
							dialog.dismissCPDialog();
						}

					}
				});

		request.executeAsync();
	}

}
