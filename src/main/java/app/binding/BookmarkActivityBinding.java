/*
 * Wraps an inflated bookmark_activity view tree and gives typed access to its five required child
 * views. inflate builds the tree and passes it to bind. bind looks up each view by id and fails
 * fast with the resource name of the first id it can't find. A layout edit that drops or renames
 * one of these ids therefore surfaces at bind time rather than as a later null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ba.localpoint.view.custom.BannerView;

import ch.wynentalerblatt.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.bookmark_activity: toolbar, tabs, the pager of bookmark lists and
 * the banner, with a LinearLayout as the root.
 */
public final class BookmarkActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView bookmarkAdView;

  @NonNull
  public final FrameLayout bookmarkAdViewContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private BookmarkActivityBinding(@NonNull LinearLayout rootView, @NonNull BannerView bookmarkAdView,
      @NonNull FrameLayout bookmarkAdViewContainer, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bookmarkAdView = bookmarkAdView;
    this.bookmarkAdViewContainer = bookmarkAdViewContainer;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the root gets the parent's layout params without
    // being added. addView below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.bookmark_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. The first null breaks out of the labelled
    // block with id still naming the missing view, which the code after the block reports. Lookups
    // search the root's descendants, so the root itself is never matched.
    missingId: {
      id = R.id.bookmark_adView;
      BannerView bookmarkAdView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAdView == null) {
        break missingId;
      }

      id = R.id.bookmark_adView_container;
      FrameLayout bookmarkAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAdViewContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BookmarkActivityBinding((LinearLayout) rootView, bookmarkAdView,
          bookmarkAdViewContainer, pager, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
