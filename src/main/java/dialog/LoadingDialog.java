package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Modal spinner shown while a request runs; show(), hide() and dismiss() are Dialog's.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        this.setCancelable(false);
        this.setContentView(new ProgressBar(context));
    }
}
