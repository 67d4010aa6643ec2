package com.wellebex.arescloud.encryptsign.util;

/**
 * Class and class-loader lookups.
 */
public class ClassUtils {

    /**
     * The thread's context class loader, else the one that loaded this class.
     */
    public static ClassLoader getDefaultClassLoader() {
        ClassLoader cl = null;
        try {
            cl = Thread.currentThread().getContextClassLoader();
        } catch (SecurityException ignored) {
        }
        if (cl == null) {
            cl = ClassUtils.class.getClassLoader();
        }
        return cl;
    }

    public static Class loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, getDefaultClassLoader());
    }
}
