package stubs.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the app's API server, which can't be had here: keeps in memory what it is sent
 * (users, tokens, posts and their images, chat messages, promotions) and computes its answers
 * from that. Banners, brands and the shop's products come from its data file (system property
 * "api.data", default stubs/api-server/data.json). Run: ApiServer [port] (default 8089, or the
 * system property "api.port").
 */
public class ApiServer extends NanoHTTPD {

    private static final long HOUR = 60L * 60 * 1000;
    private static final long DAY = 24 * HOUR;

    private final Gson gson = new Gson();
    private final Data data;
    private final File imageDir;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private int userIds;
    private int postIds;

    public ApiServer(int port) throws IOException {
        super(port);
        try (Reader reader = new InputStreamReader(new FileInputStream(
                System.getProperty("api.data", "stubs/api-server/data.json")), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        imageDir = Files.createTempDirectory("api-server-images").toFile();
        imageDir.deleteOnExit();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("api.port", 8089);
        // A non-daemon listener keeps the process running until it is killed.
        new ApiServer(port).start(SOCKET_READ_TIMEOUT, false);
        System.out.println("API stand-in listening on port " + port);
    }

    @Override
    @SuppressWarnings("deprecation") // getParms: one value per name is all the app sends
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) session.parseBody(files);
            return handle(session.getUri(), session.getParms(), files);
        } catch (IOException | ResponseException | JsonParseException | NumberFormatException e) {
            return error(Response.Status.BAD_REQUEST, "bad request: " + e.getMessage());
        }
    }

    private synchronized Response handle(String uri, Map<String, String> p, Map<String, String> files) throws IOException {
        switch (uri) {
            case "/api/auth":
                return json(map("banners", data.banners, "brands", data.brands));
            case "/api/login":
                return login(p.get("username"), p.get("password"));
            case "/api/createpost":
                return createPost(p, files);
            case "/api/cars":
                return json(map("cars", list(Car.class, false, null), "fixed", list(Car.class, true, null)));
            case "/api/parts":
                return json(map("parts", list(Part.class, false, null), "fixed", list(Part.class, true, null)));
            case "/api/products":
                return json(map("products", data.products, "fixed", data.fixed_products));
            case "/api/own": {
                User user = tokens.get(p.get("token"));
                if (user == null) return error(Response.Status.UNAUTHORIZED, "unknown token");
                return json(map("cars", list(Car.class, false, user), "parts", list(Part.class, false, user),
                        "cars_fixed", list(Car.class, true, user), "parts_fixed", list(Part.class, true, user)));
            }
            case "/api/search":
                return search(gson.fromJson(files.get("postData"), Search.class));
            case "/api/postup":
                return postUp(Integer.parseInt(p.get("id")), p.get("token"), Integer.parseInt(p.get("type")));
            case "/api/chat": {
                User user = tokens.get(p.get("token"));
                if (user == null) return error(Response.Status.UNAUTHORIZED, "unknown token");
                List<Message> newestFirst = new ArrayList<>();
                for (Message message : user.messages) newestFirst.add(0, message);
                return json(map("message", newestFirst));
            }
            case "/api/addmessage": {
                User user = tokens.get(p.get("token"));
                if (user == null) return error(Response.Status.UNAUTHORIZED, "unknown token");
                if (empty(p.get("text"))) return error(Response.Status.BAD_REQUEST, "empty message");
                user.messages.add(new Message(0, p.get("text")));
                return json(map("code", 1));
            }
            default:
                return error(Response.Status.NOT_FOUND, "no such call: " + uri);
        }
    }

    /** Signs a new username up, signs a known one in when the password matches. */
    private Response login(String username, String password) {
        if (empty(username) || empty(password)) {
            return error(Response.Status.BAD_REQUEST, "username and password are required");
        }
        User user = users.get(username);
        if (user == null) {
            user = new User(++userIds, username, password, UUID.randomUUID().toString());
            users.put(username, user);
            tokens.put(user.token, user);
        } else if (!user.password.equals(password)) {
            return error(Response.Status.FORBIDDEN, "wrong password");
        }
        return json(user);
    }

    /** Stores the car (type 1) or part (type 2) in "data" with the uploaded image1..n. */
    private Response createPost(Map<String, String> p, Map<String, String> files) throws IOException {
        User user = tokens.get(part(p, files, "token"));
        if (user == null) return error(Response.Status.UNAUTHORIZED, "unknown token");
        CreateBody body = gson.fromJson(part(p, files, "data"), CreateBody.class);
        if (body == null || (body.type != 1 && body.type != 2)) return error(Response.Status.BAD_REQUEST, "no post data");
        Post post;
        if (body.type == 1) {
            Car car = new Car();
            car.sene = body.sene;
            car.body = body.body;
            car.color = body.color;
            car.motor = body.motor;
            car.state = body.state;
            car.options = new ArrayList<>();
            if (body.options != null) for (int id : body.options) car.options.add(new Option(id));
            post = car;
        } else {
            Part part = new Part();
            part.parttypes = body.parttypes;
            post = part;
        }
        post.id = ++postIds;
        post.user_id = user.id;
        for (Category brand : data.brands) {
            if (brand.id != body.cat_id) continue;
            post.cat = new Category(brand.id, brand.name, brand.icon);
            for (SubCategory sub : brand.subcats) if (sub.id == body.sub_cat_id) post.subcat = sub;
        }
        post.name = body.name;
        post.text = body.text;
        post.price = empty(body.price) ? 0 : Integer.parseInt(body.price.trim());
        post.region_id = body.region_id;
        post.phone = body.phone;
        post.credit = body.credit;
        post.exchange = body.exchange;
        // NanoHTTPD 2.3.1 appends a running count to each file part's name after the first one:
        // image1, image21, image32, ...
        for (int i = 1; ; i++) {
            String upload = files.get(i == 1 ? "image1" : "image" + i + (i - 1));
            if (upload == null) break;
            String name = post.id + "_image" + i + ".jpg";
            File copy = new File(imageDir, name);
            Files.copy(new File(upload).toPath(), copy.toPath());
            copy.deleteOnExit();
            post.photos.add(new Image(name));
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        post.created_at = iso.format(new Date());
        posts.add(post);
        return json(map("code", 1));
    }

    private Response search(Search s) {
        if (s == null || (s.type != 1 && s.type != 2)) return error(Response.Status.BAD_REQUEST, "type must be 1 or 2");
        List<Post> found = new ArrayList<>();
        for (Post post : list(s.type == 1 ? Car.class : Part.class, null, null)) if (matches(post, s)) found.add(post);
        return json(map(s.type == 1 ? "cars" : "parts", found));
    }

    /** True when the post meets every filter that is set in the search body. */
    private static boolean matches(Post post, Search s) {
        if (!empty(s.keyword)) {
            String key = s.keyword.toLowerCase(Locale.ROOT);
            if (!contains(post.text, key) && !contains(post.name, key)
                    && !(post.cat != null && contains(post.cat.name, key))
                    && !(post.subcat != null && contains(post.subcat.name, key))) return false;
        }
        if (!same(s.place, post.region_id) || !same(s.cat, post.cat == null ? 0 : post.cat.id)
                || !same(s.subcat, post.subcat == null ? 0 : post.subcat.id)) return false;
        if (set(s.min) && post.price < Integer.parseInt(s.min)) return false;
        if (set(s.max) && post.price > Integer.parseInt(s.max)) return false;
        if ((s.credit == 1 && post.credit != 1) || (s.exchange == 1 && post.exchange != 1)) return false;
        if (post instanceof Car) {
            Car car = (Car) post;
            if (!same(s.condition, car.state) || !same(s.body, car.body) || !same(s.color, car.color)
                    || !same(s.motor, car.motor)) return false;
            if (s.options != null) {
                List<Integer> has = new ArrayList<>();
                for (Option option : car.options) has.add(option.id);
                if (!has.containsAll(s.options)) return false;
            }
            if (set(s.year_min) || set(s.year_max)) {
                int year;
                try {
                    year = Integer.parseInt(car.sene.trim());
                } catch (NullPointerException | NumberFormatException e) {
                    return false;
                }
                if (set(s.year_min) && year < Integer.parseInt(s.year_min)) return false;
                if (set(s.year_max) && year > Integer.parseInt(s.year_max)) return false;
            }
            return true;
        }
        PartTypes want = s.parttypes == null ? new PartTypes() : s.parttypes;
        PartTypes has = ((Part) post).parttypes == null ? new PartTypes() : ((Part) post).parttypes;
        return same(want.parttype_id, has.parttype_id) && same(want.disk_type, has.disk_type)
                && same(want.disk_size, has.disk_size) && same(want.tire_type, has.tire_type)
                && same(want.tire_size, has.tire_size) && same(want.tire_pcd, has.tire_pcd);
    }

    /** Promotes a post of the token's user once per 24 hours: 1 pure, 2 urgent, 3 fixed, 4 VIP. */
    private Response postUp(int id, String token, int type) {
        User user = tokens.get(token);
        if (user == null) return error(Response.Status.UNAUTHORIZED, "unknown token");
        Post post = null;
        for (Post each : posts) if (each.id == id && each.user_id == user.id) post = each;
        if (post == null) return error(Response.Status.FORBIDDEN, "not your post");
        if (type < 1 || type > 4) return error(Response.Status.BAD_REQUEST, "type must be 1..4");
        long now = System.currentTimeMillis();
        if (post.promoted != 0 && now - post.promoted < DAY) {
            return json(map("code", 0, "diff", (int) ((DAY - (now - post.promoted) + HOUR - 1) / HOUR)));
        }
        if (type == 1) {
            post.fixed = false;
            post.expire = null;
        } else if (type == 3) {
            post.fixed = true;
        } else {
            post.expire = new Expire(type == 4 ? 1 : 3, 1);
        }
        post.promoted = now;
        return json(map("code", 1));
    }

    /** Posts of one kind, newest first; fixed and owner are filters when not null. */
    private List<Post> list(Class<? extends Post> kind, Boolean fixed, User owner) {
        List<Post> result = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (kind.isInstance(post) && (fixed == null || post.fixed == fixed)
                    && (owner == null || post.user_id == owner.id)) result.add(post);
        }
        return result;
    }

    /**
     * A multipart text part. NanoHTTPD keeps one that names its own Content-Type (OkHttp's
     * "text/plain; charset=utf-8" parts do) in a temp file, so it is read from there as UTF-8.
     */
    private static String part(Map<String, String> p, Map<String, String> files, String name) throws IOException {
        String path = files.get(name);
        return path == null ? p.get(name) : new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** A min/max/year filter is set when it is neither null, empty nor "0". */
    private static boolean set(String value) {
        return !empty(value) && !value.equals("0");
    }

    private static boolean same(int wanted, int value) {
        return wanted == 0 || wanted == value;
    }

    private static boolean contains(String text, String lowerKey) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKey);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private Response json(Object body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(body));
    }

    private Response error(Response.Status status, String message) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", gson.toJson(map("error", message)));
    }

    // JSON shapes; field names are the JSON keys. Transient fields stay on the server.

    private static class Data {
        JsonArray banners;
        List<Category> brands;
        JsonArray products;
        JsonArray fixed_products;
    }

    private static class User {
        final String token;
        final int id;
        final String username;
        final transient String password;
        final transient List<Message> messages = new ArrayList<>();

        User(int id, String username, String password, String token) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.token = token;
        }
    }

    private static class Message {
        final int author;
        final String message;

        Message(int author, String message) {
            this.author = author;
            this.message = message;
        }
    }

    private static class Category {
        int id;
        String name;
        String icon;
        List<SubCategory> subcats;

        Category(int id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    private static class SubCategory {
        int id;
        String name;
    }

    private static class Option {
        final int id;

        Option(int id) {
            this.id = id;
        }
    }

    private static class Image {
        final String path;

        Image(String path) {
            this.path = path;
        }
    }

    private static class Expire {
        final int expire_id;
        final int active;

        Expire(int expireId, int active) {
            this.expire_id = expireId;
            this.active = active;
        }
    }

    private static class PartTypes {
        int parttype_id;
        int disk_type;
        int disk_size;
        int tire_type;
        int tire_size;
        int tire_pcd;
    }

    private static class Post {
        int id;
        int user_id;
        Category cat;
        SubCategory subcat;
        String name;
        String text;
        int price;
        int region_id;
        String phone;
        int credit;
        int exchange;
        List<Image> photos = new ArrayList<>();
        int status;
        int sale;
        Expire expire;
        String created_at;
        transient boolean fixed;
        transient long promoted;
    }

    private static class Car extends Post {
        String sene;
        int body;
        int color;
        int motor;
        int state;
        List<Option> options;
    }

    private static class Part extends Post {
        PartTypes parttypes;
    }

    /** "data" of createpost: CarCreateBody or PartCreateBody (price is a number or a String). */
    private static class CreateBody {
        int type;
        int cat_id;
        int sub_cat_id;
        String name;
        String text;
        String price;
        int region_id;
        String phone;
        int credit;
        int exchange;
        String sene;
        int body;
        int color;
        int motor;
        int state;
        List<Integer> options;
        PartTypes parttypes;
    }

    /** Body of search: SearchBody. */
    private static class Search {
        int type;
        String keyword;
        int place;
        int cat;
        int subcat;
        String min;
        String max;
        int condition;
        int body;
        int color;
        List<Integer> options;
        int exchange;
        int credit;
        int motor;
        String year_min;
        String year_max;
        PartTypes parttypes;
    }
}
