// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStandIn;

public class ATSplashAd {
    private final ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never times out: onAdLoaded always gets false.
     */
    public void loadAd() {
        final boolean deliver = ATAdStandIn.deliver;
        ATAdStandIn.post(() -> {
            ready = deliver;
            if (deliver) listener.onAdLoaded(false);
            else listener.onNoAdError(ATAdStandIn.noFill());
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The container stays empty; the real SDK renders the splash there.
     */
    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ATAdStandIn.post(() -> {
            listener.onAdShow(new ATAdInfo());
            listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo());
        });
    }
}
