/*
 * Binds the item_skits_video layout: a ConstraintLayout item holding a media3 PlayerView, a seek
 * bar, play, loading and volume icons, cover and picture images, several text views, and action
 * icons and buttons. It has twenty-four children in all. bind looks them up in alphabetical order
 * of their ids and returns a binding only when every one is present. Otherwise it reports the
 * first absent id. inflate creates the tree, adds it to a parent if asked, and calls bind. Callers
 * then reach each view through the public final fields.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

public final class ItemSkitsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final FrameLayout bottomBox;

  @NonNull
  public final ImageView chasingIcon;

  @NonNull
  public final ImageView collectionIcon;

  /**
   * Found by id beneath the root, so unlike the root it is a separate ConstraintLayout. getRoot()
   * and contentBox cannot be used in place of each other.
   */
  @NonNull
  public final ConstraintLayout contentBox;

  @NonNull
  public final LinearLayout contentLine;

  @NonNull
  public final LinearLayout funAreas;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * nextBtn is a MaterialButton, while selectBtn below is a LinearLayout, so click handling for
   * the select control is set on a layout rather than a button.
   */
  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView playName;

  /**
   * Holds only the view. The Player it renders is not created or set by this binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout selectBtn;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView videoContent;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final LinearLayout videoInfo;

  @NonNull
  public final TextView videoName;

  /**
   * A separate TextView with its own id. Setting videoName does not update this one, and both must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextView videoName1;

  /**
   * ImageFilterView is an ImageView subclass from the constraintlayout utils, so ImageView calls
   * such as setting a drawable work on it, and on volumeIcon too.
   */
  @NonNull
  public final ImageFilterView videoPic;

  @NonNull
  public final TextView videoRemarks;

  @NonNull
  public final TextView videoType;

  @NonNull
  public final ImageFilterView volumeIcon;

  /**
   * Many parameters share a type, such as nine TextViews. Swapping two of them in a call still
   * compiles but wires the wrong views, so the argument order in bind must match this list
   * exactly.
   */
  private ItemSkitsVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull FrameLayout bottomBox, @NonNull ImageView chasingIcon,
      @NonNull ImageView collectionIcon, @NonNull ConstraintLayout contentBox,
      @NonNull LinearLayout contentLine, @NonNull LinearLayout funAreas,
      @NonNull ImageView loadingIcon, @NonNull MaterialButton nextBtn, @NonNull ImageView playIcon,
      @NonNull TextView playName, @NonNull PlayerView playerView, @NonNull SeekBar seekBar,
      @NonNull LinearLayout selectBtn, @NonNull ImageView shareIcon,
      @NonNull TextView videoContent, @NonNull ImageView videoCover,
      @NonNull LinearLayout videoInfo, @NonNull TextView videoName, @NonNull TextView videoName1,
      @NonNull ImageFilterView videoPic, @NonNull TextView videoRemarks,
      @NonNull TextView videoType, @NonNull ImageFilterView volumeIcon) {
    this.rootView = rootView;
    this.appName = appName;
    this.bottomBox = bottomBox;
    this.chasingIcon = chasingIcon;
    this.collectionIcon = collectionIcon;
    this.contentBox = contentBox;
    this.contentLine = contentLine;
    this.funAreas = funAreas;
    this.loadingIcon = loadingIcon;
    this.nextBtn = nextBtn;
    this.playIcon = playIcon;
    this.playName = playName;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.selectBtn = selectBtn;
    this.shareIcon = shareIcon;
    this.videoContent = videoContent;
    this.videoCover = videoCover;
    this.videoInfo = videoInfo;
    this.videoName = videoName;
    this.videoName1 = videoName1;
    this.videoPic = videoPic;
    this.videoRemarks = videoRemarks;
    this.videoType = videoType;
    this.volumeIcon = volumeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkitsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkitsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while false makes inflate return the item root. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_skits_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkitsVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break leaves id set to the first child not
    // found.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      FrameLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.chasing_icon;
      ImageView chasingIcon = ViewBindings.findChildViewById(rootView, id);
      if (chasingIcon == null) {
        break missingId;
      }

      id = R.id.collection_icon;
      ImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon == null) {
        break missingId;
      }

      // This lookup searches beneath the root, so a view is found only if a descendant carries the
      // content_box id.
      id = R.id.content_box;
      ConstraintLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.content_line;
      LinearLayout contentLine = ViewBindings.findChildViewById(rootView, id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.fun_areas;
      LinearLayout funAreas = ViewBindings.findChildViewById(rootView, id);
      if (funAreas == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_name;
      TextView playName = ViewBindings.findChildViewById(rootView, id);
      if (playName == null) {
        break missingId;
      }

      // The result is cast to the declared type on assignment. An id that exists on a view of
      // another kind throws ClassCastException instead of the missing-id exception.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.select_btn;
      LinearLayout selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.video_content;
      TextView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_info;
      LinearLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // Checked right after video_name. If both are absent, video_name is the one reported.
      id = R.id.video_name1;
      TextView videoName1 = ViewBindings.findChildViewById(rootView, id);
      if (videoName1 == null) {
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

      id = R.id.video_type;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageFilterView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemSkitsVideoBinding((ConstraintLayout) rootView, appName, bottomBox, chasingIcon,
          collectionIcon, contentBox, contentLine, funAreas, loadingIcon, nextBtn, playIcon,
          playName, playerView, seekBar, selectBtn, shareIcon, videoContent, videoCover, videoInfo,
          videoName, videoName1, videoPic, videoRemarks, videoType, volumeIcon);
    }
    // The resource name of the missing id is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
