/*
 * Sends requests through ApiHttpClient to a local JDK HttpServer that answers with whatever status
 * and body the test set, and checks what the Capture callback receives. Success bodies deliver
 * data and message. A non-zero ret becomes an ApiException carrying code, message and ret_data.
 * Malformed bodies and HTTP errors both become error code 70003. A last test recomputes the
 * zm-sign header of both header sets.
 */
package com.talreria.proxy.api;

import com.lzy.okgo.model.HttpHeaders;
import com.sun.net.httpserver.HttpServer;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.AppTest;
import com.talreria.proxy.api.helper.ApiHttpClient;
import com.talreria.proxy.common.OkHead;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The envelope rules of JsonConvert as BaseCallback delivers them, and OkHead's zm-sign. */
public class ApiEnvelopeTest extends AppTest {
    private HttpServer http;
    /**
     * volatile because the server's handler thread reads these while the test thread writes them.
     */
    private volatile int status;
    private volatile String body;

    @Before
    public void startEndpoint() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path and replies with the current status and body.
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
    }

    @After
    public void stopEndpoint() {
        // A delay of 0 stops the server without waiting for open exchanges.
        http.stop(0);
    }

    private <T> Capture<T> post(Capture<T> capture, int status, String body) throws Exception {
        // These are set before posting, so the handler answers this request with them.
        this.status = status;
        this.body = body;
        // The test object is the request tag; waitFor pumps the main looper until a callback
        // fires.
        ApiHttpClient.post("http://127.0.0.1:" + http.getAddress().getPort() + "/x", capture, this);
        waitFor(() -> capture.done);
        return capture;
    }

    @Test
    public void successDeliversData() throws Exception {
        Capture<BaseResponse<String>> c = post(new Capture<BaseResponse<String>>() {},
                200, "{\"ret\":0,\"code\":\"ok\",\"msg\":\"done\",\"data\":\"payload\"}");
        assertNull(c.error);
        assertEquals("payload", c.data.data);
        assertEquals("done", c.data.getMsg());
    }

    @Test
    public void nonZeroRetBecomesApiException() throws Exception {
        Capture<BaseResponse<Void>> v = post(new Capture<BaseResponse<Void>>() {},
                200, "{\"ret\":10002,\"code\":\"10002\",\"msg\":\"密码错误\"}");
        assertEquals("10002", v.error.getErrCode());
        assertEquals("密码错误", v.error.getErrMsg());

        // errCode comes from the code field, not from ret: here ret is 1 but the code is 10003.
        Capture<BaseResponse<String>> t = post(new Capture<BaseResponse<String>>() {},
                200, "{\"ret\":1,\"code\":\"10003\",\"msg\":\"账号不存在\",\"ret_data\":\"x\"}");
        assertEquals("10003", t.error.getErrCode());
        assertEquals("账号不存在", t.error.getMessage());
        assertEquals("x", t.error.getRetData());
    }

    @Test
    public void badBodiesAndHttpErrorsAreServerDataErrors() throws Exception {
        assertEquals("70003", post(new Capture<BaseResponse<String>>() {}, 200, "<html>no</html>").error.getErrCode());
        // A 500 fails with the same code even though its body is valid JSON.
        assertEquals("70003", post(new Capture<BaseResponse<String>>() {}, 500, "{}").error.getErrCode());
    }

    @Test
    public void signCoversTheHeadersOfBothSets() {
        assertSigned(OkHead.getCommonHead(AppContext.getInstance()), "zm-auth-name", "zm-language", "zm-oem",
                "zm-channel", "zm-platform", "zm-timestamp", "zm-union-id", "zm-version");
        // The token set adds session id, uid and username, so these are filled in first to give
        // them values.
        AccountModel.getInstance().setSessionId("s1");
        UserModel.getInstance().setUsername("13800000000");
        UserModel.getInstance().setUid("7");
        assertSigned(OkHead.getCommonHeadToken(AppContext.getInstance()), "zm-auth-name", "zm-language", "zm-oem",
                "zm-channel", "zm-platform", "zm-session-id", "zm-timestamp", "zm-uid", "zm-union-id",
                "zm-username", "zm-version");
    }

    /** zm-sign is the md5 of the signed headers as name=value joined by &amp;, then the key. */
    private static void assertSigned(HttpHeaders head, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            // Names are joined in the order given, such as name1=v1&name2=v2, so each list must
            // match the signer's order; the key is appended before hashing.
            sb.append(sb.length() == 0 ? "" : "&").append(name).append('=').append(head.get(name));
        }
        assertEquals(MD5Util.md5(sb + "YOUR_SIGN_KEY"), head.get("zm-sign"));
    }
}
