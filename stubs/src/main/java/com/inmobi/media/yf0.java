// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public class yf0 {
    public static void b(InMobiUnifiedIdInterface callback, JSONObject response, Error error) {
    }
}
