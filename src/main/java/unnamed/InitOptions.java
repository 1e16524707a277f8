package unnamed;

import java.util.HashMap;

/**
 * What the app gives to the SDK initialization: metadata, the framework tag, consent flow
 * settings, test mode and the plugin's init callback.
 */
public class InitOptions {
    public final HashMap<String, String> metaData = new HashMap<>();
    /**
     * Framework name (e.g. "Unity") and version suffix; joined as "Unity_2".
     */
    public String tagName;
    public String tagSuffix;
    public ConsentFlowSettings consentFlow;
    public boolean testMode;
    /**
     * A com.velvovik.plugin.unity.PluginCallback, or null.
     */
    public Object pluginCallback;
}
