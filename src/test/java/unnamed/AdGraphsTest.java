/*
 * Checks the ad dependency graphs built from one shared ThreadState, ContextSource and
 * ComponentConfig. Each test builds a component or graph from these inputs and checks, by
 * identity, which input lands in which slot of the objects it gives. It also checks whether a
 * provider reuses its object or makes a new one per call. The remaining tests cover
 * BaseComponent's start, register and flush order and StatusException's message.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdGraphsTest {
    /**
     * Reached only through contextSource, so assertSame against thread shows that a value came
     * from the context source.
     */
    private final ThreadState thread = new ThreadState();
    private final ContextSource contextSource = new ContextSource();
    private final ComponentConfig config = new ComponentConfig();

    /**
     * The modules are in config before any base() call, because building a BaseComponent casts
     * config's modules, as the dns case below shows.
     */
    public AdGraphsTest() {
        contextSource.threadState = thread;
        config.network = new NetworkModule();
        config.connections = new ConnectionsModule();
        config.stats = new StatsModule();
    }

    /**
     * Each call makes a fresh component, so fields a test sets, such as keySource or http, don't
     * carry into other tests.
     */
    private BaseComponent base() {
        return new BaseComponent(config) {};
    }

    @Test
    public void appComponentGivesMediatorAndScopeValues() {
        ContextHolder holder = new ContextHolder();
        holder.rendererConfig = new RendererConfig();
        AppComponent component = new AppComponent(base(), null, holder, contextSource, null, null, null);
        Mediator mediator = component.getMediator();
        // Slot 1 of the mediator's values is the thread state, and a second getMediator call gives
        // the same mediator.
        assertSame(thread, mediator.getValues().get(1));
        assertSame(mediator, component.getMediator());
        assertSame(holder.rendererConfig, component.getRendererConfig());
        assertSame(thread, component.getWebViewBridge());
        // After threadState is cleared, getWebViewBridge throws, so it reads contextSource on
        // every call instead of keeping the first value.
        contextSource.threadState = null;
        assertThrows(NullPointerException.class, component::getWebViewBridge);
    }

    @Test
    public void graphProvidersResolveFromTheirInputs() {
        BaseComponent base = base();
        base.keySource = "key";
        // The bridge holds base.keySource in slot 5 and the thread state in slot 8.
        SdkObject bridge = (SdkObject) new AppGraph(base, null, contextSource).bridgeProvider.get();
        assertEquals("key", bridge.getValues().get(5));
        assertSame(thread, bridge.getValues().get(8));

        DependencyGraph graph = new DependencyGraph(base, null, null, null, null, contextSource, null, null, null);
        SdkObject pipeline = (SdkObject) graph.nativeProvider.get();
        // The pipeline's source node takes graph.lookup as input 1, and nativeProvider gives the
        // same pipeline on every call.
        assertSame(graph.lookup, ((SdkNode) pipeline.getSource()).getInputs()[1]);
        assertSame(thread, pipeline.getValues().get(1));
        assertSame(pipeline, graph.nativeProvider.get());
    }

    @Test
    public void serviceGraphMakesANewSessionEachCall() {
        BaseComponent base = base();
        base.http = new HttpModule();
        base.dispatcher = LazyProvider.of("main");
        ServiceGraph graph = new ServiceGraph(base, null, null, contextSource, null, null, null, null);
        // Every createSession call gives a distinct Session, and each one points back at this
        // graph and base.
        Session first = graph.createSession(null, null);
        assertNotSame(first, graph.createSession(null, null));
        assertSame(graph, first.getGraph());
        assertSame(base, first.getBase());
        assertSame(base.dispatcher, graph.keyboardRecorder.getInputs()[1]);
    }

    @Test
    public void baseComponentStartsRegistersAndFlushes() {
        NetworkModule network = (NetworkModule) config.network;
        // The overridden register fails the test if initialize registers a component before the
        // network module has started.
        config.connections = new ConnectionsModule() {
            @Override
            public void register(Component component) {
                assertTrue("started before registering", network.getStarted());
                super.register(component);
            }
        };
        BaseComponent base = base();
        base.initialize();
        // initialize registers exactly one component, and release flushes the stats module once.
        assertEquals(1, ((ConnectionsModule) config.connections).getRegistered().size());
        base.release();
        assertEquals(1, ((StatsModule) config.stats).getFlushes());

        // With a NetworkModule as dns, base() throws ClassCastException, because the constructor
        // casts dns to another module type.
        config.dns = new NetworkModule();
        assertThrows(ClassCastException.class, this::base);
    }

    @Test
    public void clientFactoryBuildsANewHolderEachCall() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsState settings = new SettingsState();
        HandlerHolder threads = new HandlerHolder(contextSource, 0);
        LazyProvider contextProvider = LazyProvider.of(InstanceProvider.of(context));
        // With a parent argument the config kind is 0; the four-argument constructor gives kind 1.
        // Each get builds a new holder whose config takes its context, connection, settings and
        // thread from the providers.
        ClientFactory withParent = new ClientFactory(null, contextProvider, new ClockProvider(ConnectionState.INSTANCE), new SettingsProvider(settings), threads);
        ServiceHolder holder = (ServiceHolder) withParent.get();
        assertNotSame(holder, withParent.get());
        ServiceConfig c = holder.getConfig();
        assertSame(context, c.getContext());
        assertSame(ConnectionState.INSTANCE, c.getConnection());
        assertSame(settings, c.getSettings());
        assertSame(thread, c.getThread());
        assertEquals(0, c.getKind());
        assertEquals(FactoryTag.DEFAULT, holder.getTag());
        ClientFactory noParent = new ClientFactory(contextProvider, new ClockProvider(null), new SettingsProvider(null), threads);
        assertEquals(1, ((ServiceHolder) noParent.get()).getConfig().getKind());
    }

    @Test
    public void statusExceptionCarriesTheStatus() {
        // Code 7 with message "x" gives "7: x": the code, a colon, a space, then the message.
        StatusException e = new StatusException(new Status(7, "x"));
        assertEquals(7, e.getStatusCode());
        assertEquals("7: x", e.getMessage());
    }
}
