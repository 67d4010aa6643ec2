// Stand-in of the app's servers: the users of the seed (account.json) and those registered in this run, shared by
// every area (see StandIn). A record is the seed's JSON object: id, name, password (as the app sends it), nickname,
// phone, email and what the account area adds.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Users {
    public static final List<JsonObject> ALL = new ArrayList<>();

    static {
        for (JsonElement e : Seed.list("account.json", "users")) {
            ALL.add(e.getAsJsonObject());
        }
    }

    private Users() {
    }

    /** The user whose field holds that value, or null. */
    public static synchronized JsonObject find(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : ALL) {
            if (u.has(field) && !u.get(field).isJsonNull() && u.get(field).getAsString().equals(value)) {
                return u;
            }
        }
        return null;
    }

    public static JsonObject byId(String id) {
        return find("id", id);
    }

    /** Adds a user with the next id and returns it. */
    public static synchronized JsonObject add(JsonObject user) {
        int max = 0;
        for (JsonObject u : ALL) {
            max = Math.max(max, u.get("id").getAsInt());
        }
        user.addProperty("id", String.valueOf(max + 1));
        ALL.add(user);
        return user;
    }
}
