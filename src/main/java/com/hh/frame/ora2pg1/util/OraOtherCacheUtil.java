/*
 * Keeps static caches that the Oracle-to-PostgreSQL conversion reads back while it translates
 * PL/SQL. Five caches are keyed by lower-cased package name: declaration kinds, array element
 * types, record declarations, routine signatures and converted declarations. A sixth is one flat
 * list of object types. Three buckets act as fallbacks for unqualified names: the
 * private-declaration flag, which holds the package now being converted, then CURRENT_SCHEMA or
 * DEFAULT_SCHEMA. Callers first fill the caches through cachePackInfo,
 * cachePublicCustomTypeDefInfo and the cachePublic*DefParamInfo methods, then query them with
 * getDeclTypeNameDECL_TYPE, getPackDeclTypeArrayType and the routine lookups. The state is static
 * and lasts until initClearAllCacheData or one of the narrower clear methods runs.
 */
package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.Ora2PgOtherTool;
import com.hh.frame.ora2pg1.Ora2PgVar;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.ora.create.CreateFun;
import com.hh.frame.parser.ora.create.CreateObjType;
import com.hh.frame.parser.ora.create.CreatePkg;
import com.hh.frame.parser.ora.create.CreateProc;
import com.hh.frame.parser.ora.create.CreateTabOfType;
import com.hh.frame.parser.ora.create.CreateVarrayType;
import com.hh.frame.parser.ora.procfun.decl.ExptDecl;
import com.hh.frame.parser.ora.procfun.decl.OraCursorDecl;
import com.hh.frame.parser.ora.procfun.decl.OraFunDecl;
import com.hh.frame.parser.ora.procfun.decl.OraProcDecl;
import com.hh.frame.parser.ora.procfun.decl.OraWholeFunDecl;
import com.hh.frame.parser.ora.procfun.decl.TypeRecordDecl;
import com.hh.frame.parser.ora.procfun.decl.TypeRefCursorDecl;
import com.hh.frame.parser.ora.procfun.decl.TypeTabOfDecl;
import com.hh.frame.parser.ora.procfun.decl.TypeVarrayDecl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Every member is static, so all callers in the process share one set of caches.
 */
public class OraOtherCacheUtil extends BaseUtil {
    /**
     * Kind recorded for each declared name. CURSOR is stored so that a later %ROWTYPE array in the
     * same declaration list can tell that it refers to a cursor.
     */
    public enum DECL_TYPE {
        REF_CURSOR, ARRAY, RECORD, CURSOR, EXCEPTION
    }

    /**
     * 转换后的包声明元素定义map List：包名，元素定义List
     */
    private static Map<String, List<AbsDecl>> ora2PgPackDeclMapList = new HashMap<String, List<AbsDecl>>();

    // 声明类型缓存结构：包名，元素名，元素类型（Record,数组...）
    private static Map<String, Map<String, DECL_TYPE>> packDeclTypeMapList = new HashMap<String, Map<String, DECL_TYPE>>();

    // 声明类型缓存结构：包名，数组标识，元素类型（数值,文本）
    private static Map<String, Map<String, String>> packDeclTypeMapArrayTypeList = new HashMap<String, Map<String, String>>();

    /**
     * Function and procedure declarations are kept together in one list per package. Overloads
     * stay as separate entries and are told apart later by name plus argument count.
     */
    private static Map<String, List<OraProcDecl>> packFunOrProcDefInfo = new HashMap<String, List<OraProcDecl>>();

    /**
     * Not grouped by package and never deduplicated, so when a type is cached twice the earlier
     * entry is the one getCreateObjType finds.
     */
    private static List<CreateObjType> createObjTypeList = new ArrayList<CreateObjType>();

    /**
     * Record types per package, matched later by both name and field count.
     */
    private static Map<String, List<TypeRecordDecl>> packTypeRecordList = new HashMap<String, List<TypeRecordDecl>>();

    /**
     * Resets all six caches. clearAllPackDelTypeDefInfo clears only two of them.
     */
    public static void initClearAllCacheData() {
        ora2PgPackDeclMapList.clear();
        packDeclTypeMapList.clear();
        packDeclTypeMapArrayTypeList.clear();
        packFunOrProcDefInfo.clear();
        createObjTypeList.clear();
        packTypeRecordList.clear();
    }

