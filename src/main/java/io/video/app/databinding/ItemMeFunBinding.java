/*
 * Binds the item_me_fun layout, a LinearLayout row with an icon and a label exposed as funIcon and
 * funText. Both inflate overloads end in bind. bind throws a NullPointerException naming the first
 * missing child instead of returning a partial binding.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemMeFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView funIcon;

  @NonNull
  public final TextView funText;

  private ItemMeFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView funIcon,
      @NonNull TextView funText) {
    this.rootView = rootView;
    this.funIcon = funIcon;
    this.funText = funText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent's layout params still apply; addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_me_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeFunBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fun_icon;
      ImageView funIcon = ViewBindings.findChildViewById(rootView, id);
      if (funIcon == null) {
        break missingId;
      }

      // Reached only after fun_icon was found; if fun_text is missing, id now holds its ID and the
      // message reports fun_text.
      id = R.id.fun_text;
      TextView funText = ViewBindings.findChildViewById(rootView, id);
      if (funText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout.
      return new ItemMeFunBinding((LinearLayout) rootView, funIcon, funText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
