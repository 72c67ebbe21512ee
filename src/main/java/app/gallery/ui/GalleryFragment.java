/*
 * Shows albums in a grid. The fragment keeps a source URL, asks a GalleryViewModel to load albums
 * from it, and pushes each delivered list into a GalleryListAdapter. Setup runs in
 * onActivityCreated after onCreateView has inflated the binding: it builds the recycler and
 * adapter first, then attaches the observer, then starts the load. Tapping an album opens
 * GalleryActivity with that album in the Intent. The URL comes from the factory and survives
 * recreation only through onSaveInstanceState and the restore step in onActivityCreated.
 */
package app.gallery.ui;

import app.binding.FragmentGalleriesBinding;
import app.gallery.model.GalleryAlbum;
import app.ui.GalleryListAdapter;
import app.config.AppConfig;
import util.AppInitializer;
import app.viewmodel.GalleryViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.localpoint.view.gallery.GalleryActivity;

import java.util.ArrayList;

public final class GalleryFragment extends Fragment {

    private GalleryListAdapter adapter;

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws if it is read
     * outside that window.
     */
    private FragmentGalleriesBinding binding;

    private GalleryViewModel viewModel;

    /**
     * Set by newInstance or restored from saved state; reading it before either happens throws an
     * uninitialized-property exception.
     */
    private String url;

    public static final GalleryFragmentFactory factory = new GalleryFragmentFactory(null);

    private final FragmentGalleriesBinding getBinding() {
        FragmentGalleriesBinding fragmentGalleriesBinding = this.binding;
        Intrinsics.checkNotNull(fragmentGalleriesBinding);
        return fragmentGalleriesBinding;
    }

    /**
     * Observer callback for the view model's album list: it replaces the adapter's data, redraws
     * the whole grid and hides the spinner, and it needs a live binding because of getBinding.
     */
    private static final void onItemsChanged(GalleryFragment galleryFragment, ArrayList<GalleryAlbum> arrayList) {
        Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
        GalleryListAdapter galleryListAdapter = galleryFragment.adapter;
        if (galleryListAdapter != null) {
            Intrinsics.checkNotNull(arrayList);
            galleryListAdapter.setGalleries(arrayList);
        }
        RecyclerView.Adapter adapter2 = galleryFragment.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        // Data has arrived, hide the loading indicator
        galleryFragment.getBinding().galleriesLoading.setVisibility(View.GONE);
    }

    /**
     * The album goes into the Intent as a Parcelable under the "gallery" key.
     */
    private final void openGalleryActivity(GalleryAlbum galleryAlbum) {
        Intent intent = new Intent(requireContext(), GalleryActivity.class);
        intent.putExtra("gallery", galleryAlbum);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        String str = this.url;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            str = null;
        }
        bundle.putString("url", str);
    }

    /**
     * Chooses the column count, then installs a new adapter that starts with an empty list and
     * sends album taps to openGalleryActivity. For example, isTablet true gives a 3-column grid
     * and false gives 2.
     */
    public final void setupRecycler() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Three columns on tablets, two otherwise
        if (AppInitializer.isTablet(requireActivity)) {
            getBinding().galleriesGrid.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        } else {
            getBinding().galleriesGrid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        }
        this.adapter = new GalleryListAdapter(new ArrayList(), album -> {
            openGalleryActivity((GalleryAlbum) album);
            return Unit.INSTANCE;
        });
        getBinding().galleriesGrid.setAdapter(this.adapter);
        RecyclerView.Adapter adapter2 = getBinding().galleriesGrid.getAdapter();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        String str;
        super.onActivityCreated(bundle);
        String restoredUrl = "";
        // With saved state, the stored URL replaces the value the factory set, and a bundle
        // without "url" leaves it as "". With no saved state, the factory-set URL is kept.
        if (bundle != null) {
            String string = bundle.getString("url");
            if (string != null) {
                restoredUrl = string;
            }
            this.url = restoredUrl;
        }
        // The adapter has to exist before the observer is attached, because onItemsChanged skips
        // the data update when the adapter is null.
        setupRecycler();
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        getBinding().galleriesLoading.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(AppConfig.INSTANCE.getUi().getColor())));
        // The view model is scoped to this fragment and outlives configuration changes, but
        // loadGalleries is still called on every onActivityCreated.
        ViewModel viewModel2 = ViewModelProviders.of(this).get(GalleryViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "get(...)");
        this.viewModel = (GalleryViewModel) viewModel2;
        GalleryViewModel galleryViewModel = this.viewModel;
        if (galleryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            galleryViewModel = null;
        }
        galleryViewModel.getGalleries().observe(this, list -> onItemsChanged(this, list));
        GalleryViewModel galleryViewModel2 = this.viewModel;
        if (galleryViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            galleryViewModel2 = null;
        }
        String str3 = this.url;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            str = null;
        } else {
            str = str3;
        }
        // The load starts only after the observer is attached, so a result published through
        // getGalleries reaches onItemsChanged.
        galleryViewModel2.loadGalleries(str);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = FragmentGalleriesBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public static final class GalleryFragmentFactory {
        private GalleryFragmentFactory() {
        }

        public GalleryFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The URL is kept in a field rather than in fragment arguments, so only
         * onSaveInstanceState carries it across recreation.
         */
        public final GalleryFragment newInstance(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            GalleryFragment galleryFragment = new GalleryFragment();
            galleryFragment.url = url;
            return galleryFragment;
        }
    }
}
