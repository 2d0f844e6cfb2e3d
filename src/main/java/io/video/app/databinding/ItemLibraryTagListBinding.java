/*
 * Binds the item_library_tag_list layout, whose LinearLayout root holds a RecyclerView exposed as
 * tagList. inflate creates the view tree, optionally attaches it, and hands it to bind. bind
 * checks that the RecyclerView is present before building the binding.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemLibraryTagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tagList;

  private ItemLibraryTagListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching happens separately
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_library_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryTagListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      return new ItemLibraryTagListBinding((LinearLayout) rootView, tagList);
    }
    // On failure id holds R.id.tag_list, and getResourceName turns it into the full resource name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
