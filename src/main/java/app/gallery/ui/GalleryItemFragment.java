/*
 * Shows one gallery image at full size along with its caption. The GalleryItem is set by the
 * factory, saved into the outgoing Bundle under "galleryItem" and read back in onActivityCreated.
 * That method then loads the image with Picasso into the binding's image view and fills the
 * caption view. The binding exists only between onCreateView and onDestroyView, and
 * onActivityCreated depends on it.
 */
package app.gallery.ui;

import app.binding.GalleryImageFragmentBinding;
import app.gallery.model.GalleryItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class GalleryItemFragment extends Fragment {

    public static final GalleryItemFragmentFactory factory = new GalleryItemFragmentFactory(null);

    /**
     * Has to be set by newInstance or by restored state before onActivityCreated or
     * onSaveInstanceState runs; otherwise both throw.
     */
    private GalleryItem galleryItem;

    private GalleryImageFragmentBinding binding;

    private final GalleryImageFragmentBinding getBinding() {
        GalleryImageFragmentBinding galleryImageFragmentBinding = this.binding;
        Intrinsics.checkNotNull(galleryImageFragmentBinding);
        return galleryImageFragmentBinding;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        GalleryItem galleryItem2 = this.galleryItem;
        if (galleryItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryItem");
            galleryItem2 = null;
        }
        bundle.putParcelable("galleryItem", galleryItem2);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        boolean captionEmpty;
        super.onActivityCreated(bundle);
        // Saved state takes precedence over the factory value. A bundle without the item gives an
        // item whose fields are all "", so the image load is skipped and the caption is hidden.
        if (bundle != null) {
            GalleryItem galleryItem2 = (GalleryItem) bundle.getParcelable("galleryItem");
            if (galleryItem2 == null) {
                galleryItem2 = new GalleryItem(new JSONObject());
            }
            this.galleryItem = galleryItem2;
        }
        GalleryItem galleryItem3 = this.galleryItem;
        if (galleryItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryItem");
            galleryItem3 = null;
        }
        // Picasso rejects an empty path, so the load runs only for a non-empty URL, and an empty
        // URL leaves the image view as inflated.
        if (galleryItem3.getImageUrl().length() > 0) {
            Picasso instance = Picasso.get();
            GalleryItem galleryItem4 = this.galleryItem;
            if (galleryItem4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("galleryItem");
                galleryItem4 = null;
            }
            instance.load(galleryItem4.getImageUrl()).into(getBinding().galleryImage);
        }
        TextView textView = getBinding().captionView;
        GalleryItem galleryItem5 = this.galleryItem;
        if (galleryItem5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryItem");
            galleryItem5 = null;
        }
        textView.setText(galleryItem5.getCaption());
        GalleryItem galleryItem6 = this.galleryItem;
        if (galleryItem6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryItem");
            galleryItem6 = null;
        }
        // For example, a caption of "" gives captionEmpty true, while a single space has length 1
        // and stays visible.
        if (galleryItem6.getCaption().length() != 0) {
            captionEmpty = false;
        } else {
            captionEmpty = true;
        }
        // An empty caption keeps its space but is not shown
        if (captionEmpty) {
            // INVISIBLE keeps the caption's layout space. Nothing here makes it visible again, and
            // each onCreateView inflates a fresh view.
            getBinding().captionView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = GalleryImageFragmentBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the view hierarchy, and getBinding throws after this.
        this.binding = null;
    }

    public static final class GalleryItemFragmentFactory {
        private GalleryItemFragmentFactory() {
        }

        public GalleryItemFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the item directly on the new fragment, and onSaveInstanceState carries it across
         * recreation.
         */
        public final GalleryItemFragment newInstance(GalleryItem galleryItem) {
            Intrinsics.checkNotNullParameter(galleryItem, "galleryItem");
            GalleryItemFragment galleryItemFragment = new GalleryItemFragment();
            galleryItemFragment.galleryItem = galleryItem;
            return galleryItemFragment;
        }
    }
}
