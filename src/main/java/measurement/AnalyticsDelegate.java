/*
 * Adapts a MeasurementApi for code that expects an AnalyticsDelegateBase: every method passes its
 * arguments unchanged to the same-named method on the wrapped delegate and returns that method's
 * result. Behavior, threading and errors therefore all come from the delegate.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurementapi.MeasurementApi;

/**
 * Delegate class for measurement/analytics services.
 * Forwards calls to a MeasurementApi delegate.
 */
public final class AnalyticsDelegate extends AnalyticsDelegateBase {
    /**
     * Set once in the constructor and never replaced; a null delegate is accepted there but makes
     * every forwarded call throw NullPointerException.
     */
    public final MeasurementApi delegate;

    /**
     * Creates a new AnalyticsDelegate with the specified MeasurementApi delegate.
     *
     * @param delegate The MeasurementApi delegate to forward calls to
     */
    public AnalyticsDelegate(MeasurementApi delegate) {
        this.delegate = delegate;
    }

    public final void a(String value) {
        this.delegate.a(value);
    }

    public final void d(String first, String second, Bundle bundle) {
        this.delegate.d(first, second, bundle);
    }

    public final void e(Bundle bundle) {
        this.delegate.e(bundle);
    }

    public final Map f(String first, String second, boolean flag) {
        return this.delegate.f(first, second, flag);
    }

    public final void g(String first, String second, Bundle bundle) {
        this.delegate.g(first, second, bundle);
    }

    public final List h(String first, String second) {
        return this.delegate.h(first, second);
    }

    /**
     * Return values such as this int, the Map from f and the List from h are handed back exactly
     * as the delegate produced them, with no copying or checks in this class.
     */
    public final int zza(String value) {
        return this.delegate.zza(value);
    }

    public final void zzb(String value) {
        this.delegate.zzb(value);
    }

    public final long zzf() {
        return this.delegate.zzf();
    }

    public final String zzg() {
        return this.delegate.zzg();
    }

    public final String zzh() {
        return this.delegate.zzh();
    }

    public final String zzi() {
        return this.delegate.zzi();
    }

    public final String zzj() {
        return this.delegate.zzj();
    }
}
