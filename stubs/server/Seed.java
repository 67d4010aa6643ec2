// Stand-in of the app's servers: the seed files beside this one (base records only), read once per run (see StandIn).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Seed {
    private Seed() {
    }

    /** The folder of the seed files (the project's stubs/server). */
    public static File dir() {
        File here = new File(System.getProperty("basedir", "."), "stubs/server");
        return here.isDirectory() ? here : new File("stubs/server");
    }

    /** A seed file of this folder as JSON, a fresh copy on each call: the caller's state may change it. */
    public static JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir(), name).toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + name, e);
        }
    }

    /** A list of a seed file's object: read("x.json").get(key). */
    public static JsonArray list(String file, String key) {
        return read(file).getAsJsonObject().getAsJsonArray(key);
    }

    /** The record of the list whose field has that value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
