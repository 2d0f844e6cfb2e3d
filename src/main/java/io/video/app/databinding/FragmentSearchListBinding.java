/*
 * Maps the fragment_search_list layout onto eight typed fields: a search bar with its input and
 * controls, a swipe-to-refresh container, a video RecyclerView, and a loading image with its
 * wrapper. inflate creates the tree, using the parent only for layout params, and then calls bind.
 * bind checks each id in turn and builds the instance only after all of them are found. The fields
 * are final and set once, so a binding refers to one view tree for its whole life.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  /**
   * Looked up like any other child; no refresh listener is registered here, so the holder of the
   * binding must attach one to react to a pull.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Private; bind supplies these arguments only after each one has been found.
   */
  private FragmentSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull ImageView clearInput, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayout searchBox, @NonNull EditText searchInput,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clearInput = clearInput;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.refresh = refresh;
    this.searchBox = searchBox;
    this.searchInput = searchInput;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller gets a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, whatever the flag; attaching is done by addView below so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clear_input;
      ImageView clearInput = ViewBindings.findChildViewById(rootView, id);
      if (clearInput == null) {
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
      // A view with this id that is not a SwipeRefreshLayout triggers ClassCastException from the
      // implicit cast, not the missing-view error.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_box;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root cast requires fragment_search_list's top-level view to be a ConstraintLayout; any
      // other root fails here, after all eight children were found.
      return new FragmentSearchListBinding((ConstraintLayout) rootView, cancelText, clearInput,
          pageLoading, pageLoadingBox, refresh, searchBox, searchInput, videoList);
    }
    // id still holds the first id whose lookup returned null; e.g. if refresh were missing, the
    // four lookups before it succeed and the message names refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
