/*
 * A measurement component that holds a stopwatch, a task runner, a watchdog task and a main-looper
 * handler created on demand. isAvailable always reports false, and ensureHandler creates the
 * handler on its first call.
 */
package app.measurement;

import android.os.Looper;
import android.os.SystemClock;

import app.core.Stopwatch;
import app.image.MeasurementHandler;
import text.NumberTextAttrListener;
import io.sentry.internal.debugmeta.c_2;

public final class MainThreadScheduler extends MeasurementComponent {
    public MeasurementHandler handler;
    public final NumberTextAttrListener taskRunner;
    public final Stopwatch stopwatch;
    public boolean enabled;
    public final c_2 watchdogTask;

    /**
     * enabled starts as true. The stopwatch reports to this scheduler, and its start and last
     * times both come from elapsed realtime rather than wall-clock time, so changes to the clock
     * don't shift them.
     */
    public MainThreadScheduler(AppMeasurementReceiver appMeasurementReceiver) {
        super(appMeasurementReceiver);
        this.enabled = true;
        this.taskRunner = new NumberTextAttrListener(this);
        Stopwatch stopwatch = new Stopwatch(0);
        stopwatch.listener = this;
        stopwatch.task = new StopwatchTask(stopwatch, (AppMeasurementReceiver) appMeasurement, 0);
        ((AppMeasurementReceiver) appMeasurement).clock.getClass();
        stopwatch.startTime = stopwatch.lastTime = SystemClock.elapsedRealtime();
        this.stopwatch = stopwatch;
        this.watchdogTask = new c_2(this, 15);
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    /**
     * The thread check runs before the null test, and later calls keep the handler that already
     * exists.
     */
    public final void ensureHandler() {
        checkThread();
        if (this.handler == null) {
            this.handler = new MeasurementHandler(Looper.getMainLooper(), 2);
        }
    }
}
