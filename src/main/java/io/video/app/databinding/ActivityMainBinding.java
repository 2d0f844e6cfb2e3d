/*
 * Binds the activity_main layout: inflate builds the view tree detached, and bind walks it once,
 * looking up fourteen views by id and casting the root to FrameLayout. The result holds every view
 * as a non-null final field, so callers reach them without further lookups. A missing view stops
 * bind with a NullPointerException that names the id. A binding can also be built from an existing
 * tree by calling bind without inflate.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

/**
 * Holds the views of R.layout.activity_main that MainActivity reads: the update dialog, the invite
 * popup and invite image, and the night mask. The NavHost container is not a field; navigation
 * finds it through the view tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, typed FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every field here, filled only by bind, which has already rejected null, so readers need
   * no null checks.
   */
  @NonNull
  public final View appMask;

  @NonNull
  public final ImageView clearUpdate;

  @NonNull
  public final ImageView inviteQRCode;

  @NonNull
  public final FrameLayout invitedImageBox;

  @NonNull
  public final LinearLayout invitedImageContent;

  @NonNull
  public final FrameLayout invitedImageMask;

  @NonNull
  public final FrameLayout invitedPopupBox;

  @NonNull
  public final LinearLayout invitedPopupContent;

  @NonNull
  public final FrameLayout invitedPopupMask;

  @NonNull
  public final TextView noTips;

  @NonNull
  public final FrameLayout updateBox;

  @NonNull
  public final MaterialButton updateBtn;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so the only way to build a binding is bind, which passes views it has already found.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull View appMask,
      @NonNull ImageView clearUpdate, @NonNull ImageView inviteQRCode,
      @NonNull FrameLayout invitedImageBox, @NonNull LinearLayout invitedImageContent,
      @NonNull FrameLayout invitedImageMask, @NonNull FrameLayout invitedPopupBox,
      @NonNull LinearLayout invitedPopupContent, @NonNull FrameLayout invitedPopupMask,
      @NonNull TextView noTips, @NonNull FrameLayout updateBox, @NonNull MaterialButton updateBtn,
      @NonNull TextView versionCode, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.appMask = appMask;
    this.clearUpdate = clearUpdate;
    this.inviteQRCode = inviteQRCode;
    this.invitedImageBox = invitedImageBox;
    this.invitedImageContent = invitedImageContent;
    this.invitedImageMask = invitedImageMask;
    this.invitedPopupBox = invitedPopupBox;
    this.invitedPopupContent = invitedPopupContent;
    this.invitedPopupMask = invitedPopupMask;
    this.noTips = noTips;
    this.updateBox = updateBox;
    this.updateBtn = updateBtn;
    this.versionCode = versionCode;
    this.versionText = versionText;
  }

  /**
   * Returns the root with its narrower FrameLayout type, which the ViewBinding interface allows as
   * a covariant override.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams from the root's layout_ attributes, so
   * the root has none until it is added to a view group.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind receives the layout's own root rather than
    // parent. Parent is used only to supply layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Parent is nullable, but passing null with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached, so attaching does not change which
    // views it finds.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in this order, so when several views are missing, the one earliest in this
    // sequence is reported.
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id still names the
      // view that was not found.
      id = R.id.app_mask;
      // findChildViewById searches the root's children and their subtrees, so a view may sit at
      // any depth, but the root's own id never matches.
      View appMask = ViewBindings.findChildViewById(rootView, id);
      if (appMask == null) {
        break missingId;
      }

      id = R.id.clear_update;
      ImageView clearUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clearUpdate == null) {
        break missingId;
      }

      id = R.id.invite_QR_code;
      ImageView inviteQRCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteQRCode == null) {
        break missingId;
      }

      id = R.id.invited_image_box;
      FrameLayout invitedImageBox = ViewBindings.findChildViewById(rootView, id);
      if (invitedImageBox == null) {
        break missingId;
      }

      id = R.id.invited_image_content;
      LinearLayout invitedImageContent = ViewBindings.findChildViewById(rootView, id);
      if (invitedImageContent == null) {
        break missingId;
      }

      id = R.id.invited_image_mask;
      FrameLayout invitedImageMask = ViewBindings.findChildViewById(rootView, id);
      if (invitedImageMask == null) {
        break missingId;
      }

      id = R.id.invited_popup_box;
      FrameLayout invitedPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (invitedPopupBox == null) {
        break missingId;
      }

      id = R.id.invited_popup_content;
      LinearLayout invitedPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (invitedPopupContent == null) {
        break missingId;
      }

      id = R.id.invited_popup_mask;
      FrameLayout invitedPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (invitedPopupMask == null) {
        break missingId;
      }

      id = R.id.no_tips;
      TextView noTips = ViewBindings.findChildViewById(rootView, id);
      if (noTips == null) {
        break missingId;
      }

      id = R.id.update_box;
      FrameLayout updateBox = ViewBindings.findChildViewById(rootView, id);
      if (updateBox == null) {
        break missingId;
      }

      id = R.id.update_btn;
      // The generic lookup casts on assignment, so a view under R.id.update_btn that is not a
      // MaterialButton throws ClassCastException rather than breaking out.
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type throws ClassCastException even when
      // every child is found.
      return new ActivityMainBinding((FrameLayout) rootView, appMask, clearUpdate, inviteQRCode,
          invitedImageBox, invitedImageContent, invitedImageMask, invitedPopupBox,
          invitedPopupContent, invitedPopupMask, noTips, updateBox, updateBtn, versionCode,
          versionText);
    }
    // Reached only through a break; getResourceName turns the stored id into the form
    // package:id/entry, for example ending in id/app_mask when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
