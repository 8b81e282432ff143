// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.alter;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class AlterTabCol extends AbsAlterTabAction {

    protected boolean add;
    protected boolean group;
    protected List<String> colNames = new ArrayList<>();
    protected List<AbsExp> defExps = new ArrayList<>();
    protected List<String> typeDefines = new ArrayList<>();

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public List<String> getColNames() {
        return colNames;
    }

    public void setColNames(List<String> colNames) {
        this.colNames = colNames;
    }

    public List<AbsExp> getDefExps() {
        return defExps;
    }

    public void setDefExps(List<AbsExp> defExps) {
        this.defExps = defExps;
    }

    public List<String> getTypeDefines() {
        return typeDefines;
    }

    public void setTypeDefines(List<String> typeDefines) {
        this.typeDefines = typeDefines;
    }

    @Override
    public String toString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < colNames.size(); i++) {
            String col = colNames.get(i);
            String type = StringUtils.trimToEmpty(at(typeDefines, i));
            AbsExp def = at(defExps, i);
            if (add) {
                list.add(words("ADD COLUMN", col, type, opt("DEFAULT ", def)));
                continue;
            }
            // MODIFY: the type text may end in NOT NULL or NULL, and may be nothing else.
            String upper = type.toUpperCase();
            String notNull = upper.endsWith("NOT NULL") ? "SET NOT NULL" : upper.matches("(.*\\s)?NULL") ? "DROP NOT NULL" : null;
            if (notNull != null) {
                type = type.substring(0, type.length() - (notNull.startsWith("SET") ? 8 : 4)).trim();
            }
            String alter = "ALTER COLUMN " + col + " ";
            if (!type.isEmpty()) {
                list.add(alter + "TYPE " + type);
            }
            if (def != null) {
                list.add(alter + "SET DEFAULT " + def);
            }
            if (notNull != null) {
                list.add(alter + notNull);
            }
        }
        return join(list);
    }
}
