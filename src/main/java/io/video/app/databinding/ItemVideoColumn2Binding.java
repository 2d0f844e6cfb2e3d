/*
 * Wraps the item_video_column2 layout so callers reach its six child views through final fields
 * instead of repeated findViewById calls. Either inflate overload builds the view tree and passes
 * it to bind, which looks up each child by id, checks that every one is present, and only then
 * builds the instance through the private constructor. getRoot returns the top LinearLayout, the
 * view a caller attaches or hands out as the item.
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
 * Instances come only from bind, so each field is set once and always refers to a view that was
 * found.
 */
public final class ItemVideoColumn2Binding implements ViewBinding {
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

  private ItemVideoColumn2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoBox,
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
  public static ItemVideoColumn2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so whoever adds it to a
    // container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoColumn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by the next step, and a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_video_column2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoColumn2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out at its first null, so only the first absent view in the order box,
    // mask, name, pic, remarks, score is reported; a tree with video_box but no video_mask names
    // video_mask.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemVideoColumn2Binding((LinearLayout) rootView, videoBox, videoMask, videoName,
          videoPic, videoRemarks, videoScore);
    }
    // getResourceName turns the int id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
