package com.hh.frame.ora2pg1;

import com.hh.frame.ora2pg1.util.Ora2PgTypeDefUtil;
import com.hh.frame.ora2pg1.util.OraOtherCacheUtil;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ParserUtil;
import com.hh.frame.parser.ora.create.CreateFun;
import com.hh.frame.parser.ora.create.CreatePkg;
import com.hh.frame.parser.ora.create.CreatePkgBody;
import com.hh.frame.parser.ora.create.CreateProc;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a caller of the library does: parse an Oracle SQL file, fill the caches with its
 * functions, procedures, packages, types and tables, convert it (with the record types that
 * packages and routines declare) and print the PostgreSQL statements and the conversion messages.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String oraSql = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        List<ConverBean> messages = new ArrayList<>();
        for (AbsStmt pgStmt : convert(oraSql, messages)) {
            System.out.println(pgStmt + ";");
        }
        for (ConverBean message : messages) {
            System.out.println(message);
        }
    }

    public static List<AbsStmt> convert(String oraSql, List<ConverBean> messages) throws Exception {
        List<AbsStmt> oraStmts = ParserUtil.getOraStmts(oraSql);
        Ora2PgVar.CURRENT_SCHEMA = Ora2PgVar.DEFAULT_SCHEMA;
        OraOtherCacheUtil.initClearAllCacheData();
        Ora2PgTypeDefUtil.clearTabInfo();
        for (AbsStmt stmt : oraStmts) {
            if (stmt instanceof CreateFun) {
                OraOtherCacheUtil.cachePublicFunDefParamInfo((CreateFun) stmt);
            } else if (stmt instanceof CreateProc) {
                OraOtherCacheUtil.cachePublicProcDefParamInfo((CreateProc) stmt);
            } else if (stmt instanceof CreatePkg && !(stmt instanceof CreatePkgBody)) {
                OraOtherCacheUtil.cachePackInfo((CreatePkg) stmt);
            }
        }
        OraOtherCacheUtil.cachePublicCustomTypeDefInfo(oraStmts);
        Ora2PgTypeDefUtil.cacheTabInfo(oraStmts);
        Ora2PgTool tool = new Ora2PgTool(messages);
        Ora2PgOtherTool otherTool = new Ora2PgOtherTool(messages);
        List<AbsStmt> pgStmts = new ArrayList<>();
        for (AbsStmt stmt : oraStmts) {
            List<AbsStmt> converted = tool.toPgStmts(Collections.singletonList(stmt));
            // The record types that packages and routines declare come from the type-list
            // methods: after the package's schema, before the routines that use them.
            if (stmt instanceof CreatePkgBody) {
                pgStmts.addAll(otherTool.pkgbody2PgCreateTypeList((CreatePkgBody) stmt));
            } else if (stmt instanceof CreatePkg) {
                converted.addAll(otherTool.pkg2PgCreateTypeList((CreatePkg) stmt));
            } else if (stmt instanceof CreateProc) {
                pgStmts.addAll(otherTool.toPgCreateTypeListFromProc((CreateProc) stmt));
            } else if (stmt instanceof CreateFun) {
                pgStmts.addAll(otherTool.toPgCreateTypeListFromFun((CreateFun) stmt));
            }
            pgStmts.addAll(converted);
        }
        return pgStmts;
    }
}
