// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStandIn;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * The extras, such as ATAdConst.KEY sizes, are ignored; the real SDK uses them for the
     * requested ad size.
     */
    public void setLocalExtra(Map<String, Object> map) {
    }

    public void makeAdRequest() {
        final boolean deliver = ATAdStandIn.deliver;
        ATAdStandIn.post(() -> {
            nativeAd = deliver ? new NativeAd() : null;
            if (listener == null) return;
            if (deliver) listener.onNativeAdLoaded();
            else listener.onNativeAdLoadFail(ATAdStandIn.noFill());
        });
    }

    /**
     * The loaded ad, handed out once; null when none is loaded.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
