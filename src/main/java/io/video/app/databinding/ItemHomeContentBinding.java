/*
 * Binds the item_home_content layout, whose root is a SwipeRefreshLayout. The root wraps a scroll
 * view holding a banner pager, several RecyclerView lists with title rows and more-texts, and a
 * page-loading box. inflate creates the tree detached, optionally attaches it and calls bind. bind
 * resolves fourteen children by id in field order and takes refresh from the root itself instead
 * of looking it up. It throws a NullPointerException naming the first id that is not found, so
 * callers either get every field filled or no binding at all.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import io.video.app.R;

public final class ItemHomeContentBinding implements ViewBinding {
  /**
   * Same object as the public refresh field; both getRoot and refresh return the
   * SwipeRefreshLayout passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView funAreas;

  @NonNull
  public final RecyclerView goodList;

  @NonNull
  public final LinearLayout goodTitle;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final TextView hotMore;

  @NonNull
  public final LinearLayout hotTitle;

  /**
   * pageLoading and pageLoadingBox are separate views, so showing or hiding the box is independent
   * of the image inside it.
   */
  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView recommendMore;

  @NonNull
  public final LinearLayout recommendTitle;

  /**
   * Not found by id: bind assigns the root view cast to SwipeRefreshLayout, so no child with a
   * refresh id is needed.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Must be a BannerViewPager or a subclass, since the generic lookup casts to that type on
   * assignment.
   */
  @NonNull
  public final BannerViewPager swiperView;

  private ItemHomeContentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView funAreas, @NonNull RecyclerView goodList,
      @NonNull LinearLayout goodTitle, @NonNull RecyclerView hotList, @NonNull TextView hotMore,
      @NonNull LinearLayout hotTitle, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull RecyclerView recommendList,
      @NonNull TextView recommendMore, @NonNull LinearLayout recommendTitle,
      @NonNull SwipeRefreshLayout refresh, @NonNull NestedScrollView scrollView,
      @NonNull BannerViewPager swiperView) {
    this.rootView = rootView;
    this.funAreas = funAreas;
    this.goodList = goodList;
    this.goodTitle = goodTitle;
    this.hotList = hotList;
    this.hotMore = hotMore;
    this.hotTitle = hotTitle;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.recommendList = recommendList;
    this.recommendMore = recommendMore;
    this.recommendTitle = recommendTitle;
    this.refresh = refresh;
    this.scrollView = scrollView;
    this.swiperView = swiperView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent supplies layout parameters, and attaching is done by
    // addView only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeContentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so the error path after a break names that view;
    // lookups stop at the first missing one.
    missingId: {
      id = R.id.fun_areas;
      RecyclerView funAreas = ViewBindings.findChildViewById(rootView, id);
      if (funAreas == null) {
        break missingId;
      }

      id = R.id.good_list;
      RecyclerView goodList = ViewBindings.findChildViewById(rootView, id);
      if (goodList == null) {
        break missingId;
      }

      id = R.id.good_title;
      LinearLayout goodTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodTitle == null) {
        break missingId;
      }

      id = R.id.hot_list;
      RecyclerView hotList = ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.hot_more;
      TextView hotMore = ViewBindings.findChildViewById(rootView, id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.hot_title;
      LinearLayout hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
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

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommend_more;
      TextView recommendMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendMore == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      LinearLayout recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, and id is not updated here; a root
      // that is not a SwipeRefreshLayout therefore fails with a ClassCastException, not with the
      // missing-id message.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swiper_view;
      BannerViewPager swiperView = ViewBindings.findChildViewById(rootView, id);
      if (swiperView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root and refresh fields end up as the
      // same instance.
      return new ItemHomeContentBinding((SwipeRefreshLayout) rootView, funAreas, goodList,
          goodTitle, hotList, hotMore, hotTitle, pageLoading, pageLoadingBox, recommendList,
          recommendMore, recommendTitle, refresh, scrollView, swiperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
