// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's own switch (not part of the real SDK). Off: every load fails with an AdError.
 * On: loads succeed, and a shown full-screen ad opens and closes at once (a reward ad rewards).
 * Callbacks are posted to the main thread, as the real SDK answers asynchronously.
 */
public final class ATAdStandIn {
    public static volatile boolean deliver = false;

    private ATAdStandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static AdError noFill() {
        return new AdError("4001", "stand-in: no ad");
    }
}
