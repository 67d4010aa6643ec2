/*
 * Reads a text asset bundled with the application into one string, decoding it as UTF-8 and ending
 * every line with '\n'. If opening or reading throws an IOException, the stack trace is printed
 * and an empty string is returned.
 */
package com.quanorio.tougu.utils.next;

import com.tech.galvetec.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PhoneUtils {
    public static String loadJSFile(String fileName) {
        InputStream is = null;
        BufferedReader r = null;
        String data = "";
        try {
            is = MyApplication.get().getAssets().open(fileName) ;
            r = new BufferedReader(new InputStreamReader(is, "utf8"));
            StringBuilder total = new StringBuilder();
            // readLine strips line breaks, so each line is followed by a newline when joined.
            for (String line = null; (line = r.readLine()) != null; ) {
                total.append(line).append('\n');
            }
            data = total.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close errors are swallowed so the method still returns. This includes the null
            // stream left behind when open failed.
            try {
                is.close();
                r.close();
            } catch (Exception e) {
            }
        }
        return data;

    }
}
