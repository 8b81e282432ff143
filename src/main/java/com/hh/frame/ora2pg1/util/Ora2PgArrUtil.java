package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.ora.stmt.OraCallExpStmt;
import java.util.List;

public class Ora2PgArrUtil {
    public static List<AbsStmt> toPgArrStmt(OraCallExpStmt arg0, PgCreate arg1, String arg2, String arg3, List<Argument> arg4, List<ConverBean> arg5) {
        throw new UnsupportedOperationException();
    }

    public static AbsExp toPgArrExp(AbsExp arg0, String arg1, String arg2, List<Argument> arg3, List<ConverBean> arg4) {
        throw new UnsupportedOperationException();
    }

    public enum ARR_FUN {
        EXIST;

        public static boolean isFun(String action) {
            throw new UnsupportedOperationException();
        }
    }
}
