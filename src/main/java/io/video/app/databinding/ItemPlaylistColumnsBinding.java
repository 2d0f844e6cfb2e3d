/*
 * Binds the item_playlist_columns layout, a LinearLayout holding two ImageFilterViews, avatar and
 * pic, and two TextViews, nickName and title. The inflate overloads create the tree and pass it to
 * bind. bind resolves the four children in order and constructs the binding only if all are found.
 * Any miss becomes a NullPointerException naming that view.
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

public final class ItemPlaylistColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageFilterView pic;

  @NonNull
  public final TextView title;

  private ItemPlaylistColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull TextView nickName, @NonNull ImageFilterView pic,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickName = nickName;
    this.pic = pic;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_playlist_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistColumnsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Trace for a layout lacking both nick_name and title: avatar is found and the block breaks
      // at nick_name with id still set to R.id.nick_name. title is never checked, so only
      // nick_name is reported.
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageFilterView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the cast requires the root to be a LinearLayout.
      return new ItemPlaylistColumnsBinding((LinearLayout) rootView, avatar, nickName, pic, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
