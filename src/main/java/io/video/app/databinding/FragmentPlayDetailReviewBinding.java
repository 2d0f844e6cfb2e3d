/*
 * Binds the fragment_play_detail_review layout, whose root must be a ConstraintLayout, to six
 * typed view fields. Both inflate methods inflate the layout and hand the root to bind. bind looks
 * up each id and throws a NullPointerException naming the first missing one, so a built binding
 * holds no null field.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentPlayDetailReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout editBox;

  @NonNull
  public final ImageView emptyMessage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText reviewInput;

  /**
   * Typed as MaterialButton, so the view at sent_btn must be that class or a subclass, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final MaterialButton sentBtn;

  @NonNull
  public final ImageFilterView userAvatar;

  private FragmentPlayDetailReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout editBox, @NonNull ImageView emptyMessage, @NonNull TextView emptyText,
      @NonNull EditText reviewInput, @NonNull MaterialButton sentBtn,
      @NonNull ImageFilterView userAvatar) {
    this.rootView = rootView;
    this.editBox = editBox;
    this.emptyMessage = emptyMessage;
    this.emptyText = emptyText;
    this.reviewInput = reviewInput;
    this.sentBtn = sentBtn;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by addView below, so the inflater
    // returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_play_detail_review, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayDetailReviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in alphabetical id order, from edit_box to user_avatar. If both empty_text and
    // sent_btn are missing, the break happens at empty_text, and only that id is reported.
    missingId: {
      id = R.id.edit_box;
      LinearLayout editBox = ViewBindings.findChildViewById(rootView, id);
      if (editBox == null) {
        break missingId;
      }

      id = R.id.empty_message;
      ImageView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.review_input;
      EditText reviewInput = ViewBindings.findChildViewById(rootView, id);
      if (reviewInput == null) {
        break missingId;
      }

      id = R.id.sent_btn;
      MaterialButton sentBtn = ViewBindings.findChildViewById(rootView, id);
      if (sentBtn == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageFilterView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentPlayDetailReviewBinding((ConstraintLayout) rootView, editBox, emptyMessage,
          emptyText, reviewInput, sentBtn, userAvatar);
    }
    // Resolves the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
