/*
 * Callback that receives the Throwable when an operation fails.
 */
package callback;

public interface ErrorListener {
    void onError(Throwable throwable);
}
