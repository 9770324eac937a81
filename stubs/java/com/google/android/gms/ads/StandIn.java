/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers on the main thread, as the SDK does; a load takes half a second. */
final class StandIn {
    static final long LOAD_MILLIS = 500;

    static void answer(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}
