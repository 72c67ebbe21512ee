/*
 * Holds typed references to the views of the article_header_item2 layout: a date and a title text
 * view, a thumbnail image, and three image buttons (favourites plus a left and a right one).
 * inflate creates the view tree and passes its root to bind. bind checks six child IDs in turn and
 * builds the binding only if every one is found; otherwise it throws with the name of the first
 * one that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

public final class ArticleHeaderItem2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView articleDate2;

    @NonNull
    public final ImageButton articleFavourites2;

    @NonNull
    public final ImageView articleThumbnail2;

    @NonNull
    public final TextView articleTitle2;

    /**
     * Filled from the ID article_tts_, while articleTtsR comes from article_tts_2, so the left and
     * right buttons are two separate views.
     */
    @NonNull
    public final ImageButton articleTtsL;

    @NonNull
    public final ImageButton articleTtsR;

    /**
     * Private, so bind is the only way to build an instance; the order of parameters matches the
     * order of the lookups.
     */
    private ArticleHeaderItem2Binding(@NonNull LinearLayout rootView,
            @NonNull TextView articleDate2, @NonNull ImageButton articleFavourites2,
            @NonNull ImageView articleThumbnail2, @NonNull TextView articleTitle2,
            @NonNull ImageButton articleTtsL, @NonNull ImageButton articleTtsR) {
        this.rootView = rootView;
        this.articleDate2 = articleDate2;
        this.articleFavourites2 = articleFavourites2;
        this.articleThumbnail2 = articleThumbnail2;
        this.articleTitle2 = articleTitle2;
        this.articleTtsL = articleTtsL;
        this.articleTtsR = articleTtsR;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleHeaderItem2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, while a non-null parent is
        // still used to create the root's layout params.
        View root = inflater.inflate(R.layout.article_header_item2, parent, false);
        // Attaching here, after inflating, means parent must not be null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works for any root whose children carry these IDs, not only one produced by inflate, for
     * example a header view reused inside a list.
     */
    @NonNull
    public static ArticleHeaderItem2Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        missingId:
        {
            id = R.id.article_date_2;
            TextView articleDate2 = ViewBindings.findChildViewById(rootView, id);
            if (articleDate2 == null) {
                break missingId;
            }

            id = R.id.article_favourites_2;
            ImageButton articleFavourites2 = ViewBindings.findChildViewById(rootView, id);
            if (articleFavourites2 == null) {
                break missingId;
            }

            id = R.id.article_thumbnail_2;
            ImageView articleThumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (articleThumbnail2 == null) {
                break missingId;
            }

            id = R.id.article_title_2;
            TextView articleTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (articleTitle2 == null) {
                break missingId;
            }

            // Of the two button lookups this one comes first, so when both buttons are absent the
            // error reports article_tts_, not article_tts_2.
            id = R.id.article_tts_;
            ImageButton articleTtsL = ViewBindings.findChildViewById(rootView, id);
            if (articleTtsL == null) {
                break missingId;
            }

            id = R.id.article_tts_2;
            ImageButton articleTtsR = ViewBindings.findChildViewById(rootView, id);
            if (articleTtsR == null) {
                break missingId;
            }

            // The cast succeeds only when the root is a LinearLayout; getRoot returns that same
            // LinearLayout.
            return new ArticleHeaderItem2Binding((LinearLayout) rootView, articleDate2,
                    articleFavourites2, articleThumbnail2, articleTitle2, articleTtsL, articleTtsR);
        }
        // id still holds the value set just before the failed lookup, which is why every step
        // assigns id before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
