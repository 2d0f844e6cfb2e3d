/*
 * Concrete data binding for fragment_settings. A static table gives each view with an id a slot,
 * mapBindings fills an array of those views from the inflated tree, and the private constructor
 * passes the slots to the abstract parent. A long of dirty flags, guarded by synchronizing on
 * this, records whether a rebind is pending; invalidateAll sets it and executeBindings clears it.
 * No view reads from the view model, so executing bindings changes no views.
 */
package io.video.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.video.app.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings; slot 0 is kept for the root, which is
        // why mapBindings is asked for 17 entries for these 16 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_box, 1);
        sViewsWithIds.put(R.id.back_icon, 2);
        sViewsWithIds.put(R.id.notWifiDownloadSwitch, 3);
        sViewsWithIds.put(R.id.downloadTipsSoundSwitch, 4);
        sViewsWithIds.put(R.id.minus_icon, 5);
        sViewsWithIds.put(R.id.max_download, 6);
        sViewsWithIds.put(R.id.add_icon, 7);
        sViewsWithIds.put(R.id.download_path, 8);
        sViewsWithIds.put(R.id.continuousPlaySwitch, 9);
        sViewsWithIds.put(R.id.hardwareDecodingSwitch, 10);
        sViewsWithIds.put(R.id.notWifiAutoPlaySwitch, 11);
        sViewsWithIds.put(R.id.collectionByChasingSwitch, 12);
        sViewsWithIds.put(R.id.clear_cache, 13);
        sViewsWithIds.put(R.id.cache_size, 14);
        sViewsWithIds.put(R.id.check_update, 15);
        sViewsWithIds.put(R.id.exit_login_btn, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void setViewModel(@Nullable io.video.app.ui.screen.settings.SettingsViewModel ViewModel) {
        // Only stores the model; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
}

    /**
     * Starts as -1, every bit set, so a new instance already reports pending bindings before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the slot array that the private constructor
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: addIcon comes first but
        // reads bindings[7], because add_icon was put at slot 7; a wrong index would pass the
        // wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[12]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[11]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag associates root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending; requestRebind then schedules
                // executeBindings rather than running it here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flags, so the check
            // cannot see a partial update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one handled; any other id returns false so the caller knows it
        // was not accepted, and a value that is not a SettingsViewModel throws ClassCastException.
        if (1 == variableId) {
            setViewModel((io.video.app.ui.screen.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a change in an observed field never triggers a rebind; with a local
        // field count of zero nothing is observed anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag without touching any view, so hasPendingBindings turns false after
            // each pass.
            mDirtyFlags = 0;
        }
    }
}
