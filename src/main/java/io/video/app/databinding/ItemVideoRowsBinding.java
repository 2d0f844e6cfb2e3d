/*
 * Wraps the item_video_rows layout, exposing seven child views, one ImageFilterView and six
 * TextViews, as final fields. The inflate overloads build the tree and always delegate to bind,
 * which resolves each child by id beneath the root, stops at the first absent one, and otherwise
 * builds the instance with the root LinearLayout. getRoot returns that LinearLayout for attaching
 * or returning as the row's view.
 */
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
 * An instance exists only after bind found all seven views, so no field is ever left unset.
 */
public final class ItemVideoRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoActor;

  @NonNull
  public final TextView videoDirector;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageFilterView videoPic;

  @NonNull
  public final TextView videoScore;

  @NonNull
  public final TextView videoType;

  private ItemVideoRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView videoActor,
      @NonNull TextView videoDirector, @NonNull TextView videoLabel, @NonNull TextView videoName,
      @NonNull ImageFilterView videoPic, @NonNull TextView videoScore,
      @NonNull TextView videoType) {
    this.rootView = rootView;
    this.videoActor = videoActor;
    this.videoDirector = videoDirector;
    this.videoLabel = videoLabel;
    this.videoName = videoName;
    this.videoPic = videoPic;
    this.videoScore = videoScore;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root; a container must supply them
    // when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent is used only for layout params, and attaching
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRowsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Children are checked in the order actor, director, label, name, pic, score, type; the first
    // null breaks out with id still naming it, so a tree missing only video_type reports
    // video_type after six successful lookups.
    missingId: {
      id = R.id.video_actor;
      TextView videoActor = ViewBindings.findChildViewById(rootView, id);
      if (videoActor == null) {
        break missingId;
      }

      id = R.id.video_director;
      TextView videoDirector = ViewBindings.findChildViewById(rootView, id);
      if (videoDirector == null) {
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

      id = R.id.video_type;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, else ClassCastException is
      // thrown.
      return new ItemVideoRowsBinding((LinearLayout) rootView, videoActor, videoDirector,
          videoLabel, videoName, videoPic, videoScore, videoType);
    }
    // getResourceName maps the int id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
