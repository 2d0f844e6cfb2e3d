/*
 * Holds typed references to the four child views of the item_ranking_content layout: a loading
 * image, its LinearLayout container, a SwipeRefreshLayout and a RecyclerView, all under a
 * ConstraintLayout root. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id and returns a binding only when all four are present. Callers
 * either inflate a new tree or bind one that already exists, then read the public fields.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemRankingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * present.
   */
  private ItemRankingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pageLoading, @NonNull LinearLayout pageLoadingBox,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.refresh = refresh;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, and false makes inflate return
    // the item's root rather than the parent. It is attached afterwards, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ranking_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    // Lookups stop at the first absent view.
    missingId: {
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

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRankingContentBinding((ConstraintLayout) rootView, pageLoading,
          pageLoadingBox, refresh, videoList);
    }
    // getResourceName turns the int id into its readable package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
