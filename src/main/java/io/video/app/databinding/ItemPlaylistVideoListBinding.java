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

/**
 * Holds the three required children of item_playlist_video_list under a LinearLayout root.
 */
public final class ItemPlaylistVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectionIcon;

  @NonNull
  public final TextView recommendationText;

  @NonNull
  public final LinearLayout recommendationTextBox;

  private ItemPlaylistVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectionIcon, @NonNull TextView recommendationText,
      @NonNull LinearLayout recommendationTextBox) {
    this.rootView = rootView;
    this.collectionIcon = collectionIcon;
    this.recommendationText = recommendationText;
    this.recommendationTextBox = recommendationTextBox;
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
  public static ItemPlaylistVideoListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemPlaylistVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the returned view is always this layout's root and bind()
    // sees the expected type.
    View view = inflater.inflate(R.layout.item_playlist_video_list, root, false);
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
  public static ItemPlaylistVideoListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // After a break, id still holds the lookup that returned null, which the throw below reports.
    missingId: {
      id = R.id.collection_icon;
      ImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon == null) {
        break missingId;
      }

      id = R.id.recommendation_text;
      // In this layout recommendation_text is a TextView, and its container
      // recommendation_text_box is required as well.
      TextView recommendationText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationText == null) {
        break missingId;
      }

      id = R.id.recommendation_text_box;
      LinearLayout recommendationTextBox = ViewBindings.findChildViewById(rootView, id);
      if (recommendationTextBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemPlaylistVideoListBinding((LinearLayout) rootView, collectionIcon,
          recommendationText, recommendationTextBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