    public static void cacheOraCreateObjTypeList(List<CreateObjType> typeList) {
        createObjTypeList.addAll(typeList);
    }

    private static void addOraCreateObjType(CreateObjType createObjType) {
        createObjTypeList.add(createObjType);
    }

    /**
     * Both sides go through toPgName and quote stripping before a case-insensitive compare, so a
     * quoted and an unquoted spelling of the same name match. Returns the first hit, or null when
     * the name is null or nothing matches.
     */
    public static CreateObjType getCreateObjType(String typeName) {
        if (typeName == null) {
            return null;
        }
        typeName = removeStartAndEndQuote(toPgName(typeName));
        for (CreateObjType createObjType : createObjTypeList) {
            String currTypeName = removeStartAndEndQuote(toPgName(createObjType.getName()));
            if (currTypeName.equalsIgnoreCase(typeName)) {
                return createObjType;
            }
        }
        return null;
    }

    /**
     * Records are searched in the private bucket first, and a match there is returned without any
     * further lookup.
     */
    public static TypeRecordDecl getTypeRecordDecl(String packName, String typeName, int subColSize) {
        TypeRecordDecl recordDecl = null;
        List<TypeRecordDecl> typeRecordDecls = packTypeRecordList.get(Ora2PgVar.PRIVATE_DECL_FLAG.toLowerCase());
        if (typeRecordDecls != null && typeRecordDecls.size() != 0) {
            packName = Ora2PgVar.PRIVATE_DECL_FLAG.toLowerCase();
            recordDecl = getTypeRecordDeclFromList(typeRecordDecls, typeName, subColSize);
        }

        // Reached only when there was no private match. It uses packName as it now stands,
        // lower-cased, or CURRENT_SCHEMA when the name is blank.
        if (recordDecl == null) {
            if (StringUtils.isNotBlank(packName))
                typeRecordDecls = packTypeRecordList.get(packName.toLowerCase());
            else {
                typeRecordDecls = packTypeRecordList.get(Ora2PgVar.CURRENT_SCHEMA.toLowerCase());
                packName = Ora2PgVar.CURRENT_SCHEMA.toLowerCase();
            }
            if (typeRecordDecls != null && typeRecordDecls.size() != 0)
                recordDecl = getTypeRecordDeclFromList(typeRecordDecls, typeName, subColSize);
        }
        return recordDecl;
    }

    /**
     * A match needs the same name, ignoring case, and exactly subColSize fields. For example, a
     * record with three field names matches a subColSize of 3 only, which keeps same-named records
     * with different shapes apart.
     */
    private static TypeRecordDecl getTypeRecordDeclFromList(List<TypeRecordDecl> typeRecordDecls, String typeName,
            int subColSize) {
        if (typeRecordDecls == null || typeRecordDecls.size() == 0)
            return null;
        for (TypeRecordDecl typeRecordDecl : typeRecordDecls) {
            if (typeRecordDecl.getName().equalsIgnoreCase(typeName) && typeRecordDecl.getRecord().getNames().size() == subColSize) {
                return typeRecordDecl;
            }
        }
        return null;
    }

    /**
     * Appends to the package's existing list, or starts a new one, then stores the list under the
     * lower-cased name.
     */
    private static void addTypeRecordDecl(String packName, TypeRecordDecl typeRecordDecl) {
        List<TypeRecordDecl> typeRecordDecls = new ArrayList<TypeRecordDecl>();
        if (StringUtils.isNotBlank(packName) && packTypeRecordList.containsKey(packName.toLowerCase())) {
            typeRecordDecls = packTypeRecordList.get(packName.toLowerCase());
        }
        typeRecordDecls.add(typeRecordDecl);
        packTypeRecordList.put(packName.toLowerCase(), typeRecordDecls);
    }

    /**
     * Unqualified routine calls resolve against the DEFAULT_SCHEMA bucket.
     */
    public static List<ParamBean> getFunOrProcParamDefList(String funOrProcName, int argSize) {
        return getFunOrProcParamDefListByPackName(Ora2PgVar.DEFAULT_SCHEMA, funOrProcName, argSize);
    }

