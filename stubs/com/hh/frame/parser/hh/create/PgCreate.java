// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.base.create.AbsCreate;

public abstract class PgCreate extends AbsCreate {


}
