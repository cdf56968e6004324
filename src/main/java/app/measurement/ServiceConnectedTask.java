/*
 * Runs when a connection to the measurement service is established. Holding the connection's lock,
 * it clears the connecting flag. If the service has no API yet, it installs the given API,
 * releases the connection and runs the queued tasks. kind changes only the log line: 0 logs
 * "Connected to service" at info, and any other value logs a remote-service message at debug.
 */
package app.measurement;

public final class ServiceConnectedTask implements Runnable
{
    public final MeasurementServiceApi service;
    public final MeasurementServiceConnection connection;
    public final int kind;
    
    public ServiceConnectedTask(final MeasurementServiceConnection connection, final MeasurementServiceApi serviceApi, final int kind) {
        this.kind = kind;
        this.service = serviceApi;
        this.connection = connection;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            default: {
                // The connecting flag is cleared even when a service is already available, so a
                // repeated callback ends the pending connect without replacing the current API.
                synchronized (connection) {
                    this.connection.connecting = false;
                    if (!this.connection.measurementService.isServiceAvailable()) {
                        this.connection.measurementService.getLogger().debug.logMessage("Connected to remote service");
                        final MeasurementService measurementService = this.connection.measurementService;
                        measurementService.checkThread();
                        // The API is set before runQueuedTasks, so the tasks run there can use it.
                        measurementService.serviceApi = service;
                        measurementService.releaseConnection();
                        measurementService.runQueuedTasks();
                    }
                }
                break;
            }
            case 0: {
                synchronized (connection) {
                    this.connection.connecting = false;
                    if (!this.connection.measurementService.isServiceAvailable()) {
                        this.connection.measurementService.getLogger().info.logMessage("Connected to service");
                        final MeasurementService measurementService = this.connection.measurementService;
                        measurementService.checkThread();
                        measurementService.serviceApi = service;
                        measurementService.releaseConnection();
                        measurementService.runQueuedTasks();
                    }
                }
                break;
            }
        }
    }
}