    /**
     * A routine matches when its normalised name equals funOrProcName, ignoring case, and its
     * parameter count equals argSize. A null parameter list counts as zero parameters and comes
     * back as an empty list, so "found with no parameters" differs from null, which means not
     * found. For example, with f(a, b) cached, argSize 2 returns its two beans and argSize 1
     * returns null.
     */
    public static List<ParamBean> getFunOrProcParamDefListByPackName(String packName, String funOrProcName, int argSize) {
        if (!packFunOrProcDefInfo.containsKey(packName.toLowerCase())) {
            return null;
        }
        List<OraProcDecl> funOrProcParamDefInfo = packFunOrProcDefInfo.get(packName.toLowerCase());
        if (funOrProcParamDefInfo == null) {
            return null;
        } else {
            for (OraProcDecl funOrProcInfo : funOrProcParamDefInfo) {

                String funName = removeStartAndEndQuote(toPgName(funOrProcInfo.getName()));

                if (funOrProcName.equalsIgnoreCase(funName)) {
                    if ((funOrProcInfo.getParamBeans() == null && argSize == 0)
                            || (funOrProcInfo.getParamBeans() != null && funOrProcInfo.getParamBeans().size() == argSize)) {
                        return funOrProcInfo.getParamBeans() == null ? new ArrayList<ParamBean>() : funOrProcInfo
                                .getParamBeans();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches on name alone, ignoring the argument count, within the DEFAULT_SCHEMA bucket.
     */
    public static boolean isPublicFunOrProc(String funOrProcName) {

        List<OraProcDecl> funOrProcParamDefInfo = packFunOrProcDefInfo.get(Ora2PgVar.DEFAULT_SCHEMA);
        if (funOrProcParamDefInfo == null || funOrProcParamDefInfo.size() == 0) {
            return false;
        } else {

            for (OraProcDecl funOrProc : funOrProcParamDefInfo) {

                String funName = removeStartAndEndQuote(toPgName(funOrProc.getName()));
                if (funName.equalsIgnoreCase(funOrProcName.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A name such as "pkg.fun" is split at the first dot, and the part before it becomes the
     * package. Procedures are skipped. The first function whose raw name matches, ignoring case,
     * gives the answer, so among overloads the earliest cached one wins. Its Oracle return type is
     * converted in the context of that package.
     */
    public static String getFunReturnPgType(String funName) throws Exception {
        String packName = Ora2PgVar.DEFAULT_SCHEMA;
        if (funName.indexOf(".") != -1) {
            packName = StringUtils.substringBefore(funName, ".");
            funName = StringUtils.substringAfter(funName, ".");
        }

        if (!packFunOrProcDefInfo.containsKey(packName.toLowerCase())) {
            return null;
        } else {
            List<OraProcDecl> funOrProcParamDefInfo = packFunOrProcDefInfo.get(packName.toLowerCase());
            for (OraProcDecl procDecl : funOrProcParamDefInfo) {
                if (procDecl instanceof OraFunDecl) {
                    OraFunDecl oraFunDecl = (OraFunDecl) procDecl;
                    if (oraFunDecl.getName().equalsIgnoreCase(funName)) {
                        String oraRet = oraFunDecl.getRet();
                        return Ora2PgTypeDefUtil.ora2PgType(packName, oraRet, null);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Files a standalone function under the owner written before the dot of its normalised name,
     * lower-cased, or under DEFAULT_SCHEMA when the name is unqualified.
     */
    public static void cachePublicFunDefParamInfo(CreateFun createFun) {
        String funName = removeStartAndEndQuote(toPgName(createFun.getFun().getDef().getName()));
        String packName = Ora2PgVar.DEFAULT_SCHEMA.toLowerCase();
        if (funName.indexOf(".") != -1) {
            packName = StringUtils.substringBefore(funName, ".").toLowerCase();
        }

        addFunOrProcParamDefInfo(packName, createFun.getFun().getDef());
    }

    /**
     * Duplicate declarations are not detected, so caching the same routine twice leaves two
     * entries. packName must not be null because it is lower-cased.
     */
    public static void addFunOrProcParamDefInfo(String packName, OraProcDecl decl) {
        List<OraProcDecl> funOrProcParamDefInfo = new ArrayList<OraProcDecl>();

        if (packFunOrProcDefInfo.containsKey(packName.toLowerCase())) {
            funOrProcParamDefInfo = packFunOrProcDefInfo.get(packName.toLowerCase());
        }
        funOrProcParamDefInfo.add(decl);
        packFunOrProcDefInfo.put(packName.toLowerCase(), funOrProcParamDefInfo);
    }

    /**
     * Uses the same bucket choice as cachePublicFunDefParamInfo, applied to a standalone
     * procedure.
     */
    public static void cachePublicProcDefParamInfo(CreateProc createProc) {
        String funName = removeStartAndEndQuote(toPgName(createProc.getProc().getDef().getName()));
        String packName = Ora2PgVar.DEFAULT_SCHEMA.toLowerCase();
        if (funName.indexOf(".") != -1) {
            packName = StringUtils.substringBefore(funName, ".").toLowerCase();
        }

        List<OraProcDecl> funOrProcParamDefInfo = new ArrayList<OraProcDecl>();
        if (packFunOrProcDefInfo.containsKey(packName.toLowerCase())) {
            funOrProcParamDefInfo = packFunOrProcDefInfo.get(packName.toLowerCase());
        }
        funOrProcParamDefInfo.add(createProc.getProc().getDef());
        packFunOrProcDefInfo.put(packName.toLowerCase(), funOrProcParamDefInfo);
    }

    /**
     * Adds the package spec's routine declarations to the package's bucket in declaration order,
     * after any entries already there.
     */
    private static void cachePackFunOrProcDefParamInfo(String pgPackName, CreatePkg createPkg) {

        List<OraProcDecl> funOrProcParamDefInfo = new ArrayList<OraProcDecl>();
        if (packFunOrProcDefInfo.containsKey(pgPackName.toLowerCase())) {
            funOrProcParamDefInfo = packFunOrProcDefInfo.get(pgPackName.toLowerCase());
        }
        for (AbsDecl decl : createPkg.getDefs()) {
            if (decl instanceof OraProcDecl) {
                OraProcDecl oraProcDecl = (OraProcDecl) decl;
                funOrProcParamDefInfo.add(oraProcDecl);
            } else if (decl instanceof OraFunDecl) {
                OraFunDecl oraFunDecl = (OraFunDecl) decl;
                funOrProcParamDefInfo.add(oraFunDecl);
            }
        }

        packFunOrProcDefInfo.put(pgPackName.toLowerCase(), funOrProcParamDefInfo);
    }

    /**
     * The private bucket is cleared first, so it holds only this package's declarations. It is
     * filled before toPgDeclList runs, and only after conversion is the same list cached again
     * under the package's own name.
     */
    public static void cachePackDeclInfo(String pgPackName, CreatePkg createPkg) throws Exception {

        clearPackTypeDefInfo(Ora2PgVar.PRIVATE_DECL_FLAG);

        // 私有声明
        cachePackDeclTypeInfo(Ora2PgVar.PRIVATE_DECL_FLAG, null, createPkg.getDefs());

        List<AbsDecl> pgDelList = new Ora2PgOtherTool(null).toPgDeclList(pgPackName, createPkg.getDefs(), null);

        if (pgDelList != null && pgDelList.size() != 0) {
            // Empty conversion results are not stored, so getOra2PgPackDeclList then returns a
            // fresh empty list for this package.
            addPack2PgDelMapList(pgPackName, pgDelList);
        }

        cachePackDeclTypeInfo(pgPackName, null, createPkg.getDefs());
    }

    public static void cachePackInfo(CreatePkg createPkg) throws Exception {
        String pkgName = removeStartAndEndQuote(toPgName(createPkg.getName()));
        // The owner part is dropped, as for the package's schema. The "pg_" prefix is removed
        // case-insensitively while the rest keeps its case. For example, "PG_Abc" becomes "Abc",
        // and all keys are lower-cased later.
        if (pkgName.indexOf(".") != -1) {
            pkgName = StringUtils.substringAfter(pkgName, ".");
        }
        if (pkgName.toLowerCase().startsWith("pg_")) {
            pkgName = pkgName.substring("pg_".length());
        }

        // Declarations are cached before routine signatures, so the private bucket is already
        // filled when the package's routines are added.
        cachePackDeclInfo(pkgName, createPkg);

        cachePackFunOrProcDefParamInfo(pkgName, createPkg);
    }

    /**
     * Handles schema-level CREATE TYPE statements. TABLE OF and VARRAY types are recorded as ARRAY
     * under DEFAULT_SCHEMA, with their element type converted by Ora2PgDataTypeUtil. Object types
     * go to the flat list, and any other statement is ignored.
     */
    public static void cachePublicCustomTypeDefInfo(List<AbsStmt> typeStmtsList) throws Exception {
        Map<String, DECL_TYPE> packTypeMap = new HashMap<String, DECL_TYPE>();
        Map<String, String> delArrayTypeMap = new HashMap<String, String>();

        for (AbsStmt stmt : typeStmtsList) {
            if (stmt instanceof CreateTabOfType) {
                String typeName = removeStartAndEndQuote(toPgName(((CreateTabOfType) stmt).getName()));
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.ARRAY);
                CreateTabOfType tabOfType = (CreateTabOfType) stmt;
                String pgTyp = Ora2PgDataTypeUtil.ora2Pg(tabOfType.getTableOf().getTableOfDataType());
                delArrayTypeMap.put(typeName.toLowerCase(), pgTyp);
            } else if (stmt instanceof CreateVarrayType) {
                String typeName = removeStartAndEndQuote(toPgName(((CreateVarrayType) stmt).getName()));
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.ARRAY);
                CreateVarrayType varrayType = (CreateVarrayType) stmt;
                String pgTyp = Ora2PgDataTypeUtil.ora2Pg(varrayType.getVarray().getArrayType());
                delArrayTypeMap.put(typeName.toLowerCase(), pgTyp);
            } else if (stmt instanceof CreateObjType) {
                addOraCreateObjType((CreateObjType) stmt);
            }
        }

        // Each map is merged only when it is non-empty, so no empty bucket is created.
        if (packTypeMap.size() != 0) {
            addPackDelTypeDefInfo(Ora2PgVar.DEFAULT_SCHEMA, packTypeMap);
        }

        if (delArrayTypeMap.size() != 0) {
            addPackDeclTypeArrayType(Ora2PgVar.DEFAULT_SCHEMA, delArrayTypeMap);
        }
    }

    /**
     * Walks one declaration list and builds a kind map and an element-type map, then merges them
     * into packName's buckets. packTypeMap grows during the loop, so only declarations earlier in
     * the list can be seen by the %ROWTYPE and record checks below.
     */
    public static void cachePackDeclTypeInfo(String packName, String pgFunOrProcName, List<AbsDecl> oraDecls) throws Exception {
        if (oraDecls == null)
            return;

        Map<String, DECL_TYPE> packTypeMap = new HashMap<String, DECL_TYPE>();
        Map<String, String> delArrayTypeMap = new HashMap<String, String>();

        for (AbsDecl decl : oraDecls) {
            String typeName = removeStartAndEndQuote(toPgName(decl.getName()));

            // Declarations without a name are skipped, except whole function bodies, which are
            // keyed by their definition's name instead.
            if (typeName == null && !(decl instanceof OraWholeFunDecl)) {
                continue;
            }

            if (decl instanceof TypeRecordDecl) {
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.RECORD);

                // A record is also kept as a full declaration so that getTypeRecordDecl can later
                // match it by field count.
                addTypeRecordDecl(packName, (TypeRecordDecl) decl);

            } else if (decl instanceof TypeRefCursorDecl) {
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.REF_CURSOR);

            } else if (decl instanceof ExptDecl) {
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.EXCEPTION);

            } else if (decl instanceof TypeTabOfDecl) {// 数组
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.ARRAY);

                TypeTabOfDecl typeTabOfDecl = (TypeTabOfDecl) decl;
                String oraDataType = typeTabOfDecl.getTabOf().getTableOfDataType().trim();
                // %ROWTYPE 类型：去已声明的游标中查找是否有此游标的声明
                String pgType = null;
                if (oraDataType.toUpperCase().contains("%ROWTYPE")) {
                    // Cuts the text at the last %ROWTYPE, found case-insensitively. For example,
                    // "emp_cur%rowtype" leaves "emp_cur", which is then checked against the
                    // cursors declared earlier.
                    String type = oraDataType.substring(0, oraDataType.toUpperCase().lastIndexOf("%ROWTYPE"));

                    // 如果引用的是游标，对应的pg 类型就定义为 refcursor
                    if (packTypeMap.containsKey(type.toLowerCase())
                            && DECL_TYPE.CURSOR == packTypeMap.get(type.toLowerCase())) {
                        pgType = "refcursor";
                    } else {
                        pgType = Ora2PgTypeDefUtil.ora2PgType(packName, oraDataType, null);
                    }

                } else if (pgFunOrProcName != null && DECL_TYPE.RECORD == packTypeMap.get(oraDataType.toLowerCase())) {
                    pgType = pgFunOrProcName + "__" + oraDataType;
                } else {
                    pgType = Ora2PgTypeDefUtil.ora2PgType(packName, oraDataType, null);
                }

                delArrayTypeMap.put(typeName.toLowerCase(), pgType);
            } else if (decl instanceof OraCursorDecl) {
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.CURSOR);

            } else if (decl instanceof TypeVarrayDecl) {// VARRAY
                packTypeMap.put(typeName.toLowerCase(), DECL_TYPE.ARRAY);

                TypeVarrayDecl typeArraryOfDecl = (TypeVarrayDecl) decl;
                String oraDataType = typeArraryOfDecl.getVarray().getArrayType();
                String pgType = Ora2PgTypeDefUtil.ora2PgType(packName, oraDataType, null);
                delArrayTypeMap.put(typeName.toLowerCase(), pgType);
            } else if (decl instanceof OraWholeFunDecl) {

                OraWholeFunDecl oraWholeFunDecl = (OraWholeFunDecl) decl;

                String pgFunName = removeStartAndEndQuote(toPgName(oraWholeFunDecl.getFun().getDef().getName()));
                // In the private pass the function's local declarations are cached too, with its
                // name as the prefix for record types. packName then stays CURRENT_SCHEMA for the
                // rest of this loop, so later signatures and the merged maps at the end are stored
                // in that bucket.
                if (Ora2PgVar.PRIVATE_DECL_FLAG.equalsIgnoreCase(packName)) {
                    cachePackDeclTypeInfo(packName, pgFunName, oraWholeFunDecl.getBody().getDecls());
                    packName = Ora2PgVar.CURRENT_SCHEMA;
                }

                // 函数 过程 参数缓存
                if (oraWholeFunDecl.getDef().getParamBeans() != null) {
                    addFunOrProcParamDefInfo(packName, (OraFunDecl) oraWholeFunDecl.getDef());
                }
            }
        }

        if (packTypeMap.size() != 0) {
            addPackDelTypeDefInfo(packName, packTypeMap);
        }

        if (delArrayTypeMap.size() != 0) {
            addPackDeclTypeArrayType(packName, delArrayTypeMap);
        }
    }

    /**
     * Returns {kind, package where it was found}, or null when not found. A qualified "pkg.t"
     * looks only in pkg. An unqualified name tries the private bucket, then packName
     * (DEFAULT_SCHEMA when null), then DEFAULT_SCHEMA. For example, "pkg1.t_arr" with pkg1 holding
     * t_arr as ARRAY gives {ARRAY, "pkg1"}.
     */
    public static Object[] getDeclTypeNameDECL_TYPE(String packName, String delTypeName) {
        if (delTypeName == null) {
            return null;
        }

        DECL_TYPE type = null;
        if (delTypeName.indexOf(".") != -1) {
            packName = StringUtils.substringBefore(delTypeName, ".");
            delTypeName = StringUtils.substringAfter(delTypeName, ".");

            if (packDeclTypeMapList.containsKey(packName.toLowerCase())) {
                Map<String, DECL_TYPE> delTypeMap = packDeclTypeMapList.get(packName.toLowerCase());
                if (delTypeMap.containsKey(delTypeName.toLowerCase())) {
                    type = delTypeMap.get(delTypeName.toLowerCase());
                }
            }
        } else {
            if (packDeclTypeMapList.containsKey(Ora2PgVar.PRIVATE_DECL_FLAG.toLowerCase())) {
                Map<String, DECL_TYPE> delTypeMap = packDeclTypeMapList.get(Ora2PgVar.PRIVATE_DECL_FLAG.toLowerCase());
                if (delTypeMap.containsKey(delTypeName.toLowerCase())) {
                    type = delTypeMap.get(delTypeName.toLowerCase());
                    packName = Ora2PgVar.PRIVATE_DECL_FLAG.toLowerCase();
                }
            }

            // The returned package is lower-cased for private and default hits but keeps the
            // caller's case otherwise.
            if (packName == null) {
                packName = Ora2PgVar.DEFAULT_SCHEMA.toLowerCase();
            }
            if (type == null && packDeclTypeMapList.containsKey(packName.toLowerCase())) {
                Map<String, DECL_TYPE> delTypeMap = packDeclTypeMapList.get(packName.toLowerCase());
                if (delTypeMap.containsKey(delTypeName.toLowerCase())) {
                    type = delTypeMap.get(delTypeName.toLowerCase());
                }
            }

            if (type == null
                    && !packName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)
                    && packDeclTypeMapList.containsKey(Ora2PgVar.DEFAULT_SCHEMA.toLowerCase())) {
                Map<String, DECL_TYPE> delTypeMap = packDeclTypeMapList.get(Ora2PgVar.DEFAULT_SCHEMA.toLowerCase());
                if (delTypeMap.containsKey(delTypeName.toLowerCase())) {
                    type = delTypeMap.get(delTypeName.toLowerCase());
                    packName = Ora2PgVar.DEFAULT_SCHEMA.toLowerCase();
                }
            }
        }

        Object[] res = new Object[2];
        if (type != null) {
            res[0] = type;
            res[1] = packName;
            return res;
        } else {
            return null;
        }
    }

    /**
     * Merges into the existing map in place. A name that is already present takes the new kind.
     */
    public static void addPackDelTypeDefInfo(String packName, Map<String, DECL_TYPE> typeMap) {
        Map<String, DECL_TYPE> tMap = new HashMap<String, DECL_TYPE>();
        if (packDeclTypeMapList.get(packName.toLowerCase()) != null) {
            tMap = packDeclTypeMapList.get(packName.toLowerCase());
        }

        tMap.putAll(typeMap);

        packDeclTypeMapList.put(packName.toLowerCase(), tMap);
    }

    /**
     * Same merge rule as addPackDelTypeDefInfo, applied to array element types.
     */
    public static void addPackDeclTypeArrayType(String packName, Map<String, String> arrayTypeMap) {

        Map<String, String> tMap = new HashMap<String, String>();
        if (packDeclTypeMapArrayTypeList.get(packName.toLowerCase()) != null) {
            tMap = packDeclTypeMapArrayTypeList.get(packName.toLowerCase());
        }

        tMap.putAll(arrayTypeMap);

        packDeclTypeMapArrayTypeList.put(packName.toLowerCase(), tMap);

    }

    /**
     * A qualified name that misses in its own package falls through, using the qualifier as
     * packName and the name without it. The search then runs through the private bucket, then
     * packName (CURRENT_SCHEMA when null, unlike getDeclTypeNameDECL_TYPE), then DEFAULT_SCHEMA.
     */
    public static String getPackDeclTypeArrayType(String packName, String delType) {
        if (delType == null) {
            return null;
        }

        if (delType.indexOf(".") != -1) {

            packName = StringUtils.substringBefore(delType, ".");
            delType = StringUtils.substringAfter(delType, ".");

            if (packDeclTypeMapArrayTypeList.containsKey(packName.toLowerCase())) {
                Map<String, String> tMap = packDeclTypeMapArrayTypeList.get(packName.toLowerCase());
                if (tMap.containsKey(delType.toLowerCase())) {
                    return tMap.get(delType.toLowerCase());
                }
            }
        }

        if (packDeclTypeMapArrayTypeList.containsKey(Ora2PgVar.PRIVATE_DECL_FLAG.toLowerCase())) {
            Map<String, String> tMap = packDeclTypeMapArrayTypeList.get(Ora2PgVar.PRIVATE_DECL_FLAG.toLowerCase());
            if (tMap.containsKey(delType.toLowerCase())) {
                return tMap.get(delType.toLowerCase());
            }
        }

        if (packName == null) {
            packName = Ora2PgVar.CURRENT_SCHEMA.toLowerCase();
        }

        if (packDeclTypeMapArrayTypeList.containsKey(packName.toLowerCase())) {
            Map<String, String> tMap = packDeclTypeMapArrayTypeList.get(packName.toLowerCase());
            if (tMap.containsKey(delType.toLowerCase())) {
                return tMap.get(delType.toLowerCase());
            }
        }

        if (!packName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)
                && packDeclTypeMapArrayTypeList.containsKey(Ora2PgVar.DEFAULT_SCHEMA.toLowerCase())) {
            Map<String, String> tMap = packDeclTypeMapArrayTypeList.get(Ora2PgVar.DEFAULT_SCHEMA.toLowerCase());
            if (tMap.containsKey(delType.toLowerCase())) {
                return tMap.get(delType.toLowerCase());
            }
        }

        return null;
    }

    /**
     * True only when the lookup resolves the name to ARRAY, searching from CURRENT_SCHEMA.
     */
    public static boolean isAarryType(String dataType) {
        Object[] res = OraOtherCacheUtil.getDeclTypeNameDECL_TYPE(Ora2PgVar.CURRENT_SCHEMA, dataType);
        if (res == null) {
            return false;
        } else {
            DECL_TYPE varDeclType = (DECL_TYPE) res[0];

            if (varDeclType != null) { //数据类型引用
                if (varDeclType == DECL_TYPE.ARRAY) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes one package from the kind, element-type and record caches. Routine signatures and
     * converted declarations for it remain.
     */
    public static void clearPackTypeDefInfo(String packName) {

        packDeclTypeMapList.remove(packName.toLowerCase());

        packDeclTypeMapArrayTypeList.remove(packName.toLowerCase());

        packTypeRecordList.remove(packName.toLowerCase());

    }

    /**
     * Clears only the kind map and the object-type list. Array element types, records, routines
     * and converted declarations are kept.
     */
    public static void clearAllPackDelTypeDefInfo() {
        packDeclTypeMapList.clear();
        createObjTypeList.clear();
    }

    /**
     * Returns the cached list itself, so changes to it alter the cache. When nothing is cached, it
     * returns a new empty list that is not stored.
     */
    public static List<AbsDecl> getOra2PgPackDeclList(String packName) {
        if (ora2PgPackDeclMapList.containsKey(packName.toLowerCase())) {
            return ora2PgPackDeclMapList.get(packName.toLowerCase());
        }

        return new ArrayList<AbsDecl>();
    }

    /**
     * Appends to any list already cached for the package rather than replacing it.
     */
    public static void addPack2PgDelMapList(String packName, List<AbsDecl> declList) {
        List<AbsDecl> dList = new ArrayList<AbsDecl>();
        if (ora2PgPackDeclMapList.get(packName.toLowerCase()) != null) {
            dList = ora2PgPackDeclMapList.get(packName.toLowerCase());
        }

        dList.addAll(declList);

        ora2PgPackDeclMapList.put(packName.toLowerCase(), dList);
    }

    /**
     * Compares the converted declaration's raw name, ignoring case, and returns the first match.
     */
    public static AbsDecl getPgDecl(String packName, String declName) {
        List<AbsDecl> dList = getOra2PgPackDeclList(packName);
        if (dList == null || dList.size() == 0) {
            return null;
        }

        for (AbsDecl pgDecl : dList) {
            String name = pgDecl.getName();
            if (name.equalsIgnoreCase(declName)) {
                return pgDecl;
            }
        }
        return null;
    }

    /**
     * Clears only the converted declarations. The other caches keep their entries.
     */
    public static void clearAllOra2PgPackDeclMapList() {
        ora2PgPackDeclMapList.clear();
    }
}
