/*
 * Gives typed access to the twenty-one named children of the fragment_skits_detail layout, held
 * under a ConstraintLayout root. The view tree comes either from one of the two inflate overloads
 * or from a caller passing an already inflated view to bind; both paths end in bind. bind resolves
 * each child by id in a fixed order and calls the private constructor only after all of them are
 * found. If any child is absent, it throws a NullPointerException naming the first one missing, so
 * a partial binding is never returned. Fields are final and public, and the root is reached only
 * through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSkitsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adTipsBox, adTipsContent and adTipsMask are found by separate id searches under rootView. bind
   * checks only that each one exists, not how they are nested inside each other.
   */
  @NonNull
  public final FrameLayout adTipsBox;

  @NonNull
  public final CardView adTipsContent;

  @NonNull
  public final FrameLayout adTipsMask;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearAd;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout selectPopupBox;

  @NonNull
  public final LinearLayout selectPopupContent;

  @NonNull
  public final FrameLayout selectPopupMask;

  @NonNull
  public final ViewPager2 skitsDetailViewPager;

  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final TextView videoArea;

  @NonNull
  public final ViewPager2 videoList;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoRemarks;

  @NonNull
  public final TextView videoType;

  @NonNull
  public final TextView videoYear;

  @NonNull
  public final MaterialButton watchAd;

  private FragmentSkitsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adTipsBox, @NonNull CardView adTipsContent,
      @NonNull FrameLayout adTipsMask, @NonNull ImageView backIcon, @NonNull ImageView clearAd,
      @NonNull ImageView pageLoading, @NonNull LinearLayout pageLoadingBox,
      @NonNull SwipeRefreshLayout refresh, @NonNull ImageView searchIcon,
      @NonNull FrameLayout selectPopupBox, @NonNull LinearLayout selectPopupContent,
      @NonNull FrameLayout selectPopupMask, @NonNull ViewPager2 skitsDetailViewPager,
      @NonNull MagicIndicator tabs, @NonNull TextView videoArea, @NonNull ViewPager2 videoList,
      @NonNull TextView videoName, @NonNull TextView videoRemarks, @NonNull TextView videoType,
      @NonNull TextView videoYear, @NonNull MaterialButton watchAd) {
    // Reached only from bind, which has already found every argument, so none of the fields below
    // is null.
    this.rootView = rootView;
    this.adTipsBox = adTipsBox;
    this.adTipsContent = adTipsContent;
    this.adTipsMask = adTipsMask;
    this.backIcon = backIcon;
    this.clearAd = clearAd;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.refresh = refresh;
    this.searchIcon = searchIcon;
    this.selectPopupBox = selectPopupBox;
    this.selectPopupContent = selectPopupContent;
    this.selectPopupMask = selectPopupMask;
    this.skitsDetailViewPager = skitsDetailViewPager;
    this.tabs = tabs;
    this.videoArea = videoArea;
    this.videoList = videoList;
    this.videoName = videoName;
    this.videoRemarks = videoRemarks;
    this.videoType = videoType;
    this.videoYear = videoYear;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkitsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkitsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when a parent exists. The parent shapes the layout parameters, while
    // the attaching is done once, by the check below.
    View root = inflater.inflate(R.layout.fragment_skits_detail, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever the flag
    // is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkitsDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the alphabetical order of the ids, and that order decides which id is
    // reported when several are missing. For example, if both clear_ad and watch_ad are absent,
    // the search stops at clear_ad, the fifth lookup, and watch_ad is never tried. id is
    // reassigned before every search so that the break carries the failing id out of the block.
    missingId: {
      id = R.id.ad_tips_box;
      FrameLayout adTipsBox = ViewBindings.findChildViewById(rootView, id);
      if (adTipsBox == null) {
        break missingId;
      }

      id = R.id.ad_tips_content;
      CardView adTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (adTipsContent == null) {
        break missingId;
      }

      id = R.id.ad_tips_mask;
      FrameLayout adTipsMask = ViewBindings.findChildViewById(rootView, id);
      if (adTipsMask == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.clear_ad;
      ImageView clearAd = ViewBindings.findChildViewById(rootView, id);
      if (clearAd == null) {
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
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.select_popup_box;
      FrameLayout selectPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (selectPopupBox == null) {
        break missingId;
      }

      id = R.id.select_popup_content;
      LinearLayout selectPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (selectPopupContent == null) {
        break missingId;
      }

      id = R.id.select_popup_mask;
      FrameLayout selectPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (selectPopupMask == null) {
        break missingId;
      }

      id = R.id.skits_detail_viewPager;
      ViewPager2 skitsDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (skitsDetailViewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.video_area;
      TextView videoArea = ViewBindings.findChildViewById(rootView, id);
      if (videoArea == null) {
        break missingId;
      }

      id = R.id.video_list;
      ViewPager2 videoList = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.video_type;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      id = R.id.video_year;
      TextView videoYear = ViewBindings.findChildViewById(rootView, id);
      if (videoYear == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      MaterialButton watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Every child has been checked,
      // so this line is reached only when all twenty-one were found.
      return new FragmentSkitsDetailBinding((ConstraintLayout) rootView, adTipsBox, adTipsContent,
          adTipsMask, backIcon, clearAd, pageLoading, pageLoadingBox, refresh, searchIcon,
          selectPopupBox, selectPopupContent, selectPopupMask, skitsDetailViewPager, tabs, videoArea,
          videoList, videoName, videoRemarks, videoType, videoYear, watchAd);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
