/*
 * Fetches user properties from the owner's service and passes them to a waiting thread through a
 * shared AtomicReference. run locks that reference, then stores either the fetched list or an
 * empty list. The list is empty when no service is connected or the remote call fails. notify in
 * the finally block wakes a caller waiting on the same reference in every case.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import common.Preconditions;
import com.google.android.gms.measurement.internal.zzo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetchTask implements Runnable {
    public final AtomicReference result;
    /**
     * Passed unchanged to the service's fetch call.
     */
    public final boolean includeInternal;
    public final String appId;
    public final String origin;
    public final zzo serviceInfo;
    public final String propertyName;
    public final MeasurementService owner;
    
    public UserPropertiesFetchTask(MeasurementService owner, AtomicReference result, String propertyName, String origin, zzo serviceInfo, boolean b) {
        this.result = result;
        // Always null, so run() takes the service-info lookup.
        this.appId = null;
        this.propertyName = propertyName;
        this.origin = origin;
        this.serviceInfo = serviceInfo;
        this.includeInternal = b;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // A caller must wait on this same reference object for the notify below to reach it.
        synchronized (this.result) {
            try {
                final MeasurementServiceApi samService = this.owner.serviceApi;
                if (samService == null) {
                    this.owner.getLogger().warn.logMessage("(legacy) Failed to get user properties; not connected to service", MeasurementLogger.sanitizeAppId(this.appId), this.propertyName, this.origin);
                    this.result.set(Collections.emptyList());
                }
                else {
                    // Because appId is null, this branch always runs and needs serviceInfo. A null
                    // serviceInfo makes checkNotNull throw out of run; the finally block still
                    // calls notify, and the reference keeps its earlier value.
                    if (TextUtils.isEmpty(this.appId)) {
                        Preconditions.checkNotNull(this.serviceInfo);
                        this.result.set(samService.fetchUserProperties(this.propertyName, this.origin, this.includeInternal, this.serviceInfo));
                    } else {
                        this.result.set(samService.fetchUserPropertiesForApp(this.appId, this.propertyName, this.origin, this.includeInternal));
                    }
                    // The connection is released only after a successful fetch; the not-connected
                    // and remote-exception paths don't release it.
                    this.owner.releaseConnection();
                }
            }
            catch (RemoteException ex) {
                this.owner.getLogger().warn.logMessage("(legacy) Failed to get user properties; remote exception", MeasurementLogger.sanitizeAppId(this.appId), this.propertyName, ex);
                this.result.set(Collections.emptyList());
            }
            finally {
                // notify wakes only one thread waiting on the reference.
                this.result.notify();
            }
        }
    }
}
