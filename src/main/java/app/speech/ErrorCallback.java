package app.speech;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Reports to the playback state listener that playback paused. */
 final class ErrorCallback extends Lambda implements Function0 {
    final ArticleSpeaker speaker;

    ErrorCallback(ArticleSpeaker speaker) {
        super(0);
        this.speaker = speaker;
    }

    @Override
    public Object invoke() {
        onPaused();
        return Unit.INSTANCE;
    }

    /**
     * Runs from every pause, so the listener hears false each time playback stops.
     */
    public final void onPaused() {
        Function1<Boolean, Unit> playbackStateListener = this.speaker.getPlaybackStateListener();
        if (playbackStateListener != null) {
            playbackStateListener.invoke(false);
        }
    }
}
