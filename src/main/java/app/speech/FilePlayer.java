/*
 * Plays a list of audio files one after another through a single MediaPlayer. Each file is
 * prepared asynchronously and starts itself once prepared. On completion the next file is loaded,
 * and after the last one the finish listener runs. After each prepare, currentIndex names the next
 * file to load. The start, pause and finish listeners let the owner follow playback state.
 */
package app.speech;

import android.media.MediaPlayer;
import android.net.Uri;

import ba.localpoint.App;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FilePlayer {

    private MediaPlayer mediaPlayer;
    private Function0<Unit> onPauseListener;
    private ArrayList<File> files;
    private int currentIndex = 0;
    private Function0<Unit> onStartListener;
    private Function0<Unit> onFinishListener;
    /** True while a file is being prepared; it starts playing on its own once prepared. */
    private boolean preparing = true;

    public FilePlayer(final ArrayList<File> files) {
        try {
            this.files = files;
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(App.Companion.getContext(), Uri.fromFile(this.files.get(currentIndex)));

            // Each prepared file starts playing and moves the index to the next one
            this.mediaPlayer.setOnPreparedListener((mp) -> {
                this.preparing = false;
                this.play();
                this.currentIndex++;
            });

            // Example with three files: file 0 is prepared and plays, and the index becomes 1.
            // Completions load index 1 and then 2, and after file 2 is prepared the index is 3.
            // The next completion finds 3 > 3 false and finishes.
            this.mediaPlayer.setOnCompletionListener((mp) -> {
                try {
                    // After the last file the finish listener is told.
                    if (this.files.size() > this.currentIndex) {
                        if (this.mediaPlayer != null) {
                            // reset returns the MediaPlayer to its idle state, which setDataSource
                            // needs before the next file can be loaded.
                            this.mediaPlayer.reset();
                            this.mediaPlayer.setDataSource(App.Companion.getContext(), Uri.fromFile(this.files.get(this.currentIndex)));
                            this.preparing = true;
                            this.mediaPlayer.prepareAsync();
                        }
                    } else if (this.onFinishListener != null) {
                        this.onFinishListener.invoke();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });

            // Starts preparing the first file; the constructor returns before it is ready.
            this.mediaPlayer.prepareAsync();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The pause listener runs even after the player has been released.
     */
    public void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
        if (this.onPauseListener != null) {
            this.onPauseListener.invoke();
        }
    }

    /**
     * Returns the state after the toggle: false after pausing, true when playing or about to play,
     * and false after release, because isPlaying is then null.
     */
    public boolean togglePlayback() {
        Boolean isPlaying = null;
        if (this.mediaPlayer != null) {
            isPlaying = (Boolean) this.mediaPlayer.isPlaying();
        }
        if (Intrinsics.areEqual(isPlaying, true)) {
            this.pause();
            return false;
        } else if (Intrinsics.areEqual(isPlaying, false)) {
            // A file still being prepared starts on its own; starting it now would fail.
            if (!this.preparing) {
                this.play();
            }
            return true;
        }
        return false;
    }

    /**
     * Also called from the prepared handler, so the start listener fires for each file in turn,
     * not only on resume.
     */
    public void play() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.onStartListener != null) {
            this.onStartListener.invoke();
        }
    }

    public final void setOnPauseListener(Function0<Unit> onPauseListener) {
        this.onPauseListener = onPauseListener;
    }

    public final void setOnStartListener(Function0<Unit> onStartListener) {
        this.onStartListener = onStartListener;
    }

    public final void setOnFinishListener(Function0<Unit> onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Listeners are kept, so after release play() and pause() still invoke them but no longer
     * touch audio.
     */
    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. Returning
        // RuntimeException lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
