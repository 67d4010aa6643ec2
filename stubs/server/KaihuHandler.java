// Stand-in of the app's servers (see StandIn): the account-opening module's H5 pages and uploads.
// The brokers page (an H5 page of the app's web view) hands a broker to the app's open-account call
// (GalvetecCallNative.goOpenAccount) with the address of the opening page; that page (kaihu.json's steps) asks the app
// for each photo or video in turn through its bridge (EssenceKh) and uploads what the app hands back; every load of
// it without "no" starts a new application. A step that comes back without its picture or clip (取消) is offered again
// through the page's 再做此步 link.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class KaihuHandler implements StandIn.Area {
    private static final String DIR = "/H5/kaihu/";

    private final JsonObject seed = Seed.read("kaihu.json").getAsJsonObject();
    private final JsonArray steps = seed.getAsJsonArray("steps");
    /** Application number -> kind -> what its upload showed. */
    private final Map<String, Map<String, String>> applications = new LinkedHashMap<>();

    @Override
    public void register(Router router) {
        router.route(DIR + "brokers.html", c -> brokers());
        // the trade tab's 开户 opens the app's M_H5_URL + "AppH5/openAccount" (the config's APP_M_H5_URL is "m/")
        router.route("/m/AppH5/openAccount", c -> brokers());
        router.route(DIR + "index.html", this::page);
        router.route(DIR + "state", c -> state(application(c.param("no", ""))));
        router.route(DIR + "upload", this::upload);
    }

    /** The brokers, each with its link that hands it to the app; the addresses are the stand-in's. */
    private Router.Reply brokers() {
        JsonArray list = seed.getAsJsonArray("brokers").deepCopy();
        StringBuilder links = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            JsonObject b = list.get(i).getAsJsonObject();
            b.addProperty("h5", StandIn.URL + b.get("h5").getAsString());
            links.append("<p>").append(b.get("title").getAsString()).append(" ").append(b.get("desc").getAsString())
                    .append(" <a href=\"javascript:openAccount(").append(i).append(")\">开户</a></p>\n");
        }
        return new Router.Reply(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>开户"
                + "</title></head><body>\n" + links + "<script>\nvar brokers = " + list + ";\n"
                + "function openAccount(i) { GalvetecCallNative.goOpenAccount(JSON.stringify(brokers[i])); }\n"
                + "console.log(brokers.map(function (b) { return b.title + ' ' + b.desc; }).join('; '));\n"
                + "</script>\n</body></html>\n").getBytes(StandardCharsets.UTF_8));
    }

    private synchronized Map<String, String> application(String no) {
        Map<String, String> done = applications.get(no);
        if (done == null) {
            throw new IllegalArgumentException("no application " + no);
        }
        return done;
    }

    private synchronized Object page(Call c) {
        String no = c.param("no", "");
        if (!applications.containsKey(no)) {
            no = String.format("KH%04d", applications.size() + 1);
            applications.put(no, new LinkedHashMap<>());
        }
        return new Router.Reply(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>"
                + seed.get("title").getAsString() + "</title></head><body>\n<h3>" + seed.get("title").getAsString()
                + "</h3><p id=\"step\"></p><p id=\"result\"></p><p id=\"note\"></p><p><a href=\"javascript:next()\">再做此步</a></p>\n<script>\n"
                + "var no = '" + no + "';\nvar steps = " + steps + ";\nvar current = null;\n"
                + "function call(method, path, body) {\n"
                + "  var x = new XMLHttpRequest();\n  x.open(method, path + '?no=' + no);\n"
                + "  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "  x.send(body);\n  return JSON.parse(x.responseText);\n}\n"
                + "function next() {\n  var state = call('GET', 'state', null);\n"
                + "  for (var i = 0; i < steps.length; i++) {\n"
                + "    if (!state.done[steps[i].kind]) {\n      current = steps[i];\n"
                + "      document.getElementById('step').textContent = (i + 1) + '/' + steps.length + ' ' + current.label;\n"
                + "      document.getElementById('note').textContent = '尚未' + current.label + '，可点“再做此步”';\n"
                + "      EssenceKh.takeMultimedia(JSON.stringify(current.request));\n      return;\n    }\n  }\n"
                + "  document.getElementById('step').textContent = state.msg;\n"
                + "  document.getElementById('note').textContent = '';\n}\n"
                + "function onMedia(status, size, data) {\n  if (status != '1') return;\n"
                + "  var r = call('POST', 'upload', 'kind=' + current.kind + '&size=' + size + '&data=' + encodeURIComponent(data));\n"
                + "  document.getElementById('result').textContent = r.msg;\n  if (r.status == 1) next();\n}\n"
                + "window.onload = next;\n</script>\n</body></html>\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Which steps the application has, and the closing message once all are there. */
    private synchronized JsonObject state(Map<String, String> done) {
        JsonObject out = new JsonObject();
        JsonObject kinds = new JsonObject();
        for (Map.Entry<String, String> e : done.entrySet()) {
            kinds.addProperty(e.getKey(), e.getValue());
        }
        out.add("done", kinds);
        if (done.size() == steps.size()) {
            for (Map.Entry<String, Map<String, String>> e : applications.entrySet()) {
                if (e.getValue() == done) {
                    out.addProperty("msg", "资料已齐，开户申请 " + e.getKey() + " 已提交");
                }
            }
        }
        return out;
    }

    /** An upload: a JPEG photo (its size) or an MP4 clip whose length is the size sent. */
    private synchronized JsonObject upload(Call c) throws Exception {
        Map<String, String> done = application(c.param("no", ""));
        String kind = c.param("kind", "");
        JsonObject step = Seed.find(steps, "kind", kind);
        byte[] data = Base64.getDecoder().decode(c.param("data", ""));
        JsonObject out = new JsonObject();
        String shown;
        if (step == null) {
            return answer(out, 0, "未知的资料：" + kind);
        } else if ("picture".equals(step.getAsJsonObject("request").get("type").getAsString())) {
            BufferedImage image = data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8
                    ? ImageIO.read(new ByteArrayInputStream(data)) : null;
            if (image == null) {
                return answer(out, 0, "照片不是 JPEG 图片，请重拍");
            }
            shown = image.getWidth() + "×" + image.getHeight();
        } else {
            if (data.length < 8 || !"ftyp".equals(new String(data, 4, 4, StandardCharsets.US_ASCII))) {
                return answer(out, 0, "视频不是 MP4 文件，请重录");
            }
            if (data.length != c.intParam("size", -1)) {
                return answer(out, 0, "视频不完整（收到 " + data.length + " 字节），请重录");
            }
            shown = data.length + " 字节";
        }
        done.put(kind, shown);
        return answer(out, 1, step.get("label").getAsString().replace("拍摄", "").replace("录制", "") + "已上传：" + shown);
    }

    private static JsonObject answer(JsonObject out, int status, String msg) {
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        return out;
    }
}
