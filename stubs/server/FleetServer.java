/*
 * Stand-in for the app's fleet-tracking backend server: JDK HttpServer + Gson on 127.0.0.1, every answer computed from the
 * files of its data folder, read again on each request. Formats (times local "yyyy-MM-dd HH:mm:ss"):
 *   users.json     [{"token":"demo-token","user_id":"1","gs":{"radius_m":5000}}]
 *   vehicles.json  [{"id":101,"user_id":"1","name":"..","icon":"truck.png"|null,"icon_file":".."(optional),"defence":0,"in_yard":false,"app_renewal_enabled":1,"expiration_date":"yyyy-MM-dd","odometer":"12345","sensors":{"ac":"1",..}|null}]
 *   positions.csv  device_id,yyyy-MM-dd HH:mm:ss,lat,lng,speed,angle,ignition    (one report a line; blank and # lines skipped)
 *   places.csv     lat,lng,name    (name is the rest of the line)
 *   images/<file>  served as /images/<file>
 * Use: FleetServer s = FleetServer.start(dataDir, port); ... s.stop();   or: java server.FleetServer <dataDir> <port>
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FleetServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] SENSORS = {"ac", "temperature", "fuel", "ignition", "battery", "charging", "door", "network", "parking"};

    private final File dataDir;
    private final HttpServer http;
    private final Map<String, String> jwtUsers = new ConcurrentHashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    /** One line of positions.csv. */
    static class Report implements Comparable<Report> {
        int deviceId, ignition;
        String time = "";
        double lat, lng, speed, angle;

        @Override
        public int compareTo(Report other) {
            return time.compareTo(other.time);
        }

        long millis() {
            return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
    }

    /** An answer {"status":0,"message":..} with its HTTP code: 200 for a refusal of a JSON call, as the app reads it there. */
    static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private FleetServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (HttpError e) {
                    sendJson(ex, e.code, error(e.getMessage()));
                } catch (Exception e) {
                    sendJson(ex, 500, error(String.valueOf(e)));
                } finally {
                    ex.close();
                }
            }
        });
    }

    /** Serves dataDir on 127.0.0.1:port (0 picks a free port) and returns at once; requests run one at a time on a daemon thread. */
    public static FleetServer start(File dataDir, int port) {
        try {
            final FleetServer server = new FleetServer(dataDir, port);
            // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    server.http.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        FleetServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Fleet server on http://127.0.0.1:" + server.getPort() + "/ with data " + args[0]);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/images/")) {
            String name = path.substring("/images/".length());
            File f = new File(dataDir, "images/" + name);
            if (!f.isFile()) throw new HttpError(404, "No image " + name);
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("Authorization");
        token = token != null && token.startsWith("Bearer ") ? token.substring(7).trim() : "";
        if (path.equals("/api/geocode")) {
            String userId = jwtUsers.get(token);
            JsonObject user = userId == null ? null : findUser("user_id", userId);
            if (user == null) throw new HttpError(401, "Invalid jwt token");
            send(ex, 200, "text/plain; charset=utf-8", geocode(user, q).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!path.matches("/api/(jwt-token|devices|history|analytics)")) throw new HttpError(404, "No such call " + path);
        JsonObject user = findUser("token", token);
        if (user == null) throw new HttpError(200, "Invalid token");
        String userId = user.get("user_id").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        if (path.equals("/api/jwt-token")) {
            String jwt = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            jwtUsers.put(jwt, userId);
            out.addProperty("token", jwt);
            out.add("gs", user.get("gs"));
        } else if (path.equals("/api/devices")) {
            if (!userId.equals(q.get("user_id"))) throw new HttpError(200, "Not your user_id");
            List<Report> reports = readReports();
            JsonArray devices = new JsonArray();
            for (JsonElement v : readJson("vehicles.json")) {
                if (userId.equals(v.getAsJsonObject().get("user_id").getAsString())) devices.add(device(v.getAsJsonObject(), reports));
            }
            out.add("devices", devices);
        } else {
            int deviceId = Integer.parseInt(param(q, "device_id", "\\d{1,9}"));
            String date = param(q, "date", "\\d{4}-\\d{2}-\\d{2}");
            boolean mine = false;
            for (JsonElement v : readJson("vehicles.json")) {
                JsonObject o = v.getAsJsonObject();
                mine |= o.get("id").getAsInt() == deviceId && userId.equals(o.get("user_id").getAsString());
            }
            if (!mine) throw new HttpError(200, "Not your device " + deviceId);
            List<Report> points = new ArrayList<Report>();
            for (Report r : readReports()) {
                if (r.deviceId == deviceId && r.time.startsWith(date)) points.add(r);
            }
            Collections.sort(points);
            day(points, path.equals("/api/history"), out);
        }
        sendJson(ex, 200, GSON.toJson(out));
    }

    /** A vehicle of vehicles.json with the state its latest report gives. */
    private JsonObject device(JsonObject vehicle, List<Report> reports) {
        JsonObject d = vehicle.deepCopy();
        d.remove("user_id");
        int id = d.get("id").getAsInt();
        Report last = new Report();
        for (Report r : reports) {
            if (r.deviceId == id && r.compareTo(last) >= 0) last = r;
        }
        String state = last.speed > 0 ? "moving" : last.ignition == 1 ? "idle" : "stopped";
        d.addProperty("state", state);
        d.addProperty("status", state.equals("moving") ? "Moving at " + num(last.speed) + " kph" : state.equals("idle") ? "Idle" : "Stopped");
        d.addProperty("address", "");
        d.addProperty("latitude", num(last.lat).toString());
        d.addProperty("longitude", num(last.lng).toString());
        d.addProperty("speed", num(last.speed).toString());
        d.addProperty("angle", num(last.angle).toString());
        d.addProperty("dt_tracker", last.time);
        d.addProperty("ignition_status", last.ignition);
        long age = last.time.isEmpty() ? Long.MAX_VALUE : System.currentTimeMillis() - last.millis();
        d.addProperty("connection", age <= 5 * 60000L ? 2 : age <= 24 * 3600000L ? 1 : 0);
        JsonObject sensors = d.has("sensors") && d.get("sensors").isJsonObject() ? d.getAsJsonObject("sensors") : new JsonObject();
        for (String name : SENSORS) {
            if (!sensors.has(name)) sensors.add(name, JsonNull.INSTANCE);
        }
        sensors.addProperty("ignition", String.valueOf(last.ignition));
        d.add("sensors", sensors);
        return d;
    }

    /**
     * One day's history or analytics. Each point counts the time to the next point as driving (speed > 0),
     * idling (speed 0, ignition 1) or stoppage (speed 0, ignition 0); a stop event sits on the first point
     * of each standing run and lasts until the point after the run (or the run's last point).
     */
    private static void day(List<Report> points, boolean history, JsonObject out) {
        double km = 0, top = 0, sum = 0;
        long drive = 0, idle = 0, stoppage = 0;
        int moving = 0;
        JsonArray route = new JsonArray();
        for (int i = 0; i < points.size(); i++) {
            Report p = points.get(i);
            long span = i + 1 < points.size() ? points.get(i + 1).millis() - p.millis() : 0;
            if (i > 0) km += metres(points.get(i - 1).lat, points.get(i - 1).lng, p.lat, p.lng) / 1000;
            top = Math.max(top, p.speed);
            if (p.speed > 0) {
                sum += p.speed;
                moving++;
                drive += span;
            } else if (p.ignition == 1) {
                idle += span;
            } else {
                stoppage += span;
            }
            JsonObject point = new JsonObject();
            point.addProperty("dt_tracker", p.time);
            point.addProperty("latitude", num(p.lat));
            point.addProperty("longitude", num(p.lng));
            point.addProperty("speed", num(p.speed));
            point.addProperty("angle", num(p.angle));
            point.add("event", JsonNull.INSTANCE);
            boolean runStart = p.speed == 0 && (i == 0 || points.get(i - 1).speed > 0);
            int j = i;
            while (runStart && j + 1 < points.size() && points.get(j + 1).speed == 0) j++;
            Report end = points.get(Math.min(j + 1, points.size() - 1));
            if (runStart && end.millis() > p.millis()) {
                JsonObject event = new JsonObject();
                event.addProperty("event", "stop");
                event.addProperty("latitude", num(p.lat));
                event.addProperty("longitude", num(p.lng));
                event.addProperty("stop_start", p.time);
                event.addProperty("stop_end", end.time);
                event.addProperty("stop_duration", duration(end.millis() - p.millis()));
                point.add("event", event);
            }
            route.add(point);
        }
        double avg = moving == 0 ? 0 : sum / moving;
        if (history) {
            out.addProperty("unit_of_speed", "kph");
            out.addProperty("avg_speed", new BigDecimal(avg).setScale(1, RoundingMode.HALF_UP));
            out.addProperty("top_speed", num(top));
            out.addProperty("route_length", new BigDecimal(km).setScale(2, RoundingMode.HALF_UP));
            out.addProperty("drives_duration", duration(drive));
            out.addProperty("stops_duration", duration(idle + stoppage));
            out.add("route", route);
        } else {
            JsonObject a = new JsonObject();
            a.addProperty("moving_time", duration(drive));
            a.addProperty("distance_travelled", String.format(Locale.ROOT, "%.2f km", km));
            a.addProperty("max_speed", num(top) + " kph");
            a.addProperty("avg_speed", String.format(Locale.ROOT, "%.1f kph", avg));
            a.addProperty("idle_time", duration(idle));
            a.addProperty("stoppage_time", duration(stoppage));
            JsonArray list = new JsonArray();
            list.add(a);
            out.add("analytics", list);
        }
    }

    /** The name of the nearest place within the gs radius (the user's own gs when the query has none), as plain text, else empty. */
    private String geocode(JsonObject user, Map<String, String> q) throws IOException {
        double lat = Double.parseDouble(param(q, "lat", "-?[\\d.]+"));
        double lng = Double.parseDouble(param(q, "lng", "-?[\\d.]+"));
        JsonElement gs = user.get("gs");
        String text = q.get("gs");
        if (text != null && !text.trim().isEmpty()) {
            try {
                JsonElement given = JsonParser.parseString(text);
                if (given.isJsonObject() && given.getAsJsonObject().has("radius_m")) gs = given;
            } catch (JsonParseException e) {
                throw new HttpError(400, "Bad gs " + text);
            }
        }
        double radius = gs != null && gs.isJsonObject() && gs.getAsJsonObject().has("radius_m") ? gs.getAsJsonObject().get("radius_m").getAsDouble() : 0;
        String best = "";
        double bestMetres = Double.MAX_VALUE;
        for (String line : readLines("places.csv")) {
            String[] f = line.split(",", 3);
            double m = metres(lat, lng, Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()));
            if (m <= radius && m < bestMetres) {
                bestMetres = m;
                best = f[2].trim();
            }
        }
        return best;
    }

    private JsonObject findUser(String key, String value) throws IOException {
        for (JsonElement u : readJson("users.json")) {
            if (u.getAsJsonObject().get(key).getAsString().equals(value)) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonArray readJson(String name) throws IOException {
        File f = new File(dataDir, name);
        return f.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray() : new JsonArray();
    }

    private List<String> readLines(String name) throws IOException {
        List<String> lines = new ArrayList<String>();
        File f = new File(dataDir, name);
        if (!f.isFile()) return lines;
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) lines.add(line.trim());
        }
        return lines;
    }

    private List<Report> readReports() throws IOException {
        List<Report> reports = new ArrayList<Report>();
        for (String line : readLines("positions.csv")) {
            String[] f = line.split("\\s*,\\s*");
            Report r = new Report();
            r.deviceId = Integer.parseInt(f[0]);
            r.time = f[1];
            r.lat = Double.parseDouble(f[2]);
            r.lng = Double.parseDouble(f[3]);
            r.speed = Double.parseDouble(f[4]);
            r.angle = Double.parseDouble(f[5]);
            r.ignition = Integer.parseInt(f[6]);
            reports.add(r);
        }
        return reports;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static String param(Map<String, String> q, String name, String pattern) {
        String value = q.get(name);
        if (value == null || !value.matches(pattern)) throw new HttpError(400, "Bad or missing " + name);
        return value;
    }

    /** Great-circle distance in metres (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** "1h 05m" */
    static String duration(long millis) {
        long minutes = millis / 60000;
        return String.format(Locale.ROOT, "%dh %02dm", minutes / 60, minutes % 60);
    }

    /** A whole number without ".0". */
    static Number num(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Number) Long.valueOf((long) v) : (Number) Double.valueOf(v);
    }

    private static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return GSON.toJson(o);
    }

    private static void sendJson(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
