package app.net2;

import errors.VisitorException;

/**
 * Visits a Request; may throw VisitorException.
 */
public interface Visitor {
    void visit(Request request) throws VisitorException;
}
