/*
 * Binds the main menu fragment layout, exposing four card views and a logo image beneath a
 * LinearLayout root. inflate creates the tree and delegates to bind, which checks the five
 * children in the fixed order about, exit, logo, play, settings. The first absent child stops the
 * search and raises an exception naming it. Only when all five are present is the root cast and
 * the binding built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

import com.google.android.material.card.MaterialCardView;

public final class MainMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four card fields share one type, so lookups match purely by id; the field names are the
   * only thing telling the cards apart.
   */
  @NonNull
  public final MaterialCardView mainMenuAboutButton;

  @NonNull
  public final MaterialCardView mainMenuExitButton;

  @NonNull
  public final ImageView mainMenuLogo;

  @NonNull
  public final MaterialCardView mainMenuPlayButton;

  @NonNull
  public final MaterialCardView mainMenuSettingsButton;

  private MainMenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView mainMenuAboutButton,
      @NonNull MaterialCardView mainMenuExitButton, @NonNull ImageView mainMenuLogo,
      @NonNull MaterialCardView mainMenuPlayButton,
      @NonNull MaterialCardView mainMenuSettingsButton) {
    this.rootView = rootView;
    this.mainMenuAboutButton = mainMenuAboutButton;
    this.mainMenuExitButton = mainMenuExitButton;
    this.mainMenuLogo = mainMenuLogo;
    this.mainMenuPlayButton = mainMenuPlayButton;
    this.mainMenuSettingsButton = mainMenuSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, which is what bind must
    // receive; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With, say, the logo and play card both missing, the search breaks at the logo with id set to
    // the logo's id, and the play and settings cards are never looked up.
    missingId: {
      id = R.id.mainMenuAboutButton;
      MaterialCardView mainMenuAboutButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuAboutButton == null) {
        break missingId;
      }

      id = R.id.mainMenuExitButton;
      MaterialCardView mainMenuExitButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuExitButton == null) {
        break missingId;
      }

      id = R.id.mainMenuLogo;
      ImageView mainMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLogo == null) {
        break missingId;
      }

      id = R.id.mainMenuPlayButton;
      MaterialCardView mainMenuPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuPlayButton == null) {
        break missingId;
      }

      id = R.id.mainMenuSettingsButton;
      MaterialCardView mainMenuSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuSettingsButton == null) {
        break missingId;
      }

      return new MainMenuFragmentBinding((LinearLayout) rootView, mainMenuAboutButton,
          mainMenuExitButton, mainMenuLogo, mainMenuPlayButton, mainMenuSettingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
