/*
 * Wraps one boolean entry in the shared preferences of an AppPreferences: getValue reads storage
 * once and caches the result, and setValue writes to storage and updates the cache.
 */
package app.measurement;

import android.content.SharedPreferences;

import common.Preconditions;

public final class BooleanPreference
{
    public final boolean defaultValue;
    public boolean loaded;
    public final AppPreferences preferences;
    public final String key;
    public boolean value;
    
    public BooleanPreference(final AppPreferences preferences, final String s, final boolean defaultValue) {
        this.preferences = preferences;
        Preconditions.checkNotEmpty(s);
        this.key = s;
        this.defaultValue = defaultValue;
    }
    
    /**
     * The cache is updated without setting loaded, so a first getValue after this still reads the
     * value back from storage.
     */
    public final void setValue(final boolean b) {
        final SharedPreferences.Editor edit = this.preferences.getPreferences().edit();
        edit.putBoolean(this.key, b);
        edit.apply();
        this.value = b;
    }
    
    /**
     * The first call reads the stored value, or defaultValue if the key is absent; every later
     * call returns the cached field.
     */
    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.preferences.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
