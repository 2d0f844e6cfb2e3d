/*
 * Binds the views of the fragment_ranking layout to typed fields, including a ViewPager2, a
 * NestedScrollView and a MagicIndicator for tabs. Either inflate method inflates without
 * attaching, adds the root to the parent when asked, and passes it to bind. bind looks up eight
 * required IDs in order and throws on the first one missing; only a full set reaches the private
 * constructor.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout headerTypeBox;

  @NonNull
  public final ImageView rankingHeaderBg;

  @NonNull
  public final ViewPager2 rankingViewPager;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Held as a MagicIndicator, so the view under the tabs ID must be that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Private, so every instance comes from bind with all eight views present; arguments are matched
   * by position.
   */
  private FragmentRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout headerTypeBox, @NonNull ImageView rankingHeaderBg,
      @NonNull ViewPager2 rankingViewPager, @NonNull NestedScrollView scrollView,
      @NonNull MagicIndicator tabs, @NonNull LinearLayout titleBox, @NonNull ImageView titleIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.headerTypeBox = headerTypeBox;
    this.rankingHeaderBg = rankingHeaderBg;
    this.rankingViewPager = rankingViewPager;
    this.scrollView = scrollView;
    this.tabs = tabs;
    this.titleBox = titleBox;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's own root, which bind must search; attaching is
    // done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.header_type_box;
      LinearLayout headerTypeBox = ViewBindings.findChildViewById(rootView, id);
      if (headerTypeBox == null) {
        break missingId;
      }

      id = R.id.ranking_header_bg;
      ImageView rankingHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (rankingHeaderBg == null) {
        break missingId;
      }

      // The resource name is used exactly as written, mixed case included; renaming the view's ID
      // in the layout would leave this reference unresolved.
      id = R.id.ranking_viewPager;
      ViewPager2 rankingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rankingViewPager == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabs;
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must itself be a ConstraintLayout
      // for the cast to work.
      return new FragmentRankingBinding((ConstraintLayout) rootView, backIcon, headerTypeBox,
          rankingHeaderBg, rankingViewPager, scrollView, tabs, titleBox, titleIcon);
    }
    // id holds the first missing ID: if back_icon is present but header_type_box is absent, the
    // message names header_type_box, and the six later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
