/*
 * Stand-in for the game's own servers (GM99 SDK, payment, framework): a small HTTP server on
 * 127.0.0.1 for tests and the start run. start() points http-request's connection factory at it,
 * so every HttpRequest the app makes to the ".example" hosts in the code reaches this server
 * (same path and query; the original host travels in the X-Original-Host header). Answers come
 * from an in-memory account and order store, with the fields the app's callers read.
 */
package com.gm99.flzn.server;

import com.github.kevinsawicki.http.HttpRequest;
import com.qualevel.gamesdk.crop.SDKConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvavex.framework.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All accounts and orders live in memory in this object. Every test hook is synchronized on it,
 * and so is the server thread's call to answer(). Tests can therefore read and change state while
 * requests are being answered, and the two never see each other half-done.
 */
public class GameServer {

    /**
     * handle() joins this header's value with the request path to pick an answer. A request
     * without the header gets a key that starts with "null", matches no case in answer(), and
     * receives a 404.
     */
    public static final String ORIGINAL_HOST = "X-Original-Host";

    /** USER_TYPE values as LoginData names them (0 normal, 1 anonymous, 2 facebook); Google counts as a third-party account like Facebook. */
    public static final int NORMAL = 0, GUEST = 1, THIRD_PARTY = 2;

    /**
     * One account can be found under several keys. byName holds its loginAccount and, after
     * bind(), also its boundName. byId holds its id. Guest and third-party accounts are also in
     * byThirdPartyId under "kind:id".
     */
    public static class Account {
        public final String id;
        public final String loginAccount;
        public final int type;
        public String password;
        public String email = "";
        /** The id a guest or third-party account signs in with (a guest's loginId); null for others. */
        public String thirdPartyId;
        /** Name a guest or third-party account was bound to; null while unbound. */
        public String boundName;
        /**
         * Filled by add_server and by the VIP call. Order of arrival is kept and repeats collapse.
         * A request without the server field adds a null entry.
         */
        public final Set<String> servers = new LinkedHashSet<String>();
        /**
         * No HTTP call changes this. Tests set it directly to choose the "code" the VIP call
         * returns, which is 0 by default.
         */
        public int vipLevel;
        /**
         * Replaced with a fresh 32-character hex UUID on every successful login. tokenVerify never
         * compares it.
         */
        public String gameToken = "";

        Account(String id, String loginAccount, int type) {
            this.id = id;
            this.loginAccount = loginAccount;
            this.type = type;
        }
    }

    /**
     * Both payment flows use this type and draw their numbers from one shared counter. With that
     * counter, Google Play ids (GP1, GP2, …) and framework ids (SV3, …) never reuse a number
     * between the two maps.
     */
    public static class Order {
        public final String orderId;
        /** The form the order was created with. */
        public final Map<String, String> form;
        /**
         * Set only by a Google Play callback that matches its order. Framework orders are never
         * marked paid.
         */
        public boolean paid;

        Order(String orderId, Map<String, String> form) {
            this.orderId = orderId;
            this.form = form;
        }
    }

    private HttpServer server;
    /**
     * An account appears twice here once it is bound, under its generated loginAccount and under
     * the chosen name.
     */
    private final Map<String, Account> byName = new LinkedHashMap<String, Account>();
    private final Map<String, Account> byId = new LinkedHashMap<String, Account>();
    /**
     * The key is the provider kind, a colon and the provider's id, such as "guest:abc". The same
     * id sent by two providers therefore makes two separate accounts.
     */
    private final Map<String, Account> byThirdPartyId = new HashMap<String, Account>();
    private final Map<String, Order> playOrders = new LinkedHashMap<String, Order>();
    private final Map<String, Order> psdkOrders = new LinkedHashMap<String, Order>();
    /**
     * Added under the lock before the answer is built, so paths that get a 404 are recorded too.
     */
    private final List<String> requests = new ArrayList<String>();
    /**
     * The first account gets id "10001". Third-party login names read this counter before create()
     * advances it, so the first guest is named "guest10001" and has id "10001".
     */
    private int nextId = 10001;
    private int nextOrder = 1;

    /**
     * An empty appId makes tokenVerify skip the game-id check. appKey is appended to the order
     * sign text as "&secret=" + appKey.
     */
    private String appId = "";
    private String appKey = "";
    private int updateStatus = 0;
    private String updateUrl = "";
    /** Third-party (web) payment is not offered by this stand-in. */
    private final boolean mobilePayOpen = false;
    /**
     * Built once. getGameNotice puts this same object into every answer it returns.
     */
    private final JSONObject notice;

