// Stand-in for a Moloco SDK internal class: the storage service, from the app's files directory.
package com.moloco.sdk.internal.services;

import android.content.Context;

public class s {
    private final Context context;

    public s(Context context) {
        this.context = context;
    }

    public Info a() {
        Info info = new Info();
        info.c = context.getFilesDir().getUsableSpace();
        return info;
    }

    public static class Info {
        /**
         * The bytes free for the app's files.
         */
        public Object c;
    }
}
