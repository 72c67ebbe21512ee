/*
 * Binds a screen with a banner view, a FrameLayout that holds it, an AppCompat toolbar and a
 * second FrameLayout, all under a ConstraintLayout root. bind resolves the four children in that
 * order and returns a holder only when each one is present. The single-argument inflate is the
 * no-parent form of the three-argument one, and the final fields keep the holder tied to the views
 * of one inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.BannerView;

import ch.wynentalerblatt.R;

/** Binding for activity_pdfarticle */
public final class PdfArticleBinding implements ViewBinding {
    @NonNull
  private final ConstraintLayout rootView;

  /**
   * Searched among all descendants of the root, not just its direct children, so it is found even
   * when nested inside adViewContainer.
   */
  @NonNull
  public final BannerView adView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout pdfContainer;

  private PdfArticleBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView adView,
      @NonNull FrameLayout adViewContainer, @NonNull Toolbar toolbar,
      @NonNull FrameLayout pdfContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.adViewContainer = adViewContainer;
    this.toolbar = toolbar;
    this.pdfContainer = pdfContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; attaching, if asked for, happens only
    // afterwards through addView, and with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pdfarticle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfArticleBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.pdf_adView;
      BannerView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.pdf_adView_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.pdf_article_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pdf_container;
      FrameLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      return new PdfArticleBinding((ConstraintLayout) rootView, adView, adViewContainer, toolbar,
          pdfContainer);
    }
    // Only the first missing id is reported, e.g. pdf_adView when both the banner and its holder
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
