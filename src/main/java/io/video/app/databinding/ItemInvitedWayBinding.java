/*
 * Wraps a LinearLayout row inflated from item_invited_way and exposes its icon and text children
 * as fields. Callers get an instance from either inflate overload, which both end in bind, or call
 * bind directly on a view they already hold. bind resolves every child before the constructor
 * runs, so a returned binding never holds a missing view.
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

public final class ItemInvitedWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView invitedIcon;

  @NonNull
  public final TextView invitedText;

  private ItemInvitedWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView invitedIcon,
      @NonNull TextView invitedText) {
    this.rootView = rootView;
    this.invitedIcon = invitedIcon;
    this.invitedText = invitedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitedWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitedWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, and attaches
    // separately below. When attachToParent is true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_invited_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitedWayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that failed.
      id = R.id.invited_icon;
      ImageView invitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (invitedIcon == null) {
        break missingId;
      }

      id = R.id.invited_text;
      TextView invitedText = ViewBindings.findChildViewById(rootView, id);
      if (invitedText == null) {
        break missingId;
      }

      return new ItemInvitedWayBinding((LinearLayout) rootView, invitedIcon, invitedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
