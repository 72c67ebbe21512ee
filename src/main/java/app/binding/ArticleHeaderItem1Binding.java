/*
 * Wraps an inflated article_header_item1 layout, whose root is a LinearLayout, and holds its date
 * and title text views, its thumbnail image and two image buttons as final fields. An instance
 * comes either from inflate, which inflates the layout and hands the new root to bind, or from
 * bind on a root that already exists. bind resolves every child ID before the constructor runs, so
 * the fields are never null.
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

public final class ArticleHeaderItem1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView articleDate1;

    @NonNull
    public final ImageButton articleFavourites1;

    @NonNull
    public final ImageView articleThumbnail1;

    @NonNull
    public final TextView articleTitle1;

    @NonNull
    public final ImageButton articleTts1;

    /**
     * Called only from bind, after each child lookup has succeeded; the fields are set here once
     * and never reassigned.
     */
    private ArticleHeaderItem1Binding(@NonNull LinearLayout rootView,
            @NonNull TextView articleDate1, @NonNull ImageButton articleFavourites1,
            @NonNull ImageView articleThumbnail1, @NonNull TextView articleTitle1,
            @NonNull ImageButton articleTts1) {
        this.rootView = rootView;
        this.articleDate1 = articleDate1;
        this.articleFavourites1 = articleFavourites1;
        this.articleThumbnail1 = articleThumbnail1;
        this.articleTitle1 = articleTitle1;
        this.articleTts1 = articleTts1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleHeaderItem1Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout params
        // for the root. Because the root is added by hand below, this method returns the new root
        // rather than the parent.
        View root = inflater.inflate(R.layout.article_header_item1, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the IDs in a fixed order: date, favourites, thumbnail, title, tts. The first failed
     * lookup decides the error, so if both thumbnail and title are absent, the message names
     * article_thumbnail_1.
     */
    @NonNull
    public static ArticleHeaderItem1Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        missingId:
        {
            id = R.id.article_date_1;
            TextView articleDate1 = ViewBindings.findChildViewById(rootView, id);
            if (articleDate1 == null) {
                break missingId;
            }

            id = R.id.article_favourites_1;
            ImageButton articleFavourites1 = ViewBindings.findChildViewById(rootView, id);
            if (articleFavourites1 == null) {
                break missingId;
            }

            id = R.id.article_thumbnail_1;
            ImageView articleThumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (articleThumbnail1 == null) {
                break missingId;
            }

            id = R.id.article_title_1;
            TextView articleTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (articleTitle1 == null) {
                break missingId;
            }

            id = R.id.article_tts_1;
            ImageButton articleTts1 = ViewBindings.findChildViewById(rootView, id);
            if (articleTts1 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other view type throws
            // ClassCastException here.
            return new ArticleHeaderItem1Binding((LinearLayout) rootView, articleDate1,
                    articleFavourites1, articleThumbnail1, articleTitle1, articleTts1);
        }
        // Reached only through a break, with id holding the ID whose lookup failed;
        // getResourceName turns it into the readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
