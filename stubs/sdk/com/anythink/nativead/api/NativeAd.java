// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    /**
     * Puts the ad's view into the container: selfRenderView when given, else a blank view.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        View content = selfRenderView != null ? selfRenderView : new View(view.getContext());
        view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * No-op, as is destory; the real ones bind clicks and free the ad.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
    }

    public void destory() {
    }
}
