// Stand-in for the app's backend: serves its HTTP protocol (shared/design.md) from memory. Settings are system properties:
// backend.port, backend.mathLimit, backend.spinLimit, backend.mathAmount, backend.bonus, backend.rate, backend.waitMillis, backend.helpUrl.
// Runs alone: java stubs/server/backend/Backend.java
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public static class User {
        public String id, name, email, password;
        public long points;
        public final Map<String, Integer> count = new HashMap<>(Map.of("math", 0, "spin", 0));
        public final Map<String, Long> waitEnd = new HashMap<>();
        public final Set<String> bonusTaken = new HashSet<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Map<String, String>> withdrawals = new ArrayList<>();
    public final Map<String, Integer> limit = Map.of("math", Integer.getInteger("backend.mathLimit", 10), "spin", Integer.getInteger("backend.spinLimit", 10));
    public final int mathAmount = Integer.getInteger("backend.mathAmount", 5), bonus = Integer.getInteger("backend.bonus", 50), rate = Integer.getInteger("backend.rate", 100);
    public final long waitMillis = Long.getLong("backend.waitMillis", 3600000);
    public final String helpUrl = System.getProperty("backend.helpUrl", "http://help.example/");
    public final HttpServer server;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend on port " + new Backend(Integer.getInteger("backend.port", 8080)).server.getAddress().getPort());
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        StringBuilder json = new StringBuilder();
        for (Map.Entry<String, String> entry : answer(path.substring(path.lastIndexOf('/') + 1), form).entrySet()) {
            json.append(json.length() == 0 ? "{\"" : ",\"").append(entry.getKey()).append("\":\"")
                    .append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        byte[] body = json.append('}').toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> result(String status, String message) {
        return Map.of("status", status, "message", message);
    }

    static Map<String, String> account(User user, String message) {
        return Map.of("status", "success", "message", message, "android_id", user.id, "android_name", user.name, "android_email", user.email);
    }

    public Map<String, String> answer(String page, Map<String, String> form) {
        String email = form.get("android_email");
        if (page.equals("admin_get_url.php")) {
            return Map.of("android_help_url", helpUrl);
        } else if (page.equals("user_signup.php")) {
            for (User user : users.values()) {
                if (user.email.equalsIgnoreCase(email)) {
                    return result("error", "Email already registered");
                }
            }
            User user = new User();
            user.id = String.valueOf(users.size() + 1);
            user.name = form.get("android_name");
            user.email = email;
            user.password = form.get("android_password");
            users.put(user.id, user);
            return account(user, "Account created");
        } else if (page.equals("user_login.php")) {
            for (User user : users.values()) {
                if (user.email.equalsIgnoreCase(email) && user.password.equals(form.get("android_password"))) {
                    return account(user, "Login successful");
                }
            }
            return result("error", "Wrong email or password");
        }
        User user = users.get(form.get("android_id"));
        if (user == null) {
            return result("error", "Unknown user");
        } else if (page.equals("check_splash_user.php")) {
            return result("success", "Welcome back");
        } else if (page.equals("user_get_url.php")) {
            return Map.of("android_math_imp", "" + user.count.get("math"), "android_admin_math_imp", "" + limit.get("math"),
                    "android_math_amount", "" + mathAmount, "android_spin_imp", "" + user.count.get("spin"),
                    "android_admin_spin_imp", "" + limit.get("spin"), "android_bonus_amount", "" + bonus,
                    "android_point", "" + user.points, "android_point_rate", "" + rate);
        } else if (page.equals("withdraw_insert.php")) {
            long cost = Math.round(Double.parseDouble(form.get("android_amount")) * rate);
            if (cost > user.points) {
                return result("error", "Not enough points");
            }
            user.points -= cost;
            withdrawals.add(form);
            return result("success", "Payment request received");
        }
        String task = page.equals("point_add.php") ? form.get("android_task") : page.substring(0, page.indexOf('_'));
        int count = user.count.get(task);
        boolean atLimit = count >= limit.get(task);
        if (page.equals("point_add.php")) {
            if (atLimit) {
                return result("error", "Limit reached");
            }
            user.count.put(task, ++count);
            user.points += Integer.parseInt(form.get("android_point"));
            if (count >= limit.get(task)) {
                user.waitEnd.put(task, System.currentTimeMillis() + waitMillis);
            }
            return result("success", "Points added");
        } else if (page.endsWith("_start.php")) {
            if (!atLimit || !user.bonusTaken.add(task)) {
                return result("error", "No bonus now");
            }
            user.points += bonus;
            return result("success", "Bonus added");
        }
        if (atLimit && System.currentTimeMillis() >= user.waitEnd.get(task)) {
            user.count.put(task, 0);
            user.bonusTaken.remove(task);
            return Map.of("android_reset", "1");
        }
        return Map.of("android_reset", "0");
    }
}
