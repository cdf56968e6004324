/*
 * Reacts to the loss of the measurement service connection, with kind choosing how. Kind 0 clears
 * the service API and runs the queued tasks. Any other kind checks the thread, clears an existing
 * API, logs the disconnect with the service's component name, and unbinds.
 */
package app.measurement;

import android.content.ComponentName;

public final class ServiceDisconnectedTask implements Runnable
{
    public final MeasurementServiceConnection connection;
    public final int kind;
    
    public ServiceDisconnectedTask(final MeasurementServiceConnection connection, final int kind) {
        this.kind = kind;
        this.connection = connection;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            default: {
                final MeasurementService delegate = this.connection.measurementService;
                final ComponentName name = new ComponentName(((AppMeasurementReceiver) this.connection.measurementService.appMeasurement).context, "com.google.android.gms.measurement.AppMeasurementService");
                delegate.checkThread();
                // When the API is already null, nothing is logged or unbound, so a repeated
                // disconnect does nothing.
                if (delegate.serviceApi != null) {
                    delegate.serviceApi = null;
                    delegate.getLogger().info.logMessage(name, "Disconnected from device MeasurementService");
                    delegate.checkThread();
                    delegate.unbindService();
                    break;
                }
                break;
            }
            case 0: {
                final MeasurementService measurementService = this.connection.measurementService;
                // This branch has no thread check and no unbind, and the queued tasks run while
                // serviceApi is null.
                measurementService.serviceApi = null;
                measurementService.runQueuedTasks();
                break;
            }
        }
    }
}
