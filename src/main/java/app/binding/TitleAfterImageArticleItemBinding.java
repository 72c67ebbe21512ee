/*
 * Binds an article list item in which the title follows the image. The ConstraintLayout root holds
 * a CardView, an ImageView and three TextViews for content, date and title. The inflate method
 * inflates the item and hands its root to bind. bind resolves the five children in a fixed order
 * and creates the binding only when all are found. A missing child throws a NullPointerException
 * naming the first failing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class TitleAfterImageArticleItemBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as ConstraintLayout, the type bind casts the item root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id under the root; the item root itself is the ConstraintLayout, not this card.
     */
    @NonNull
    public final CardView articleCardAfter;

    @NonNull
    public final TextView titleAfterImageArticleContent;

    @NonNull
    public final TextView titleAfterImageArticleDate;

    @NonNull
    public final ImageView titleAfterImageArticleImage;

    @NonNull
    public final TextView titleAfterImageArticleTitle;

    private TitleAfterImageArticleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView articleCardAfter,
            @NonNull TextView titleAfterImageArticleContent,
            @NonNull TextView titleAfterImageArticleDate,
            @NonNull ImageView titleAfterImageArticleImage,
            @NonNull TextView titleAfterImageArticleTitle) {
        this.rootView = rootView;
        this.articleCardAfter = articleCardAfter;
        this.titleAfterImageArticleContent = titleAfterImageArticleContent;
        this.titleAfterImageArticleDate = titleAfterImageArticleDate;
        this.titleAfterImageArticleImage = titleAfterImageArticleImage;
        this.titleAfterImageArticleTitle = titleAfterImageArticleTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleAfterImageArticleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, typically a list container, supplies layout parameters without attaching;
        // addView runs only for attachToParent true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.title_after_image_article_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static TitleAfterImageArticleItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // Order is article_card_after, then content, date, image and title. If the date and image
        // views are both missing, the break at the date check reports
        // title_after_image_article_date.
        missingId: {
            id = R.id.article_card_after;
            CardView articleCardAfter = ViewBindings.findChildViewById(rootView, id);
            if (articleCardAfter == null) {
                break missingId;
            }

            id = R.id.title_after_image_article_content;
            TextView titleAfterImageArticleContent = ViewBindings.findChildViewById(rootView, id);
            if (titleAfterImageArticleContent == null) {
                break missingId;
            }

            id = R.id.title_after_image_article_date;
            TextView titleAfterImageArticleDate = ViewBindings.findChildViewById(rootView, id);
            if (titleAfterImageArticleDate == null) {
                break missingId;
            }

            id = R.id.title_after_image_article_image;
            ImageView titleAfterImageArticleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleAfterImageArticleImage == null) {
                break missingId;
            }

            id = R.id.title_after_image_article_title;
            TextView titleAfterImageArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (titleAfterImageArticleTitle == null) {
                break missingId;
            }

            // All five children exist here; the root cast throws ClassCastException for a
            // non-ConstraintLayout root.
            return new TitleAfterImageArticleItemBinding((ConstraintLayout) rootView, articleCardAfter,
                    titleAfterImageArticleContent, titleAfterImageArticleDate,
                    titleAfterImageArticleImage, titleAfterImageArticleTitle);
        }
        // Turns the stored id into a name like <package>:id/title_after_image_article_title, used
        // in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
