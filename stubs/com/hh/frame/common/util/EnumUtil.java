// Stand-in for the common library com.hh.frame.common, written from this project's callers.
package com.hh.frame.common.util;

public class EnumUtil {

    public static boolean contain(Class<?> arg0, String arg1) {
        throw new UnsupportedOperationException();
    }
}
