/*
 * Stand-in for the app's REST backend (the server at R.string.clavo_base_url, which can't be had here).
 * It answers the app's REST paths (listed in route()) on 127.0.0.1 with JSON. The account, stores, menus and discounts
 * come from stubs/backend-data.json (or the file named by the system property "clavo.backend.data"); what the app
 * posts (users, customers, addresses, orders, payments, ratings, error logs, push endpoints) is kept in memory.
 * Texts it would send by SMS or e-mail are printed and kept for tests. Run alone: main() listens on port 8089.
 */
package com.obvedex.clavo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class BackendServer {

    public static final String DATA_PROPERTY = "clavo.backend.data";
    public static final String DEFAULT_DATA = "stubs/backend-data.json";
    static final String OFFER_REFUSED = "This offer has expired or not valid.";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer http;

    // loaded data
    private JsonObject account;
    private String defaultMerchant;
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();

    // what the app posted
    private final Map<String, User> users = new LinkedHashMap<>();          // phone digits -> user
    private final Map<String, String> signUpHashes = new HashMap<>();       // hash -> phone digits
    private final Map<String, String[]> signUpNames = new HashMap<>();      // phone digits -> first, last, phone
    private final Map<String, String> signUpCodes = new HashMap<>();        // phone digits -> code
    private final Map<String, String> resetCodes = new HashMap<>();         // phone digits -> code
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> errorLogs = new ArrayList<>();
    private final List<JsonObject> endpoints = new ArrayList<>();
    private final List<JsonObject> emails = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    /**
     * When set, a request whose path starts with this prefix is answered with a 500 before it is
     * routed, though it is still recorded in requests; the real backend has no such switch.
     */
    private String failing;
    private final List<Change> changes = new ArrayList<>();
    private int nextId = 1000;
    private long lastChange;

    static class User {
        String id, phone, firstName, lastName, email, password;
        String pushNotification = "true", emailNotification = "true";
        boolean registered;
        final List<JsonObject> addresses = new ArrayList<>();
    }

    static class Line {
        JsonObject item;
        final List<JsonObject> modifiers = new ArrayList<>();
        long gross, discount;
    }

    static class Totals {
        long subTotal, totalTax, totalDiscounts, deliveryFee, convenienceFee, grandTotal;
        String discountCode;
    }

    static class Order {
        String id, merchantId, currency, phone, orderTypeId, firstName, lastName, state = "open";
        String customerRating, feedbackNotes;
        long createdTime, modifiedTime, orderDateTime, tip;
        boolean isFuture;
        List<Line> lines;
        Totals totals;
        JsonObject address, payment;
    }

    static class Change {
        String objectType, changeType, objectId, merchantId;
        long time;
    }

    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.load(System.getProperty(DATA_PROPERTY, DEFAULT_DATA));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
        new CountDownLatch(1).await();
    }

    void load(String path) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        account = data.getAsJsonObject("account");
        defaultMerchant = data.get("defaultMerchant").getAsString();
        for (JsonElement store : data.getAsJsonArray("stores")) {
            stores.put(merchantId(store.getAsJsonObject()), store.getAsJsonObject());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = raw.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            String[] seg = ex.getRequestURI().getPath().substring(1).split("/");
            Map<String, String> query = new HashMap<>();
            if (ex.getRequestURI().getQuery() != null) {
                for (String pair : ex.getRequestURI().getQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
                if (failing != null && ex.getRequestURI().getPath().startsWith(failing)) throw new ApiError(500, "Server error");
                out = route(ex.getRequestMethod(), seg, query, body);
            }
        } catch (ApiError e) {
            status = e.status;
            out = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            status = e instanceof IllegalStateException || e instanceof com.google.gson.JsonParseException ? 400 : 500;
            out = error(status, status == 400 ? "Malformed request body" : "Server error: " + e);
            if (status == 500) e.printStackTrace();
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static JsonObject error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", status);
        return o;
    }

    private JsonElement route(String method, String[] s, Map<String, String> q, JsonObject b) {
        boolean get = method.equals("GET"), post = method.equals("POST"), put = method.equals("PUT");
        int n = s.length;
        switch (s[0]) {
            case "apps":
                if (get && n == 2) return account(s[1]);
                break;
            case "accounts":
                if (get && n == 3 && s[2].equals("merchants")) return merchants(s[1]);
                if (get && n == 3 && s[2].equals("sync_updates")) return accountSync(s[1], q.get("timestamp"));
                break;
            case "users":
                if (post && n == 2 && s[1].equals("register")) return register(b);
                if (post && n == 2 && s[1].equals("confirm_registration")) return confirmRegistration(b);
                if (post && n == 2 && s[1].equals("authenticate")) return authenticate(b);
                if (post && n == 2 && s[1].equals("forgot_password")) return forgotPassword(b);
                if (put && n == 2 && s[1].equals("change_forgotton_password")) return changePassword(b);
                if (post && n == 3 && s[1].equals("sns") && s[2].equals("create_endpoint")) return createEndpoint(b);
                if (put && n == 2) return updateProfile(s[1], b);
                break;
            case "customers":
                if (post && n == 2 && b.has("addressFields")) return updateAddress(s[1], b);
                if (post && n == 2) return updateCustomer(s[1], b);
                if (post && n == 3 && s[2].equals("address")) return addAddress(s[1], b);
                if (method.equals("DELETE") && n == 4 && s[2].equals("address")) return deleteAddress(s[1], s[3]);
                break;
            case "web_errors":
                if (post && n == 1) return errorLog(b);
                break;
            default:
                if (get && n == 3 && s[1].equals("customerOrders")) return history(s[0], s[2]);
                JsonObject store = stores.get(s[0]);
                if (store == null) break;
                String mid = s[0];
                String what = n > 1 ? s[1] : "";
                if (get && n == 1) return store.getAsJsonObject("merchant").deepCopy();
                if (get && n == 2 && what.equals("categories")) return categories(store);
                if (get && n == 2 && what.equals("items")) return elements(store.getAsJsonArray("items").deepCopy());
                if (get && n == 3 && what.equals("items")) return itemJson(store, s[2]);
                if (get && n == 2 && what.equals("order_types")) return elements(store.getAsJsonArray("orderTypes").deepCopy());
                if (get && n == 2 && what.equals("valid_discounts")) return validDiscounts(store, q.get("phoneNumber"));
                if (post && n == 3 && what.equals("orders") && s[2].equals("validate")) return validate(store, b);
                if (post && n == 2 && what.equals("orders")) return placeOrder(store, b);
                if (get && n == 3 && what.equals("orders")) return orderDetail(order(mid, s[2]));
                if (put && n == 3 && what.equals("orders")) return rate(order(mid, s[2]), b);
                if (post && n == 2 && what.equals("pay")) return pay(mid, b);
                if (post && n == 2 && what.equals("send_order_email")) return sendOrderEmail(store, b);
                if (get && n == 2 && what.equals("sync_updates")) return merchantSync(mid, q.get("timestamp"));
                if (get && n == 2 && what.equals("all_categories")) return categorySync(store, q.get("timestamp"));
        }
        throw new ApiError(404, "No such resource: " + method + " /" + String.join("/", s));
    }

    // ---- account, stores, menu (apps/, accounts/{n}/merchants, {mid}, {mid}/categories, /items, /order_types) ----

    private String accountNumber() {
        return account.getAsJsonObject("appInfo").get("accountNumber").getAsString();
    }

    private void checkAccount(String accountNumber) {
        if (accountNumber != null && !accountNumber.equals(accountNumber())) throw new ApiError(404, "Unknown account " + accountNumber);
    }

    private JsonElement account(String appId) {
        if (!appId.equals(account.getAsJsonObject("appInfo").get("appId").getAsString())) throw new ApiError(404, "Unknown app " + appId);
        return account.deepCopy();
    }

    private JsonElement merchants(String accountNumber) {
        checkAccount(accountNumber);
        JsonArray list = new JsonArray();
        for (JsonObject store : stores.values()) list.add(store.getAsJsonObject("merchant").deepCopy());
        JsonObject accountRef = new JsonObject();
        accountRef.addProperty("defaultMerchant", stores.containsKey(defaultMerchant) ? defaultMerchant : stores.keySet().iterator().next());
        JsonObject o = elements(list);
        o.add("account", accountRef);
        return o;
    }

    private JsonObject categories(JsonObject store) {
        JsonArray list = new JsonArray();
        for (JsonElement c : store.getAsJsonArray("categories")) list.add(categoryJson(store, c.getAsJsonObject()));
        JsonObject o = elements(list);
        o.add("deletedCategories", new JsonArray());
        return o;
    }

    private JsonObject categoryJson(JsonObject store, JsonObject category) {
        JsonArray ids = new JsonArray();
        for (JsonElement item : store.getAsJsonArray("items")) {
            for (JsonElement c : item.getAsJsonObject().getAsJsonObject("categories").getAsJsonArray("elements")) {
                if (str(c.getAsJsonObject(), "id").equals(str(category, "id"))) {
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", str(item.getAsJsonObject(), "id"));
                    ids.add(ref);
                }
            }
        }
        JsonObject o = category.deepCopy();
        o.add("items", elements(ids));
        return o;
    }

    private JsonObject itemJson(JsonObject store, String itemId) {
        JsonObject item = find(store.getAsJsonArray("items"), "id", itemId);
        if (item == null) throw new ApiError(404, "Unknown item " + itemId);
        return item.deepCopy();
    }

    // ---- sign-up, sign-in, password reset, profile, push endpoint (users/...) ----

    private User userOf(String phone) {
        return users.get(digits(phone));
    }

    private JsonElement register(JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        String phone = str(b, "phone");
        if (phone == null || digits(phone).length() < 7) throw new ApiError(400, "A valid phone number is required");
        if (b.has("password")) {
            User u = userOf(phone);
            if (u != null && u.registered) throw new ApiError(409, "This phone number is already registered");
            if (u == null) u = newUser(phone, null, null);
            u.firstName = str(b, "firstName");
            u.lastName = str(b, "lastName");
            u.email = str(b, "email");
            u.password = str(b, "password");
            u.registered = true;
            return signedIn(u);
        }
        String code = String.format("%05d", random.nextInt(100000));
        String hash = UUID.randomUUID().toString().replace("-", "");
        signUpHashes.values().remove(digits(phone));
        signUpHashes.put(hash, digits(phone));
        signUpNames.put(digits(phone), new String[]{str(b, "firstName"), str(b, "lastName"), phone});
        signUpCodes.put(digits(phone), code);
        send("sms", phone, "Your " + appName() + " verification code>Code:" + code, code);
        JsonObject o = new JsonObject();
        o.addProperty("data", hash);
        return o;
    }

    private JsonElement confirmRegistration(JsonObject b) {
        JsonObject o = new JsonObject();
        String phoneKey = signUpHashes.get(str(b, "hash"));
        if (phoneKey == null) {
            o.addProperty("status", "INVALID_HASH");
            return o;
        }
        if (!signUpCodes.get(phoneKey).equals(str(b, "code"))) {
            o.addProperty("status", "INVALID_CODE");
            return o;
        }
        signUpHashes.remove(str(b, "hash"));
        signUpCodes.remove(phoneKey);
        String[] names = signUpNames.remove(phoneKey);
        User u = users.get(phoneKey);
        if (u == null) u = newUser(names[2], names[0], names[1]);
        if (!u.registered) {
            u.firstName = names[0];
            u.lastName = names[1];
            u.registered = true;
        }
        o.add("address", addressList(u));
        o.add("custProfileInfo", profile(u));
        return o;
    }

    private JsonElement authenticate(JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        User u = userOf(str(b, "phone"));
        if (u == null || !u.registered || u.password == null || !u.password.equals(str(b, "password"))) {
            throw new ApiError(401, "Invalid phone number or password");
        }
        return signedIn(u);
    }

    private JsonObject signedIn(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("address", addressList(u));
        o.add("custProfileInfo", profile(u));
        return o;
    }

    private JsonElement forgotPassword(JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        User u = userOf(str(b, "phone"));
        if (u == null || !u.registered) throw new ApiError(404, "No account found for this phone number");
        String code = String.format("%05d", random.nextInt(100000));
        resetCodes.put(digits(u.phone), code);
        String text = "Your " + appName() + " password reset code>Code:" + code;
        send("sms", u.phone, text, code);
        String email = str(b, "email") != null && !str(b, "email").isEmpty() ? str(b, "email") : u.email;
        if (email != null) send("email", email, text, code);
        return status("success");
    }

    private JsonElement changePassword(JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        User u = userOf(str(b, "phone"));
        String code = u == null ? null : resetCodes.get(digits(u.phone));
        if (code == null || !code.equals(str(b, "verificationCode"))) throw new ApiError(400, "Invalid verification code");
        String password = str(b, "password");
        if (password == null || password.isEmpty()) throw new ApiError(400, "A new password is required");
        resetCodes.remove(digits(u.phone));
        u.password = password;
        return status("success");
    }

    private JsonElement updateProfile(String userId, JsonObject b) {
        User u = null;
        for (User candidate : users.values()) if (candidate.id.equals(userId)) u = candidate;
        if (u == null) throw new ApiError(404, "Unknown user " + userId);
        if (str(b, "firstName") != null) u.firstName = str(b, "firstName");
        if (str(b, "lastName") != null) u.lastName = str(b, "lastName");
        if (str(b, "email") != null) u.email = str(b, "email");
        if (str(b, "pushNotification") != null) u.pushNotification = str(b, "pushNotification");
        if (str(b, "emailNotification") != null) u.emailNotification = str(b, "emailNotification");
        return profile(u);
    }

    private JsonElement createEndpoint(JsonObject b) {
        boolean known = false;
        for (User u : users.values()) known |= u.id.equals(str(b, "userId"));
        if (!known) throw new ApiError(404, "Unknown user " + str(b, "userId"));
        String arn = "endpoint:" + appId() + ":" + UUID.randomUUID();
        JsonObject record = b.deepCopy();
        record.addProperty("EndpointArn", arn);
        endpoints.add(record);
        JsonObject meta = new JsonObject();
        meta.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.add("ResponseMetadata", meta);
        o.addProperty("EndpointArn", arn);
        return o;
    }

    private User newUser(String phone, String firstName, String lastName) {
        User u = new User();
        u.id = "U" + (++nextId);
        u.phone = phone;
        u.firstName = firstName;
        u.lastName = lastName;
        users.put(digits(phone), u);
        return u;
    }

    private JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("emailNotification", u.emailNotification);
        o.addProperty("pushNotification", u.pushNotification);
        o.addProperty("status", "ACTIVE");
        return o;
    }

    // ---- customers and addresses (customers/...) ----

    private User customer(String phone) {
        User u = userOf(phone);
        return u != null ? u : newUser(phone, null, null);
    }

    private JsonElement updateCustomer(String phone, JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        User u = customer(phone);
        if (str(b, "firstName") != null) u.firstName = str(b, "firstName");
        if (str(b, "lastName") != null) u.lastName = str(b, "lastName");
        if (str(b, "email") != null) u.email = str(b, "email");
        return message("Customer " + u.phone + " updated");
    }

    private JsonElement addAddress(String phone, JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        User u = customer(phone);
        JsonObject a = new JsonObject();
        a.addProperty("_id", "A" + (++nextId));
        a.addProperty("accountnumber", accountNumber());
        a.addProperty("loginId", u.phone);
        a.addProperty("isDeleted", "false");
        a.addProperty("__v", "0");
        a.add("address", new JsonObject());
        fillAddress(u, a, str(b, "addressType"), str(b, "isDefault"), b);
        u.addresses.add(a);
        JsonObject o = new JsonObject();
        o.addProperty("Mongo_Addr_id", str(a, "_id"));
        return o;
    }

    private JsonElement updateAddress(String phone, JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        User u = customer(phone);
        Map<String, String> fields = parseMapText(str(b, "addressFields"), "isDefault", "address", "addressType", "addrId");
        JsonObject a = find(u.addresses, fields.get("addrId"));
        if (a == null) throw new ApiError(404, "Unknown address " + fields.get("addrId"));
        Map<String, String> address = parseMapText(fields.get("address"), "address1", "city", "state", "zip", "country", "accountNumber");
        JsonObject values = new JsonObject();
        for (Map.Entry<String, String> e : address.entrySet()) values.addProperty(e.getKey(), e.getValue());
        fillAddress(u, a, fields.get("addressType"), fields.get("isDefault"), values);
        if (str(b, "firstName") != null) u.firstName = str(b, "firstName");
        if (str(b, "lastName") != null) u.lastName = str(b, "lastName");
        JsonObject o = new JsonObject();
        o.addProperty("Mongo_Addr_id", str(a, "_id"));
        return o;
    }

    private void fillAddress(User u, JsonObject a, String type, String isDefault, JsonObject values) {
        JsonObject address = a.getAsJsonObject("address");
        for (String key : new String[]{"address1", "city", "state", "zip", "country"}) {
            if (str(values, key) != null) address.addProperty(key, str(values, key));
        }
        if (type != null) a.addProperty("addressType", type.isEmpty() ? "Home" : type);
        if ("true".equals(isDefault)) {
            for (JsonObject other : u.addresses) other.addProperty("isDefault", "false");
        }
        if (isDefault != null) a.addProperty("isDefault", isDefault);
    }

    private JsonElement deleteAddress(String phone, String addressId) {
        User u = userOf(phone);
        JsonObject a = u == null ? null : find(u.addresses, addressId);
        if (a == null) throw new ApiError(404, "Unknown address " + addressId);
        u.addresses.remove(a);
        JsonObject o = new JsonObject();
        o.addProperty("Mongo_Addr_id", addressId);
        return o;
    }

    private JsonArray addressList(User u) {
        JsonArray list = new JsonArray();
        for (JsonObject a : u.addresses) list.add(a.deepCopy());
        return list;
    }

    /** Reads Java's Map.toString() text "{k=v, k={..}}" whose keys are known; values may hold ", " or "=". */
    static Map<String, String> parseMapText(String text, String... keys) {
        Map<String, String> out = new HashMap<>();
        if (text == null) return out;
        String t = text.trim();
        if (t.startsWith("{") && t.endsWith("}")) t = t.substring(1, t.length() - 1);
        List<int[]> starts = new ArrayList<>();   // {start of key, key index}
        for (int k = 0; k < keys.length; k++) {
            int depth = 0;
            for (int i = 0; i < t.length(); i++) {
                char c = t.charAt(i);
                if (c == '{') depth++;
                if (c == '}') depth--;
                if (depth == 0 && t.startsWith(keys[k] + "=", i) && (i == 0 || t.startsWith(", ", i - 2))) {
                    starts.add(new int[]{i, k});
                    break;
                }
            }
        }
        starts.sort((x, y) -> x[0] - y[0]);
        for (int i = 0; i < starts.size(); i++) {
            int from = starts.get(i)[0] + keys[starts.get(i)[1]].length() + 1;
            int to = i + 1 < starts.size() ? starts.get(i + 1)[0] - 2 : t.length();
            out.put(keys[starts.get(i)[1]], t.substring(from, to));
        }
        return out;
    }

    // ---- discounts, pricing, orders, payment ({mid}/valid_discounts, /orders, /pay, /send_order_email) ----

    private JsonElement validDiscounts(JsonObject store, String phone) {
        JsonArray list = new JsonArray();
        for (JsonElement d : store.getAsJsonArray("discounts")) {
            if (discountRefusal(store, d.getAsJsonObject(), phone) == null) list.add(d.deepCopy());
        }
        return elements(list);
    }

    private String discountRefusal(JsonObject store, JsonObject d, String phone) {
        if (d == null) return OFFER_REFUSED;
        if (str(d, "validUntil") != null && LocalDate.now(ZoneOffset.UTC).isAfter(LocalDate.parse(str(d, "validUntil")))) return OFFER_REFUSED;
        if (d.has("oncePerCustomer") && d.get("oncePerCustomer").getAsBoolean() && phone != null) {
            for (Order o : orders.values()) {
                if (o.merchantId.equals(merchantId(store)) && str(d, "code").equals(o.totals.discountCode) && samePhone(o.phone, phone)) {
                    return "This offer has already been used.";
                }
            }
        }
        return null;
    }

    private Line line(JsonObject store, String itemId, List<String> modifierIds) {
        Line line = new Line();
        line.item = find(store.getAsJsonArray("items"), "id", itemId);
        if (line.item == null) throw new ApiError(400, "Unknown item " + itemId);
        line.gross = num(line.item, "price");
        for (String modifierId : modifierIds) {
            JsonObject modifier = null;
            for (JsonElement g : line.item.getAsJsonObject("modifierGroups").getAsJsonArray("elements")) {
                JsonObject m = find(g.getAsJsonObject().getAsJsonObject("modifiers").getAsJsonArray("elements"), "id", modifierId);
                if (m != null && modifier == null) {
                    modifier = m.deepCopy();
                    modifier.addProperty("groupId", str(g.getAsJsonObject(), "id"));
                }
            }
            if (modifier == null) throw new ApiError(400, "Unknown modifier " + modifierId + " for item " + itemId);
            line.modifiers.add(modifier);
            line.gross += num(modifier, "price");
        }
        return line;
    }

    private Totals price(JsonObject store, List<Line> lines, String orderTypeId, String code, String phone, boolean convenience) {
        JsonObject orderType = find(store.getAsJsonArray("orderTypes"), "id", orderTypeId);
        if (orderType == null) throw new ApiError(400, "Unknown order type " + orderTypeId);
        if (lines.isEmpty()) throw new ApiError(400, "The order has no items");
        Totals t = new Totals();
        JsonObject d = null;
        if (code != null && !code.isEmpty()) {
            d = find(store.getAsJsonArray("discounts"), "code", code);
            String refusal = discountRefusal(store, d, phone);
            if (refusal != null) throw new ApiError(403, refusal);
        }
        for (Line l : lines) {
            l.discount = 0;
            t.subTotal += l.gross;
            if (d != null && str(d, "discountLevel").equalsIgnoreCase("ITEM")) {
                for (JsonElement id : d.getAsJsonArray("items")) {
                    if (id.getAsString().equals(str(l.item, "id"))) l.discount = Math.min(l.gross, cut(d, l.gross));
                }
            }
            t.totalDiscounts += l.discount;
        }
        long net = t.subTotal - t.totalDiscounts;
        long orderDiscount = 0;
        if (d != null && str(d, "discountLevel").equalsIgnoreCase("ORDER") && t.subTotal >= num(d, "minOrderAmount")) {
            orderDiscount = Math.min(net, cut(d, net));
        }
        double taxBase = 0;
        for (Line l : lines) {
            long rate = 0;
            for (JsonElement r : l.item.getAsJsonObject("taxRates").getAsJsonArray("elements")) rate += num(r.getAsJsonObject(), "rate");
            taxBase += (l.gross - l.discount) * (double) rate / 10000000d;
        }
        t.totalTax = Math.round(net == 0 ? 0 : taxBase * (net - orderDiscount) / net);
        t.totalDiscounts += orderDiscount;
        if (t.totalDiscounts > 0) t.discountCode = str(d, "code");
        if ("DELIVERY-TYPE".equalsIgnoreCase(str(orderType, "systemOrderTypeId"))) t.deliveryFee = num(orderType, "fee");
        if (convenience) t.convenienceFee = num(store, "convenienceFee");
        t.grandTotal = t.subTotal - t.totalDiscounts + t.totalTax + t.deliveryFee + t.convenienceFee;
        return t;
    }

    private static long cut(JsonObject d, long amount) {
        long percentage = num(d, "percentage");
        return percentage > 0 ? Math.round(amount * percentage / 100d) : num(d, "amount");
    }

    private JsonElement validate(JsonObject store, JsonObject b) {
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : array(b, "lineItems")) {
            JsonObject li = e.getAsJsonObject();
            List<String> modifierIds = new ArrayList<>();
            if (li.has("modifiers")) {
                for (JsonElement m : li.getAsJsonObject("modifiers").getAsJsonArray("elements")) modifierIds.add(str(m.getAsJsonObject(), "id"));
            }
            lines.add(line(store, str(li, "id"), modifierIds));
        }
        boolean convenience = b.has("convenienceFeeEnabled") && b.get("convenienceFeeEnabled").getAsBoolean();
        Totals t = price(store, lines, str(b, "orderTypeId"), str(b, "discountCode"), str(b, "phoneNumber"), convenience);
        JsonObject o = new JsonObject();
        o.addProperty("discountCode", t.discountCode);
        o.add("totals", totalsJson(t));
        return o;
    }

    private static JsonObject totalsJson(Totals t) {
        JsonObject o = new JsonObject();
        o.addProperty("subTotal", "" + t.subTotal);
        o.addProperty("totalTax", "" + t.totalTax);
        o.addProperty("totalDiscounts", "" + t.totalDiscounts);
        o.addProperty("deliveryFee", "" + t.deliveryFee);
        o.addProperty("convenienceFee", "" + t.convenienceFee);
        o.addProperty("grandTotal", "" + t.grandTotal);
        return o;
    }

    private JsonElement placeOrder(JsonObject store, JsonObject b) {
        checkAccount(str(b, "accountNumber"));
        Order o = new Order();
        o.merchantId = merchantId(store);
        o.currency = str(store.getAsJsonObject("merchant").getAsJsonObject("jsonData").getAsJsonObject("properties"), "defaultCurrency");
        o.phone = str(b, "phoneNumber");
        if (o.phone == null || o.phone.isEmpty()) throw new ApiError(400, "A phone number is required");
        o.lines = new ArrayList<>();
        for (JsonElement e : array(b, "lineItems")) {
            JsonObject li = e.getAsJsonObject();
            List<String> modifierIds = new ArrayList<>();
            if (li.has("modifications")) {
                for (JsonElement m : li.getAsJsonObject("modifications").getAsJsonArray("elements")) {
                    modifierIds.add(str(m.getAsJsonObject().getAsJsonObject("modifier"), "id"));
                }
            }
            o.lines.add(line(store, str(li.getAsJsonObject("mainItem").getAsJsonObject("item"), "id"), modifierIds));
        }
        o.orderTypeId = b.has("orderType") ? str(b.getAsJsonObject("orderType"), "id") : null;
        o.totals = price(store, o.lines, o.orderTypeId, str(b, "discountCode"), o.phone, b.has("convenienceFee"));
        if ("DELIVERY-TYPE".equalsIgnoreCase(str(find(store.getAsJsonArray("orderTypes"), "id", o.orderTypeId), "systemOrderTypeId"))) {
            if (!b.has("address") || !b.get("address").isJsonObject()) throw new ApiError(400, "A delivery address is required");
            o.address = b.getAsJsonObject("address").deepCopy();
        }
        JsonObject customer = b.has("customers") ? b.getAsJsonObject("customers") : new JsonObject();
        o.firstName = str(customer, "firstName");
        o.lastName = str(customer, "lastName");
        o.id = "O" + (++nextId);
        o.createdTime = o.modifiedTime = System.currentTimeMillis();
        o.orderDateTime = b.has("orderDateTime") ? num(b, "orderDateTime") : o.createdTime;
        o.isFuture = "true".equals(str(b, "isFuture"));
        orders.put(o.id, o);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", o.id);
        return out;
    }

    private Order order(String merchantId, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.merchantId.equals(merchantId)) throw new ApiError(404, "Unknown order " + orderId);
        return o;
    }

    private JsonElement pay(String merchantId, JsonObject b) {
        Order o = order(merchantId, str(b, "orderId"));
        JsonObject out = new JsonObject();
        if (o.payment != null) {
            out.addProperty("result", "APPROVED");
            out.addProperty("paymentId", str(o.payment, "id"));
            return out;
        }
        String type = str(b, "paymentType");
        long amount = num(b, "amount");
        String failure = null;
        // No payment is taken here. A card is approved or declined only by the local checks in
        // cardRefusal: the decoded number must pass Luhn and match first6/last4, the expiry must
        // not be past, and the security code must be 3 or 4 digits. Any cash amount that covers
        // the total is approved without further checks.
        if ("CARD".equals(type)) {
            failure = cardRefusal(b);
        } else if (!"CASH".equals(type)) {
            failure = "Unknown payment type " + type;
        }
        if (failure == null && amount < o.totals.grandTotal) failure = "The amount does not cover the order total";
        long tip = "CARD".equals(type) && b.has("tipAmount") ? num(b, "tipAmount") : 0;
        JsonObject record = new JsonObject();
        record.addProperty("orderId", o.id);
        record.addProperty("merchantId", merchantId);
        record.addProperty("paymentType", type);
        record.addProperty("amount", amount);
        record.addProperty("tipAmount", tip);
        record.addProperty("last4", str(b, "last4"));
        record.addProperty("result", failure == null ? "APPROVED" : "DECLINED");
        record.addProperty("failureMessage", failure);
        payments.add(record);
        if (failure != null) {
            out.addProperty("result", "DECLINED");
            out.addProperty("failureMessage", failure);
            return out;
        }
        JsonObject tender = new JsonObject();
        tender.addProperty("id", type);
        tender.addProperty("label", "CARD".equals(type) ? "Credit Card" : "Cash");
        JsonObject ref = new JsonObject();
        ref.addProperty("id", o.id);
        JsonObject p = new JsonObject();
        p.addProperty("id", "P" + (++nextId));
        p.addProperty("amount", "" + (amount + tip));
        p.addProperty("taxAmount", "" + o.totals.totalTax);
        p.addProperty("createdTime", "" + System.currentTimeMillis());
        p.addProperty("result", "CARD".equals(type) ? "SUCCESS" : "PENDING");
        p.add("order", ref);
        p.add("tender", tender);
        o.payment = p;
        o.tip = tip;
        if ("CARD".equals(type)) o.state = "locked";
        o.modifiedTime = System.currentTimeMillis();
        out.addProperty("result", "APPROVED");
        out.addProperty("paymentId", str(p, "id"));
        return out;
    }

    static String cardRefusal(JsonObject b) {
        String number;
        try {
            number = new String(Base64.getMimeDecoder().decode(str(b, "cardEncrypted").trim()), StandardCharsets.US_ASCII).replaceAll("\\D", "");
        } catch (RuntimeException e) {
            return "The card data could not be read";
        }
        if (number.length() < 12 || number.length() > 19 || !luhn(number)) return "Invalid card number";
        if (!number.endsWith("" + str(b, "last4")) || !number.startsWith("" + str(b, "first6"))) return "Invalid card number";
        try {
            int month = Integer.parseInt(str(b, "expMonth").trim());
            int year = Integer.parseInt(str(b, "expYear").trim());
            if (year < 100) year += 2000;
            if (month < 1 || month > 12) return "Invalid expiry date";
            if (YearMonth.of(year, month).isBefore(YearMonth.now(ZoneOffset.UTC))) return "The card has expired";
        } catch (RuntimeException e) {
            return "Invalid expiry date";
        }
        if (str(b, "cvv") == null || !str(b, "cvv").matches("\\d{3,4}")) return "Invalid security code";
        return null;
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private JsonElement history(String accountNumber, String phone) {
        checkAccount(accountNumber);
        JsonArray list = new JsonArray();
        for (Order o : orders.values()) if (samePhone(o.phone, phone)) list.add(orderJson(o));
        return elements(list);
    }

    private JsonElement rate(Order o, JsonObject b) {
        if (str(b, "customerRating") != null) o.customerRating = str(b, "customerRating");
        if (str(b, "feedbackNotes") != null) o.feedbackNotes = str(b, "feedbackNotes");
        o.modifiedTime = System.currentTimeMillis();
        return vzJson(o);
    }

    private JsonElement sendOrderEmail(JsonObject store, JsonObject b) {
        String email = str(b, "userEmail");
        if (email == null || !email.contains("@")) throw new ApiError(400, "A valid e-mail address is required");
        Order o = order(merchantId(store), str(b, "orderId"));
        emails.add(b.deepCopy());
        send("email", email, "Your order " + o.id + " at " + str(b, "storeName") + ": total " + o.totals.grandTotal + " cents", null);
        return message("Order details sent to " + email);
    }

    private JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("currency", o.currency);
        j.addProperty("createdTime", "" + o.createdTime);
        j.addProperty("modifiedTime", "" + o.modifiedTime);
        j.addProperty("clientCreatedTime", "" + o.orderDateTime);
        j.addProperty("state", o.state);
        j.addProperty("href", o.merchantId + "/orders/" + o.id);
        j.addProperty("manualTransaction", "false");
        j.addProperty("isVat", "false");
        j.addProperty("taxRemoved", "false");
        j.addProperty("groupLineItems", "false");
        j.addProperty("testMode", "false");
        j.add("lineItems", elements(lineItems(o, false)));
        JsonObject customer = new JsonObject();
        User u = userOf(o.phone);
        customer.addProperty("id", u == null ? "" : u.id);
        customer.addProperty("firstName", o.firstName);
        customer.addProperty("lastName", o.lastName);
        JsonArray customers = new JsonArray();
        customers.add(customer);
        j.add("customers", elements(customers));
        JsonObject orderType = new JsonObject();
        orderType.addProperty("id", o.orderTypeId);
        j.add("orderType", orderType);
        JsonArray paid = new JsonArray();
        if (o.payment != null) paid.add(o.payment.deepCopy());
        j.add("payments", elements(paid));
        j.add("vzCustomData", vzJson(o));
        return j;
    }

    private JsonArray lineItems(Order o, boolean detail) {
        JsonArray list = new JsonArray();
        JsonObject ref = new JsonObject();
        ref.addProperty("id", o.id);
        int n = 0;
        for (Line l : o.lines) {
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id + "-L" + (++n));
            j.addProperty("name", str(l.item, "name"));
            j.addProperty("price", "" + num(l.item, "price"));
            j.addProperty("createdTime", "" + o.createdTime);
            j.addProperty("isRevenue", "true");
            JsonObject item = new JsonObject();
            item.addProperty("id", str(l.item, "id"));
            j.add("item", item);
            j.add("orderRef", ref.deepCopy());
            if (detail) {
                j.add("taxRates", l.item.getAsJsonObject("taxRates").deepCopy());
                JsonArray mods = new JsonArray();
                for (JsonObject m : l.modifiers) {
                    JsonObject group = new JsonObject();
                    group.addProperty("id", str(m, "groupId"));
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", str(m, "id"));
                    modifier.add("modifierGroup", group);
                    JsonObject mod = new JsonObject();
                    mod.addProperty("name", str(m, "name"));
                    mod.addProperty("amount", "" + num(m, "price"));
                    mod.add("modifier", modifier);
                    mods.add(mod);
                }
                j.add("modifications", elements(mods));
            }
            list.add(j);
        }
        if (o.totals.deliveryFee > 0) {
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id + "-FEE");
            j.addProperty("name", "Delivery Fee");
            j.addProperty("price", "" + o.totals.deliveryFee);
            j.addProperty("createdTime", "" + o.createdTime);
            JsonObject item = new JsonObject();
            item.addProperty("id", o.orderTypeId);
            j.add("item", item);
            j.add("orderRef", ref.deepCopy());
            if (detail) j.add("modifications", elements(new JsonArray()));
            list.add(j);
        }
        return list;
    }

    private JsonObject vzJson(Order o) {
        JsonObject v = new JsonObject();
        v.addProperty("merchantId", o.merchantId);
        v.addProperty("isFuture", "" + o.isFuture);
        if (o.address != null) v.add("delAddress", o.address.deepCopy());
        v.addProperty("taxAmount", "" + o.totals.totalTax);
        v.addProperty("totalAmount", "" + (o.totals.grandTotal + o.tip));
        v.addProperty("totalDiscountAmount", "" + o.totals.totalDiscounts);
        if (o.tip > 0) v.addProperty("tipAmount", "" + o.tip);
        if (o.totals.convenienceFee > 0) v.addProperty("convenienceFee", "" + o.totals.convenienceFee);
        v.addProperty("customerRating", o.customerRating);
        v.addProperty("feedbackNotes", o.feedbackNotes);
        return v;
    }

    private JsonObject orderDetail(Order o) {
        JsonObject j = new JsonObject();
        j.add("compOrder", orderJson(o));
        j.add("compLineItems", elements(lineItems(o, true)));
        j.add("vzCustomData", vzJson(o));
        User u = userOf(o.phone);
        JsonObject customer = u != null ? profile(u) : new JsonObject();
        if (u == null) {
            customer.addProperty("firstName", o.firstName);
            customer.addProperty("lastName", o.lastName);
            customer.addProperty("phone", o.phone);
        }
        j.add("compCustomer", customer);
        if (o.address != null) j.add("delAddress", o.address.deepCopy());
        j.addProperty("posStatus", o.payment == null ? "RECEIVED" : o.state.equals("locked") ? "PAID" : "PAY_AT_STORE");
        return j;
    }

    // ---- error log (web_errors) ----

    private JsonElement errorLog(JsonObject b) {
        JsonObject record = b.deepCopy();
        record.addProperty("receivedTime", System.currentTimeMillis());
        errorLogs.add(record);
        return message("Error logged");
    }

    // ---- sync (sync_updates, all_categories) and the changes that feed it ----

    private long since(String timestamp) {
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("0") || timestamp.equals("null")) return 0;
        try {
            return timestamp.matches("\\d+") ? Long.parseLong(timestamp) : Instant.parse(timestamp).toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Bad timestamp " + timestamp);
        }
    }

    private JsonElement merchantSync(String merchantId, String timestamp) {
        return syncJson(merchantId, "IM", since(timestamp));
    }

    private JsonElement accountSync(String accountNumber, String timestamp) {
        checkAccount(accountNumber);
        return syncJson(null, "N", since(timestamp));
    }

    private JsonObject syncJson(String merchantId, String types, long since) {
        JsonArray list = new JsonArray();
        for (Change c : changes) {
            if (c.time > since && types.contains(c.objectType) && (merchantId == null || merchantId.equals(c.merchantId))) {
                JsonObject j = new JsonObject();
                j.addProperty("objectType", c.objectType);
                j.addProperty("changeType", c.changeType);
                j.addProperty("objectId", c.objectId);
                j.addProperty("merchantId", c.merchantId);
                j.addProperty("createdTimestamp", ISO.format(Instant.ofEpochMilli(c.time)));
                list.add(j);
            }
        }
        return elements(list);
    }

    private JsonElement categorySync(JsonObject store, String timestamp) {
        long since = since(timestamp);
        Map<String, Boolean> touched = new LinkedHashMap<>();   // category id -> still there
        for (Change c : changes) {
            if (c.time > since && c.objectType.equals("C") && c.merchantId.equals(merchantId(store))) {
                touched.put(c.objectId, !c.changeType.equals("DELETE"));
            }
        }
        JsonArray changed = new JsonArray(), deleted = new JsonArray();
        for (Map.Entry<String, Boolean> e : touched.entrySet()) {
            JsonObject category = find(store.getAsJsonArray("categories"), "id", e.getKey());
            if (e.getValue() && category != null) {
                changed.add(categoryJson(store, category));
            } else if (!e.getValue()) {
                JsonObject ref = new JsonObject();
                ref.addProperty("id", e.getKey());
                deleted.add(ref);
            }
        }
        JsonObject o = elements(changed);
        o.add("deletedCategories", deleted);
        return o;
    }

    /**
     * The sync feeds hold only changes made through the in-process methods below (changeItem,
     * changeCategory, linkStore and the rest). No HTTP route calls this, so orders, sign-ups and
     * the like never show up in sync_updates.
     */
    private void logChange(String objectType, String changeType, String objectId, String merchantId) {
        Change c = new Change();
        c.objectType = objectType;
        c.changeType = changeType;
        c.objectId = objectId;
        c.merchantId = merchantId;
        c.time = lastChange = Math.max(System.currentTimeMillis(), lastChange + 1);
        changes.add(c);
    }

    private JsonObject storeOf(String merchantId) {
        JsonObject store = stores.get(merchantId);
        if (store == null) throw new IllegalArgumentException("Unknown store " + merchantId);
        return store;
    }

    /** Adds or replaces an item (ItemModel JSON) of a store; the app hears of it through {mid}/sync_updates ("I" CREATE/UPDATE). */
    public synchronized void changeItem(String merchantId, JsonObject item) {
        JsonArray items = storeOf(merchantId).getAsJsonArray("items");
        JsonObject old = find(items, "id", str(item, "id"));
        if (old != null) items.remove(old);
        items.add(item.deepCopy());
        logChange("I", old == null ? "CREATE" : "UPDATE", str(item, "id"), merchantId);
    }

    public synchronized void deleteItem(String merchantId, String itemId) {
        JsonArray items = storeOf(merchantId).getAsJsonArray("items");
        items.remove(find(items, "id", itemId));
        logChange("I", "DELETE", itemId, merchantId);
    }

    /** Replaces a store's MerchantModel JSON and/or its order types (either may be null); heard through {mid}/sync_updates ("M" UPDATE). */
    public synchronized void changeMerchant(String merchantId, JsonObject merchant, JsonArray orderTypes) {
        JsonObject store = storeOf(merchantId);
        if (merchant != null) store.add("merchant", merchant.deepCopy());
        if (orderTypes != null) store.add("orderTypes", orderTypes.deepCopy());
        logChange("M", "UPDATE", merchantId, merchantId);
    }

    /** Adds or replaces a category ({id, name, sortOrder}); heard through {mid}/all_categories. */
    public synchronized void changeCategory(String merchantId, JsonObject category) {
        JsonArray categories = storeOf(merchantId).getAsJsonArray("categories");
        JsonObject old = find(categories, "id", str(category, "id"));
        if (old != null) categories.remove(old);
        categories.add(category.deepCopy());
        logChange("C", old == null ? "CREATE" : "UPDATE", str(category, "id"), merchantId);
    }

    public synchronized void deleteCategory(String merchantId, String categoryId) {
        JsonArray categories = storeOf(merchantId).getAsJsonArray("categories");
        categories.remove(find(categories, "id", categoryId));
        logChange("C", "DELETE", categoryId, merchantId);
    }

    /** Links a new store (same shape as a "stores" entry of the data file) to the account; heard through accounts/{n}/sync_updates ("N" LINK). */
    public synchronized void linkStore(JsonObject store) {
        stores.put(merchantId(store), store.deepCopy());
        logChange("N", "LINK", merchantId(store), merchantId(store));
    }

    public synchronized void unlinkStore(String merchantId) {
        storeOf(merchantId);
        stores.remove(merchantId);
        logChange("N", "UNLINK", merchantId, merchantId);
    }

    /** Replaces the account's jsonData (theme, app config, country); heard through accounts/{n}/sync_updates ("N" UPDATE). */
    public synchronized void changeAccount(JsonObject jsonData) {
        account.add("jsonData", jsonData.deepCopy());
        logChange("N", "UPDATE", appId(), "");
    }

    // ---- what the app posted, for tests ----

    /** Every SMS and e-mail "sent": {kind: "sms"|"email", to, text, code}. */
    public synchronized List<JsonObject> messages() {
        return copies(messages);
    }

    /** The last code sent by SMS to this phone (sign-up or password reset), compared by digits; null if none. */
    public synchronized String lastCode(String phone) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (str(m, "kind").equals("sms") && str(m, "code") != null && samePhone(str(m, "to"), phone)) return str(m, "code");
        }
        return null;
    }

    /** The user or customer with this phone: profile fields plus "password", "registered" and "address"; null if none. */
    public synchronized JsonObject user(String phone) {
        User u = userOf(phone);
        if (u == null) return null;
        JsonObject o = profile(u);
        o.addProperty("password", u.password);
        o.addProperty("registered", u.registered);
        o.add("address", addressList(u));
        return o;
    }

    /** Placed orders as GET {mid}/orders/{id} answers them, plus "phoneNumber", "orderTypeId" and the priced "totals". */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            JsonObject j = orderDetail(o);
            j.addProperty("phoneNumber", o.phone);
            j.addProperty("orderTypeId", o.orderTypeId);
            JsonObject totals = totalsJson(o.totals);
            totals.addProperty("discountCode", o.totals.discountCode);
            j.add("totals", totals);
            list.add(j);
        }
        return list;
    }

    /** Every pay request with its outcome: {orderId, merchantId, paymentType, amount, tipAmount, last4, result, failureMessage}. */
    public synchronized List<JsonObject> payments() {
        return copies(payments);
    }

    public synchronized List<JsonObject> errorLogs() {
        return copies(errorLogs);
    }

    /** Push endpoints registered through users/sns/create_endpoint: the posted body plus "EndpointArn". */
    public synchronized List<JsonObject> endpoints() {
        return copies(endpoints);
    }

    /** Order e-mails asked for through {mid}/send_order_email (posted bodies). */
    public synchronized List<JsonObject> orderEmails() {
        return copies(emails);
    }

    /** Answers every request whose path starts with this (e.g. "/HARBOR02/items") with a server error (500); null ends it. */
    public synchronized void failing(String pathPrefix) {
        failing = pathPrefix;
    }

    /** "METHOD /path?query" of every request, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- helpers ----

    private void send(String kind, String to, String text, String code) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("to", to);
        m.addProperty("text", text);
        m.addProperty("code", code);
        messages.add(m);
        System.out.println("[" + kind.toUpperCase() + " to " + to + "] " + text);
    }

    private String appId() {
        return account.getAsJsonObject("appInfo").get("appId").getAsString();
    }

    private String appName() {
        return account.getAsJsonObject("appInfo").get("appName").getAsString();
    }

    private static String merchantId(JsonObject store) {
        return store.getAsJsonObject("merchant").get("merchantId").getAsString();
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject elements(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("elements", list);
        return o;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (o.has(key) && o.get(key).isJsonArray()) return o.getAsJsonArray(key);
        throw new ApiError(400, "\"" + key + "\" is required");
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    /** A number or numeric string (cents, ms, "825000", 150.0); 0 when absent or blank. */
    static long num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            return Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "\"" + key + "\" must be a number: " + s);
        }
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** Same phone when the digits match, or the last ten digits do (a query may drop the country code). */
    static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        if (x.equals(y)) return !x.isEmpty();
        return x.length() >= 10 && y.length() >= 10 && x.substring(x.length() - 10).equals(y.substring(y.length() - 10));
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (str(o, "_id").equals(id)) return o;
        return null;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }
}
