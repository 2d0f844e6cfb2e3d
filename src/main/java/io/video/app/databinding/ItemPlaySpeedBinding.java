/*
 * Binds the item_play_speed layout, which consists of a single TextView serving as both root and
 * content.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.video.app.R;

public final class ItemPlaySpeedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView; setting text on either reference changes the one view.
   */
  @NonNull
  public final TextView text;

  private ItemPlaySpeedBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; with attachToParent true,
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_play_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySpeedBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, because the casts below would accept null and store it in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;
    return new ItemPlaySpeedBinding((TextView) rootView, text);
  }
}
