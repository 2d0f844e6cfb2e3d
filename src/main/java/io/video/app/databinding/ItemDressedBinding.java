/*
 * Binds the item_dressed layout, a LinearLayout holding an image block, a frame box, an icon and a
 * text. inflate always inflates without attaching, adds the root to the parent only on request,
 * and hands the root to bind. bind finds the four children in field order and builds the holder.
 * If one is absent, it throws a NullPointerException naming that child's resource id.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class ItemDressedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView dressedBlock;

  /**
   * dressedBox is a FrameLayout child found by id, so it can be used directly to add or remove
   * views inside that box.
   */
  @NonNull
  public final FrameLayout dressedBox;

  @NonNull
  public final ImageView dressedIcon;

  @NonNull
  public final TextView dressedText;

  private ItemDressedBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView dressedBlock,
      @NonNull FrameLayout dressedBox, @NonNull ImageView dressedIcon,
      @NonNull TextView dressedText) {
    this.rootView = rootView;
    this.dressedBlock = dressedBlock;
    this.dressedBox = dressedBox;
    this.dressedIcon = dressedIcon;
    this.dressedText = dressedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDressedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDressedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here; when attachToParent is true, a null
    // parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.item_dressed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDressedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out of the block jumps to the error path, which
    // converts that id into its resource name for the exception text.
    missingId: {
      id = R.id.dressed_block;
      ImageFilterView dressedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dressedBlock == null) {
        break missingId;
      }

      id = R.id.dressed_box;
      FrameLayout dressedBox = ViewBindings.findChildViewById(rootView, id);
      if (dressedBox == null) {
        break missingId;
      }

      id = R.id.dressed_icon;
      ImageView dressedIcon = ViewBindings.findChildViewById(rootView, id);
      if (dressedIcon == null) {
        break missingId;
      }

      id = R.id.dressed_text;
      TextView dressedText = ViewBindings.findChildViewById(rootView, id);
      if (dressedText == null) {
        break missingId;
      }

      // All four children were found, so the holder can be built; a root that is not a
      // LinearLayout fails at this cast.
      return new ItemDressedBinding((LinearLayout) rootView, dressedBlock, dressedBox, dressedIcon,
          dressedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
