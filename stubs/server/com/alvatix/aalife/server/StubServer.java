// Stands in for the app's backend server, which cannot be had here: HTTP plumbing on 127.0.0.1, the test API and main.
package com.alvatix.aalife.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final java.nio.charset.Charset RAW = StandardCharsets.ISO_8859_1;
    private final HttpServer http;
    private final Backend backend;

    private StubServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        JSONObject data;
        try (InputStream in = StubServer.class.getResourceAsStream("server-data.json")) {
            if (in == null) throw new IOException("server-data.json is not on the class path");
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, new Backend(data));
        server.backend.base = server.url();
        http.createContext("/", server::exchange);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public String smsCode(String phone) {
        synchronized (backend) {
            return backend.smsCodes.get(phone);
        }
    }

    /** The member id registered under this phone, or null. */
    public String memberId(String phone) {
        synchronized (backend) {
            Backend.Member m = backend.byPhone(phone);
            return m == null ? null : m.id;
        }
    }

    /** The push registration id last sent for the member with this phone, or null. */
    public String pushId(String phone) {
        synchronized (backend) {
            Backend.Member m = backend.byPhone(phone);
            return m == null ? null : m.jpush;
        }
    }

    /** Approves a member's application: permission is "VIP" or "APPOINTMENT". Seen by the client at its next login. */
    public void grant(String memberId, String permission) {
        synchronized (backend) {
            Backend.Member m = backend.member(memberId);
            m.applied.remove(permission);
            m.permissions.add(permission);
        }
    }

    /** What the billing host would report for an Alipay/WeChat order; only a test calls it. */
    public void confirmPayment(String orderId) {
        synchronized (backend) {
            Backend.Order o = backend.find(backend.orders, x -> x.id.equals(orderId), "订单不存在");
            if (!o.status.equals("SUCCESS") && !o.status.equals("CLOSED")) backend.settle(o);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
            synchronized (backend) {
                if (path.equals("/picture/upload")) {
                    json(ex, envelope(() -> backend.upload(type != null && type.startsWith("image/") ? body : file(new String(body, RAW), type))));
                } else if (path.startsWith("/picture/")) {
                    byte[] bytes;
                    try {
                        bytes = path.equals("/picture/member_qrcode_download") ? backend.qrcode(p.get("memberId")) : backend.pictures.get(path.substring(9));
                    } catch (Backend.Fail e) {
                        bytes = null;
                    }
                    send(ex, bytes == null ? 404 : 200, bytes != null && (bytes[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", bytes == null ? new byte[0] : bytes);
                } else if (path.equals("/explanation/detail") || path.startsWith("/m/")) {
                    String html;
                    int status = 200;
                    try {
                        html = backend.html(path, p);
                    } catch (Backend.Fail e) {
                        status = 404;
                        html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + Backend.esc(e.getMessage()) + "</p></body></html>";
                    }
                    send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                } else {
                    json(ex, envelope(() -> backend.handle(path, p)));
                }
            }
        } finally {
            ex.close();
        }
    }

    private static JSONObject envelope(java.util.function.Supplier<Object> handler) {
        try {
            return Backend.o("code", "200", "success", true, "message", "成功", "data", handler.get());
        } catch (Backend.Fail e) {
            return Backend.o("code", e.code, "success", false, "message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Backend.o("code", "500", "success", false, "message", "服务器错误");
        }
    }

    private static void json(HttpExchange ex, JSONObject reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!key.isEmpty()) into.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The first file in a multipart body (ISO-8859-1 text, byte for byte), descending into nested multipart parts. */
    private static byte[] file(String body, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return null;
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), content = part.substring(end + 4), type = null;
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                byte[] inner = file(content, type);
                if (inner != null) return inner;
            } else if (head.toLowerCase().contains("filename=") || (type != null && type.toLowerCase().startsWith("image/"))) {
                return content.getBytes(RAW);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer listening on " + server.url() + " port " + server.port());
    }
}
