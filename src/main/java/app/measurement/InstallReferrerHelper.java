/*
 * Saves and checks an install referrer for an AppMeasurementReceiver. storeReferrer turns a bundle
 * into a referrer string and saves it to the receiver's preferences, then saves the current time.
 * hasStoredReferrer and isReferrerExpired read that timestamp back, and isReferrerExpired compares
 * its age with a configured flag. isCompatible runs a check chosen by kind. Kind 0 compares the
 * installed version of a store package with a fixed threshold. Calls into the scheduler, logger
 * and preferences first run the receiver's initialization checks on them.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.wrapper.ComponentWrapper;
import wrappers.PackageManagers;

public final class InstallReferrerHelper {
    public final int kind;
    public final AppMeasurementReceiver owner;

    /**
     * kind picks the isCompatible branch: 0 runs the package version check, and any other value
     * runs the appId and log-level check.
     */
    public InstallReferrerHelper(AppMeasurementReceiver owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Creates a kind-0 helper that shares the source's receiver.
     */
    public InstallReferrerHelper(ReferrerSource referrerSource) {
        this.kind = 0;
        this.owner = referrerSource.receiver;
    }

    /**
     * Must run on the scheduler's thread. It stores nothing when analytics is disabled, when the
     * bundle is empty, or when the built string is empty.
     */
    public void storeReferrer(Bundle bundle, String str) {
        String referrer;
        AppMeasurementReceiver appMeasurementReceiver = this.owner;
        MeasurementScheduler measurementScheduler = appMeasurementReceiver.scheduler;
        AppMeasurementReceiver.requireInitialized(measurementScheduler);
        measurementScheduler.checkThread();
        if (appMeasurementReceiver.isAnalyticsDisabled()) {
            return;
        }
        if (bundle.isEmpty()) {
            referrer = null;
        } else {
            // An empty path becomes "auto", so the bundle {utm_source=x} with path "" gives
            // "auto?utm_source=x".
            String str2 = str.isEmpty() ? "auto" : str;
            Uri.Builder builder = new Uri.Builder();
            builder.path(str2);
            for (String str3 : bundle.keySet()) {
                builder.appendQueryParameter(str3, bundle.getString(str3));
            }
            referrer = builder.build().toString();
        }
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        AppPreferences appPreferences2 = appMeasurementReceiver.prefs;
        AppMeasurementReceiver.ensureInitialized(appPreferences2);
        // The referrer is written before its timestamp, and hasStoredReferrer looks only at the
        // timestamp, so a referrer counts as stored only once the timestamp is written.
        appPreferences2.storedReferrer.setValue(referrer);
        AppMeasurementReceiver.ensureInitialized(appPreferences2);
        // The clock is only dereferenced here; the time itself comes straight from
        // System.currentTimeMillis.
        appMeasurementReceiver.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        appPreferences2.referrerTimestamp.setValue(currentTimeMillis);
    }

    public boolean isCompatible() {
        int i = this.kind;
        AppMeasurementReceiver appMeasurementReceiver = this.owner;
        boolean z = false;
        switch (i) {
            case 0:
                MeasurementLogger logger;
                try {
                    ComponentWrapper packageManager = PackageManagers.getPackageManager(appMeasurementReceiver.context);
                    if (packageManager == null) {
                        logger = appMeasurementReceiver.logger;
                        AppMeasurementReceiver.requireInitialized(logger);
                        logger.info.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                    } else {
                        // If this lookup throws, for example because the package is missing, the
                        // catch below logs it and the result stays false.
                        if (packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300) {
                            z = true;
                        }
                    }
                } catch (Exception e) {
                    logger = appMeasurementReceiver.logger;
                    AppMeasurementReceiver.requireInitialized(logger);
                    logger.info.logMessage(e, "Failed to retrieve Play Store version for Install Referrer");
                }
                break;
            default:
                // Other kinds return true only when appId is empty and the logger accepts level 3;
                // every other case returns false.
                if (TextUtils.isEmpty(appMeasurementReceiver.appId)) {
                    logger = appMeasurementReceiver.logger;
                    AppMeasurementReceiver.requireInitialized(logger);
                    if (logger.isLoggable(3)) {
                        return true;
                    }
                }
                return false;
        }
        return z;
    }

    public boolean hasStoredReferrer() {
        AppPreferences appPreferences = this.owner.prefs;
        AppMeasurementReceiver.ensureInitialized(appPreferences);
        // A timestamp of zero or below counts as no stored referrer.
        return appPreferences.referrerTimestamp.getValue() > 0;
    }

    public boolean isReferrerExpired() {
        if (!hasStoredReferrer()) {
            return false;
        }
        AppMeasurementReceiver appMeasurementReceiver = this.owner;
        appMeasurementReceiver.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        AppPreferences appPreferences = appMeasurementReceiver.prefs;
        AppMeasurementReceiver.ensureInitialized(appPreferences);
        long value = appPreferences.referrerTimestamp.getValue();
        FlagKey flagKey = MeasurementFlags.REFERRER_EXPIRY;
        // The referrer expires once its age exceeds the REFERRER_EXPIRY flag. For example, stored
        // at 1,000 ms, now 5,000 ms and a flag of 3,000 gives 4,000 > 3,000, so it has expired.
        return currentTimeMillis - value > appMeasurementReceiver.config.getLongFlag((String) null, flagKey);
    }
}
