/*
 * Binds the board_activity layout under a FrameLayout root. It holds two RecyclerView grids, a
 * reset image, text views for the selected word, timer and level, a top bar, an optional
 * ProgressBar and a KonfettiView. bind checks the required views in order and throws, naming the
 * first missing one. The loading bar alone is looked up without a check, so the holder can carry
 * null there, and code using loadingBar must test it first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.dionsegijn.konfetti.KonfettiView;

public final class BoardActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView availableWordsGrid;

  @NonNull
  public final RecyclerView boardGrid;

  @NonNull
  public final TextView levelLabel;

  /**
   * Null whenever the layout has no boardLoading view; every other field is non-null once bind
   * returns.
   */
  @Nullable
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final AppCompatTextView selectedWord;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final FrameLayout topbar;

  @NonNull
  public final KonfettiView konfettiView;

  /**
   * Parameter order differs from field order: levelLabel, loadingBar and konfettiView come last,
   * so bind's argument list must follow this signature.
   */
  private BoardActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView availableWordsGrid, @NonNull RecyclerView boardGrid,
      @NonNull ImageView resetButton, @NonNull AppCompatTextView selectedWord,
      @NonNull AppCompatTextView timer, @NonNull FrameLayout topbar, @NonNull TextView levelLabel,
      @Nullable ProgressBar loadingBar, @NonNull KonfettiView konfettiView) {
    this.rootView = rootView;
    this.availableWordsGrid = availableWordsGrid;
    this.boardGrid = boardGrid;
    this.resetButton = resetButton;
    this.selectedWord = selectedWord;
    this.timer = timer;
    this.topbar = topbar;
    this.levelLabel = levelLabel;
    this.loadingBar = loadingBar;
    this.konfettiView = konfettiView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A parent passed here still supplies layout params, and attaching needs
    // that parent to be non-null.
    View root = inflater.inflate(R.layout.board_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardActivityBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first required lookup; if it fails, the exception names
      // activityBoardAvailableWordsGrid and no other view is searched.
      id = R.id.activityBoardAvailableWordsGrid;
      RecyclerView availableWordsGrid = ViewBindings.findChildViewById(rootView, id);
      if (availableWordsGrid == null) {
        break missingId;
      }

      id = R.id.activityBoardGrid;
      RecyclerView boardGrid = ViewBindings.findChildViewById(rootView, id);
      if (boardGrid == null) {
        break missingId;
      }

      id = R.id.activityBoardResetButton;
      ImageView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.activityBoardSelectedWord;
      AppCompatTextView selectedWord = ViewBindings.findChildViewById(rootView, id);
      if (selectedWord == null) {
        break missingId;
      }

      id = R.id.activityBoardTimer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.activityBoardTopbar;
      FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.boardLevelLabel;
      TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      // The loading bar may be absent from the layout, so it is not required.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.boardLoading);

      // The optional lookup above does not assign id, so a failure here reports viewKonfetti
      // rather than boardLevelLabel.
      id = R.id.viewKonfetti;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a FrameLayout;
      // loadingBar may be null here.
      return new BoardActivityBinding((FrameLayout) rootView, availableWordsGrid, boardGrid,
          resetButton, selectedWord, timer, topbar, levelLabel, loadingBar, konfettiView);
    }
    // For example, if timer was found but activityBoardTopbar was not, id holds
    // activityBoardTopbar, and its package:id/name string ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
