/*
 * Binds fragment_actor: inflate creates the tree detached, and bind finds nine views below the
 * FrameLayout root, among them the actor header views, a loading box and the refreshable video
 * list, then casts the root. Each view is stored as a non-null final field, so code using the
 * binding reads refresh, videoList and pageLoadingBox directly. The first missing view, in bind's
 * lookup order, ends bind with NullPointerException naming its id.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds the views of R.layout.fragment_actor. refresh wraps only videoList, and pageLoadingBox
 * lies outside it. Every field is required, so bind fails instead of leaving one null.
 */
public final class FragmentActorBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as the FrameLayout that bind casts.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actorLabel;

  @NonNull
  public final TextView actorName;

  @NonNull
  public final ImageView actorPic;

  /**
   * A second ImageView, distinct from actorPic and found under its own id actor_pic1; bind fails
   * if either is missing.
   */
  @NonNull
  public final ImageView actorPic1;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  /**
   * Typed SwipeRefreshLayout, so its refresh indicator and listener come from that library class.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Private, so instances are built only by bind after all nine lookups succeed.
   */
  private FragmentActorBinding(@NonNull FrameLayout rootView, @NonNull TextView actorLabel,
      @NonNull TextView actorName, @NonNull ImageView actorPic, @NonNull ImageView actorPic1,
      @NonNull ImageView backIcon, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.actorLabel = actorLabel;
    this.actorName = actorName;
    this.actorPic = actorPic;
    this.actorPic1 = actorPic1;
    this.backIcon = backIcon;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.refresh = refresh;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its XML layout_ attributes until
    // something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind receives the layout's own root rather than
    // parent. Parent is used only to supply layout params.
    View root = inflater.inflate(R.layout.fragment_actor, parent, false);
    // Parent is nullable, but passing null with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in this order, so when several views are missing, the one earliest in this
    // sequence is reported.
    missingId: {
      // Lookups follow the field order with the header views first, so a layout missing both
      // actor_label and video_list reports actor_label.
      id = R.id.actor_label;
      TextView actorLabel = ViewBindings.findChildViewById(rootView, id);
      if (actorLabel == null) {
        break missingId;
      }

      id = R.id.actor_name;
      TextView actorName = ViewBindings.findChildViewById(rootView, id);
      if (actorName == null) {
        break missingId;
      }

      id = R.id.actor_pic;
      ImageView actorPic = ViewBindings.findChildViewById(rootView, id);
      if (actorPic == null) {
        break missingId;
      }

      id = R.id.actor_pic1;
      ImageView actorPic1 = ViewBindings.findChildViewById(rootView, id);
      if (actorPic1 == null) {
        break missingId;
      }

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

      // The lookup casts to SwipeRefreshLayout on assignment; a plain view group under
      // R.id.refresh throws ClassCastException rather than breaking out.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // findChildViewById searches the subtrees of the root's children, so videoList is found even
      // though it sits inside refresh.
      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type throws ClassCastException even when
      // every child is found.
      return new FragmentActorBinding((FrameLayout) rootView, actorLabel, actorName, actorPic,
          actorPic1, backIcon, pageLoading, pageLoadingBox, refresh, videoList);
    }
    // id holds the last assigned lookup, for example R.id.video_list when only the list is absent,
    // giving a message ending in id/video_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
