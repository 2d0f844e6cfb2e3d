/*
 * Binds the item_bottom_select layout, a FrameLayout root holding a download icon and a tag text.
 * Both inflate overloads create the tree and hand it to bind, which can also be called on a tree
 * inflated elsewhere. bind finds download_icon and then tag_text, and builds the binding only when
 * both are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemBottomSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView tagText;

  private ItemBottomSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downloadIcon, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Attaching is done once, by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSelectBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // download_icon is checked first, so if both views are missing only download_icon is reported,
    // and tag_text is never searched for.
    missingId: {
      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout.
      return new ItemBottomSelectBinding((FrameLayout) rootView, downloadIcon, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
