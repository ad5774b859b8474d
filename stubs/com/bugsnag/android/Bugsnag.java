// Stand-in for Bugsnag, which reports to its maker's service with a key: this one only logs the error.
package com.bugsnag.android;

import android.util.Log;

public final class Bugsnag {
    private Bugsnag() {
    }

    public static void notify(Throwable exception) {
        Log.e("Bugsnag", "notify", exception);
    }
}
