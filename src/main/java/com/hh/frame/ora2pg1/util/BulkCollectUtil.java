package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.stmt.PgBaseLoop;
import com.hh.frame.parser.ora.stmt.ExecStmt;
import com.hh.frame.parser.ora.stmt.FectchStmt;
import java.util.List;

public class BulkCollectUtil {
    public static PgBaseLoop bulkCollectInFetchIntoHandler(FectchStmt arg0, PgCreate arg1, List<ConverBean> arg2) {
        throw new UnsupportedOperationException();
    }

    public static List<AbsStmt> bulkCollectInSelectHandler(AbsStmt arg0, List<AbsExp> arg1, PgCreate arg2, List<ConverBean> arg3) {
        throw new UnsupportedOperationException();
    }

    public static List<AbsStmt> bulkCollectInExecuteIntoHandler(ExecStmt arg0, PgCreate arg1, List<ConverBean> arg2) {
        throw new UnsupportedOperationException();
    }
}
