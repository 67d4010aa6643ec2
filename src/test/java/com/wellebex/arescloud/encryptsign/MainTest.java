/*
 * Runs Main.main with standard output sent to a UTF-8 buffer and expects ten lines: "true" first,
 * then encoded pairs, of which the first and last are compared.
 */
package com.wellebex.arescloud.encryptsign;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

    @Test
    public void printsTheFilledMapThenTheBase64OfEachKeyAndSecret() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The second argument turns on auto-flush, so each printed line reaches the buffer at
        // once.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            Main.main(new String[0]);
        } finally {
            // Put back in finally, so a failing main still leaves later tests printing to the real
            // output.
            System.setOut(out);
        }
        String[] lines = buf.toString("UTF-8").split("\\r?\\n");
        assertEquals(10, lines.length);
        assertEquals("true", lines[0]);
        assertEquals("QVBQX0tFWV8xOkFQUF9TRUNSRVRfMQ==", lines[1]);
        assertEquals("QVBQX0tFWV85OkFQUF9TRUNSRVRfOQ==", lines[9]);
    }
}
