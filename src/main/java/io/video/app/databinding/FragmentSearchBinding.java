/*
 * Holds typed references to the views of the fragment_search layout: a search input with its clear
 * and cancel controls, three RecyclerViews, and the title rows and icons around them. inflate
 * builds the view tree and defers to bind, which resolves fourteen children by id in declaration
 * order before calling the private constructor. A single failed lookup aborts with an exception
 * naming that id, so no instance exists with a null field. The class only finds views; filling the
 * lists, handling clicks and showing or hiding rows happen elsewhere.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final LinearLayout clearBox;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final TextView exitClear;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final LinearLayout searchBox;

  /**
   * The three lists are separate RecyclerViews; this binding sets no adapter or layout manager on
   * any of them, so they show no items until those are supplied.
   */
  @NonNull
  public final RecyclerView searchCandidateList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchRecommendList;

  @NonNull
  public final LinearLayout searchRecommendTitle;

  @NonNull
  public final RecyclerView searchRecordList;

  @NonNull
  public final LinearLayout searchRecordTitle;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView clearAll, @NonNull LinearLayout clearBox,
      @NonNull ImageView clearIcon, @NonNull ImageView clearInput, @NonNull TextView exitClear,
      @NonNull ImageView refreshIcon, @NonNull LinearLayout searchBox,
      @NonNull RecyclerView searchCandidateList, @NonNull EditText searchInput,
      @NonNull RecyclerView searchRecommendList, @NonNull LinearLayout searchRecommendTitle,
      @NonNull RecyclerView searchRecordList, @NonNull LinearLayout searchRecordTitle) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clearAll = clearAll;
    this.clearBox = clearBox;
    this.clearIcon = clearIcon;
    this.clearInput = clearInput;
    this.exitClear = exitClear;
    this.refreshIcon = refreshIcon;
    this.searchBox = searchBox;
    this.searchCandidateList = searchCandidateList;
    this.searchInput = searchInput;
    this.searchRecommendList = searchRecommendList;
    this.searchRecommendTitle = searchRecommendTitle;
    this.searchRecordList = searchRecordList;
    this.searchRecordTitle = searchRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root has no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false whatever the argument; parent only supplies layout params,
    // and the addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.cancel_text;
      // If a view with this id exists but is not a TextView, the implicit cast throws
      // ClassCastException instead of breaking out, so only a truly absent view produces the named
      // error.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clear_all;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.clear_box;
      LinearLayout clearBox = ViewBindings.findChildViewById(rootView, id);
      if (clearBox == null) {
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

      id = R.id.exit_clear;
      TextView exitClear = ViewBindings.findChildViewById(rootView, id);
      if (exitClear == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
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

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_recommend_list;
      RecyclerView searchRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendList == null) {
        break missingId;
      }

      id = R.id.search_recommend_title;
      LinearLayout searchRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitle == null) {
        break missingId;
      }

      id = R.id.search_record_list;
      RecyclerView searchRecordList = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordList == null) {
        break missingId;
      }

      id = R.id.search_record_title;
      LinearLayout searchRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordTitle == null) {
        break missingId;
      }

      // The fourteen children and the root go to the constructor in its parameter order;
      // reordering one side alone would silently swap same-typed views such as clearIcon and
      // clearInput, which are both ImageView.
      return new FragmentSearchBinding((ConstraintLayout) rootView, cancelText, clearAll, clearBox,
          clearIcon, clearInput, exitClear, refreshIcon, searchBox, searchCandidateList, searchInput,
          searchRecommendList, searchRecommendTitle, searchRecordList, searchRecordTitle);
    }
    // Example: if search_input were absent, the nine lookups before it succeed, id is left as
    // R.id.search_input, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
