// Stand-in of Aliyun OSS (see StandIn), the picture store that the app uploads to with the OSS SDK: getOssToken hands
// out a temporary key with the stand-in itself as endPoint, by the name localhost (a name that is no OSS host is a
// domain bound to the bucket, so the SDK puts the object key alone in the path; an IP address would need a Host
// setting the app does not make), and a folder under /oss/. The PUT of /oss/... keeps the bytes in memory, a GET
// serves them back. As OSS does, a PUT that carries a
// callback (x-oss-callback) posts its body, the ${...} values filled in, to the callback address, and answers with
// that reply; the callback (the app's own server) answers {success, info} as OssCallBackResult reads it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class OssHandler implements StandIn.Area {
    public static final String BUCKET = "galvetec";
    /** The first folder of every object key, and the stand-in's route of the bucket. */
    private static final String ROOT = "oss/";
    /** The folder of each getOssToken type: 1 posts, 3 contest logos, 7 ID photos, 8 avatars and pictures. */
    private static final Map<String, String> DIRS = new LinkedHashMap<>();
    /** Keys handed out in this run: AccessKeyId -> SecurityToken. */
    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();
    /** The objects of the bucket: key -> bytes. */
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    static {
        DIRS.put("1", "thread");
        DIRS.put("3", "contest");
        DIRS.put("7", "idcard");
        DIRS.put("8", "image");
    }

    @Override
    public void register(Router router) {
        router.route("/Home/APP/getOssToken", this::token);
        router.route("/Home/APP/ossCallback", this::callback);
        router.route("/" + ROOT + "*", c -> "PUT".equals(c.method) ? put(c) : get(c));
    }

    /** The address at which an object of the bucket is served. */
    public static String url(String key) {
        return StandIn.URL + key;
    }

    /** The object key of the request's picture (the upload's OssCallBackResult info, as the app sends it), or null. */
    public static String picture(Call c) {
        try {
            JsonElement name = JsonParser.parseString(c.param("picture", "")).getAsJsonObject().get("filename");
            return name == null || name.isJsonNull() ? null : name.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the bucket holds that object. */
    public static boolean has(String key) {
        return key != null && OBJECTS.containsKey(key);
    }

    private Object token(Call c) {
        if (Users.byId(c.param("user_id")) == null) {
            return result(1, "请先登录", null);
        }
        String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String token = UUID.randomUUID().toString().replace("-", "");
        KEYS.put(id, token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("GMT"));
        JsonObject d = new JsonObject();
        d.addProperty("BucketName", BUCKET);
        d.addProperty("endPoint", "http://localhost:" + StandIn.PORT);
        d.addProperty("AccessKeyId", id);
        d.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("SecurityToken", token);
        d.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        d.addProperty("callBackUrl", StandIn.URL + "Home/APP/ossCallback");
        d.addProperty("file_dir", ROOT + DIRS.getOrDefault(c.param("type", ""), "upload") + "/" + c.param("user_id"));
        d.addProperty("file_name", String.valueOf(System.currentTimeMillis()));
        return result(0, "", d);
    }

    /** A PUT signed with a key handed out here: kept, then the callback's reply (or an empty 200). */
    private Object put(Call c) throws Exception {
        String auth = c.header("Authorization");
        String id = auth != null && auth.startsWith("OSS ") && auth.contains(":")
                ? auth.substring(4, auth.lastIndexOf(':')) : "";
        if (!KEYS.containsKey(id) || !KEYS.get(id).equals(c.header("x-oss-security-token"))) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        String key = c.path.substring(1);
        OBJECTS.put(key, c.body);
        String callback = c.header("x-oss-callback");
        if (callback == null) {
            return new Router.Reply(200, "text/plain", new byte[0]);
        }
        JsonObject cb = JsonParser.parseString(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8))
                .getAsJsonObject();
        String[] image = imageInfo(c.body);
        String body = cb.get("callbackBody").getAsString()
                .replace("${object}", enc(key)).replace("${bucket}", BUCKET).replace("${size}", "" + c.body.length)
                .replace("${etag}", etag(c.body)).replace("${mimeType}", enc(c.header("Content-Type")))
                .replace("${imageInfo.width}", image[0]).replace("${imageInfo.height}", image[1])
                .replace("${imageInfo.format}", image[2]);
        HttpURLConnection post = (HttpURLConnection) new URL(cb.get("callbackUrl").getAsString()).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = post.getResponseCode();
        if (status != 200) {
            return error(203, "CallbackFailed", "Error status : " + status);
        }
        try (InputStream in = post.getInputStream()) {
            return new Router.Reply(200, "application/json", readAll(in));
        }
    }

    private Object get(Call c) {
        byte[] bytes = OBJECTS.get(c.path.substring(1));
        if (bytes == null) {
            return error(404, "NoSuchKey", "The specified key does not exist.");
        }
        String[] image = imageInfo(bytes);
        return new Router.Reply(200, image[2].isEmpty() ? "application/octet-stream" : "image/" + image[2], bytes);
    }

    /** The app's server end of the callback: the upload as OssCallBackResult reads it. */
    private Object callback(Call c) {
        String key = c.param("filename", "");
        JsonObject info = new JsonObject();
        info.addProperty("filename", key);
        info.addProperty("size", c.param("size", ""));
        info.addProperty("mimeType", c.param("mimeType", "image/" + c.param("imageInfo.format", "")));
        info.addProperty("imageInfo_width", c.param("imageInfo.width", ""));
        info.addProperty("imageInfo_height", c.param("imageInfo.height", ""));
        info.addProperty("imageInfo_format", c.param("imageInfo.format", ""));
        info.addProperty("bucket", BUCKET);
        info.addProperty("etag", has(key) ? etag(OBJECTS.get(key)) : "");
        JsonObject out = new JsonObject();
        out.addProperty("success", has(key));
        out.add("info", info);
        return out;
    }

    /** Width, height and format of a picture ("" each when it is none). */
    private static String[] imageInfo(byte[] bytes) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            java.util.Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                ImageReader reader = readers.next();
                reader.setInput(in);
                return new String[]{"" + reader.getWidth(0), "" + reader.getHeight(0),
                        reader.getFormatName().toLowerCase()};
            }
        } catch (Exception e) {
            // not a picture
        }
        return new String[]{"", "", ""};
    }

    private static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** An OSS error in its XML shape. */
    private static Router.Reply error(int status, String code, String message) {
        return new Router.Reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>"
                + code + "</Code><Message>" + message + "</Message><RequestId>" + UUID.randomUUID()
                + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> result(int status, String info, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("info", info);
        out.put("data", data);
        return out;
    }
}