    public GameServer() {
        notice = new JSONObject();
        try {
            notice.put("title", "Notice");
            notice.put("content", "Welcome to the game.");
            notice.put("leftBtnText", "Close");
            notice.put("rightBtnText", "OK");
            notice.put("url", "");
            notice.put("isMarketUrl", false);
        } catch (JSONException e) {
            // org.json's put only throws for a null key or a non-finite number, and none occur
            // above. The checked exception is rethrown unchecked so the constructor needs no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    public synchronized GameServer start() throws IOException {
        // Port 0 lets the system choose a free port, which port() reads back later.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // The factory is replaced process-wide, and only after the server is running, so
        // redirected requests always find a listener. Both methods drop the proxy and pass the
        // app's URL to open().
        HttpRequest.setConnectionFactory(new HttpRequest.ConnectionFactory() {
            @Override
            public HttpURLConnection create(URL url) throws IOException {
                return open(url);
            }

            @Override
            public HttpURLConnection create(URL url, Proxy proxy) throws IOException {
                return open(url);
            }
        });
        return this;
    }

    /** Not synchronized: server.stop waits for a request in flight, whose handler needs this monitor. */
    public void stop() {
        // The library default is restored first, so new requests stop being redirected before the
        // listener goes away. Setting server to null turns a second stop() into a no-op.
        HttpRequest.setConnectionFactory(HttpRequest.ConnectionFactory.DEFAULT);
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Valid only between start() and stop(). Outside that window server is null.
     */
    private int port() {
        return server.getAddress().getPort();
    }

    private HttpURLConnection open(URL url) throws IOException {
        // getFile keeps the path and query. An empty file becomes "/", because a request line
        // needs a path.
        String file = url.getFile().isEmpty() ? "/" : url.getFile();
        HttpURLConnection connection = (HttpURLConnection) new URL("http", "127.0.0.1", port(), file)
                .openConnection(Proxy.NO_PROXY);
        connection.setRequestProperty(ORIGINAL_HOST, url.getHost());
        return connection;
    }

    // ---- hooks for tests ----

    /** The framework's psdk_appid (checked in tokens when not empty) and psdk_appkey (order sign secret). */
    public synchronized void setApp(String appId, String appKey) {
        // Null is stored as "", so tokenVerify's isEmpty test and the sign suffix never meet null.
        this.appId = appId == null ? "" : appId;
        this.appKey = appKey == null ? "" : appKey;
    }

    /** api/gameupdate.php answer: 0 none, 1 optional, 2 forced. */
    public synchronized void setUpdate(int status, String url) {
        updateStatus = status;
        updateUrl = url == null ? "" : url;
    }

    /** What the account center's bind page does: gives a guest or third-party account a name and password. */
    public synchronized boolean bind(String loginAccount, String name, String password) {
        Account account = byName.get(loginAccount);
        // Bind is refused for unknown names, normal accounts, accounts already bound, and names
        // any account already holds. This keeps each name pointing at one account.
        if (account == null || account.type == NORMAL || account.boundName != null || byName.containsKey(name)) {
            return false;
        }
        // The old loginAccount key stays in place, so the account can sign in with either name and
        // the new password.
        account.boundName = name;
        account.password = password;
        byName.put(name, account);
        return true;
    }

    /** An account registered earlier (as the register call stores it). */
    public synchronized Account addAccount(String name, String password) {
        // Unlike register, this does not check for duplicates. A repeated name replaces the byName
        // entry, while the earlier account stays in byId and in accounts().
        Account account = create(name, NORMAL);
        account.password = password;
        return account;
    }

    /** The account with this login account or bound name, or null. */
    public synchronized Account account(String name) {
        return byName.get(name);
    }

    /**
     * These snapshots are copied under the lock, so callers can iterate while requests keep
     * arriving. The Account and Order objects inside are the live ones, not copies.
     */
    public synchronized List<Account> accounts() {
        return new ArrayList<Account>(byId.values());
    }

    public synchronized List<Order> playOrders() {
        return new ArrayList<Order>(playOrders.values());
    }

    public synchronized List<Order> psdkOrders() {
        return new ArrayList<Order>(psdkOrders.values());
    }

    /** Every request as original host + path, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        // The query is parsed first and the body second, so a body field overrides a query field
        // with the same name.
        Map<String, String> form = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        String where = exchange.getRequestHeaders().getFirst(ORIGINAL_HOST) + exchange.getRequestURI().getPath();
        JSONObject answer;
        try {
            // Only recording and answering hold the lock. Reading the body and writing the
            // response happen outside it, so slow I/O does not block the test hooks.
            synchronized (this) {
                requests.add(where);
                answer = answer(where, form);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Unknown paths get 404 with length -1, meaning no body, and the zero-length write below
        // adds nothing. Known paths get 200 with the exact byte length.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A pair without '=' becomes a key with an empty value, and '+' decodes to a space. For
     * example, "a=1&b&c=x%20y" gives a=1, b="" and c="x y". A repeated key keeps its last value.
     */
    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Matching is exact on the original host plus the path, with the query left out. Any other
     * combination returns null, which handle() turns into a 404.
     */
    private JSONObject answer(String where, Map<String, String> f) throws JSONException {
        switch (where) {
            // GM99 SDK: "result" 1 is success, anything else a failure with "msg"
            case "passport.example/login":
                return login(f.get("loginName"), f.get("loginPwd"));
            case "passport.example/direct_login":
                return thirdPartyLogin("guest", f.get("loginId"), GUEST);
            case "passport.example/facebook":
                // the SDK sends an empty loginId; the user's token_for_business names the account
                return thirdPartyLogin("fb", nonEmpty(f.get("loginId"), f.get("businessToken")), THIRD_PARTY);
            case "passport.example/google":
                return thirdPartyLogin("google", f.get("code"), THIRD_PARTY);
            case "account-api.example/register":
                return register(f.get("loginName"), f.get("loginPwd"), f.get("email"));
            case "account-api.example/add_server":
                return addServer(f);
            case "account-api.example/check_bind":
                return checkBind(f.get("loginName"));
            case "vip-api.example/controller/api/mvip.php":
                return vip(f.get("account"), f.get("server_id"));
            case "payment-api.example/isMobileOpen":
                // mobilePayOpen is false, so known users always get result 0 with an empty msg.
                // Unknown users also get 0, but with a message.
                return byId.containsKey(f.get("userId"))
                        ? result(mobilePayOpen ? 1 : 0, "") : result(0, "unknown user");
            case "mobile.atlas-sdk.example/sdkApi/getGameNotice":
                return result(1, "").put("data", notice);
            case "sdk.games-portal.example/installInfo":
                return result(1, "");
            // Google Play purchase: "result" GooglePlayData.SUCCESS (1000) is success
            case "store.game-portal.example/google_play/submit":
                return playSubmit(f);
            case "store.game-portal.example/google_play/callback":
                return playCallback(f);
            // framework: "status" 1 is success
            case "api.syvavex.example/api/gameupdate.php":
                // The update check is signed over its own fields with no secret suffix.
                if (!signed(f, "")) {
                    return new JSONObject().put("status", -1).put("msg", "sign error").put("url", "");
                }
                return new JSONObject().put("status", updateStatus).put("msg", "").put("url", updateUrl);
            case "api.syvavex.example/login/tokenVerify.php":
                return tokenVerify(f.get("user_id"), f.get("token"));
            case "api.syvavex.example/pay/order.php":
                return psdkOrder(f);
            default:
                return null;
        }
    }

    private static JSONObject result(int result, String msg) throws JSONException {
        return new JSONObject().put("result", result).put("msg", msg);
    }

    /**
     * Returns second, which may be null, when first is null or empty. For example, ("", "tok")
     * gives "tok".
     */
    private static String nonEmpty(String first, String second) {
        return first == null || first.isEmpty() ? second : first;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Does not check for an existing name, so callers must do that themselves if they care, as
     * register() does.
     */
    private Account create(String loginAccount, int type) {
        Account account = new Account(String.valueOf(nextId++), loginAccount, type);
        byName.put(loginAccount, account);
        byId.put(account.id, account);
        return account;
    }

    /** Login answer: "data" with the fields UserInformation.updateUserProfile and the login callbacks read. */
    private JSONObject loggedIn(Account a) throws JSONException {
        a.gameToken = UUID.randomUUID().toString().replace("-", "");
        JSONObject data = new JSONObject()
                .put("ID", a.id)
                .put("LOGIN_ACCOUNT", a.loginAccount)
                .put("EMAIL", a.email)
                .put("TIMESTAMP", String.valueOf(System.currentTimeMillis() / 1000))
                .put("IS_BINDING", a.boundName == null ? 0 : 1)
                .put("BINDING_USER", a.boundName == null ? "" : a.boundName)
                .put("USER_TYPE", a.type)
                .put("GAME_TOKEN", a.gameToken);
        return result(1, "").put("data", data);
    }

    private JSONObject login(String name, String password) throws JSONException {
        Account a = byName.get(name);
        if (a == null) {
            return result(0, "account does not exist");
        }
        // Guest and third-party accounts have no password until bound. Signing in with their
        // generated name therefore fails with "wrong password".
        if (a.password == null || !a.password.equals(password)) {
            return result(0, "wrong password");
        }
        return loggedIn(a);
    }

    private JSONObject thirdPartyLogin(String kind, String thirdPartyId, int type) throws JSONException {
        if (isEmpty(thirdPartyId)) {
            return result(0, "missing " + kind + " id");
        }
        Account a = byThirdPartyId.get(kind + ":" + thirdPartyId);
        if (a == null) {
            // The first login for a given provider and id creates the account. Later logins with
            // that pair reuse it through byThirdPartyId.
            a = create(kind + nextId, type);
            a.thirdPartyId = thirdPartyId;
            byThirdPartyId.put(kind + ":" + thirdPartyId, a);
        }
        return loggedIn(a);
    }

    private JSONObject register(String name, String password, String email) throws JSONException {
        if (isEmpty(name) || isEmpty(password)) {
            return result(0, "account and password are required");
        }
        if (byName.containsKey(name)) {
            return result(0, "account already exists");
        }
        Account a = create(name, NORMAL);
        a.password = password;
        a.email = email == null ? "" : email;
        return loggedIn(a);
    }

    private JSONObject addServer(Map<String, String> f) throws JSONException {
        Account a = byName.get(f.get("loginName"));
        if (a == null) {
            return result(0, "account does not exist");
        }
        // signed with the game's secret key, which the game and its server share
        String sign = StringUtil.MD5(f.get("loginName") + f.get("gameServerId") + f.get("timeStamp") + SDKConfig.SECRETKEY);
        if (!sign.equalsIgnoreCase(f.get("sign"))) {
            return result(0, "sign error");
        }
        // Recorded only after the sign check passes. The VIP call, by contrast, records its server
        // with no sign at all.
        a.servers.add(f.get("gameServerId"));
        return result(1, "");
    }

    private JSONObject checkBind(String name) throws JSONException {
        Account a = byName.get(name);
        if (a == null) {
            return result(0, "account does not exist");
        }
        JSONObject data = new JSONObject()
                .put("IS_BINDING", a.boundName == null ? 0 : 1)
                .put("BINDING_USER", a.boundName == null ? "" : a.boundName);
        return result(1, "").put("data", data);
    }

    /** VIP call: "code" is the user's VIP level, data.SID the server the user entered. */
    private JSONObject vip(String name, String serverId) throws JSONException {
        Account a = byName.get(name);
        if (a == null) {
            return new JSONObject().put("code", 0).put("msg", "account does not exist");
        }
        a.servers.add(serverId);
        return new JSONObject().put("code", a.vipLevel).put("msg", "").put("data", new JSONObject().put("SID", serverId));
    }

    private JSONObject playSubmit(Map<String, String> f) throws JSONException {
        if (!byId.containsKey(f.get("userId")) || isEmpty(f.get("productId"))) {
            return result(0, "unknown user or product");
        }
        if (!paySigned(f)) {
            return result(0, "sign error");
        }
        // The stored form keeps every submitted field. playCallback later reads userId and
        // productId from it.
        Order order = new Order("GP" + (nextOrder++), new HashMap<String, String>(f));
        playOrders.put(order.orderId, order);
        return result(1000, "").put("orderId", order.orderId);
    }

    private JSONObject playCallback(Map<String, String> f) throws JSONException {
        Order order = playOrders.get(f.get("orderId"));
        // The callback must carry the same userId that submitted the order. The stored userId is
        // never null, because submit only accepted ids present in byId.
        if (order == null || !order.form.get("userId").equals(f.get("userId"))) {
            return result(0, "unknown order");
        }
        if (!paySigned(f)) {
            return result(0, "sign error");
        }
        if (isEmpty(f.get("purchaseData")) || isEmpty(f.get("dataSignature"))) {
            return result(0, "missing purchase data or signature");
        }
        // Malformed JSON throws JSONException here. handle() rethrows it as an IOException instead
        // of answering.
        JSONObject purchase = new JSONObject(f.get("purchaseData"));
        // optString gives "" for an absent field, so a purchase with no developerPayload or no
        // productId never matches an order.
        if (!order.orderId.equals(purchase.optString("developerPayload"))
                || !order.form.get("productId").equals(purchase.optString("productId"))) {
            return result(0, "purchase does not match the order");
        }
        order.paid = true;
        return result(1000, "").put("orderId", order.orderId);
    }

    /** Payment sign: MD5 of gameCode + userId + timeStamp, the rule of the isMobileOpen call. */
    private static boolean paySigned(Map<String, String> f) {
        return StringUtil.MD5(f.get("gameCode") + f.get("userId") + f.get("timeStamp")).equalsIgnoreCase(f.get("sign"));
    }

    /** Token = Base64("rsa(session)&game_id&account_system_id&channel_id&time") as SyvaVexComImpl.generateToken builds it. */
    private JSONObject tokenVerify(String userId, String token) throws JSONException {
        String[] parts;
        int sessionBytes; // rsa(session): whole 128-byte blocks of SyvaVexPlatformCode.PUBLIC_KEY (1024 bits)
        try {
            // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks.
            // A null token decodes to "", which splits into one empty part and fails the count
            // check. The -1 limit keeps trailing empty parts, so "x&1&2&3&" has five parts but
            // fails the digit test.
            parts = new String(Base64.getMimeDecoder().decode(token == null ? "" : token), StandardCharsets.UTF_8).split("&", -1);
            // An invalid first part throws IllegalArgumentException, which is caught and treated
            // like an empty token.
            sessionBytes = Base64.getMimeDecoder().decode(parts[0]).length;
        } catch (IllegalArgumentException e) {
            parts = new String[0];
            sessionBytes = 0;
        }
        // For example, a first part that decodes to 256 bytes passes, while 100 bytes fails. The
        // last part must be digits only.
        if (parts.length != 5 || sessionBytes == 0 || sessionBytes % 128 != 0 || !parts[4].matches("\\d+")
                || (!appId.isEmpty() && !appId.equals(parts[1]))) {
            return new JSONObject().put("status", 0).put("msg", "token error");
        }
        Account a = byId.get(userId);
        if (a == null) {
            return new JSONObject().put("status", 0).put("msg", "unknown user");
        }
        String name = a.boundName == null ? a.loginAccount : a.boundName;
        JSONObject userinfo = new JSONObject()
                .put("psdk_user_id", parts[2] + "_" + a.id)
                .put("account_system_id", parts[2])
                .put("platfrom_user_id", a.id)
                .put("login_sdk_name", "gm99")
                .put("nickName", name)
                .put("userName", name);
        // The ticket is Base64 of {"userinfo":{…}}. It is then URL-encoded, because Base64 output
        // can contain '+', '/' and '='.
        String ticket = Base64.getEncoder().encodeToString(
                new JSONObject().put("userinfo", userinfo).toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("status", 1).put("msg", "")
                .put("psdk_ticket", URLEncoder.encode(ticket, StandardCharsets.UTF_8));
    }

    private JSONObject psdkOrder(Map<String, String> f) throws JSONException {
        if (!signed(f, "&secret=" + appKey)) {
            return new JSONObject().put("status", 0).put("msg", "sign error");
        }
        // There is no duplicate check. Every correctly signed call creates a new order.
        Order order = new Order("SV" + (nextOrder++), new HashMap<String, String>(f));
        psdkOrders.put(order.orderId, order);
        return new JSONObject().put("status", 1).put("msg", "").put("orderId", order.orderId);
    }

    /** sign = MD5 of the other fields as key=value, sorted by key, joined by '&', then the suffix. */
    private static boolean signed(Map<String, String> f, String suffix) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts the keys, and the values are used decoded. For example, {b=2, a=1, sign=…}
        // with the suffix "&secret=k" hashes "a=1&b=2&secret=k".
        for (Map.Entry<String, String> e : new TreeMap<String, String>(f).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        // equalsIgnoreCase(null) is false, so a request without a sign field always fails.
        return StringUtil.MD5(text + suffix).equalsIgnoreCase(f.get("sign"));
    }
}
