/*
 * Binds the invitation screen layout, whose root is a SwipeRefreshLayout wrapping a header area,
 * the invitation code text, an image, two buttons and a top container. bind resolves seven
 * children by id, then reuses the root itself as the refresh field, so refresh and getRoot return
 * the same object. A missing child makes bind throw with that child's resource name, and a root of
 * another type fails the casts.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

public final class FragmentInvitedBinding implements ViewBinding {
  /**
   * Same instance as refresh; kept private and exposed through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final ImageView inviteQRCode;

  @NonNull
  public final MaterialButton invitedCount;

  @NonNull
  public final ImageView invitedHeader;

  @NonNull
  public final RelativeLayout invitedTopBox;

  @NonNull
  public final MaterialButton openInvited;

  /**
   * Aliases rootView, so code using either field works on the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentInvitedBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout headerBox, @NonNull TextView invitationCode,
      @NonNull ImageView inviteQRCode, @NonNull MaterialButton invitedCount,
      @NonNull ImageView invitedHeader, @NonNull RelativeLayout invitedTopBox,
      @NonNull MaterialButton openInvited, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.headerBox = headerBox;
    this.invitationCode = invitationCode;
    this.inviteQRCode = inviteQRCode;
    this.invitedCount = invitedCount;
    this.invitedHeader = invitedHeader;
    this.invitedTopBox = invitedTopBox;
    this.openInvited = openInvited;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the layout params, but the view is attached only by the explicit addView
    // that follows; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_box;
      LinearLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      TextView invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invite_QR_code;
      ImageView inviteQRCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteQRCode == null) {
        break missingId;
      }

      id = R.id.invited_count;
      // Looked up as a MaterialButton, so the element under invited_count must be that class or a
      // subclass of it.
      MaterialButton invitedCount = ViewBindings.findChildViewById(rootView, id);
      if (invitedCount == null) {
        break missingId;
      }

      id = R.id.invited_header;
      ImageView invitedHeader = ViewBindings.findChildViewById(rootView, id);
      if (invitedHeader == null) {
        break missingId;
      }

      id = R.id.invited_top_box;
      RelativeLayout invitedTopBox = ViewBindings.findChildViewById(rootView, id);
      if (invitedTopBox == null) {
        break missingId;
      }

      id = R.id.open_invited;
      MaterialButton openInvited = ViewBindings.findChildViewById(rootView, id);
      if (openInvited == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById skips the view it is called on; the root, which
      // serves as the refresh view, is cast directly instead.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      // rootView and refresh receive the same object, so both casts succeed or fail together.
      return new FragmentInvitedBinding((SwipeRefreshLayout) rootView, headerBox, invitationCode,
          inviteQRCode, invitedCount, invitedHeader, invitedTopBox, openInvited, refresh);
    }
    // The failed id is still held in id; the refresh field never reaches this path, because it is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
