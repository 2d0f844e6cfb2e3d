// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onAdLoadTimeout();

    void onNoAdError(AdError adError);

    void onAdShow(ATAdInfo adInfo);

    void onAdClick(ATAdInfo adInfo);

    void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo);
}
