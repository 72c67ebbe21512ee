/*
 * Binds the activity_article_stream layout, whose root is a DrawerLayout. bind casts the root
 * first, then looks up nine required children in a fixed order. It stops at the first missing one
 * and throws with its resource name; only a full set reaches the constructor. The drawerLayout
 * field and the private rootView hold the same view, so getRoot and drawerLayout return one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.localpoint.view.custom.BannerView;
import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityArticleStreamBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The root view itself, not a child. bind fills it from the cast root rather than a lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final BannerView streamAdView;

  @NonNull
  public final FrameLayout streamAdViewContainer;

  @NonNull
  public final FrameLayout streamFragmentContainer;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Declared after toolbar but passed to the constructor fourth, right after drawerList. bind's
   * argument list must match the constructor's parameter order, not the field order.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ImageView imageView;

  /**
   * Takes the root twice, once as rootView and once as drawerLayout; bind passes the same cast
   * object for both.
   */
  private ActivityArticleStreamBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView drawerList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ImageView imageView,
      @NonNull NavigationView navView, @NonNull Button settingsButton,
      @NonNull BannerView streamAdView, @NonNull FrameLayout streamAdViewContainer,
      @NonNull FrameLayout streamFragmentContainer, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerList = drawerList;
    this.swipeContainer = swipeContainer;
    this.imageView = imageView;
    this.navView = navView;
    this.settingsButton = settingsButton;
    this.streamAdView = streamAdView;
    this.streamAdViewContainer = streamAdViewContainer;
    this.streamFragmentContainer = streamFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root itself. With attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_article_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to DrawerLayout before any lookup, so a wrong root type fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ActivityArticleStreamBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    missingId: {
      // Lookups run in the order listed. The first null decides which id the exception names, and
      // later views are not searched for.
      id = R.id.drawerList;
      RecyclerView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.drawer_swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The id name differs from the field name: the imageView field is filled from imageView2.
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.stream_adView;
      BannerView streamAdView = ViewBindings.findChildViewById(rootView, id);
      if (streamAdView == null) {
        break missingId;
      }

      id = R.id.stream_adView_container;
      FrameLayout streamAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamAdViewContainer == null) {
        break missingId;
      }

      id = R.id.stream_fragment_container;
      FrameLayout streamFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both root arguments are the same object. The rest follow the constructor's parameter
      // order, with swipeContainer and imageView before navView.
      return new ActivityArticleStreamBinding((DrawerLayout) rootView, drawerLayout, drawerList,
          swipeContainer, imageView, navView, settingsButton, streamAdView,
          streamAdViewContainer, streamFragmentContainer, toolbar);
    }
    // id still holds the failing lookup. For example, it is settings_button if drawerList through
    // nav_view were found but settings_button was not. getResourceName turns it into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
