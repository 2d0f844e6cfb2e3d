/*
 * Wraps the layout_invited_popup layout, exposing a RecyclerView list and a cancel TextView as
 * final fields. The inflate overloads build the tree and delegate to bind, which finds both
 * children by id, stops at the first missing one, and otherwise builds the instance with the root
 * LinearLayout. getRoot returns that root, the view to show in a popup or container.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Instances come only from bind, once both views have been found.
 */
public final class LayoutInvitedPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView invitedBox;

  @NonNull
  public final TextView invitedCancel;

  private LayoutInvitedPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView invitedBox, @NonNull TextView invitedCancel) {
    this.rootView = rootView;
    this.invitedBox = invitedBox;
    this.invitedCancel = invitedCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvitedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until a container provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvitedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the parent is used only for layout params, and attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invited_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvitedPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // invited_box is checked before invited_cancel, so if both are missing the error names
    // invited_box.
    missingId: {
      id = R.id.invited_box;
      RecyclerView invitedBox = ViewBindings.findChildViewById(rootView, id);
      if (invitedBox == null) {
        break missingId;
      }

      id = R.id.invited_cancel;
      TextView invitedCancel = ViewBindings.findChildViewById(rootView, id);
      if (invitedCancel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new LayoutInvitedPopupBinding((LinearLayout) rootView, invitedBox, invitedCancel);
    }
    // The int id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
