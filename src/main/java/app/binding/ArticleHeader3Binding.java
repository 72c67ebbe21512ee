/*
 * Binds the views of the article_header_item3 layout to typed fields, so callers reach the date,
 * the favourite and TTS buttons, the thumbnail, the BgColorTextView title and the container
 * without repeated lookups. inflate builds the layout detached, adds it to the parent on request
 * and hands the root to bind. bind looks each child up by ID in a fixed order and stops at the
 * first one missing. It then throws a NullPointerException with that ID's resource name, so a
 * built binding always holds all six children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ba.localpoint.view.custom.BgColorTextView;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleHeader3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton favouriteButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final BgColorTextView title;

  @NonNull
  public final ImageButton ttsButton;

  @NonNull
  public final LinearLayout container;

  private ArticleHeader3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageButton favouriteButton, @NonNull ImageView thumbnail,
      @NonNull BgColorTextView title, @NonNull ImageButton ttsButton,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.date = date;
    this.favouriteButton = favouriteButton;
    this.thumbnail = thumbnail;
    this.title = title;
    this.ttsButton = ttsButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeader3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only so its layout params can be computed, and it is
    // added by hand afterwards; parent must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.article_header_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeader3Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still names the view that failed; if
    // the thumbnail is missing, the block exits with id set to article_thumbnail_3 and the later
    // views are not searched.
    missingId: {
      id = R.id.article_date_3;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.article_favourites_3;
      ImageButton favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.article_thumbnail_3;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.article_title_3;
      BgColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.article_tts_3;
      ImageButton ttsButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsButton == null) {
        break missingId;
      }

      id = R.id.container_3;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ArticleHeader3Binding((ConstraintLayout) rootView, date, favouriteButton,
          thumbnail, title, ttsButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
