/*
 * Stand-in for the app's backend server: the data folder, the in-memory state (users registered,
 * comments posted, requests received) and every reply, computed from them. Paths are listed in
 * handle(); the reply shapes are the ones the app's parsers read (see README.md beside this file).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;

final class BackendData {
    static final int PAGE_SIZE = 5;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    private static final String[] RECORD_KINDS = {"registered_users", "comments", "support_requests",
            "purchase_attempts"};

    private final Path dir;
    private JsonArray users, subs, tiles, tileDefaults, articles, editions, galleries;
    private JsonObject ads, pages, comments;
    private final Map<String, List<Map<String, String>>> records = new LinkedHashMap<>();
    private int nextUserId, nextComment, nextRequest;

    BackendData(Path dir) {
        this.dir = dir;
        reload();
    }

    Path dir() {
        return dir;
    }

    synchronized void reload() {
        JsonObject u = read("users.json"), t = read("tiles.json");
        users = u.getAsJsonArray("users");
        subs = u.getAsJsonArray("subscriptions");
        tiles = t.getAsJsonArray("tiles");
        tileDefaults = t.getAsJsonArray("default");
        // newest first: top news, every feed, the editions and the issues feed are listed in this order
        articles = newestFirst(read("articles.json").getAsJsonArray("articles"));
        editions = newestFirst(read("editions.json").getAsJsonArray("editions"));
        galleries = read("galleries.json").getAsJsonArray("galleries");
        ads = read("ads.json");
        pages = read("pages.json");
        comments = read("comments.json");
        nextUserId = 1;
        users.forEach(x -> nextUserId = Math.max(nextUserId, x.getAsJsonObject().get("id").getAsInt() + 1));
        nextComment = 1000;
        nextRequest = 1;
        records.clear();
        for (String k : RECORD_KINDS) records.put(k, new ArrayList<>());
    }

    private static JsonArray newestFirst(JsonArray in) {
        List<JsonElement> list = new ArrayList<>();
        in.forEach(list::add);
        list.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : records.get(kind)) out.add(Collections.unmodifiableMap(new LinkedHashMap<>(m)));
        return Collections.unmodifiableList(out);
    }

    private JsonObject read(String name) {
        try {
            return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("backend data file " + dir.resolve(name), e);
        }
    }

    // ---------------------------------------------------------------- routing

    synchronized Reply handle(Req r) {
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/");
        String head = seg[0], tail = seg.length > 1 ? seg[1] : "";
        switch (head) {
            case "api":
                return api(r, tail, seg.length > 2 ? seg[2] : "");
            case "feed":
                return feed(r, tail);
            case "ads":
                if (tail.equals("rotator") && seg.length > 2) return rotator(r, seg[2]);
                if (tail.equals("banner")) return json(200, obj("ads", banners(r.base)));
                break;
            case "files":
                if (seg.length == 3) return file(tail, seg[2]);
                break;
            case "config":
                return json(200, config(r.base));
            case "reset-password":
                return resetPassword(r);
            case "pages":
                return page(tail);
            case "share":
                if (tail.equals("article") && seg.length > 2) return sharePage(r, seg[2]);
                break;
            default:
        }
        return notFound("No such path: " + r.path);
    }

    private Reply api(Req r, String name, String id) {
        switch (name) {
            case "login": return login(r);
            case "register": return register(r);
            case "refresh_login": return userStatus(r);
            case "register_subscription": case "register_digital_access": return enrol(r);
            case "tiles": return json(200, userTiles(r));
            case "all_tiles": return json(200, tileList(r.base, allTileIds()));
            case "articles": return page(r, articles);
            case "article": return article(r, id.isEmpty() ? r.param("a") : id);
            case "comments": return json(200, commentList(r.param("id")));
            case "post_comment": return postComment(r);
            case "editions": return editionList(r);
            case "edition": return editionOne(r, id);
            case "frames": return frames(r, "frames");
            case "ad_frames": return frames(r, "ad_frames");
            case "issues": return issues(r);
            case "ad": return adItem(r, id);
            case "gallery": return gallery(r, id);
            case "support": return support(r, "support");
            case "error_report": return support(r, "error");
            case "verify_purchase": return verifyPurchase(r);
            default: return notFound("No such endpoint: api/" + name);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Reply login(Req r) {
        JsonObject u = userByEmail(r.param("email"));
        if (u == null || !s(u, "password").equals(r.params.getOrDefault("password", ""))) {
            return refuse("Wrong e-mail or password");
        }
        return json(200, account(u));
    }

    private Reply register(Req r) {
        String email = r.param("email"), password = r.params.getOrDefault("password", "");
        if (!email.contains("@") || password.isEmpty()) return refuse("E-mail and password are required");
        if (userByEmail(email) != null) return refuse("This e-mail is already registered");
        JsonObject u = newUser(email, password, r.param("first_name"), r.param("last_name"));
        return json(200, account(u));
    }

    /** Refresh login / user status: by user id (userID or user field, user-id header), else by e-mail. */
    private Reply userStatus(Req r) {
        String id = uid(r);
        JsonObject u = id.equals("0") ? null : byId(users, id);
        if (u == null) u = userByEmail(r.param("email"));
        if (u == null) return refuse("Unknown user");
        String password = r.params.get("password");
        if (password != null && !password.isEmpty() && !password.equals(s(u, "password"))) {
            return refuse("Wrong e-mail or password");
        }
        return json(200, account(u));
    }

    /** Digital-access enrolment: the subscription number must exist, be free (or already this user's) and running. */
    private Reply enrol(Req r) {
        String email = r.param("email"), password = r.params.getOrDefault("password", "");
        String abo = r.param("abo_nr");
        if (!email.contains("@") || password.isEmpty()) return refuse("E-mail and password are required");
        if (abo.isEmpty()) return refuse("Subscription number missing");
        JsonObject sub = null;
        for (JsonElement e : subs) if (s(e, "abo_nr").equalsIgnoreCase(abo)) sub = e.getAsJsonObject();
        if (sub == null) return refuse("Unknown subscription number");
        String holder = s(sub, "email");
        if (!holder.isEmpty() && !holder.equalsIgnoreCase(email)) return refuse("This subscription number is already in use");
        if (s(sub, "to").compareTo(now()) < 0) return refuse("This subscription has expired");
        JsonObject u = userByEmail(email);
        if (u != null && !s(u, "password").equals(password)) return refuse("Wrong e-mail or password");
        if (u == null) u = newUser(email, password, r.param("name"), r.param("last_name"));
        sub.addProperty("email", s(u, "email"));
        for (Map<String, String> m : records.get("registered_users")) {
            if (m.get("email").equalsIgnoreCase(email)) m.put("abo_nr", abo);
        }
        return json(200, account(u));
    }

    private JsonObject newUser(String email, String password, String first, String last) {
        JsonObject u = obj("id", nextUserId++, "email", email, "password", password, "first_name", first, "last_name", last);
        users.add(u);
        records.get("registered_users").add(map("id", s(u, "id"), "email", email, "first_name", first, "last_name", last, "abo_nr", ""));
        return u;
    }

    /** The reply the app reads on login, register, enrolment and refresh. */
    private JsonObject account(JsonObject u) {
        JsonArray abos = new JsonArray();
        String expiration = "";
        for (JsonElement e : subs) {
            if (!s(e, "email").equalsIgnoreCase(s(u, "email"))) continue;
            abos.add(obj("publisher", s(e, "publisher"), "abo_nr", s(e, "abo_nr"), "to", s(e, "to"),
                    "firstname", s(u, "first_name"), "lastname", s(u, "last_name")));
            if (s(e, "to").compareTo(expiration) > 0) expiration = s(e, "to");
        }
        return obj("success", "1", "userID", u.get("id").getAsInt(), "email", s(u, "email"),
                "first_name", s(u, "first_name"), "last_name", s(u, "last_name"),
                "subscribed", expiration.compareTo(now()) >= 0 ? "1" : "0", "expiration", expiration,
                "result", obj("abos", abos));
    }

    private boolean subscribed(JsonObject u) {
        return u != null && "1".equals(s(account(u), "subscribed"));
    }

    /** Paid text goes to a subscribed user (user/userID field or user-id header) or a client saying subscriptionActive: 1. */
    private boolean subscribed(Req r) {
        return r.header("subscriptionActive").equals("1") || subscribed(byId(users, uid(r)));
    }

    private static String uid(Req r) {
        String id = r.param("userID", "user");
        return id.isEmpty() ? r.header("user-id") : id;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement e : users) if (!email.isEmpty() && s(e, "email").equalsIgnoreCase(email)) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- tiles

    private JsonArray userTiles(Req r) {
        JsonObject u = byId(users, uid(r));
        return tileList(r.base, u != null && u.has("tiles") ? u.getAsJsonArray("tiles") : tileDefaults);
    }

    private JsonArray allTileIds() {
        JsonArray ids = new JsonArray();
        tiles.forEach(t -> ids.add(t.getAsJsonObject().get("id")));
        return ids;
    }

    private JsonArray tileList(String base, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement t : tiles) if (s(t, "id").equals(id.getAsString())) out.add(tileJson(base, t.getAsJsonObject()));
        }
        return out;
    }

    private JsonObject tileJson(String base, JsonObject t) {
        JsonObject o = obj("id", s(t, "id"), "name", s(t, "name"), "type", s(t, "type"), "url", abs(base, s(t, "path")),
                "requiresSubscription", s(t, "requiresSubscription"));
        JsonArray kids = new JsonArray();
        if (t.has("children")) t.getAsJsonArray("children").forEach(c -> kids.add(tileJson(base, c.getAsJsonObject())));
        o.add("children", kids);
        return o;
    }

    private JsonObject tile(String id) {
        for (JsonElement t : tiles) {
            if (s(t, "id").equals(id)) return t.getAsJsonObject();
            if (t.getAsJsonObject().has("children")) {
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("children")) if (s(c, "id").equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- feeds and articles

    private Reply feed(Req r, String tileId) {
        JsonObject t = tile(tileId);
        if (t == null || !s(t, "type").equals("14")) return notFound("No feed for tile " + tileId);
        JsonArray list = new JsonArray();
        for (JsonElement a : articles) {
            for (JsonElement x : a.getAsJsonObject().getAsJsonArray("tiles")) if (x.getAsString().equals(tileId)) list.add(a);
        }
        return page(r, list);
    }

    /** One page of a feed: offset "from" (articles already loaded); "limit" (default 5, without "from" the whole feed). */
    private Reply page(Req r, JsonArray list) {
        int limit = Math.max(1, Math.min(50, num(r.param("limit"), r.param("from").isEmpty() ? list.size() : PAGE_SIZE)));
        int from = Math.max(0, num(r.param("from"), 0));
        boolean full = subscribed(r);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + limit); i++) data.add(articleJson(r.base, list.get(i).getAsJsonObject(), full));
        JsonArray ads = data.size() == 0 ? new JsonArray() : feedAds(r.base);
        Collections.rotate(ads.asList(), -from / limit); // each page starts one further in the ads
        return json(200, obj("data", data, "ads", ads));
    }

    private JsonObject articleJson(String base, JsonObject a, boolean subscribed) {
        String id = s(a, "id");
        boolean paid = s(a, "pro").equals("1");
        JsonObject o = obj("id", id, "title", s(a, "title"), "description", s(a, "description"), "ui", s(a, "ui"),
                "pro", s(a, "pro"), "date", s(a, "date"), "has_comments", s(a, "has_comments"),
                "img", img(base, s(a, "img")), "thumbnail", img(base, s(a, "img")),
                "share_url", base + "/share/article/" + id, "url", base + "/api/article/" + id,
                "tile", a.getAsJsonArray("tiles").get(0).getAsString());
        JsonArray images = new JsonArray();
        if (a.has("images")) {
            a.getAsJsonArray("images").forEach(i -> images.add(obj("url", img(base, s(i, "file")), "description", s(i, "description"))));
        }
        o.add("images", images);
        if (paid && !subscribed) {
            o.addProperty("text", "<p>" + s(a, "description") + "</p>");
            o.addProperty("restricted", "1");
        } else {
            o.addProperty("text", s(a, "text"));
            o.addProperty("restricted", "0");
        }
        return o;
    }

    private Reply article(Req r, String id) {
        JsonObject a = byId(articles, id);
        return a == null ? notFound("Unknown article " + id) : json(200, articleJson(r.base, a, subscribed(r)));
    }

    // ---------------------------------------------------------------- comments

    private JsonArray commentList(String articleId) {
        JsonArray out = new JsonArray();
        if (comments.has(articleId)) comments.getAsJsonArray(articleId).forEach(out::add);
        for (Map<String, String> m : records.get("comments")) {
            if (m.get("articleId").equals(articleId)) {
                out.add(obj("comment_id", m.get("comment_id"), "text", m.get("text"), "username", m.get("username"),
                        "created_date", Long.parseLong(m.get("created_date"))));
            }
        }
        return out;
    }

    /** Stored and listed after; the app counts a reply whose last character is "2" as success. */
    private Reply postComment(Req r) {
        String id = r.param("id");
        JsonObject a = byId(articles, id);
        String text = r.param("comment");
        if (a == null) return refuse("Unknown article");
        if (!s(a, "has_comments").equals("2")) return refuse("Comments are closed for this article");
        if (text.isEmpty()) return refuse("The comment is empty");
        String userId = uid(r);
        JsonObject u = byId(users, userId);
        String name = u != null ? (s(u, "first_name") + " " + s(u, "last_name")).trim()
                : (r.param("first_name") + " " + r.param("last_name")).trim();
        records.get("comments").add(map("articleId", id, "comment_id", "c" + nextComment++, "text", text,
                "username", name, "user", userId, "email", r.param("email"),
                "created_date", String.valueOf(System.currentTimeMillis() / 1000L)));
        return new Reply(200, "application/json; charset=utf-8", "2".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- e-paper

    private JsonObject edition(String key) {
        for (JsonElement e : editions) if (s(e, "id").equals(key) || s(e, "edition").equals(key)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject editionJson(String base, JsonObject e) {
        JsonArray pageUrls = new JsonArray();
        for (int i = 1; i <= e.get("pages").getAsInt(); i++) pageUrls.add(base + "/files/pdf/" + s(e, "file") + "-" + i + ".pdf");
        return obj("id", s(e, "id"), "edition", s(e, "edition"), "title", s(e, "title"), "name", s(e, "title"),
                "date", s(e, "date"), "url", base + "/api/edition/" + s(e, "id"), "pdf", base + "/files/pdf/" + s(e, "file") + ".pdf",
                "image", img(base, s(e, "cover")), "thumbnail", img(base, s(e, "cover")), "pages", pageUrls);
    }

    private Reply editionList(Req r) {
        JsonArray out = new JsonArray();
        editions.forEach(e -> out.add(editionJson(r.base, e.getAsJsonObject())));
        return json(200, obj("editions", out));
    }

    private Reply editionOne(Req r, String key) {
        JsonObject e = edition(key);
        return e == null ? notFound("Unknown edition " + key) : json(200, editionJson(r.base, e));
    }

    /** Tap areas of an edition (?edition=<id or edition>): article frames or ad frames. */
    private Reply frames(Req r, String kind) {
        JsonObject e = edition(r.param("edition"));
        JsonArray out = e == null ? new JsonArray() : e.getAsJsonArray(kind).deepCopy();
        return json(200, obj("edition", e == null ? "" : s(e, "edition"), "results", out));
    }

    /** The editions as a rotator feed (the issues feed of the purchase screen and of rotators without a url). */
    private Reply issues(Req r) {
        JsonArray feed = new JsonArray();
        for (JsonElement el : editions) {
            JsonObject e = editionJson(r.base, el.getAsJsonObject());
            feed.add(obj("id", s(e, "id"), "category", "epaper", "title", s(e, "title"), "image", s(e, "image"), "url", s(e, "pdf")));
        }
        return json(200, obj("feed", feed, "settings", obj("openUrl", "1", "showTitle", "1", "showIcons", "0")));
    }

    // ---------------------------------------------------------------- ads

    private JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) if (s(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject itemJson(String base, JsonObject i) {
        JsonObject o = obj("id", s(i, "id"), "action", s(i, "action"), "category", s(i, "category"), "title", s(i, "title"));
        // data key -> reply key; files become image URLs, paths become URLs on this server
        String[][] keys = {{"image", "image"}, {"preview", "preview"}, {"path", "url"}, {"maps_path", "maps_url"},
            {"share_path", "share_url"}, {"email", "email"}, {"phone_number", "phone_number"}};
        for (String[] k : keys) {
            if (!i.has(k[0])) continue;
            String v = s(i, k[0]);
            o.addProperty(k[1], k[0].endsWith("path") ? abs(base, v) : k[0].matches("image|preview") ? img(base, v) : v);
        }
        return o;
    }

    private Reply rotator(Req r, String id) {
        JsonObject rot = byId(ads.getAsJsonArray("rotators"), id);
        if (rot == null) return notFound("Unknown rotator " + id);
        JsonArray feed = new JsonArray();
        for (JsonElement i : rot.getAsJsonArray("items")) feed.add(itemJson(r.base, byId(ads.getAsJsonArray("items"), i.getAsString())));
        return json(200, obj("id", id, "title", s(rot, "title"), "feed", feed, "settings", rot.get("settings").deepCopy()));
    }

    /** One ad (the ad behind an e-paper ad frame) as a one-item rotator feed. */
    private Reply adItem(Req r, String id) {
        JsonObject i = byId(ads.getAsJsonArray("items"), id);
        if (i == null) return notFound("Unknown ad " + id);
        JsonArray feed = new JsonArray();
        feed.add(itemJson(r.base, i));
        return json(200, obj("id", id, "feed", feed, "settings", i.get("settings").deepCopy()));
    }

    private JsonArray banners(String base) {
        JsonArray out = new JsonArray();
        ads.getAsJsonArray("banners").forEach(b -> out.add(bannerJson(base, b.getAsJsonObject())));
        return out;
    }

    private JsonObject bannerJson(String base, JsonObject b) {
        return obj("type", "banner", "id", s(b, "id"), "image", img(base, s(b, "image")), "height", s(b, "height"), "url", abs(base, s(b, "path")));
    }

    /** The "ads" put into each non-empty feed page. */
    private JsonArray feedAds(String base) {
        JsonArray out = new JsonArray();
        for (JsonElement f : ads.getAsJsonArray("feed")) {
            String type = s(f, "type"), id = s(f, "id");
            if (type.equals("banner")) {
                out.add(bannerJson(base, byId(ads.getAsJsonArray("banners"), id)));
            } else if (type.equals("epaper")) {
                JsonObject e = editionJson(base, edition(id));
                e.addProperty("type", "epaper");
                out.add(e);
            } else {
                JsonObject rot = byId(ads.getAsJsonArray("rotators"), id);
                out.add(obj("type", type, "id", id, "title", s(rot, "title"), "height", s(rot, "height"), "url", base + "/ads/rotator/" + id));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- galleries

    /** api/gallery/ lists the albums; api/gallery/<id> gives one album's images. */
    private Reply gallery(Req r, String id) {
        if (id.isEmpty()) {
            JsonArray data = new JsonArray();
            galleries.forEach(g -> data.add(obj("id", s(g, "id"), "title", s(g, "title"), "image_uri", img(r.base, s(g, "cover")))));
            return json(200, obj("data", data));
        }
        JsonObject g = byId(galleries, id);
        if (g == null) return notFound("Unknown gallery " + id);
        JsonArray images = new JsonArray();
        g.getAsJsonArray("images").forEach(i -> images.add(obj("img", img(r.base, s(i, "file")), "thumbnail", img(r.base, s(i, "file")),
                "caption", s(i, "caption"))));
        return json(200, obj("id", id, "title", s(g, "title"), "images", images));
    }

    // ---------------------------------------------------------------- support, purchases

    private Reply support(Req r, String kind) {
        String message = r.param("reqMessage");
        if (message.isEmpty()) return json(200, obj("success", "0", "error", "The message is empty"));
        String id = "s" + nextRequest++;
        records.get("support_requests").add(map("id", id, "kind", kind, "reqType", r.param("reqType"), "reqMessage", message,
                "email", r.param("email"), "sysInfo", r.param("sysInfo"), "user", r.header("user-id"), "time", now()));
        return json(200, obj("success", "1", "id", id, "message", "Thank you, your request was received."));
    }

    private Reply verifyPurchase(Req r) {
        records.get("purchase_attempts").add(map("orderId", r.param("orderId"), "user", r.param("user"), "appOnly", r.param("appOnly"), "time", now()));
        return json(200, obj("success", "0", "error", "Purchases cannot be verified on this server"));
    }

    // ---------------------------------------------------------------- pages, files, config

    private Reply resetPassword(Req r) {
        String email = r.param("email");
        if (!r.method.equals("POST") || email.isEmpty()) {
            return html(200, "Reset password", "<form method=\"post\"><input type=\"hidden\" name=\"publisher\" value=\""
                    + esc(r.param("publisher")) + "\"><p><label>E-mail <input type=\"email\" name=\"email\" required></label></p>"
                    + "<p><button type=\"submit\">Send reset link</button></p></form>");
        }
        return html(200, "Reset password", "<p id=\"done\">If an account exists for " + esc(email)
                + ", a link to reset the password has been sent.</p>");
    }

    private Reply page(String name) {
        if (!pages.has(name)) return notFound("No page " + name);
        JsonObject p = pages.getAsJsonObject(name);
        return html(200, s(p, "title"), "<p>" + esc(s(p, "body")) + "</p>");
    }

    private Reply sharePage(Req r, String id) {
        JsonObject a = byId(articles, id);
        if (a == null) return notFound("Unknown article " + id);
        return html(200, s(a, "title"), "<img src=\"" + img(r.base, s(a, "img")) + "\" alt=\"\"><p>" + esc(s(a, "description")) + "</p>");
    }

    private Reply file(String kind, String name) {
        String sub = kind.equals("img") ? "img" : kind.equals("pdf") ? "pdf" : null;
        if (sub == null || !name.matches("[A-Za-z0-9_\\-]+\\.(png|pdf)")) return notFound("No such file");
        Path p = dir.resolve(sub).resolve(name);
        if (!Files.isRegularFile(p)) return notFound("No such file " + name);
        try {
            return new Reply(200, name.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(p));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The URL keys of the app's config for this server (also answers the app's remote-config fetch). */
    static JsonObject config(String base) {
        String[][] ep = {{"get_articles", "api/articles"}, {"get_article", "api/article"}, {"get_article_v2", "api/article/"},
            {"login", "api/login"}, {"refresh_login", "api/refresh_login"}, {"register", "api/register"},
            {"get_tiles", "api/tiles"}, {"get_all_tiles", "api/all_tiles"}, {"get_editions", "api/editions"},
            {"get_frames", "api/frames"}, {"get_comments", "api/comments"}, {"post_comment", "api/post_comment"},
            {"registerSubscription", "api/register_subscription"}, {"registerDigitalAccess", "api/register_digital_access"},
            {"get_ad_data", "api/ad/"}, {"get_ad_frames", "api/ad_frames"}, {"get_gallery", "api/gallery/"},
            {"post_support_request", "api/support"}, {"post_error_support_request", "api/error_report"},
            {"verify_purchase", "api/verify_purchase"}};
        JsonObject api = obj("base_url", base + "/", "base_url_no_publisher", base + "/p/");
        for (String[] e : ep) api.add(e[0], obj("endpoint", e[1]));
        return obj("config_url", base + "/config/", "reset_password_url", base + "/reset-password?publisher={publisher}",
                "contact_website", base + "/pages/contact", "api", api,
                "ad_rotator", obj("url", base + "/ads/rotator/r1"), "banner", obj("url", base + "/ads/banner"),
                "epaper", obj("url", base + "/api/editions"),
                "iap", obj("issuesUrl", base + "/api/issues", "screen", obj("URLPrivacy", base + "/pages/privacy", "URLToS", base + "/pages/tos")));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    /** String value of a key, "" when absent or null. */
    static String s(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static int num(String v, int fallback) {
        try {
            return v.isEmpty() ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String abs(String base, String path) {
        return path.startsWith("http") || path.startsWith("geo:") ? path : base + "/" + path.replaceAll("^/+", "");
    }

    private static String img(String base, String file) {
        return base + "/files/img/" + file;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** App-level refusal: HTTP 200 (the app reads no body on other codes) with the error field it reads. */
    private static Reply refuse(String message) {
        return json(200, obj("success", "0", "error", message));
    }

    private static Reply notFound(String message) {
        return json(404, obj("error", message));
    }

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
