/*
 * Binds the fragment_more_video layout to seven typed view fields, among them the RecyclerView
 * videoList and the SwipeRefreshLayout refresh. inflate builds the view tree, and bind resolves
 * each child by id before the private constructor stores them. A binding therefore exists only
 * when every view was found, and getRoot hands back the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class FragmentMoreVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Reached only from bind, after all seven lookups returned non-null views.
   */
  private FragmentMoreVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView title, @NonNull LinearLayout titleBox, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.refresh = refresh;
    this.title = title;
    this.titleBox = titleBox;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no container layout params.
   */
  @NonNull
  public static FragmentMoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentMoreVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Lookups stop at the first failure. If title is missing, the four earlier lookups succeed, id
    // is left as R.id.title, and title_box and video_list are never looked up.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.page_loading;
      ImageView pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.page_loading_box;
      LinearLayout pageLoadingBox = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadingBox == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new FragmentMoreVideoBinding((ConstraintLayout) rootView, backIcon, pageLoading,
          pageLoadingBox, refresh, title, titleBox, videoList);
    }
    // Resolves the failing id to its full resource name for the message, and the thrown exception
    // prevents any partly filled binding from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
