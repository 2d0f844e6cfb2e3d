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

/**
 * Holds the seven required children of item_playlist_video. This binding is also used for that
 * layout when it is included inside the edit and select rows.
 */
public final class ItemPlaylistVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoActor;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final ImageFilterView videoMask;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageFilterView videoPic;

  @NonNull
  public final TextView videoRemarks;

  @NonNull
  public final TextView videoScore;

  private ItemPlaylistVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView videoActor,
      @NonNull TextView videoLabel, @NonNull ImageFilterView videoMask, @NonNull TextView videoName,
      @NonNull ImageFilterView videoPic, @NonNull TextView videoRemarks,
      @NonNull TextView videoScore) {
    this.rootView = rootView;
    this.videoActor = videoActor;
    this.videoLabel = videoLabel;
    this.videoMask = videoMask;
    this.videoName = videoName;
    this.videoPic = videoPic;
    this.videoRemarks = videoRemarks;
    this.videoScore = videoScore;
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
  public static ItemPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so bind() always receives this layout's own root. root, if
    // given, only supplies LayoutParams.
    View view = inflater.inflate(R.layout.item_playlist_video, root, false);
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
  public static ItemPlaylistVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The lookup order fixes which id is reported when several are missing: only the first one is
    // named.
    missingId: {
      id = R.id.video_actor;
      TextView videoActor = ViewBindings.findChildViewById(rootView, id);
      if (videoActor == null) {
        break missingId;
      }

      id = R.id.video_label;
      TextView videoLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoLabel == null) {
        break missingId;
      }

      // videoMask and videoPic are both required ImageFilterViews. Dropping either one from the
      // layout makes every bind() fail.
      id = R.id.video_mask;
      ImageFilterView videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_pic;
      ImageFilterView videoPic = ViewBindings.findChildViewById(rootView, id);
      if (videoPic == null) {
        break missingId;
      }

      id = R.id.video_remarks;
      TextView videoRemarks = ViewBindings.findChildViewById(rootView, id);
      if (videoRemarks == null) {
        break missingId;
      }

      id = R.id.video_score;
      TextView videoScore = ViewBindings.findChildViewById(rootView, id);
      if (videoScore == null) {
        break missingId;
      }

      // The root must be a LinearLayout. When bound through an include, this applies to the
      // included view, so a different root type there throws ClassCastException.
      return new ItemPlaylistVideoBinding((LinearLayout) rootView, videoActor, videoLabel, videoMask,
          videoName, videoPic, videoRemarks, videoScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
