/*
 * Binds the library screen layout: a ConstraintLayout root containing a SwipeRefreshLayout, a
 * RecyclerView, two TextViews, two ImageViews and two LinearLayouts. Each inflate overload builds
 * the tree and hands it to bind. bind resolves the eight children by id in a fixed order and
 * returns the holder only if every one is found; otherwise it throws, naming the first missing id.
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

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ImageView listLoading;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  /**
   * Unlike the invited screen, refresh here is a child found by id rather than the root, so the
   * root type stays ConstraintLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toTop;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Three pairs of parameters share a type (TextView, ImageView and LinearLayout), so argument
   * order alone keeps, for example, title and toTop on the right fields.
   */
  private FragmentLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout line,
      @NonNull ImageView listLoading, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView title, @NonNull TextView toTop, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.line = line;
    this.listLoading = listLoading;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.refresh = refresh;
    this.title = title;
    this.toTop = toTop;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_loading;
      ImageView listLoading = ViewBindings.findChildViewById(rootView, id);
      if (listLoading == null) {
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

      // refresh is searched among the root's descendants, so it may sit at any depth under the
      // root, not only as a direct child.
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

      id = R.id.to_top;
      TextView toTop = ViewBindings.findChildViewById(rootView, id);
      if (toTop == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned non-null; the cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, line, listLoading, pageLoading,
          pageLoadingBox, refresh, title, toTop, videoList);
    }
    // getResourceName resolves the failed id against the root's resources. The message therefore
    // names the first missing view in the order above; for example, it names title when both title
    // and video_list are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
