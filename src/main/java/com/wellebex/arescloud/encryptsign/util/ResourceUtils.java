/*
 * Opens an input stream for a path, and closes streams while ignoring errors. The caller owns the
 * returned stream and can pass it to close when done.
 */
package com.wellebex.arescloud.encryptsign.util;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a resource by path: "classpath:a/b/c" is looked up on the class path, any other path is a
 * file.
 */
public class ResourceUtils {
    public static final String CLASSPATH_URL_PREFIX = "classpath:";

    public static InputStream getInputStreamForPath(String path) throws IOException {
        if (path.startsWith(CLASSPATH_URL_PREFIX)) {
            // For example, "classpath:keys/a.pem" looks up "keys/a.pem" through ClassUtils'
            // default class loader.
            String resource = path.substring(CLASSPATH_URL_PREFIX.length());
            InputStream in = ClassUtils.getDefaultClassLoader().getResourceAsStream(resource);
            // getResourceAsStream gives null for a missing resource. It is turned into
            // FileNotFoundException, so a missing file and a missing resource fail the same way.
            if (in == null) {
                throw new FileNotFoundException("class path resource [" + resource + "] cannot be opened because it does not exist");
            }
            return in;
        }
        return new FileInputStream(path);
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // A null argument is skipped, and an IOException from close is swallowed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
