// Stand-in for a Moloco SDK internal class: the crash report database, one per process.
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;

public class CrashReportDb {
    public static final Companion a = new Companion();

    private static CrashReportDb instance;

    private final b dao = new b();

    public b b() {
        return dao;
    }

    public static final class Companion {
        public synchronized CrashReportDb a(Context context) {
            if (instance == null) instance = new CrashReportDb();
            return instance;
        }
    }
}
