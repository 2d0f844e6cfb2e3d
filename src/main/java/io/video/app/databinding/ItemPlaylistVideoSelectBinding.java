package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds item_playlist_video_select: a check icon plus a nested ItemPlaylistVideoBinding for the
 * included video row.
 */
public final class ItemPlaylistVideoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ItemPlaylistVideoBinding itemPlaylistVideo;

  private ItemPlaylistVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIcon, @NonNull ItemPlaylistVideoBinding itemPlaylistVideo) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.itemPlaylistVideo = itemPlaylistVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ItemPlaylistVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   * @param root Optional view to be the parent of the generated hierarchy (if <code>attachToRoot
   *     </code> is true), or else simply an object that provides a set of LayoutParams values for
   *     root of the returned hierarchy (if <code>attachToRoot</code> is false.)
   * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter?
   */
  @NonNull
  public static ItemPlaylistVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the returned view is this layout's root and not the parent.
    View view = inflater.inflate(R.layout.item_playlist_video_select, root, false);
    // When attachToRoot is true, root must be non-null or addView throws.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind an already-inflated view hierarchy to its corresponding {@link ViewBinding}.
   */
  @NonNull
  public static ItemPlaylistVideoSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.item_playlist_video;
      // The include must keep the id item_playlist_video. A missing child inside it is reported by
      // the nested bind(), not by this method.
      View itemPlaylistVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistVideo == null) {
        break missingId;
      }
      ItemPlaylistVideoBinding binditemPlaylistVideo = ItemPlaylistVideoBinding.bind(itemPlaylistVideo);

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemPlaylistVideoSelectBinding((LinearLayout) rootView, checkIcon,
          binditemPlaylistVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
