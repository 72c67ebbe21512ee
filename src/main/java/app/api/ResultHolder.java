/*
 * Empty abstract base typed by a Result, holding no state.
 */
package app.api;

public abstract class ResultHolder<R extends Result> {
    public ResultHolder() {}
}
