package pdfviewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import app.pdf.Pdf;
import app.pdf.frames.FrameRepository;
import app.repository.PagesLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reader.PdfReaderFragment;

/**
 * The edition screen's state: loads the edition's details (its pages) and its tap frames, fills
 * the pager with the reader once they are there, and routes taps on an article or ad frame to the
 * screen's callbacks.
 */
public final class PdfViewModel extends ViewModel {
    private final FrameRepository frames = new FrameRepository();
    private Pdf pdf;
    private int currentPageIndex;
    private boolean loaded;
    private boolean loading;
    private boolean framesLoaded;
    private Function1<? super String, Unit> onArticleClick;
    private Function1<? super String, Unit> onAdClick;
    private Function0<Unit> onDataChanged;

    public PdfViewModel() {
        // Article frames carry no category, ad frames carry one.
        frames.setNoCategoryListener(id -> {
            if (onArticleClick != null) {
                onArticleClick.invoke(id);
            }
            return Unit.INSTANCE;
        });
        frames.setCategoryListener(id -> {
            if (onAdClick != null) {
                onAdClick.invoke(id);
            }
            return Unit.INSTANCE;
        });
    }

    public final void setPdf(Pdf pdf) {
        this.pdf = pdf;
    }

    public final void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public final void setOnArticleClick(Function1<? super String, Unit> onArticleClick) {
        this.onArticleClick = onArticleClick;
    }

    public final void setOnAdClick(Function1<? super String, Unit> onAdClick) {
        this.onAdClick = onAdClick;
    }

    public final void setOnDataChanged(Function0<Unit> onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    /**
     * One page, the edition's reader, once the edition is loaded; its taps go to the frames once
     * both article and ad frames are in (the page bounds are taken from all of them).
     */
    public final void setupPager(ViewPager pager, FragmentManager fragmentManager) {
        pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // The pager shows no page until the edition's pages are loaded, then exactly one;
                // onDataChanged is where the pager learns of the change.
                return loaded ? 1 : 0;
            }

            @Override
            public Fragment getItem(int position) {
                // Called only once getCount is 1, i.e. after load, so pdf has to be set before
                // load is called.
                PdfReaderFragment reader = PdfReaderFragment.Companion.newInstance(pdf.getFileUrl(), pdf);
                reader.setOnTapListener((point, size, page) -> {
                    // Taps that come before the frames have arrived are dropped.
                    if (framesLoaded) {
                        frames.dispatchTap(point, size, page);
                    }
                    return Unit.INSTANCE;
                });
                return reader;
            }
        });
        // Before loading the pager has no page to move to, so the saved index is applied only once
        // loaded.
        if (loaded) {
            pager.setCurrentItem(currentPageIndex);
        }
    }

    /** Fetches the edition's pages, then its frames; runs once per screen. */
    public final void load() {
        // A second call while loading, or after loading, does nothing.
        if (loaded || loading) {
            return;
        }
        loading = true;
        PagesLoader.instance.loadPages(pdf, () -> {
            // Set before onDataChanged, so a getCount made from that callback already answers 1.
            loaded = true;
            if (onDataChanged != null) {
                onDataChanged.invoke();
            }
            // Frames are fetched only after the pages are in; framesLoaded then lets taps through.
            frames.fetchFrames(pdf.getEdition(), () -> {
                framesLoaded = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
