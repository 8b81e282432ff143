package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import java.util.List;

public class Ora2PgRMUtil {
    public static AbsExp toPg(OraCmpExp arg0, AbsStmt arg1, List<ConverBean> arg2) {
        throw new UnsupportedOperationException();
    }
}
