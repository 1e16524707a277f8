/*
 * Wraps one SharedPreferences instance in a public final field that is set once at construction.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(PreferencesSource source, SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
