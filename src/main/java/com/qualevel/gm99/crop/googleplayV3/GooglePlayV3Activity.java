package com.qualevel.gm99.crop.googleplayV3;

import android.app.Activity;
import android.os.Bundle;

import com.android.vending.billing.InAppBilling;
import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gm99.crop.data.GooglePlayData;
import com.qualevel.gm99.crop.data.HttpRequestEntity;
import com.qualevel.gm99.crop.data.RequestModel;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.Constant;
import com.qualevel.gm99.crop.utils.DoRequestUtils;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.widget.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Google Play 内购页面, started by AtlasGM99SDKApi with the order extras (productId, serverId,
 * roleId, roleName, roleLevel, cpOrderId, remark): asks the payment server for an order, buys the
 * product in Google Play with the order id as payload, sends a paid purchase's receipt and ends in
 * the PurchaseCallback (1 with productId when the server accepts the receipt, 0 with msg otherwise).
 */
public class GooglePlayV3Activity extends Activity {

	private Bundle order;
	private CustomProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launch without extras gets an empty Bundle, so each order.getString below returns null
		// instead of throwing.
		order = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		dialog = new CustomProgressDialog(this);
		// The dialog stays up until end() dismisses it; a touch outside cannot close it during the
		// purchase.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// One time value is both sent and signed, so both must come from this same call.
		String time = CommonUtils.getSystemTimeMillis();
		// The store decides the amount and currency: the order sends neither.
		GooglePlayData data = new GooglePlayData(order.getString("productId"), null, null, order.getString("cpOrderId"),
				order.getString("serverId"), order.getString("roleName"), order.getString("roleId"), order.getString("roleLevel"),
				UserInformation.getInstance().getLOGIN_ACCOUNT(), order.getString("remark"), UserInformation.getInstance().getUserId(),
				null, null, time, sign(time));
		post(Constant.ORDER_URL, data, new Answer() {
			@Override
			public void accepted(JSONObject json) {
				// The server's order id becomes the Google Play payload and is sent back with the
				// receipt.
				buy(json.optString(GooglePlayData.UJOYORDERID));
			}
		});
	}

	private void buy(final String orderId) {
		InAppBilling.purchase(this, order.getString("productId"), orderId, new InAppBilling.PurchaseListener() {
			@Override
			public void onPurchaseFinished(int responseCode, String purchaseData, String dataSignature) {
				// Any other response code ends with 0 and sends no receipt.
				if (responseCode != InAppBilling.RESULT_OK) {
					end(0, "Google Play purchase not completed, response " + responseCode);
					return;
				}
				// A fresh time and signature, since the earlier pair was made before the purchase.
				String time = CommonUtils.getSystemTimeMillis();
				GooglePlayData receipt = new GooglePlayData(order.getString("productId"), null, null, order.getString("cpOrderId"),
						order.getString("serverId"), order.getString("roleName"), order.getString("roleLevel"), order.getString("remark"),
						purchaseData, dataSignature, orderId, UserInformation.getInstance().getUserId(), time, sign(time));
				post(Constant.GOODS_URL, receipt, new Answer() {
					@Override
					public void accepted(JSONObject json) {
						end(1, order.getString("productId"));
					}
				});
			}
		});
	}

	/**
	 * Sign as the payment server's other calls make it (BussinessCallsUtils.doGetThirdPaymentStatus).
	 */
	private String sign(String time) {
		// Hashes GAMECODE + userId + time, e.g. "g" + "7" + "1000" hashes "g71000"; a null part
		// joins as the text "null".
		return CommonUtils.getMd5EncryptionStr(AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE")
				+ UserInformation.getInstance().getUserId() + time);
	}

	/**
	 * Called only when the server's result equals SUCCESS; failures go to end() instead.
	 */
	private abstract class Answer {
		abstract void accepted(JSONObject json);
	}

	/**
	 * Posts to PAYRELEASE_URL + path; an answer whose "result" is not GooglePlayData.SUCCESS ends the
	 * purchase with its "msg".
	 */
	private void post(String path, GooglePlayData data, final Answer answer) {
		// Every payment request carries GAMECODE, and PRODUCTID as GAMEID, read from SDKConfig.
		data.put(HttpRequestEntity.GAMECODE, AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
		data.put(HttpRequestEntity.GAMEID, AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
		DoRequestUtils.doRequest(this, new NetUtil.DataCallback<JSONObject>() {
			@Override
			public void callbackSuccess(JSONObject json) {
				// optInt reads a missing or non-numeric result as 0.
				if (json.optInt("result") == GooglePlayData.SUCCESS) {
					answer.accepted(json);
				} else {
					end(0, json.optString("msg"));
				}
			}

			@Override
			public void callbackError(String error) {
				end(0, error);
			}
		}, new RequestModel(Constant.PAYRELEASE_URL + path, this, data));
	}

	/**
	 * Code 1 carries the productId, any other code the msg.
	 */
	private void end(int code, String text) {
		// Each outcome ends here: dismiss the dialog, report to the game, then finish.
		dialog.dismissCPDialog();
		Map<String, String> params = new HashMap<String, String>();
		// The map holds one key: productId on success, msg otherwise.
		params.put(code == 1 ? "productId" : "msg", text);
		CallbackInstance.getInstance().getPurchaseCallback().onResult(code, params);
		finish();
	}
}
