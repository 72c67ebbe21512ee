/*
 * Shows the pages of one Pdf in a ViewPager whose setup and loading are handled by a PdfViewModel.
 * The Pdf is set through Companion.create and is saved with the selected page index in
 * onSaveInstanceState, then read back in onCreate after recreation. onActivityCreated passes the
 * index and Pdf to the view model, registers callbacks that open an article or ad screen and
 * refresh the pager adapter, then sets up the pager and starts loading. onPageSelected keeps
 * currentPageIndex in step with the visible page so the next save stores it.
 */
package ba.localpoint.view.pdf;

import app.binding.PdfArticleFragmentBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ba.localpoint.view.article.ArticleActivity;
import ba.localpoint.view.frame_ad.FrameAdActivity;

import article.Article;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pdfviewmodel.PdfViewModel;

import app.pdf.Pdf;

import org.json.JSONObject;

import app.analytics.AnalyticsLogger;

import kotlin.Unit;

public final class PdfFragment extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private PdfArticleFragmentBinding binding;
    private PdfViewModel viewModel;
    /**
     * onCreate, onActivityCreated and onSaveInstanceState throw
     * UninitializedPropertyAccessException while this is null, so it must come from
     * Companion.create or a saved bundle.
     */
    private Pdf pdf;
    /**
     * Zero until restored from a saved bundle or updated by onPageSelected, and given to the view
     * model before the pager is set up.
     */
    private int currentPageIndex = 0;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private final PdfArticleFragmentBinding getBinding() {
        PdfArticleFragmentBinding pdfArticleFragmentBinding = this.binding;
        // Throws NullPointerException before onCreateView or after onDestroyView, so a callback
        // that arrives without a view fails here.
        Intrinsics.checkNotNull(pdfArticleFragmentBinding);
        return pdfArticleFragmentBinding;
    }

    private final void launchAdFrame(String adId) {
        Intent intent = new Intent(requireContext(), FrameAdActivity.class);
        intent.putExtra("adId", adId);
        startActivity(intent);
    }

    private final void launchArticle(String articleId) {
        try {
            Intent intent = new Intent(requireContext(), ArticleActivity.class);
            // The Article is built from a minimal JSON object, e.g.
            // {"id":"42","openedFromFrame":true} for article id 42.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", articleId);
            jSONObject.put("openedFromFrame", true);
            intent.putExtra("article", new Article(jSONObject));
            startActivity(intent);
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; it and any other throwable
            // propagate unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    private final void notifyPagerDataChanged() {
        // Does nothing when the pager has no adapter yet.
        PagerAdapter adapter = getBinding().pdfArticlePager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs viewModel and binding already set, which is why it runs from onActivityCreated after
     * the view model is obtained.
     */
    private final void setupViewPager() {
        PdfViewModel pdfViewModel = this.viewModel;
        if (pdfViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfViewModel = null;
        }
        ViewPager viewPager = getBinding().pdfArticlePager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "pdfArticlePager");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        pdfViewModel.setupPager(viewPager, childFragmentManager);
        // Registering this fragment is what lets onPageSelected track the index that gets saved
        // across recreation.
        getBinding().pdfArticlePager.addOnPageChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // A missing pdf still throws after this, before the bundle reaches super.
        bundle.putInt("currentPageIndex", this.currentPageIndex);
        Pdf pdf2 = this.pdf;
        if (pdf2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            pdf2 = null;
        }
        bundle.putParcelable("pdf", pdf2);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes.
        ViewModel viewModel2 = ViewModelProviders.of(this).get(PdfViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "get(...)");
        PdfViewModel pdfViewModel = (PdfViewModel) viewModel2;
        this.viewModel = pdfViewModel;
        PdfViewModel pdfViewModel7 = null;
        if (pdfViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfViewModel = null;
        }
        // Index and Pdf are handed over before setupViewPager and load, so the model has both when
        // the pager is built.
        pdfViewModel.setCurrentPageIndex(this.currentPageIndex);
        PdfViewModel pdfViewModel2 = this.viewModel;
        if (pdfViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfViewModel2 = null;
        }
        Pdf pdf3 = this.pdf;
        if (pdf3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            pdf3 = null;
        }
        pdfViewModel2.setPdf(pdf3);
        PdfViewModel pdfViewModel3 = this.viewModel;
        if (pdfViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfViewModel3 = null;
        }
        pdfViewModel3.setOnArticleClick(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                Intrinsics.checkNotNullParameter(str, "articleId");
                launchArticle(str);
                return Unit.INSTANCE;
            }
        });
        PdfViewModel pdfViewModel4 = this.viewModel;
        if (pdfViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfViewModel4 = null;
        }
        pdfViewModel4.setOnAdClick(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                Intrinsics.checkNotNullParameter(str, "adId");
                launchAdFrame(str);
                return Unit.INSTANCE;
            }
        });
        setupViewPager();
        PdfViewModel pdfViewModel5 = this.viewModel;
        if (pdfViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pdfViewModel5 = null;
        }
        pdfViewModel5.load();
        PdfViewModel pdfViewModel6 = this.viewModel;
        if (pdfViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            pdfViewModel7 = pdfViewModel6;
        }
        // Registered after load is called; each call refreshes the pager through
        // notifyPagerDataChanged, which goes through getBinding and so needs a live view.
        pdfViewModel7.setOnDataChanged(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                notifyPagerDataChanged();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Only the selected page is tracked; the scroll callbacks around it are left empty.
        this.currentPageIndex = i;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Integer num = null;
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so any non-null bundle replaces the index.
            num = Integer.valueOf(bundle.getInt("currentPageIndex"));
        }
        if (num != null) {
            this.currentPageIndex = num.intValue();
        }
        if (bundle != null) {
            Pdf pdf2 = (Pdf) bundle.getParcelable("pdf");
            // A bundle without a Pdf falls back to one built from an empty JSON object rather than
            // leaving pdf unset.
            if (pdf2 == null) {
                pdf2 = new Pdf(new JSONObject());
            }
            this.pdf = pdf2;
        }
        // With no bundle, pdf must already have been set by Companion.create or this throws.
        Pdf pdf3 = this.pdf;
        if (pdf3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdf");
            pdf3 = null;
        }
        // The edition-read event is logged on every onCreate, including recreation from saved
        // state, and skipped when getAnalyticsName returns null.
        String name = pdf3.getAnalyticsName();
        if (name != null) {
            AnalyticsLogger.INSTANCE.logEpaperReadEdition(name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = PdfArticleFragmentBinding.inflate(layoutInflater, viewGroup, false);
        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so the binding is dropped to release the
        // view hierarchy.
        this.binding = null;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and not tested at runtime, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Assigns pdf straight to the field rather than to fragment arguments, so after recreation
         * the Pdf comes only from the state saved in onSaveInstanceState.
         */
        public static PdfFragment create(Pdf pdf) {
            Intrinsics.checkNotNullParameter(pdf, "pdf");
            PdfFragment pdfFragment = new PdfFragment();
            pdfFragment.pdf = pdf;
            return pdfFragment;
        }
    }
}
