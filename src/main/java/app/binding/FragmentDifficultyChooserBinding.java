/*
 * Binds the difficulty chooser card: a MaterialCardView root holding a LinearLayout, a back
 * ImageButton and three MaterialCardView options. Callers inflate with an explicit parent and
 * attach flag, or pass an existing root to bind. bind resolves the five children in a fixed order
 * and builds the binding only if all are present. Otherwise it throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.wynentalerblatt.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class FragmentDifficultyChooserBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled from the view whose id is fragmentAboutMeContentContainer, not an id named after this
   * field.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageButton goBackButton;

  @NonNull
  public final MaterialCardView menuDifficultyHard;

  @NonNull
  public final MaterialCardView menuDifficultyMedium;

  @NonNull
  public final MaterialCardView menuLevel1;

  private FragmentDifficultyChooserBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout layout, @NonNull ImageButton goBackButton,
      @NonNull MaterialCardView menuDifficultyHard,
      @NonNull MaterialCardView menuDifficultyMedium, @NonNull MaterialCardView menuLevel1) {
    this.rootView = rootView;
    this.layout = layout;
    this.goBackButton = goBackButton;
    this.menuDifficultyHard = menuDifficultyHard;
    this.menuDifficultyMedium = menuDifficultyMedium;
    this.menuLevel1 = menuLevel1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDifficultyChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; attachment is a separate addView step guarded by
    // the flag.
    View root = inflater.inflate(R.layout.fragment_difficulty_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDifficultyChooserBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // Checks run in the order layout, goBackButton, menuDifficultyHard, menuDifficultyMedium,
    // menuLevel1. Because the first lookup uses fragmentAboutMeContentContainer, that is the name
    // reported when the layout is missing.
    missingId: {
      id = R.id.fragmentAboutMeContentContainer;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.menuDifficultyHard;
      MaterialCardView menuDifficultyHard = ViewBindings.findChildViewById(rootView, id);
      if (menuDifficultyHard == null) {
        break missingId;
      }

      id = R.id.menuDifficultyMedium;
      MaterialCardView menuDifficultyMedium = ViewBindings.findChildViewById(rootView, id);
      if (menuDifficultyMedium == null) {
        break missingId;
      }

      id = R.id.menuLevel1;
      MaterialCardView menuLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (menuLevel1 == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a MaterialCardView; otherwise
      // ClassCastException is thrown before any binding exists.
      return new FragmentDifficultyChooserBinding((MaterialCardView) rootView, layout, goBackButton,
          menuDifficultyHard, menuDifficultyMedium, menuLevel1);
    }
    // If only menuLevel1 is missing, the last check breaks out and the message names menuLevel1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
