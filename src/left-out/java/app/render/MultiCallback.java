/*
 * Library-internal branches moved out of app.render.MultiCallback (src/main/java), verbatim.
 * No kind of MultiCallback is the app's: the app only builds MultiCallback(target, kind) (di/
 * FeatureServiceFactory, kind 10, which has no body) and holds one (profile7/ProfileImageRequestFactory),
 * so the class keeps its fields and that constructor. Moved here, with the interfaces they implement:
 *  - ExoPlayer/media3 video renderer callbacks (a, c), media3 image format support
 *  - appcompat AppCompatDelegateImpl panel menu callbacks (b, f); CoordinatorLayout insets listener (e)
 *  - Google Play services measurement (d, logMessage, putSource, putState, fromString, toString 16),
 *    Tasks listeners (l, onCanceled, onSuccess)
 *  - Sentry options (g, constructor(int)); CleverTap product config (onSuccess 11)
 *  - coil AsyncImagePainter size flow (j); Compose density (constructor(a1.b_2))
 *  - payment SDK (com.beldedor) InverseBindingListener of ActivityPaymentSheetBindingImpl (h, kind 8)
 * They cannot compile: they name R8-obfuscated internal classes and fields of these libraries
 * (z2.j, i.A_2, C1.N0_2, io.sentry.N0_2, app.measurement.*, Kc.*, ...), which have no public API
 * counterpart. Not compiled.
 */
package app.render;

import C1.L0_2;
import C1.c0_2;
import C1.t0_2;

import Kc.G0_2;
import Kc.f0_2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.M_2;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.beldedor.android.sdk.data.PaymentSheetViewModel;
import com.beldedor.android.sdk.databinding.ActivityPaymentSheetBindingImpl;

import io.sentry.M0_2;
import io.sentry.N0_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.n0_2;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import u.O;
import u.Y_2;

import app.measurement.V_2;
import app.measurement.X_2;
import app.measurement.d0_2;
import app.measurement.f1_2;
import app.measurement.j1_2;
import app.measurement.m0_2;

