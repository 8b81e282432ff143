/*
 * Converts parsed Oracle PL/SQL objects (package specs and bodies, users, functions, procedures,
 * triggers, object types and type bodies) into PostgreSQL create-statement objects, and appends a
 * ConverBean warning or error for each feature it cannot carry over. Each routine conversion first
 * sets the static Ora2PgVar.CURRENT_SCHEMA and clears the static variable cache through
 * OraVarCacheUtil, then builds fresh expression, select and statement tools bound to the PgCreate
 * being built. Declarations and parameters are converted, and their types cached, before the body
 * statements are converted. Package bodies are scanned twice: first to cache every member's
 * parameter list, then to convert each member under a name qualified by the package's schema.
 */
package com.hh.frame.ora2pg1;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.ora2pg1.sel.Ora2PgSelTool;
import com.hh.frame.ora2pg1.util.Ora2PgTypeDefUtil;
import com.hh.frame.ora2pg1.util.OraOtherCacheUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.cmmn.Record;
import com.hh.frame.parser.base.procfun.BaseExpt;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.create.PgCreateFun;
import com.hh.frame.parser.hh.create.PgCreateProc;
import com.hh.frame.parser.hh.create.PgCreateSchema;
import com.hh.frame.parser.hh.create.PgCreateTrigger;
import com.hh.frame.parser.hh.create.PgCreateType;
import com.hh.frame.parser.hh.create.PgReferencing;
import com.hh.frame.parser.hh.drop.PgDropTrigger;
import com.hh.frame.parser.hh.em.PgTriggerEventEnum;
import com.hh.frame.parser.hh.em.PgTriggerTypeEnum;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgReturnNullExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.procfun.PgFun;
import com.hh.frame.parser.hh.procfun.PgProc;
import com.hh.frame.parser.hh.procfun.decl.PgBasicDecl;
import com.hh.frame.parser.hh.procfun.decl.PgCursorDecl;
import com.hh.frame.parser.hh.procfun.decl.PgFunDecl;
import com.hh.frame.parser.hh.procfun.decl.PgProcDecl;
import com.hh.frame.parser.hh.stmt.PgBeginStmt;
import com.hh.frame.parser.hh.stmt.PgReturnStmt;
import com.hh.frame.parser.ora.clause.Referencing;
import com.hh.frame.parser.ora.create.CreateFun;
import com.hh.frame.parser.ora.create.CreateObjType;
import com.hh.frame.parser.ora.create.CreatePkg;
import com.hh.frame.parser.ora.create.CreatePkgBody;
import com.hh.frame.parser.ora.create.CreateProc;
import com.hh.frame.parser.ora.create.CreateTypeBody;
import com.hh.frame.parser.ora.create.OraCreateTrigger;
import com.hh.frame.parser.ora.create.OraCreateUser;
import com.hh.frame.parser.ora.em.TriggerAction;
import com.hh.frame.parser.ora.procfun.OraBaseProc;
import com.hh.frame.parser.ora.procfun.OraFun;
import com.hh.frame.parser.ora.procfun.OraJavaProc;
import com.hh.frame.parser.ora.procfun.OraProc;
import com.hh.frame.parser.ora.procfun.decl.OraBasicDecl;
import com.hh.frame.parser.ora.procfun.decl.OraCursorDecl;
import com.hh.frame.parser.ora.procfun.decl.OraFunDecl;
import com.hh.frame.parser.ora.procfun.decl.OraProcDecl;
import com.hh.frame.parser.ora.procfun.decl.OraWholeFunDecl;
import com.hh.frame.parser.ora.procfun.decl.TypeRecordDecl;
import com.hh.frame.parser.ora.procfun.decl.TypeRefCursorDecl;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Shares the static Ora2PgVar and cache-utility state with the other conversion tools, so
 * conversions on one thread must not be interleaved.
 */
public class Ora2PgOtherTool extends Ora2PgBaseTool {
    /**
     * Replaced at the start of each function, procedure or trigger conversion; toPgDeclList
     * creates one with no owner when none has been set yet.
     */
    private Ora2PgExpTool expTool;
    /**
     * Same lifecycle as expTool: bound to the routine being converted, or to no owner when
     * toPgDeclList creates it lazily.
     */
    private Ora2PgSelTool selTool;
    /**
     * Only toPgCreateFun, toPgCreateProc and toPgCreateTrigger create this, so toPgBeginStmt,
     * which uses it, must run after one of them has set it.
     */
    private Ora2PgTool tool;

    /**
     * Messages go into the passed list; most methods check it for null before adding, so a null
     * list turns reporting off.
     */
    public Ora2PgOtherTool(List<ConverBean> converBeanList) {
        super(converBeanList);
    }

    /**
     * oracle package 的定义部分转换为pg的schema
     * @param oraCreate oracle package 的定义
     * @return pg的schema
     * @throws Exception
     */
    public PgCreateSchema toPgCreateSchema(CreatePkg oraCreate) throws Exception {
        // Only the name is carried over; nothing from the package spec's declarations goes into
        // the schema object.
        PgCreateSchema pgCreateSchema = new PgCreateSchema();
        pgCreateSchema.setName(toPgSchemaName(oraCreate.getName()));
        return pgCreateSchema;
    }

    /**
     * An Oracle user becomes a schema named by the same rules as a package.
     */
    public PgCreateSchema toPgCreateSchemaByOraUsr(OraCreateUser oraCreate) throws Exception {
        PgCreateSchema pgCreateSchema = new PgCreateSchema();
        pgCreateSchema.setName(toPgSchemaName(oraCreate.getName()));
        return pgCreateSchema;
    }

    /**
     * Any owner part before the first dot is dropped, and then the pg_ prefix, which PostgreSQL
     * reserves for system schemas, is cut: "pg_a.b" gives "b", and "scott.pg_a" gives "a".
     */
    private String toPgSchemaName(String oraName) {
        String pgName = removeStartAndEndQuote(toPgName(oraName));
        // Only the text after the first dot is kept, so "a.b.c" gives "b.c".
        if (pgName.indexOf(".") != -1) {
            pgName = StringUtils.substringAfter(pgName, ".");
        }
        // The test lowercases the name, so "PG_X" also matches and becomes "X".
        if (pgName.toLowerCase().startsWith("pg_")) {//pg数据库中不能以pg_为开头
            pgName = pgName.substring(3);
        }
        return pgName;
    }

