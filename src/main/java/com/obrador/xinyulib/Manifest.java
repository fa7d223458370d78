/*
 * Groups three permission-name strings as constants in a nested class, so callers can reference
 * them by field instead of literal.
 */
package com.obrador.xinyulib;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obrador.xinyulib.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.obrador.xinyulib.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.obrador.xinyulib.permission.MIPUSH_RECEIVE";
    }
}
