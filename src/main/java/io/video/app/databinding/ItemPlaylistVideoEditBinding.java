package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds item_playlist_video_edit: an index label, an editable recommendation_text, and a nested
 * ItemPlaylistVideoBinding for the included video row.
 */
public final class ItemPlaylistVideoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final ItemPlaylistVideoBinding itemPlaylistVideo;

  @NonNull
  public final EditText recommendationText;

  private ItemPlaylistVideoEditBinding(@NonNull LinearLayout rootView, @NonNull TextView index,
      @NonNull ItemPlaylistVideoBinding itemPlaylistVideo, @NonNull EditText recommendationText) {
    this.rootView = rootView;
    this.index = index;
    this.itemPlaylistVideo = itemPlaylistVideo;
    this.recommendationText = recommendationText;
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
  public static ItemPlaylistVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemPlaylistVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the returned view is this layout's root and not the parent.
    View view = inflater.inflate(R.layout.item_playlist_video_edit, root, false);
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
  public static ItemPlaylistVideoEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // The included row is found as a plain View and then bound on its own.
      id = R.id.item_playlist_video;
      View itemPlaylistVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistVideo == null) {
        break missingId;
      }
      // A child missing inside the included row throws from ItemPlaylistVideoBinding.bind with
      // that child's id, before recommendation_text is checked.
      ItemPlaylistVideoBinding binditemPlaylistVideo = ItemPlaylistVideoBinding.bind(itemPlaylistVideo);

      id = R.id.recommendation_text;
      // Here recommendation_text must be an EditText. Ids are resolved only within this root, so
      // the TextView with the same id in the list item does not conflict.
      EditText recommendationText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationText == null) {
        break missingId;
      }

      return new ItemPlaylistVideoEditBinding((LinearLayout) rootView, index, binditemPlaylistVideo,
          recommendationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
