package unnamed;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Interface definition for a callback to be invoked when a preference is changed.
 */
public interface PreferenceChangeListener {
    /**
     * @param preference The changed preference.
     * @param newValue    The new value of the preference.
     */
    boolean onPreferenceChange(Preference preference, Serializable newValue);
}
