/*
 * Gives typed access to six named children of the fragment_skits layout, so callers can use them
 * without looking them up by hand. Both inflate overloads build the view tree and pass it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind looks the children up in
 * a fixed order and builds the object only when every one is found; otherwise it throws and names
 * the first absent id. Every field is final, so a binding points at the same views for its whole
 * life.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSkitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pageLoading;

  @NonNull
  public final LinearLayout pageLoadingBox;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final ViewPager2 videoList;

  private FragmentSkitsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pageLoading,
      @NonNull LinearLayout pageLoadingBox, @NonNull SwipeRefreshLayout refresh,
      @NonNull ImageView searchIcon, @NonNull MagicIndicator tabs,
      @NonNull ViewPager2 videoList) {
    this.rootView = rootView;
    this.pageLoading = pageLoading;
    this.pageLoadingBox = pageLoadingBox;
    this.refresh = refresh;
    this.searchIcon = searchIcon;
    this.tabs = tabs;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The inflater still uses parent to build the root's
    // layout parameters, and the attaching is done once, below.
    View root = inflater.inflate(R.layout.fragment_skits, parent, false);
    // A true flag with a null parent fails at addView, so callers that pass true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkitsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // id is set before each search, so a break leaves it holding the absent view's id. For
    // example, if page_loading_box is missing, the message names it, and refresh and the later
    // views are not looked up at all.
    missingId: {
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

      id = R.id.tabs;
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.video_list;
      ViewPager2 videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout.
      return new FragmentSkitsBinding((RelativeLayout) rootView, pageLoading, pageLoadingBox,
          refresh, searchIcon, tabs, videoList);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // that the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
