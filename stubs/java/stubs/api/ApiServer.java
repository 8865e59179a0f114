// Stand-in for the app's API server, which can't be had here: a small working replacement on this
// machine's loopback (JDK HttpServer) for the paths the app calls. Users and banners come from the
// data files in stubs/data, state lives in memory, and every reply is the app's envelope
// {"response":{"status":..,"message":..},"data":..}. It serves the images those files name too.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ApiServer {
    /** The property that ServiceManager reads its BASE_URL from. */
    public static final String URL_PROPERTY = "nc.api.url";

    private static ApiServer running;

    private final String root;
    private JsonArray users;
    private JsonArray banners;
    /** Every contact uploaded, in order. */
    public final List<JsonObject> contacts = new ArrayList<>();
    /** Every logout request, in order. */
    public final List<JsonObject> logouts = new ArrayList<>();
    /** Every path asked for, in order. */
    public final List<String> paths = new ArrayList<>();

    private ApiServer() throws IOException {
        URI url = URI.create(System.getProperty(URL_PROPERTY, "http://127.0.0.1:0/api/"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Math.max(url.getPort(), 0)), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(URL_PROPERTY, root + "api/");
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once for this JVM, on the port of the nc.api.url property (any free one
     * when it is unset, and then sets it), and brings its state back to the data files.
     */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer();
        }
        running.reset();
        return running;
    }

    private synchronized void reset() {
        users = load("users.json").getAsJsonArray();
        banners = load("banners.json").getAsJsonArray();
        contacts.clear();
        logouts.clear();
        paths.clear();
    }

    /** The stored user with this id, password included, or null. */
    public synchronized JsonObject user(String userId) {
        return find("USER_ID", userId);
    }

    private JsonObject find(String key, String value) {
        for (JsonElement user : users) {
            if (value != null && value.equals(string(user.getAsJsonObject(), key))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        paths.add(path);
        if (path.startsWith("/images/")) {
            byte[] image = read(path.substring(1));
            if (image == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", image);
            }
            return;
        }
        JsonElement parsed = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/api/User/login":
                login(exchange, request);
                break;
            case "/api/User/getUserDetail":
                userDetail(exchange, request);
                break;
            case "/api/User/updateUser":
                updateUser(exchange, request);
                break;
            case "/api/User/addContactList":
                addContactList(exchange, request);
                break;
            case "/api/User/getBanner":
                JsonArray data = new JsonArray();
                for (JsonElement banner : banners) {
                    data.add(absolute(banner.getAsJsonObject()));
                }
                reply(exchange, true, "Banner list", data);
                break;
            case "/api/User/logout":
                logout(exchange, request);
                break;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        String mobile = string(request, "MobileNumber");
        String password = string(request, "Password");
        if (mobile == null || password == null) {
            reply(exchange, false, "Mobile number and password are required", null);
            return;
        }
        JsonObject user = find("MOBILE_NUMBER", mobile);
        if (user == null) {
            reply(exchange, false, "No user with this mobile number", null);
        } else if (!password.equals(string(user, "PASSWORD"))) {
            reply(exchange, false, "Wrong password", null);
        } else {
            reply(exchange, true, "Login successful", profile(user));
        }
    }

    private void userDetail(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject user = find("USER_ID", string(request, "UserID"));
        if (user == null) {
            reply(exchange, false, "User not found", null);
        } else {
            reply(exchange, true, "User detail", profile(user));
        }
    }

    private void updateUser(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject user = find("USER_ID", string(request, "UserID"));
        String firstName = string(request, "FirstName");
        String lastName = string(request, "LastName");
        if (user == null) {
            reply(exchange, false, "User not found", null);
        } else if (firstName == null || firstName.isEmpty() || lastName == null || lastName.isEmpty()) {
            reply(exchange, false, "First and last name are required", null);
        } else {
            user.addProperty("FIRST_NAME", firstName);
            user.addProperty("LAST_NAME", lastName);
            user.addProperty("EMAIL_ID", string(request, "EmailId"));
            reply(exchange, true, "Profile updated successfully", null);
        }
    }

    private void addContactList(HttpExchange exchange, JsonObject request) throws IOException {
        JsonElement data = request.get("data");
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            reply(exchange, false, "No contacts to add", null);
            return;
        }
        for (JsonElement contact : data.getAsJsonArray()) {
            if (string(contact.getAsJsonObject(), "Name") == null || string(contact.getAsJsonObject(), "MobileNumber") == null) {
                reply(exchange, false, "Each contact needs a name and a mobile number", null);
                return;
            }
        }
        for (JsonElement contact : data.getAsJsonArray()) {
            contacts.add(contact.getAsJsonObject());
        }
        reply(exchange, true, data.getAsJsonArray().size() + " contacts added", null);
    }

    private void logout(HttpExchange exchange, JsonObject request) throws IOException {
        if (find("USER_ID", string(request, "UserID")) == null) {
            reply(exchange, false, "User not found", null);
            return;
        }
        logouts.add(request);
        reply(exchange, true, "Logout successfully", null);
    }

    /** The user as the app sees it: no password, the image as a full address. */
    private JsonObject profile(JsonObject user) {
        JsonObject profile = absolute(user);
        profile.remove("PASSWORD");
        return profile;
    }

    private JsonObject absolute(JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (copy.has("IMAGE_PATH")) {
            copy.addProperty("IMAGE_PATH", root + string(item, "IMAGE_PATH"));
        }
        return copy;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private void reply(HttpExchange exchange, boolean status, String message, JsonElement data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("response", response);
        if (data != null) {
            body.add("data", data);
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonElement load(String name) {
        return new JsonParser().parse(new String(read(name), StandardCharsets.UTF_8));
    }

    /** A file of stubs/data, from the class path; null when there is none. */
    private static byte[] read(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubs/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
