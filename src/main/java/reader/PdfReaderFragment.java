/*
 * Shows one PDF document in a PDFView that swipes horizontally one page at a time, and keeps the
 * reading position, bookmarks and favourites in step with it. The Pdf comes from
 * Factory.newInstance or from saved state and is pushed into ReaderViewModel and
 * BookmarksViewModel in onActivityCreated. loadPdf then asks the reader model to load the file,
 * configures the view and runs a completion callback after the first render. The current page
 * lives in the reader model's LiveData: page changes, taps and bookmark jumps write it, and its
 * observer refreshes the options menu so the bookmark and star icons match. The instance is
 * retained, so the view and its binding come and go while the fields and view models persist.
 */
package reader;

import app.binding.PdfArticlePageFragmentBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import ba.localpoint.App;
import ba.localpoint.view.bookmark.BookmarkActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import com.shockwave.pdfium.util.SizeF;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import session.Favourites;

import app.analytics.AnalyticsLogger;
import app.strings.LocalizedStrings;
import bookmarks.BookmarksViewModel;
import ch.wynentalerblatt.R;
import entity.Bookmark;
import viewmodel.ReaderViewModel;
import app.pdf.Pdf;

public final class PdfReaderFragment extends Fragment {
    /**
     * Null before onCreateView and after onDestroyView. View code reaches it through
     * requireBinding, which throws a NullPointerException while it is null.
     */
    private PdfArticlePageFragmentBinding binding;
    /**
     * Address opened by openInBrowser. It is set by the factory and carried across recreation
     * under the saved-state key "pdfURL".
     */
    private String pdfURL = "";
    /**
     * Document being shown. It is set by the factory, restored in onCreate or replaced by loadPdf.
     * Reads of it throw UninitializedPropertyAccessException while it is still null.
     */
    private Pdf pdf;

    /**
     * Start of the current reading interval, in epoch milliseconds. saveReadingTime measures from
     * here and then moves it to now.
     */
    private long lastReadTime = System.currentTimeMillis();

    private ReaderViewModel viewModel;
    private BookmarksViewModel bookmarkViewModel;

