/*
 * Implements MeasurementApi on top of a g0_2 instance. Methods returning nothing wrap their
 * arguments in a new m0_2, j0_2, h0_2 or p0_2 object and pass it to e, while f, h and zza return
 * the results of d, c and a directly. The other getters pass e an n0_2 built with a fresh S_2
 * receiver and a selector number, then read a typed value back from that receiver. Of these, only
 * zzf replaces a null result.
 */
package measurement.impl;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.p0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import measurementapi.MeasurementApi;

public final class AppMeasurementBridge implements MeasurementApi {
    public final g0_2 delegate;

    public AppMeasurementBridge(g0_2 delegate) {
        this.delegate = delegate;
    }

    public final void a(String value) {
        g0_2 measurement = this.delegate;
        // Calling getClass() here only forces a NullPointerException when delegate is null, before
        // any object is built; each method below repeats this idiom.
        measurement.getClass();
        // a and zzb build the same m0_2 class and differ only in the trailing 0 or 1.
        measurement.e(new m0_2(measurement, value, 0));
    }

    public final void d(String first, String second, Bundle bundle) {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        measurement.e(new j0_2(measurement, first, second, bundle, 1));
    }

    public final void e(Bundle bundle) {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        measurement.e(new h0_2(measurement, bundle, 0));
    }

    public final Map f(String first, String second, boolean flag) {
        return this.delegate.d(first, second, flag);
    }

    public final void g(String first, String second, Bundle bundle) {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        measurement.e(new p0_2(measurement, first, second, bundle));
    }

    public final List h(String first, String second) {
        return this.delegate.c(first, second);
    }

    public final int zza(String value) {
        return this.delegate.a(value);
    }

    public final void zzb(String value) {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        measurement.e(new m0_2(measurement, value, 1));
    }

    public final long zzf() {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        S_2 receiver = new S_2();
        measurement.e(new n0_2(measurement, receiver, 3));
        // zzf, zzh, zzi and zzj pass 500 to c, while zzg passes 50; S_2.d casts the result to the
        // requested type, and that result may be null.
        Long value = (Long) S_2.d(receiver.c(500L), Long.class);
        if (value == null) {
            // No result in time: fall back to a locally generated random value
            long nanoTime = System.nanoTime();
            measurement.b.getClass();
            // The seed mixes nanoTime with the wall clock, and the pre-increment adds a counter
            // stored on the g0_2, so two fallbacks seeded in the same instant still return
            // different values; an overflowing sum wraps as normal long arithmetic.
            value = new Random(nanoTime ^ System.currentTimeMillis()).nextLong() + ++measurement.f;
        }
        return value;
    }

    public final String zzg() {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        S_2 receiver = new S_2();
        measurement.e(new n0_2(measurement, receiver, 0));
        return (String) S_2.d(receiver.c(50L), String.class);
    }

    public final String zzh() {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        S_2 receiver = new S_2();
        measurement.e(new n0_2(measurement, receiver, 4));
        return (String) S_2.d(receiver.c(500L), String.class);
    }

    public final String zzi() {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        S_2 receiver = new S_2();
        measurement.e(new n0_2(measurement, receiver, 2));
        return (String) S_2.d(receiver.c(500L), String.class);
    }

    public final String zzj() {
        g0_2 measurement = this.delegate;
        measurement.getClass();
        S_2 receiver = new S_2();
        measurement.e(new n0_2(measurement, receiver, 1));
        return (String) S_2.d(receiver.c(500L), String.class);
    }
}
