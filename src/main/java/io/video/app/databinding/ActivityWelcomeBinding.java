/*
 * Binds activity_welcome: inflate builds the tree without attaching it, and bind looks for one
 * FrameLayout below the FrameLayout root, casts the root and returns both. If the container is
 * absent, bind throws NullPointerException naming its id instead of returning.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds the views of R.layout.activity_welcome. splashAdView is the container the splash ad is
 * shown in.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found only below the root, so a layout whose root itself carried splash_ad_view would fail the
   * lookup.
   */
  @NonNull
  public final FrameLayout splashAdView;

  /**
   * Private; bind is the only caller and passes a container it has already found.
   */
  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashAdView) {
    this.rootView = rootView;
    this.splashAdView = splashAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its XML attributes until it is added
    // to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind receives the layout's own root rather than
    // parent. Parent is used only to supply layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // Parent is nullable, but passing null with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in this order, so when several views are missing, the one earliest in this
    // sequence is reported.
    missingId: {
      id = R.id.splash_ad_view;
      // Typed FrameLayout, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      FrameLayout splashAdView = ViewBindings.findChildViewById(rootView, id);
      if (splashAdView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type throws ClassCastException even when
      // every child is found.
      return new ActivityWelcomeBinding((FrameLayout) rootView, splashAdView);
    }
    // id can only hold R.id.splash_ad_view here, the sole lookup; getResourceName gives it as
    // package:id/splash_ad_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
