/*
 * Wraps the layout_empty_list layout, whose root is the only bound view. Unlike bindings that look
 * up children, bind here checks for null and casts, so both rootView and emptyList refer to the
 * same LinearLayout object.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.video.app.R;

public final class LayoutEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field because getRoot is the only other way to
   * reach it.
   */
  @NonNull
  public final LinearLayout emptyList;

  private LayoutEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null argument is rejected here with a NullPointerException naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place, so any LinearLayout is accepted; a root of another type throws
    // ClassCastException.
    LinearLayout emptyList = (LinearLayout) rootView;

    return new LayoutEmptyListBinding((LinearLayout) rootView, emptyList);
  }
}
