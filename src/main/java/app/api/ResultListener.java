/*
 * Single-method callback receiving a completed result of type R.
 */
package app.api;

public interface ResultListener<R extends Result> {
    void onResult(R result);
}
