package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.Ora2PgVar;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.hh.procfun.decl.PgBasicDecl;
import com.hh.frame.parser.ora.create.OraCreateTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Oracle type text to PostgreSQL type text, resolving %TYPE, %ROWTYPE and the package, record and
 * collection types of OraOtherCacheUtil, and the table definitions cached by cacheTabInfo.
 */
public class Ora2PgTypeDefUtil extends BaseUtil {
    // 表定义缓存：表名(小写,无schema和引号)，建表语句
    private static Map<String, OraCreateTab> tabInfoMap = new HashMap<String, OraCreateTab>();

    /**
     * Caches every CREATE TABLE of the list; other statements are ignored. A later table of the
     * same name replaces the earlier one.
     */
    public static void cacheTabInfo(List<AbsStmt> stmts) {
        for (AbsStmt stmt : stmts) {
            if (stmt instanceof OraCreateTab) {
                tabInfoMap.put(tabKey(((OraCreateTab) stmt).getName()), (OraCreateTab) stmt);
            }
        }
    }

    public static void clearTabInfo() {
        tabInfoMap.clear();
    }

    // The last part of a dotted name, unquoted and lower-cased.
    private static String tabKey(String name) {
        name = name.trim();
        return removeStartAndEndQuote(name.substring(name.lastIndexOf('.') + 1)).toLowerCase();
    }

    /**
     * A blank type comes back as given (null gives null). Unknown user types come back unchanged.
     */
    public static String ora2PgType(String packName, String oraType, List<ConverBean> converBeanList) throws Exception {
        if (StringUtils.isBlank(oraType)) {
            return oraType;
        }
        String[] parts = Ora2PgDataTypeUtil.splitNullSuffix(oraType);
        String core = parts[0];
        String upper = core.toUpperCase();
        if (upper.endsWith("%TYPE")) {
            return refType(packName, core.substring(0, core.length() - 5).trim(), converBeanList) + parts[1];
        }
        if (upper.endsWith("%ROWTYPE")) {
            String ref = core.substring(0, core.length() - 8).trim();
            Object[] res = OraOtherCacheUtil.getDeclTypeNameDECL_TYPE(packName, removeStartAndEndQuote(toPgName(ref)));
            // 游标的行类型为record,表的行类型为表名对应的复合类型
            if ((res != null && res[0] == OraOtherCacheUtil.DECL_TYPE.CURSOR) || OraVarCacheUtil.isFunOrProVar(ref)) {
                return "record" + parts[1];
            }
            return toPgName(ref) + parts[1];
        }
        String name = removeStartAndEndQuote(toPgName(core));
        Object[] res = OraOtherCacheUtil.getDeclTypeNameDECL_TYPE(packName, name);
        if (res != null) {
            if (res[0] == OraOtherCacheUtil.DECL_TYPE.ARRAY) {
                String elemType = OraOtherCacheUtil.getPackDeclTypeArrayType(packName, name);
                return (elemType == null ? name : elemType + "[]") + parts[1];
            } else if (res[0] == OraOtherCacheUtil.DECL_TYPE.REF_CURSOR) {
                return "refcursor" + parts[1];
            } else if (res[0] == OraOtherCacheUtil.DECL_TYPE.RECORD) {
                return recordTypeName(packName, (String) res[1], name) + parts[1];
            }
        }
        return Ora2PgDataTypeUtil.ora2Pg(oraType, converBeanList);
    }

    /**
     * The name Ora2PgOtherTool.toPgCreateType gives the record: a record local to the routine being
     * converted is named routine__type, and the schema is put in front unless it is the default.
     */
    private static String recordTypeName(String packName, String foundKey, String name) {
        name = name.substring(name.lastIndexOf('.') + 1);
        String schema = foundKey;
        if (Ora2PgVar.PRIVATE_DECL_FLAG.equalsIgnoreCase(foundKey)) {
            schema = packName == null ? Ora2PgVar.CURRENT_SCHEMA : packName;
            // Also cached under the package: a package record, not one local to the routine.
            if (Ora2PgVar.CURRENT_PROC_FUN_NAME != null && OraOtherCacheUtil.getDeclTypeNameDECL_TYPE(null, schema + "." + name) == null) {
                name = Ora2PgVar.CURRENT_PROC_FUN_NAME.toLowerCase() + "__" + name;
            }
        }
        return StringUtils.isBlank(schema) || schema.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA) ? name : schema + "." + name;
    }

    /**
     * x%TYPE: a variable of the routine, a package variable or a cached table column; otherwise
     * kept as x%TYPE, which PL/pgSQL declarations and function parameters accept.
     */
    private static String refType(String packName, String ref, List<ConverBean> converBeanList) throws Exception {
        String type = OraVarCacheUtil.getVarType(ref);
        if (type != null && !type.toUpperCase().startsWith(ref.toUpperCase() + "%")) {
            return ora2PgType(packName, type, converBeanList);
        }
        int dot = ref.lastIndexOf('.');
        if (dot != -1) {
            String owner = ref.substring(0, dot);
            String last = removeStartAndEndQuote(toPgName(ref.substring(dot + 1)));
            AbsDecl decl = OraOtherCacheUtil.getPgDecl(removeStartAndEndQuote(toPgName(owner)), last);
            if (decl instanceof PgBasicDecl) {
                return ((PgBasicDecl) decl).getDataType();
            }
            type = getTabColDataOraType(owner, last);
            if (type != null) {
                return ora2PgType(packName, type, converBeanList);
            }
        }
        return toPgName(ref) + "%TYPE";
    }

    /**
     * Null when the table or the column is not cached.
     */
    public static String getTabColDataOraType(String tabName, String colName) {
        OraCreateTab tab = tabInfoMap.get(tabKey(tabName));
        if (tab == null) {
            return null;
        }
        String col = tabKey(colName);
        for (int i = 0; i < tab.getDataNames().size(); i++) {
            if (removeStartAndEndQuote(tab.getDataNames().get(i).trim()).equalsIgnoreCase(col)) {
                return Ora2PgDataTypeUtil.splitNullSuffix(tab.getDataTypes().get(i))[0];
            }
        }
        return null;
    }

    /**
     * The column types in table order, without NOT NULL; null when the table is not cached.
     */
    public static List<String> getTabColDataOraTypeList(String tabName) {
        OraCreateTab tab = tabInfoMap.get(tabKey(tabName));
        if (tab == null) {
            return null;
        }
        List<String> types = new ArrayList<String>();
        for (String type : tab.getDataTypes()) {
            types.add(Ora2PgDataTypeUtil.splitNullSuffix(type)[0]);
        }
        return types;
    }

    /**
     * The column names as written, in table order; null when the table is not cached.
     */
    public static List<String> getTabColNameList(String tabName) {
        OraCreateTab tab = tabInfoMap.get(tabKey(tabName));
        return tab == null ? null : new ArrayList<String>(tab.getDataNames());
    }
}
