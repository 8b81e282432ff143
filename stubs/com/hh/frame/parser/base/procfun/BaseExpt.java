// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.procfun;

import java.util.ArrayList;
import java.util.List;

public class BaseExpt {

    protected List<BaseExptHandler> handlers = new ArrayList<>();

    public List<BaseExptHandler> getHandlers() {
        return handlers;
    }

    public void setHandlers(List<BaseExptHandler> handlers) {
        this.handlers = handlers;
    }
}
