/*
 * Wraps the view tree inflated from R.layout.fragment_login and exposes its named children as
 * typed, final fields next to the ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up each child id in a fixed order and only then calls the private constructor, so a
 * binding object exists only once every view has been found. The first id that cannot be found
 * stops bind with a NullPointerException naming that id. A root that is not a ConstraintLayout
 * fails the cast just before construction.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

/**
 * Only bind creates instances, through the private constructor, so every field is assigned once
 * and holds the view found for its id.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, kept under its ConstraintLayout type and handed out by getRoot; every
   * public field is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view that bind found under the R.id of the matching
   * snake_case name, already cast to the declared type.
   */
  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final NestedScrollView loginBox;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final ImageView loginEye;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final EditText loginUserName;

  @NonNull
  public final ImageView notCheckIcon;

  @NonNull
  public final FrameLayout questionPopupBox;

  @NonNull
  public final LinearLayout questionPopupContent;

  @NonNull
  public final FrameLayout questionPopupMask;

  @NonNull
  public final EditText registerAnswer;

  @NonNull
  public final NestedScrollView registerBox;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final ImageView registerConfirmedEye;

  @NonNull
  public final EditText registerConfirmedPassword;

  @NonNull
  public final ImageView registerEye;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final EditText registerQuestion;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final EditText registerUserName;

  @NonNull
  public final TextView rememberPassword;

  @NonNull
  public final TextView tabLogin;

  @NonNull
  public final TextView tabRegister;

  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final LinearLayout titleBox;

  /**
   * Only stores references and runs no lookups or checks of its own. Many neighbouring parameters
   * share a type, such as the ImageView and EditText groups, so if the argument order in bind
   * drifted from this list it would still compile and silently put one view in another's field.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowDownIcon,
      @NonNull ImageView backIcon, @NonNull NestedScrollView loginBox,
      @NonNull MaterialButton loginBtn, @NonNull ImageView loginEye,
      @NonNull EditText loginPassword, @NonNull TextView loginText,
      @NonNull EditText loginUserName, @NonNull ImageView notCheckIcon,
      @NonNull FrameLayout questionPopupBox, @NonNull LinearLayout questionPopupContent,
      @NonNull FrameLayout questionPopupMask, @NonNull EditText registerAnswer,
      @NonNull NestedScrollView registerBox, @NonNull MaterialButton registerBtn,
      @NonNull ImageView registerConfirmedEye, @NonNull EditText registerConfirmedPassword,
      @NonNull ImageView registerEye, @NonNull EditText registerPassword,
      @NonNull EditText registerQuestion, @NonNull TextView registerText,
      @NonNull EditText registerUserName, @NonNull TextView rememberPassword,
      @NonNull TextView tabLogin, @NonNull TextView tabRegister, @NonNull LinearLayout textBox,
      @NonNull LinearLayout titleBox) {
    this.rootView = rootView;
    this.arrowDownIcon = arrowDownIcon;
    this.backIcon = backIcon;
    this.loginBox = loginBox;
    this.loginBtn = loginBtn;
    this.loginEye = loginEye;
    this.loginPassword = loginPassword;
    this.loginText = loginText;
    this.loginUserName = loginUserName;
    this.notCheckIcon = notCheckIcon;
    this.questionPopupBox = questionPopupBox;
    this.questionPopupContent = questionPopupContent;
    this.questionPopupMask = questionPopupMask;
    this.registerAnswer = registerAnswer;
    this.registerBox = registerBox;
    this.registerBtn = registerBtn;
    this.registerConfirmedEye = registerConfirmedEye;
    this.registerConfirmedPassword = registerConfirmedPassword;
    this.registerEye = registerEye;
    this.registerPassword = registerPassword;
    this.registerQuestion = registerQuestion;
    this.registerText = registerText;
    this.registerUserName = registerUserName;
    this.rememberPassword = rememberPassword;
    this.tabLogin = tabLogin;
    this.tabRegister = tabRegister;
    this.textBox = textBox;
    this.titleBox = titleBox;
  }

  /**
   * Returns the same object bind received, not a copy or a new view, so it is the top of the tree
   * that holds every field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching, so the
   * inflated root gets no layout params from any container.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A non-null parent is still used to
    // build the root's layout params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so if bind later throws, the root stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups and the root cast happen in bind, so any missing view surfaces as an
    // exception from this call.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the listed ids under a ConstraintLayout root, not only
   * one produced by the inflate methods above.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both back_icon and
      // login_box are absent, the error names back_icon only.
      id = R.id.arrow_down_icon;
      // A null result means no view with this id was found under rootView. A view that exists but
      // is not an ImageView fails the cast at this assignment with a ClassCastException and never
      // reaches the null check.
      ImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.login_box;
      NestedScrollView loginBox = ViewBindings.findChildViewById(rootView, id);
      if (loginBox == null) {
        break missingId;
      }

      id = R.id.login_btn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_eye;
      ImageView loginEye = ViewBindings.findChildViewById(rootView, id);
      if (loginEye == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.login_user_name;
      EditText loginUserName = ViewBindings.findChildViewById(rootView, id);
      if (loginUserName == null) {
        break missingId;
      }

      id = R.id.not_check_icon;
      ImageView notCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (notCheckIcon == null) {
        break missingId;
      }

      id = R.id.question_popup_box;
      FrameLayout questionPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (questionPopupBox == null) {
        break missingId;
      }

      id = R.id.question_popup_content;
      LinearLayout questionPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (questionPopupContent == null) {
        break missingId;
      }

      id = R.id.question_popup_mask;
      FrameLayout questionPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (questionPopupMask == null) {
        break missingId;
      }

      id = R.id.register_answer;
      EditText registerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (registerAnswer == null) {
        break missingId;
      }

      id = R.id.register_box;
      NestedScrollView registerBox = ViewBindings.findChildViewById(rootView, id);
      if (registerBox == null) {
        break missingId;
      }

      id = R.id.register_btn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_confirmed_eye;
      ImageView registerConfirmedEye = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmedEye == null) {
        break missingId;
      }

      id = R.id.register_confirmed_password;
      EditText registerConfirmedPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmedPassword == null) {
        break missingId;
      }

      id = R.id.register_eye;
      ImageView registerEye = ViewBindings.findChildViewById(rootView, id);
      if (registerEye == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_question;
      EditText registerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (registerQuestion == null) {
        break missingId;
      }

      id = R.id.register_text;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.register_user_name;
      EditText registerUserName = ViewBindings.findChildViewById(rootView, id);
      if (registerUserName == null) {
        break missingId;
      }

      id = R.id.remember_password;
      TextView rememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (rememberPassword == null) {
        break missingId;
      }

      id = R.id.tab_login;
      TextView tabLogin = ViewBindings.findChildViewById(rootView, id);
      if (tabLogin == null) {
        break missingId;
      }

      id = R.id.tab_register;
      TextView tabRegister = ViewBindings.findChildViewById(rootView, id);
      if (tabRegister == null) {
        break missingId;
      }

      id = R.id.text_box;
      LinearLayout textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      // This is the last required lookup; getting past its check means every id was found, so
      // control reaches the constructor call instead of the error path.
      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root type throws
      // ClassCastException here even though all lookups succeeded. The argument order must mirror
      // the constructor's parameter list exactly.
      return new FragmentLoginBinding((ConstraintLayout) rootView, arrowDownIcon, backIcon,
          loginBox, loginBtn, loginEye, loginPassword, loginText, loginUserName, notCheckIcon,
          questionPopupBox, questionPopupContent, questionPopupMask, registerAnswer, registerBox,
          registerBtn, registerConfirmedEye, registerConfirmedPassword, registerEye,
          registerPassword, registerQuestion, registerText, registerUserName, rememberPassword,
          tabLogin, tabRegister, textBox, titleBox);
    }
    // Turns the numeric id left in id into its full resource name, one ending in id/back_icon for
    // the example above. If the number has no name in these resources, Resources.NotFoundException
    // is thrown here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying the resource name, so
    // callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
