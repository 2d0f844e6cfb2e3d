/*
 * Gives typed access to six views of the fragment_playlist layout, among them a MagicIndicator and
 * a ViewPager2. inflate inflates the layout and hands its root to bind. bind resolves each view by
 * id and throws NullPointerException naming the first one missing, so a returned binding has no
 * null fields.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull ImageView clearInput, @NonNull LinearLayout searchBox,
      @NonNull EditText searchInput, @NonNull MagicIndicator tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clearInput = clearInput;
    this.searchBox = searchBox;
    this.searchInput = searchInput;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens just below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a failed lookup leaves it already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order, so when several views are missing, the earliest one, starting
      // with cancel_text, is the one reported.
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clear_input;
      ImageView clearInput = ViewBindings.findChildViewById(rootView, id);
      if (clearInput == null) {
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
      // The result is cast to MagicIndicator. A view with this id but another class throws
      // ClassCastException instead of breaking out.
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new FragmentPlaylistBinding((ConstraintLayout) rootView, cancelText, clearInput,
          searchBox, searchInput, tabs, viewPager);
    }
    // id still holds the failed lookup. getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
