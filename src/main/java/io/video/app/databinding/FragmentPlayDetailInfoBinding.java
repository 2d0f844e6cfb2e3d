/*
 * Holds typed references to the views of the fragment_play_detail_info layout, whose root must be
 * a FrameLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated tree to bind. Both inflate methods end in bind, which looks up each of the
 * 36 child views by id and builds the object only when every one is found. A missing id stops the
 * lookup at once and raises a NullPointerException naming that id, so a built binding never holds
 * a null field. All fields are final and set only in the private constructor, so the references
 * never change after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;

import io.video.app.R;
import io.video.app.ui.component.RecyclerViewAtViewPager2;

/**
 * Instances come only from bind, since the constructor is private, so every instance reflects one
 * view tree in which all required ids were found.
 */
public final class FragmentPlayDetailInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and each public field below point into the tree under rootView and are set once; bind
   * never passes one of them as null, because it throws before construction when any lookup fails.
   */
  @NonNull
  public final LinearLayout chasingBox;

  @NonNull
  public final ImageView chasingIcon;

  @NonNull
  public final LinearLayout collectionBox;

  @NonNull
  public final ImageView collectionIcon;

  @NonNull
  public final LinearLayout downloadBox;

  @NonNull
  public final LinearLayout funBox;

  @NonNull
  public final FrameLayout infoPopupBox;

  @NonNull
  public final ImageView infoPopupClear;

  @NonNull
  public final ConstraintLayout infoPopupContent;

  @NonNull
  public final FrameLayout infoPopupMask;

  @NonNull
  public final TextView loveTitle;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView moreText;

  /**
   * Held with the ad SDK's own view type; if the view at native_ad_view has another class, bind
   * fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ATNativeAdView nativeAdView;

  /**
   * Declared as RecyclerViewAtViewPager2, like selectList, whereas videoList is a plain
   * RecyclerView; the layout must declare that class at this id for bind's typed lookup to
   * succeed.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 popupVideoActorBox;

  @NonNull
  public final TextView popupVideoActorTitle;

  @NonNull
  public final TextView popupVideoContent;

  @NonNull
  public final TextView popupVideoContentTitle;

  @NonNull
  public final RelativeLayout popupVideoInfo;

  @NonNull
  public final TextView popupVideoLabel;

  @NonNull
  public final TextView popupVideoName;

  @NonNull
  public final ImageFilterView popupVideoPic;

  @NonNull
  public final TextView popupVideoRemarks;

  @NonNull
  public final TextView popupVideoScore;

  @NonNull
  public final RecyclerViewAtViewPager2 selectList;

  @NonNull
  public final LinearLayout selectTitle;

  @NonNull
  public final LinearLayout shareBox;

  @NonNull
  public final TextView videoContent;

  @NonNull
  public final LinearLayout videoContentTitle;

  @NonNull
  public final RelativeLayout videoInfo;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoRemarks;

  @NonNull
  public final ImageView videoRemarksIcon;

  @NonNull
  public final TextView videoScore;

  /**
   * Its 37 parameters must line up with the call at the end of bind. Many share a type (TextView,
   * LinearLayout, ImageView), so swapping two such arguments would still compile but leave fields
   * pointing at the wrong views.
   */
  private FragmentPlayDetailInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout chasingBox,
      @NonNull ImageView chasingIcon, @NonNull LinearLayout collectionBox,
      @NonNull ImageView collectionIcon, @NonNull LinearLayout downloadBox,
      @NonNull LinearLayout funBox, @NonNull FrameLayout infoPopupBox,
      @NonNull ImageView infoPopupClear, @NonNull ConstraintLayout infoPopupContent,
      @NonNull FrameLayout infoPopupMask, @NonNull TextView loveTitle, @NonNull ImageView moreIcon,
      @NonNull TextView moreText, @NonNull ATNativeAdView nativeAdView,
      @NonNull RecyclerViewAtViewPager2 popupVideoActorBox,
      @NonNull TextView popupVideoActorTitle, @NonNull TextView popupVideoContent,
      @NonNull TextView popupVideoContentTitle, @NonNull RelativeLayout popupVideoInfo,
      @NonNull TextView popupVideoLabel, @NonNull TextView popupVideoName,
      @NonNull ImageFilterView popupVideoPic, @NonNull TextView popupVideoRemarks,
      @NonNull TextView popupVideoScore, @NonNull RecyclerViewAtViewPager2 selectList,
      @NonNull LinearLayout selectTitle, @NonNull LinearLayout shareBox,
      @NonNull TextView videoContent, @NonNull LinearLayout videoContentTitle,
      @NonNull RelativeLayout videoInfo, @NonNull TextView videoLabel,
      @NonNull RecyclerView videoList, @NonNull TextView videoName, @NonNull TextView videoRemarks,
      @NonNull ImageView videoRemarksIcon, @NonNull TextView videoScore) {
    // Plain field copies; nothing here changes the state of any view.
    this.rootView = rootView;
    this.chasingBox = chasingBox;
    this.chasingIcon = chasingIcon;
    this.collectionBox = collectionBox;
    this.collectionIcon = collectionIcon;
    this.downloadBox = downloadBox;
    this.funBox = funBox;
    this.infoPopupBox = infoPopupBox;
    this.infoPopupClear = infoPopupClear;
    this.infoPopupContent = infoPopupContent;
    this.infoPopupMask = infoPopupMask;
    this.loveTitle = loveTitle;
    this.moreIcon = moreIcon;
    this.moreText = moreText;
    this.nativeAdView = nativeAdView;
    this.popupVideoActorBox = popupVideoActorBox;
    this.popupVideoActorTitle = popupVideoActorTitle;
    this.popupVideoContent = popupVideoContent;
    this.popupVideoContentTitle = popupVideoContentTitle;
    this.popupVideoInfo = popupVideoInfo;
    this.popupVideoLabel = popupVideoLabel;
    this.popupVideoName = popupVideoName;
    this.popupVideoPic = popupVideoPic;
    this.popupVideoRemarks = popupVideoRemarks;
    this.popupVideoScore = popupVideoScore;
    this.selectList = selectList;
    this.selectTitle = selectTitle;
    this.shareBox = shareBox;
    this.videoContent = videoContent;
    this.videoContentTitle = videoContentTitle;
    this.videoInfo = videoInfo;
    this.videoLabel = videoLabel;
    this.videoList = videoList;
    this.videoName = videoName;
    this.videoRemarks = videoRemarks;
    this.videoRemarksIcon = videoRemarksIcon;
    this.videoScore = videoScore;
  }

  /**
   * Returns the root typed as FrameLayout, narrowing the View return type declared by ViewBinding,
   * so callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the layout_* attributes on the layout's root
    // have no parent to build LayoutParams from, and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build the root's LayoutParams. attachToRoot stays
    // false because, with true, the inflater would return parent instead of the inflated root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.fragment_play_detail_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here; the
      // root is added before bind runs, so if bind throws, the root stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a FrameLayout with all 36 ids among its descendants,
   * whether it came from inflate or was inflated elsewhere. Ids are checked in alphabetical order,
   * so when several are missing, only the alphabetically first one is reported.
   */
  @NonNull
  public static FragmentPlayDetailInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that lookup's id. Falling
    // past the block always means failure, because success returns from inside it.
    missingId: {
      // id is assigned before the lookup, not after, so that when the lookup fails, the break
      // leaves the failing id for the error message.
      id = R.id.chasing_box;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has that id. The result is cast to the declared type, so a view of the
      // wrong class throws ClassCastException here instead of reaching the missing-view path.
      LinearLayout chasingBox = ViewBindings.findChildViewById(rootView, id);
      if (chasingBox == null) {
        break missingId;
      }

      id = R.id.chasing_icon;
      ImageView chasingIcon = ViewBindings.findChildViewById(rootView, id);
      if (chasingIcon == null) {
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

      id = R.id.download_box;
      LinearLayout downloadBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadBox == null) {
        break missingId;
      }

      id = R.id.fun_box;
      LinearLayout funBox = ViewBindings.findChildViewById(rootView, id);
      if (funBox == null) {
        break missingId;
      }

      id = R.id.info_popup_box;
      FrameLayout infoPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupBox == null) {
        break missingId;
      }

      id = R.id.info_popup_clear;
      ImageView infoPopupClear = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupClear == null) {
        break missingId;
      }

      id = R.id.info_popup_content;
      ConstraintLayout infoPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupContent == null) {
        break missingId;
      }

      id = R.id.info_popup_mask;
      FrameLayout infoPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupMask == null) {
        break missingId;
      }

      id = R.id.love_title;
      TextView loveTitle = ViewBindings.findChildViewById(rootView, id);
      if (loveTitle == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      ATNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.popup_video_actor_box;
      RecyclerViewAtViewPager2 popupVideoActorBox = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoActorBox == null) {
        break missingId;
      }

      id = R.id.popup_video_actor_title;
      TextView popupVideoActorTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoActorTitle == null) {
        break missingId;
      }

      id = R.id.popup_video_content;
      TextView popupVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoContent == null) {
        break missingId;
      }

      id = R.id.popup_video_content_title;
      TextView popupVideoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoContentTitle == null) {
        break missingId;
      }

      id = R.id.popup_video_info;
      RelativeLayout popupVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoInfo == null) {
        break missingId;
      }

      id = R.id.popup_video_label;
      TextView popupVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoLabel == null) {
        break missingId;
      }

      id = R.id.popup_video_name;
      TextView popupVideoName = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoName == null) {
        break missingId;
      }

      id = R.id.popup_video_pic;
      ImageFilterView popupVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoPic == null) {
        break missingId;
      }

      id = R.id.popup_video_remarks;
      TextView popupVideoRemarks = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoRemarks == null) {
        break missingId;
      }

      id = R.id.popup_video_score;
      TextView popupVideoScore = ViewBindings.findChildViewById(rootView, id);
      if (popupVideoScore == null) {
        break missingId;
      }

      id = R.id.select_list;
      RecyclerViewAtViewPager2 selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      id = R.id.select_title;
      LinearLayout selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.share_box;
      LinearLayout shareBox = ViewBindings.findChildViewById(rootView, id);
      if (shareBox == null) {
        break missingId;
      }

      id = R.id.video_content;
      TextView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_content_title;
      LinearLayout videoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoContentTitle == null) {
        break missingId;
      }

      id = R.id.video_info;
      RelativeLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_label;
      TextView videoLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoLabel == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_remarks;
      TextView videoRemarks = ViewBindings.findChildViewById(rootView, id);
      if (videoRemarks == null) {
        break missingId;
      }

      id = R.id.video_remarks_icon;
      ImageView videoRemarksIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRemarksIcon == null) {
        break missingId;
      }

      id = R.id.video_score;
      TextView videoScore = ViewBindings.findChildViewById(rootView, id);
      if (videoScore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a FrameLayout, so the layout's root element must stay one for getRoot's type to
      // hold.
      return new FragmentPlayDetailInfoBinding((FrameLayout) rootView, chasingBox, chasingIcon,
          collectionBox, collectionIcon, downloadBox, funBox, infoPopupBox, infoPopupClear,
          infoPopupContent, infoPopupMask, loveTitle, moreIcon, moreText, nativeAdView,
          popupVideoActorBox, popupVideoActorTitle, popupVideoContent, popupVideoContentTitle,
          popupVideoInfo, popupVideoLabel, popupVideoName, popupVideoPic, popupVideoRemarks,
          popupVideoScore, selectList, selectTitle, shareBox, videoContent, videoContentTitle,
          videoInfo, videoLabel, videoList, videoName, videoRemarks, videoRemarksIcon, videoScore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // chasing_box is found but chasing_icon is not, id still holds R.id.chasing_icon, and the
    // message ends with a name of the form package:id/chasing_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that inflate this layout get this exception from inflate as well, because both
    // inflate methods end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
