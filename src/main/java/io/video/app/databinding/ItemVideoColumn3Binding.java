/*
 * Wraps the item_video_column3 layout, exposing its six child views as final fields so callers
 * skip findViewById. The inflate overloads create the view tree and always finish in bind, which
 * resolves every child by id, stops at the first missing one, and otherwise passes all of them
 * with the root to the private constructor. getRoot hands back the top LinearLayout for attaching
 * or returning as the item view.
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
 * Because the constructor is private, bind is the only route to an instance, and it builds one
 * only once all six lookups succeed.
 */
public final class ItemVideoColumn3Binding implements ViewBinding {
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

  private ItemVideoColumn3Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoBox,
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
  public static ItemVideoColumn3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes yield no layout params until a
    // container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoColumn3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent serves only to build layout params, and
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_column3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoColumn3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the fixed order box, mask, name, pic, remarks, score; the first null jumps
    // past the return, so if only video_remarks is absent the error names video_remarks.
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

      // Binding a view whose root is not a LinearLayout fails here with ClassCastException, after
      // all children were found.
      return new ItemVideoColumn3Binding((LinearLayout) rootView, videoBox, videoMask, videoName,
          videoPic, videoRemarks, videoScore);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
