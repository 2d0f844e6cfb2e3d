/*
 * Binds the fragment_play_record layout, whose root must be a ConstraintLayout, to eleven typed
 * view fields, among them a SwipeRefreshLayout, a RecyclerView and the title, bottom and loading
 * containers. Callers inflate through either inflate method or pass an existing tree to bind. bind
 * checks each id in turn and either builds the binding with every field non-null or throws a
 * NullPointerException naming the first absent id.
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

public final class FragmentPlayRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final TextView cancelText;

  /**
   * A plain TextView found at edit_text, not an EditText. The field type follows the class
   * declared in the layout, and bind fails with ClassCastException if the two disagree.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final RecyclerView playRecordList;

  /**
   * Typed as SwipeRefreshLayout so callers can reach its refresh methods directly; the lookup
   * requires that class at the refresh id.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectDelete;

  @NonNull
  public final LinearLayout titleBox;

  private FragmentPlayRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull LinearLayout bottomBox, @NonNull TextView cancelText,
      @NonNull TextView editText, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull RecyclerView playRecordList,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView selectAll,
      @NonNull TextView selectDelete, @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bottomBox = bottomBox;
    this.cancelText = cancelText;
    this.editText = editText;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.playRecordList = playRecordList;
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

  @NonNull
  public static FragmentPlayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the inflated root. Attaching, if
    // requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in alphabetical order. If page_loading and refresh were both absent, id
    // would hold page_loading at the break, and only that id would be reported.
    missingId: {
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

      // The resource id is play_record_List, with a capital L, while the field is playRecordList;
      // renaming the id in the layout requires changing this reference to match.
      id = R.id.play_record_List;
      RecyclerView playRecordList = ViewBindings.findChildViewById(rootView, id);
      if (playRecordList == null) {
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

      // Runs only when all eleven lookups found a view; the root cast throws ClassCastException
      // unless the layout root is a ConstraintLayout.
      return new FragmentPlayRecordBinding((ConstraintLayout) rootView, backIcon, bottomBox,
          cancelText, editText, pageLoading, pageLoadingBox, playRecordList, refresh, selectAll,
          selectDelete, titleBox);
    }
    // Converts the id left by the break into its full resource name, so the exception names the
    // exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
