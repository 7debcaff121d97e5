/*
 * Stand-in for Google Play In-app Billing: buying one in-app product in the Play store. No store
 * runs here, so a purchase answers unpaid (RESULT_USER_CANCELED: not made or cancelled by the user)
 * unless a test has called setPaid(true). A paid purchase answers the purchase data (JSON with the
 * product, the developer payload and a purchase token) and a signature of it (Base64 of its SHA-1
 * digest; the real store signs with the app's key).
 */
package com.android.vending.billing;

import android.app.Activity;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBilling {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    public interface PurchaseListener {
        /** purchaseData and dataSignature are null unless responseCode is RESULT_OK. */
        void onPurchaseFinished(int responseCode, String purchaseData, String dataSignature);
    }

    private static boolean paid;

    /** Tests only: whether later purchases are paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void purchase(Activity activity, String productId, String developerPayload, PurchaseListener listener) {
        if (!paid) {
            listener.onPurchaseFinished(RESULT_USER_CANCELED, null, null);
            return;
        }
        String data;
        try {
            data = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", activity.getPackageName())
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .toString();
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
            listener.onPurchaseFinished(RESULT_OK, data, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
