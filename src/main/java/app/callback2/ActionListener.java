/*
 * Callback interface whose single method receives a LoadingDialog to act on.
 */
package app.callback2;

import dialog.LoadingDialog;

public interface ActionListener {
    void handle(LoadingDialog dialog);
}
