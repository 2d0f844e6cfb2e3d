// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a native ad is rendered into; used in layouts.
 */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
