/*
 * Turns plain text into one audio file per non-blank line with a TextToSpeech engine, then hands
 * the files, in paragraph order, to a completion listener. synthesize registers this object as the
 * engine's progress listener and then, for each paragraph, either queues a file or reuses one
 * already written. onDone counts finished paragraphs until all are accounted for, and engine
 * errors go to the error listener.
 */
package app.speech;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import article.Article;

import ba.localpoint.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TtsFileSynthesizer extends UtteranceProgressListener {

    private final TextToSpeech engine;
    private final Article article;
    private Function1<? super ArrayList<File>, Unit> completionListener;
    private Function0<Unit> errorListener;
    private List<String> paragraphs = (List<String>) new ArrayList<String>();
    private ArrayList<File> audioFiles = new ArrayList<File>();
    private int doneCount;

    public TtsFileSynthesizer(final TextToSpeech engine, final Article article) {
        super();
        this.engine = engine;
        this.article = article;
    }

    @Override
    public void onStart(final String utteranceId) {
    }

    /**
     * A failed paragraph does not advance the count, so after an error the completion listener
     * does not fire.
     */
    @Override
    public void onError(final String utteranceId) {
        if (this.errorListener != null) {
            this.errorListener.invoke();
        }
    }

    @Override
    public void onDone(final String utteranceId) {
        // Example: with three paragraphs the calls see 0, 1 and 2, and the listener fires on the
        // third. With no paragraphs it never fires.
        final int doneCount = this.doneCount;
        this.doneCount = doneCount + 1;
        // Reused files are counted too, so the listener fires once every paragraph has its file.
        if (doneCount == this.paragraphs.size() - 1 && this.completionListener != null) {
            this.completionListener.invoke(this.audioFiles);
        }
    }

    public final void synthesize(final String charSequence, final Function1<? super ArrayList<File>, Unit> completion, final Function0<Unit> onError) {
        try {
            this.completionListener = completion;
            this.errorListener = onError;
            this.engine.setOnUtteranceProgressListener((UtteranceProgressListener) this);
            // Example: "A\n\nB" splits into "A", "" and "B"; the blank middle line is dropped,
            // leaving two paragraphs.
            final List<String> split = StringsKt.split(charSequence, new String[]{"\n"}, false, 0);
            final Iterable<String> lines = split;
            final Collection<String> nonBlank = new ArrayList<String>();
            for (final Object line : lines) {
                if (!StringsKt.isBlank((String) line)) {
                    nonBlank.add((String) line);
                }
            }
            // Set before any file is queued, because a reused file calls onDone at once, and that
            // check reads the paragraph count.
            this.paragraphs = (List<String>) nonBlank;
            final int size = this.paragraphs.size();
            for (int i = 0; i < size; ++i) {
                final Bundle bundle = new Bundle();
                final String value = String.valueOf(i);
                bundle.putString("utteranceId", value);
                final File file = new File(App.Companion.getContext().getFilesDir(), this.article.getId() + '_' + value + ".wav");
                // A non-empty file from an earlier run is reused instead of synthesizing again
                if (file.exists() && file.length() > 0L) {
                    this.audioFiles.add(file);
                    // A reused file counts as done.
                    onDone(value);
                }
                else {
                    // A file whose synthesis never finished stays at length 0, so the next run
                    // writes it again instead of reusing it.
                    file.createNewFile();
                    this.audioFiles.add(file);
                    // Files are added in loop order, so the list follows paragraph order whatever
                    // order the engine finishes in. onDone ignores the utterance id passed here.
                    this.engine.synthesizeToFile((CharSequence)this.paragraphs.get(i), bundle, file, this.article.getId());
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
