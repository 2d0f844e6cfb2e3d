/*
 * Gives typed, direct access to the views of the fragment_playlist_add layout so callers skip
 * repeated id lookups. Instances come only from bind, called directly on an existing view tree or
 * through inflate, which inflates the layout and then passes its root to bind. bind resolves 24
 * child views by id in a fixed order and throws NullPointerException naming the first id it cannot
 * find, so every returned binding has all fields set. The root view must be a ConstraintLayout,
 * because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.video.app.R;

public final class FragmentPlaylistAddBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which hands back the exact view that was passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is final and assigned only by the private constructor,
   * so it never changes after bind and is never null.
   */
  @NonNull
  public final MaterialButton addVideoBtn;

  @NonNull
  public final FrameLayout addVideoPopupBox;

  @NonNull
  public final ConstraintLayout addVideoPopupContent;

  @NonNull
  public final FrameLayout addVideoPopupMask;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView checkVideoList;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final RecyclerView searchCandidateList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchTitle;

  @NonNull
  public final TextView searchTitleRight;

  @NonNull
  public final RecyclerView searchVideoList;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final EditText titleInput;

  /**
   * Private, so bind is the only way to build an instance. It stores the arguments without
   * checking them, because bind has already rejected every null.
   */
  private FragmentPlaylistAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addVideoBtn, @NonNull FrameLayout addVideoPopupBox,
      @NonNull ConstraintLayout addVideoPopupContent, @NonNull FrameLayout addVideoPopupMask,
      @NonNull ImageView backIcon, @NonNull LinearLayout bottomBox, @NonNull TextView cancelText,
      @NonNull RecyclerView checkVideoList, @NonNull ImageView clearIcon,
      @NonNull ImageView clearInput, @NonNull EditText descriptionInput,
      @NonNull LinearLayout line, @NonNull LinearLayout searchBox,
      @NonNull RecyclerView searchCandidateList, @NonNull ImageView searchIcon,
      @NonNull EditText searchInput, @NonNull LinearLayout searchTitle,
      @NonNull TextView searchTitleRight, @NonNull RecyclerView searchVideoList,
      @NonNull TextView submit, @NonNull RecyclerView tagList, @NonNull TextView tagTitle,
      @NonNull LinearLayout titleBox, @NonNull EditText titleInput) {
    this.rootView = rootView;
    this.addVideoBtn = addVideoBtn;
    this.addVideoPopupBox = addVideoPopupBox;
    this.addVideoPopupContent = addVideoPopupContent;
    this.addVideoPopupMask = addVideoPopupMask;
    this.backIcon = backIcon;
    this.bottomBox = bottomBox;
    this.cancelText = cancelText;
    this.checkVideoList = checkVideoList;
    this.clearIcon = clearIcon;
    this.clearInput = clearInput;
    this.descriptionInput = descriptionInput;
    this.line = line;
    this.searchBox = searchBox;
    this.searchCandidateList = searchCandidateList;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.searchTitle = searchTitle;
    this.searchTitleRight = searchTitleRight;
    this.searchVideoList = searchVideoList;
    this.submit = submit;
    this.tagList = tagList;
    this.tagTitle = tagTitle;
    this.titleBox = titleBox;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from. The root's layout_
   * attributes take no effect until the caller adds the view to a parent.
   */
  @NonNull
  public static FragmentPlaylistAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from the
    // parent while this method controls attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_playlist_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a view tree that is already inflated, for example one a fragment received, and checks
   * that it contains every required id.
   */
  @NonNull
  public static FragmentPlaylistAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If both search_input and
      // title_input were absent, the message would name search_input, because it is checked first.
      id = R.id.add_video_btn;
      // findChildViewById returns null when no view beneath rootView has the id. Its generic
      // result is cast to the variable's type, so a view with the right id but a different class
      // fails with ClassCastException rather than taking the null path.
      MaterialButton addVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVideoBtn == null) {
        break missingId;
      }

      id = R.id.add_video_popup_box;
      FrameLayout addVideoPopupBox = ViewBindings.findChildViewById(rootView, id);
      if (addVideoPopupBox == null) {
        break missingId;
      }

      id = R.id.add_video_popup_content;
      ConstraintLayout addVideoPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (addVideoPopupContent == null) {
        break missingId;
      }

      id = R.id.add_video_popup_mask;
      FrameLayout addVideoPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (addVideoPopupMask == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      LinearLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.check_video_list;
      RecyclerView checkVideoList = ViewBindings.findChildViewById(rootView, id);
      if (checkVideoList == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.clear_input;
      ImageView clearInput = ViewBindings.findChildViewById(rootView, id);
      if (clearInput == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.search_box;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_candidate_list;
      RecyclerView searchCandidateList = ViewBindings.findChildViewById(rootView, id);
      if (searchCandidateList == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_title;
      LinearLayout searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_title_right;
      TextView searchTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleRight == null) {
        break missingId;
      }

      id = R.id.search_video_list;
      RecyclerView searchVideoList = ViewBindings.findChildViewById(rootView, id);
      if (searchVideoList == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // The cast runs only after all 24 lookups succeed. A root that is not a ConstraintLayout
      // then fails with ClassCastException, not with the missing-view message.
      return new FragmentPlaylistAddBinding((ConstraintLayout) rootView, addVideoBtn,
          addVideoPopupBox, addVideoPopupContent, addVideoPopupMask, backIcon, bottomBox,
          cancelText, checkVideoList, clearIcon, clearInput, descriptionInput, line, searchBox,
          searchCandidateList, searchIcon, searchInput, searchTitle, searchTitleRight,
          searchVideoList, submit, tagList, tagTitle, titleBox, titleInput);
    }
    // Reached only by a break, so id still holds the lookup that failed. getResourceName turns
    // that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
