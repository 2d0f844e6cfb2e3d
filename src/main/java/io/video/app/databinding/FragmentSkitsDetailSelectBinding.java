/*
 * Binds the fragment_skits_detail_select layout, a FrameLayout root holding a single RecyclerView
 * with id select_list. The root is reached through getRoot. Either inflate overload builds the
 * tree and passes it to bind, which throws a NullPointerException if select_list is absent.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class FragmentSkitsDetailSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView selectList;

  private FragmentSkitsDetailSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView selectList) {
    this.rootView = rootView;
    this.selectList = selectList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkitsDetailSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkitsDetailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters here; adding the root to it happens
    // in the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_skits_detail_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkitsDetailSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // This layout has a single required child, so a failed bind always reports select_list.
    missingId: {
      id = R.id.select_list;
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout.
      return new FragmentSkitsDetailSelectBinding((FrameLayout) rootView, selectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
