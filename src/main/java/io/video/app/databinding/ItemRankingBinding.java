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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds the eight required children of item_ranking under a LinearLayout root. It repeats most
 * video fields of ItemPlaylistVideoBinding, but it is a separate class and is not nested.
 */
public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dressedBox;

  @NonNull
  public final ImageView rankingIcon;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final TextView videoActor;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageFilterView videoPic;

  @NonNull
  public final TextView videoScore;

  private ItemRankingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dressedBox,
      @NonNull ImageView rankingIcon, @NonNull TextView rankingText, @NonNull TextView videoActor,
      @NonNull TextView videoLabel, @NonNull TextView videoName,
      @NonNull ImageFilterView videoPic, @NonNull TextView videoScore) {
    this.rootView = rootView;
    this.dressedBox = dressedBox;
    this.rankingIcon = rankingIcon;
    this.rankingText = rankingText;
    this.videoActor = videoActor;
    this.videoLabel = videoLabel;
    this.videoName = videoName;
    this.videoPic = videoPic;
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
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so the returned view is this layout's root and not the parent.
    View view = inflater.inflate(R.layout.item_ranking, root, false);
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
  public static ItemRankingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the first view not found in
    // this order.
    missingId: {
      id = R.id.dressed_box;
      FrameLayout dressedBox = ViewBindings.findChildViewById(rootView, id);
      if (dressedBox == null) {
        break missingId;
      }

      id = R.id.ranking_icon;
      ImageView rankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankingIcon == null) {
        break missingId;
      }

      id = R.id.ranking_text;
      TextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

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

      id = R.id.video_score;
      TextView videoScore = ViewBindings.findChildViewById(rootView, id);
      if (videoScore == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs only after all eight lookups succeed.
      return new ItemRankingBinding((LinearLayout) rootView, dressedBox, rankingIcon, rankingText,
          videoActor, videoLabel, videoName, videoPic, videoScore);
    }
    // getResourceName yields "package:type/entry", so the message identifies the absent view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
