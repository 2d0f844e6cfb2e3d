/*
 * Binds the item_skits_video_column3 layout: a LinearLayout cell holding a FrameLayout box, an
 * ImageFilterView picture and three text views for label, name and score. bind finds the five
 * children in the order box, label, name, picture, score, and builds the binding only if all of
 * them are present. The first absent one is named in a NullPointerException. inflate creates the
 * tree, adds it to a parent if asked, and calls bind.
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

public final class ItemSkitsVideoColumn3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoBox;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageFilterView videoPic;

  @NonNull
  public final TextView videoScore;

  /**
   * The three TextView parameters sit next to each other in the order label, name, score. Swapping
   * them still compiles but binds the wrong views.
   */
  private ItemSkitsVideoColumn3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout videoBox, @NonNull TextView videoLabel, @NonNull TextView videoName,
      @NonNull ImageFilterView videoPic, @NonNull TextView videoScore) {
    this.rootView = rootView;
    this.videoBox = videoBox;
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

  @NonNull
  public static ItemSkitsVideoColumn3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkitsVideoColumn3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the method returns the cell root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_skits_video_column3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkitsVideoColumn3Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so if video_label and video_score are both missing,
    // video_label is reported.
    missingId: {
      id = R.id.video_box;
      FrameLayout videoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoBox == null) {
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
      // The lookup result is cast to ImageFilterView on assignment, so a view of another type
      // under this id throws ClassCastException.
      ImageFilterView videoPic = ViewBindings.findChildViewById(rootView, id);
      if (videoPic == null) {
        break missingId;
      }

      id = R.id.video_score;
      TextView videoScore = ViewBindings.findChildViewById(rootView, id);
      if (videoScore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemSkitsVideoColumn3Binding((LinearLayout) rootView, videoBox, videoLabel,
          videoName, videoPic, videoScore);
    }
    // getResourceName gives the readable name of the missing id, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
