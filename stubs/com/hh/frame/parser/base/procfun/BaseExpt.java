// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.procfun;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class BaseExpt {

    protected List<BaseExptHandler> handlers = new ArrayList<>();

    public List<BaseExptHandler> getHandlers() {
        return handlers;
    }

    public void setHandlers(List<BaseExptHandler> handlers) {
        this.handlers = handlers;
    }

    @Override
    public String toString() {
        return handlers == null || handlers.isEmpty() ? "" : "EXCEPTION\n" + StringUtils.join(handlers, "");
    }
}
