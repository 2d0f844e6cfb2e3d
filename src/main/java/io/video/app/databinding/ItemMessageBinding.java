/*
 * Binds the item_message layout, whose root is a CardView, exposing two ImageFilterView icons and
 * three TextViews for content, time and type. The inflate overloads create the view tree and hand
 * it to bind. bind resolves the five children in order and builds the binding only when all are
 * present. getRoot returns the root typed as a CardView rather than a plain View.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageFilterView iconImage;

  @NonNull
  public final ImageFilterView iconPoint;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private ItemMessageBinding(@NonNull CardView rootView, @NonNull TextView content,
      @NonNull ImageFilterView iconImage, @NonNull ImageFilterView iconPoint,
      @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.content = content;
    this.iconImage = iconImage;
    this.iconPoint = iconPoint;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true requires
    // a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for reporting. If both icon_point and time are missing, the block
      // breaks at icon_point, so the exception names icon_point and time is never checked.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageFilterView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_point;
      ImageFilterView iconPoint = ViewBindings.findChildViewById(rootView, id);
      if (iconPoint == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The CardView cast assumes the layout's root is a CardView; a different root fails here
      // with a ClassCastException.
      return new ItemMessageBinding((CardView) rootView, content, iconImage, iconPoint, time, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
