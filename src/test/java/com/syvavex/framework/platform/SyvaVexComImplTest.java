/*
 * Tests SyvaVexComImpl.loginVerify and getOrderId against the fake game server. Before each test,
 * the server is given an app id and key, and the framework is started with the same pair so its
 * signed requests match. loginVerify fills the SyvaVexUserInfo singleton on success and otherwise
 * passes on the server's status and message. getOrderId returns the server's new order id; when
 * the server's key changes, the order is refused and not stored.
 */
package com.syvavex.framework.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gm99.flzn.ServerTestBase;
import com.gm99.flzn.server.GameServer;
import com.syvavex.framework.SyvaVexUserInfo;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.framework.data.SyvaVexOrderInfo;
import com.syvavex.openapi.SyvaVexOpenApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** SyvaVexComImpl's server calls after init: loginVerify's ticket, and getOrderId signed with psdk_appkey. */
public class SyvaVexComImplTest extends ServerTestBase {

    @Before
    public void init() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This id and key must match the init call below; getOrderIdAnswersServersOrderId later
        // changes the key to force a refused sign.
        server.setApp("1001", "flzn-app-key");
        // null leaves init without a logout listener.
        SyvaVexOpenApi.getInstance().init(activity, "1001", "flzn-app-key", new IPlatformInitCallBack() {
            @Override
            public void OnInitedCallback(int status, String msg) {
            }

            @Override
            public void OnCheckVersionCallback(int status, String msg, int forceUpdate) {
            }
        }, null);
    }

    @Test
    public void loginVerifyFillsUserInfoFromTicket() {
        GameServer.Account account = server.addAccount("tester", "secret1");
        // The token for loginVerify is built from a session string with generateToken.
        String token = SyvaVexComImpl.generateToken("gm99-session");
        List<String> answers = new ArrayList<String>();

        SyvaVexComImpl.loginVerify(account.id, token, (code, content) -> answers.add(String.valueOf(code)));
        waitFor(() -> answers.size() == 1);
        assertEquals("1", answers.get(0));
        SyvaVexUserInfo user = SyvaVexUserInfo.getInstance();
        // The user id is "1_" followed by the server's account id; the platform id asserted next
        // is "1".
        assertEquals("1_" + account.id, user.getUserId());
        assertEquals("1", user.getPlatformId());
        assertEquals(account.id, user.getPlatfromUserId());
        assertEquals("gm99", user.getSdkName());
        assertEquals("tester", user.getPlatfromUserName());

        // a status other than 1/2 reaches the callback as the server gave it
        SyvaVexComImpl.loginVerify("unknown", token, (code, content) -> answers.add(code + " " + content));
        waitFor(() -> answers.size() == 2);
        // Status 0 and the server's message arrive unchanged.
        assertEquals("0 unknown user", answers.get(1));
    }

    @Test
    public void getOrderIdAnswersServersOrderId() {
        // Only the product id and amount are overridden; the other order fields keep their
        // defaults.
        SyvaVexOrderInfo order = new SyvaVexOrderInfo() {
            @Override
            public String getProductId() {
                return "gem60";
            }

            @Override
            public float getAmount() {
                return 6.0f;
            }
        };
        List<String> answers = new ArrayList<String>();

        SyvaVexComImpl.getOrderId(order, (code, content, orderId) -> answers.add(code + " " + orderId));
        waitFor(() -> answers.size() == 1);
        GameServer.Order stored = server.psdkOrders().get(0);
        assertEquals("1 " + stored.orderId, answers.get(0));
        assertEquals("gem60", stored.form.get("product_id"));
        // The float 6.0f is sent as "6.0".
        assertEquals("6.0", stored.form.get("amount"));
        assertEquals("1", stored.form.get("channel_id"));

        // the server knows another key: the sign is refused and its status reaches the callback
        server.setApp("1001", "other-key");
        SyvaVexComImpl.getOrderId(order, (code, content, orderId) -> answers.add(code + " " + content + " " + orderId));
        waitFor(() -> answers.size() == 2);
        // The server's message is "sign error" and the order id is empty, hence the trailing
        // space.
        assertEquals("0 sign error ", answers.get(1));
        // The refused order is not stored; only the first order remains.
        assertEquals(1, server.psdkOrders().size());
    }
}
