/*
 * Calls ServerApi directly against the stub server and parses each raw reply text with fastjson.
 * It covers registering with the SMS code and logging in, a secured call with a bad token, and a
 * call to a port where nothing listens.
 */
package com.alvatix.aalife.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.LoginInfo;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.model.res.MoneyAccountResponse;
import com.alvatix.aalife.model.res.UserInfoResponse;
import com.elsato.yb.callback.TextInputCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest extends ServerTestBase {

    /**
     * Written by the callback while the looper runs. await clears it first so an earlier reply
     * cannot end the wait.
     */
    String reply;
    final TextInputCallback callback = text -> reply = text;

    String await(Runnable call) {
        reply = null;
        call.run();
        waitFor(() -> reply != null);
        return reply;
    }

    @Test
    public void registerWithTheSmsCodeThenLogInAndReadTheMember() {
        String phone = "13800000001";
        // The stub server records the SMS code it sends, and the test reads the code back from
        // there.
        ServerApi.sendSmsCode(phone, null);
        waitFor(() -> server.smsCode(phone) != null);
        BaseResponse registered = JSON.parseObject(
                await(() -> ServerApi.register(phone, "secret1", server.smsCode(phone), "", callback)), BaseResponse.class);
        assertTrue(registered.message, registered.isSuccess());

        // A wrong password must fail before the right one succeeds, and the memberId from login
        // must match the stub server's record.
        LoginResponse wrong = JSON.parseObject(await(() -> ServerApi.login(phone, "secret2", callback)), LoginResponse.class);
        assertFalse(wrong.isSuccess());
        LoginResponse login = JSON.parseObject(await(() -> ServerApi.login(phone, "secret1", callback)), LoginResponse.class);
        assertTrue(login.message, login.isSuccess());
        assertEquals(server.memberId(phone), login.data.memberId);

        UserInfoResponse member = JSON.parseObject(
                await(() -> ServerApi.getMemberDetail(callback, login.data.memberId)), UserInfoResponse.class);
        assertEquals(login.data.memberId, member.data.id);
    }

    @Test
    public void secureCallWithAWrongTokenFailsWithTheServersMessage() {
        // A made-up login whose token is wrong is saved so the secured call sends it.
        LoginInfo info = new LoginInfo();
        info.memberId = "1";
        info.token = "wrong";
        AccountManager.getInstance().saveLoginInfo(info);
        MoneyAccountResponse response = JSON.parseObject(
                await(() -> ServerApi.getAccountInfo(App.appContext, callback)), MoneyAccountResponse.class);
        assertFalse(response.isSuccess());
        assertEquals("登录已失效，请重新登录", response.message);
    }

    @Test
    public void requestToAClosedPortReachesTheCallbackAsAFailure() throws Exception {
        // The socket takes a free port and closes at the end of the try, so nothing listens there
        // when the call is made. @Before points the next test back at the stub server.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.SERVER = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // A refused connection still reaches the callback, as a failure reply text that parses
        // like any other.
        BaseResponse response = JSON.parseObject(await(() -> ServerApi.getIndex(callback)), BaseResponse.class);
        assertFalse(response.isSuccess());
        assertEquals("网络异常", response.message);
    }
}
