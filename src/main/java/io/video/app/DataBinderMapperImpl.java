/*
 * Resolves a layout id and its inflated root to a binding object, and maps root tags and variable
 * ids back to layout ids and names. Only fragment_settings is handled: getDataBinder checks the
 * layout id first, then the root's tag, and only then builds FragmentSettingsBindingImpl.
 */
package io.video.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.video.app.databinding.FragmentSettingsBindingImpl;

/**
 * The app's data-binding mapper (written by hand in place of the data-binding compiler's output).
 * fragment_settings is the only data-binding layout; its root carries the tag
 * "layout/fragment_settings_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String FRAGMENT_SETTINGS_TAG = "layout/fragment_settings_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null tells the calling merged mapper that this mapper does not handle the layout, rather
        // than failing.
        if (layoutId != R.layout.fragment_settings) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A tag that is present but different throws instead of returning null, so a root from
        // another layout is never bound as fragment_settings.
        if (FRAGMENT_SETTINGS_TAG.equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No data-binding layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag, including null, gives 0, which no resource id uses.
        return FRAGMENT_SETTINGS_TAG.equals(tag) ? R.layout.fragment_settings : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }
}
