/*
 * Gives typed access to the ViewPager of an inflated fragment_pdfarticle layout. inflate creates
 * the tree, and bind throws with the view's resource name when pdf_article_pager is not among the
 * root's descendants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ch.wynentalerblatt.R;

/**
 * Holds the page pager of R.layout.fragment_pdfarticle, with a FrameLayout as the root.
 */
public final class PdfArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager pdfArticlePager;

  private PdfArticleFragmentBinding(@NonNull FrameLayout rootView, @NonNull ViewPager pdfArticlePager) {
    this.rootView = rootView;
    this.pdfArticlePager = pdfArticlePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, and only when asked; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdfarticle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfArticleFragmentBinding bind(@NonNull View rootView) {
    // With a single required view, no labelled block is needed; the check throws straight away.
    int id = R.id.pdf_article_pager;
    ViewPager pdfArticlePager = ViewBindings.findChildViewById(rootView, id);
    if (pdfArticlePager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new PdfArticleFragmentBinding((FrameLayout) rootView, pdfArticlePager);
  }
}
