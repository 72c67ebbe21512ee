package app.input;

import android.view.MotionEvent;

/**
 * Interface for receiving {@link MotionEvent} instances.
 */
public interface MotionEventListener {

    /**
     * Called when a motion event is received.
     */
    void onMotionEvent(MotionEvent event);
}
