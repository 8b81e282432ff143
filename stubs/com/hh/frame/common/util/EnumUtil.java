// Stand-in for the common library com.hh.frame.common, written from this project's callers.
package com.hh.frame.common.util;

public class EnumUtil {

    public static boolean contain(Class<?> enumClass, String name) {
        Object[] constants = enumClass.getEnumConstants();
        for (int i = 0; constants != null && i < constants.length; i++) {
            if (((Enum<?>) constants[i]).name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
