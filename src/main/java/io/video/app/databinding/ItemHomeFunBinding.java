/*
 * Binds the item_home_fun layout, a LinearLayout with an icon and a label. inflate always inflates
 * detached, adds the root to the parent only when asked, then calls bind. bind finds both children
 * by id and fails with a NullPointerException naming whichever id is absent first.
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

public final class ItemHomeFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView funIcon;

  @NonNull
  public final TextView funText;

  private ItemHomeFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView funIcon,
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
  public static ItemHomeFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; a true attachToParent requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.item_home_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path after a break names the missing view,
    // checking funIcon before funText.
    missingId: {
      id = R.id.fun_icon;
      ImageView funIcon = ViewBindings.findChildViewById(rootView, id);
      if (funIcon == null) {
        break missingId;
      }

      id = R.id.fun_text;
      TextView funText = ViewBindings.findChildViewById(rootView, id);
      if (funText == null) {
        break missingId;
      }

      // Both children exist at this point; only the cast of the root to LinearLayout can still
      // fail.
      return new ItemHomeFunBinding((LinearLayout) rootView, funIcon, funText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
