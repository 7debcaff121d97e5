/*
 * Tests SyvaVexHttpApi.send with a JDK HttpServer on loopback. Each request's query is decoded
 * into the shared query map; the reply depends on the path. get() sends a GET, then waits for the
 * callback's JSON, which the tests check together with what the server received.
 */
package com.syvavex.framework;

import static com.gm99.flzn.ServerTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SyvaVexHttpApi against a local server: /json answers JSON, /text plain text, anything else 404. */
@RunWith(RobolectricTestRunner.class)
public class SyvaVexHttpApiTest {

    private HttpServer server;
    private final Map<String, String> query = new HashMap<String, String>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; get() reads the chosen port from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String raw = exchange.getRequestURI().getRawQuery();
            // The handler runs on the server's thread; it locks the map while adding pairs.
            synchronized (query) {
                // A request without a query gives a null raw query and adds nothing.
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    // The limit of 2 splits only at the first '=', so an encoded value keeps any
                    // '=' it has.
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            String path = exchange.getRequestURI().getPath();
            // Only /json gets a JSON body; /json and /text answer 200, any other path 404 with the
            // plain body.
            byte[] body = (path.equals("/json") ? "{\"status\":1,\"msg\":\"ok\"}" : "not json").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/json") || path.equals("/text") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private JSONObject get(String path, Map<String, String> params) {
        // The callback runs on another thread; the reference stays null until it has delivered a
        // result.
        AtomicReference<JSONObject> answer = new AtomicReference<JSONObject>();
        new SyvaVexHttpApi().send(SyvaVexHttpApi.SyvaVexHttpMethod.GET,
                "http://127.0.0.1:" + server.getAddress().getPort() + path, params, answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void getCarriesParamsAndSign() throws Exception {
        // Insertion order is user, a, sign_key, but the expected sign string starts with a, so the
        // client orders the pairs by key.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("user", "u 1&2");
        params.put("a", "x");
        params.put("sign_key", "secret");
        JSONObject answer = get("/json", params);

        assertEquals(1, answer.getInt("status"));
        assertEquals("ok", answer.getString("msg"));
        // The space and '&' in the value arrive intact, so the client encodes values in the URL.
        assertEquals("u 1&2", query.get("user"));
        assertEquals("x", query.get("a"));
        assertFalse(query.containsKey("sign_key"));
        // Expected sign: pairs sorted by key and joined with '&' using raw values, then the
        // sign_key value appended: "a=x&user=u 1&2" + "secret". The key itself is not sent.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("a=x&user=u 1&2secret".getBytes(StandardCharsets.UTF_8));
        // %032x pads the digest to 32 lowercase hex digits, keeping leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), query.get("sign"));
    }

    @Test
    public void failureAndNonJsonAnswerStatus() throws Exception {
        // A 404 gives ERROR_HTTP; a 200 whose body is not JSON gives ERROR_HTTP_JSON. Both arrive
        // as the status field of the JSON passed to the callback.
        assertEquals(ErrorCode.ERROR_HTTP, get("/missing", null).getInt("status"));
        assertEquals(ErrorCode.ERROR_HTTP_JSON, get("/text", null).getInt("status"));
    }
}
