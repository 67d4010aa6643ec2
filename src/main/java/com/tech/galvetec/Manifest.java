/*
 * Holds the custom permission string used for the push service.
 */
package com.tech.galvetec;

public final class Manifest {
    public static final class permission {
        public static final String galvetec="getui.permission.GetuiService.com.tech.galvetec";
    }
}
