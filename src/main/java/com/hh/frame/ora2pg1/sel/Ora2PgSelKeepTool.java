package com.hh.frame.ora2pg1.sel;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;
import com.hh.frame.parser.ora.stmt.OraSelStmt;
import java.util.List;

public class Ora2PgSelKeepTool extends Ora2PgSelTool {
    public Ora2PgSelKeepTool(PgCreate arg0, List<ConverBean> arg1) {
        super(arg0, arg1);
    }

    public AbsStmt toPgSelKeepStmt(OraSelStmt arg0, List<OraAnalyticFunExp> arg1) {
        throw new UnsupportedOperationException();
    }
}
