/*
 * Binds the fragment_collection layout: a ConstraintLayout root holding a ViewPager2, a
 * MagicIndicator tab strip and the title-row views. inflate builds the tree and hands it to bind.
 * bind resolves the five children in order and throws on the first one that is absent, so a
 * binding only exists with all five fields filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ViewPager2 collectionViewPager;

  @NonNull
  public final TextView editText;

  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final LinearLayout titleBox;

  private FragmentCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ViewPager2 collectionViewPager,
      @NonNull TextView editText, @NonNull MagicIndicator tabs, @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.collectionViewPager = collectionViewPager;
    this.editText = editText;
    this.tabs = tabs;
    this.titleBox = titleBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to this method, while a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every lookup so that, after any break, it names exactly the view
    // that was not found.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.collection_viewPager;
      ViewPager2 collectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewPager == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tabs;
      // The lookup is generic. A view of another class under this id would fail the assignment
      // with a ClassCastException rather than reach the null check.
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      // Only reached once all five lookups have returned non-null views.
      return new FragmentCollectionBinding((ConstraintLayout) rootView, backIcon,
          collectionViewPager, editText, tabs, titleBox);
    }
    // For example, if collection_viewPager is missing, the search stops there, and that id's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
