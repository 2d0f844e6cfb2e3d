// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStandIn;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean deliver = ATAdStandIn.deliver;
        ATAdStandIn.post(() -> {
            ready = deliver;
            if (listener == null) return;
            if (deliver) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailed(ATAdStandIn.noFill());
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Nothing is displayed and the activity is ignored; every show runs play start, play end,
     * reward and close in one main-thread task.
     */
    public void show(Activity activity) {
        ready = false;
        ATAdStandIn.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdPlayStart(new ATAdInfo());
            listener.onRewardedVideoAdPlayEnd(new ATAdInfo());
            listener.onReward(new ATAdInfo());
            listener.onRewardedVideoAdClosed(new ATAdInfo());
        });
    }
}
