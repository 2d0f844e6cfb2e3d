/*
 * Binds the item_help_problem layout: a LinearLayout root with a title row, a title text, an icon,
 * a content text and a line container. inflate creates the tree detached, attaches it only on
 * request and then binds it. bind resolves the five children in field order. It throws a
 * NullPointerException naming the first id it cannot find, so a partially built binding is never
 * returned.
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

public final class ItemHelpProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  /**
   * line is bound as a LinearLayout, not a plain View, so the view with that id must be a
   * LinearLayout or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBox;

  private ItemHelpProblemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView icon, @NonNull LinearLayout line, @NonNull TextView title,
      @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.line = line;
    this.title = title;
    this.titleBox = titleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so layout parameters come from the parent without adding
    // the view twice; the explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.item_help_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpProblemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after any break the error path reports the right resource; for
    // example, a missing icon leaves id set to R.id.icon.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the root must be a LinearLayout for the
      // cast to succeed.
      return new ItemHelpProblemBinding((LinearLayout) rootView, content, icon, line, title,
          titleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
