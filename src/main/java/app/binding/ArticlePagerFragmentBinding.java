/*
 * Binds the article_pager_fragment layout, which has a single required child, a ViewPager under a
 * ConstraintLayout root. The only inflate takes a parent and an attach flag. bind either returns a
 * holder for both views or throws, naming the missing pager id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticlePagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ViewPager articlePager;

  private ArticlePagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager articlePager) {
    this.rootView = rootView;
    this.articlePager = articlePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. Attachment, if requested, is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.article_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePagerFragmentBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.article_pager;
      ViewPager articlePager = ViewBindings.findChildViewById(rootView, id);
      if (articlePager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ArticlePagerFragmentBinding((ConstraintLayout) rootView, articlePager);
    }
    // Reachable only when the pager lookup returned null, so the message always names
    // article_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
