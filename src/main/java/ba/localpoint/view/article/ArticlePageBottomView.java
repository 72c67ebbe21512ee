/*
 * A horizontal, centred bar of article action buttons. Each button is built lazily by its factory
 * from the bar's own context and attributes. addButtons forces the increase-text, decrease-text,
 * speech and comments buttons at construction, so those four exist from the start and sit in the
 * bar in that order. The share button is created only when getShareButton is first called, and it
 * is not added to the bar here. setTtsPlaying swaps the speech button between its play and pause
 * images.
 */
package ba.localpoint.view.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import article.Article;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ArticlePageBottomView extends LinearLayout {
    /**
     * Each delegate builds its button on the first getValue and returns that same instance
     * afterwards, so listeners set through a getter stay on the button shown in the bar.
     */
    private final Lazy increaseTextButton$delegate;
    private final Lazy decreaseTextButton$delegate;
    private final Lazy ttsPlayPauseButton$delegate;
    private final Lazy commentsButton$delegate;
    private final Lazy shareButton$delegate;

    public ArticlePageBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // The delegates must be assigned before addButtons runs, because addButtons reads all four
        // bar buttons through them.
        this.increaseTextButton$delegate = LazyKt.lazy(new IncreaseTextButtonFactory(context, attributeSet));
        this.decreaseTextButton$delegate = LazyKt.lazy(new DecreaseTextButtonFactory(context, attributeSet));
        this.ttsPlayPauseButton$delegate = LazyKt.lazy(new TtsPlayPauseButtonFactory(context, attributeSet));
        this.commentsButton$delegate = LazyKt.lazy(new CommentsButtonFactory(context, attributeSet));
        this.shareButton$delegate = LazyKt.lazy(new ShareButtonFactory(context, attributeSet));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        addButtons();
    }

    public final ImageButton getIncreaseTextButton() {
        return (ImageButton) this.increaseTextButton$delegate.getValue();
    }

    public final ImageButton getDecreaseTextButton() {
        return (ImageButton) this.decreaseTextButton$delegate.getValue();
    }

    public final ImageButton getTtsPlayPauseButton() {
        return (ImageButton) this.ttsPlayPauseButton$delegate.getValue();
    }

    public final ImageButton getCommentsButton() {
        return (ImageButton) this.commentsButton$delegate.getValue();
    }

    public final ImageButton getShareButton() {
        return (ImageButton) this.shareButton$delegate.getValue();
    }

    /**
     * The order of the addView calls fixes the left-to-right order of the buttons in the
     * horizontal bar.
     */
    private final void addButtons() {
        addView(getIncreaseTextButton());
        addView(getDecreaseTextButton());
        addView(getTtsPlayPauseButton());
        addView(getCommentsButton());
    }

    public final void setArticle(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    /**
     * The tag records the state ("pause" while playing, "play" otherwise) and is what callers can
     * read back. Playing shows the pause image, otherwise the play image.
     */
    public final void setTtsPlaying(boolean isTtsPlayingFlag) {
        ImageButton ttsPlayPauseButton;
        String str;
        if (isTtsPlayingFlag) {
            getTtsPlayPauseButton().setImageResource(ch.wynentalerblatt.R.drawable.icon_pause_item);
            ttsPlayPauseButton = getTtsPlayPauseButton();
            str = "pause";
        } else if (isTtsPlayingFlag) {
            return;
        } else {
            getTtsPlayPauseButton().setImageResource(ch.wynentalerblatt.R.drawable.ic_tts_play);
            ttsPlayPauseButton = getTtsPlayPauseButton();
            str = "play";
        }
        // Both branches reach here, so the tag always matches the image just set.
        ttsPlayPauseButton.setTag(str);
    }
}
