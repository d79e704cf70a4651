/*
 * Stand-in for a storage server, the device the app manages (it can't run here): a small HTTP server on 127.0.0.1
 * with one account, a password and optionally a one-time code, so the add-server, login and two-factor flows run
 * against something real. It answers the session script, the API info query and the login itself; a login sets the
 * session cookie "id". With that cookie the write calls that the demo answers don't cover (package start and stop,
 * task actions, kick, log clear, USB eject, reboot, shutdown) get a success answer and every other call is answered
 * by the app's own demo answers (MockInterceptor); without it, the session error 119. A call whose API it can't read
 * (none in the query, nor in a form-encoded body) gets error 101, as from a real server. As a real server does, it keeps
 * the state its write calls change, in the answers of the reads they touch: from one USB device with a partition,
 * the demo's packages, tasks and connections and a log with an entry of each level; eject removes the device, start
 * and stop set the package's status, a task's enable and disable set its flag and delete removes it, clear empties
 * the log and kick removes the connection. It prints each call it gets.
 *
 * Start: new StorageServer(port, account, password, otpCode or null).start(), port 0 picks a free one (getUrl() tells
 * which); from a shell, see the README.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

import app.mock.dsm.MockInterceptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class StorageServer {
    public static final String HOSTNAME = "LocalStorageServer";
    private static final String SUCCESS = "{\"success\":true}";
    private static final String USB = "SYNO.Core.ExternalDevice.Storage.USB list";
    private static final String PACKAGES = "SYNO.Core.Package list";
    private static final String TASKS = "SYNO.Core.TaskScheduler list";
    private static final String CONNECTIONS = "SYNO.Core.CurrentConnection list";
    private static final String LOGS = "SYNO.Core.SyslogClient.Log list";
    private static final String USB_ANSWER = "{\"data\":{\"devices\":[{\"dev_id\":\"usb1\",\"dev_title\":\"USB Disk 1\","
            + "\"dev_type\":\"usbDisk\",\"product\":\"Flash Disk\",\"status\":\"normal\",\"partitions\":[{\"dev_fstype\":"
            + "\"vfat\",\"filesystem\":\"FAT32\",\"name_id\":\"usb1p1\",\"partition_title\":\"USB1\",\"share_name\":"
            + "\"usbshare1\",\"status\":\"normal\",\"total_size_mb\":1000,\"used_size_mb\":250}]}]},\"success\":true}";
    private static final String LOG_ANSWER = "{\"data\":{\"errorCount\":1,\"infoCount\":1,\"items\":["
            + "{\"descr\":\"Volume 1 has crashed.\",\"level\":\"err\",\"logtype\":\"System\","
            + "\"time\":\"2021/01/15 11:02:00\",\"who\":\"SYSTEM\"},"
            + "{\"descr\":\"Drive 2 is overheating.\",\"level\":\"warn\",\"logtype\":\"System\","
            + "\"time\":\"2021/01/15 11:01:00\",\"who\":\"SYSTEM\"},"
            + "{\"descr\":\"System started to boot up.\",\"level\":\"info\",\"logtype\":\"System\","
            + "\"time\":\"2021/01/15 11:00:00\",\"who\":\"SYSTEM\"}"
            + "],\"total\":3,\"warnCount\":1},\"success\":true}";
    private static final String EMPTY_LOG_ANSWER =
            "{\"data\":{\"errorCount\":0,\"infoCount\":0,\"items\":[],\"total\":0,\"warnCount\":0},\"success\":true}";
    private static final Map<String, String> WRITE_ANSWERS = new HashMap<>();

    static {
        WRITE_ANSWERS.put("SYNO.Core.Package.Control start", "{\"data\":{\"message\":\"\"},\"success\":true}");
        WRITE_ANSWERS.put("SYNO.Core.Package.Control stop", "{\"data\":{\"message\":\"\"},\"success\":true}");
        WRITE_ANSWERS.put("SYNO.Core.ExternalDevice.Storage.USB eject", SUCCESS);
        WRITE_ANSWERS.put("SYNO.Core.CurrentConnection kick_connection", SUCCESS);
        WRITE_ANSWERS.put("SYNO.Core.SyslogClient.Log clear", SUCCESS);
        // Reboot and shutdown only answer success: this server keeps running and keeps its state.
        // The other write calls likewise succeed whatever their arguments, even for a device,
        // package or connection that doesn't exist.
        WRITE_ANSWERS.put("SYNO.Core.System reboot", SUCCESS);
        WRITE_ANSWERS.put("SYNO.Core.System shutdown", SUCCESS);
    }

    private final HttpServer server;
    private final String account;
    private final String password;
    private final String otpCode;
    /**
     * A session id added at login is never removed: nothing here handles logout or time-out, so a
     * logout call falls through to the demo answers and the cookie stays valid until the process
     * ends, unlike a real server, where logging out ends the session.
     */
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The answers of the reads that the write calls change, by "api method". */
    private final Map<String, JsonObject> state = new HashMap<>();

    /** A server on 127.0.0.1 and the given port (0: a free one); otpCode null means no two-factor step. */
    public StorageServer(int port, String account, String password, String otpCode) throws IOException {
        this.account = account;
        this.password = password;
        this.otpCode = otpCode;
        state.put(USB, (JsonObject) json(USB_ANSWER));
        state.put(LOGS, (JsonObject) json(LOG_ANSWER));
        for (String read : new String[]{PACKAGES, TASKS, CONNECTIONS}) {
            Request request = new Request.Builder()
                    .url("http://127.0.0.1/webapi/entry.cgi?api=" + read.replace(" ", "&method=")).build();
            try (Response response = MockInterceptor.Companion.mockResponse(request)) {
                state.put(read, (JsonObject) json(response.body().string()));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
    }

    public StorageServer start() {
        server.start();
        System.out.println("StorageServer: listening on " + getUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to add in the app, e.g. http://127.0.0.1:5000 */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Arguments: port account password [one-time code]. */
    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: StorageServer port account password [one-time code]");
            System.exit(2);
        }
        new StorageServer(Integer.parseInt(args[0]), args[1], args[2], args.length > 3 ? args[3] : null).start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        boolean form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        if (form) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, String> shown = new LinkedHashMap<>(params);
        shown.computeIfPresent("passwd", (key, value) -> "***");
        System.out.println("StorageServer: " + method + " " + path + " " + shown
                + (form || body.length == 0 ? "" : " " + new String(body, StandardCharsets.UTF_8)));

        String api = params.get("api"), apiMethod = params.get("method");
        if (path.equals("/webapi/entry.cgi") && "SYNO.Core.Desktop.SessionData".equals(api) && "getjs".equals(apiMethod)) {
            // The session script is the same for every caller and account, a constant hostname,
            // language and version, where a real server reports its own settings.
            answer(exchange, 200, "application/javascript", "SYNO.SDS.Session = {\n   \"hostname\" : \"" + HOSTNAME
                    + "\",\n   \"lang\" : \"enu\",\n   \"version\" : \"1\"\n}\n;\n");
        } else if (path.equals("/webapi/query.cgi") && "SYNO.API.Info".equals(api)) {
            // Only the auth API is listed, whatever the query names, so a client that looks up any
            // other API here finds nothing, while a real server lists each API it offers.
            answer(exchange, 200, "application/json",
                    "{\"data\":{\"SYNO.API.Auth\":{\"maxVersion\":6,\"minVersion\":1,\"path\":\"auth.cgi\"}},\"success\":true}");
        } else if (path.equals("/webapi/auth.cgi") && "SYNO.API.Auth".equals(api) && "login".equals(apiMethod)) {
            login(exchange, params);
        } else if (sessionCookie(exchange) == null || !sessions.contains(sessionCookie(exchange))) {
            answer(exchange, 200, "application/json", "{\"error\":{\"code\":119},\"success\":false}");
        } else if (api == null) {
            // no API named, as when form fields come under another content type: the server can't read them
            answer(exchange, 200, "application/json", "{\"error\":{\"code\":101},\"success\":false}");
        } else if ("SYNO.Entry.Request".equals(api) && "request".equals(apiMethod)) {
            // one successful result for each request of the compound; the task scheduler's are kept
            StringBuilder results = new StringBuilder();
            for (JsonElement element : (JsonArray) json(params.getOrDefault("compound", "[]"))) {
                JsonObject request = (JsonObject) element;
                results.append(results.length() == 0 ? "" : ",").append("{\"api\":\"").append(text(request, "api"))
                        .append("\",\"method\":\"").append(text(request, "method")).append("\",\"success\":true,\"version\":1}");
                if ("SYNO.Core.TaskScheduler".equals(text(request, "api"))) {
                    taskRequest(request);
                }
            }
            // Every request of a compound is reported as a success at version 1 with has_fail
            // false, whatever it asks for. Only task scheduler requests change the kept state; the
            // rest have no effect.
            answer(exchange, 200, "application/json", "{\"data\":{\"has_fail\":false,\"result\":[" + results + "]},\"success\":true}");
        } else if (WRITE_ANSWERS.containsKey(api + " " + apiMethod)) {
            write(api + " " + apiMethod, params);
            answer(exchange, 200, "application/json", WRITE_ANSWERS.get(api + " " + apiMethod));
        } else if (state.containsKey(api + " " + apiMethod)) {
            answer(exchange, 200, "application/json", state.get(api + " " + apiMethod).toString());
        } else {
            demoAnswer(exchange, method, body, contentType);
        }
    }

    private void login(HttpExchange exchange, Map<String, String> params) throws IOException {
        String code = params.get("otp_code");
        int error = 0;
        if (!account.equals(params.get("account")) || !password.equals(params.get("passwd"))) {
            error = 400;
        } else if (otpCode != null && (code == null || code.isEmpty())) {
            error = 403;
        } else if (otpCode != null && !otpCode.equals(code)) {
            error = 404;
        }
        if (error != 0) {
            answer(exchange, 200, "application/json", "{\"error\":{\"code\":" + error + "},\"success\":false}");
            return;
        }
        String sid = UUID.randomUUID().toString();
        sessions.add(sid);
        exchange.getResponseHeaders().add("Set-Cookie", "id=" + sid + "; path=/");
        // The device token is a new random value that no later login reads, so a login that sends
        // it still needs the one-time code here, where a real server lets a remembered device skip
        // that step.
        String did = "yes".equals(params.get("enable_device_token")) ? ",\"did\":\"" + UUID.randomUUID() + "\"" : "";
        answer(exchange, 200, "application/json", "{\"data\":{\"sid\":\"" + sid + "\"" + did + "},\"success\":true}");
    }

    /** Keeps what the write call ("api method") changes in the answers of the reads it touches. */
    private void write(String call, Map<String, String> params) {
        switch (call) {
            case "SYNO.Core.ExternalDevice.Storage.USB eject":
                edit(USB, "devices", device -> text(device, "dev_id").equals(params.get("dev_id")) ? null : device);
                break;
            case "SYNO.Core.Package.Control start":
            case "SYNO.Core.Package.Control stop":
                JsonPrimitive status = JsonElementKt.JsonPrimitive(call.endsWith("start") ? "running" : "stop");
                edit(PACKAGES, "packages", item -> text(item, "id").equals(params.get("id"))
                        ? with(item, "additional", with((JsonObject) item.get("additional"), "status", status)) : item);
                break;
            case "SYNO.Core.CurrentConnection kick_connection":
                for (JsonElement kicked : (JsonArray) json(params.get("http_conn"))) {
                    edit(CONNECTIONS, "items", item -> text(item, "who").equals(text((JsonObject) kicked, "who"))
                            && text(item, "from").equals(text((JsonObject) kicked, "from")) ? null : item);
                }
                break;
            case "SYNO.Core.SyslogClient.Log clear":
                state.put(LOGS, (JsonObject) json(EMPTY_LOG_ANSWER));
                break;
        }
    }

    /** A task scheduler request of a compound: set_enable sets the tasks' flags, delete removes the tasks. */
    private void taskRequest(JsonObject request) {
        if ("set_enable".equals(text(request, "method"))) {
            for (JsonElement status : (JsonArray) request.get("status")) {
                edit(TASKS, "tasks", task -> text(task, "id").equals(text((JsonObject) status, "id"))
                        ? with(task, "enable", ((JsonObject) status).get("enable")) : task);
            }
        } else if ("delete".equals(text(request, "method"))) {
            for (JsonElement id : (JsonArray) request.get("task")) {
                edit(TASKS, "tasks", task -> text(task, "id").equals(((JsonPrimitive) id).getContent()) ? null : task);
            }
        }
    }

    /** Changes each entry of the list in the kept answer of [read] (null drops it); a total follows the count. */
    private void edit(String read, String list, UnaryOperator<JsonObject> change) {
        JsonObject answer = state.get(read), data = (JsonObject) answer.get("data");
        List<JsonElement> entries = new ArrayList<>();
        for (JsonElement entry : (JsonArray) data.get(list)) {
            JsonObject changed = change.apply((JsonObject) entry);
            if (changed != null) {
                entries.add(changed);
            }
        }
        data = with(data, list, new JsonArray(entries));
        if (data.containsKey("total")) {
            data = with(data, "total", JsonElementKt.JsonPrimitive(entries.size()));
        }
        state.put(read, with(answer, "data", data));
    }

    private static JsonObject with(JsonObject object, String key, JsonElement value) {
        Map<String, JsonElement> fields = new LinkedHashMap<>(object);
        fields.put(key, value);
        return new JsonObject(fields);
    }

    private static String text(JsonObject object, String key) {
        return object.get(key) instanceof JsonPrimitive ? ((JsonPrimitive) object.get(key)).getContent() : null;
    }

    private static JsonElement json(String text) {
        return Json.Default.parseToJsonElement(text);
    }

    private void demoAnswer(HttpExchange exchange, String method, byte[] body, String contentType) throws IOException {
        RequestBody requestBody = method.equals("GET") ? null
                : RequestBody.create(body, contentType == null ? null : MediaType.parse(contentType));
        Request request = new Request.Builder().url(getUrl() + exchange.getRequestURI()).method(method, requestBody).build();
        try (Response response = MockInterceptor.Companion.mockResponse(request)) {
            ResponseBody responseBody = response.body();
            MediaType type = responseBody == null ? null : responseBody.contentType();
            answer(exchange, response.code(), type == null ? "application/json" : type.toString(),
                    responseBody == null ? "" : responseBody.string());
        }
    }

    private static String sessionCookie(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("id")) return pair[1];
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
