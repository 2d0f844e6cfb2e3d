/*
 * Wraps the layout_question_popup layout, exposing a RecyclerView list and a cancel TextView as
 * final fields. The inflate overloads build the tree and always delegate to bind, which resolves
 * both children by id, aborts at the first one missing, and otherwise builds the instance with the
 * root LinearLayout. getRoot returns that root, the view shown in a popup or container.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Only bind constructs instances, and only once both views are found.
 */
public final class LayoutQuestionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView questionBox;

  @NonNull
  public final TextView questionCancel;

  private LayoutQuestionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView questionBox, @NonNull TextView questionCancel) {
    this.rootView = rootView;
    this.questionBox = questionBox;
    this.questionCancel = questionCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_question_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // question_box is checked before question_cancel, so a layout missing both reports
    // question_box.
    missingId: {
      id = R.id.question_box;
      RecyclerView questionBox = ViewBindings.findChildViewById(rootView, id);
      if (questionBox == null) {
        break missingId;
      }

      id = R.id.question_cancel;
      TextView questionCancel = ViewBindings.findChildViewById(rootView, id);
      if (questionCancel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or ClassCastException is thrown.
      return new LayoutQuestionPopupBinding((LinearLayout) rootView, questionBox, questionCancel);
    }
    // The int id becomes its resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
