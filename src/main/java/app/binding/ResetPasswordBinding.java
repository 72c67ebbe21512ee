/*
 * Binds a screen that combines a ProgressBar, a custom toolbar and a WebView under a
 * ConstraintLayout root. A holder comes from inflate, which delegates to bind, or from bind on an
 * already inflated view. In both cases all three children must exist, or a NullPointerException
 * naming the first absent id is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

/** Binding for activity_reset_password */
public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Held as a direct reference for the holder's lifetime; the holder neither releases nor destroys
   * the WebView, so that is left to the code that owns the screen.
   */
  @NonNull
  public final WebView webView;

  private ResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull CustomToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      // The progress bar is looked up first, so for a layout lacking both it and the WebView the
      // message names reset_password_loading.
      id = R.id.reset_password_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.reset_password_toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.reset_password_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All three lookups passed, so every argument given to the constructor is non-null, as its
      // annotations require.
      return new ResetPasswordBinding((ConstraintLayout) rootView, loadingBar, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
