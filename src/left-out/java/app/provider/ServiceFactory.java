// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/provider/ServiceFactory.java: a renamed copy of the Google
// datatransport runtime's Dagger-generated scheduling factories (kind 0 builds the JobInfoScheduler
// from a context, the event store and the scheduler config; kind 1 the DefaultScheduler from an
// executor, the backend registry, the work scheduler and the event store). It names the runtime's
// obfuscated internals (N5.d_2, n_2, O5.d_2, P5.b_2, Q5.*, ic.a_2), which have no public counterpart in
// the form used here, and no app code uses it: the real datatransport runtime brings its own.
package app.provider;

import H5.p;

import M5.e_2;

import N5.n_2;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * One factory serves two wirings, picked by kind. Kind 0 builds an N5.d_2 from a context, data and
 * client. Kind 1 builds an n_2 from an executor, data, an N5.d_2 and a P5.b_2.
 */
public final class ServiceFactory implements ic.a_2 {
    public final int kind;
    public final ic.a_2 contextProvider;
    public final ic.a_2 dataProvider;
    public final ic.a_2 clientProvider;
    public final ic.a_2 configProvider;

    public ServiceFactory(e_2 contextProvider, ic.a_2 dataProvider, e_2 clientProvider) {
        this.kind = 0;
        // Kind 0 never takes a config from its caller. It always uses the shared Q5.a_2.b.
        p defaultConfig = Q5.a_2.b;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.clientProvider = clientProvider;
        this.configProvider = defaultConfig;
    }

    public ServiceFactory(ic.a_2 contextProvider, ic.a_2 dataProvider, ServiceFactory clientProvider, ic.a_2 configProvider) {
        this.kind = 1;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Every kind other than 0 takes the default branch. Its casts assume the four-provider
        // constructor, so the providers must yield those types in that order.
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context)this.contextProvider.get();
                    O5.d_2 data = (O5.d_2)this.dataProvider.get();
                    N5.b_2 client = (N5.b_2)this.clientProvider.get();
                    // The config value is requested but not passed on.
                    Q5.b_2 config = (Q5.b_2)this.configProvider.get();
                    return new N5.d_2(context, data, client);
                }
            default:
                return new n_2(
                    (Executor)this.contextProvider.get(),
                    (O5.d_2)this.dataProvider.get(),
                    (N5.d_2)this.clientProvider.get(),
                    (P5.b_2)this.configProvider.get()
                );
        }
    }
}
