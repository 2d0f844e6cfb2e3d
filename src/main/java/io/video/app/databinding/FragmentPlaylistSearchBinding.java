/*
 * Binds the views of the fragment_playlist_search layout to typed fields. Both inflate methods
 * inflate without attaching, optionally add the root to the parent, and hand it to bind, which
 * looks up eight required IDs in order and throws with the first missing one's resource name. Only
 * a full set of views reaches the private constructor, and getRoot returns the root that bind was
 * given.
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

public final class FragmentPlaylistSearchBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView playlistList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final EditText searchInput;

  /**
   * Private, so instances exist only once bind has found every view; arguments are matched by
   * position, and several share a type.
   */
  private FragmentPlaylistSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull ImageView clearInput, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull RecyclerView playlistList,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout searchBox,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clearInput = clearInput;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.playlistList = playlistList;
    this.refresh = refresh;
    this.searchBox = searchBox;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playlist_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      // Checks run in field order, so if clear_input and search_input are both absent, the break
      // happens at clear_input with id still set to R.id.clear_input, and search_input is never
      // looked up.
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

      id = R.id.search_box;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The search input must be an EditText; a view of another class under this ID fails the cast
      // with a ClassCastException rather than a break.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; it is not one of the
      // eight IDs looked up.
      return new FragmentPlaylistSearchBinding((ConstraintLayout) rootView, cancelText, clearInput,
          pageLoading, pageLoadingBox, playlistList, refresh, searchBox, searchInput);
    }
    // Reached only through a break, so id names the first view that is missing, shown as its
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
