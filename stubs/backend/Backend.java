/*
 * Stand-in for the app's backend servers (register, login, codes, passwords, news, ad/config),
 * which can't be had. It runs in-process on the JDK's HTTP server at 127.0.0.1 on a free port,
 * sets the system property api.host so that OkhttpUntils sends the app's requests here, keeps
 * accounts (phone -> user, pass) and codes (phone -> code) in memory, and prints each code that
 * it sends in place of an SMS. As a plain stand-in for the ad service, action=config answers the
 * system properties stub.show (default "0") and stub.url. The news are the items of news.json.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final HttpServer server;

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String action = exchange.getRequestURI().getQuery().replace("action=", "");
                JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                byte[] body = answer(action, request).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The code last sent to this phone and not used yet, or null. */
    public String code(String phone) {
        return codes.get(phone);
    }

    private String answer(String action, JSONObject request) throws IOException {
        String phone = request.getString("phone");
        switch (action) {
            case "register":
                if (accounts.containsKey(phone)) {
                    return reply("data", "该账号已注册");
                }
                sendCode(phone);
                return reply("data", "注册短信发送成功");
            case "regSign":
                if (!codes.remove(phone, request.getString("code"))) {
                    return reply("msg", "验证码错误");
                }
                accounts.put(phone, request);
                return reply("msg", "success");
            case "login":
                JSONObject account = accounts.get(phone);
                boolean right = account != null && account.getString("pass").equals(request.getString("pass"));
                return reply("msg", right ? "success" : "账号或密码错误");
            case "findPass":
                if (!accounts.containsKey(phone)) {
                    return reply("msg", "账号不存在");
                }
                sendCode(phone);
                return reply("msg", "success");
            case "sign":
                if (!accounts.containsKey(phone) || !codes.remove(phone, request.getString("code"))) {
                    return reply("msg", "验证码错误");
                }
                accounts.get(phone).put("pass", request.getString("pass"));
                return reply("msg", "success");
            case "news":
                return new String(Files.readAllBytes(Paths.get("stubs", "backend", "news.json")), StandardCharsets.UTF_8);
            case "config":
                JSONObject config = new JSONObject();
                config.put("show", System.getProperty("stub.show", "0"));
                config.put("url", System.getProperty("stub.url", ""));
                return config.toJSONString();
            default:
                return reply("msg", "unknown action");
        }
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("短信验证码 " + phone + ": " + code);
    }

    private static String reply(String key, String value) {
        JSONObject reply = new JSONObject();
        reply.put(key, value);
        return reply.toJSONString();
    }
}
