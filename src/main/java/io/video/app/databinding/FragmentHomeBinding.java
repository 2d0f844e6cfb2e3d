/*
 * Binds the home screen layout: a ConstraintLayout root with download and record icons, a search
 * area with its text input, a paging container and a tab indicator. Each inflate overload produces
 * the view tree and passes it to bind, which resolves all seven children by id and throws on the
 * first one that is absent. The fields are final, so a binding keeps the same view instances for
 * its whole life, and getRoot returns the root those views sit under.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  /**
   * homeSearch and searchBox are both LinearLayouts with separate ids. Each is bound on its own,
   * and nothing checks how they nest.
   */
  @NonNull
  public final LinearLayout homeSearch;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MagicIndicator tabs;

  /**
   * The arguments must match the order of bind's constructor call. Swapping two arguments of the
   * same type, such as the two ImageViews or the two LinearLayouts, would still compile but would
   * bind views to the wrong fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadIcon, @NonNull LinearLayout homeSearch,
      @NonNull ViewPager2 homeViewPager, @NonNull ImageView recordIcon,
      @NonNull LinearLayout searchBox, @NonNull EditText searchInput,
      @NonNull MagicIndicator tabs) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.homeSearch = homeSearch;
    this.homeViewPager = homeViewPager;
    this.recordIcon = recordIcon;
    this.searchBox = searchBox;
    this.searchInput = searchInput;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, so the addView below
    // performs the attach exactly once.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failed id. With seven
      // lookups, the earliest missing one in this order is the one reported.
      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.home_search;
      LinearLayout homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_viewPager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.search_box;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabs;
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, downloadIcon, homeSearch,
          homeViewPager, recordIcon, searchBox, searchInput, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
