/*
 * Binds the small fragment_dressed layout, with a ConstraintLayout root, to a back icon, a
 * RecyclerView and a title container. inflate builds the tree and calls bind. bind resolves the
 * three ids in order and throws on the first missing one, so a returned binding has all three
 * fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class FragmentDressedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView dressedList;

  @NonNull
  public final LinearLayout titleBox;

  private FragmentDressedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull RecyclerView dressedList, @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.dressedList = dressedList;
    this.titleBox = titleBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDressedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below rather than to the inflater.
    View root = inflater.inflate(R.layout.fragment_dressed, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the current lookup so the code after the block can report it.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.dressed_list;
      RecyclerView dressedList = ViewBindings.findChildViewById(rootView, id);
      if (dressedList == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout.
      return new FragmentDressedBinding((ConstraintLayout) rootView, backIcon, dressedList,
          titleBox);
    }
    // Runs only when one of the three lookups returned null; for example, a missing dressed_list
    // yields its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