    /**
     * oracle package 的实现部分转换为pg schema的fun/proc定义
     * @param createPkgBody oracle package 的实现部分
     * @return pg的fun/proc定义
     * @throws Exception
     */
    public List<AbsStmt> toPgCreatePkgBody(CreatePkgBody createPkgBody) throws Exception {
        // The package's schema name: the cache key and the qualified member names depend on it.
        String pkgName = toPgSchemaName(createPkgBody.getName());
        // Nested functions declared inside members read this static value, so it must be set
        // before any member is converted.
        Ora2PgVar.CURRENT_SCHEMA = pkgName;
        // Package declarations are cached under pkgName, the same key toPgBeginStmt later passes
        // to getOra2PgPackDeclList.
        OraOtherCacheUtil.cachePackDeclInfo(pkgName, createPkgBody);

        List<AbsStmt> resList = new ArrayList<>();
        //缓存所有proc和fun的参数定义
        List<OraBaseProc> plist = createPkgBody.getProcs();
        // Both loops walk the same list, so every member's signature is cached before the first
        // member is converted.
        for (OraBaseProc p : plist) {
            //按名称和参数个数检查是否已经缓存过函数定义,如果缓存过则跳过
            int size = 0;
            if (p.getDef().getParamBeans() != null) {
                size = p.getDef().getParamBeans().size();
            }
            List<ParamBean> paramBeanList = OraOtherCacheUtil.getFunOrProcParamDefListByPackName(pkgName, p.getDef().getName(), size);
            if (paramBeanList == null) {
                OraOtherCacheUtil.addFunOrProcParamDefInfo(pkgName, p.getDef());
            }
        }
        //逐个转换包中的函数/存储过程
        for (OraBaseProc p : plist) {
            if (p instanceof OraFun) {
                CreateFun createFun = new CreateFun();
                // Members of the default schema stay unqualified; any other package gives
                // "pkg.name", for example "mypkg.calc".
                if (pkgName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)) {
                    createFun.setName(removeStartAndEndQuote(toPgName(p.getDef().getName())));
                } else {
                    createFun.setName(pkgName + "." + removeStartAndEndQuote(toPgName(p.getDef().getName())));
                }
                createFun.setFun((OraFun) p);
                // The result can hold creates for nested functions ahead of the member itself, and
                // all of them are kept.
                resList.addAll(toPgCreateFun(pkgName, createFun.getFun()));
            } else if (p instanceof OraProc) {
                CreateProc createProc = new CreateProc();
                createProc.setProc(p);
                //包里的名字形如:pkg.name格式
                if (pkgName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)) {
                    createProc.setName(removeStartAndEndQuote(toPgName(p.getDef().getName())));
                } else {
                    createProc.setName(pkgName + "." + removeStartAndEndQuote(toPgName(p.getDef().getName())));
                }
                // Java-backed procedures produce an ERROR message and no statement, so the package
                // result lacks that member.
                if (createProc.getProc() instanceof OraJavaProc) {
                    if (converBeanList != null) {
                        converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg不支持LANGUAGE JAVA NAME属性存储过程", createProc.getProc().toString(), ""));
                    }
                } else {
                    resList.add(toPgCreateProc(pkgName ,(OraProc) createProc.getProc()));
                }
            }
        }
        return resList;
    }

    /**
     * oracle的fun的定义转换为pg的fun的定义
     * @param oraCreate oracle的fun的定义
     * @return pg的fun的定义
     * @throws Exception
     */
    public List<PgCreate> toPgCreateFun(CreateFun oraCreate) throws Exception {
        // The schema comes from the routine's own qualifier: "s.f" gives "s", and an unqualified
        // name uses DEFAULT_SCHEMA.
        String name = removeStartAndEndQuote(toPgName(oraCreate.getFun().getDef().getName()));
        String packName = Ora2PgVar.DEFAULT_SCHEMA;
        if (name.indexOf(".") != -1) {
            packName = StringUtils.substringBefore(name, ".");
        }
        // Set before converting so nested function declarations inside this function are placed in
        // the same schema.
        Ora2PgVar.CURRENT_SCHEMA = packName;
        return toPgCreateFun(packName, oraCreate.getFun());
    }

    private List<PgCreate> toPgCreateFun(String schema, OraFun oraFun) throws Exception {
        // Clears variables cached by the previous routine so none of them leak into this one's
        // body.
        OraVarCacheUtil.clearFunOrProVarMap();
        PgCreateFun pgCreateFun = new PgCreateFun();
        PgFun pgFun = new PgFun();
        // The plhhsql language is set only for the hhdb target; otherwise PgFun keeps its own
        // default.
        if (Ora2PgVar.CURR_DB == DBTypeEnum.hhdb) {
            pgFun.setLanguage("plhhsql");
        }
        pgCreateFun.setFun(pgFun);
        PgBeginStmt pgBeginStmt = new PgBeginStmt();
        pgFun.setBody(pgBeginStmt);
        // All three tools are bound to this create statement, so anything they report or attach
        // goes with this function.
        expTool = new Ora2PgExpTool(pgCreateFun, converBeanList);
        selTool = new Ora2PgSelTool(pgCreateFun, converBeanList);
        tool = new Ora2PgTool(pgCreateFun, converBeanList);

        // Besides building the signature, this sets CURRENT_PROC_FUN_NAME and caches each
        // parameter's type, both of which must be in place before the body is converted.
        PgFunDecl pgFunDecl = toPgFunDecl(schema, oraFun.getDef());
        pgCreateFun.setName(pgFunDecl.getName());
        pgFun.setDef(pgFunDecl);
        List<PgCreate> pgCreateList = new ArrayList<>();
        if (oraFun.getBody() != null) {
            // The unqualified name keys the private-declaration cache, so "pkg.f" passes "f";
            // nested function creates found in the declarations are added to pgCreateList.
            toPgBeginStmt(schema, pgFunDecl.getName().indexOf(".") != -1 ? StringUtils.substringAfter(pgFunDecl.getName(), ".") : pgFunDecl.getName(), oraFun.getBody(), pgBeginStmt, pgCreateList);
        } else {//如果只有函数定义没有函数定义的代码实现部分,则实现体只有返回null值
            List<AbsStmt> pgStmts = new ArrayList<>();
            PgReturnStmt pgReturnStmt = new PgReturnStmt();
            pgReturnStmt.setExp(new PgReturnNullExp());
            pgStmts.add(pgReturnStmt);
            pgBeginStmt.setStmts(pgStmts);
        }
        // The function is appended after any nested functions, so they come first in the returned
        // list and are created before it.
        pgCreateList.add(pgCreateFun);
        // Reset so later work sees no stale routine name; nested conversions in toPgDeclList save
        // and restore it around this reset.
        Ora2PgVar.CURRENT_PROC_FUN_NAME = null;
        return pgCreateList;
    }

    private void toPgBeginStmt(String schema, String pgFunOrProcName, OraBeginStmt oraBeginStmt, PgBeginStmt pgBeginStmt, List<PgCreate> pgCreateList) throws Exception {
        // A missing Oracle or PG block leaves everything unchanged, including the
        // private-declaration cache.
        if (oraBeginStmt == null || pgBeginStmt == null) {
            return;
        }
        //定义一个特殊的key"PRIVATE_DECL_FLAG"临时保存变量,用于检测当前的BeginStmt(可能是myfun或者myproc或者匿名代码块)中是否引用了package中的变量
        OraOtherCacheUtil.clearPackTypeDefInfo(Ora2PgVar.PRIVATE_DECL_FLAG);
        //更新缓存
        OraOtherCacheUtil.cachePackDeclTypeInfo(Ora2PgVar.PRIVATE_DECL_FLAG, pgFunOrProcName, oraBeginStmt.getDecls());

        // The private-declaration cache must be rebuilt before this call; when pgCreateList is
        // null, as for triggers, nested function declarations are not converted and only draw a
        // warning.
        List<AbsDecl> pgDeclList = toPgDeclList(schema, oraBeginStmt.getDecls(), pgCreateList);

        // Declarations cached for the package are merged ahead of the local ones, and a local
        // declaration with a matching name takes their place.
        List<AbsDecl> ora2pgPackDeclList = OraOtherCacheUtil.getOra2PgPackDeclList(schema);
        if (ora2pgPackDeclList != null && ora2pgPackDeclList.size() != 0) {
            addPackDecl2FunOrProc(ora2pgPackDeclList, pgDeclList);
        }

        // Declarations are attached before the statements are converted, so the block already
        // holds them when tool.toPgStmts receives it.
        pgBeginStmt.addDecls(pgDeclList);
        //获取pg的stmts
        List<AbsStmt> pgStmts = tool.toPgStmts(oraBeginStmt.getStmts(), pgBeginStmt, null);
        pgBeginStmt.getStmts().addAll(pgStmts);
        // The block's exception section is converted last, after its statements.
        if (oraBeginStmt.getExpt() != null) {
            pgBeginStmt.setExpt(tool.toPgBaseExpt(oraBeginStmt.getExpt()));
        }
    }

    /**
     * 当前的BeginStmt(可能是myfun或者myproc或者匿名代码块)中是否引用了package中的变量
     * <br>
     * 如果引用了,就将引用到的package的Decl定义添加到当前Stmt的定义中
     * @param ora2pgPackDeclList  当前BeginStmt(可能是myfun或者myproc或者匿名代码块)引用到的packDecl集合
     * @param pgDeclList BeginStmt本身的Decl定义集合
     */
    private void addPackDecl2FunOrProc(List<AbsDecl> ora2pgPackDeclList, List<AbsDecl> pgDeclList) {
        // A package declaration is left out when listContainsDeclIndex finds a match among the
        // local ones, so a local declaration hides the package one.
        List<AbsDecl> addDecls = new ArrayList<>();
        for (AbsDecl packDecl : ora2pgPackDeclList) {//当前BeginStmt(可能是myfun或者myproc或者匿名代码块)引用到的packDecl集合
            int index = listContainsDeclIndex(pgDeclList, packDecl);
            if (index == -1) {//如果BeginStmt本身的Decl定义不包含当前packDecl
                addDecls.add(packDecl);//则添加该packDecl到添加Decl集合
            }
        }
        // Inserting at index 0 keeps the package declarations in their order and ahead of the
        // locals: package [a, b] with locals [b, c] gives [a, b(local), c].
        pgDeclList.addAll(0, addDecls);//将addDecls添加到pgDeclList的开头
    }

    /**
     * Null or empty input gives a new empty list. Otherwise each declaration is converted by kind,
     * in order, and nested functions are written to decl2PgCreateFunList instead of the returned
     * list.
     */
    public List<AbsDecl> toPgDeclList(String packName, List<AbsDecl> oraDeclList, List<PgCreate> decl2PgCreateFunList) throws Exception {
        if (oraDeclList == null || oraDeclList.size() == 0) {
            return new ArrayList<>();
        }
        List<AbsDecl> pgDeclList = new ArrayList<>();
        // Called before any routine conversion, the tools are created with no owning statement.
        if (expTool == null) {
            expTool = new Ora2PgExpTool(null, converBeanList);
        }
        if (selTool == null) {
            selTool = new Ora2PgSelTool(null, converBeanList);
        }
        for (AbsDecl oraDecl : oraDeclList) {
            // The converted name is computed once and shared by every branch below.
            String pgName = removeStartAndEndQuote(toPgName(oraDecl.getName()));
            if (oraDecl instanceof OraBasicDecl) {
                OraBasicDecl oraBaseDecl = (OraBasicDecl) oraDecl;
                PgBasicDecl pgDecl = new PgBasicDecl();
                // packName is passed so types declared in the package can be resolved when
                // mapping.
                pgDecl.setDataType(Ora2PgTypeDefUtil.ora2PgType(packName, oraBaseDecl.getDataType(), converBeanList));
                pgDecl.setName(pgName);
                pgDecl.setConst(oraBaseDecl.isConst());
                pgDecl.setDefaultExp(expTool.toPgExp(oraBaseDecl.getDefaultExp()));
                pgDecl.setNull(oraBaseDecl.isNull());
                //如果已有同名declare,则移除旧的
                int index = listContainsDeclIndex(pgDeclList, pgDecl);
                if (index != -1) {
                    pgDeclList.remove(index);
                }
                pgDeclList.add(pgDecl);
                // The Oracle type, not the mapped PG type, is cached under the PG name.
                OraVarCacheUtil.addFunOrProVar(pgName, oraBaseDecl.getDataType());
            } else if (oraDecl instanceof OraCursorDecl) {
                OraCursorDecl oraCursorDecl = (OraCursorDecl) oraDecl;
                PgCursorDecl pgCursorDecl = new PgCursorDecl();
                // The cursor's query is converted by the select tool, which is bound to the
                // current routine when one is being converted.
                AbsStmt pgSelStmt = selTool.toPgSelStmt(oraCursorDecl.getSel());
                //游标参数不保留IN/OUT和默认值
                List<ParamBean> paramBeanList = toPgParamBeanList(false, true, packName, oraCursorDecl.getParams());
                pgCursorDecl.setParams(paramBeanList);
                pgCursorDecl.setSel(pgSelStmt);
                pgCursorDecl.setName(pgName);
                //如果已有同名declare,则移除旧的
                int index = listContainsDeclIndex(pgDeclList, pgCursorDecl);
                if (index != -1) {
                    pgDeclList.remove(index);
                }
                pgDeclList.add(pgCursorDecl);
            } else if (oraDecl instanceof OraWholeFunDecl) {
                // Nested functions are converted only when the caller supplies a list to collect
                // them; otherwise they just draw the warning below.
                if (decl2PgCreateFunList != null) {
                    OraWholeFunDecl oraWholeFunDecl = (OraWholeFunDecl) oraDecl;
                    // The nested function is converted by a tool of its own. The enclosing
                    // routine's variables, name and private declarations are put back after it,
                    // because its statements are converted after these declarations.
                    Map<String, String> funOrProVarMap = OraVarCacheUtil.getFunOrProVarMap();
                    String procFunName = Ora2PgVar.CURRENT_PROC_FUN_NAME;
                    // A separate tool instance keeps this object's expTool, selTool and tool
                    // fields intact, but the static caches and routine name are still overwritten,
                    // hence the restoring steps that follow.
                    List<PgCreate> pgCreateFunList = new Ora2PgOtherTool(converBeanList).toPgCreateFun(Ora2PgVar.CURRENT_SCHEMA, oraWholeFunDecl.getFun());
                    OraVarCacheUtil.setFunOrProVarMap(funOrProVarMap);
                    Ora2PgVar.CURRENT_PROC_FUN_NAME = procFunName;
                    // The nested conversion rebuilt the private-declaration cache for its own
                    // block, so it is rebuilt from the enclosing name and the full declaration
                    // list.
                    OraOtherCacheUtil.clearPackTypeDefInfo(Ora2PgVar.PRIVATE_DECL_FLAG);
                    OraOtherCacheUtil.cachePackDeclTypeInfo(Ora2PgVar.PRIVATE_DECL_FLAG, procFunName, oraDeclList);
                    decl2PgCreateFunList.addAll(pgCreateFunList);
                }
            }
            // Every other kind draws a warning, including nested functions even when converted;
            // record types pass silently here because other methods turn them into separate types.
            if (!(oraDecl instanceof OraBasicDecl) && !(oraDecl instanceof OraCursorDecl) && !(oraDecl instanceof TypeRecordDecl)) {
                if (converBeanList != null) {
                    converBeanList.add(new ConverBean(ConvertEnum.WARNING, "postgresql不支持" + oraDecl.getType() + "声明", oraDecl.toString(), ""));
                }
            }
        }
        return pgDeclList;
    }

    /**
     * Only a parameter mode equal to "out", ignoring case, counts; another value such as "INOUT"
     * does not.
     */
    private boolean funContainsOutParam(List<ParamBean> oraParamBeanList) {
        for (ParamBean paramBean : oraParamBeanList) {
            if (paramBean.getParamType().equalsIgnoreCase("out")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds new ParamBeans in the same order, maps types and defaults, adjusts modes for
     * procedures and cursors, and caches each parameter's Oracle type under its PG name.
     */
    private List<ParamBean> toPgParamBeanList(boolean isProc, boolean isDeclCursor, String packName, List<ParamBean> oraParamBeanList) throws Exception {
        List<ParamBean> paramBeanList = new ArrayList<>();
        if (oraParamBeanList != null && oraParamBeanList.size() != 0) {
            // Becomes true after the first parameter with a default; every later parameter without
            // one then gets a default, because PostgreSQL requires defaults on all input
            // parameters after the first one that has one.
            boolean paramDefaultValue = false;
            for (ParamBean paramBean : oraParamBeanList) {
                ParamBean pgBean = new ParamBean();
                pgBean.setType(Ora2PgTypeDefUtil.ora2PgType(packName, paramBean.getType(), converBeanList));
                pgBean.setdExp(expTool.toPgExp(paramBean.getdExp()));
                pgBean.setName(removeStartAndEndQuote(toPgName(paramBean.getName())));
                paramBeanList.add(pgBean);
                // The test runs before this parameter's own default sets the flag, so the first
                // defaulted parameter is not touched: (a number default 1, b number, c varchar2)
                // gives b the default 0 and c NULL when b maps to "numeric".
                if (paramDefaultValue && pgBean.getdExp() == null) {
                    if (pgBean.getType().equalsIgnoreCase("numeric")) {
                        pgBean.setdExp(new PgVarExp("0"));
                    } else {
                        pgBean.setdExp(new PgReturnNullExp());
                    }
                }
                if (paramBean.getdExp() != null) {
                    paramDefaultValue = true;
                }
                String paramType = paramBean.getParamType();
                // Cursor parameters lose their mode and default, which also drops any default
                // filled in above.
                if (isDeclCursor) {
                    paramType = "";
                    pgBean.setdExp(null);
                } else if (isProc) {
                    //存储过程的out参数转为INOUT
                    if (StringUtils.isNotBlank(paramType) && paramType.equalsIgnoreCase("out")) {
                        paramType = "INOUT";
                    }
                }
                pgBean.setParamType(paramType);
                // The warning is raised only when the Oracle parameter had a default of its own,
                // not for one filled in above.
                if (isDeclCursor) {
                    //pg的游标参数不支持默认值
                    if (paramBean.getdExp() != null && converBeanList != null) {
                        converBeanList.add(new ConverBean(ConvertEnum.WARNING, "postgresql游标参数不支持默认值", paramBean.toString(), pgBean.toString()));
                    }
                }
                // Parameters go into the same variable cache as declared variables, keyed by PG
                // name with the Oracle type.
                OraVarCacheUtil.addFunOrProVar(pgBean.getName(), paramBean.getType());
            }
            return paramBeanList;
        }
        return paramBeanList;
    }

    /**
     * Sets CURRENT_PROC_FUN_NAME as a side effect and caches parameter types, so it must run
     * before the function body is converted.
     */
    private PgFunDecl toPgFunDecl(String schemaName, OraFunDecl oraDecl) throws Exception {
        PgFunDecl pgFunDecl = new PgFunDecl();
        //处理函数名
        String pgName = removeStartAndEndQuote(toPgName(oraDecl.getName()));
        // The routine name is always kept unqualified: "pkg.f" gives "f".
        if (pgName.indexOf(".") == -1) {
            Ora2PgVar.CURRENT_PROC_FUN_NAME = pgName;
        } else {
            Ora2PgVar.CURRENT_PROC_FUN_NAME = StringUtils.substringAfter(pgName, ".");
        }

        // An unqualified name is qualified only for a non-blank, non-default schema: schema "pkg"
        // with "f" gives "pkg.f", and the default schema leaves "f".
        if (pgName.indexOf(".") == -1 && !StringUtils.isBlank(schemaName) && !schemaName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)) {
            pgName = schemaName + "." + pgName;
        }
        pgFunDecl.setName(pgName);

        // The name is already built, so this fallback only affects type mapping.
        if (StringUtils.isBlank(schemaName)) {
            schemaName = Ora2PgVar.DEFAULT_SCHEMA;
        }
        String pgRet = Ora2PgTypeDefUtil.ora2PgType(schemaName, oraDecl.getRet(), converBeanList);
        //处理提示符
        if (StringUtils.isNotBlank(oraDecl.getProp())) {
            // DETERMINISTIC maps to strict immutable; any other hint besides PIPELINED is dropped
            // without a message.
            if (oraDecl.getProp().trim().equalsIgnoreCase("DETERMINISTIC")) {
                pgFunDecl.setProp(" strict immutable ");
            } else if (oraDecl.getProp().trim().equalsIgnoreCase("PIPELINED")) {
                if (pgRet.indexOf("[") != -1) {
                    pgRet = pgRet.substring(0, pgRet.indexOf("["));
                }
                pgFunDecl.setSetof(true);
            }
        }
        pgFunDecl.setRet(pgRet);

        List<ParamBean> paramBeanList = toPgParamBeanList(false, false, schemaName, oraDecl.getParamBeans());
        // With an OUT parameter, the mapped return type becomes an extra OUT parameter named
        // ORA_FUN_RETURN_VAR_NAME appended last, and the function returns record.
        if (oraDecl.getParamBeans() != null && funContainsOutParam(oraDecl.getParamBeans())) {//如果定义了out参数,则返回值变为record,并将原来的ret定义为out参数
            ParamBean pgBean = new ParamBean();
            pgBean.setName(Ora2PgVar.ORA_FUN_RETURN_VAR_NAME);
            pgBean.setType(pgFunDecl.getRet());
            pgBean.setParamType("out");
            paramBeanList.add(pgBean);
            OraVarCacheUtil.addFunOrProVar(pgBean.getName(), pgFunDecl.getRet());
            pgFunDecl.setRet("record");
        }
        pgFunDecl.setParamBeans(paramBeanList);
        return pgFunDecl;
    }

    /**
     * Follows the same naming steps as toPgFunDecl, setting CURRENT_PROC_FUN_NAME, but has no
     * return type and reports any hint as unsupported.
     */
    private PgProcDecl toPgProcDecl(String schemaName, OraProcDecl oraDecl) throws Exception {
        PgProcDecl pgProcDecl = new PgProcDecl();
        String pgName = removeStartAndEndQuote(toPgName(oraDecl.getName()));
        if (pgName.indexOf(".") == -1) {
            Ora2PgVar.CURRENT_PROC_FUN_NAME = pgName;
        } else {
            Ora2PgVar.CURRENT_PROC_FUN_NAME = StringUtils.substringAfter(pgName, ".");
        }
        if (pgName.indexOf(".") == -1 && !StringUtils.isBlank(schemaName) && !schemaName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)) {
            pgName = schemaName + "." + pgName;
        }
        pgProcDecl.setName(pgName);
        // Procedure hints are not carried over; each one only produces a warning.
        if (converBeanList != null && StringUtils.isNotBlank(oraDecl.getProp())) {
            ConverBean converBean = new ConverBean();
            converBean.setMsg("pg存储过程不支持" + oraDecl.getProp() + "标识");
            converBean.setMsgType(ConvertEnum.WARNING);
            converBean.setOriginSql(oraDecl.getProp());
            converBean.setResultSql("");
            converBeanList.add(converBean);
        }
        if (StringUtils.isBlank(schemaName)) {
            schemaName = Ora2PgVar.DEFAULT_SCHEMA;
        }
        // isProc is true, so OUT parameters become INOUT.
        List<ParamBean> paramBeanList = toPgParamBeanList(true, false, schemaName, oraDecl.getParamBeans());
        pgProcDecl.setParamBeans(paramBeanList);
        return pgProcDecl;
    }

    /**
     * Produces, in order, the trigger function, a cascading drop of any existing trigger, and the
     * create trigger; the function must precede the trigger that calls it.
     */
    public List<AbsStmt> toPgCreateTrigger(OraCreateTrigger createTrigger) throws Exception {
        // Clears variables cached by earlier conversions before this trigger's declarations are
        // read.
        OraVarCacheUtil.clearFunOrProVarMap();
        PgCreateTrigger pgCreateTrigger = new PgCreateTrigger();
        //转换:when condition
        expTool = new Ora2PgExpTool(null, converBeanList);
        pgCreateTrigger.setCondition(expTool.toPgExp(createTrigger.getWhenExp()));
        // The trigger is always row-level, whatever level the Oracle trigger used.
        pgCreateTrigger.setForEach(true);

        // The table owner is dropped, so "scott.emp" targets "emp".
        String tableName = createTrigger.getTabName();
        if (tableName.indexOf(".") != -1) {
            tableName = StringUtils.substringAfter(tableName, ".");
        }
        pgCreateTrigger.setTableName(removeStartAndEndQuote(toPgName(tableName)));
        pgCreateTrigger.setForType("ROW");
        pgCreateTrigger.setExecutetType("FUNCTION");
        pgCreateTrigger.setName(removeStartAndEndQuote(toPgName(createTrigger.getName())));

        // Mapping is by enum constant name; a name with no matching PG constant makes valueOf
        // throw IllegalArgumentException.
        pgCreateTrigger.setPgTriggerTypeEnum( PgTriggerTypeEnum.valueOf(createTrigger.getEventType().name()));
        //触发事件
        if (createTrigger.getActions() != null) {
            List<PgTriggerEventEnum> eventEnums = new ArrayList<PgTriggerEventEnum>();
            for (TriggerAction action : createTrigger.getActions()) {
                eventEnums.add(PgTriggerEventEnum.valueOf(action.name()));
            }
            pgCreateTrigger.setPgTriggerEvents(eventEnums);
        }
        if (createTrigger.getUpdateObjs() != null) {
            List<String> pgUpdateCols = new ArrayList<String>();
            for (String str : createTrigger.getUpdateObjs()) {
                pgUpdateCols.add(removeStartAndEndQuote(toPgName(str)));
            }
            pgCreateTrigger.setUpdateColNames(pgUpdateCols);
        }
        //referencing
        if (createTrigger.getReferencing() != null) {
            Referencing referencing = createTrigger.getReferencing();
            PgReferencing pgReferencing = new PgReferencing();

            List<String> pgOldNames = new ArrayList<>();
            for (String name : referencing.getOldNames()) {
                pgOldNames.add(removeStartAndEndQuote(toPgName(name)));
            }
            List<String> pgNewNames = new ArrayList<>();
            for (String name : referencing.getNewNames()) {
                pgNewNames.add(removeStartAndEndQuote(toPgName(name)));
            }
            pgReferencing.setNewNames(pgNewNames);
            pgReferencing.setOldNames(pgOldNames);
        }

        //function
        PgFunExp pgFunExp = new PgFunExp();
        // The trigger function takes the trigger's unqualified name, so function and trigger share
        // a name.
        String funName = createTrigger.getName();
        if (funName.indexOf(".") != -1) {
            funName = StringUtils.substringAfter(funName, ".");
        }
        funName = removeStartAndEndQuote(toPgName(funName));
        pgFunExp.setName(funName);
        pgCreateTrigger.setPgFunExp(pgFunExp);

        //fun decl
        PgFun pgFun = new PgFun();
        if (Ora2PgVar.CURR_DB == DBTypeEnum.hhdb) {
            pgFun.setLanguage("plhhsql");
        }
        PgFunDecl pgFunDecl = new PgFunDecl();
        pgFunDecl.setName(funName);
        // Trigger functions take no parameters and return trigger.
        pgFunDecl.setRet("trigger");
        pgFunDecl.setParamBeans(new ArrayList<ParamBean>());
        PgBeginStmt pgBeginStmt = new PgBeginStmt();

        List<PgCreate> decl2PgCreateFunList = new ArrayList<PgCreate>();
        
        //处理body
        if (createTrigger.getDecls() != null) {
            // Trigger-level declarations are inserted at the front of the parsed begin block's own
            // list, so the parsed trigger object is changed.
            createTrigger.getBeginBlock().getDecls().addAll(0, createTrigger.getDecls());
        }

        pgFun.setDef(pgFunDecl);
        pgFun.setBody(pgBeginStmt);

        PgCreateFun pgCreateFun = new PgCreateFun();
        pgCreateFun.setFun(pgFun);

        // From here on the tools are bound to the trigger function, so the body's conversions
        // attach to it.
        expTool = new Ora2PgExpTool(pgCreateFun, converBeanList);
        selTool = new Ora2PgSelTool(pgCreateFun, converBeanList);
        tool = new Ora2PgTool(pgCreateFun, converBeanList);

        // A null create list means nested function declarations in the trigger are not converted
        // and only draw a warning.
        toPgBeginStmt(Ora2PgVar.DEFAULT_SCHEMA, funName, createTrigger.getBeginBlock(), pgBeginStmt, null);
        
        //如果没有return语句,这里添加return new
        boolean isContainsNewRet = false;
        // Only top-level statements are checked; a RETURN nested inside an IF or loop does not
        // count, so RETURN NEW is still appended.
        for(AbsStmt pgStmt:pgBeginStmt.getStmts()) {
            if (pgStmt instanceof PgReturnStmt){
                isContainsNewRet = true;
                break;
            }
        }
        if (!isContainsNewRet){
            PgReturnStmt pgReturnStmt = new PgReturnStmt();
            pgReturnStmt.setExp(new PgVarExp("new"));
            pgBeginStmt.getStmts().add(pgReturnStmt);
        }
                
        List<AbsStmt> createList = new ArrayList<AbsStmt>();
        createList.addAll(decl2PgCreateFunList);
        
        // The drop uses the already converted table and trigger names, matching the create that
        // follows.
        PgDropTrigger dropTrigger = new PgDropTrigger();
        dropTrigger.setTableName(pgCreateTrigger.getTableName());
        dropTrigger.setOjbName(pgCreateTrigger.getName());
        //级联删除已有的触发器
        dropTrigger.setCasecade(true);
   
        createList.add(pgCreateFun);
        createList.add(dropTrigger);
        createList.add(pgCreateTrigger);
        
        return createList;
    }

    /**
     * oracle的proc的定义转换为pg的proc的定义
     * @param oraCreate oracle的proc的定义
     * @return pg的proc的定义
     * @throws Exception
     */
    public PgCreateProc toPgCreateProc(CreateProc oraCreate) throws Exception {
        // The schema comes from the qualifier as in toPgCreateFun, and CURRENT_SCHEMA is set
        // before the Java check, even when null is returned.
        String name = removeStartAndEndQuote(toPgName(oraCreate.getProc().getDef().getName()));
        String packName = Ora2PgVar.DEFAULT_SCHEMA;
        if (name.indexOf(".") != -1) {
            packName = StringUtils.substringBefore(name, ".");
        }
        Ora2PgVar.CURRENT_SCHEMA = packName;
        if (oraCreate.getProc() instanceof OraJavaProc) {
            if (converBeanList != null) {
                converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg不支持LANGUAGE JAVA NAME属性存储过程", oraCreate.getProc().toString(), ""));
            }
            // Java-backed procedures give null rather than a statement, so callers must handle a
            // null result.
            return null;
        } else {
            return toPgCreateProc(packName, (OraProc) oraCreate.getProc());
        }
    }

    private PgCreateProc toPgCreateProc(String schema, OraProc oraProc) throws Exception {
        // Same setup order as the function path: clear cached variables, bind new tools, convert
        // the signature, then the body.
        OraVarCacheUtil.clearFunOrProVarMap();
        PgCreateProc pgCreateProc = new PgCreateProc();
        PgProc pgProc = new PgProc();
        if (Ora2PgVar.CURR_DB == DBTypeEnum.hhdb) {
            pgProc.setLanguage("plhhsql");
        }
        pgCreateProc.setProc(pgProc);
        PgBeginStmt pgBeginStmt = new PgBeginStmt();
        pgProc.setBody(pgBeginStmt);
        expTool = new Ora2PgExpTool(pgCreateProc, converBeanList);
        selTool = new Ora2PgSelTool(pgCreateProc, converBeanList);
        tool = new Ora2PgTool(pgCreateProc, converBeanList);

        PgProcDecl pgProcDecl = toPgProcDecl(schema, oraProc.getDef());
        pgCreateProc.setName(pgProcDecl.getName());
        pgProc.setDef(pgProcDecl);
        List<PgCreate> pgCreateList = new ArrayList<>();
        // A procedure without a body keeps an empty block, whereas a function without a body gets
        // RETURN NULL.
        if (oraProc.getBody() != null) {
            toPgBeginStmt(schema, pgProcDecl.getName().indexOf(".") != -1 ? StringUtils.substringAfter(pgProcDecl.getName(), ".") : pgProcDecl.getName(), oraProc.getBody(), pgBeginStmt, pgCreateList);
        }
        // The procedure-level exception handler, if present, replaces any handler set from the
        // body block.
        BaseExpt expt = oraProc.getExpt();
        if (expt != null) {
            pgBeginStmt.setExpt(tool.toPgBaseExpt(expt));
        }
        Ora2PgVar.CURRENT_PROC_FUN_NAME = null;
        return pgCreateProc;
    }

    /**
     * Top-level object types are always mapped in the default schema; field names are carried over
     * unconverted.
     */
    public PgCreateType toPgCreateType(CreateObjType oraCreateType) throws Exception {
        PgCreateType pgCreateType = new PgCreateType();
        Record oraRecord = oraCreateType.getRecord();
        Record pgRecord = toPgRecord(Ora2PgVar.DEFAULT_SCHEMA, oraRecord, converBeanList);

        pgCreateType.setRecord(pgRecord);
        pgCreateType.setName(removeStartAndEndQuote(toPgName(oraCreateType.getName())));
        return pgCreateType;
    }

    /**
     * 从oracle 存储过程语句中获取typerecord定义,然后转换为pg的自定义type语句集合
     * @param oraCreate oracle 存储过程语句
     * @return pg的自定义type语句集合
     * @throws Exception
     */
    public List<PgCreateType> toPgCreateTypeListFromProc(CreateProc oraCreate) throws Exception {
        // Java-backed procedures have no declarations, so they yield an empty list.
        if (oraCreate.getProc() instanceof OraJavaProc) {
            return new ArrayList<PgCreateType>();
        } else {
            OraProc oraProc = (OraProc) oraCreate.getProc();
            if (oraProc.getBody() == null || oraProc.getBody().getDecls() == null) {
                return new ArrayList<PgCreateType>();
            }
            List<AbsDecl> oraDecls = oraProc.getBody().getDecls();
            List<PgCreateType> procTypeRecordList = new ArrayList<>();
            String procName = oraCreate.getProc().getDef().getName();
            // An unqualified name falls back to CURRENT_SCHEMA, so the result depends on which
            // conversion ran last.
            String packName = Ora2PgVar.CURRENT_SCHEMA;
            // "s.p" splits into schema "s" and routine "p", both then converted and unquoted.
            if (procName.indexOf(".") != -1) {
                packName = StringUtils.substringBefore(procName, ".");
                procName = StringUtils.substringAfter(procName, ".");
            }
            packName = removeStartAndEndQuote(toPgName(packName));
            procName = removeStartAndEndQuote(toPgName(procName));
            for (AbsDecl decl : oraDecls) {
                // Only record types become PG types; other declarations are ignored here.
                if (decl instanceof TypeRecordDecl)
                    procTypeRecordList.add(toPgCreateType(packName, procName, (TypeRecordDecl) decl, converBeanList));
            }
            return procTypeRecordList;
        }
    }

    /**
     * 从oracle 函数语句中获取typerecord定义,然后转换为pg的自定义type语句集合
     * @param oraCreate oracle 函数语句
     * @return pg的自定义type语句集合
     * @throws Exception
     */
    public List<PgCreateType> toPgCreateTypeListFromFun(CreateFun oraCreate) throws Exception {
        // Same steps as toPgCreateTypeListFromProc, but for a function's declarations.
        if (oraCreate.getFun().getBody() == null || oraCreate.getFun().getBody().getDecls() == null) {
            return new ArrayList<PgCreateType>();
        }
        List<AbsDecl> oraDecls = oraCreate.getFun().getBody().getDecls();
        List<PgCreateType> procTypeRecordList = new ArrayList<>();
        String procName = oraCreate.getFun().getDef().getName();
        // As for procedures, an unqualified name uses whatever CURRENT_SCHEMA the previous
        // conversion left.
        String packName = Ora2PgVar.CURRENT_SCHEMA;
        if (procName.indexOf(".") != -1) {
            packName = StringUtils.substringBefore(procName, ".");
            procName = StringUtils.substringAfter(procName, ".");
        }
        packName = removeStartAndEndQuote(toPgName(packName));
        procName = removeStartAndEndQuote(toPgName(procName));
        for (AbsDecl decl : oraDecls) {
            if (decl instanceof TypeRecordDecl)
                procTypeRecordList.add(toPgCreateType(packName, procName, (TypeRecordDecl) decl, converBeanList));
        }

        return procTypeRecordList;
    }

    /**
     * Local types get the lowercased routine name and "__" in front, then a non-default schema
     * prefix: type "rec" in routine "P" of schema "pkg" is named "pkg.p__rec".
     */
    public PgCreateType toPgCreateType(String schemaName, String pgFunOrProName, TypeRecordDecl typeRecordDecl, List<ConverBean> converBeanList) throws Exception {
        PgCreateType pgCreateType = new PgCreateType();
        String typeName = removeStartAndEndQuote(toPgName(typeRecordDecl.getName()));
        //判断是否为函数或者存储过程内的本地Type定义,如果是,类型名字改为--- 存储过程名__原始类型名称,避免重复
        if (StringUtils.isNotBlank(pgFunOrProName)) {
            typeName = pgFunOrProName.toLowerCase() + "__" + typeName;
        }
        if (StringUtils.isNotBlank(schemaName) && !schemaName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)) {
            typeName = schemaName + "." + typeName;
        }
        pgCreateType.setName(typeName);
        Record oraRecord = typeRecordDecl.getRecord();
        // The blank fallback comes after naming, so it affects only how field types are mapped.
        if (StringUtils.isBlank(schemaName)) {
            schemaName = Ora2PgVar.DEFAULT_SCHEMA;
        }
        Record pgRecord = toPgRecord(schemaName, oraRecord, converBeanList);
        pgCreateType.setRecord(pgRecord);
        return pgCreateType;
    }

    /**
     * Types are qualified with the package's schema name unless it equals the default schema.
     */
    public List<PgCreateType> pkg2PgCreateTypeList(CreatePkg oracleCreatePkg) throws Exception {
        // Only spec-level record types are converted, with no routine prefix.
        String pkgName = toPgSchemaName(oracleCreatePkg.getName());
        List<AbsDecl> defTypeList = oracleCreatePkg.getDefs();
        List<PgCreateType> pgCreateTypeList = new ArrayList<>();
        for (AbsDecl decl : defTypeList) {
            if (decl instanceof TypeRecordDecl) {
                TypeRecordDecl typeRecordDecl = (TypeRecordDecl) decl;
                PgCreateType pgCreateType = toPgCreateType(pkgName, null, typeRecordDecl, converBeanList);
                pgCreateTypeList.add(pgCreateType);
            }
        }
        return pgCreateTypeList;
    }

    /**
     * Collects record types declared at package-body level and inside each member's declarations,
     * the latter prefixed with the member name.
     */
    public List<PgCreateType> pkgbody2PgCreateTypeList(CreatePkgBody oracleCreatePkg) throws Exception {
        List<PgCreateType> packbodyCreateTypeList = new ArrayList<>();
        String pkgName = toPgSchemaName(oracleCreatePkg.getName());

        //pack body decl 中的type
        if (oracleCreatePkg.getDefs() != null) {
            packbodyCreateTypeList.addAll(absDecl2PgCreateTpyeList(pkgName, null, oracleCreatePkg.getDefs(), converBeanList));
        }
        //body fun/proc decl中的type
        List<OraBaseProc> procs = oracleCreatePkg.getProcs();
        for (OraBaseProc p : procs) {
            String procOrFunName = p.getDef().getName();
            procOrFunName = removeStartAndEndQuote(toPgName(procOrFunName));
            // The member's own qualifier is dropped, so the prefix is only the bare routine name.
            if (procOrFunName.indexOf(".") != -1) {
                procOrFunName = StringUtils.substringAfter(procOrFunName, ".");
            }
            if (p instanceof OraFun) {
                // Members without a body or declarations contribute nothing.
                if (((OraFun) p).getBody() == null || ((OraFun) p).getBody().getDecls() == null) {
                    continue;
                } else {
                    packbodyCreateTypeList.addAll(absDecl2PgCreateTpyeList(pkgName, procOrFunName, ((OraFun) p).getBody().getDecls(), converBeanList));
                }
            } else if (p instanceof OraProc) {
                if (((OraProc) p).getBody() == null || ((OraProc) p).getBody().getDecls() == null) {
                    continue;
                } else {
                    packbodyCreateTypeList.addAll(absDecl2PgCreateTpyeList(pkgName, procOrFunName, ((OraProc) p).getBody().getDecls(), converBeanList));
                }
            }
        }

        return packbodyCreateTypeList;
    }

    /**
     * Only record types produce statements; ref cursor types are skipped with no message.
     */
    private List<PgCreateType> absDecl2PgCreateTpyeList(String schemaName, String pgFunOrProName, List<AbsDecl> defTypeList, List<ConverBean> converBeanList) throws Exception {
        List<PgCreateType> pgCreateTypeList = new ArrayList<>();
        for (AbsDecl decl : defTypeList) {
            if (decl instanceof TypeRecordDecl) {
                TypeRecordDecl typeRecordDecl = (TypeRecordDecl) decl;
                PgCreateType pgCreateType = toPgCreateType(schemaName, pgFunOrProName, typeRecordDecl, converBeanList);
                pgCreateTypeList.add(pgCreateType);
            } else if (decl instanceof TypeRefCursorDecl) {
                //ref cursor类型暂不转换
            }
        }
        return pgCreateTypeList;
    }

    /**
     * Each field type is mapped in turn; the names list is passed through from the Oracle record.
     */
    private Record toPgRecord(String schemaName, Record oraRecord, List<ConverBean> converBeanList) throws Exception {
        Record pgRecord = new Record();
        int len = oraRecord.getDataTypes().size();
        List<String> pgTypeList = new ArrayList<String>();
        for (int i = 0; i < len; i++) {
            String oraType = oraRecord.getDataTypes().get(i);
            String pgType = Ora2PgTypeDefUtil.ora2PgType(schemaName, oraType, converBeanList);
            // A type returned unchanged and unqualified is taken as a type of the same schema:
            // with schema "pkg", "rec_t" becomes "pkg.rec_t", while the default schema leaves it
            // as is.
            if (pgType.equalsIgnoreCase(oraType) && pgType.indexOf(".") == -1 && !schemaName.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)) {
                pgType = schemaName + "." + pgType;
            }
            pgTypeList.add(pgType);
        }
        pgRecord.setDataTypes(pgTypeList);
        pgRecord.setNames(oraRecord.getNames());
        return pgRecord;
    }

    //处理顶级的type body语句
    public List<AbsStmt> toPgCreateTypeBody(CreateTypeBody absCreate, List<ConverBean> converBeanList) throws Exception {
        // The check's warning goes to the passed list, while each function's own conversion
        // reports to the list given to the constructor.
        List<AbsStmt> resList = new ArrayList<>();
        List<OraFun> oraFuns = absCreate.getFuns();
        List<String> oraFunTypes = absCreate.getFunTypes();//member static map order和constructor
        // Any mismatch, such as 3 functions with 2 kinds, draws one warning, but the functions
        // present are still converted.
        if (oraFuns == null || oraFuns.size() == 0 || oraFunTypes == null || oraFunTypes.size() == 0 || oraFuns.size() != oraFunTypes.size()) {
            ConverBean converBean = new ConverBean();
            converBean.setMsg("create type body 中没有定义function");
            converBean.setMsgType(ConvertEnum.WARNING);
            converBean.setOriginSql(absCreate.getProp());
            converBean.setResultSql("");
            converBeanList.add(converBean);
        }

        //逐个转换type body中的函数,函数名加上type名前缀
        for (int i = 0; oraFuns != null && i < oraFuns.size(); i++) {
            CreateFun createFun = new CreateFun();
            createFun.setFun(oraFuns.get(i));
            // The public path sets CURRENT_SCHEMA from each function's own name before converting
            // it.
            List<PgCreate> pgCreateFunList = toPgCreateFun(createFun);
            for (PgCreate pgCreate : pgCreateFunList) {
                // Only PgCreateFun results are kept, including any nested functions, and every one
                // of them is renamed with the type prefix.
                if (pgCreate instanceof PgCreateFun) {
                    PgCreateFun pgCreateFun = (PgCreateFun) pgCreate;
                    // The new name is the type name, "_", then the converted function name: type
                    // "T" with function "area" gives "T_area".
                    pgCreateFun.getFun().getDef().setName(absCreate.getName() + "_" + toPgName(pgCreateFun.getFun().getDef().getName()));
                    resList.add(pgCreateFun);
                }
            }
        }
        return resList;
    }
}
