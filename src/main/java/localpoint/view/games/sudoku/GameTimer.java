/*
 * Counts elapsed seconds with a Handler and shows them in the activity's elapsed-time text view,
 * starting from a saved count. The constructor finds the view and builds a tick that re-posts
 * itself. start shows the count and schedules the first tick. Each tick adds a second, schedules
 * the next tick and refreshes the text, until stop removes the pending tick.
 */
package localpoint.view.games.sudoku;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import ch.wynentalerblatt.R;

/**
 * A timer for the sudoku game that counts
 * elapsed seconds.
 */
public class GameTimer {
    private TextView timeView;

    private Handler handler;
    private Runnable tickRunnable;

    private Context context;
    private int elapsedSeconds;

    public GameTimer(Context c, int elapsedSeconds) {
        this.context = c;
        this.elapsedSeconds = elapsedSeconds;
        this.setupTimer();
    }

    /**
     * Hours appear only from 3600 seconds on: 3725 gives h=1 and m=62, shown as 01:02:05, while
     * 125 gives 02:05.
     */
    public static String formatTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m % 60, s);
        } else {
            return String.format("%02d:%02d", m, s);
        }
    }


    private void setupTimer() {
        timeView = (TextView) ((Activity) this.context).findViewById(R.id.txt_elapsed_time);
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                elapsedSeconds++;
                handler.postDelayed(tickRunnable, 1000);
                timeView.setText(formatElapsed());
            }
        };
    }


    public int getElapsedSeconds() {
        return elapsedSeconds;
    }


    /**
     * Minutes are not split into hours here, so 3725 seconds shows as 62:05.
     */
    public String formatElapsed() {
        int m = this.elapsedSeconds / 60;
        int s = this.elapsedSeconds % 60;
        return String.format("%02d:%02d", m, s);
    }

    public void start() {
        // The first tick comes a second after the start.
        timeView.setText(formatElapsed());
        handler.postDelayed(tickRunnable, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }

}
