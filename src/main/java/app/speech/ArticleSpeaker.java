/*
 * Reads an article's HTML content aloud. The first toggle creates a TextToSpeech engine, and once
 * the engine is ready TtsFileSynthesizer writes each paragraph to a WAV file. The finished file
 * list then builds a FilePlayer, which starts playing by itself. Callers follow the flow through
 * four hooks: prepare when the engine starts, complete when the player exists, error on failure,
 * and a playback listener told true or false as playback starts or stops. The engine and player
 * fields also serve as state, and release() returns the object to where it started.
 */
package app.speech;

import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;

import article.Article;
import app.config.AppConfig;

import ba.localpoint.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArticleSpeaker implements TextToSpeech.OnInitListener {

    private final Article article;
    /**
     * Null until the first toggle and again after release(); togglePlayback reads a non-null
     * engine with no player as synthesis still running.
     */
    private TextToSpeech engine;
    /**
     * Null until every paragraph has its file, so when it is set, playback can be toggled.
     */
    private FilePlayer player;
    private Function1<? super Boolean, Unit> playbackStateListener;
    private Function0<Unit> completeCallback;
    private Function0<Unit> prepareCallback;
    private Function0<Unit> errorCallback;
    private TtsFileSynthesizer synthesizer;

    public ArticleSpeaker(Article article) {
        this.article = article;
    }

    /**
     * Strips the HTML to plain text. A missing body or conversion result gives an empty string,
     * which the synthesizer splits into zero paragraphs.
     */
    private String extractText() {
        String stringRepresentation = null;
        final String articleText = article.getHtmlContent();
        if (articleText != null) {
            final Spanned spannedForText = Html.fromHtml(articleText);
            if (spannedForText != null) {
                stringRepresentation = spannedForText.toString();
            }
        }
        return stringRepresentation != null ? stringRepresentation : "";
    }

    /**
     * prepareCallback fires before the engine is built, because the engine reports back later
     * through onInit on this object.
     */
    private void startEngine() {
        if (prepareCallback != null) {
            prepareCallback.invoke();
        }
        engine = new TextToSpeech(App.Companion.getContext(), this);
    }

    /**
     * The unchecked cast narrows the stored wildcard type so ReadyCallback and ErrorCallback can
     * pass it a Boolean.
     */
    @SuppressWarnings("unchecked")
    public Function1<Boolean, Unit> getPlaybackStateListener() {
        return (Function1<Boolean, Unit>) playbackStateListener;
    }

    public Function0<Unit> getCompleteCallback() {
        return completeCallback;
    }

    /**
     * Pauses without releasing, so a later toggle resumes the same file. When a player exists, its
     * pause listener reports false as well.
     */
    public void stop() {
        if (player != null) {
            player.pause();
        }

        if (playbackStateListener != null) {
            playbackStateListener.invoke(false);
        }
    }

    public void togglePlayback() {
        // Until synthesis has produced files there is no player; a toggle while the engine is
        // already preparing them does nothing.
        if (player == null) {
            if (engine == null) {
                startEngine();
            }
        } else {
            Boolean state = player != null ? player.togglePlayback() : null;
            if (state != null) {
                if (playbackStateListener != null) {
                    playbackStateListener.invoke(state);
                }
            }
        }

    }

    public void setPlaybackStateListener(Function1<? super Boolean, Unit> playbackStateListener) {
        this.playbackStateListener = playbackStateListener;
    }

    public void setCompleteCallback(Function0<Unit> completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setPrepareCallback(Function0<Unit> prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    public void setErrorCallback(Function0<Unit> errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Frees the engine and the player; the next toggle starts over, reusing the files written.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (engine != null) {
            engine.shutdown();
            engine = null;
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The voice language comes from the app config and is set before synthesis begins,
            // since every file is written with it.
            this.engine.setLanguage(new Locale(AppConfig.INSTANCE.getLanguage()));
            // A new synthesizer for each init keeps the file list and done count of earlier runs
            // out of this one.
            synthesizer = new TtsFileSynthesizer(engine, article);
            synthesizer.synthesize(
                    extractText(),
                    new FilePlayerCallback(),
                    new EngineErrorCallback()
            );
        } else {
            // A failed init takes the same path as a synthesis error: release, then errorCallback.
            new EngineErrorCallback().onEngineError();
        }
    }


    /**
     * Passed to the synthesizer as its error listener; the Lambda arity of 0 matches Function0.
     */
    private class EngineErrorCallback extends Lambda implements Function0 {
        EngineErrorCallback() {
            super( 0);
        }


        @Override
        public Object invoke() {
            onEngineError();
            return Unit.INSTANCE;
        }

        /**
         * Errors get their own callback, and the engine is freed so that the next toggle retries.
         */
        public final void onEngineError() {
            release();
            if (errorCallback != null) {
                errorCallback.invoke();
            }
        }
    }

    /**
     * Receives the ordered file list once the synthesizer has a file for every paragraph.
     */
    private class FilePlayerCallback extends Lambda implements Function1 {
        FilePlayerCallback() {
            super( 1);
        }

        public final void onFilesReady(ArrayList<File> files) {

            // The new player starts preparing the first file at once and plays it when ready,
            // which through ReadyCallback tells the listener true.
            player = new FilePlayer(files);
            if (player != null) {
                player.setOnStartListener(new ReadyCallback(ArticleSpeaker.this));
            }
            if (player != null) {
                // Every pause, from stop() or from a toggle, reaches the listener as false.
                player.setOnPauseListener(new ErrorCallback(ArticleSpeaker.this));
                // After the last file the listener hears false and everything is freed.
                player.setOnFinishListener(() -> {
                    release();
                    new ErrorCallback(ArticleSpeaker.this).onPaused();
                    return Unit.INSTANCE;
                });
            }
            // completeCallback fires as soon as the player exists, before the first file has
            // finished preparing.
            if (completeCallback != null) {
                completeCallback.invoke();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object files) {
            // The synthesizer passes its own ArrayList of files, so the unchecked cast holds.
            onFilesReady((ArrayList<File>) files);
            return Unit.INSTANCE;
        }
    }
}
