/*
 * Shows the list of PDFs for one menu tile in a RecyclerView inside a swipe-to-refresh container.
 * The tile arrives through the factory on a new instance, or from saved state in onCreate.
 * onActivityCreated hands it to the fragment-scoped PdfListViewModel, observes the view model's
 * list, installs the layout manager and adapter, colours the progress bar and spinner, starts the
 * first load and logs a screen view. Each list the view model emits goes through onPdfsLoaded into
 * showPdfs, which swaps the adapter's data and stops the refresh spinner. Views are reachable only
 * between onCreateView and onDestroyView, while binding is set.
 */
package ba.localpoint.view.article_stream;

import app.analytics.AnalyticsLogger;
import app.articles.PdfListAdapter;
import app.config.AppConfig;
import app.binding.StreamListBinding;
import app.menu.MenuItem;
import app.viewmodel.PdfListViewModel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.pdf.Pdf;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class EpaperListFragment extends Fragment {

    /**
     * Single factory instance; the marker argument is ignored, so null is passed.
     */
    public static final Factory FACTORY = new Factory(null);
    private PdfListViewModel viewModel;
    /**
     * Set by the factory or restored in onCreate; reading it while unset throws in
     * onSaveInstanceState and onActivityCreated.
     */
    private MenuItem tile;
    /**
     * Null outside the view's lifetime; getBinding fails then.
     */
    private StreamListBinding binding;

    /**
     * Handed to the adapter through setOnPdfClickListener. Both listeners are read once, in
     * setupAdapter, so they must be set before onActivityCreated to reach the adapter.
     */
    private Function1<? super Pdf, Unit> onItemLongClickListener;
    private Function1<? super Pdf, Unit> onItemClickListener;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Ignores its argument and delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final EpaperListFragment newInstance(MenuItem tile) {
            // A null tile throws here, before any fragment is created.
            Intrinsics.checkNotNullParameter(tile, "tile");
            EpaperListFragment fragment = new EpaperListFragment();
            assignTile(fragment, tile);
            return fragment;
        }
    }

    // Lets the factory hand the tile to a freshly created instance.
    public static final void assignTile(EpaperListFragment fragment, MenuItem tile) {
        fragment.tile = tile;
    }

    /**
     * Only requests a load; the list arrives later through the observer registered in
     * onActivityCreated. Throws if called before viewModel is assigned there.
     */
    private final void refreshPdfs() {
        PdfListViewModel pdfListViewModel = this.viewModel;
        if (pdfListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfListViewModel = null;
        }
        pdfListViewModel.loadPdfs();
    }

    /**
     * checkNotNull throws when called before onCreateView or after onDestroyView, when binding is
     * null.
     */
    private final StreamListBinding getBinding() {
        StreamListBinding streamListBinding = this.binding;
        Intrinsics.checkNotNull(streamListBinding);
        return streamListBinding;
    }

    /**
     * A null emission skips showPdfs but still stops the spinner, so a swipe never leaves it
     * spinning.
     */
    private static final void onPdfsLoaded(EpaperListFragment fragment, ArrayList<Pdf> it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            fragment.showPdfs(it);
        }
        if (fragment.getBinding().swipeContainer.isRefreshing()) {
            fragment.getBinding().swipeContainer.setRefreshing(false);
        }
    }

    private static final void onRefresh(EpaperListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshPdfs();
    }

    /**
     * An empty list leaves the progress bar visible. If the installed adapter is not a
     * PdfListAdapter, its data is not replaced, but it is still told to redraw.
     */
    private final void showPdfs(ArrayList<Pdf> displayedPdfs) {
        PdfListAdapter pdfListAdapter = null;
        // Hide the progress bar once there is something to show.
        if (displayedPdfs.size() > 0) {
            getBinding().streamProgressBar.setVisibility(View.INVISIBLE);
        }
        RecyclerView.Adapter currentAdapter = getBinding().streamList.getAdapter();
        if (currentAdapter instanceof PdfListAdapter) {
            pdfListAdapter = (PdfListAdapter) currentAdapter;
        }
        if (pdfListAdapter != null) {
            pdfListAdapter.setPdfs(displayedPdfs);
        }
        RecyclerView.Adapter streamAdapter = getBinding().streamList.getAdapter();
        if (streamAdapter != null) {
            streamAdapter.notifyDataSetChanged();
        }
    }

    private final void setupAdapter(RecyclerView recyclerView) {
        PdfListViewModel pdfListViewModel = this.viewModel;
        Unit unit = null;
        if (pdfListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfListViewModel = null;
        }
        // Takes whatever list the view model holds at this moment, which can be null before the
        // first load. In that case an empty adapter is installed, so showPdfs always finds a
        // PdfListAdapter to fill.
        ArrayList<Pdf> list = (ArrayList)pdfListViewModel.getPdfs().getValue();
        if (list != null) {
            PdfListAdapter pdfListAdapter = new PdfListAdapter(list);
            pdfListAdapter.setOnPdfClickListener(this.onItemLongClickListener);
            pdfListAdapter.setOnItemClickListener(this.onItemClickListener);
            recyclerView.setAdapter(pdfListAdapter);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            PdfListAdapter emptyAdapter = new PdfListAdapter(new ArrayList<>());
            emptyAdapter.setOnPdfClickListener(this.onItemLongClickListener);
            emptyAdapter.setOnItemClickListener(this.onItemClickListener);
            recyclerView.setAdapter(emptyAdapter);
        }
    }

    /**
     * Applies to the binding's streamList, which is the same view that setupStreamList passes to
     * setupAdapter.
     */
    private final void setupLayoutManager() {
        getBinding().streamList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private final void setupStreamList(RecyclerView recyclerView) {
        setupLayoutManager();
        setupAdapter(recyclerView);
    }

    /**
     * Redraws every row from the adapter's current data each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = getBinding().streamList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the tile under "tile", the key onCreate reads back; throws if the tile was never
        // set.
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        MenuItem currentTile = this.tile;
        if (currentTile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tile");
            currentTile = null;
        }
        outState.putParcelable("tile", currentTile);
    }

    /**
     * Affects only adapters created after this call; an adapter already installed keeps the
     * earlier listener.
     */
    public final void setOnItemLongClickListener(Function1<? super Pdf, Unit> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public final void setOnItemClickListener(Function1<? super Pdf, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its last list are kept across
        // configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(PdfListViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object) model, "get(...)");
        PdfListViewModel pdfListViewModel = (PdfListViewModel) model;
        this.viewModel = pdfListViewModel;
        MenuItem loggedTile = null;
        if (pdfListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfListViewModel = null;
        }
        MenuItem currentTile = this.tile;
        if (currentTile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tile");
            currentTile = null;
        }
        // The tile reaches the view model before the first refreshPdfs call at the end of this
        // method.
        pdfListViewModel.setTile(currentTile);
        PdfListViewModel observedViewModel = this.viewModel;
        if (observedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            observedViewModel = null;
        }
        // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and no update reaches a null binding.
        observedViewModel.getPdfs().observe(getViewLifecycleOwner(), (articles) -> {
            EpaperListFragment.onPdfsLoaded(this, articles);
        });
        RecyclerView recyclerView = getBinding().streamList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "streamList");
        // Runs after observe; an emission delivered only once the view starts still finds the
        // adapter in place.
        setupStreamList(recyclerView);
        // Color.parseColor throws IllegalArgumentException if the configured primary colour is not
        // a parsable colour string.
        getBinding().streamProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(AppConfig.INSTANCE.getUi().getPrimaryColor())));
        getBinding().swipeContainer.setColorSchemeColors(Color.parseColor(AppConfig.INSTANCE.getUi().getPrimaryColor()));
        // A swipe starts a reload; the spinner is turned off again in onPdfsLoaded.
        getBinding().swipeContainer.setOnRefreshListener(() -> {
            EpaperListFragment.onRefresh(this);
        });
        // First load for this tile; the result is shown through onPdfsLoaded.
        refreshPdfs();
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        String simpleName = EpaperListFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        // One parameter: "tile" mapped to the tile's title.
        Pair[] parameters = new Pair[1];
        MenuItem tileForLog = this.tile;
        if (tileForLog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tile");
        } else {
            loggedTile = tileForLog;
        }
        String tileTitle = loggedTile.getTitle();

        parameters[0] = new Pair<>("tile", tileTitle);
        analyticsLogger.logScreenViewed(simpleName, MapsKt.hashMapOf(parameters));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(true) lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
        // On first creation there is no saved state and the tile must already have come from the
        // factory.
        if (savedInstanceState != null) {
            MenuItem menuItem = (MenuItem) savedInstanceState.getParcelable("tile");
            if (menuItem != null) {
                Intrinsics.checkNotNull(menuItem);
                this.tile = menuItem;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, since the fragment manager attaches the returned root
        // itself.
        this.binding = StreamListBinding.inflate(inflater, container, false);
        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment lives
        // on.
        this.binding = null;
    }
}
