/*
 * Input connection that reports composing text, empty commits and editor actions to an optional
 * listener, then lets BaseInputConnection handle each event as usual.
 */
package app.ime;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import kotlin.jvm.internal.Intrinsics;

public final class TextInputConnection extends BaseInputConnection {

    /**
     * Null until setListener is called; each override checks it, so events that arrive before then
     * only get the default handling.
     */
    private TextInputListener listener;

    public TextInputConnection(final View targetView) {
        // false marks this as a non-full editor in BaseInputConnection's terms.
        super(targetView, false);
        Intrinsics.checkNotNullParameter(targetView, "targetView");
    }

    public interface TextInputListener {
        void onComposingText(final CharSequence text);
        void onEmptyCommit();
        void onEditorAction(final int actionCode);
    }

    public final void setListener(final TextInputListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean setComposingText(final CharSequence text, final int newCursorPosition) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (listener != null)
            listener.onComposingText(text);

        return super.setComposingText(text, newCursorPosition);
    }

    @Override
    public boolean commitText(final CharSequence text, final int newCursorPosition) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Only an empty commit notifies: committing "" calls onEmptyCommit, committing "a" does
        // not.
        boolean isEmpty = text.length() == 0;
        if (isEmpty && listener != null)
            listener.onEmptyCommit();

        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean performEditorAction(final int actionCode) {
        // The listener runs before the default handling, whose return value is passed back.
        if (listener != null)
            listener.onEditorAction(actionCode);

        return super.performEditorAction(actionCode);
    }

}
