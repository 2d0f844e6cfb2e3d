/*
 * Binds the item_home_swiper layout, whose FrameLayout root holds a native ad view, an image, a
 * mask image and a text. inflate creates the tree detached, attaches it on request and calls bind.
 * bind resolves the four children in field order. It throws a NullPointerException naming the
 * first missing id, so callers get every field or no binding.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;

import io.video.app.R;

public final class ItemHomeSwiperBinding implements ViewBinding {
  /**
   * Root is a FrameLayout here, unlike the other item bindings, so bind casts the given view to
   * FrameLayout and fails with a ClassCastException for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under native_ad_view must be an ATNativeAdView or a subclass, since the generic
   * lookup casts on assignment.
   */
  @NonNull
  public final ATNativeAdView nativeAdView;

  @NonNull
  public final ImageView swiperImage;

  @NonNull
  public final ImageView swiperMask;

  @NonNull
  public final TextView swiperText;

  private ItemHomeSwiperBinding(@NonNull FrameLayout rootView,
      @NonNull ATNativeAdView nativeAdView, @NonNull ImageView swiperImage,
      @NonNull ImageView swiperMask, @NonNull TextView swiperText) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.swiperImage = swiperImage;
    this.swiperMask = swiperMask;
    this.swiperText = swiperText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSwiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSwiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies only layout parameters; the explicit
    // addView below does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_swiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSwiperBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared error exit: breaking out leaves id set to the lookup that
    // failed, and the code after the block converts it to a resource name.
    missingId: {
      id = R.id.native_ad_view;
      ATNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.swiper_image;
      ImageView swiperImage = ViewBindings.findChildViewById(rootView, id);
      if (swiperImage == null) {
        break missingId;
      }

      id = R.id.swiper_mask;
      ImageView swiperMask = ViewBindings.findChildViewById(rootView, id);
      if (swiperMask == null) {
        break missingId;
      }

      id = R.id.swiper_text;
      TextView swiperText = ViewBindings.findChildViewById(rootView, id);
      if (swiperText == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ItemHomeSwiperBinding((FrameLayout) rootView, nativeAdView, swiperImage,
          swiperMask, swiperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
