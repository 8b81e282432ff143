/*
 * Process-wide static settings and lookup data for the conversion: the default and current schema,
 * the target database type, the name of the routine being converted, and a table that maps Oracle
 * built-in words to PostgreSQL expressions. The fields are static and assignable, so they hold one
 * conversion's state at a time for the whole process.
 */
package com.hh.frame.ora2pg1;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.hh.create.PgCreateFun;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ora2PgVar {
    public static String DEFAULT_SCHEMA = "public";
    /**
     * Starts equal to DEFAULT_SCHEMA; Ora2PgBaseTool tries a schema-qualified lookup first only
     * when the two differ, ignoring case.
     */
    public static String CURRENT_SCHEMA = DEFAULT_SCHEMA;
    public static final String PRIVATE_DECL_FLAG = "PRIVATE_DECL_FLAG";
    public static DBTypeEnum CURR_DB = DBTypeEnum.pgsql;
    public static String CURRENT_PROC_FUN_NAME = null;
    public static final String ORA_FUN_RETURN_VAR_NAME = "_return_var_replace";

    //从oracle变量到pg值的一个映射
    private static final Map<String, String> oraWords2PgMapping = new HashMap<>();

    static {
        // Keys are upper case and the lookup matches exactly, so callers must upper-case the
        // Oracle word first.
        oraWords2PgMapping.put("SQLERRM", "sqlerrm");
        oraWords2PgMapping.put("SQLCODE", "sqlstate");
        oraWords2PgMapping.put("DBMS_UTILITY.FORMAT_CALL_STACK", "''");
        oraWords2PgMapping.put("SYSDATE", "now()");
        oraWords2PgMapping.put("SYSTIMESTAMP", "now()");
        oraWords2PgMapping.put("ROWID", "oid");
        oraWords2PgMapping.put("DBMS_RANDOM.VALUE", "dbms_random.value()");
        oraWords2PgMapping.put("INSERTING", "TG_OP = 'INSERT'");
        oraWords2PgMapping.put("UPDATING", "TG_OP = 'UPDATE'");
        oraWords2PgMapping.put("DELETING", "TG_OP = 'DELETE'");
    }

    public static String getVarPgMappingValue(String oraKey) {
        // Returns null for any word not in the table: "SYSDATE" gives "now()", but "sysdate" gives
        // null.
        return oraWords2PgMapping.get(oraKey);
    }

    /**
     * @param pgCreateFun create函数
     * @tag 判断当前pg函数的out参数中是否包含_RETURN_VAR_REPLACE这个名称
     */
    public static boolean pgFunParamListIsContainsReturnVarName(PgCreateFun pgCreateFun) {
        // A function without a definition is treated as having no such parameter.
        if (pgCreateFun.getFun() == null || pgCreateFun.getFun().getDef() == null) {
            return false;
        }
        List<ParamBean> pgParamBeanList = pgCreateFun.getFun().getDef().getParamBeans();
        for (ParamBean paramBean : pgParamBeanList) {
            // Both the direction and the name are compared ignoring case; every parameter must
            // have a non-null type.
            if (paramBean.getParamType().equalsIgnoreCase("out") && paramBean.getName().equalsIgnoreCase(ORA_FUN_RETURN_VAR_NAME)) {
                return true;
            }
        }
        return false;
    }

}
