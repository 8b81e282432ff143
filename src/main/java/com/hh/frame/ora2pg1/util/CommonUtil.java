package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgArrayFunExp;
import com.hh.frame.parser.hh.exp.PgCalExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.procfun.decl.PgBasicDecl;
import com.hh.frame.parser.hh.stmt.PgIfStmt;

public class CommonUtil {
    public static boolean isContantsVarExp(AbsExp arg0) {
        throw new UnsupportedOperationException();
    }

    public static boolean isContants(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static String colonNum2$Num(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static PgBasicDecl genPgBasicDecl(String arg0, String arg1) {
        throw new UnsupportedOperationException();
    }

    public static AbsStmt toPgPrintLine(AbsExp... arg0) {
        throw new UnsupportedOperationException();
    }

    public static PgIfStmt genIsNullPgIfStmt(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static PgFunExp genPgFunExp(String arg0, String... arg1) {
        throw new UnsupportedOperationException();
    }

    public static PgCalExp genPgCalExp(AbsExp arg0, AbsExp arg1, String arg2) {
        throw new UnsupportedOperationException();
    }

    public static PgFunExp genPgFunExpByExps(String arg0, AbsExp... arg1) {
        throw new UnsupportedOperationException();
    }

    public static PgArrayFunExp genPgArrFunExpByArr(String arg0, String arg1, AbsExp... arg2) {
        throw new UnsupportedOperationException();
    }

    public static boolean isAggregationFun(String arg0) {
        throw new UnsupportedOperationException();
    }
}
