package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import java.util.List;

public class Ora2PgTypeDefUtil {
    public static String ora2PgType(String arg0, String arg1, List<ConverBean> arg2) {
        throw new UnsupportedOperationException();
    }

    public static String getTabColDataOraType(String arg0, String arg1) {
        throw new UnsupportedOperationException();
    }

    public static List<String> getTabColDataOraTypeList(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static List<String> getTabColNameList(String arg0) {
        throw new UnsupportedOperationException();
    }
}
