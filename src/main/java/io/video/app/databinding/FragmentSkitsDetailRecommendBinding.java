/*
 * Gives typed access to the four named children of the fragment_skits_detail_recommend layout
 * under a FrameLayout root. The inflate overloads create the view tree and pass it to bind, and
 * bind can also take a tree inflated elsewhere. bind finds page_loading, page_loading_box, refresh
 * and video_list in that order and builds the binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class FragmentSkitsDetailRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView videoList;

  private FragmentSkitsDetailRecommendBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkitsDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkitsDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. It happens only through the addView below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_skits_detail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkitsDetailRecommendBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // id holds the view currently being searched for. If refresh is missing, the loop of checks
    // stops there, video_list is never looked up, and the message names refresh.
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

      // The cast expects the layout root to be a FrameLayout.
      return new FragmentSkitsDetailRecommendBinding((FrameLayout) rootView, pageLoading,
          pageLoadingBox, refresh, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
