package unnamed;

import android.app.Activity;

/**
 * How the consent flow is presented.
 */
public class ConsentFlowSettings {
    /**
     * False drops the flow.
     */
    public boolean autoPresent = true;
    public ConsentCallback callback;
    public Activity activity;
    public String label;
    public int presentMode;
    public int presentFlags;
}
