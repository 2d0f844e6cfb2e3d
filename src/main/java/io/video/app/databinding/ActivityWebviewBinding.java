/*
 * Binds activity_webview: inflate creates the tree detached, then bind finds the back icon, title
 * and WebView beneath the LinearLayout root and casts that root. A returned binding therefore
 * holds all three views. The first absent view makes bind throw NullPointerException with its
 * resource name.
 */
package io.video.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.video.app.R;

/**
 * Holds the views of R.layout.activity_webview: the back icon, the title and the WebView. Every
 * field is required, so bind fails instead of leaving one null.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView title;

  /**
   * Typed WebView, so the view under R.id.web_view must be that class or a subclass, or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML layout_ attributes until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind receives the layout's own root rather than
    // parent. Parent is used only to supply layout params.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // Parent is nullable, but passing null with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in this order, so when several views are missing, the one earliest in this
    // sequence is reported.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the view that was
      // missing.
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // R.id.title here is io.video.app.R's id, so a view carrying only android.R.id.title would
      // not be found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException even when
      // every child is found.
      return new ActivityWebviewBinding((LinearLayout) rootView, backIcon, title, webView);
    }
    // For example, a layout without web_view yields a message ending in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
