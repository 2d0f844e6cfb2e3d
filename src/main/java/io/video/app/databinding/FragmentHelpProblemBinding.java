/*
 * Binds the help problem layout, a ConstraintLayout root with a single required RecyclerView
 * child. inflate creates the tree and bind checks that one id, so the binding either holds both
 * views or bind throws.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class FragmentHelpProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView problemBox;

  private FragmentHelpProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView problemBox) {
    this.rootView = rootView;
    this.problemBox = problemBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout params come from parent, then adds the view only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpProblemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.problem_box;
      RecyclerView problemBox = ViewBindings.findChildViewById(rootView, id);
      if (problemBox == null) {
        break missingId;
      }

      // With one child there are only two failure paths: problem_box is missing, or the root is
      // not a ConstraintLayout and fails the cast.
      return new FragmentHelpProblemBinding((ConstraintLayout) rootView, problemBox);
    }
    // Here id can only be problem_box, since it is the only id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
