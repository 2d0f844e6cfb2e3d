/*
 * Variable ids used by the bindings; the app mapper's convertBrIdToString turns them back into
 * names.
 */
package io.video.app;

/**
 * Data-binding variable ids (written by hand in place of the data-binding compiler's output).
 * FragmentSettingsBindingImpl.setVariable expects viewModel == 1.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
