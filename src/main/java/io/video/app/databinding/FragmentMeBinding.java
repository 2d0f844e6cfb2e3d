/*
 * Wraps the view tree inflated from R.layout.fragment_me and exposes its named children as typed
 * final fields next to the ConstraintLayout root. The fields include two RecyclerViews, a
 * NestedScrollView, an ImageFilterView and many LinearLayout containers. As in the other bindings,
 * both inflate overloads hand the inflated root to bind. bind checks every id in a fixed order and
 * builds the object only when all of them are present. Otherwise it throws a NullPointerException
 * naming the first missing id. The two RecyclerViews are only handed over as views here; nothing
 * in this class sets their adapters or layout managers.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Instances come only from bind through the private constructor, so every field is set once and
 * refers to a view inside the tree returned by getRoot.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view bind found under the R.id of the matching name, cast to the
   * declared type at lookup time.
   */
  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final TextView chasingNumber;

  @NonNull
  public final TextView collectionNumber;

  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final FrameLayout messageIcon;

  @NonNull
  public final TextView messagePoint;

  @NonNull
  public final RecyclerView moreBox;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout numberBox;

  @NonNull
  public final LinearLayout numberChasing;

  @NonNull
  public final LinearLayout numberCollection;

  @NonNull
  public final LinearLayout numberRecord;

  @NonNull
  public final TextView recordNumber;

  @NonNull
  public final ImageView setIcon;

  @NonNull
  public final RecyclerView shortcutBox;

  @NonNull
  public final LinearLayout shortcutBtn;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final LinearLayout toCollection;

  @NonNull
  public final LinearLayout toPlayRecord;

  @NonNull
  public final LinearLayout topBox;

  @NonNull
  public final ImageFilterView userAvatar;

  @NonNull
  public final RelativeLayout userBox;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final TextView userNickname;

  /**
   * Only stores references. Eleven of the parameters are LinearLayouts and several are TextViews,
   * so an argument order in bind that drifted from this list would compile and silently bind the
   * wrong containers or labels.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBox,
      @NonNull TextView chasingNumber, @NonNull TextView collectionNumber,
      @NonNull LinearLayout headerBox, @NonNull FrameLayout messageIcon,
      @NonNull TextView messagePoint, @NonNull RecyclerView moreBox,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout numberBox,
      @NonNull LinearLayout numberChasing, @NonNull LinearLayout numberCollection,
      @NonNull LinearLayout numberRecord, @NonNull TextView recordNumber, @NonNull ImageView setIcon,
      @NonNull RecyclerView shortcutBox, @NonNull LinearLayout shortcutBtn,
      @NonNull LinearLayout titleBox, @NonNull LinearLayout toCollection,
      @NonNull LinearLayout toPlayRecord, @NonNull LinearLayout topBox,
      @NonNull ImageFilterView userAvatar, @NonNull RelativeLayout userBox,
      @NonNull TextView userLabel, @NonNull TextView userNickname) {
    this.rootView = rootView;
    this.bottomBox = bottomBox;
    this.chasingNumber = chasingNumber;
    this.collectionNumber = collectionNumber;
    this.headerBox = headerBox;
    this.messageIcon = messageIcon;
    this.messagePoint = messagePoint;
    this.moreBox = moreBox;
    this.nestedScrollView = nestedScrollView;
    this.numberBox = numberBox;
    this.numberChasing = numberChasing;
    this.numberCollection = numberCollection;
    this.numberRecord = numberRecord;
    this.recordNumber = recordNumber;
    this.setIcon = setIcon;
    this.shortcutBox = shortcutBox;
    this.shortcutBtn = shortcutBtn;
    this.titleBox = titleBox;
    this.toCollection = toCollection;
    this.toPlayRecord = toPlayRecord;
    this.topBox = topBox;
    this.userAvatar = userAvatar;
    this.userBox = userBox;
    this.userLabel = userLabel;
    this.userNickname = userNickname;
  }

  /**
   * Returns the exact view bind received, so callers get the real top of the tree that contains
   * every field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is inflated without layout params
   * from any container.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A non-null parent still supplies the root's layout
    // params, and attaching is done only by the explicit step below.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. The root is attached before bind runs, so it stays in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The first lookup; the order here fixes which id the error names when several are missing.
      // With bottom_box and user_nickname both absent, only bottom_box is reported.
      id = R.id.bottom_box;
      // A null result means no view with this id lies under rootView. A view of another class
      // fails the cast at this assignment with ClassCastException before the null check.
      LinearLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.chasing_number;
      TextView chasingNumber = ViewBindings.findChildViewById(rootView, id);
      if (chasingNumber == null) {
        break missingId;
      }

      id = R.id.collection_number;
      TextView collectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (collectionNumber == null) {
        break missingId;
      }

      id = R.id.header_box;
      LinearLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.message_icon;
      FrameLayout messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_point;
      TextView messagePoint = ViewBindings.findChildViewById(rootView, id);
      if (messagePoint == null) {
        break missingId;
      }

      id = R.id.more_box;
      RecyclerView moreBox = ViewBindings.findChildViewById(rootView, id);
      if (moreBox == null) {
        break missingId;
      }

      // This id is spelled in camelCase rather than snake_case like its neighbours, so the field
      // name matches the id name exactly.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.number_box;
      LinearLayout numberBox = ViewBindings.findChildViewById(rootView, id);
      if (numberBox == null) {
        break missingId;
      }

      id = R.id.number_chasing;
      LinearLayout numberChasing = ViewBindings.findChildViewById(rootView, id);
      if (numberChasing == null) {
        break missingId;
      }

      id = R.id.number_collection;
      LinearLayout numberCollection = ViewBindings.findChildViewById(rootView, id);
      if (numberCollection == null) {
        break missingId;
      }

      id = R.id.number_record;
      LinearLayout numberRecord = ViewBindings.findChildViewById(rootView, id);
      if (numberRecord == null) {
        break missingId;
      }

      id = R.id.record_number;
      TextView recordNumber = ViewBindings.findChildViewById(rootView, id);
      if (recordNumber == null) {
        break missingId;
      }

      id = R.id.set_icon;
      ImageView setIcon = ViewBindings.findChildViewById(rootView, id);
      if (setIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_box;
      RecyclerView shortcutBox = ViewBindings.findChildViewById(rootView, id);
      if (shortcutBox == null) {
        break missingId;
      }

      id = R.id.shortcut_btn;
      LinearLayout shortcutBtn = ViewBindings.findChildViewById(rootView, id);
      if (shortcutBtn == null) {
        break missingId;
      }

      // title_box is also looked up by FragmentLoginBinding. Each lookup searches only under the
      // rootView passed in, so sharing the id name across layouts does not mix up their views.
      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.to_collection;
      LinearLayout toCollection = ViewBindings.findChildViewById(rootView, id);
      if (toCollection == null) {
        break missingId;
      }

      id = R.id.to_play_record;
      LinearLayout toPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (toPlayRecord == null) {
        break missingId;
      }

      id = R.id.top_box;
      LinearLayout topBox = ViewBindings.findChildViewById(rootView, id);
      if (topBox == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      // The avatar is held as an ImageFilterView from the ConstraintLayout utils package, so a
      // plain ImageView under this id fails the cast here.
      ImageFilterView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_box;
      RelativeLayout userBox = ViewBindings.findChildViewById(rootView, id);
      if (userBox == null) {
        break missingId;
      }

      id = R.id.user_label;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      // The final lookup; passing its check means all listed ids were found and control reaches
      // the constructor call.
      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, even after
      // every child lookup has succeeded. The arguments must follow the constructor's parameter
      // order.
      return new FragmentMeBinding((ConstraintLayout) rootView, bottomBox, chasingNumber,
          collectionNumber, headerBox, messageIcon, messagePoint, moreBox, nestedScrollView,
          numberBox, numberChasing, numberCollection, numberRecord, recordNumber, setIcon,
          shortcutBox, shortcutBtn, titleBox, toCollection, toPlayRecord, topBox, userAvatar,
          userBox, userLabel, userNickname);
    }
    // Resolves the id of the failed lookup to its full resource name for the message. A number
    // with no resource name throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's name, and no binding is returned, so
    // callers never see a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
