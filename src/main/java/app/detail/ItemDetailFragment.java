/*
 * Shows one ArticleImage: an image loaded with Picasso into the binding's imageView, plus a
 * description whose visibility depends on showText and on the text itself. Companion.newInstance
 * sets the click listener, showText and the item on a new instance. onSaveInstanceState stores
 * only the item, under "item", and onActivityCreated restores it before filling the views, so
 * after recreation showText falls back to true and the listener to null. The view binding exists
 * from onCreateView until onDestroyView, and every view access goes through getBinding.
 */
package app.detail;

import app.binding.FragmentArticleImageBinding;
import article.ArticleImage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class ItemDetailFragment extends Fragment {

    @Nullable
    private FragmentArticleImageBinding binding;
    private boolean showText = true;

    /**
     * Valid only between onCreateView and onDestroyView, where binding is cleared; outside that window the
     * check throws.
     */
    private FragmentArticleImageBinding getBinding() {
        FragmentArticleImageBinding fragmentArticleImageBinding = this.binding;
        Intrinsics.checkNotNull(fragmentArticleImageBinding);
        return fragmentArticleImageBinding;
    }

    /**
     * Static instance through which callers reach newInstance as
     * ItemDetailFragment.Companion.newInstance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The item is set directly on the instance rather than through arguments, so it survives
         * recreation only through the state saved in onSaveInstanceState.
         */
        public final ItemDetailFragment newInstance(ArticleImage articleImage, Function0<Unit> clickListener, boolean showText) {
            // Only the item is checked; a null clickListener is accepted and leaves the image
            // without a click handler.
            Intrinsics.checkNotNullParameter(articleImage, "item");
            ItemDetailFragment itemDetailFragment = new ItemDetailFragment();
            itemDetailFragment.setClickListener(clickListener);
            itemDetailFragment.setShowText(showText);
            itemDetailFragment.setItem(articleImage);
            return itemDetailFragment;
        }
    }

    private Function0<Unit> clickListener;

    /**
     * Static helper called by the image's click lambda; it reads clickListener at click time and
     * does nothing if it is null.
     */
    private static final void handleClick(ItemDetailFragment itemDetailFragment, View view) {
        Intrinsics.checkNotNullParameter(itemDetailFragment, "this$0");
        Function0<Unit> listener = itemDetailFragment.clickListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Saving the item here lets onActivityCreated restore it after the fragment is recreated without
        // newInstance.
        bundle.putParcelable("item", getItem());
    }

    /**
     * Throws when neither newInstance nor a saved state has set the item, so onActivityCreated and
     * onSaveInstanceState fail on an instance created without one; the return null after the throw
     * is never reached.
     */
    public final ArticleImage getItem() {
        ArticleImage articleImage = this.item;
        if (articleImage != null) {
            return articleImage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        return null;
    }

    public final void setShowText(boolean showText) {
        this.showText = showText;
    }

    public final void setItem(ArticleImage articleImage) {
        Intrinsics.checkNotNullParameter(articleImage, "<set-?>");
        this.item = articleImage;
    }

    public final void setClickListener(Function0<Unit> clickListener) {
        this.clickListener = clickListener;
    }

    public ArticleImage item;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // bundle is non-null only when the fragment is being recreated, and a saved item then
        // replaces whatever was set before.
        if (bundle != null) {
            ArticleImage savedItem = bundle.getParcelable("item");
            if (savedItem != null) {
                Intrinsics.checkNotNull(savedItem);
                setItem(savedItem);
            }
        }
        if (!StringsKt.isBlank(getItem().getImageUrl())) {
            Picasso.get().load(getItem().getImageUrl()).into(getBinding().imageView);
        }
        getBinding().descriptionView.setText(getItem().getDescription());
        // With showText true the description is hidden only when null, blank or "null"; with
        // showText false it is always hidden.
        if (this.showText) {
            // Hide the description when it is missing, blank or the literal "null"
            String description = getItem().getDescription();
            // unit stays null only when description is null, which sends that case to the GONE
            // branch below; for example "null" or "  " is hidden inside the first branch, null is
            // hidden by the second, and "Caption" stays visible.
            Unit unit = null;
            if (description != null) {
                if (StringsKt.isBlank(description) || Intrinsics.areEqual(description, "null")) {
                    getBinding().descriptionView.setVisibility(View.GONE);
                }
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                getBinding().descriptionView.setVisibility(View.GONE);
            }
        } else {
            getBinding().descriptionView.setVisibility(View.GONE);
        }
        // A clickable ZoomageView neither pinches nor double-taps: only a photo that opens something listens.
        if (this.clickListener != null)
            getBinding().imageView.setOnClickListener((v) -> {
                handleClick(this, v);
            });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToParent false because the fragment framework adds the returned view
        // to its container itself.
        this.binding = FragmentArticleImageBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the views be collected while the fragment lives on; any
        // getBinding call after this throws.
        this.binding = null;
    }
}
