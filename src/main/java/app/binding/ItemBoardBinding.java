/*
 * Wraps the item_board layout, whose root is itself a TextView, so there is no child lookup and no
 * missing-view error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.wynentalerblatt.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemBoardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemBoardBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException carrying the message "rootView" when given null, before
    // any cast.
    Objects.requireNonNull(rootView, "rootView");

    // text and the root are the same object; a root of any other type throws ClassCastException
    // here.
    TextView text = (TextView) rootView;

    return new ItemBoardBinding((TextView) rootView, text);
  }
}
