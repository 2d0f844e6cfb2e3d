package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds the views of item_playlist_content. The root is a SwipeRefreshLayout, and the same object
 * is also exposed as refresh.
 */
public final class ItemPlaylistContentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final RecyclerView playlistList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private ItemPlaylistContentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView pageLoading, @NonNull LinearLayout pageLoadingBox,
      @NonNull RecyclerView playlistList, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.playlistList = playlistList;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ItemPlaylistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   * @param root Optional view to be the parent of the generated hierarchy (if <code>attachToRoot
   *     </code> is true), or else simply an object that provides a set of LayoutParams values for
   *     root of the returned hierarchy (if <code>attachToRoot</code> is false.)
   * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter?
   */
  @NonNull
  public static ItemPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater is never asked to attach, so it always returns the layout's own root rather
    // than the parent, and bind() receives the view it expects. Here root only supplies
    // LayoutParams.
    View view = inflater.inflate(R.layout.item_playlist_content, root, false);
    // When attachToRoot is true, root must be non-null or addView throws.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind an already-inflated view hierarchy to its corresponding {@link ViewBinding}.
   */
  @NonNull
  public static ItemPlaylistContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the lookup
    // that failed.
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

      id = R.id.playlist_list;
      RecyclerView playlistList = ViewBindings.findChildViewById(rootView, id);
      if (playlistList == null) {
        break missingId;
      }

      // refresh is not found by id because it is the root view itself, so refresh and getRoot()
      // are the same object. A root of any other type throws ClassCastException here.
      SwipeRefreshLayout refresh  =  (SwipeRefreshLayout)  rootView;

      return new ItemPlaylistContentBinding((SwipeRefreshLayout) rootView, pageLoading,
          pageLoadingBox, playlistList, refresh);
    }
    // getResourceName gives the "package:type/entry" form, so the message names the exact id that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
