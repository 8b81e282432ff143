/*
 * Shared helpers for converting Oracle procedures and functions into PostgreSQL ones. They reach
 * into a parsed PG function or procedure for its body and its parameter list. They add
 * declarations to that body without repeating a name. They also resolve an Oracle call name to its
 * cached parameter list and a PG name. Declarations added here are also registered in
 * OraVarCacheUtil's variable cache. Name resolution reads the static Ora2PgVar.CURRENT_SCHEMA and
 * DEFAULT_SCHEMA, so those must be set for the unit being converted before calling, and every name
 * match here ignores case.
 */
package com.hh.frame.ora2pg1;

import com.hh.frame.ora2pg1.util.BaseUtil;
import com.hh.frame.ora2pg1.util.OraOtherCacheUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.create.PgCreateFun;
import com.hh.frame.parser.hh.create.PgCreateProc;
import com.hh.frame.parser.hh.procfun.decl.PgBasicDecl;
import com.hh.frame.parser.hh.stmt.PgBeginStmt;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Ora2PgBaseTool extends BaseUtil {
    /**
     * Stored by reference as passed in, not copied, so the caller and this tool share the same
     * list.
     */
    protected List<ConverBean> converBeanList;

    public Ora2PgBaseTool(List<ConverBean> converBeanList) {
        this.converBeanList = converBeanList;
    }

    /**
     * Returns the body of a PG function or procedure; a null argument or any other PgCreate kind
     * gives null, so callers must check before using it.
     */
    protected PgBeginStmt getPgBeginStmt(PgCreate pgFunOrProcStmt) {
        if (pgFunOrProcStmt == null) {
            return null;
        }
        if (pgFunOrProcStmt instanceof PgCreateFun) {
            return ((PgCreateFun) pgFunOrProcStmt).getFun().getBody();
        } else if (pgFunOrProcStmt instanceof PgCreateProc) {
            return ((PgCreateProc) pgFunOrProcStmt).getProc().getBody();
        }
        return null;
    }

    protected void addPgDecl2FunOrProc(PgBeginStmt pgBeginStmt, AbsDecl pgDecl) {
        // curDeclList is a snapshot of the body's declarations, used only for the name search; the
        // new declaration goes into the body's own list.
        List<AbsDecl> curDeclList = new ArrayList<>();
        if (pgBeginStmt != null && pgDecl != null) {
            curDeclList.addAll(pgBeginStmt.getDecls());
            int inIndex = listContainsDeclIndex(curDeclList, pgDecl);
            // A declaration whose name already exists, ignoring case, is dropped, so the first one
            // wins: adding v_cnt after V_CNT leaves only V_CNT.
            if (inIndex == -1) {
                pgBeginStmt.getDecls().add(pgDecl);
                //没添加
                //并且不是记录类型，则添加变量缓存
                if (pgDecl instanceof PgBasicDecl) {
                    // Only basic declarations, which carry a name and a data type, are recorded in
                    // the variable cache so later lookups can find the type; other kinds go into
                    // the body alone.
                    OraVarCacheUtil.addFunOrProVar(((PgBasicDecl) pgDecl).getName(), ((PgBasicDecl) pgDecl).getDataType());
                }
            }
        }
    }

    /**
     * Adds in list order through addPgDecl2FunOrProc, so a name repeated within the list also
     * keeps only its first occurrence; a null body or list does nothing.
     */
    protected void addPgDeclList2FunOrProc(PgBeginStmt pgBeginStmt, List<AbsDecl> pgDeclList) {
        if (pgBeginStmt != null && pgDeclList != null) {
            for (AbsDecl pgDecl : pgDeclList) {
                addPgDecl2FunOrProc(pgBeginStmt, pgDecl);
            }
        }

    }

    /**
     * Linear search that returns the first index whose name equals curDecl's, ignoring case, or
     * -1; every name must be non-null because equalsIgnoreCase is called on it.
     */
    protected int listContainsDeclIndex(List<AbsDecl> declList, AbsDecl curDecl) {
        for (int i = 0; i < declList.size(); i++) {
            AbsDecl decl = declList.get(i);
            if (decl.getName().equalsIgnoreCase(curDecl.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取函数或存储过程的参数列表
     *
     * @param pgFunOrProcStmt 函数的创建
     */
    protected List<ParamBean> getFunOrProcParamBeanList(PgCreate pgFunOrProcStmt) {
        // A null input, or a kind other than function or procedure, yields a fresh empty list
        // rather than null.
        if (pgFunOrProcStmt == null) {
            return new ArrayList<>();
        }
        if (pgFunOrProcStmt instanceof PgCreateFun) {
            return ((PgCreateFun) pgFunOrProcStmt).getFun().getDef().getParamBeans();
        } else if (pgFunOrProcStmt instanceof PgCreateProc) {
            return ((PgCreateProc) pgFunOrProcStmt).getProc().getDef().getParamBeans();
        }
        return new ArrayList<>();
    }

    /**
     * 得到oracle的参数列表，从oracle的缓存中获取
     *
     * @param funOrProcName 函数或存储名称
     * @param argSize       参数数量
     * @return 第一个为参数列表，第二个为函数或存储名称
     */
    protected List<Object> getOrcFunOrProcParamListInfo(String funOrProcName, int argSize) {
        List<Object> resList = new ArrayList<>();
        List<ParamBean> funOrProParamList = null;
        String schema = null;
        //说明有schema
        if (funOrProcName.indexOf(".") != -1) {
            // A dotted name is split at its first dot, so "pkg.calc" looks up "calc" under "pkg"
            // with argSize; this path never falls back to the schema-less lookup.
            schema = StringUtils.substringBefore(funOrProcName, ".");
            funOrProParamList = OraOtherCacheUtil.getFunOrProcParamDefListByPackName(schema, StringUtils.substringAfter(funOrProcName, ".")
                    , argSize);
        } else {
            //判断当前schema是否与默认模式的时候相同，如果相同的话，就取公用模式
            if (!Ora2PgVar.CURRENT_SCHEMA.equalsIgnoreCase(Ora2PgVar.DEFAULT_SCHEMA)) {
                //先从当前模式中取，如果没取到的话，就从public取
                schema = Ora2PgVar.CURRENT_SCHEMA.toLowerCase();
                // The current schema is tried first, lowercased, only when it differs from the
                // default: with CURRENT_SCHEMA "HR" and name "calc" this looks up ("hr", "calc",
                // argSize).
                funOrProParamList = OraOtherCacheUtil.getFunOrProcParamDefListByPackName(schema, funOrProcName
                        , argSize);
            }
            // When the current-schema lookup finds nothing or was not tried, look up without a
            // schema and clear schema, so no prefix is added below.
            if (funOrProParamList == null) {
                schema = null;
                funOrProParamList = OraOtherCacheUtil.getFunOrProcParamDefList(funOrProcName, argSize);
            }
        }
        if (funOrProParamList != null) {
            // Only a found name is converted; when nothing is found, the original name is returned
            // unchanged next to a null list.
            funOrProcName = toPgName(funOrProcName);
            //如果需要添加schema并且本身没有schema
            if (funOrProcName.indexOf(".") == -1 && schema != null) {
                // A match found under "hr" whose converted name has no dot becomes "hr." followed
                // by that name.
                funOrProcName = schema + "." + funOrProcName;
            }
        }

        // Callers read index 0 as a List<ParamBean>, which may be null, and index 1 as the String
        // name.
        resList.add(funOrProParamList);
        resList.add(funOrProcName);
        return resList;
    }

    /**
     * The parameter that the i-th argument binds: the one named argName, ignoring case and quotes,
     * when the argument is written name => value, else the i-th one.
     */
    protected ParamBean getParamBean(List<? extends Object> funOrProParamList, int i, String argName) {
        if (StringUtils.isNotBlank(argName)) {
            for (Object param : funOrProParamList) {
                if (removeStartAndEndQuote(((ParamBean) param).getName()).equalsIgnoreCase(removeStartAndEndQuote(argName))) {
                    return (ParamBean) param;
                }
            }
        }
        // Also reached when argName matches no parameter, so that argument binds by position; i
        // must be below the list size and every element must be a ParamBean.
        return (ParamBean) funOrProParamList.get(i);
    }
}