    /**
     * Optional host callbacks set through the setters, each invoked only when non-null. The
     * page-change callback gets the new page index; the tap callback gets the tap point, the page
     * width and height, and the current page.
     */
    private Function1<? super Integer, Unit> onPageChangeListener;
    private Function3<? super Point, ? super Pair<Integer, Integer>, ? super Integer, Unit> onTapListener;

    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);

    /**
     * Fails at once when the view is gone, so callers never work on a missing binding.
     */
    private final PdfArticlePageFragmentBinding requireBinding() {
        PdfArticlePageFragmentBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Records the Pdf, publishes it in the reader view model (whose observer forwards it to the
     * bookmark model) and starts the file load. completion runs once PDFView reports a render of
     * at least one page. onActivityCreated passes the no-op; a bookmark from another document
     * passes a jump to its page.
     */
    private final void loadPdf(Pdf pdf, Function0 completion) {
        this.pdf = pdf;
        ReaderViewModel currentModel = this.viewModel;
        ReaderViewModel loader = null;
        if (currentModel == null) {
            // The Intrinsics call throws when the field is still null, so the null assignment
            // after it is never reached. The same pattern guards every later read of viewModel,
            // bookmarkViewModel and pdf.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            currentModel = null;
        }

        currentModel.getPdf().setValue(pdf);
        currentModel = this.viewModel;
        if (currentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            loader = currentModel;
        }

        // Called by the view model's file loader with the local file. Configuration is posted to
        // the UI thread because PDFView must be touched there; if the activity or the view is
        // already gone, the file is dropped and nothing is shown.
        class FileLoaded extends Lambda implements Function1 {
            FileLoaded() {
                super(1);
            }

            public void onFileReady(File file) {
                Intrinsics.checkNotNullParameter(file, "file");
                Activity activity = PdfReaderFragment.this.getActivity();
                if (activity != null && PdfReaderFragment.this.binding != null) {
                    activity.runOnUiThread(() -> {
                        configure(PdfReaderFragment.this, file, pdf, completion);
                    });
                }

            }

            @Override
            public Object invoke(Object file) {
                onFileReady((File) file);
                return Unit.INSTANCE;
            }

            /**
             * Starts at the page stored in the view model, so a retained or restored position is
             * kept. Pages are fitted to height, swiped horizontally with snapping and fling, and
             * drawn with annotations and antialiasing. Throws a NullPointerException if no current
             * page is set.
             */
            private static final void configure(PdfReaderFragment fragment, File file, Pdf pdf, Function0 completion){
                PDFView.Configurator configurator = fragment.getBindingOf(fragment).pdfView.fromFile(file);
                ReaderViewModel model = fragment.getViewModelOf(fragment);
                if(model == null){
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                Object page = model.getCurrentPage().getValue();
                Intrinsics.checkNotNull(page);
                // Each PDFView listener forwards to a static helper with the fragment passed in.
                // The render and onLoad callbacks are the ones that later hide the loading text.
                configurator.defaultPage(((Number) page).intValue())
                        .onTap(event -> onTouch(fragment, event))
                        .onPageChange((pageIndex, pageCount) -> onPageChanged(fragment, pdf, pageIndex, pageCount))
                        .pageFitPolicy(FitPolicy.HEIGHT)
                        .swipeHorizontal(true)
                        .pageSnap(true)
                        .autoSpacing(false)
                        .pageFling(true)
                        .onRender(pageCount -> onPageRendered(fragment, completion, pageCount))
                        .enableAntialiasing(true)
                        .onLoad(loadError -> onLoadError(fragment, loadError)).enableAnnotationRendering(true).load();

                // Allows zooming up to 30 times the base scale. It is applied after load() on the
                // same view.
                fragment.getBindingOf(fragment).pdfView.setMaxZoom(30.0F);
            }
            private static final boolean onTouch(PdfReaderFragment fragment, MotionEvent event){
                PDFView pdfView = fragment.getBindingOf(fragment).pdfView;
                ReaderViewModel model = fragment.getViewModelOf(fragment);
                ReaderViewModel checkedModel = null;
                if(model == null){
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }

                Object page = model.getCurrentPage().getValue();
                Intrinsics.checkNotNull(page);
                // Size of the current page in PDFView's units; it is truncated to whole numbers
                // when handed to the listener.
                SizeF pageSize = pdfView.getPageSize(((Number) page).intValue());
                // Tap position shifted by the current vertical scroll offset
                Point point = new Point((int) event.getX(), (int)event.getY() + -((int) fragment.getBindingOf(fragment).pdfView.getCurrentYOffset()));
                Function3<Point, Pair<Integer, Integer>, Integer, Unit> listener = fragment.getOnTapListener();
                if (listener != null) {
                    Pair<Integer, Integer> size = new Pair((int)pageSize.getWidth(), (int)pageSize.getHeight());
                    ReaderViewModel currentModel = fragment.getViewModelOf(fragment);
                    if (currentModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    } else {
                        checkedModel = currentModel;
                    }

                    Object currentPage = checkedModel.getCurrentPage().getValue();
                    Intrinsics.checkNotNull(currentPage);
                    listener.invoke(point, size, (Integer) currentPage);
                }

                // Reports the tap to PDFView as not handled, whether or not a listener exists.
                return false;
            }
            /**
             * Runs on every page change. Reading time is saved before the new index is stored, so
             * the elapsed time goes to the page being left. Storing the index then fires the
             * current-page observer, which redraws the menu.
             */
            private static final void onPageChanged(PdfReaderFragment fragment, Pdf pdf, int pageIndex, int pageCount){
                fragment.updateReadingTime(fragment);
                Function1<Integer, Unit> listener = fragment.getOnPageChangeListener();
                if(listener != null){
                    listener.invoke(pageIndex);
                }
                ReaderViewModel model = fragment.getViewModelOf(fragment);
                if(model == null){
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                model.getCurrentPage().setValue(pageIndex);

                // The page-read event is skipped for documents without an identifier.
                String identifier = pdf.getIdentifier();
                if(identifier != null){
                    AnalyticsLogger.INSTANCE.logEpaperPageRead(identifier,pageIndex);
                }
            }
            /**
             * Acts only when at least one page was rendered. The loading text is hidden only while
             * the fragment has a context, but completion runs either way.
             */
            private static final void onPageRendered(PdfReaderFragment fragment, Function0 completion, int pageCount){
                if(pageCount > 0){
                    if(fragment.getContext() != null){
                        fragment.getBindingOf(fragment).loadingText.setVisibility(View.GONE);
                    }
                    completion.invoke();
                }
            }
            /**
             * Hides the loading text when PDFView's onLoad callback fires.
             */
            private static final void onLoadError(PdfReaderFragment fragment, int loadError){
                fragment.getBindingOf(fragment).loadingText.setVisibility(View.GONE);
            }
        }

        // Shows progress as a whole percent after the download label. For example, 512 of 2048
        // gives 512/2048*100 = 25.0, and the text ends in "25%".
        class ProgressListener extends Lambda implements Function2 {
            ProgressListener(){
                super(2);
            }
            @Override
            public Object invoke(Object progress, Object total) {
                onProgress(((Number) progress).intValue(), ((Number) total).intValue());
                return Unit.INSTANCE;
            }

            public void onProgress(int progress, int total) {
                if(PdfReaderFragment.this.binding != null){
                    // The float cast keeps the fraction through the division. The later int cast
                    // drops decimals, so 33.9 is shown as 33.
                    double percent = (float)progress/total * 100.0;
                    Log.d("",String.valueOf(percent));
                    Log.d("",String.valueOf(progress));
                    Log.d("",String.valueOf(total));
                    // The view check above matters here: the binding is cleared once the view is
                    // gone, also while the fragment stays attached (back stack).
                    getBindingOf(PdfReaderFragment.this).loadingText.setText(LocalizedStrings.INSTANCE.getDownload() + " " + "\n " + (int) percent + "%");
                }
            }
        }
        // Hands both callbacks to the reader view model's loadFile: FileLoaded configures the view
        // and ProgressListener updates the loading text.
        loader.loadFile((Function1)(new FileLoaded()), (Function2)(new ProgressListener()));
    }

    /**
     * Flips the bookmark state of the current page, throwing a NullPointerException if no page is
     * set. It then invalidates the options menu so onPrepareOptionsMenu redraws the bookmark icon.
     */
    private final void toggleBookmark() {
        BookmarksViewModel bookmarksModel = this.bookmarkViewModel;
        ReaderViewModel readerModel = null;
        if (bookmarksModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }

        BookmarksViewModel vm = bookmarksModel;
        ReaderViewModel currentModel = this.viewModel;
        if (currentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            readerModel = currentModel;
        }

        Object page = readerModel.getCurrentPage().getValue();
        Intrinsics.checkNotNull(page);
        vm.toggleBookmark(((Number)page).intValue());
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
    /**
     * Observer for the bookmark list. Any change only redraws the menu, because the icon state is
     * worked out in onPrepareOptionsMenu.
     */
    private static final void onBookmarksChanged(PdfReaderFragment fragment, List it){
        Activity activity = fragment.getActivity();
        if(activity != null){
            activity.invalidateOptionsMenu();
        }
    }
    /**
     * Observer for the bookmark model's Pdf. A new document means its bookmarks are fetched again.
     */
    private static final void onBookmarkSelectedChanged(PdfReaderFragment fragment, Pdf it){
        BookmarksViewModel bookmarksModel = fragment.bookmarkViewModel;
        if(bookmarksModel == null){
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }
        bookmarksModel.loadBookmarks();

    }
    /**
     * Observer for the current page. A new page may have a different bookmark state, so the menu
     * is redrawn.
     */
    private static final void onPageIndexChanged(PdfReaderFragment fragment, Integer it){
        Activity activity = fragment.getActivity();
        if(activity != null){
            activity.invalidateOptionsMenu();
        }
    }
    /**
     * Observer for the reader model's Pdf. It copies the Pdf into the bookmark model, whose own
     * Pdf observer then calls loadBookmarks.
     */
    private static final void onPdfChanged(PdfReaderFragment fragment, Pdf it){
        BookmarksViewModel bookmarksModel = fragment.bookmarkViewModel;
        if(bookmarksModel == null){
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }
        bookmarksModel.getPdf().setValue(it);
    }

    /**
     * Opens the bookmark list for the shown Pdf with request code 0, which onActivityResult
     * matches. Does nothing when the fragment is not attached to an activity.
     */
    private final void openBookmarks() {
        FragmentActivity context = this.getActivity();
        if (context == null) return;

        Intent intent = new Intent(context, BookmarkActivity.class);
        ReaderViewModel vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }
        // The reader model's current Pdf is passed as a Parcelable extra under the key "pdf".
        intent.putExtra("pdf", (Parcelable)vm.getPdf().getValue());
        this.startActivityForResult(intent, 0);
    }
    /**
     * Any exception from starting the view intent, for example when no app can handle it, is
     * swallowed and nothing happens.
     */
    private final void openInBrowser(){
        Intent browserIntent;
        try{
            browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.pdfURL));
            this.startActivity(browserIntent);
        }
        catch(Exception e){
            return;
        }
    }
    private final void reload() {
    }

    /**
     * Logs the time since the last save, in milliseconds, for the current page. Nothing is logged
     * and the timer is not reset when the Pdf has no identifier or no page is set.
     */
    private final void saveReadingTime() {
        Pdf currentPdf = this.pdf;
        if (currentPdf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            currentPdf = null;
        }

        String identifier = currentPdf.getIdentifier();
        if (identifier != null) {
            ReaderViewModel model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }

            Integer page = (Integer)model.getCurrentPage().getValue();
            if (page != null) {
                // For example, with lastReadTime at 10000 and now at 25000, 15000 ms are logged
                // for the page and the next interval starts at 25000.
                long diff = System.currentTimeMillis() - this.lastReadTime;
                this.lastReadTime = System.currentTimeMillis();
                AnalyticsLogger.INSTANCE.logEpaperPageTimeSpent(identifier, page, diff);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        BookmarksViewModel bookmarksModel = this.bookmarkViewModel;
        if (bookmarksModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }

        BookmarksViewModel vm = bookmarksModel;
        ReaderViewModel readerModel = this.viewModel;
        if (readerModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            readerModel = null;
        }

        Object page = readerModel.getCurrentPage().getValue();
        Intrinsics.checkNotNull(page);
        MenuItem bookmarkItem;
        if (vm.isBookmarked(((Number)page).intValue())) {
            bookmarkItem = menu.findItem(R.id.bookmark);
            if (bookmarkItem != null) {
                bookmarkItem.setIcon(App.Companion.getInstance().getResources().getDrawable(R.drawable.ic_bookmark));
            }
        } else {
            bookmarkItem = menu.findItem(R.id.bookmark);
            if (bookmarkItem != null) {
                bookmarkItem.setIcon(App.Companion.getInstance().getResources().getDrawable(R.drawable.ic_bookmark_border));
            }
        }

        Pdf savedEpaper = null;
        // The document counts as a favourite when any saved epaper has an equal URL. areEqual also
        // treats two null URLs as equal.
        Iterator<Pdf> fav = Favourites.INSTANCE.getSavedEpapers().iterator();

        while (fav.hasNext()) {
            Pdf f = fav.next();
            String url = f.getUrl();
            Pdf currentPdf = this.pdf;
            if (currentPdf == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdf");
                currentPdf = null;
            }

            if (Intrinsics.areEqual(url, currentPdf.getUrl())) {
                savedEpaper = f;
                break;
            }
        }

        MenuItem item = menu.findItem(R.id.favourite_epaper);
        if (savedEpaper == null) {
            if (item != null) {
                item.setIcon(App.Companion.getInstance().getResources().getDrawable(R.drawable.ic_star_border));
            }
        } else if (item != null) {
            item.setIcon(App.Companion.getInstance().getResources().getDrawable(R.drawable.ic_star));
        }
        // Titles come from LocalizedStrings or are fixed text, and each is skipped when the item
        // is absent from the menu.
        item = menu.findItem(R.id.bookmark_list);
        if(item != null){
            item.setTitle(LocalizedStrings.INSTANCE.getBookmarks());
        }
        item = menu.findItem(R.id.open_in_web);
        if(item != null){
            item.setTitle("Open in browser");
        }
        item = menu.findItem(R.id.reload);
        if(item != null){
            item.setTitle("Reload");
        }
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putString("pdfURL", this.pdfURL);
        Pdf currentPdf = this.pdf;
        if (currentPdf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            currentPdf = null;
        }

        outState.putParcelable("article", (Parcelable)currentPdf);
        super.onSaveInstanceState(outState);
    }

    public final Function1<Integer, Unit> getOnPageChangeListener() {
        return (Function1<Integer, Unit>) this.onPageChangeListener;
    }

    public final Function3<Point, Pair<Integer, Integer>, Integer, Unit> getOnTapListener() {
        return (Function3<Point, Pair<Integer, Integer>, Integer, Unit>) (Function3) this.onTapListener;
    }

    /**
     * Host hooks; passing null stops the events, since each call site checks for null.
     */
    public final void setOnPageChangeListener(Function1<? super Integer, Unit> listener) {
        this.onPageChangeListener = listener;
    }

    public final void setOnTapListener(Function3<? super Point, ? super Pair<Integer, Integer>, ? super Integer, Unit> listener) {
        this.onTapListener = listener;
    }

    /**
     * Rejects null through Kotlin's parameter check.
     */
    public final void setPdfURL(String pdfURL) {
        Intrinsics.checkNotNullParameter(pdfURL, "<set-?>");
        this.pdfURL = pdfURL;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModel provided = ViewModelProviders.of(this).get(ReaderViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "get(...)");
        this.viewModel = (ReaderViewModel)provided;
        provided = ViewModelProviders.of(this).get(BookmarksViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "get(...)");
        this.bookmarkViewModel = (BookmarksViewModel)provided;
        // Without this, the fragment's menu callbacks are not called.
        setHasOptionsMenu(true);
        ReaderViewModel readerModel = this.viewModel;
        if (readerModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            readerModel = null;
        }

        MutableLiveData<Pdf> pdfData = readerModel.getPdf();
        Pdf currentPdf = this.pdf;
        if (currentPdf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            currentPdf = null;
        }

        // Both models are seeded before any observer is attached. Once the view lifecycle is
        // started, LiveData hands this Pdf to each new observer as its first value, so
        // onPdfChanged and onBookmarkSelectedChanged also run for it.
        pdfData.setValue(currentPdf);
        BookmarksViewModel bookmarksModel = this.bookmarkViewModel;
        if (bookmarksModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }

        MutableLiveData<Pdf> bookmarkPdfData = bookmarksModel.getPdf();
        currentPdf = this.pdf;
        if (currentPdf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            currentPdf = null;
        }

        bookmarkPdfData.setValue(currentPdf);
        currentPdf = this.pdf;
        if (currentPdf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            currentPdf = null;
        }

        currentPdf.getUrl();
        bookmarksModel = this.bookmarkViewModel;
        if (bookmarksModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }

        // First fetch of bookmarks. Later fetches for new documents come from the bookmark model's
        // Pdf observer.
        bookmarksModel.loadBookmarks();
        bookmarksModel = this.bookmarkViewModel;
        if (bookmarksModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }

        // Observers are bound to the view's lifecycle, so those of a destroyed view (the retained
        // instance outlives it) go with it and each new view adds them once.
        bookmarksModel.getBookmarks().observe(getViewLifecycleOwner(), list -> onBookmarksChanged(this, (List) list));
        bookmarksModel = this.bookmarkViewModel;
        if (bookmarksModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
            bookmarksModel = null;
        }

        bookmarksModel.getPdf().observe(getViewLifecycleOwner(), it -> onBookmarkSelectedChanged(this, (Pdf)it));
        readerModel = this.viewModel;
        if (readerModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            readerModel = null;
        }

        readerModel.getCurrentPage().observe(getViewLifecycleOwner(), it -> onPageIndexChanged(this, (Integer) it));
        readerModel = this.viewModel;
        if (readerModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            readerModel = null;
        }

        readerModel.getPdf().observe(getViewLifecycleOwner(), it -> onPdfChanged(this, (Pdf)it));
        currentPdf = this.pdf;
        if (currentPdf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            currentPdf = null;
        }

        // The first load needs no follow-up, so the shared no-op completion is passed.
        this.loadPdf(currentPdf, (Function0)NoOpCompletion.INSTANCE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            BookmarksViewModel bookmarksModel = null;
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bookmark bookmark = (Bookmark)extras.getParcelable("bookmark");
                    if (bookmark != null) {
                        Pdf bookmarkPdf = bookmark.getPdf();
                        ReaderViewModel model;
                        if (bookmarkPdf != null) {
                            String identifier = bookmarkPdf.getUrl();
                            model = this.viewModel;
                            if (model == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                model = null;
                            }

                            Object shownPdf = model.getPdf().getValue();
                            // Throws a NullPointerException if the reader model holds no Pdf.
                            Intrinsics.checkNotNull(shownPdf);
                            if (!Intrinsics.areEqual(identifier, ((Pdf)shownPdf).getUrl())) {
                                // The jump has to wait for the first render of the new file, so it
                                // is passed as the completion callback.
                                this.loadPdf(bookmarkPdf, (Function0)(new BookmarkJump(bookmark)));
                            } else {
                                this.requireBinding().pdfView.jumpTo(bookmark.getPage());
                                model = this.viewModel;
                                if (model == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    model = null;
                                }

                                // The model's page is set as well, so the menu state and any later
                                // configure start from the bookmarked page.
                                model.getCurrentPage().setValue(bookmark.getPage());
                            }
                        } else {
                            String url = bookmark.getPdfUrl();
                            if (url != null) {
                                model = this.viewModel;
                                if (model == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    model = null;
                                }

                                Object shownPdf = model.getPdf().getValue();
                                Intrinsics.checkNotNull(shownPdf);
                                if (Intrinsics.areEqual(url, ((Pdf)shownPdf).getUrl())) {
                                    this.requireBinding().pdfView.jumpTo(bookmark.getPage());
                                    model = this.viewModel;
                                    if (model == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        model = null;
                                    }

                                    model.getCurrentPage().setValue(bookmark.getPage());
                                }
                            }
                        }
                    }
                }
            }

            if (data != null) {
                Bundle extras = data.getExtras();
                // getBoolean returns false when the key is missing, so only an explicit true
                // reloads.
                if (extras != null && extras.getBoolean("changedBookmarks")) {
                    BookmarksViewModel current = this.bookmarkViewModel;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bookmarkViewModel");
                    } else {
                        bookmarksModel = current;
                    }

                    bookmarksModel.loadBookmarks();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
        String savedURL = null;
        Pdf savedPdf = null;
        if (savedInstanceState != null) {
            savedURL = savedInstanceState.getString("pdfURL");
        }

        if (savedInstanceState != null) {
            savedPdf = (Pdf)savedInstanceState.getParcelable("article");
        }

        if (savedURL != null) {
            this.pdfURL = savedURL;
        }

        if (savedPdf != null) {
            this.pdf = savedPdf;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the menu whose items onPrepareOptionsMenu and onOptionsItemSelected look up by
        // id.
        inflater.inflate(R.menu.pdf_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = PdfArticlePageFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return (View)root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.saveReadingTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the loading and progress callbacks, which may run after the view is gone, see that
        // there is nothing to update.
        this.binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {

            case R.id.bookmark:
                this.toggleBookmark();
                break;
            case R.id.bookmark_list:
                openBookmarks();
                break;
            case R.id.favourite_epaper:
                this.toggleFavourite();
            break;
            case R.id.open_in_web:
                this.openInBrowser();
                break;
            case R.id.reload:
                this.reload();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks for a saved epaper with the same URL as the shown document; the do-while leaves p null
     * when the list runs out. If a match is found the current Pdf is removed from favourites,
     * otherwise it is added. The menu is then invalidated to redraw the star.
     */
    private final void toggleFavourite(){
        Iterator<Pdf> favourites = Favourites.INSTANCE.getSavedEpapers().iterator();

        Pdf p;
        String url;
        Pdf currentPdf;
        do {
            if (!favourites.hasNext()) {
                p = null;
                break;
            }

            p = favourites.next();
            url = p.getUrl();
            currentPdf = this.pdf;
            if (currentPdf == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdf");
                currentPdf = null;
            }
        } while(!Intrinsics.areEqual(url, currentPdf.getUrl()));
        Favourites store = Favourites.INSTANCE;
        Pdf target;
        if (p == null) {
            target = this.pdf;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdf");
                target = null;
            }

            store.addSavedEpaper(target);
        } else {
            target = this.pdf;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdf");
                target = null;
            }

            store.removeSavedEpaper(target);
        }

        Activity activity = this.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }

    }

    /**
     * Static accessors used by the local callback classes. getBindingOf throws a
     * NullPointerException when the view is gone, and getViewModelOf returns null before
     * onActivityCreated.
     */
    public static final PdfArticlePageFragmentBinding getBindingOf(PdfReaderFragment pdfReaderFragment){
        return pdfReaderFragment.requireBinding();
    }
    public static final ReaderViewModel getViewModelOf(PdfReaderFragment pdfReaderFragment){
        return pdfReaderFragment.viewModel;
    }
    public static final void setPdfOf(PdfReaderFragment pdfReaderFragment,Pdf pdf){
        pdfReaderFragment.pdf = pdf;
    }
    public static final void updateReadingTime(PdfReaderFragment pdfReaderFragment){
        pdfReaderFragment.saveReadingTime();
    }

    // Jumps to the bookmarked page once the bookmark's document has been loaded
    private final class BookmarkJump extends Lambda implements Function0 {
        private final Bookmark bookmark;

        BookmarkJump(Bookmark bookmark) {
            super(0);
            this.bookmark = bookmark;
        }

        @Override
        public Object invoke() {
            jump();
            return Unit.INSTANCE;
        }

        /**
         * Moves the view to the bookmarked page and stores that page in the reader model, which
         * fires the page observer and redraws the menu.
         */
        public final void jump() {
            getBindingOf(PdfReaderFragment.this).pdfView.jumpTo(bookmark.getPage());
            ReaderViewModel model = getViewModelOf(PdfReaderFragment.this);
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            model.getCurrentPage().setValue(bookmark.getPage());
        }
    }

    /**
     * Holds the factory method. The constructor taking the marker only builds the Companion field
     * and forwards to the private one.
     */
    public static final class Factory {
        private Factory() {
        }
        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
        /**
         * Builds a fragment with the URL and Pdf stored directly in fields, not in an arguments
         * Bundle; onSaveInstanceState and onCreate carry them across recreation. Both parameters
         * are checked for null.
         */
        public final PdfReaderFragment newInstance(String pdfURL, Pdf pdf) {
            Intrinsics.checkNotNullParameter(pdfURL, "pdfURL");
            Intrinsics.checkNotNullParameter(pdf, "pdf");
            PdfReaderFragment fragment = new PdfReaderFragment();
            fragment.setPdfURL(pdfURL);
            setPdfOf(fragment, pdf);
            return fragment;
        }
    }


}
