/*
 * Binds fragment_about: inflate creates the view tree detached, and bind looks up six views below
 * the LinearLayout root, the back icon and five TextViews, before casting the root. The binding
 * keeps them as final fields, so each is found once at bind time and never looked up again. Any
 * absent view stops bind with a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds the views of R.layout.fragment_about. Every field is required, so bind fails instead of
 * leaving one null.
 */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout to match the cast in bind; callers get it from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView appName;

  /**
   * The id name back_icon also appears in other layouts; each binding resolves it only inside its
   * own root.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView versionName;

  /**
   * Private, so only bind builds instances, from views it has already checked for null.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull TextView appName, @NonNull ImageView backIcon, @NonNull TextView copyright,
      @NonNull TextView privacy, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.appName = appName;
    this.backIcon = backIcon;
    this.copyright = copyright;
    this.privacy = privacy;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams; pass a container
    // through the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind receives the layout's own root rather than
    // parent. Parent is used only to supply layout params.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // Parent is nullable, but passing null with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in this order, so when several views are missing, the one earliest in this
    // sequence is reported.
    missingId: {
      // Each lookup stores its id first, so the break path reports exactly the view that was not
      // found.
      id = R.id.agreement;
      // findChildViewById searches every subtree under the root's children, so these TextViews may
      // be nested at any depth.
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException even when
      // every child is found.
      return new FragmentAboutBinding((LinearLayout) rootView, agreement, appName, backIcon,
          copyright, privacy, versionName);
    }
    // For example, a layout lacking version_name passes every earlier lookup and fails with a
    // message ending in id/version_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
