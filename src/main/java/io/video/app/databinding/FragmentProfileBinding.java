/*
 * Binds the views of the fragment_profile layout to typed fields. The inflate methods inflate
 * without attaching, add the root to the parent when asked, and then call bind, which looks up
 * eight required IDs in a fixed order. The first missing ID breaks out of the block and raises a
 * NullPointerException carrying its resource name; otherwise the private constructor stores the
 * found views in final fields.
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

import io.video.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final EditText signatureInput;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final ImageFilterView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind; parameter order must match the call at the end of
   * bind, as three EditText parameters sit side by side and a swap would still compile.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull EditText mobileInput, @NonNull EditText nickNameInput, @NonNull TextView saveText,
      @NonNull EditText signatureInput, @NonNull LinearLayout titleBox,
      @NonNull ImageFilterView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.mobileInput = mobileInput;
    this.nickNameInput = nickNameInput;
    this.saveText = saveText;
    this.signatureInput = signatureInput;
    this.titleBox = titleBox;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout parameters; false keeps the
    // returned view the layout's own root, and the attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Each lookup casts to the variable's type, so the mobile, nickname and signature IDs must
      // be on EditText views, or the cast fails with a ClassCastException.
      id = R.id.mobile_input;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.nick_name_input;
      EditText nickNameInput = ViewBindings.findChildViewById(rootView, id);
      if (nickNameInput == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.signature_input;
      EditText signatureInput = ViewBindings.findChildViewById(rootView, id);
      if (signatureInput == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageFilterView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast also requires the root itself to
      // be a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, backIcon, mobileInput,
          nickNameInput, saveText, signatureInput, titleBox, userAvatar, userName);
    }
    // id still holds the ID whose lookup failed: if only user_name is absent, all seven earlier
    // checks pass, and the message names user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
