package com.syvavex.framework.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gm99.flzn.ServerTestBase;
import com.gm99.flzn.server.GameServer;
import com.syvavex.framework.SyvaVexUserInfo;
import com.syvavex.framework.callbacklistener.IPlatformInitCallBack;
import com.syvavex.openapi.SyvaVexOpenApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SyvaVexComImpl.loginVerify after init: the framework's server answers a ticket for the login token. */
public class LoginVerifyTest extends ServerTestBase {

    @Test
    public void loginVerifyFillsUserInfoFromTicket() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.setApp("1001", "flzn-app-key");
        SyvaVexOpenApi.getInstance().init(activity, "1001", "flzn-app-key", new IPlatformInitCallBack() {
            @Override
            public void OnInitedCallback(int status, String msg) {
            }

            @Override
            public void OnCheckVersionCallback(int status, String msg, int forceUpdate) {
            }
        }, null);
        GameServer.Account account = server.addAccount("tester", "secret1");
        String token = SyvaVexComImpl.generateToken("gm99-session");
        List<String> answers = new ArrayList<String>();

        SyvaVexComImpl.loginVerify(account.id, token, (code, content) -> answers.add(String.valueOf(code)));
        waitFor(() -> answers.size() == 1);
        assertEquals("1", answers.get(0));
        SyvaVexUserInfo user = SyvaVexUserInfo.getInstance();
        assertEquals("1_" + account.id, user.getUserId());
        assertEquals("1", user.getPlatformId());
        assertEquals(account.id, user.getPlatfromUserId());
        assertEquals("gm99", user.getSdkName());
        assertEquals("tester", user.getPlatfromUserName());

        // a status other than 1/2 reaches the callback as the server gave it
        SyvaVexComImpl.loginVerify("unknown", token, (code, content) -> answers.add(code + " " + content));
        waitFor(() -> answers.size() == 2);
        assertEquals("0 unknown user", answers.get(1));
    }
}
