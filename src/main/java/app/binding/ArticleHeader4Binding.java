/*
 * Binds the article_header_item4 layout's date, thumbnail, title, favourite and TTS buttons and
 * container to typed fields, with the title as a plain TextView rather than the BgColorTextView
 * used by ArticleHeader3Binding. inflate builds the view detached, adds it to parent on request
 * and passes the root to bind. bind looks the six children up by their _4 IDs in a fixed order and
 * stops at the first one missing, throwing a NullPointerException with that ID's resource name, so
 * every public field of a built binding is non-null.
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

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleHeader4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton favouriteButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton ttsButton;

  @NonNull
  public final LinearLayout container;

  private ArticleHeader4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageButton favouriteButton, @NonNull ImageView thumbnail, @NonNull TextView title,
      @NonNull ImageButton ttsButton, @NonNull LinearLayout container) {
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
  public static ArticleHeader4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.article_header_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeader4Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that returned null, which the code after the block turns
    // into a name; with the date absent the error names article_date_4.
    missingId: {
      id = R.id.article_date_4;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.article_favourites_4;
      ImageButton favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.article_thumbnail_4;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.article_title_4;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.article_tts_4;
      ImageButton ttsButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsButton == null) {
        break missingId;
      }

      id = R.id.container_4;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ArticleHeader4Binding((ConstraintLayout) rootView, date, favouriteButton,
          thumbnail, title, ttsButton, container);
    }
    // getResourceName gives the full package:type/entry form of the ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
