/*
 * Binds the fragment_collection_playlist layout, whose root is a FrameLayout, to four child
 * references. These are a loading image, its container, a RecyclerView and a SwipeRefreshLayout.
 * Both inflate overloads end in bind. bind fetches the children in a fixed order and builds the
 * binding only when none of them is missing.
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

public final class FragmentCollectionPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final RecyclerView playlistList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentCollectionPlaylistBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and the optional attach is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_collection_playlist, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionPlaylistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With four lookups, a break can leave id at page_loading, page_loading_box, playlist_list or
    // refresh. That value decides which name the exception reports.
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

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The layout providing another root type would throw
      // ClassCastException here.
      return new FragmentCollectionPlaylistBinding((FrameLayout) rootView, pageLoading,
          pageLoadingBox, playlistList, refresh);
    }
    // Converts the failed numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
