// Stand-in of the app's servers: the stocks of the seed (stocks.json) and their prices, computed, not stored: each
// stock's price at a time is a fixed function of its code, its previous close and the time, a deterministic walk that
// stays within the daily limits (+-10 %). Every area derives its figures from here (see StandIn).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class Market {
    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    /** Stocks and indices of the seed: code, name, market (sh/sz), preClose, sector, concepts. */
    public static final List<JsonObject> STOCKS = new ArrayList<>();

    static {
        for (JsonElement e : Seed.list("stocks.json", "stocks")) {
            STOCKS.add(e.getAsJsonObject());
        }
    }

    private Market() {
    }

    /** The seed's record of a code ("600000", "sh600000" or "600000.SH"), or null. */
    public static JsonObject stock(String code) {
        if (code == null) {
            return null;
        }
        String c = code.replaceAll("(?i)^(sh|sz)|\\.(sh|sz)$", "");
        for (JsonObject s : STOCKS) {
            if (s.get("code").getAsString().equals(c)) {
                return s;
            }
        }
        return null;
    }

    /** Stocks whose code or name holds the text (or whose name's initials start with it), at most max. */
    public static List<JsonObject> search(String text, int max) {
        List<JsonObject> out = new ArrayList<>();
        String t = text == null ? "" : text.trim().toUpperCase();
        for (JsonObject s : STOCKS) {
            if (out.size() < max && !t.isEmpty() && (s.get("code").getAsString().contains(t)
                    || s.get("name").getAsString().contains(t) || s.has("pinyin")
                    && s.get("pinyin").getAsString().toUpperCase().startsWith(t))) {
                out.add(s);
            }
        }
        return out;
    }

    public static double preClose(JsonObject stock) {
        return stock.get("preClose").getAsDouble();
    }

    /**
     * Price of the stock at that time: previous close times a walk of the code's own waves, within +-9.5 %, as it stood
     * at the last moment the session traded (QuotesHandler.traded): off the session a price stays as it closed. The
     * quotes screens, their trades, the lists, the holdings and the orders read this one price, the minute's.
     */
    public static double price(JsonObject stock, long millis) {
        return round(walk(stock.get("code").getAsString(), preClose(stock), QuotesHandler.traded(millis)));
    }

    /** The same walk for any record with a code and a previous close (forex, futures), not rounded. */
    public static double walk(String code, double preClose, long millis) {
        return preClose * (1 + change(code, millis / 60000));
    }

    /** Price now. */
    public static double price(JsonObject stock) {
        return price(stock, System.currentTimeMillis());
    }

    /** Change against the previous close, in per cent. */
    public static double changePercent(JsonObject stock, long millis) {
        return round((price(stock, millis) / preClose(stock) - 1) * 100);
    }

    /**
     * The walk: three waves whose phases come from the code, summed and bounded. No period divides a day (1440 minutes), so
     * each day's session runs its own way: some days close above their open, others below.
     */
    static double change(String code, long minute) {
        int h = code.hashCode();
        double a = Math.sin(2 * Math.PI * (minute / 250.0 + (h & 0xff) / 256.0));
        double b = Math.sin(2 * Math.PI * (minute / 37.0 + (h >> 8 & 0xff) / 256.0));
        double c = Math.sin(2 * Math.PI * (minute / 7.0 + (h >> 16 & 0xff) / 256.0));
        return Math.max(-0.095, Math.min(0.095, 0.05 * a + 0.03 * b + 0.01 * c));
    }

    /** Start of the day's trading (9:30 Shanghai time) of the day that holds millis. */
    public static long open(long millis) {
        Calendar c = Calendar.getInstance(ZONE);
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The seed's stocks as a JSON array (a copy). */
    public static JsonArray all() {
        JsonArray a = new JsonArray();
        STOCKS.forEach(s -> a.add(s.deepCopy()));
        return a;
    }
}
