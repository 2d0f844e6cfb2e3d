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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds the ten required children of item_playlist_rows under a LinearLayout root. bind() rejects
 * a hierarchy that lacks any one of them.
 */
public final class ItemPlaylistRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkBox;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView isCheck;

  @NonNull
  public final ImageView notCheck;

  @NonNull
  public final FrameLayout picBox;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageFilterView videoPic1;

  @NonNull
  public final ImageFilterView videoPic2;

  @NonNull
  public final ImageFilterView videoPic3;

  private ItemPlaylistRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkBox,
      @NonNull TextView countText, @NonNull ImageView isCheck, @NonNull ImageView notCheck,
      @NonNull FrameLayout picBox, @NonNull TextView status, @NonNull TextView title,
      @NonNull ImageFilterView videoPic1, @NonNull ImageFilterView videoPic2,
      @NonNull ImageFilterView videoPic3) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.countText = countText;
    this.isCheck = isCheck;
    this.notCheck = notCheck;
    this.picBox = picBox;
    this.status = status;
    this.title = title;
    this.videoPic1 = videoPic1;
    this.videoPic2 = videoPic2;
    this.videoPic3 = videoPic3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ItemPlaylistRowsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemPlaylistRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating without attaching keeps the layout's own root as the returned view. Attaching is
    // done separately below, so bind() never sees the parent.
    View view = inflater.inflate(R.layout.item_playlist_rows, root, false);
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
  public static ItemPlaylistRowsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // Adding a view means adding a lookup here, a field and a constructor argument in the same
    // order.
    missingId: {
      id = R.id.check_box;
      LinearLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.is_check;
      ImageView isCheck = ViewBindings.findChildViewById(rootView, id);
      if (isCheck == null) {
        break missingId;
      }

      id = R.id.not_check;
      ImageView notCheck = ViewBindings.findChildViewById(rootView, id);
      if (notCheck == null) {
        break missingId;
      }

      id = R.id.pic_box;
      FrameLayout picBox = ViewBindings.findChildViewById(rootView, id);
      if (picBox == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The three thumbnails are separate required views. A layout with fewer than three fails at
      // the first absent one.
      id = R.id.video_pic1;
      ImageFilterView videoPic1 = ViewBindings.findChildViewById(rootView, id);
      if (videoPic1 == null) {
        break missingId;
      }

      id = R.id.video_pic2;
      ImageFilterView videoPic2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPic2 == null) {
        break missingId;
      }

      id = R.id.video_pic3;
      ImageFilterView videoPic3 = ViewBindings.findChildViewById(rootView, id);
      if (videoPic3 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root throws
      // ClassCastException after all lookups have passed.
      return new ItemPlaylistRowsBinding((LinearLayout) rootView, checkBox, countText, isCheck,
          notCheck, picBox, status, title, videoPic1, videoPic2, videoPic3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
