/*
 * Declares the data-binding class for the fragment_settings layout: sixteen typed view fields plus
 * a bindable SettingsViewModel slot. The static inflate and bind methods do no lookups themselves;
 * they go through ViewDataBinding with the fragment_settings layout id, and the concrete subclass
 * that comes back fills the fields. The two-argument inflate, the one-argument inflate and the
 * one-argument bind use DataBindingUtil's default component, while the overloads taking an
 * explicit component are deprecated.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import io.video.app.R;
import io.video.app.ui.screen.settings.SettingsViewModel;

/**
 * Abstract: the subclass supplies the view model setter and the rebinding logic, while this class
 * only holds the views and the model reference.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final MaterialSwitch collectionByChasingSwitch;

  @NonNull
  public final MaterialSwitch continuousPlaySwitch;

  @NonNull
  public final LinearLayout downloadPath;

  @NonNull
  public final MaterialSwitch downloadTipsSoundSwitch;

  @NonNull
  public final MaterialButton exitLoginBtn;

  @NonNull
  public final MaterialSwitch hardwareDecodingSwitch;

  @NonNull
  public final TextView maxDownload;

  @NonNull
  public final ImageView minusIcon;

  @NonNull
  public final MaterialSwitch notWifiAutoPlaySwitch;

  @NonNull
  public final MaterialSwitch notWifiDownloadSwitch;

  @NonNull
  public final LinearLayout titleBox;

  /**
   * Written only by the subclass through setViewModel and read back by getViewModel; null until a
   * model is assigned.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Protected so only a subclass constructs it, passing views it has already mapped; the base
   * class receives the binding component, the root and the count of observed local fields.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView addIcon, @NonNull ImageView backIcon, @NonNull TextView cacheSize,
      @NonNull LinearLayout checkUpdate, @NonNull LinearLayout clearCache,
      @NonNull MaterialSwitch collectionByChasingSwitch, @NonNull MaterialSwitch continuousPlaySwitch,
      @NonNull LinearLayout downloadPath, @NonNull MaterialSwitch downloadTipsSoundSwitch,
      @NonNull MaterialButton exitLoginBtn, @NonNull MaterialSwitch hardwareDecodingSwitch,
      @NonNull TextView maxDownload, @NonNull ImageView minusIcon,
      @NonNull MaterialSwitch notWifiAutoPlaySwitch, @NonNull MaterialSwitch notWifiDownloadSwitch,
      @NonNull LinearLayout titleBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.backIcon = backIcon;
    this.cacheSize = cacheSize;
    this.checkUpdate = checkUpdate;
    this.clearCache = clearCache;
    this.collectionByChasingSwitch = collectionByChasingSwitch;
    this.continuousPlaySwitch = continuousPlaySwitch;
    this.downloadPath = downloadPath;
    this.downloadTipsSoundSwitch = downloadTipsSoundSwitch;
    this.exitLoginBtn = exitLoginBtn;
    this.hardwareDecodingSwitch = hardwareDecodingSwitch;
    this.maxDownload = maxDownload;
    this.minusIcon = minusIcon;
    this.notWifiAutoPlaySwitch = notWifiAutoPlaySwitch;
    this.notWifiDownloadSwitch = notWifiDownloadSwitch;
    this.titleBox = titleBox;
  }

  /**
   * Abstract so the subclass decides whether assigning a model marks bindings as pending.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_settings and returns the binding created for it;
    // attachToRoot is passed straight through, so attaching happens during inflation.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is created detached and without parent-derived
    // layout params.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_settings; the layout id lets
    // ViewDataBinding choose the matching binding class, and the result is cast to this type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
