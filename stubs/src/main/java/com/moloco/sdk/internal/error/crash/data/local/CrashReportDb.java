// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;

public class CrashReportDb {
    public static final Companion a = new Companion();

    public b b() {
        return null;
    }

    public static final class Companion {
        public CrashReportDb a(Context context) {
            return null;
        }
    }
}
