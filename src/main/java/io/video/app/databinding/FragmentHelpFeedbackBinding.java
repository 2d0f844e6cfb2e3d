/*
 * Binds the help feedback form layout, whose LinearLayout root holds an image, two text inputs, a
 * select row and a submit button. Each inflate overload builds the view tree and hands it to bind.
 * bind resolves the five children by id in declaration order and returns the holder only when all
 * of them exist.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

public final class FragmentHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText recommendationsInput;

  @NonNull
  public final LinearLayout select;

  @NonNull
  public final MaterialButton submit;

  /**
   * The root and all five children must be non-null; bind makes sure of this before calling.
   */
  private FragmentHelpFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView image, @NonNull EditText mobileInput,
      @NonNull EditText recommendationsInput, @NonNull LinearLayout select,
      @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.image = image;
    this.mobileInput = mobileInput;
    this.recommendationsInput = recommendationsInput;
    this.select = select;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_feedback, parent, false);
    // A caller asking to attach must pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are missing the exception names image
      // before mobile_input, and so on down to submit.
      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mobile_input;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.recommendations_input;
      EditText recommendationsInput = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsInput == null) {
        break missingId;
      }

      id = R.id.select;
      LinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The unchecked cast ties this binding to a LinearLayout root; a layout whose root is
      // another type throws ClassCastException here.
      return new FragmentHelpFeedbackBinding((LinearLayout) rootView, image, mobileInput,
          recommendationsInput, select, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
