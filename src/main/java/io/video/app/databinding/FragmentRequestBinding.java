/*
 * Binds the views of the fragment_request layout to typed public fields so callers avoid repeated
 * id lookups. Either inflate overload builds the view tree and passes the new root to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only after
 * every lookup succeeds. A missing child, or a root that is not a ConstraintLayout, fails inside
 * bind, so every field of a constructed instance is non-null and final.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRequestBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so the layout's top-level view must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText actorInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final EditText directorInput;

  @NonNull
  public final TextView editText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText profileInput;

  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final LinearLayout titleBox;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked there.
   */
  private FragmentRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText actorInput, @NonNull ImageView backIcon,
      @NonNull MaterialButton confirmBtn, @NonNull EditText directorInput,
      @NonNull TextView editText, @NonNull EditText nameInput, @NonNull EditText profileInput,
      @NonNull MagicIndicator tabs, @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.actorInput = actorInput;
    this.backIcon = backIcon;
    this.confirmBtn = confirmBtn;
    this.directorInput = directorInput;
    this.editText = editText;
    this.nameInput = nameInput;
    this.profileInput = profileInput;
    this.tabs = tabs;
    this.titleBox = titleBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only lets LayoutInflater build matching layout
    // params, and the optional addView below does the attaching, so bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.actor_input;
      // findChildViewById searches all descendants of rootView, not just direct children, and
      // returns null only when no view carries this id.
      EditText actorInput = ViewBindings.findChildViewById(rootView, id);
      if (actorInput == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.director_input;
      EditText directorInput = ViewBindings.findChildViewById(rootView, id);
      if (directorInput == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.profile_input;
      EditText profileInput = ViewBindings.findChildViewById(rootView, id);
      if (profileInput == null) {
        break missingId;
      }

      id = R.id.tabs;
      MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is some other view type.
      return new FragmentRequestBinding((ConstraintLayout) rootView, actorInput, backIcon,
          confirmBtn, directorInput, editText, nameInput, profileInput, tabs, titleBox);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // message says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never hold a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
