/*
 * Binds the views of the fragment_playlist_detail layout to typed fields, so callers can use them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * searches the root for thirty-two required child IDs in a fixed order and stops at the first one
 * it cannot find, throwing with that ID's resource name. Only when every lookup succeeds does it
 * call the private constructor, which stores each found view once in a final field.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Implements ViewBinding, so code that works with any binding can fetch the root through getRoot
 * without knowing this concrete type.
 */
public final class FragmentPlaylistDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind sets it by casting the view it was given, so it
   * is the caller's own root object, not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout collectionBox;

  @NonNull
  public final ImageView collectionIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final FrameLayout detailPopupBox;

  @NonNull
  public final LinearLayout detailPopupContent;

  @NonNull
  public final FrameLayout detailPopupMask;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView hiddenText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final FrameLayout picBox;

  @NonNull
  public final TextView playDescription;

  @NonNull
  public final LinearLayout playlistDescriptionBox;

  @NonNull
  public final ConstraintLayout playlistInfoBox;

  @NonNull
  public final ImageFilterView playlistPicBg;

  @NonNull
  public final RecyclerView playlistTag;

  @NonNull
  public final TextView playlistTitle;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout shareBox;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView showText;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final ImageFilterView userAvatar;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final RecyclerView videoList;

  /**
   * The three video picture views are looked up separately under their own IDs, and each is
   * required, so a layout with fewer than three makes bind throw.
   */
  @NonNull
  public final ImageFilterView videoPic1;

  @NonNull
  public final ImageFilterView videoPic2;

  @NonNull
  public final ImageFilterView videoPic3;

  /**
   * Private, so instances come only from bind after all thirty-two views are found; the parameter
   * order must match the argument order in the call at the end of bind, since many parameters
   * share a type and a swap would still compile.
   */
  private FragmentPlaylistDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView cancelText,
      @NonNull LinearLayout collectionBox, @NonNull ImageView collectionIcon,
      @NonNull TextView countText, @NonNull TextView deleteText,
      @NonNull FrameLayout detailPopupBox, @NonNull LinearLayout detailPopupContent,
      @NonNull FrameLayout detailPopupMask, @NonNull ImageView editIcon,
      @NonNull TextView hiddenText, @NonNull ImageView moreIcon, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull FrameLayout picBox,
      @NonNull TextView playDescription, @NonNull LinearLayout playlistDescriptionBox,
      @NonNull ConstraintLayout playlistInfoBox, @NonNull ImageFilterView playlistPicBg,
      @NonNull RecyclerView playlistTag, @NonNull TextView playlistTitle,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout shareBox,
      @NonNull ImageView shareIcon, @NonNull TextView showText, @NonNull LinearLayout titleBox,
      @NonNull ImageFilterView userAvatar, @NonNull TextView userNickname,
      @NonNull RecyclerView videoList, @NonNull ImageFilterView videoPic1,
      @NonNull ImageFilterView videoPic2, @NonNull ImageFilterView videoPic3) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.cancelText = cancelText;
    this.collectionBox = collectionBox;
    this.collectionIcon = collectionIcon;
    this.countText = countText;
    this.deleteText = deleteText;
    this.detailPopupBox = detailPopupBox;
    this.detailPopupContent = detailPopupContent;
    this.detailPopupMask = detailPopupMask;
    this.editIcon = editIcon;
    this.hiddenText = hiddenText;
    this.moreIcon = moreIcon;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.picBox = picBox;
    this.playDescription = playDescription;
    this.playlistDescriptionBox = playlistDescriptionBox;
    this.playlistInfoBox = playlistInfoBox;
    this.playlistPicBg = playlistPicBg;
    this.playlistTag = playlistTag;
    this.playlistTitle = playlistTitle;
    this.refresh = refresh;
    this.shareBox = shareBox;
    this.shareIcon = shareIcon;
    this.showText = showText;
    this.titleBox = titleBox;
    this.userAvatar = userAvatar;
    this.userNickname = userNickname;
    this.videoList = videoList;
    this.videoPic1 = videoPic1;
    this.videoPic2 = videoPic2;
    this.videoPic3 = videoPic3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; without a parent, LayoutInflater does not turn
   * the root's own layout width and height attributes into layout parameters.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given, the inflater can build the root's layout parameters for that parent's
   * type; attachToParent only decides whether the root is then added to it, and when true the
   * parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than the parent, which
    // is the view bind must search; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches end here, so a layout that lacks a required ID still throws even after its
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, not only one made by inflate; the root
   * itself must be a ConstraintLayout, or the cast at the end fails with a ClassCastException.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to report its ID.
    int id;
    // The labelled block lets each failed lookup skip the constructor call and jump to the error
    // path with a single break, with no flag or nested ifs.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. For
      // example, if back_icon is found but cancel_text is not, id is left as R.id.cancel_text, the
      // message names cancel_text, and the thirty later lookups never run.
      id = R.id.back_icon;
      // findChildViewById searches below rootView at any depth; the result is cast to the
      // variable's type, so a matching ID on a view of another class fails with a
      // ClassCastException rather than a break.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.collection_box;
      LinearLayout collectionBox = ViewBindings.findChildViewById(rootView, id);
      if (collectionBox == null) {
        break missingId;
      }

      id = R.id.collection_icon;
      ImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.detail_popup_box;
      FrameLayout detailPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (detailPopupBox == null) {
        break missingId;
      }

      id = R.id.detail_popup_content;
      LinearLayout detailPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (detailPopupContent == null) {
        break missingId;
      }

      id = R.id.detail_popup_mask;
      FrameLayout detailPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (detailPopupMask == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.hidden_text;
      TextView hiddenText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenText == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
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

      id = R.id.pic_box;
      FrameLayout picBox = ViewBindings.findChildViewById(rootView, id);
      if (picBox == null) {
        break missingId;
      }

      id = R.id.play_description;
      TextView playDescription = ViewBindings.findChildViewById(rootView, id);
      if (playDescription == null) {
        break missingId;
      }

      id = R.id.playlist_description_box;
      LinearLayout playlistDescriptionBox = ViewBindings.findChildViewById(rootView, id);
      if (playlistDescriptionBox == null) {
        break missingId;
      }

      id = R.id.playlist_info_box;
      ConstraintLayout playlistInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfoBox == null) {
        break missingId;
      }

      id = R.id.playlist_pic_bg;
      ImageFilterView playlistPicBg = ViewBindings.findChildViewById(rootView, id);
      if (playlistPicBg == null) {
        break missingId;
      }

      id = R.id.playlist_tag;
      RecyclerView playlistTag = ViewBindings.findChildViewById(rootView, id);
      if (playlistTag == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      // R.id values are shared across the app, but the search covers only rootView's subtree, so
      // other layouts using the same refresh ID do not interfere.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.share_box;
      LinearLayout shareBox = ViewBindings.findChildViewById(rootView, id);
      if (shareBox == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageFilterView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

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

      return new FragmentPlaylistDetailBinding((ConstraintLayout) rootView, backIcon, cancelText,
          collectionBox, collectionIcon, countText, deleteText, detailPopupBox, detailPopupContent,
          detailPopupMask, editIcon, hiddenText, moreIcon, pageLoading, pageLoadingBox, picBox,
          playDescription, playlistDescriptionBox, playlistInfoBox, playlistPicBg, playlistTag,
          playlistTitle, refresh, shareBox, shareIcon, showText, titleBox, userAvatar, userNickname,
          videoList, videoPic1, videoPic2, videoPic3);
    }
    // Turns the numeric ID into its resource name, in the form package:id/name, so the message
    // names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so bind never returns null; callers see either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
