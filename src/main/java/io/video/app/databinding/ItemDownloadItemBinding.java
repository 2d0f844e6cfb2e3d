/*
 * Binds the item_download_item layout, a row with name, status, speed, progress text, a seek bar,
 * a picture and three views named for checking. The no-parent inflate delegates to the
 * three-argument inflate, which inflates detached, optionally adds the root to the parent and then
 * calls bind. bind resolves nine children in a fixed order and stops at the first one it cannot
 * find. It throws a NullPointerException carrying that child's resource name. Only when all nine
 * are found does it build the binding around the LinearLayout root.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemDownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a LinearLayout even though named checkBox; findChildViewById is generic, so a
   * view of another class under check_box fails with a ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final LinearLayout checkBox;

  @NonNull
  public final ImageView isCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView notCheck;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageFilterView videoPic;

  private ItemDownloadItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkBox,
      @NonNull ImageView isCheck, @NonNull TextView name, @NonNull ImageView notCheck,
      @NonNull TextView progressText, @NonNull SeekBar seekBar, @NonNull TextView speed,
      @NonNull TextView status, @NonNull ImageFilterView videoPic) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.isCheck = isCheck;
    this.name = name;
    this.notCheck = notCheck;
    this.progressText = progressText;
    this.seekBar = seekBar;
    this.speed = speed;
    this.status = status;
    this.videoPic = videoPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only provides layout
    // parameters, and addView attaches explicitly when requested.
    View root = inflater.inflate(R.layout.item_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single error exit: each failed lookup breaks out with id still
    // set to the id just searched, so the message names exactly that view.
    missingId: {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.not_check;
      ImageView notCheck = ViewBindings.findChildViewById(rootView, id);
      if (notCheck == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // seek_bar must be a SeekBar or a subclass, since the generic lookup casts on assignment.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.video_pic;
      ImageFilterView videoPic = ViewBindings.findChildViewById(rootView, id);
      if (videoPic == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root cast to LinearLayout is the last
      // point that can still fail.
      return new ItemDownloadItemBinding((LinearLayout) rootView, checkBox, isCheck, name,
          notCheck, progressText, seekBar, speed, status, videoPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
