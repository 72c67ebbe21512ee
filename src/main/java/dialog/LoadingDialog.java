package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal "please wait" dialog: a spinner with an optional message. Plain show() cannot be cancelled
 * by the user; the owner hides or dismisses it when the work is done.
 */
public final class LoadingDialog {
    /** ClearCancel lets the user clear the dialog with back or a tap outside. */
    public enum Action { ClearCancel }

    /**
     * Built once in the constructor and reused; hide() keeps it for a later show(), dismiss() ends
     * it.
     */
    private final Dialog dialog;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        // 24 dp in pixels, e.g. 48 px at density 2; used around the layout and as the gap before
        // the message.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        this.messageView = new TextView(context);
        this.messageView.setPadding(padding, 0, 0, 0);
        layout.addView(this.messageView);
        this.dialog.setContentView(layout);
        // Non-cancellable until a show call asks for ClearCancel.
        this.dialog.setCancelable(false);
    }

    public final void show() {
        this.show(null, null);
    }

    public final void showLoading() {
        this.show();
    }

    /**
     * Cancellability is set again on every call, so a plain show() after a ClearCancel show locks
     * the dialog again. A null message shows an empty text.
     */
    public final void show(String message, Action action) {
        this.messageView.setText(message == null ? "" : message);
        this.dialog.setCancelable(action == Action.ClearCancel);
        this.dialog.show();
    }

    public final void hide() {
        this.dialog.hide();
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }
}
