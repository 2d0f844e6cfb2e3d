/*
 * Binds the item_play_record layout, a LinearLayout row with eleven named children. These are a
 * checkBox container with isCheck and notCheck images, a recordBox with recordText, a videoPic
 * image and five video TextViews. Every child is a public final field, so callers read and update
 * the row through this object after one lookup pass. Creation runs through the inflate overloads
 * into bind, which checks each child in a fixed order and throws on the first one it cannot find.
 * The class holds no state beyond these view references.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemPlayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * isCheck and notCheck are separate images; the binding keeps both and sets neither, leaving
   * which one shows to the caller.
   */
  @NonNull
  public final LinearLayout checkBox;

  @NonNull
  public final ImageView isCheck;

  @NonNull
  public final ImageView notCheck;

  @NonNull
  public final LinearLayout recordBox;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView videoActor;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageFilterView videoPic;

  @NonNull
  public final TextView videoRemarks;

  @NonNull
  public final TextView videoScore;

  @NonNull
  public final TextView videoType;

  private ItemPlayRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkBox,
      @NonNull ImageView isCheck, @NonNull ImageView notCheck, @NonNull LinearLayout recordBox,
      @NonNull TextView recordText, @NonNull TextView videoActor, @NonNull TextView videoName,
      @NonNull ImageFilterView videoPic, @NonNull TextView videoRemarks,
      @NonNull TextView videoScore, @NonNull TextView videoType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.isCheck = isCheck;
    this.notCheck = notCheck;
    this.recordBox = recordBox;
    this.recordText = recordText;
    this.videoActor = videoActor;
    this.videoName = videoName;
    this.videoPic = videoPic;
    this.videoRemarks = videoRemarks;
    this.videoScore = videoScore;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; addView below attaches it
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_play_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Eleven lookups follow in declaration order, each preceded by setting id. Worked case: if
      // video_pic is the only missing view, the seven lookups before it succeed and id is
      // R.id.video_pic when the block breaks. The message then names video_pic, and remarks, score
      // and type are never looked up.
      id = R.id.check_box;
      LinearLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.is_check;
      ImageView isCheck = ViewBindings.findChildViewById(rootView, id);
      if (isCheck == null) {
        break missingId;
      }

      id = R.id.not_check;
      ImageView notCheck = ViewBindings.findChildViewById(rootView, id);
      if (notCheck == null) {
        break missingId;
      }

      id = R.id.record_box;
      LinearLayout recordBox = ViewBindings.findChildViewById(rootView, id);
      if (recordBox == null) {
        break missingId;
      }

      id = R.id.record_text;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.video_actor;
      TextView videoActor = ViewBindings.findChildViewById(rootView, id);
      if (videoActor == null) {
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

      id = R.id.video_type;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast assumes the layout's top
      // view is a LinearLayout.
      return new ItemPlayRecordBinding((LinearLayout) rootView, checkBox, isCheck, notCheck,
          recordBox, recordText, videoActor, videoName, videoPic, videoRemarks, videoScore,
          videoType);
    }
    // getResourceName expands id into the full package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
