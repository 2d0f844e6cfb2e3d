/*
 * Binds the fragment_me_playlist layout to typed fields. The inflate methods build the view tree
 * from that layout and hand its root to bind. bind looks up twelve child views by id and calls the
 * private constructor only after every lookup has succeeded. A binding is therefore either
 * complete, with every public field holding a view found under the root, or not created at all;
 * callers reach the top view through getRoot.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class FragmentMePlaylistBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; the cast
   * in bind fixes its type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView addIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final RecyclerView playListBox;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectDelete;

  @NonNull
  public final LinearLayout titleBox;

  /**
   * Private, so instances come only from bind after all twelve lookups have returned non-null
   * views; the references are stored without further checks.
   */
  private FragmentMePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView addIcon, @NonNull ImageView backIcon,
      @NonNull LinearLayout bottomBox, @NonNull TextView cancelText, @NonNull TextView editText,
      @NonNull ImageView pageLoading, @NonNull LinearLayout pageLoadingBox,
      @NonNull RecyclerView playListBox, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView selectAll, @NonNull TextView selectDelete,
      @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.backIcon = backIcon;
    this.bottomBox = bottomBox;
    this.cancelText = cancelText;
    this.editText = editText;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.playListBox = playListBox;
    this.refresh = refresh;
    this.selectAll = selectAll;
    this.selectDelete = selectDelete;
    this.titleBox = titleBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentMePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps it from being attached here; the addView below attaches it instead. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_me_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because the constructor call casts it; any other view type
   * ends in ClassCastException, and only after all twelve lookups have succeeded.
   */
  @NonNull
  public static FragmentMePlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, which
    // skips the constructor call and falls through to the error path below. Lookups run in field
    // order, so if both back_icon and title_box are missing, back_icon is the one reported.
    missingId: {
      id = R.id.add_icon;
      ImageFilterView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      LinearLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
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

      id = R.id.play_list_box;
      RecyclerView playListBox = ViewBindings.findChildViewById(rootView, id);
      if (playListBox == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_delete;
      TextView selectDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectDelete == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      return new FragmentMePlaylistBinding((ConstraintLayout) rootView, addIcon, backIcon,
          bottomBox, cancelText, editText, pageLoading, pageLoadingBox, playListBox, refresh,
          selectAll, selectDelete, titleBox);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message. The exception reaches the caller of bind or inflate, so a layout lacking any of
    // these ids can never produce a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
