/*
 * Binds the item_skits_select layout: a LinearLayout root with a download icon, a text view and an
 * ImageFilterView picture, each found by id beneath the root. contentBox is not looked up, so
 * contentBox and getRoot() return the same object, and a change made through one shows through the
 * other. inflate builds the tree and delegates to bind.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemSkitsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageFilterView videoPic;

  private ItemSkitsSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBox,
      @NonNull ImageView downloadIcon, @NonNull TextView text,
      @NonNull ImageFilterView videoPic) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.downloadIcon = downloadIcon;
    this.text = text;
    this.videoPic = videoPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkitsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkitsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_skits_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkitsSelectBinding bind(@NonNull View rootView) {
    // The root view itself is the content box.
    LinearLayout contentBox = (LinearLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-id check.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the first absent view:
      // download_icon, then text, then video_pic.
      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_pic;
      ImageFilterView videoPic = ViewBindings.findChildViewById(rootView, id);
      if (videoPic == null) {
        break missingId;
      }

      return new ItemSkitsSelectBinding((LinearLayout) rootView, contentBox, downloadIcon, text,
          videoPic);
    }
    // The int id is turned into its package:id/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
