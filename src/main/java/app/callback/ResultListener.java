/*
 * Callback interface that receives an ActivityResult through deliver.
 */
package app.callback;

import androidx.activity.result.ActivityResult;

public interface ResultListener {
    void deliver(final ActivityResult resultData);
}
