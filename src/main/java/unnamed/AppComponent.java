/*
 * Wires a dependency graph of providers for one component, entirely inside the constructor. Inputs
 * come from the BaseComponent, the two context objects and a few nullable values. Each
 * intermediate provider is built once and its reference is handed to every consumer that needs it,
 * so consumers share one instance rather than each getting a copy. Most shared nodes are wrapped
 * with LazyProvider.cached, and many are grouped into ProviderSets, string-keyed factory maps or
 * an enum-keyed map. The graph converges on two ComponentGraph instances and the MediatorFactory
 * behind mediatorProvider, which getMediator pulls; getRendererConfig and getWebViewBridge read
 * the context objects directly.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Implements ComponentScope through the three accessor methods at the bottom. Every field is
 * public final and is assigned once in the single constructor, so the references in the graph
 * cannot be replaced after construction.
 */
public final class AppComponent implements ComponentScope {
    /**
     * Holds this very instance. The constructor wraps it with InstanceProvider.of, and that
     * wrapper is handed to the RTB, first-party and third-party renderers, so each of them
     * receives this component as one of its inputs.
     */
    public final AppComponent component = this;
    /**
     * Source of most external inputs. Its fields, such as dispatchProvider, instanceHolder and
     * configProvider, are read directly. Its static accessors, such as instanceHolderOf, clockOf
     * and registryOf, are called again at each point of use, and each call's result goes to one
     * consumer.
     */
    public final BaseComponent base;
    public final ContextSource contextSource;
    public final ContextHolder contextHolder;
    /**
     * Built from contextSource before any other provider and passed to many later constructions,
     * which therefore all share this one object. The other HandlerHolder objects built later from
     * contextSource (contextHandlerProvider, contextHandler, aggregateHandler, recursiveHandler,
     * contextLink) are separate instances.
     */
    public final HandlerHolder handlerHolder;
    /**
     * Cached TimerProvider over base.timerSource, shared by rendererMapProvider, the entry-set
     * QuadProvider, scopedProvider, appOpenGraph and the network ExtendedFactory.
     */
    public final LazyProvider timerProvider;
    /**
     * Cached HandlerFactory over handlerHolder, shared by primaryProvider, handlerLinkProvider,
     * tripleProvider, handlerJoin and workerProvider.
     */
    public final LazyProvider handlerProvider;
    /**
     * Cached PrimaryFactory. It must exist before rendererMapProvider, the chained entry set,
     * sharedStateProvider, aggregateEntry, firstPartyRenderer and appOpenGraph, because each of
     * those takes it as an argument.
     */
    public final LazyProvider primaryProvider;
    /**
     * Unlike most shared nodes here, this one is not wrapped with LazyProvider.cached. Its only
     * consumer in the constructor is the MediatorFactory.
     */
    public final RendererMapProvider rendererMapProvider;
    /**
     * Built over base.instanceHolder and shared by bridgeProvider and componentGraph.
     */
    public final IndexedProvider indexedProvider;
    public final LazyProvider cacheProvider;
    public final LazyProvider bridgeProvider;
    public final LazyProvider signalsProvider;
    /**
     * Cached RendererFactories.rendererFactory. It is used only as the RENDERER value of the
     * ProviderKind map.
     */
    public final LazyProvider rendererProvider;
    /**
     * Adapter over a CombinedProvider that joins bridgeProvider with the FactoryMap keyed by
     * ProviderKind. It enters the dispatch set through addAll rather than add.
     */
    public final LazyProvider rendererKindProvider;
    public final LazyProvider derivedSetProvider;
    public final LazyProvider queueProvider;
    /**
     * Not cached. It wraps the cached queueProvider and joins the dispatch set through addAll.
     */
    public final TimerProvider queueTimer;
    /**
     * Cached SharedFactories.stateFactory, shared by statePair, graphBridge and the network
     * ExtendedFactory.
     */
    public final LazyProvider stateProvider;
    /**
     * Shared by optOutPair, which builds on it for the combined state chain, and by graphBridge.
     */
    public final CombinedProvider eventPair;
    public final LazyProvider combinedStateProvider;
    /**
     * Cached ResourceProvider over base.dispatchProvider and the dispatch set. It feeds
     * joinedProvider, componentGraph, rtbRenderer, thirdPartyRenderer, appOpenGraph and the
     * MediatorFactory, so it has to be assigned before any of them.
     */
    public final LazyProvider dispatchedProvider;
    /**
     * Cached CombinedProvider over contextSource and base.instanceHolder. It is one of the most
     * widely shared nodes: cookieHandler, joinedProvider, loaderEntry, aggregateProvider, both
     * TypedProviders, firstPartyAggregate, firstPartyRenderer and sourceTimer all take it.
     */
    public final LazyProvider sourceProvider;
    /**
     * Kept as a field because two consumers use it: the topicsHandler command entry and the topics
     * ExtendedFactory in the entry set.
     */
    public final SingleProvider topicsSource;
    /**
     * Combines two string-keyed FactoryMaps: the two app-measurement handlers and the nine command
     * handlers.
     */
    public final CombinedProvider commandHandlers;
    public final LazyProvider handlerLinkProvider;
    /**
     * Cached BridgeProvider, and the only consumer of the baseHolder constructor argument. It
     * feeds aggregateProvider, recursiveRenderer, rendererSelector and appOpenGraph.
     */
    public final LazyProvider baseBridgeProvider;
    public final TimerProvider optionsTimer;
    /**
     * Wraps fallbackValue with InstanceProvider.ofNullable rather than InstanceProvider.of. It
     * feeds both fallbackProvider and fallbackAdapterEntry.
     */
    public final InstanceProvider fallbackInstance;
    /**
     * Typed over bridgeProvider and fallbackInstance. It is the source of six DerivedProviders
     * (fallbackDerived, fallbackView, fallbackExtra, fallbackCache, fallbackStore,
     * fallbackRecord), each built with a different integer.
     */
    public final LazyProvider fallbackProvider;
    public final LazyProvider fallbackDerived;
    /**
     * A second, cached HandlerHolder over contextSource, separate from handlerHolder. It feeds
     * sharedStateProvider, metricsFactory, loaderEntry, handlerJoin and componentGraph.
     */
    public final LazyProvider contextHandlerProvider;
    public final LazyProvider sharedStateProvider;
    public final LazyProvider sharedStateDerived;
    public final DerivedProvider queueDerived;
    public final HolderProvider holderProvider;
    public final LazyProvider tripleProvider;
    public final TimerProvider tripleTimer;
    public final LazyProvider joinedProvider;
    /**
     * First member of the large entry set. Most entries from here down pair some source with
     * base.dispatchProvider, through ResourceProvider, QuadProvider, JoinedProvider or
     * TrioProvider.
     */
    public final ResourceProvider updateEntry;
    public final ResourceProvider instanceEntry;
    public final ResourceProvider inputEntry;
    public final ResourceProvider instanceDetailEntry;
    public final TripleProvider primaryConfigEntry;
    public final QuadProvider firstConfigEntry;
    public final QuadProvider secondConfigEntry;
    public final JoinedProvider updateDispatchEntry;
    public final QuadProvider thirdConfigEntry;
    public final JoinedProvider statusEntry;
    public final TrioProvider historyEntry;
    public final ResourceProvider requestEntry;
    public final TimerProvider dispatchTimerEntry;
    public final ResourceProvider renderInBrowserEntry;
    public final QuadProvider fourthConfigEntry;
    public final ResourceProvider instanceStateEntry;
    public final ResourceProvider extraEntry;
    public final ResourceProvider settingsEntry;
    public final TimerProvider dispatchTimerSetEntry;
    public final ResourceProvider inspectorEntry;
    public final ResourceProvider handlerEntry;
    public final ResourceProvider metricsEntry;
    public final TripletProvider configTripletEntry;
    public final ResourceProvider valueEntry;
    public final QuadProvider fifthConfigEntry;
    public final ResourceProvider instanceSetEntry;
    public final QuadProvider sixthConfigEntry;
    public final ResourceProvider instanceOptionsEntry;
    /**
     * Cached join of base.configProvider and the cached configChain. It is the source of
     * configWrapper and of every LinkedProvider named config-something that is built later.
     */
    public final LazyProvider configLinkProvider;
    public final WrappingProvider configWrapper;
    public final AggregateProvider aggregateEntry;
    public final PairedProvider configPairEntry;
    public final IndexedProvider defaultSetEntry;
    public final AdapterProvider contextAdapterEntry;
    public final InstanceAdapter fallbackAdapterEntry;
    public final LazyProvider registryTimerProvider;
    public final LazyProvider workerProvider;
    /**
     * First of the two ComponentGraph instances. It takes twelve inputs, including the full entry
     * set (through entryProvider) and the worker set.
     */
    public final ComponentGraph componentGraph;
    public final LazyProvider graphProvider;
    public final LazyProvider holderSetProvider;
    public final LazyProvider aggregateProvider;
    public final QuadProvider rtbRenderer;
    public final LazyProvider scopedProvider;
    /**
     * Second ComponentGraph. It is built from the renderer selector, the renderer adapter,
     * holderSetProvider and aggregateProvider, so it has to come after all of them.
     */
    public final ComponentGraph appOpenGraph;
    public final LazyProvider configSetProvider;
    /**
     * An InstanceProvider built from an explicit null through ofNullable; it is passed to the
     * MediatorFactory.
     */
    public final InstanceProvider emptyInstance;
    public final CombinedProvider networkPair;
    /**
     * Single-entry provider map keyed "Network". It is combined with the mediator set before it
     * reaches the MediatorFactory.
     */
    public final ProviderMap networkMap;
    public final LazyProvider dualProvider;
    /**
     * Read by getMediator. Its MediatorFactory takes most of the top-level nodes, so it is one of
     * the last shared nodes assigned.
     */
    public final LazyProvider mediatorProvider;
    public final DerivedProvider queueMapper;
    public final ConstantFactory constantFactory;
    public final LinkedProvider configLink;
    public final DerivedProvider queueTransform;
    public final HolderProvider holderLink;
    public final HandlerHolder contextLink;
    public final LinkedProvider configBinding;
    public final LazyProvider fallbackCache;
    public final TimerProvider queueTimerLink;
    public final HolderProvider holderBinding;
    public final HolderProvider holderAdapter;
    public final LinkedProvider configAdapter;
    public final LazyProvider fallbackStore;
    public final DerivedProvider queueAdapter;
    public final HolderProvider holderOrigin;
    public final ConstantFactory constantSource;
    public final ConstantFactory constantBinding;
    public final HolderProvider holderMapper;
    public final LazyProvider configStore;
    public final LazyProvider workerStore;
    public final LazyProvider fallbackRecord;
    public final LazyProvider sharedStateStore;
    /**
     * The only place the parentOptions constructor argument is used. It is paired with
     * queueProvider through the two-argument DerivedProvider constructor.
     */
    public final DerivedProvider optionsQueue;
    public final HolderProvider holderRecord;
    public final ConstantFactory holderConstant;
    public final LazyProvider dualStore;
    public final LazyProvider graphStore;
    public final LazyProvider queueSetProvider;
    public final HolderProvider holderEntryPoint;
    public final ConstantFactory constantRecord;
    public final HolderProvider holderTransform;
    public final LazyProvider holderSetStore;
    public final ConstantFactory constantStore;
    public final ConstantFactory constantEntry;

