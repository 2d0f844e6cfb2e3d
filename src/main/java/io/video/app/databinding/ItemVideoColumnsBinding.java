/*
 * Wraps the item_video_columns layout, giving callers typed access to its six child views through
 * final fields. Inflating always ends in bind, which finds each child by id beneath the root,
 * aborts on the first one that is absent, and otherwise builds the instance with the root
 * LinearLayout. getRoot returns that LinearLayout, the view a caller attaches or uses as the list
 * item.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Every field is assigned once in the private constructor, which bind calls only after all six
 * views were found.
 */
public final class ItemVideoColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoBox;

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

  private ItemVideoColumnsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoBox,
      @NonNull ImageFilterView videoMask, @NonNull TextView videoName,
      @NonNull ImageFilterView videoPic, @NonNull TextView videoRemarks,
      @NonNull TextView videoScore) {
    this.rootView = rootView;
    this.videoBox = videoBox;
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

  @NonNull
  public static ItemVideoColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container here; they must come
    // when it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately below,
    // and asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_video_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoColumnsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks out to the throw, leaving id at that view; for example, a tree
    // missing both video_pic and video_score reports video_pic, since it is looked up first.
    missingId: {
      id = R.id.video_box;
      FrameLayout videoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoBox == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemVideoColumnsBinding((LinearLayout) rootView, videoBox, videoMask, videoName,
          videoPic, videoRemarks, videoScore);
    }
    // The int id becomes a readable package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
