/*
 * Serves every request from one handler that records the URI, parses the query and picks a reply
 * by path; each reply is built from the JSON file read once in the constructor and from the
 * current UTC date. Besides the request log, the only state one request leaves for another is the
 * concurrent map of tokens from the token call, so the days-left call can only answer for a token
 * issued earlier by the same server instance. A JSONException while answering becomes a 500 reply
 * that carries the exception text.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.synolix.evotv.util.Config;

import crypto.PayloadCipher;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app talks to, on one loopback HTTP server: the portal login (the
 * hidden path and separator as they stand), EZServer's token and days-left calls, the M3U address
 * and the link that redirects to it, the activation API (PayloadCipher under Config.cryptoKey) and
 * a JSON endpoint behind Basic auth. Users, codes, categories and channels come from
 * stubs/server-data.json; every answer is computed from the request.
 */
public final class StubServer {
    private static final String PORTAL_PATH = "/ScKit-03641c06f3e057316564eb75b64edd134fba79d5764a0a7770d125f1489f8e61";
    private static final String PORTAL_SEPARATOR = "ScKit-2dd8f10e3ce6193e72b1ca384f2d2a30";
    private static final String PORTAL_EXTRA = "ScKit-1aaac269450485ea34ef0807ea85005b";
    private static final String[] USER_INFO_KEYS = {"ScKit-8c14f76ed44dc4da938efb7f047fdf7c", "ScKit-93ef270ba8018a8f307b5021158cee75",
            "ScKit-7141e750e478bec4dbe7165a40872f14", "ScKit-6e067456672487ed0b9bd68330bde2b5", "ScKit-8f2bc55d07f31bba1351a9374cddd51d",
            "ScKit-2ad7d8b7b198af2c1303504e0dea368b", "ScKit-56d70550758ffdf29a36738abee9c483", "ScKit-95794533aa43fdbeb8d19eb6c02cbc59"};

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    /** Path and query of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port) throws IOException, JSONException {
        data = new JSONObject(Files.readString(Path.of("stubs", "server-data.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Port 0 takes a free one. */
    public static StubServer start(int port) throws IOException, JSONException {
        return new StubServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        requests.add(exchange.getRequestURI().toString());
        try {
            if (path.startsWith(PORTAL_PATH)) {
                portalLogin(exchange, path.substring(PORTAL_PATH.length()), host);
            } else if (path.equals("/token/createtoken")) {
                JSONObject user = user(query.get("userid"), query.get("password"));
                if (user == null) {
                    send(exchange, 403, "error=invalid user");
                    return;
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                send(exchange, 200, "token=" + token);
            } else if (path.equals("/server/query_user_days_left")) {
                JSONObject user = tokens.get(String.valueOf(query.get("token")));
                send(exchange, 200, user == null ? "error=unknown token" : "daysleft=" + daysLeft(user));
            } else if (path.equals("/get.php")) {
                playlist(exchange, user(query.get("username"), query.get("password")), host);
            } else if (path.equals("/link")) {
                exchange.getResponseHeaders().set("Location", "/get.php?" + exchange.getRequestURI().getRawQuery());
                send(exchange, 302, "");
            } else if (path.equals("/activation")) {
                activation(exchange, host);
            } else if (path.equals("/api/account")) {
                account(exchange);
            } else {
                send(exchange, 404, "not found");
            }
        } catch (JSONException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** The path holds user, the hidden separator and password, and may end in the extra parameter. */
    private void portalLogin(HttpExchange exchange, String credentials, String host) throws IOException, JSONException {
        int separator = credentials.indexOf(PORTAL_SEPARATOR);
        String password = separator < 0 ? "" : credentials.substring(separator + PORTAL_SEPARATOR.length()).split(PORTAL_EXTRA)[0];
        JSONObject user = separator < 0 ? null : user(credentials.substring(0, separator), password);
        JSONObject state = new JSONObject();
        JSONObject reply = new JSONObject();
        if (user == null) {
            state.put("ScKit-feaa8c8e2fdfecafa2390edcfb90a59e", "0");
            state.put("ScKit-74f7eaca71165ae88834a457563e2c35", "Disabled");
        } else {
            long expires = LocalDate.parse(user.getString("expires")).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
            state.put("ScKit-feaa8c8e2fdfecafa2390edcfb90a59e", "ScKit-141b048d2f85bd9834a2e66ba38fdc5c");
            state.put("ScKit-74f7eaca71165ae88834a457563e2c35", daysLeft(user) < 0 ? "Expired" : "ScKit-c1fb4107b5967ff9a1015242f85d56fa");
            state.put("ScKit-71ba35c9c5be51395cad0c341306103d", user.getString("username"));
            state.put("ScKit-fd1d51450f52e86bab1bd1a78378488b", String.valueOf(expires));
            state.put("ScKit-1b5311e6d6f908ebf74109d8ccdbb1d9", host);
            state.put("ScKit-7add43d706163aabbcaabed591bd6ee7", exchange.getRequestHeaders().getFirst("Host"));
            state.put("ScKit-572407bfa299ac331cc4816d03aa94ec", user.getString("expires"));
            state.put("ScKit-8a1ec48d7a18dadb3007148fb6d063c0", String.valueOf(users().indexOf(user) + 1));
            JSONObject info = new JSONObject();
            String[] values = {host, String.valueOf(server.getAddress().getPort()), "http", "UTC",
                    String.valueOf(System.currentTimeMillis() / 1000), String.valueOf(users().indexOf(user) + 1),
                    LocalDate.now(ZoneOffset.UTC).toString(), String.valueOf(daysLeft(user))};
            for (int i = 0; i < USER_INFO_KEYS.length; i++) {
                info.put(USER_INFO_KEYS[i], values[i]);
            }
            reply.put("ScKit-a8c30b74e036aa4430ebf7167edbfb5a", info);
        }
        reply.put("ScKit-a2d59d09185392351d7696e389addf63", state);
        send(exchange, 200, reply.toString());
    }

    private void playlist(HttpExchange exchange, JSONObject user, String host) throws IOException, JSONException {
        if (user == null) {
            send(exchange, 401, "invalid user");
            return;
        }
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        JSONArray channels = data.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            m3u.append("#EXTINF:-1,").append(channel.getString("name")).append('\n').append(streamUrl(host, user, channel)).append('\n');
        }
        send(exchange, 200, m3u.toString());
    }

    /** The form body "json=…" is PayloadCipher text in Base64 with + / = swapped for ! ) (. */
    private void activation(HttpExchange exchange, String host) throws IOException, JSONException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String encoded = body.replaceFirst("^json=", "").replace('!', '+').replace(')', '/').replace('(', '=');
        String text;
        try {
            text = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            text = "";
        }
        String decrypted = PayloadCipher.decrypt(text, Config.cryptoKey);
        if (decrypted.isEmpty()) {
            send(exchange, 400, "undecryptable request");
            return;
        }
        JSONObject request = new JSONObject(decrypted);
        JSONObject code = null;
        JSONArray codes = data.getJSONArray("codes");
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getJSONObject(i).getString("code").equals(request.optString("code"))) {
                code = codes.getJSONObject(i);
            }
        }
        String status = code == null ? "103" : code.optBoolean("suspended") ? "102"
                : LocalDate.parse(code.getString("expires")).isBefore(LocalDate.now(ZoneOffset.UTC)) ? "104" : "active";
        String reply;
        if (!status.equals("active") || request.optString("mode").equals("active")) {
            reply = new JSONObject().put("status", status).toString();
        } else if (request.optString("mode").equals("category")) {
            reply = data.getJSONArray("categories").toString();
        } else {
            JSONObject user = null;
            for (JSONObject each : users()) {
                if (each.getString("username").equals(code.getString("username"))) {
                    user = each;
                }
            }
            JSONArray channels = new JSONArray();
            JSONArray all = data.getJSONArray("channels");
            for (int i = 0; i < all.length(); i++) {
                JSONObject channel = all.getJSONObject(i);
                if (channel.getString("category_id").equals(request.optString("cat_id"))) {
                    channels.put(new JSONObject().put("id", channel.getString("id")).put("name", channel.getString("name"))
                            .put("url", streamUrl(host, user, channel)));
                }
            }
            int from = Integer.parseInt(request.optString("from", "0"));
            int length = Integer.parseInt(request.optString("lenght", "1"));
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(channels.length(), from + length); i++) {
                page.put(channels.get(i));
            }
            reply = page.toString();
        }
        send(exchange, 200, PayloadCipher.encrypt(reply, Config.cryptoKey));
    }

    private void account(HttpExchange exchange) throws IOException, JSONException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        JSONObject user = null;
        if (authorization.startsWith("Basic ")) {
            String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            user = credentials.length == 2 ? user(credentials[0], credentials[1]) : null;
        }
        if (user == null) {
            send(exchange, 401, new JSONObject().put("error", "invalid credentials").toString());
            return;
        }
        send(exchange, 200, new JSONObject().put("username", user.getString("username"))
                .put("status", daysLeft(user) < 0 ? "Expired" : "Active").put("days_left", daysLeft(user)).toString());
    }

    private String streamUrl(String host, JSONObject user, JSONObject channel) throws JSONException {
        if (channel.has("path")) {
            return host + channel.getString("path");
        }
        return host + "/live/" + user.getString("username") + "/" + user.getString("password") + "/" + channel.getString("id") + ".ts";
    }

    private List<JSONObject> users() throws JSONException {
        List<JSONObject> users = new ArrayList<>();
        JSONArray all = data.getJSONArray("users");
        for (int i = 0; i < all.length(); i++) {
            users.add(all.getJSONObject(i));
        }
        return users;
    }

    /** The user with that name and password, or null. */
    private JSONObject user(String name, String password) throws JSONException {
        for (JSONObject user : users()) {
            if (user.getString("username").equals(name) && user.getString("password").equals(password)) {
                return user;
            }
        }
        return null;
    }

    private static long daysLeft(JSONObject user) throws JSONException {
        return ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), LocalDate.parse(user.getString("expires")));
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                parameters.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parameters;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
