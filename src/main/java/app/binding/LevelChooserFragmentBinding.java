/*
 * Gives typed access to the level chooser fragment layout, whose root is a MaterialCardView
 * holding a content container, a back button and a recycler view grid. inflate creates the views
 * and calls bind. bind finds the three children in that order, throws naming the first one
 * missing, and only after all are found casts the root to MaterialCardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

import com.google.android.material.card.MaterialCardView;

public final class LevelChooserFragmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout fragmentAboutMeContentContainer;

  @NonNull
  public final ImageButton goBackButton;

  @NonNull
  public final RecyclerView levelGrid;

  private LevelChooserFragmentBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout fragmentAboutMeContentContainer, @NonNull ImageButton goBackButton,
      @NonNull RecyclerView levelGrid) {
    this.rootView = rootView;
    this.fragmentAboutMeContentContainer = fragmentAboutMeContentContainer;
    this.goBackButton = goBackButton;
    this.levelGrid = levelGrid;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelChooserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_level_chooser, parent, false);
    // parent must be non-null when attachToParent is true, because the view is added to it here
    // instead of by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelChooserFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup below sets id first, so the message after this block can name whichever view
      // was not found.
      id = R.id.fragmentAboutMeContentContainer;
      LinearLayout fragmentAboutMeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAboutMeContentContainer == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.levelGrid;
      RecyclerView levelGrid = ViewBindings.findChildViewById(rootView, id);
      if (levelGrid == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView this cast throws ClassCastException, a different
      // failure from the missing-view exception below.
      return new LevelChooserFragmentBinding((MaterialCardView) rootView,
          fragmentAboutMeContentContainer, goBackButton, levelGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
