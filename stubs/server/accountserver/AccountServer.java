/*
 * Stand-in for the app's account server, which is not published: an in-memory HTTP server on
 * loopback. Start it with `java stubs/server/accountserver/AccountServer.java [port]` (18080 by
 * default, the port of the app's server_url). Every request is a form POST:
 *   /register  username, password   200, or 409 when the name is taken
 *   /login     username, password   200 {"readings":[...]}, or 404 for a wrong name or password
 *   /sync      username, readings   (a JSON array) 200, 404 for an unknown user, 400 for no array
 * Readings are kept as the JSON text the app sends and returned in the same keys.
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountServer {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, List<String>> readings = new HashMap<>();
    private final HttpServer server;

    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The readings stored for a user, as one JSON array. */
    public synchronized String readingsOf(String user) {
        return "[" + String.join(",", readings.getOrDefault(user, List.of())) + "]";
    }

    /** Adds an account; false when the name is empty or taken, or the password is missing. */
    public synchronized boolean register(String user, String password) {
        if (user.isEmpty() || password == null || passwords.containsKey(user)) {
            return false;
        }
        passwords.put(user, password);
        readings.put(user, new ArrayList<>());
        return true;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String user = form.getOrDefault("username", "");
        String password = form.get("password");
        int status = 200;
        String reply = "{}";
        switch (exchange.getRequestURI().getPath()) {
            case "/register":
                status = register(user, password) ? 200 : 409;
                break;
            case "/login":
                if (password != null && password.equals(passwords.get(user))) {
                    reply = "{\"readings\":" + readingsOf(user) + "}";
                } else {
                    status = 404;
                }
                break;
            case "/sync":
                String array = form.getOrDefault("readings", "").trim();
                if (!readings.containsKey(user)) {
                    status = 404;
                } else if (!array.startsWith("[") || !array.endsWith("]")) {
                    status = 400;
                } else if (array.length() > 2) {
                    readings.get(user).add(array.substring(1, array.length() - 1));
                }
                break;
            default:
                status = 404;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new AccountServer(port);
        System.out.println("Account server stand-in on http://localhost:" + port + "/");
    }
}