    /**
     * Statement order matters throughout: each provider is constructed only after every provider
     * it takes as an argument. Moving a statement above one it depends on would hand an unassigned
     * field or an undeclared local to that constructor. Only fallbackValue and extraValue go
     * through ofNullable. base is dereferenced starting with base.timerSource in the timerProvider
     * line, so a null base throws NullPointerException there.
     */
    public AppComponent(BaseComponent base, ParentOptions parentOptions, ContextHolder contextHolder, ContextSource contextSource, BaseHolder baseHolder, FallbackValue fallbackValue, ExtraValue extraValue) {
        this.base = base;
        this.contextSource = contextSource;
        this.contextHolder = contextHolder;
        // Built first because handlerProvider, on the next line, and primaryProvider both take it.
        this.handlerHolder = new HandlerHolder(contextSource, 4);
        this.timerProvider = LazyProvider.cached(new TimerProvider(base.timerSource, 24));
        this.handlerProvider = LazyProvider.cached(new HandlerFactory(this.handlerHolder, 2));
        // One default factory shared by primaryProvider, rendererMapProvider, settingsChain, the
        // default set and loaderEntry.
        ConstantFactory defaultFactory = DefaultFactories.defaultFactory;
        this.primaryProvider = LazyProvider.cached(new PrimaryFactory(base.instanceHolder, base.sharedState, base.optionsHolder, this.handlerHolder, this.handlerProvider, defaultFactory, base.fallbackSource));
        this.rendererMapProvider = new RendererMapProvider(base.rootInstance, base.instanceHolder, base.valueHolder, this.handlerHolder, defaultFactory, this.timerProvider, this.primaryProvider, base.dispatchProvider);
        this.indexedProvider = new IndexedProvider(base.instanceHolder, 0);
        this.cacheProvider = LazyProvider.cached(CacheFactories.cacheFactory);
        ConstantFactory handlerFactory = HandlerFactories.handlerFactory;
        this.bridgeProvider = LazyProvider.cached(new BridgeProvider(base.instanceHolder, this.indexedProvider, base.valueHolder, handlerFactory, this.cacheProvider, 7));
        this.signalsProvider = LazyProvider.cached(SharedFactories.signalsFactory);
        this.rendererProvider = LazyProvider.cached(RendererFactories.rendererFactory);
        // The LinkedHashMap keeps insertion order, SIGNALS then RENDERER. The size given to
        // newSizedMap matches the two puts that follow.
        LinkedHashMap kindMap = MapUtil.newSizedMap(2);
        ProviderKind signalsKind = ProviderKind.SIGNALS;
        // Both providers were assigned just above. Each one is passed to Checks.notNull
        // before it goes into the map.
        Checks.notNull(this.signalsProvider, "provider");
        kindMap.put(signalsKind, this.signalsProvider);
        ProviderKind rendererKind = ProviderKind.RENDERER;
        Checks.notNull(this.rendererProvider, "provider");
        kindMap.put(rendererKind, this.rendererProvider);
        FactoryMap kindFactories = new FactoryMap(kindMap);
        // Joins bridgeProvider with the kind map; only the adapter on the next line consumes it.
        CombinedProvider kindBridge = new CombinedProvider(this.bridgeProvider, kindFactories, 20);
        this.rendererKindProvider = LazyProvider.cached(new AdapterProvider(kindBridge, 20));
        // In this and every other ProviderSet.builder call in the constructor, the two arguments
        // equal the number of add and addAll calls that follow: here 2 and 0, later 38 and 2 for
        // the large entry set. Adding an entry to any set without raising the matching count
        // breaks that pattern.
        SetBuilder entrySetBuilder = ProviderSet.builder(2, 0);
        entrySetBuilder.add(SetFactories.firstEntry);
        entrySetBuilder.add(EntryFactories.entryFactory);
        ProviderSet entrySet = entrySetBuilder.build();
        // Chains primaryProvider, the two-entry set and base.configProvider. The cached result is
        // reachable only through derivedSetProvider.
        LazyProvider chainedEntries = LazyProvider.cached(new ChainedProvider(this.primaryProvider, entrySet, base.configProvider, 12));
        this.derivedSetProvider = LazyProvider.cached(new DerivedProvider(chainedEntries, 20));
        // Cached CombinedProvider over base.queueSource and base.rootInstance. It is the source of
        // queueTimer and of the many queue DerivedProviders and TimerProviders built later, each
        // with its own integer.
        this.queueProvider = LazyProvider.cached(new CombinedProvider(base.queueSource, base.rootInstance, 21));
        this.queueTimer = new TimerProvider(this.queueProvider, 1);
        this.stateProvider = LazyProvider.cached(SharedFactories.stateFactory);
        // Builds a chain: instanceSource joins base.eventSource as eventPair, eventPair joins
        // base.optOutProvider, and that result joins stateProvider before the cached adapter wraps
        // it.
        SingleProvider instanceSource = new SingleProvider(base.instanceHolder, 12);
        this.eventPair = new CombinedProvider(instanceSource, base.eventSource, 26);
        CombinedProvider optOutPair = new CombinedProvider(this.eventPair, base.optOutProvider, 28);
        CombinedProvider statePair = new CombinedProvider(this.stateProvider, optOutPair, 29);
        this.combinedStateProvider = LazyProvider.cached(new AdapterProvider(statePair, 23));
        // rendererKindProvider and queueTimer enter through addAll, while derivedSetProvider and
        // combinedStateProvider enter through add. That gives the 2 and 2 counts passed to the
        // builder.
        SetBuilder dispatchSetBuilder = ProviderSet.builder(2, 2);
        dispatchSetBuilder.addAll(this.rendererKindProvider);
        dispatchSetBuilder.add(this.derivedSetProvider);
        dispatchSetBuilder.addAll(this.queueTimer);
        dispatchSetBuilder.add(this.combinedStateProvider);
        ProviderSet dispatchSet = dispatchSetBuilder.build();
        SetProvider dispatchSetProvider = new SetProvider(dispatchSet, 24);
        this.dispatchedProvider = LazyProvider.cached(new ResourceProvider(this.base.dispatchProvider, dispatchSetProvider, 17));
        // Both measurement handlers use base sources: npaHandler adapts base.npaSource, and
        // serverDataHandler links base.inspectorProvider.
        AdapterProvider npaHandler = new AdapterProvider(this.base.npaSource, 3);
        LinkedProvider serverDataHandler = new LinkedProvider(this.base.inspectorProvider, 8);
        // Keys are command names. The LinkedHashMap keeps them in put order and holds exactly the
        // two entries its size states.
        LinkedHashMap measurementHandlers = MapUtil.newSizedMap(2);
        measurementHandlers.put("setAppMeasurementNPA", npaHandler);
        measurementHandlers.put("setInspectorServerData", serverDataHandler);
        FactoryMap measurementFactories = new FactoryMap(measurementHandlers);
        // Assigned here because cookieHandler, on the next line, wraps it and many later nodes
        // reuse it.
        this.sourceProvider = LazyProvider.cached(new CombinedProvider(contextSource, this.base.instanceHolder, 11));
        LinkedProvider cookieHandler = new LinkedProvider(this.sourceProvider, 10);
        LinkedProvider renderInBrowserHandler = new LinkedProvider(this.base.renderInBrowserSource, 9);
        // Both opt-out handlers wrap the same base.optOutProvider and differ only in their integer
        // argument; only the URL one is cached.
        LazyProvider urlOptOutHandler = LazyProvider.cached(new OptOutSettingProvider(this.base.optOutProvider, 0));
        OptOutSettingProvider verticalOptOutHandler = new OptOutSettingProvider(this.base.optOutProvider, 1);
        SingleProvider consentConfigHandler = new SingleProvider(this.base.instanceHolder, 7);
        // gestureHandler and testModeHandler both link base.inspectorProvider, as
        // serverDataHandler does, each with a different integer.
        LinkedProvider gestureHandler = new LinkedProvider(this.base.inspectorProvider, 7);
        LinkedProvider testModeHandler = new LinkedProvider(this.base.inspectorProvider, 11);
        SingleInstance apiConsentHandler = InstanceFactories.wrap(ConsentFactories.consentFactory);
        // Assigned to a field rather than a local because the topics ExtendedFactory in the entry
        // set reuses it.
        this.topicsSource = new SingleProvider(this.base.instanceHolder, 16);
        AdapterProvider topicsHandler = new AdapterProvider(this.topicsSource, 2);
        // The builder is sized for nine, matching the nine puts below. Each key is a distinct
        // command name.
        FactoryMapBuilder commandBuilder = new FactoryMapBuilder(9);
        commandBuilder.put("setCookie", cookieHandler);
        commandBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        commandBuilder.put("contentUrlOptedOutSetting", urlOptOutHandler);
        commandBuilder.put("contentVerticalOptedOutSetting", verticalOptOutHandler);
        commandBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        commandBuilder.put("setInspectorGesture", gestureHandler);
        commandBuilder.put("setTestMode", testModeHandler);
        commandBuilder.put("setPrivacyPreservingApiConsent", apiConsentHandler);
        commandBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        FactoryMap commandFactories = commandBuilder.build();
        this.commandHandlers = new CombinedProvider(measurementFactories, commandFactories, 2);
        // measurementTrio exists only to feed baseBridgeProvider, together with
        // handlerLinkProvider and base.gatewaySource.
        TrioProvider measurementTrio = new TrioProvider(this.base.measurementProvider, this.base.holderSource, this.base.extraSource, 3);
        this.handlerLinkProvider = LazyProvider.cached(new CombinedProvider(contextSource, this.handlerProvider, 10));
        this.baseBridgeProvider = LazyProvider.cached(new BridgeProvider(baseHolder, this.base.configProvider, measurementTrio, this.handlerLinkProvider, this.base.gatewaySource, 14));
        // Cached local shared by optionsTimer and aggregateEntry.
        LazyProvider optionsProvider = LazyProvider.cached(new ResourceProvider(this.base.instanceHolder, this.base.optionsHolder, 16));
        this.optionsTimer = new TimerProvider(optionsProvider, 21);
        this.fallbackInstance = InstanceProvider.ofNullable(fallbackValue);
        // Fallback path: bridgeProvider plus the nullable fallback instance. The derived views
        // built from it below all share this one cached node.
        this.fallbackProvider = LazyProvider.cached(new TypedProvider(this.bridgeProvider, this.fallbackInstance, 1));
        this.fallbackDerived = LazyProvider.cached(new DerivedProvider(this.fallbackProvider, 11));
        this.contextHandlerProvider = LazyProvider.cached(new HandlerHolder(contextSource, 2));
        this.sharedStateProvider = LazyProvider.cached(new TrioProvider(this.primaryProvider, this.base.sharedState, this.contextHandlerProvider, 2));
        this.sharedStateDerived = LazyProvider.cached(new DerivedProvider(this.sharedStateProvider, 17));
        // Left uncached and added to the holder set through addAll.
        this.queueDerived = new DerivedProvider(this.queueProvider, 24);
        // Over contextHolder. Many sibling HolderProviders over the same contextHolder are built
        // later, each with its own integer.
        this.holderProvider = new HolderProvider(contextHolder, 2);
        this.tripleProvider = LazyProvider.cached(new TripleFactory(this.base.inspectorProvider, this.handlerHolder, this.handlerProvider));
        this.tripleTimer = new TimerProvider(this.tripleProvider, 4);
        // Joins dispatchedProvider with sourceProvider; componentGraph is its only consumer.
        this.joinedProvider = LazyProvider.cached(new JoinedProvider(this.dispatchedProvider, this.sourceProvider, 19));
        // From here to the entry-set builder, each statement prepares one member, or the input of
        // one member, of the large ProviderSet.
        QuadFactory updateFactory = new QuadFactory(this.base.updateSource, this.handlerHolder, this.base.instanceHolder, this.base.outputSource);
        this.updateEntry = new ResourceProvider(updateFactory, this.base.dispatchProvider, 2);
        SingleProvider instanceSingle = new SingleProvider(this.base.instanceHolder, 23);
        this.instanceEntry = new ResourceProvider(instanceSingle, this.base.dispatchProvider, 12);
        TrioProvider inputTrio = new TrioProvider(this.base.inputSource, this.base.querySource, this.base.validationSource, 4);
        this.inputEntry = new ResourceProvider(inputTrio, this.base.dispatchProvider, 3);
        SingleProvider detailSingle = new SingleProvider(this.base.instanceHolder, 21);
        this.instanceDetailEntry = new ResourceProvider(detailSingle, this.base.dispatchProvider, 7);
        this.primaryConfigEntry = new TripleProvider(this.base.primaryConfig, this.base.secondaryConfig, this.base.sharedConfig, 1);
        this.firstConfigEntry = new QuadProvider(this.base.firstPrimary, this.base.firstSecondary, this.base.sharedConfig, this.base.dispatchProvider, 14);
        this.secondConfigEntry = new QuadProvider(this.base.secondPrimary, this.base.secondSecondary, this.base.sharedConfig, this.base.dispatchProvider, 16);
        this.updateDispatchEntry = new JoinedProvider(this.base.updateSource, this.base.dispatchProvider, 25);
        this.thirdConfigEntry = new QuadProvider(this.base.thirdPrimary, this.base.thirdSecondary, this.base.sharedConfig, this.base.dispatchProvider, 17);
        this.statusEntry = new JoinedProvider(this.base.statusSource, this.base.dispatchProvider, 24);
        this.historyEntry = new TrioProvider(this.base.historySource, this.base.sharedConfig, this.base.dispatchProvider, 5);
        DualFactory requestFactory = new DualFactory(this.base.requestSource, this.base.instanceHolder, 6);
        this.requestEntry = new ResourceProvider(requestFactory, this.base.dispatchProvider, 14);
        this.dispatchTimerEntry = new TimerProvider(this.base.dispatchProvider, 15);
        TimerProvider renderInBrowserTimer = new TimerProvider(this.base.renderInBrowserSource, 17);
        this.renderInBrowserEntry = new ResourceProvider(renderInBrowserTimer, this.base.dispatchProvider, 11);
        this.fourthConfigEntry = new QuadProvider(this.base.fourthPrimary, this.base.fourthSecondary, this.base.sharedConfig, this.base.dispatchProvider, 12);
        SingleProvider stateSingle = new SingleProvider(this.base.instanceHolder, 24);
        this.instanceStateEntry = new ResourceProvider(stateSingle, this.base.dispatchProvider, 15);
        // The only use of extraValue. It is wrapped with ofNullable and then adapted before
        // becoming a dispatch-backed entry.
        InstanceProvider extraInstance = InstanceProvider.ofNullable(extraValue);
        InstanceAdapter extraAdapter = new InstanceAdapter(extraInstance, 3);
        this.extraEntry = new ResourceProvider(extraAdapter, this.base.dispatchProvider, 5);
        // settingsChain and valueChain both take handlerHolder; settingsChain also takes the
        // shared defaultFactory.
        ChainedProvider settingsChain = new ChainedProvider(this.base.settingsSource, this.handlerHolder, defaultFactory, 17);
        this.settingsEntry = new ResourceProvider(settingsChain, this.base.dispatchProvider, 6);
        this.dispatchTimerSetEntry = new TimerProvider(this.base.dispatchProvider, 14);
        TimerProvider inspectorTimer = new TimerProvider(this.base.inspectorProvider, 16);
        this.inspectorEntry = new ResourceProvider(inspectorTimer, this.base.dispatchProvider, 10);
        HandlerFactory handlerSource = new HandlerFactory(this.handlerHolder, 4);
        this.handlerEntry = new ResourceProvider(handlerSource, this.base.dispatchProvider, 9);
        TripleFactory metricsFactory = new TripleFactory(this.handlerHolder, this.base.metricsSource, this.contextHandlerProvider);
        this.metricsEntry = new ResourceProvider(metricsFactory, this.base.dispatchProvider, 1);
        this.configTripletEntry = new TripletProvider(this.base.seventhPrimary, this.base.seventhSecondary, this.base.sharedConfig, 1);
        ChainedProvider valueChain = new ChainedProvider(this.base.instanceHolder, this.handlerHolder, this.base.valueHolder, 29);
        this.valueEntry = new ResourceProvider(valueChain, this.base.dispatchProvider, 13);
        this.fifthConfigEntry = new QuadProvider(this.base.fifthPrimary, this.base.fifthSecondary, this.base.sharedConfig, this.base.dispatchProvider, 13);
        SingleProvider setSingle = new SingleProvider(this.base.instanceHolder, 22);
        // Added to the entry set through addAll, as is dispatchTimerSetEntry; these two account
        // for the 2 in the builder's second count.
        this.instanceSetEntry = new ResourceProvider(setSingle, this.base.instanceHolder, 8);
        this.sixthConfigEntry = new QuadProvider(this.base.sixthPrimary, this.base.sixthSecondary, this.base.sharedConfig, this.base.dispatchProvider, 15);
        SingleProvider optionsSingle = new SingleProvider(this.base.instanceHolder, 18);
        this.instanceOptionsEntry = new ResourceProvider(optionsSingle, this.base.dispatchProvider, 4);
        // configChain and configLinkProvider are both cached, and configLinkProvider takes
        // configChain, so configChain must come first.
        LazyProvider configChain = LazyProvider.cached(new ChainedProvider(this.base.configProvider, this.base.optionsHolder, this.handlerHolder, 4));
        this.configLinkProvider = LazyProvider.cached(new JoinedProvider(this.base.configProvider, configChain, 6));
        this.configWrapper = new WrappingProvider(this.configLinkProvider, 19);
        // Aggregates nine inputs, including configWrapper, configLinkProvider, the cached
        // optionsProvider and primaryProvider.
        this.aggregateEntry = new AggregateProvider(this.base.instanceHolder, this.configWrapper, this.base.mappingSource, this.configLinkProvider, optionsProvider, this.handlerHolder, this.primaryProvider, this.base.sessionSource, this.base.trackingSource);
        this.configPairEntry = new PairedProvider(this.base.configProvider, this.handlerHolder, 1);
        SetBuilder defaultSetBuilder = ProviderSet.builder(1, 0);
        defaultSetBuilder.add(defaultFactory);
        ProviderSet defaultSet = defaultSetBuilder.build();
        this.defaultSetEntry = new IndexedProvider(defaultSet, 1);
        HandlerHolder contextHandler = new HandlerHolder(contextSource, 0);
        this.contextAdapterEntry = new AdapterProvider(contextHandler, 24);
        this.fallbackAdapterEntry = new InstanceAdapter(this.fallbackInstance, 4);
        ResourceProvider optionsEntry = new ResourceProvider(this.handlerHolder, this.base.optionsHolder, 0);
        // Each BaseComponent accessor is called again here rather than reused from an earlier
        // local; each result goes only to the cache loader or cache entry below it.
        InstanceHolder cacheHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider cacheQueue = BaseComponent.cacheOf(this.base);
        LazyProvider cacheLoader = LazyProvider.cached(new QuadFactory(this.base.cacheSource, cacheHolder, this.handlerHolder, cacheQueue));
        LazyProvider cacheClock = BaseComponent.clockOf(this.base);
        JoinedProvider cacheEntry = new JoinedProvider(cacheLoader, cacheClock, 21);
        LazyProvider registry = BaseComponent.registryOf(this.base);
        // Cached, and shared by loaderEntry and the RTB registry join.
        this.registryTimerProvider = LazyProvider.cached(new TimerProvider(registry, 11));
        LazyProvider loaderClock = BaseComponent.clockOf(this.base);
        LazyProvider loaderRegistry = BaseComponent.registryOf(this.base);
        AggregateProvider loaderEntry = new AggregateProvider(loaderClock, defaultFactory, this.base.loaderSource, this.sourceProvider, this.handlerHolder, this.registryTimerProvider, loaderRegistry, this.base.observerSource, this.contextHandlerProvider);
        JoinedProvider handlerJoin = new JoinedProvider(this.handlerProvider, this.contextHandlerProvider, 26);
        InstanceHolder scopedHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider scopedUpdates = BaseComponent.updatesOf(this.base);
        LazyProvider scopedClock = BaseComponent.clockOf(this.base);
        ScopedFactory scopedEntry = new ScopedFactory(scopedHolder, scopedUpdates, scopedClock, 1);
        LinkedProvider topicsLink = BaseComponent.linkedOf(this.base);
        InstanceHolder topicsHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider topicsClock = BaseComponent.clockOf(this.base);
        ValueHolder topicsValues = BaseComponent.valuesOf(this.base);
        ExtendedFactory topicsEntry = new ExtendedFactory(topicsLink, topicsHolder, topicsClock, this.topicsSource, this.handlerHolder, topicsValues);
        // The 38 add calls and 2 addAll calls below match the builder's arguments. The set mixes
        // fields, locals and base.uploadProvider taken straight from the base component.
        SetBuilder entryBuilder = ProviderSet.builder(38, 2);
        entryBuilder.add(this.updateEntry);
        entryBuilder.add(this.instanceEntry);
        entryBuilder.add(this.inputEntry);
        entryBuilder.add(this.instanceDetailEntry);
        entryBuilder.add(this.primaryConfigEntry);
        entryBuilder.add(this.firstConfigEntry);
        entryBuilder.add(this.secondConfigEntry);
        entryBuilder.add(this.updateDispatchEntry);
        entryBuilder.add(this.thirdConfigEntry);
        entryBuilder.add(this.statusEntry);
        entryBuilder.add(this.historyEntry);
        entryBuilder.add(this.requestEntry);
        entryBuilder.add(this.dispatchTimerEntry);
        entryBuilder.add(this.renderInBrowserEntry);
        entryBuilder.add(this.fourthConfigEntry);
        entryBuilder.add(this.instanceStateEntry);
        entryBuilder.add(this.extraEntry);
        entryBuilder.add(this.settingsEntry);
        entryBuilder.addAll(this.dispatchTimerSetEntry);
        entryBuilder.add(this.inspectorEntry);
        entryBuilder.add(this.handlerEntry);
        entryBuilder.add(this.metricsEntry);
        entryBuilder.add(this.configTripletEntry);
        entryBuilder.add(this.valueEntry);
        entryBuilder.add(this.fifthConfigEntry);
        entryBuilder.addAll(this.instanceSetEntry);
        entryBuilder.add(this.sixthConfigEntry);
        entryBuilder.add(this.instanceOptionsEntry);
        entryBuilder.add(this.aggregateEntry);
        entryBuilder.add(this.configPairEntry);
        entryBuilder.add(this.defaultSetEntry);
        entryBuilder.add(this.contextAdapterEntry);
        entryBuilder.add(this.fallbackAdapterEntry);
        entryBuilder.add(optionsEntry);
        entryBuilder.add(cacheEntry);
        entryBuilder.add(this.base.uploadProvider);
        entryBuilder.add(loaderEntry);
        entryBuilder.add(handlerJoin);
        entryBuilder.add(scopedEntry);
        entryBuilder.add(topicsEntry);
        // The finished set reaches componentGraph only through entryProvider, which joins it with
        // timerProvider and the base handler.
        ProviderSet entries = entryBuilder.build();
        InstanceHolder graphHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider graphHandler = BaseComponent.handlerOf(this.base);
        QuadProvider entryProvider = new QuadProvider(graphHolder, entries, this.timerProvider, graphHandler, 18);
        LazyProvider workerSource = BaseComponent.workerOf(this.base);
        LazyProvider workerDispatcher = BaseComponent.dispatcherOf(this.base);
        // Cached QuadProvider over the base worker and dispatcher plus both handler nodes. It
        // feeds workerLink here and workerStore at the end of the constructor.
        this.workerProvider = LazyProvider.cached(new QuadProvider(workerSource, workerDispatcher, this.handlerHolder, this.handlerProvider, 2));
        LazyProvider workerLink = LazyProvider.cached(new LinkedProvider(this.workerProvider, 28));
        SetBuilder workerSetBuilder = ProviderSet.builder(0, 1);
        workerSetBuilder.addAll(workerLink);
        ProviderSet workerSet = workerSetBuilder.build();
        LazyProvider workerSetProvider = LazyProvider.cached(new SetProvider(workerSet, 15));
        ValueHolder graphValues = BaseComponent.valuesOf(this.base);
        LazyProvider graphListener = BaseComponent.listenerOf(this.base);
        LinkedProvider graphLink = BaseComponent.linkedOf(this.base);
        // Must follow entryProvider, workerSetProvider, dispatchedProvider and joinedProvider, all
        // of which it takes.
        this.componentGraph = new ComponentGraph(this.dispatchedProvider, graphValues, this.base.signalSource, this.indexedProvider, graphListener, this.joinedProvider, graphLink, this.cacheProvider, entryProvider, this.handlerHolder, workerSetProvider, this.contextHandlerProvider);
        InstanceHolder bridgeHolder = BaseComponent.instanceHolderOf(this.base);
        LinkedProvider bridgeLink = BaseComponent.linkedOf(this.base);
        // graphBridge takes componentGraph, so it has to come after it. Through graphProvider it
        // reaches the holder set, via graphTimer, and graphStore.
        BridgeProvider graphBridge = new BridgeProvider(bridgeHolder, this.componentGraph, this.stateProvider, this.eventPair, bridgeLink);
        LinkedProvider graphBridgeLink = BaseComponent.linkedOf(this.base);
        this.graphProvider = LazyProvider.cached(new CombinedProvider(graphBridge, graphBridgeLink, 27));
        LazyProvider graphTimer = LazyProvider.cached(new TimerProvider(this.graphProvider, 9));
        // Five add calls and two addAll calls (queueDerived and holderProvider), matching the
        // builder arguments.
        SetBuilder holderSetBuilder = ProviderSet.builder(5, 2);
        holderSetBuilder.add(this.optionsTimer);
        holderSetBuilder.add(this.fallbackDerived);
        holderSetBuilder.add(this.sharedStateDerived);
        holderSetBuilder.addAll(this.queueDerived);
        holderSetBuilder.addAll(this.holderProvider);
        holderSetBuilder.add(this.tripleTimer);
        holderSetBuilder.add(graphTimer);
        ProviderSet holderSet = holderSetBuilder.build();
        // Joins contextHolder with the holder set. appOpenGraph is its only consumer.
        this.holderSetProvider = LazyProvider.cached(new CombinedProvider(contextHolder, holderSet, 13));
        HandlerHolder aggregateHandler = new HandlerHolder(contextSource, 3);
        LazyProvider singletonProvider = LazyProvider.cached(SetFactories.singletonFactory);
        ValueHolder aggregateValues = BaseComponent.valuesOf(this.base);
        LazyProvider aggregateOptions = BaseComponent.optionsOf(this.base);
        LazyProvider aggregateWorker = BaseComponent.workerOf(this.base);
        LazyProvider aggregateInput = BaseComponent.inputOf(this.base);
        // Cached aggregate of nine inputs. It is shared by rendererSelector and appOpenGraph.
        this.aggregateProvider = LazyProvider.cached(new AggregateProvider(this.baseBridgeProvider, aggregateValues, this.configWrapper, aggregateOptions, this.sourceProvider, aggregateHandler, singletonProvider, aggregateWorker, aggregateInput));
        // Uses InstanceProvider.of, not ofNullable, on the component field. The resulting
        // componentInstance feeds rtbSource, firstPartyRenderer and thirdPartyTyped.
        InstanceProvider componentInstance = InstanceProvider.of(this.component);
        TypedProvider rtbSource = new TypedProvider(this.sourceProvider, componentInstance, 3);
        LazyProvider rtbRegistry = BaseComponent.registryOf(this.base);
        JoinedProvider rtbRegistryJoin = new JoinedProvider(this.registryTimerProvider, rtbRegistry, 20);
        LazyProvider rtbKeys = BaseComponent.keysOf(this.base);
        // Kept as a field and also registered under the RTB key of the renderer map below.
        this.rtbRenderer = new QuadProvider(this.dispatchedProvider, rtbKeys, rtbSource, rtbRegistryJoin, 0);
        InstanceHolder scopedInstanceHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider scopedInstanceClock = BaseComponent.clockOf(this.base);
        // Assigned before firstPartyAggregate, which takes it as its third input.
        this.scopedProvider = LazyProvider.cached(new ScopedFactory(scopedInstanceHolder, scopedInstanceClock, this.timerProvider, 0));
        AdapterProvider eventAdapter = new AdapterProvider(this.base.eventProvider, 12);
        LazyProvider firstPartyInput = BaseComponent.inputOf(this.base);
        ValueHolder firstPartyValues = BaseComponent.valuesOf(this.base);
        AdapterProvider firstPartyAdapter = BaseComponent.adapterOf(this.base);
        LazyProvider firstPartyStorage = BaseComponent.storageOf(this.base);
        LazyProvider firstPartyContext = BaseComponent.contextOf(this.base);
        LazyProvider firstPartyAggregate = LazyProvider.cached(new AggregateProvider(this.sourceProvider, firstPartyInput, this.scopedProvider, firstPartyValues, firstPartyAdapter, this.bridgeProvider, eventAdapter, firstPartyStorage, firstPartyContext));
        LazyProvider firstPartyGateway = BaseComponent.gatewayOf(this.base);
        ValueHolder rendererValues = BaseComponent.valuesOf(this.base);
        LazyProvider rendererStorage = BaseComponent.storageOf(this.base);
        LazyProvider rendererHandler = BaseComponent.handlerOf(this.base);
        FirstPartyRendererProvider firstPartyRenderer = new FirstPartyRendererProvider(componentInstance, this.sourceProvider, firstPartyGateway, firstPartyAggregate, this.handlerHolder, rendererValues, rendererStorage, this.primaryProvider, rendererHandler);
        // The recursive renderer gets its own HandlerHolder and HolderProvider and combines them
        // with baseBridgeProvider and handlerLinkProvider.
        HandlerHolder recursiveHandler = new HandlerHolder(contextSource, 5);
        HolderProvider recursiveHolder = new HolderProvider(contextHolder, 14);
        InstanceProvider recursiveRoot = BaseComponent.rootOf(this.base);
        BridgeProvider recursiveRenderer = new BridgeProvider(recursiveRoot, recursiveHandler, recursiveHolder, this.baseBridgeProvider, this.handlerLinkProvider, 13);
        TypedProvider thirdPartyTyped = new TypedProvider(this.sourceProvider, componentInstance, 2);
        LazyProvider thirdPartyKeys = BaseComponent.keysOf(this.base);
        QuadProvider thirdPartyRenderer = new QuadProvider(this.dispatchedProvider, thirdPartyKeys, this.base.thirdPartySource, thirdPartyTyped, 10);
        // Four lazily registered renderers keyed by name, matching the builder size of 4. The RTB
        // and third-party entries both start from dispatchedProvider and the base keys.
        FactoryMapBuilder rendererBuilder = FactoryMap.builder(4);
        rendererBuilder.putLazy("RtbRendererAppOpenInterstitial", this.rtbRenderer);
        rendererBuilder.putLazy("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererBuilder.putLazy("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererBuilder.putLazy("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        FactoryMap rendererFactories = rendererBuilder.build();
        // Cached adapter over the renderer map, shared by rendererSelector and appOpenGraph.
        LazyProvider rendererAdapter = LazyProvider.cached(new AdapterProvider(rendererFactories, 11));
        LazyProvider selectorClock = BaseComponent.clockOf(this.base);
        // Selects among renderers using the clock, the renderer adapter, baseBridgeProvider and
        // aggregateProvider; it feeds appOpenGraph.
        SelectorProvider rendererSelector = new SelectorProvider(selectorClock, rendererAdapter, this.baseBridgeProvider, this.aggregateProvider, 3);
        InstanceHolder appOpenHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider appOpenBackup = BaseComponent.backupOf(this.base);
        LazyProvider appOpenClock = BaseComponent.clockOf(this.base);
        this.appOpenGraph = new ComponentGraph(appOpenHolder, this.dispatchedProvider, this.baseBridgeProvider, this.holderSetProvider, this.aggregateProvider, appOpenBackup, rendererAdapter, appOpenClock, this.handlerLinkProvider, this.timerProvider, rendererSelector, this.primaryProvider);
        LinkedProvider configLinkEntry = new LinkedProvider(this.configLinkProvider, 26);
        LazyProvider fallbackView = LazyProvider.cached(new DerivedProvider(this.fallbackProvider, 13));
        // Two add calls: the config link entry and a fallback view. The cached SetProvider built
        // from them is passed to the MediatorFactory.
        SetBuilder configSetBuilder = ProviderSet.builder(2, 0);
        configSetBuilder.add(configLinkEntry);
        configSetBuilder.add(fallbackView);
        ProviderSet configSet = configSetBuilder.build();
        this.configSetProvider = LazyProvider.cached(new SetProvider(configSet, 14));
        this.emptyInstance = InstanceProvider.ofNullable(null);
        InstanceHolder networkHolder = BaseComponent.instanceHolderOf(this.base);
        SingleProvider networkSingle = new SingleProvider(networkHolder, 11);
        AdapterProvider networkAdapter = new AdapterProvider(this.base.adapterSource, 22);
        InstanceHolder bindingHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider bindingLayout = BaseComponent.layoutOf(this.base);
        // networkBridge is shared by networkPair and sourceBridge, and so reaches the
        // MediatorFactory by two routes.
        BridgeProvider networkBridge = new BridgeProvider(bindingHolder, this.base.networkSource, networkAdapter, this.base.bindingSource, bindingLayout, 8);
        this.networkPair = new CombinedProvider(networkSingle, networkBridge, 25);
        TimerProvider sourceTimer = new TimerProvider(this.sourceProvider, 8);
        CombinedProvider sourceBridge = new CombinedProvider(sourceTimer, networkBridge, 23);
        InstanceHolder networkFactoryHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider networkClock = BaseComponent.clockOf(this.base);
        ExtendedFactory networkFactory = new ExtendedFactory(networkFactoryHolder, this.handlerHolder, sourceBridge, networkClock, this.stateProvider, this.timerProvider);
        // Sized for the single "Network" entry put on the next line.
        LinkedHashMap networkFactories = MapUtil.newSizedMap(1);
        networkFactories.put("Network", networkFactory);
        this.networkMap = new ProviderMap(networkFactories);
        LinkedProvider configLinkExtra = new LinkedProvider(this.configLinkProvider, 25);
        LazyProvider fallbackExtra = LazyProvider.cached(new DerivedProvider(this.fallbackProvider, 15));
        InstanceHolder extendedHolder = BaseComponent.instanceHolderOf(this.base);
        ValueHolder extendedValues = BaseComponent.valuesOf(this.base);
        LinkedProvider extendedLink = BaseComponent.linkedOf(this.base);
        LazyProvider extendedExecutor = BaseComponent.executorOf(this.base);
        LazyProvider extendedLayout = BaseComponent.layoutOf(this.base);
        // Cached ExtendedFactory, wrapped again by the cached extendedWrapper, which joins the
        // mediator set.
        LazyProvider extendedProvider = LazyProvider.cached(new ExtendedFactory(extendedHolder, this.handlerHolder, extendedValues, extendedLink, extendedExecutor, extendedLayout));
        LazyProvider extendedWrapper = LazyProvider.cached(new WrappingProvider(extendedProvider, 16));
        LazyProvider baseWrapper = LazyProvider.cached(new WrappingProvider(this.base.wrapperSource, 14));
        LazyProvider sharedStateView = LazyProvider.cached(new DerivedProvider(this.sharedStateProvider, 16));
        DerivedProvider queueView = new DerivedProvider(this.queueProvider, 27);
        HolderProvider holderView = new HolderProvider(contextHolder, 11);
        TimerProvider tripleView = new TimerProvider(this.tripleProvider, 3);
        InstanceHolder dualHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider dualNetwork = BaseComponent.networkOf(this.base);
        DualFactory dualFactory = new DualFactory(dualHolder, dualNetwork, 4);
        LazyProvider dualAdapter = LazyProvider.cached(new AdapterProvider(dualFactory, 21));
        InstanceHolder dualProviderHolder = BaseComponent.instanceHolderOf(this.base);
        LazyProvider dualHandler = BaseComponent.handlerOf(this.base);
        this.dualProvider = LazyProvider.cached(new DualFactory(dualProviderHolder, dualHandler, 3));
        LazyProvider dualTimer = LazyProvider.cached(new TimerProvider(this.dualProvider, 6));
        // Eight add calls and two addAll calls (queueView and holderView), matching the builder
        // arguments.
        SetBuilder mediatorSetBuilder = ProviderSet.builder(8, 2);
        mediatorSetBuilder.add(configLinkExtra);
        mediatorSetBuilder.add(fallbackExtra);
        mediatorSetBuilder.add(extendedWrapper);
        mediatorSetBuilder.add(baseWrapper);
        mediatorSetBuilder.add(sharedStateView);
        mediatorSetBuilder.addAll(queueView);
        mediatorSetBuilder.addAll(holderView);
        mediatorSetBuilder.add(tripleView);
        mediatorSetBuilder.add(dualAdapter);
        mediatorSetBuilder.add(dualTimer);
        ProviderSet mediatorSet = mediatorSetBuilder.build();
        SetProvider mediatorSetProvider = new SetProvider(mediatorSet, 10);
        // Joins the single-entry network map with the mediator set, producing the mediatorNetwork
        // argument of the MediatorFactory.
        CombinedProvider mediatorNetwork = new CombinedProvider(this.networkMap, mediatorSetProvider, 24);
        // Takes eleven inputs, which must all exist at this point: both ComponentGraphs,
        // commandHandlers, networkPair, configSetProvider and the rest. getMediator later reads
        // the result through this cached provider.
        this.mediatorProvider = LazyProvider.cached(new MediatorFactory(this.rendererMapProvider, this.handlerHolder, this.dispatchedProvider, this.commandHandlers, this.appOpenGraph, this.configSetProvider, this.emptyInstance, this.networkPair, this.componentGraph, mediatorNetwork, this.handlerLinkProvider));
        // The remaining fields each wrap an already shared source (queueProvider,
        // configLinkProvider, fallbackProvider, sharedStateProvider, workerProvider, dualProvider,
        // graphProvider or contextHolder) or are ConstantFactory objects, each with its own
        // integer.
        this.queueMapper = new DerivedProvider(this.queueProvider, 25);
        this.constantFactory = new ConstantFactory(17);
        this.configLink = new LinkedProvider(this.configLinkProvider, 22);
        this.queueTransform = new DerivedProvider(this.queueProvider, 23);
        this.holderLink = new HolderProvider(contextHolder, 5);
        this.contextLink = new HandlerHolder(contextSource, 1);
        this.configBinding = new LinkedProvider(this.configLinkProvider, 23);
        this.fallbackCache = LazyProvider.cached(new DerivedProvider(this.fallbackProvider, 12));
        this.queueTimerLink = new TimerProvider(this.queueProvider, 0);
        this.holderBinding = new HolderProvider(contextHolder, 4);
        this.holderAdapter = new HolderProvider(contextHolder, 10);
        this.configAdapter = new LinkedProvider(this.configLinkProvider, 21);
        this.fallbackStore = LazyProvider.cached(new DerivedProvider(this.fallbackProvider, 10));
        this.queueAdapter = new DerivedProvider(this.queueProvider, 29);
        this.holderOrigin = new HolderProvider(contextHolder, 1);
        this.constantSource = new ConstantFactory(20);
        this.constantBinding = new ConstantFactory(22);
        this.holderMapper = new HolderProvider(contextHolder, 13);
        this.configStore = LazyProvider.cached(new LinkedProvider(this.configLinkProvider, 24));
        this.workerStore = LazyProvider.cached(new LinkedProvider(this.workerProvider, 27));
        this.fallbackRecord = LazyProvider.cached(new DerivedProvider(this.fallbackProvider, 14));
        this.sharedStateStore = LazyProvider.cached(new DerivedProvider(this.sharedStateProvider, 18));
        this.optionsQueue = new DerivedProvider(parentOptions, this.queueProvider);
        this.holderRecord = new HolderProvider(contextHolder, 6);
        // The only ConstantFactory here built from contextHolder instead of an integer.
        this.holderConstant = new ConstantFactory(contextHolder);
        this.dualStore = LazyProvider.cached(new TimerProvider(this.dualProvider, 5));
        this.graphStore = LazyProvider.cached(new TimerProvider(this.graphProvider, 10));
        DerivedProvider queueSetEntry = new DerivedProvider(this.queueProvider, 28);
        HolderProvider holderSetEntry = new HolderProvider(contextHolder, 12);
        // Two addAll calls and no add calls, matching builder(0, 2).
        SetBuilder queueSetBuilder = ProviderSet.builder(0, 2);
        queueSetBuilder.addAll(queueSetEntry);
        queueSetBuilder.addAll(holderSetEntry);
        ProviderSet queueSet = queueSetBuilder.build();
        this.queueSetProvider = LazyProvider.cached(new SetProvider(queueSet, 13));
        this.holderEntryPoint = new HolderProvider(contextHolder, 0);
        this.constantRecord = new ConstantFactory(23);
        this.holderTransform = new HolderProvider(contextHolder, 3);
        HolderProvider holderSetItem = new HolderProvider(contextHolder, 8);
        // One addAll call, matching builder(0, 1); the resulting SetProvider is cached.
        SetBuilder holderStoreBuilder = ProviderSet.builder(0, 1);
        holderStoreBuilder.addAll(holderSetItem);
        ProviderSet holderStoreSet = holderStoreBuilder.build();
        this.holderSetStore = LazyProvider.cached(new SetProvider(holderStoreSet, 7));
        this.constantStore = new ConstantFactory(21);
        this.constantEntry = new ConstantFactory(19);
    }

    /**
     * Reads rendererConfig from contextHolder on every call. Unlike getWebViewBridge, it performs
     * no cast and no null check.
     */
    @Override
    public final RendererConfig getRendererConfig() {
        return this.contextHolder.rendererConfig;
    }

    /**
     * Reads contextSource.threadState at call time rather than at construction, so the result
     * follows whatever that field holds when the method is called.
     */
    @Override
    public final ThreadState getWebViewBridge() {
        // The cast throws ClassCastException if threadState holds another type. A null passes the
        // cast and is then handed to checkNotNull.
        ThreadState state = (ThreadState) this.contextSource.threadState;
        // Guarantees a caller never receives a null state from this method.
        Checks.checkNotNull(state);
        return state;
    }

    /**
     * Returns whatever the cached MediatorFactory provider yields. This is the entry into the
     * graph that the constructor assembled.
     */
    @Override
    public final Mediator getMediator() {
        // Casts the value to Mediator; a value of another type throws ClassCastException here.
        return (Mediator) this.mediatorProvider.get();
    }
}
