/*
 * Builds a ServiceHolder on each get() call from a Context, a connection state, a settings state
 * and a thread state pulled from its four providers. The two constructors differ only in the kind
 * they set, 0 or 1, and get() forwards that choice as the last ServiceConfig argument.
 */
package unnamed;

import android.content.Context;

public final class ClientFactory implements ValueFactory {

    public final LazyProvider contextProvider;
    public final ClockProvider connectionProvider;
    public final SettingsProvider settingsProvider;
    public final HandlerHolder threadProvider;
    /**
     * Final and set only by the constructors, so it is always 0 or 1.
     */
    public final int kind;

    public ClientFactory(ParentComponent parent, LazyProvider contextProvider, ClockProvider connectionProvider, SettingsProvider settingsProvider, HandlerHolder threadProvider) {
        this.kind = 0;
        this.contextProvider = contextProvider;
        this.connectionProvider = connectionProvider;
        this.settingsProvider = settingsProvider;
        this.threadProvider = threadProvider;
    }

    public ClientFactory(LazyProvider contextProvider, ClockProvider connectionProvider, SettingsProvider settingsProvider, HandlerHolder threadProvider) {
        this.kind = 1;
        this.contextProvider = contextProvider;
        this.connectionProvider = connectionProvider;
        this.settingsProvider = settingsProvider;
        this.threadProvider = threadProvider;
    }

    /**
     * Reads the providers in a fixed order on every call, context first and thread last, and wraps
     * the result with FactoryTag.DEFAULT in both branches. A factory with kind 1 takes the default
     * branch.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.contextProvider.get();
                ConnectionState connection = this.connectionProvider.obtain();
                SettingsState settings = this.settingsProvider.obtain();
                ThreadState thread = this.threadProvider.obtain();
                return new ServiceHolder(new ServiceConfig(context, connection, settings, thread, 0), FactoryTag.DEFAULT);
            default:
                Context context2 = (Context) this.contextProvider.get();
                ConnectionState connection2 = this.connectionProvider.obtain();
                SettingsState settings2 = this.settingsProvider.obtain();
                ThreadState thread2 = this.threadProvider.obtain();
                return new ServiceHolder(new ServiceConfig(context2, connection2, settings2, thread2, 1), FactoryTag.DEFAULT);
        }
    }
}
