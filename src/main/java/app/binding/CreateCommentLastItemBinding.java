/*
 * Gives typed access to a LinearLayout row and its one EditText; inflate always hands the fresh
 * root to bind, so a holder only exists once that text field has been found, and otherwise bind
 * throws before any holder is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

/** Binding for create_comment_last_name_item */
public final class CreateCommentLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText lastItemText;

  private CreateCommentLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText lastItemText) {
    this.rootView = rootView;
    this.lastItemText = lastItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCommentLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_comment_last_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants for the EditText; if absent, id still holds its resource id,
   * so the message ends in id/create_comment_last_item_text, while a root that is not a
   * LinearLayout fails at the cast with ClassCastException instead.
   */
  @NonNull
  public static CreateCommentLastItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.create_comment_last_item_text;
      EditText lastItemText = ViewBindings.findChildViewById(rootView, id);
      if (lastItemText == null) {
        break missingId;
      }

      return new CreateCommentLastItemBinding((LinearLayout) rootView, lastItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
