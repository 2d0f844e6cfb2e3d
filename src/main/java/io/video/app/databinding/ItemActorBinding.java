/*
 * Binds the item_actor layout, a LinearLayout root holding an avatar image and a name text. Either
 * inflate overload builds the tree and calls bind, which resolves actor_avatar and then
 * actor_name. If either is absent, bind throws a NullPointerException naming the first one
 * missing. A binding object therefore always holds both views.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemActorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView actorAvatar;

  @NonNull
  public final TextView actorName;

  private ItemActorBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView actorAvatar,
      @NonNull TextView actorName) {
    this.rootView = rootView;
    this.actorAvatar = actorAvatar;
    this.actorName = actorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens below, and
    // only when the flag is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActorBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // actor_avatar is checked first, so when both views are missing the message names
    // actor_avatar.
    missingId: {
      id = R.id.actor_avatar;
      ImageFilterView actorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (actorAvatar == null) {
        break missingId;
      }

      id = R.id.actor_name;
      TextView actorName = ViewBindings.findChildViewById(rootView, id);
      if (actorName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout.
      return new ItemActorBinding((LinearLayout) rootView, actorAvatar, actorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