public final class MultiCallback implements s4.j, m.w_2, N0_2, z6.g_2, androidx.databinding.h_2, C1.x_2, v5.e_2,
        s2.c_2, j1_2, a5.f_2, z2.u_2, z6.f_2, z6.e_2, z6.c_2 {

    public MultiCallback(f6.a_2 source) {
        this.kind = 14;
        Y5.v_2.j(source);
        this.target = source;
    }

    /**
     * Kinds 4, 13, 16 and 23 build their own target; every other kind stores the
     * SentryAndroidOptions class object itself.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            // The choice between 8 and 9 depends on both flags: 8 only when a is false and b is
            // true.
            case 4:
                if (!io.sentry.util.d_2.a && io.sentry.util.d_2.b) {
                    this.target = new n0_2(8);
                } else {
                    this.target = new n0_2(9);
                }
                return;
            case 13:
                this.target = new p2.e_2(10);
                return;
            case 16:
                this.target = new EnumMap<>(m0_2.class);
                return;
            // A count of one means the first countDown from l, onCanceled or onSuccess releases
            // every waiter; later calls have no further effect.
            case 23:
                this.target = new CountDownLatch(1);
                return;
            default:
                this.target = SentryAndroidOptions.class;
                return;
        }
    }

    /**
     * The entries are copied into a fresh map, so later puts here never write into the caller's
     * map.
     */
    public MultiCallback(EnumMap enumMap) {
        this.kind = 16;
        this.target = new EnumMap<>(m0_2.class);
        ((EnumMap) this.target).putAll(enumMap);
    }

    /**
     * Worked example: a density of 2.0 gives values.b = 2.0 * 386.0878 * 160 * 0.84 ≈ 103780.4.
     */
    public MultiCallback(a1.b_2 density) {
        this.kind = 15;
        float coefficient = Y_2.a;
        S1.d_2 values = new S1.d_2();
        values.a = coefficient;
        float densityValue = density.a();
        float otherCoefficient = O.a;
        // 386.0878 in/s^2 is standard gravity, 160 is the dp per inch baseline
        values.b = densityValue * 386.0878F * 160.0F * 0.84F;
        this.target = values;
    }

    /**
     * Expects '1' followed by one state character per m0_2 value, in ordinal order, which is the
     * form toString writes for kind 16. Any other prefix or a shorter string yields an empty
     * kind-16 map.
     */
    public static MultiCallback fromString(String str) {
        EnumMap enumMap = new EnumMap<>(m0_2.class);
        if (str.length() >= m0_2.values().length && str.charAt(0) == '1') {
            m0_2[] types = m0_2.values();
            int index = 1;
            for (m0_2 type : types) {
                int nextIndex = index + 1;
                char code = str.charAt(index);
                v6.g_2[] states = v6.g_2.values();
                int length = states.length;
                int stateIndex = 0;
                v6.g_2 state;
                // Linear search for the state whose code matches; a character with no match is
                // stored as UNSET rather than rejected.
                while (true) {
                    if (stateIndex >= length) {
                        state = v6.g_2.UNSET;
                        break;
                    }
                    state = states[stateIndex];
                    if (state.e == code) {
                        break;
                    }
                    stateIndex++;
                }
                enumMap.put(type, state);
                index = nextIndex;
            }
            return new MultiCallback(enumMap);
        }
        return new MultiCallback(16);
    }

    @Override
    public void a() {
        // Marks the renderer as having reported its first frame, even when no handler exists and
        // no event is posted.
        z2.j renderer = (z2.j) this.target;
        k2.a_2.j(renderer.r1);
        Surface surface = renderer.r1;
        b4.c_2 eventDispatcher = renderer.g1;
        Handler handler = (Handler) eventDispatcher.A;
        if (handler != null) {
            // The timestamp is taken now, not when the handler runs, so the posted event carries
            // the time this callback fired.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new com.google.android.exoplayer2.video.b_2(1, elapsedRealtime, eventDispatcher, surface));
        }
        renderer.u1 = true;
    }

    @Override
    public void b(m.k_2 menu, boolean allMenusAreClosing) {
        m.k_2 rootMenu = menu.k();
        int index = 0;
        // A submenu closing is handled through the panel that owns its root menu.
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        i.A_2 delegate = (i.A_2) this.target;
        i.z_2[] panels = delegate.k0;
        // A null panel array is treated as empty, and null slots are skipped, so no matching panel
        // simply ends the call.
        int length = panels != null ? panels.length : 0;
        i.z_2 panel;
        while (true) {
            if (index >= length) {
                panel = null;
                break;
            }
            panel = panels[index];
            if (panel != null && panel.h == menu) {
                break;
            }
            index++;
        }
        if (panel != null) {
            if (isSubMenu) {
                // For a submenu, r is called before t, and the panel is always closed as if all
                // menus are closing.
                delegate.r(panel.a, panel, rootMenu);
                delegate.t(panel, true);
            } else {
                delegate.t(panel, allMenusAreClosing);
            }
        }
    }

    @Override
    public void c() {
        ((z2.j) this.target).I0(0, 1);
    }

    @Override
    public void d(String appId, String name, Bundle bundle) {
        // An empty or null appId never queues the event; it is logged, and dropped silently when
        // the host is null.
        boolean empty = TextUtils.isEmpty(appId);
        f1_2 measurement = (f1_2) this.target;
        if (empty) {
            d0_2 host = measurement.K;
            if (host != null) {
                app.measurement.I_2 logger = host.H;
                d0_2.d(logger);
                logger.F.f(name, "AppId not known when logging event");
                return;
            }
        } else {
            // Logging is handed to the zzl() queue instead of running on the calling thread.
            measurement.zzl().L0(new t0_2(this, appId, name, bundle, 8));
        }
    }

    @Override
    public C1.N0_2 e(View view, C1.N0_2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work runs only when the insets differ from the stored ones, so repeated identical
        // dispatches do not trigger a relayout.
        if (!Objects.equals(coordinatorLayout.M, insets)) {
            coordinatorLayout.M = insets;
            boolean hasInset = insets.d() > 0;
            coordinatorLayout.N = hasInset;
            // Drawing stays enabled while there is an inset or a background to draw.
            coordinatorLayout.setWillNotDraw(!hasInset && coordinatorLayout.getBackground() == null);
            L0_2 insetsImpl = insets.a;
            if (!insetsImpl.n()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap weakHashMap = c0_2.a;
                    if (childAt.getFitsSystemWindows() && ((o1.e_2) childAt.getLayoutParams()).a != null && insetsImpl.n()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned unchanged rather than consumed, so children still receive them.
        return insets;
    }

    @Override
    public boolean f(m.k_2 menu) {
        // Only the root menu triggers the window callback, and only while e0 is set and p0 is
        // clear; the result is always true.
        if (menu == menu.k()) {
            i.A_2 delegate = (i.A_2) this.target;
            if (delegate.e0) {
                Window.Callback callback = delegate.K.getCallback();
                if (callback != null && !delegate.p0) {
                    callback.onMenuOpened(108, menu);
                }
            }
        }
        return true;
    }

    @Override
    public M0_2 g() {
        return ((N0_2) this.target).g();
    }

    @Override
    public void h() {
        ActivityPaymentSheetBindingImpl activityPaymentSheetBindingImpl = (ActivityPaymentSheetBindingImpl) this.target;
        // Copies the bound text view's content into the view model's name holder; nothing happens
        // if either is null.
        String string = ((TextView) activityPaymentSheetBindingImpl.mboundView2).getText().toString();
        PaymentSheetViewModel paymentSheetViewModel = activityPaymentSheetBindingImpl.mViewModel;
        if (paymentSheetViewModel != null) {
            M_2 name = paymentSheetViewModel.getName();
            if (name != null) {
                name.j(string);
            }
        }
    }

    /**
     * Returns c(4, …) for a supported image type, c(1, …) for an image type this SDK level lacks,
     * and c(0, …) for anything that is not an image.
     */
    public int getImageFormatSupport(androidx.media3.common.b_2 format) {
        String mimeType = format.n;
        if (mimeType != null && h2.B_2.h(mimeType)) {
            int sdkInt = k2.t_2.a;
            String imageMimeType = format.n;
            int sdkVersion = k2.t_2.a;
            switch (imageMimeType) {
                // Example: AVIF on SDK 33 falls through to c(1, …); on 34 it returns c(4, …).
                case "image/avif":
                    if (sdkVersion >= 34) {
                        return o2.d_2.c(4, 0, 0, 0);
                    }
                    break;
                case "image/heic":
                case "image/heif":
                    if (sdkVersion >= 26) {
                        return o2.d_2.c(4, 0, 0, 0);
                    }
                    break;
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                case "image/png":
                    return o2.d_2.c(4, 0, 0, 0);
                default:
                    break;
            }
            return o2.d_2.c(1, 0, 0, 0);
        }
        return o2.d_2.c(0, 0, 0, 0);
    }

    @Override
    public Object j(g4.k_2 continuation) {
        G0_2 sizeFlow = ((AsyncImagePainter) this.target).sizeFlow;
        // Waits on the painter's size flow, which AsyncImagePainter.f updates on every draw.
        return Kc.t0_2.n(new f0_2(sizeFlow, 1), continuation);
    }

    /**
     * Failure releases the latch just like success or cancellation, so a waiter cannot tell the
     * outcomes apart.
     */
    @Override
    public void l(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    public void logMessage(int level, String message, List args, boolean primary, boolean secondary) {
        // The level is remapped through X_2.a before the switch, so the cases follow that table,
        // not the raw level.
        int levelIndex = X_2.a[v.i_2.d(level)];
        H2.d_2 service = (V_2) this.target;
        Yc.r_2 logger;
        switch (levelIndex) {
            case 1:
                logger = service.zzj().M;
                break;
            case 2:
                // primary wins over secondary; with neither set, the middle logger is chosen.
                if (primary) {
                    logger = service.zzj().G;
                    break;
                }
                if (!secondary) {
                    logger = service.zzj().H;
                    break;
                }
                logger = service.zzj().F;
                break;
            case 3:
                if (primary) {
                    logger = service.zzj().J;
                    break;
                }
                if (!secondary) {
                    logger = service.zzj().K;
                    break;
                }
                logger = service.zzj().I;
                break;
            case 4:
                logger = service.zzj().N;
                break;
            default:
                logger = service.zzj().L;
                break;
        }
        // Only 1 to 3 args are forwarded; with none or more than three, the message is logged
        // without any args.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.h(message);
                    return;
                }
                logger.i(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            logger.g(args.get(0), message, args.get(1));
            return;
        }
        logger.f(args.get(0), message);
    }

    /**
     * The mapping is -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION; any
     * other value stores UNSET.
     */
    public void putSource(m0_2 type, int source) {
        v6.g_2 state = v6.g_2.UNSET;
        if (source != -30) {
            if (source == -20) {
                state = v6.g_2.API;
            } else if (source == -10) {
                state = v6.g_2.MANIFEST;
            } else if (source != 0) {
                if (source == 30) {
                    state = v6.g_2.INITIALIZATION;
                }
            } else {
                state = v6.g_2.API;
            }
        } else {
            state = v6.g_2.TCF;
        }
        ((EnumMap) this.target).put(type, state);
    }

    public void putState(m0_2 type, v6.g_2 state) {
        ((EnumMap) this.target).put(type, state);
    }

    @Override
    public void onCanceled() {
        switch (this.kind) {
            case 7: {
                Y5.i_2 listener = (Y5.i_2) this.target;
                try {
                    com.google.android.gms.internal.measurement.F_2 proxy = (Y5.G_2) listener;
                    Parcel parcel = proxy.B();
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed; the request
                        // parcel is recycled even when transact throws.
                        proxy.d.transact(2, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                } catch (RemoteException ignored) {
                    // the remote side is gone; nothing to notify
                }
                return;
            }
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 11: {
                // For kind 11 the result must be a non-null Boolean; null fails when unboxed.
                boolean success = (Boolean) result;
                b4.i_2 settings = (b4.i_2) this.target;
                if (success) {
                    CleverTapInstanceConfig config = (CleverTapInstanceConfig) settings.A;
                    config.c();
                    Oc.j.v(d5.b_2.x(config), "Product Config settings: writing Success " + (Map) settings.D);
                } else {
                    CleverTapInstanceConfig config = (CleverTapInstanceConfig) settings.A;
                    config.c();
                    Oc.j.v(d5.b_2.x(config), "Product Config settings: writing Failed");
                }
                return;
            }
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 16: {
                StringBuilder sb = new StringBuilder("1");
                for (m0_2 type : m0_2.values()) {
                    v6.g_2 state = (v6.g_2) ((EnumMap) this.target).get(type);
                    // Types never set are written as UNSET, so the output always has one character
                    // per m0_2 value after the leading '1'.
                    if (state == null) {
                        state = v6.g_2.UNSET;
                    }
                    sb.append(state.e);
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }
}
