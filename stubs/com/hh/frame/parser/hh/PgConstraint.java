// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh;

import com.hh.frame.parser.base.cmmn.Constraint;

public class PgConstraint extends Constraint {


}
