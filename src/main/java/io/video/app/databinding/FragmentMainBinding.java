/*
 * Wraps the view tree inflated from R.layout.fragment_main and exposes its named children, among
 * them a ViewPager2 and a BottomNavigationView, as typed final fields next to the ConstraintLayout
 * root. The inflate overloads feed into bind, which finds every id in a fixed order before the
 * private constructor runs. A missing child throws a NullPointerException naming the first id not
 * found.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.video.app.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continuePlay;

  @NonNull
  public final ViewPager2 fragmentMainContent;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final TextView playRecordReciprocal;

  @NonNull
  public final TextView playRecordText;

  @NonNull
  public final LinearLayout playRecordTips;

  /**
   * Three parameters are TextViews (continuePlay, playRecordReciprocal, playRecordText), so an
   * argument order in bind that drifted from this list would still compile but fill the wrong
   * fields.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView continuePlay,
      @NonNull ViewPager2 fragmentMainContent, @NonNull BottomNavigationView navigation,
      @NonNull TextView playRecordReciprocal, @NonNull TextView playRecordText,
      @NonNull LinearLayout playRecordTips) {
    this.rootView = rootView;
    this.continuePlay = continuePlay;
    this.fragmentMainContent = fragmentMainContent;
    this.navigation = navigation;
    this.playRecordReciprocal = playRecordReciprocal;
    this.playRecordText = playRecordText;
    this.playRecordTips = playRecordTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is added before bind, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss. If continue_play and navigation are both absent, only
      // continue_play is named in the exception.
      id = R.id.continue_play;
      TextView continuePlay = ViewBindings.findChildViewById(rootView, id);
      if (continuePlay == null) {
        break missingId;
      }

      id = R.id.fragment_main_content;
      ViewPager2 fragmentMainContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainContent == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.play_record_reciprocal;
      TextView playRecordReciprocal = ViewBindings.findChildViewById(rootView, id);
      if (playRecordReciprocal == null) {
        break missingId;
      }

      id = R.id.play_record_text;
      TextView playRecordText = ViewBindings.findChildViewById(rootView, id);
      if (playRecordText == null) {
        break missingId;
      }

      id = R.id.play_record_tips;
      LinearLayout playRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (playRecordTips == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, continuePlay,
          fragmentMainContent, navigation, playRecordReciprocal, playRecordText, playRecordTips);
    }
    // Converts the id of the failed lookup into its resource name for the message; a number with
    // no name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
