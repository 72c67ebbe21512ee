/*
 * FilePlayer runs this on every play(), including each newly prepared file. It fetches the
 * speaker's listener on each call, so a listener set after the player was built still hears true.
 */
package app.speech;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Reports to the playback state listener that playback started. */
final class ReadyCallback extends Lambda implements Function0 {
    final ArticleSpeaker speaker;

    ReadyCallback(ArticleSpeaker speaker) {
        super( 0);
        this.speaker = speaker;
    }

    @Override
    public Object invoke() {
        onReady();
        return Unit.INSTANCE;
    }

    public final void onReady() {
        Function1<Boolean, Unit> playbackStateListener = this.speaker.getPlaybackStateListener();
        if (playbackStateListener != null) {
            playbackStateListener.invoke(true);
        }
    }

}
