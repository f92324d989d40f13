/*
 * Stand-in for the app's PHP back end, which can't be had here: a small HTTP server on this
 * machine that answers the app's *.php calls with {status, message, data}, from the users, lists
 * and check-ins in stubs/seed.json and the logs it is sent, which it keeps in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private final HttpServer server;
    private final JsonObject seed;
    private final JsonArray inward = new JsonArray();
    private final JsonArray outward = new JsonArray();
    private int lastLogId = 0;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    /** The call named here is answered a second late, as on a slow network. */
    public volatile String slowCall = "";

    /** Starts on the given port of this machine; 0 takes a free one. */
    public BackendServer(int port) throws IOException {
        seed = JsonParser.parseString(Files.readString(Paths.get("stubs", "seed.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(threads);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String name = exchange.getRequestURI().getPath().replaceAll(".*/|\\.php$", "");
        if (name.equals(slowCall)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(name, request);
        }
        byte[] bytes = (answer == null ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String name, JsonObject request) {
        switch (name) {
            case "login":
                for (JsonElement user : seed.getAsJsonArray("users")) {
                    JsonObject u = user.getAsJsonObject();
                    if (u.get("username").getAsString().equals(text(request, "username"))
                            && u.get("password").getAsString().equals(text(request, "password"))) {
                        return success("Login successful", "userid", u.get("id"));
                    }
                }
                return failure("Invalid username or password");
            case "getGodown":
            case "getDivision":
            case "getGateNo":
            case "getStackLocation":
            case "getProducts":
                String list = name.equals("getGateNo") ? "gate_no" : name.equals("getStackLocation")
                        ? "stack_location" : name.substring(3).toLowerCase();
                return success("", list, seed.get(list));
            case "addInwardLog":
                return save(inward, "inward_prod_qty", request, "Inward log");
            case "addOutwardLog":
                return save(outward, "dispatch_prod_qty", request, "Outward log");
            case "getInwardLogReport":
                return success("", "log", ofUser(inward, text(request, "userid")));
            case "getOutwardLogReport":
                return success("", "log", ofUser(outward, text(request, "userid")));
            case "getInwardLogDetails":
                return details(inward, "inward", text(request, "editid"));
            case "getOutwardLogDetails":
                return details(outward, "outward", text(request, "editid"));
            case "getStockReport":
                return success("", "log", stock());
            case "getCheckinList":
                return success("", "checkins", ofUser(seed.getAsJsonArray("checkins"), text(request, "userid")));
            case "getCheckinImages":
                JsonObject checkin = find(seed.getAsJsonArray("checkins"), text(request, "id"));
                return checkin == null ? failure("No images found for this check-in")
                        : success("", "image_visitor", checkin.get("image_visitor"));
            default:
                return null;
        }
    }

    /** editid "0" adds a record; any other editid updates the record with that id. */
    private JsonObject save(JsonArray logs, String qtyField, JsonObject request, String what) {
        JsonObject record;
        String editid = text(request, "editid");
        if ("0".equals(editid)) {
            record = new JsonObject();
            record.addProperty("id", String.valueOf(++lastLogId));
            record.addProperty("userid", text(request, "userid"));
        } else {
            record = find(logs, editid);
            if (record == null) {
                return failure(what + " not found");
            }
        }
        record.addProperty("date", text(request, "date_of_prod"));
        named(record, "godown_id", "godown_name", "godown", "name", text(request, "godown_name"));
        named(record, "gate_numberid", "gate_number", "gate_no", "gate_no", text(request, "gate_number"));
        named(record, "divisionid", "division", "division", "name", text(request, "division"));
        named(record, "stack_locationid", "stack_location", "stack_location", "stack_location", text(request, "stack_locaton"));
        named(record, "productid", "product", "products", "name", text(request, "product"));
        record.addProperty(qtyField, text(request, qtyField));
        record.addProperty("batch_no", text(request, "batch_no"));
        if ("0".equals(editid)) {
            logs.add(record);
            return success(what + " saved", "id", record.get("id"));
        }
        return success(what + " updated", "id", record.get("id"));
    }

    /** Stores an id and the name that the seed list gives it. */
    private void named(JsonObject record, String idField, String nameField, String list, String listName, String id) {
        JsonObject entry = find(seed.getAsJsonArray(list), id);
        record.addProperty(idField, id);
        record.addProperty(nameField, entry == null ? "" : entry.get(listName).getAsString());
    }

    private JsonObject details(JsonArray logs, String key, String editid) {
        JsonObject record = find(logs, editid);
        if (record == null) {
            return failure("Record not found");
        }
        JsonArray one = new JsonArray();
        one.add(record);
        return success("", key, one);
    }

    /** Inward and outward quantity of each product over all logs, and stock as their difference. */
    private JsonArray stock() {
        JsonArray rows = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("products")) {
            String id = p.getAsJsonObject().get("id").getAsString();
            long in = total(inward, "inward_prod_qty", id);
            long out = total(outward, "dispatch_prod_qty", id);
            JsonObject row = new JsonObject();
            row.addProperty("product", p.getAsJsonObject().get("name").getAsString());
            row.addProperty("inward_prod_qty", String.valueOf(in));
            row.addProperty("dispatch_prod_qty", String.valueOf(out));
            row.addProperty("stock_qty", String.valueOf(in - out));
            rows.add(row);
        }
        return rows;
    }

    private static long total(JsonArray logs, String qtyField, String productId) {
        long sum = 0;
        for (JsonElement log : logs) {
            if (log.getAsJsonObject().get("productid").getAsString().equals(productId)) {
                sum += Long.parseLong(log.getAsJsonObject().get(qtyField).getAsString());
            }
        }
        return sum;
    }

    private static JsonArray ofUser(JsonArray records, String userid) {
        JsonArray mine = new JsonArray();
        for (JsonElement r : records) {
            if (r.getAsJsonObject().get("userid").getAsString().equals(userid)) {
                mine.add(r);
            }
        }
        return mine;
    }

    private static JsonObject find(JsonArray records, String id) {
        for (JsonElement r : records) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject success(String message, String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failure");
        answer.addProperty("message", message);
        return answer;
    }
}
