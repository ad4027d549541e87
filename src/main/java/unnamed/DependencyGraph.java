/*
 * Builds one scope's object graph in a single constructor, creating each provider from the parent
 * BaseComponent, the nine constructor arguments and providers made earlier in the same body, and
 * keeping many of the results in public final fields for callers to read. Construction runs from
 * shared roots to consumers. First come the lookup holder, settings, network context and request
 * sender, then request, consent and bridge-handler wiring, then a 42-entry renderer set, the page
 * and session controllers, and finally the renderer maps that converge in nativeProvider. Because
 * later providers take earlier fields as arguments, statement order is dependency order. After
 * nativeProvider, a tail of small providers only fills the remaining fields.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Wires the providers of one component scope on top of {@link BaseComponent}.
 */
public final class DependencyGraph {
    /**
     * The field initializer sets this to the graph itself before the constructor body runs,
     * because Java runs field initializers first. It is therefore non-null when the body passes it
     * to EmptyProvider.wrap. Anything that reads the graph through that wrapper during
     * construction sees bidProvider, bidStore, nativeProvider and every field assigned after them
     * still null.
     */
    public final DependencyGraph self = this;
    /**
     * Parent component. It is the source of most shared dependencies, read either through its
     * fields or through the static BaseComponent.provide... helpers, which each take it as their
     * argument.
     */
    public final BaseComponent component;
    /**
     * Holds the appContext argument. The constructor itself never reads this field: it uses
     * appContext directly when building webViewProvider and appContextProvider.
     */
    public final AppContext host;
    /**
     * HandlerHolder over contextSource, created before any other provider and aliased as the local
     * holder. This single instance is passed into more than twenty providers, from sessionProvider
     * to nativeProvider, so replacing it changes what all of them share.
     */
    public final HandlerHolder lookup;
    /**
     * Built from component.sdkSettings. It is read later by requestFactory, rendererSelector,
     * bidProvider, rendererManager and networkRenderer, so it must stay among the first fields
     * assigned.
     */
    public final LazyProvider settingsProvider;
    public final LazyProvider sessionProvider;
    /**
     * Combines the parent's HTTP client, event log, cache store and feature flags with lookup,
     * sessionProvider and the shared reporter. It is reused by config loading, logging,
     * navigation, first-party rendering, rendererManager and nativeProvider's request factory.
     */
    public final LazyProvider networkContext;
    /**
     * Consumed only by nativeProvider. It carries the settings and network context along with the
     * main executor.
     */
    public final ComponentFactory requestFactory;
    /**
     * ModuleHolder over the HTTP component. It is read by requestSender and later by
     * pageController.
     */
    public final ModuleHolder timerScheduler;
    public final LazyProvider clockProvider;
    /**
     * Shared sender, read by senderByKind, featureProvider, bidStore and firstPartyResolver.
     */
    public final LazyProvider requestSender;
    public final LazyProvider signalsProvider;
    public final LazyProvider rendererProvider;
    public final LazyProvider rendererRegistry;
    public final LazyProvider configProvider;
    /**
     * Session store that is wrapped most often in this graph. sessionLookup, pageLoader,
     * sessionMapped, dynamicProvider, actionLookup, serviceLookup, storageLookup, badgeProvider
     * and storeMapped all take it as their source.
     */
    public final LazyProvider sessionStore;
    public final TimerProvider sessionLookup;
    public final LazyProvider cookieProvider;
    /**
     * Kept as a field, and not only as a step of the consent chain, because pageCombo reads it
     * again next to pageController.
     */
    public final CompositeProvider cookieStore;
    public final LazyProvider consentProvider;
    /**
     * Request provider run on the parent's main executor. viewTracker, pageController,
     * rendererManager, the third-party and RTB renderers and nativeProvider all take this same
     * instance.
     */
    public final LazyProvider adRequestProvider;
    /**
     * Built from contextSource and the HTTP client. It is read by the setCookie handler,
     * viewTracker, uriChain, printRouter, frameManager, the renderer contexts, bidStore,
     * firstPartyResolver and cacheTimer, so it is assigned before the handler map that needs it.
     */
    public final LazyProvider cacheProvider;
    /**
     * Assigned from a DelegatingProvider over an HTTP component. It feeds both the topics handler
     * entry and accountProvider in the renderer set.
     */
    public final DelegatingProvider gestureHandler;
    /**
     * Bridge handler lookup built from two maps keyed by strings: two option entries and nine
     * handler entries. All eleven keys are distinct.
     */
    public final CompositeProvider bridgeHandlers;
    /**
     * Pairs contextSource with sessionProvider. It is read by adBlocker, recursiveRenderer,
     * rendererManager and nativeProvider.
     */
    public final LazyProvider ruleProvider;
    /**
     * Read as blocker or rendererBlocker by frameManager, recursiveRenderer, rendererAccount,
     * rendererBridge and rendererManager.
     */
    public final LazyProvider adBlocker;
    public final LazyProvider frameProvider;
    public final TimerProvider frameLookup;
    /**
     * Single instance made from workerFactory. It is shared by featureProvider and signalsModule.
     */
    public final EmptyProvider signalsCache;
    /**
     * Source for six MappedProvider wrappers: reportProvider, featureMapped, featureMappedSecond,
     * serviceProvider, storageProvider and titleProvider. They differ only in the integers 10 to
     * 15.
     */
    public final LazyProvider featureProvider;
    public final LazyProvider reportProvider;
    public final LazyProvider analyticsProvider;
    /**
     * Built from networkContext, the event log and analyticsProvider. It is wrapped three times,
     * by logFilter, logMapped and iconProvider, with distinct integers.
     */
    public final LazyProvider logProvider;
    public final LazyProvider logFilter;
    public final MappedProvider pageLoader;
    public final ValueProvider eventSink;
    /**
     * Shared by tabLookup, tabTimer and keyProvider. These three differ only in the integers 4, 3
     * and 2.
     */
    public final LazyProvider tabProvider;
    public final TimerProvider tabLookup;
    public final LazyProvider viewTracker;
    /**
     * scriptInjector through adReporter are the twelve fields that are also added, in this order,
     * as the first twelve entries of rendererSet.
     */
    public final ResourceProvider scriptInjector;
    public final ResourceProvider mediaLoader;
    public final ResourceProvider contentLoader;
    public final ResourceProvider linkLoader;
    public final PrefsProvider prefsProvider;
    public final ServiceProvider jsBridge;
    public final ServiceProvider jsRegistry;
    public final CombinedProvider adRenderer;
    public final ServiceProvider adLoader;
    public final CombinedProvider adResponder;
    public final MediaProvider adCallback;
    public final ResourceProvider adReporter;
    /**
     * Single AppProvider over appContext. It is read by webViewScheduler and again as the last
     * argument of the renderers combo.
     */
    public final AppProvider webViewProvider;
    /**
     * Shared URL provider. urlReference, both urlObserver instances, actionProvider,
     * tokenProvider, handlerLookup and flagProvider all wrap this one instance.
     */
    public final LazyProvider urlProvider;
    public final LazyProvider uploadProvider;
    /**
     * Session manager that receives rendererSelector, and through it the whole 42-entry renderer
     * set. It is read by pageCombo and nativeProvider.
     */
    public final SessionManager pageController;
    public final LazyProvider pageRenderer;
    public final LazyProvider pageStore;
    public final LazyProvider frameManager;
    public final LazyProvider bidProvider;
    public final LazyProvider bidStore;
    /**
     * Convergence point of the graph. It is assigned after every renderer map, the page controller
     * and the network pipeline exist.
     */
    public final LazyProvider nativeProvider;
    /**
     * This field and all fields below it are assigned in the constructor's tail and are not read
     * again inside the constructor. They exist only for callers.
     */
    public final MappedProvider dynamicProvider;
    public final CountProvider deferredProvider;
    public final ObserverProvider actionProvider;
    public final MappedProvider actionLookup;
    public final ValueProvider loggerProvider;
    public final HandlerHolder metaProvider;
    public final ObserverProvider tokenProvider;
    public final LazyProvider serviceProvider;
    public final MappedProvider serviceLookup;
    public final ValueProvider handlerProvider;
    public final ObserverProvider handlerLookup;
    public final LazyProvider storageProvider;
    public final TimerProvider storageLookup;
    public final ValueProvider timeSource;
    public final ValueProvider clockSource;
    public final CountProvider sizeProvider;
    public final CountProvider sizeLookup;
    public final ValueProvider serviceLookup2;
    public final LazyProvider flagProvider;
    public final LazyProvider menuProvider;
    public final LazyProvider titleProvider;
    public final LazyProvider iconProvider;
    public final MappedProvider badgeProvider;
    public final ValueProvider labelLookup;
    public final CountProvider colorProvider;
    public final LazyProvider themeProvider;
    public final LazyProvider fontProvider;
    public final LazyProvider layoutProvider;
    public final ValueProvider hintProvider;
    public final CountProvider scrollSource;
    public final ValueProvider dragProvider;
    public final ValueProvider dropSink;
    public final ValueProvider touchProvider;
    public final TimerProvider keyProvider;
    public final CountProvider focusLookup;
    public final LazyProvider zoomProvider;

    /**
     * Creates every provider object in one pass. dataSource, viewSource, workerFactory,
     * taskFactory and stateFactory are each read once, while threadPool and contextSource feed
     * many providers. Fields are final and read back with this., so Java rejects any reordering
     * that reads a field before its assignment. Locals have no such check, so the order of local
     * statements must be kept by hand.
     */
    public DependencyGraph(
            BaseComponent component,
            DataSource dataSource,
            AppContext appContext,
            StateFactory stateFactory,
            ThreadPool threadPool,
            ContextSource contextSource,
            ViewSource viewSource,
            WorkerFactory workerFactory,
            TaskFactory taskFactory) {
        // Assigned first because a few later sites read this.component instead of the parameter,
        // and both must be the same reference.
        this.component = component;
        this.host = appContext;
        // Six HandlerHolder instances over contextSource are made here, using each integer from 0
        // to 5 once. This one (4) is the shared lookup. The others are analyticsProvider (2),
        // metaProvider (1), contextHolder (0), frameHolder (3) and restoreHolder (5).
        this.lookup = new HandlerHolder(contextSource, 4);
        LazyProvider sdkSettings = component.sdkSettings;
        this.settingsProvider = LazyProvider.of(new TimerProvider(sdkSettings, 24));
        // Alias for this.lookup. Later sites that use this.lookup or firstPartyHolder get the same
        // object.
        HandlerHolder holder = this.lookup;
        this.sessionProvider = LazyProvider.of(new RepositoryProvider(holder, 2));
        // Static provider shared by networkContext, requestFactory, tabChain, webViewEntries and
        // printRouter.
        CountProvider reporter = Reporter.PROVIDER;
        HttpComponent http = component.httpClient;
        // Reads this.sessionProvider, so the assignment on the line above must stay before it.
        this.networkContext = LazyProvider.of(new ConnectionProvider(http, component.eventLog, component.cacheStore,
                holder, this.sessionProvider, reporter, component.featureFlags));
        EmptyProvider applicationInstance = component.applicationInstance;
        ClockProvider clock = component.systemClock;
        // Needs settingsProvider and networkContext already assigned, and the parent's main
        // executor.
        this.requestFactory = new ComponentFactory(applicationInstance, http, clock, holder, reporter,
                this.settingsProvider, this.networkContext, component.mainExecutor);
        this.timerScheduler = new ModuleHolder(http, 0);
        this.clockProvider = LazyProvider.of(ClockUtil.PROVIDER);
        CountProvider defaults = Defaults.PROVIDER;
        // Reads timerScheduler and clockProvider, which is why those two are assigned on the lines
        // just above.
        this.requestSender = LazyProvider.of(new ComboProvider(http, this.timerScheduler, clock, defaults, this.clockProvider, 7));
        this.signalsProvider = LazyProvider.of(ProviderFactory.SIGNALS);
        this.rendererProvider = LazyProvider.of(RendererProvider.INSTANCE);
        // LinkedHashMap keeps insertion order, so the signals entry is iterated before the
        // renderer entry. The size argument 2 equals the number of puts.
        LinkedHashMap kindMap = CollectionUtils.newLinkedHashMap(2);
        ProviderKind signalsKind = ProviderKind.SIGNALS;
        LazyProvider signals = this.signalsProvider;
        // Each provider is passed through Guards.checkNotNull with the label "provider" before it
        // is put into the kind map.
        Guards.checkNotNull(signals, "provider");
        kindMap.put(signalsKind, signals);
        ProviderKind rendererKind = ProviderKind.RENDERER;
        LazyProvider renderer = this.rendererProvider;
        Guards.checkNotNull(renderer, "provider");
        kindMap.put(rendererKind, renderer);
        ProviderMap kindProviders = new ProviderMap(kindMap);
        // Pairs requestSender with the two-entry kind map. The result is wrapped again to form
        // rendererRegistry.
        CompositeProvider senderByKind = new CompositeProvider(this.requestSender, kindProviders, 20);
        this.rendererRegistry = LazyProvider.of(new SchedulerProvider(senderByKind, 20));
        // In every ProviderSet.builder call in this constructor, the first argument equals the
        // number of addProvider calls and the second equals the number of addCollectionProvider
        // calls. Here that is two and zero, and the request set below has two of each. Keep both
        // numbers in step when adding or removing entries.
        ProviderBuilder configEntries = ProviderSet.builder(2, 0);
        configEntries.addProvider(SignalsModule.CONFIG_ENTRY);
        configEntries.addProvider(RendererModule.CONFIG_ENTRY);
        ProviderSet configSet = configEntries.build();
        // Config chain over networkContext, the two module config entries and the parent's config
        // source. It is wrapped once more into configProvider.
        LazyProvider configChain = LazyProvider.of(new ChainProvider(this.networkContext, configSet, component.configSource, 12));
        this.configProvider = LazyProvider.of(new MappedProvider(configChain, 20));
        this.sessionStore = LazyProvider.of(new CompositeProvider(component.sessionData, applicationInstance, 21));
        // Wraps sessionStore so that it can be added as a collection entry of the request set.
        this.sessionLookup = new TimerProvider(this.sessionStore, 1);
        this.cookieProvider = LazyProvider.of(ProviderFactory.COOKIES);
        // Cookie chain built in three layers. First, the delegate is combined with cookieSettings
        // into cookieStore. That result is combined with the parent's cookie consent, and then
        // with cookieProvider, before becoming consentProvider.
        DelegatingProvider cookieDelegate = new DelegatingProvider(http, 12);
        this.cookieStore = new CompositeProvider(cookieDelegate, component.cookieSettings, 26);
        CompositeProvider cookieConsent = new CompositeProvider(this.cookieStore, component.cookieConsent, 28);
        CompositeProvider cookieChain = new CompositeProvider(this.cookieProvider, cookieConsent, 29);
        this.consentProvider = LazyProvider.of(new SchedulerProvider(cookieChain, 23));
        // The request set mixes two collection entries (rendererRegistry, sessionLookup) with two
        // plain entries (configProvider, consentProvider).
        ProviderBuilder requestEntries = ProviderSet.builder(2, 2);
        requestEntries.addCollectionProvider(this.rendererRegistry);
        requestEntries.addProvider(this.configProvider);
        requestEntries.addCollectionProvider(this.sessionLookup);
        requestEntries.addProvider(this.consentProvider);
        ProviderSet requestSet = requestEntries.build();
        SetProvider requestSetProvider = new SetProvider(requestSet, 24);
        // Runs the request set on component.mainExecutor. This instance is the adRequestProvider
        // shared across the graph.
        this.adRequestProvider = LazyProvider.of(new ResourceProvider(component.mainExecutor, requestSetProvider, 17));
        SchedulerProvider measurementNpa = new SchedulerProvider(component.measurementNpa, 3);
        ObserverProvider inspectorServerData = new ObserverProvider(component.inspectorData, 8);
        // Option map with two string keys. It is later combined with the nine-entry handler map
        // into bridgeHandlers.
        LinkedHashMap optionMap = CollectionUtils.newLinkedHashMap(2);
        optionMap.put("setAppMeasurementNPA", measurementNpa);
        optionMap.put("setInspectorServerData", inspectorServerData);
        ProviderMap optionProviders = new ProviderMap(optionMap);
        // Assigned here because cookieSetting on the next line reads it.
        this.cacheProvider = LazyProvider.of(new CompositeProvider(contextSource, component.httpClient, 11));
        ObserverProvider cookieSetting = new ObserverProvider(this.cacheProvider, 10);
        LazyProvider renderInBrowser = component.renderInBrowser;
        ObserverProvider renderInBrowserSetting = new ObserverProvider(renderInBrowser, 9);
        // The consent observer is fetched by a separate provideConsentObserver call at each use
        // site in this constructor, and is never held in a shared local.
        ObserverProvider urlConsent = BaseComponent.provideConsentObserver(component);
        LazyProvider contentUrlOptOut = LazyProvider.of(new OptOutProvider(urlConsent, 0));
        ObserverProvider verticalConsent = BaseComponent.provideConsentObserver(component);
        OptOutProvider contentVerticalOptOut = new OptOutProvider(verticalConsent, 1);
        HttpComponent consentHttp = BaseComponent.provideHttpComponent(component);
        DelegatingProvider measurementConsent = new DelegatingProvider(consentHttp, 7);
        LazyProvider gestureSettings = BaseComponent.provideSettingsStore(component);
        ObserverProvider inspectorGesture = new ObserverProvider(gestureSettings, 7);
        LazyProvider testSettings = BaseComponent.provideSettingsStore(component);
        ObserverProvider testMode = new ObserverProvider(testSettings, 11);
        ProviderSource privacyConsent = ProviderSourceFactory.create(ConsentHolder.PRIVACY_CONSENT);
        HttpComponent topicsHttp = BaseComponent.provideHttpComponent(component);
        // Captured here and used only when viewTracker is built, after the handler map.
        LazyProvider adRequest = this.adRequestProvider;
        LazyProvider cache = this.cacheProvider;
        this.gestureHandler = new DelegatingProvider(topicsHttp, 16);
        SchedulerProvider topicsApi = new SchedulerProvider(this.gestureHandler, 2);
        // Builder size 9 equals the nine puts that follow.
        MapBuilder handlerMap = ProviderMap.builder(9);
        handlerMap.put("setCookie", cookieSetting);
        handlerMap.put("setRenderInBrowser", renderInBrowserSetting);
        handlerMap.put("contentUrlOptedOutSetting", contentUrlOptOut);
        handlerMap.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlerMap.put("setAppMeasurementConsentConfig", measurementConsent);
        handlerMap.put("setInspectorGesture", inspectorGesture);
        handlerMap.put("setTestMode", testMode);
        handlerMap.put("setPrivacyPreservingApiConsent", privacyConsent);
        // The topics handler wraps gestureHandler, which accountProvider in the renderer set also
        // uses.
        handlerMap.put("invokeGetTopicsApiWithRecordObservation", topicsApi);
        ProviderMap handlerProviders = handlerMap.build();
        this.bridgeHandlers = new CompositeProvider(optionProviders, handlerProviders, 2);
        LazyProvider topicsTime = BaseComponent.provideTimeSource(component);
        // Combines the parent's topics client, device settings and a time source. It is used only
        // inside adBlocker.
        MediaProvider topicsMedia = new MediaProvider(component.topicsClient, component.deviceSettings, topicsTime, 3);
        LazyProvider session = this.sessionProvider;
        this.ruleProvider = LazyProvider.of(new CompositeProvider(contextSource, session, 10));
        LazyProvider blockerContext = BaseComponent.provideContext(component);
        LazyProvider blockerDevice = BaseComponent.provideDeviceInfo(component);
        // adBlocker reads ruleProvider, which is why ruleProvider is assigned on the line before.
        this.adBlocker = LazyProvider.of(new ComboProvider(viewSource, blockerContext, topicsMedia, this.ruleProvider, blockerDevice, 14));
        HttpComponent frameHttp = BaseComponent.provideHttpComponent(component);
        PolicyProvider framePolicy = BaseComponent.providePolicy(component);
        this.frameProvider = LazyProvider.of(new ResourceProvider(frameHttp, framePolicy, 16));
        // Lookup over frameProvider that becomes the first plain entry of pageSet. frameProvider
        // itself is also read by navigationRouter.
        this.frameLookup = new TimerProvider(this.frameProvider, 21);
        this.signalsCache = EmptyProvider.create(workerFactory);
        // Combines requestSender with signalsCache. This is the root of the six feature-based
        // MappedProvider wrappers.
        this.featureProvider = LazyProvider.of(new DispatchProvider(this.requestSender, this.signalsCache, 1));
        this.reportProvider = LazyProvider.of(new MappedProvider(this.featureProvider, 11));
        // Separate HandlerHolder (integer 2) over contextSource. It is read by logProvider,
        // entitlementClient, printRouter, sessionAnalytics, pageController and uploadProvider's
        // neighbours in the session manager.
        this.analyticsProvider = LazyProvider.of(new HandlerHolder(contextSource, 2));
        LazyProvider eventLog = component.eventLog;
        this.logProvider = LazyProvider.of(new MediaProvider(this.networkContext, eventLog, this.analyticsProvider, 2));
        this.logFilter = LazyProvider.of(new MappedProvider(this.logProvider, 17));
        // pageLoader and eventSink are built here but used only later, as the two collection
        // entries of pageSet.
        this.pageLoader = new MappedProvider(this.sessionStore, 24);
        this.eventSink = new ValueProvider(threadPool, 2);
        LazyProvider tabSettings = BaseComponent.provideSettingsStore(component);
        // Combines settings, holder and sessionProvider. entitlementClient later uses
        // ClientProvider with a different argument order, so Java picks the constructor from the
        // static argument types.
        this.tabProvider = LazyProvider.of(new ClientProvider(tabSettings, holder, session));
        this.tabLookup = new TimerProvider(this.tabProvider, 4);
        this.viewTracker = LazyProvider.of(new CombinedProvider(adRequest, cache, 19));
        HttpComponent viewHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider viewTracking = BaseComponent.provideTracking(component);
        LazyProvider trackingStore = component.trackingStore;
        // trackingStore is kept in a local because adRenderer reads it again.
        TrackerProvider viewability = new TrackerProvider(trackingStore, holder, viewHttp, viewTracking);
        LazyProvider viewExecutor = BaseComponent.provideExecutor(component);
        // scriptInjector, mediaLoader, contentLoader and linkLoader each pair a worker provider
        // with a separately fetched executor, and each uses a different integer.
        this.scriptInjector = new ResourceProvider(viewability, viewExecutor, 2);
        HttpComponent mediaHttp = BaseComponent.provideHttpComponent(component);
        DelegatingProvider mediaDelegate = new DelegatingProvider(mediaHttp, 23);
        LazyProvider mediaExecutor = BaseComponent.provideExecutor(component);
        this.mediaLoader = new ResourceProvider(mediaDelegate, mediaExecutor, 12);
        LazyProvider contentQueue = BaseComponent.provideRequestQueue(component);
        LazyProvider contentConfig = BaseComponent.provideSdkConfig(component);
        LazyProvider displayStore = component.displayStore;
        MediaProvider contentMedia = new MediaProvider(contentQueue, contentConfig, displayStore, 4);
        LazyProvider contentExecutor = BaseComponent.provideExecutor(component);
        this.contentLoader = new ResourceProvider(contentMedia, contentExecutor, 3);
        HttpComponent linkHttp = BaseComponent.provideHttpComponent(component);
        DelegatingProvider linkDelegate = new DelegatingProvider(linkHttp, 21);
        LazyProvider linkExecutor = BaseComponent.provideExecutor(component);
        this.linkLoader = new ResourceProvider(linkDelegate, linkExecutor, 7);
        SyncProvider urlFilter = component.urlFilter;
        LazyProvider uriFactory = component.uriFactory;
        LazyProvider prefsSignals = BaseComponent.provideSignalsSource(component);
        this.prefsProvider = new PrefsProvider(urlFilter, uriFactory, prefsSignals, 1);
        DelegatingProvider downloadFilter = component.downloadFilter;
        LazyProvider blobUrl = component.blobUrl;
        LazyProvider downloadSignals = BaseComponent.provideSignalsSource(component);
        LazyProvider downloadExecutor = BaseComponent.provideExecutor(component);
        // jsBridge, jsRegistry, adLoader, manifestService, shareService and pathService all use
        // the same shape. Each takes two parent sources, a signals source and an executor, plus
        // integers 14, 16, 17, 12, 13 and 15, all distinct.
        this.jsBridge = new ServiceProvider(downloadFilter, blobUrl, downloadSignals, downloadExecutor, 14);
        BiddingProvider extensionProvider = component.extensionProvider;
        LazyProvider extensionCatalog = component.extensionCatalog;
        LazyProvider extensionSignals = BaseComponent.provideSignalsSource(component);
        LazyProvider extensionExecutor = BaseComponent.provideExecutor(component);
        this.jsRegistry = new ServiceProvider(extensionProvider, extensionCatalog, extensionSignals, extensionExecutor, 16);
        LazyProvider trackingExecutor = BaseComponent.provideExecutor(component);
        this.adRenderer = new CombinedProvider(trackingStore, trackingExecutor, 25);
        DelegatingProvider mediaPlayer = component.mediaPlayer;
        LazyProvider textCodec = component.textCodec;
        LazyProvider playerSignals = BaseComponent.provideSignalsSource(component);
        LazyProvider playerExecutor = BaseComponent.provideExecutor(component);
        this.adLoader = new ServiceProvider(mediaPlayer, textCodec, playerSignals, playerExecutor, 17);
        LazyProvider nativeGroup = component.nativeGroup;
        LazyProvider nativeExecutor = BaseComponent.provideExecutor(component);
        this.adResponder = new CombinedProvider(nativeGroup, nativeExecutor, 24);
        LazyProvider rewardHandler = component.rewardHandler;
        LazyProvider rewardSignals = BaseComponent.provideSignalsSource(component);
        LazyProvider rewardExecutor = BaseComponent.provideExecutor(component);
        this.adCallback = new MediaProvider(rewardHandler, rewardSignals, rewardExecutor, 5);
        LazyProvider eventLogger = BaseComponent.provideEventLogger(component);
        HttpComponent storageHttp = BaseComponent.provideHttpComponent(component);
        StorageProvider eventStorage = new StorageProvider(eventLogger, storageHttp, 6);
        LazyProvider storageExecutor = BaseComponent.provideExecutor(component);
        this.adReporter = new ResourceProvider(eventStorage, storageExecutor, 14);
        new ValueHolder(24);
        LazyProvider timerExecutor = BaseComponent.provideExecutor(component);
        // renderInBrowser is the same parent reference used for the setRenderInBrowser handler.
        // Here it feeds a timer that rendererSet receives as browserResource.
        TimerProvider executorTimer = new TimerProvider(timerExecutor, 15);
        TimerProvider renderInBrowserTimer = new TimerProvider(renderInBrowser, 17);
        LazyProvider browserExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider browserResource = new ResourceProvider(renderInBrowserTimer, browserExecutor, 11);
        TimerProvider manifestProvider = component.manifestProvider;
        LazyProvider filesList = component.filesList;
        LazyProvider manifestSignals = BaseComponent.provideSignalsSource(component);
        LazyProvider manifestExecutor = BaseComponent.provideExecutor(component);
        ServiceProvider manifestService = new ServiceProvider(manifestProvider, filesList, manifestSignals, manifestExecutor, 12);
        HttpComponent tokenHttp = BaseComponent.provideHttpComponent(component);
        DelegatingProvider tokenDelegate = new DelegatingProvider(tokenHttp, 24);
        LazyProvider tokenExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider tokenResource = new ResourceProvider(tokenDelegate, tokenExecutor, 15);
        EmptyProvider taskInstance = EmptyProvider.create(taskFactory);
        // Wraps the taskFactory instance and runs it on an executor. The result becomes the
        // taskResource entry.
        ResourceModule taskModule = new ResourceModule(taskInstance, 3);
        LazyProvider taskExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider taskResource = new ResourceProvider(taskModule, taskExecutor, 5);
        // Chains the parent's tab launcher with holder and the shared reporter.
        ChainProvider tabChain = new ChainProvider(component.tabLauncher, holder, reporter, 17);
        LazyProvider tabExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider tabResource = new ResourceProvider(tabChain, tabExecutor, 6);
        new ValueHolder(22);
        LazyProvider settingsExecutor = BaseComponent.provideExecutor(component);
        TimerProvider settingsTimer = new TimerProvider(settingsExecutor, 14);
        LazyProvider remoteSettings = BaseComponent.provideSettingsStore(component);
        TimerProvider remoteTimer = new TimerProvider(remoteSettings, 16);
        LazyProvider remoteExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider remoteResource = new ResourceProvider(remoteTimer, remoteExecutor, 10);
        // Second RepositoryProvider over holder, using integer 4. sessionProvider used integer 2.
        RepositoryProvider holderRepository = new RepositoryProvider(holder, 4);
        LazyProvider repositoryExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider repositoryResource = new ResourceProvider(holderRepository, repositoryExecutor, 9);
        ClientProvider entitlementClient = new ClientProvider(holder, component.entitlements, this.analyticsProvider);
        LazyProvider entitlementExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider entitlementResource = new ResourceProvider(entitlementClient, entitlementExecutor, 1);
        LazyProvider purchaseSignals = BaseComponent.provideSignalsSource(component);
        // Purchase entry built from the parent's purchase store and settings plus a signals
        // source.
        ImageProvider purchaseImage = new ImageProvider(component.purchaseStore, component.purchaseSettings, purchaseSignals, 1);
        HttpComponent bannerHttp = BaseComponent.provideHttpComponent(component);
        ClockProvider bannerClock = BaseComponent.provideClock(component);
        ChainProvider bannerChain = new ChainProvider(bannerHttp, holder, bannerClock, 29);
        LazyProvider bannerExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider bannerResource = new ResourceProvider(bannerChain, bannerExecutor, 13);
        LazyProvider shareSignals = BaseComponent.provideSignalsSource(component);
        LazyProvider shareExecutor = BaseComponent.provideExecutor(component);
        ServiceProvider shareService = new ServiceProvider(component.shareManager, component.feedbackStore, shareSignals, shareExecutor, 13);
        HttpComponent canvasHttp = BaseComponent.provideHttpComponent(component);
        DelegatingProvider canvasDelegate = new DelegatingProvider(canvasHttp, 22);
        HttpComponent pixelHttp = BaseComponent.provideHttpComponent(component);
        // Added to rendererSet with addCollectionProvider, one of its only two collection entries.
        // The other is settingsTimer.
        ResourceProvider pixelResource = new ResourceProvider(canvasDelegate, pixelHttp, 8);
        LazyProvider pathSignals = BaseComponent.provideSignalsSource(component);
        LazyProvider pathExecutor = BaseComponent.provideExecutor(component);
        ServiceProvider pathService = new ServiceProvider(component.pathHandler, component.windowStore, pathSignals, pathExecutor, 15);
        HttpComponent lifecycleHttp = BaseComponent.provideHttpComponent(component);
        DelegatingProvider lifecycleDelegate = new DelegatingProvider(lifecycleHttp, 18);
        LazyProvider lifecycleExecutor = BaseComponent.provideExecutor(component);
        ResourceProvider lifecycleResource = new ResourceProvider(lifecycleDelegate, lifecycleExecutor, 4);
        LazyProvider activityState = BaseComponent.provideAppState(component);
        ObserverProvider activityConsent = BaseComponent.provideConsentObserver(component);
        // Combines holder with app state and a consent observer.
        ChainProvider activityChain = new ChainProvider(holder, activityState, activityConsent, 28);
        SchedulerProvider dataSourceScheduler = new SchedulerProvider(dataSource, 4);
        this.webViewProvider = new AppProvider(appContext, 2);
        SchedulerProvider webViewScheduler = new SchedulerProvider(this.webViewProvider, 13);
        ProviderBuilder webViewEntries = ProviderSet.builder(1, 1);
        webViewEntries.addCollectionProvider(webViewScheduler);
        webViewEntries.addProvider(reporter);
        // webViewSet is shared by uriChain and webViewModule, so both see the same scheduler and
        // reporter entries.
        ProviderSet webViewSet = webViewEntries.build();
        LazyProvider cached = this.cacheProvider;
        ChainProvider uriChain = new ChainProvider(dataSourceScheduler, cached, webViewSet, 27);
        LazyProvider urlContext = BaseComponent.provideContext(component);
        PolicyProvider urlPolicy = BaseComponent.providePolicy(component);
        // URL chain over context, policy and holder. It is combined with a base context into
        // urlProvider.
        LazyProvider urlChain = LazyProvider.of(new ChainProvider(urlContext, urlPolicy, holder, 4));
        LazyProvider baseContext = BaseComponent.provideContext(component);
        this.urlProvider = LazyProvider.of(new CombinedProvider(baseContext, urlChain, 6));
        // Reference over urlProvider. It is shared by navigationRouter and frameManager.
        ReferenceProvider urlReference = new ReferenceProvider(this.urlProvider, 19);
        HttpComponent navigationHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider navigationResolver = BaseComponent.provideUrlResolver(component);
        LazyProvider navigationSession = BaseComponent.provideSessionSource(component);
        LazyProvider navigationExecutor = BaseComponent.provideUiExecutor(component);
        // Navigation router that needs urlProvider, frameProvider and networkContext assigned
        // first.
        RouterProvider navigationRouter = new RouterProvider(navigationHttp, urlReference, navigationResolver, this.urlProvider,
                this.frameProvider, holder, this.networkContext, navigationSession, navigationExecutor);
        LazyProvider deepLinkContext = BaseComponent.provideContext(component);
        UriProvider deepLinkUri = new UriProvider(deepLinkContext, holder, 1);
        ModuleHolder webViewModule = new ModuleHolder(webViewSet, 1);
        HandlerHolder contextHolder = new HandlerHolder(contextSource, 0);
        SchedulerProvider contextScheduler = new SchedulerProvider(contextHolder, 24);
        ResourceModule signalsModule = new ResourceModule(this.signalsCache, 4);
        PolicyProvider holderPolicy = BaseComponent.providePolicy(component);
        ResourceProvider holderResource = new ResourceProvider(holder, holderPolicy, 0);
        LazyProvider postbackNetwork = BaseComponent.provideNetwork(component);
        HttpComponent postbackHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider postbackExecutor = BaseComponent.provideUiExecutor(component);
        // Postback tracker wrapped with an executor into installTracker.
        LazyProvider postbackTracker = LazyProvider.of(new TrackerProvider(postbackNetwork, postbackHttp, holder, postbackExecutor));
        LazyProvider installExecutor = BaseComponent.provideExecutor(component);
        CombinedProvider installTracker = new CombinedProvider(postbackTracker, installExecutor, 21);
        LazyProvider clipboardQueue = BaseComponent.provideRequestQueue(component);
        // clipboard is shared by printRouter and the RTB queue cache.
        LazyProvider clipboard = LazyProvider.of(new TimerProvider(clipboardQueue, 11));
        LazyProvider printExecutor = BaseComponent.provideExecutor(component);
        LazyProvider printQueue = BaseComponent.provideRequestQueue(component);
        LazyProvider analytics = this.analyticsProvider;
        RouterProvider printRouter = new RouterProvider(printExecutor, reporter, component.layoutSettings, cached, holder,
                clipboard, printQueue, component.overlaySettings, analytics);
        // Pairs sessionProvider with analyticsProvider.
        CombinedProvider sessionAnalytics = new CombinedProvider(this.sessionProvider, analytics, 26);
        HttpComponent syncHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider syncTracking = BaseComponent.provideTracking(component);
        LazyProvider syncExecutor = BaseComponent.provideExecutor(component);
        SyncProvider trackingSync = new SyncProvider(syncHttp, syncTracking, syncExecutor, 1);
        ObserverProvider accountConsent = BaseComponent.provideConsentObserver(component);
        HttpComponent accountHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider accountExecutor = BaseComponent.provideExecutor(component);
        ClockProvider accountClock = BaseComponent.provideClock(component);
        // Reads gestureHandler, so it must follow that field's assignment.
        AccountProvider accountProvider = new AccountProvider(accountConsent, accountHttp, accountExecutor,
                this.gestureHandler, holder, accountClock);
        // Builder (40, 2) matches the 40 addProvider and 2 addCollectionProvider calls below. The
        // entries are added in the order the providers were built.
        ProviderBuilder rendererEntries = ProviderSet.builder(40, 2);
        rendererEntries.addProvider(this.scriptInjector);
        rendererEntries.addProvider(this.mediaLoader);
        rendererEntries.addProvider(this.contentLoader);
        rendererEntries.addProvider(this.linkLoader);
        rendererEntries.addProvider(this.prefsProvider);
        rendererEntries.addProvider(this.jsBridge);
        rendererEntries.addProvider(this.jsRegistry);
        rendererEntries.addProvider(this.adRenderer);
        rendererEntries.addProvider(this.adLoader);
        rendererEntries.addProvider(this.adResponder);
        rendererEntries.addProvider(this.adCallback);
        rendererEntries.addProvider(this.adReporter);
        rendererEntries.addProvider(executorTimer);
        rendererEntries.addProvider(browserResource);
        rendererEntries.addProvider(manifestService);
        rendererEntries.addProvider(tokenResource);
        rendererEntries.addProvider(taskResource);
        rendererEntries.addProvider(tabResource);
        rendererEntries.addCollectionProvider(settingsTimer);
        rendererEntries.addProvider(remoteResource);
        rendererEntries.addProvider(repositoryResource);
        rendererEntries.addProvider(entitlementResource);
        rendererEntries.addProvider(purchaseImage);
        rendererEntries.addProvider(bannerResource);
        rendererEntries.addProvider(shareService);
        rendererEntries.addCollectionProvider(pixelResource);
        rendererEntries.addProvider(pathService);
        rendererEntries.addProvider(lifecycleResource);
        rendererEntries.addProvider(activityChain);
        rendererEntries.addProvider(uriChain);
        rendererEntries.addProvider(navigationRouter);
        rendererEntries.addProvider(deepLinkUri);
        rendererEntries.addProvider(webViewModule);
        rendererEntries.addProvider(contextScheduler);
        rendererEntries.addProvider(signalsModule);
        rendererEntries.addProvider(holderResource);
        rendererEntries.addProvider(installTracker);
        // The only rendererSet entry read straight from a component field, through this.component.
        rendererEntries.addProvider(this.component.bidderEntry);
        rendererEntries.addProvider(printRouter);
        rendererEntries.addProvider(sessionAnalytics);
        rendererEntries.addProvider(trackingSync);
        rendererEntries.addProvider(accountProvider);
        ProviderSet rendererSet = rendererEntries.build();
        HttpComponent selectorHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider selectorTime = BaseComponent.provideTimeSource(component);
        // Combines an HTTP component, the full rendererSet, settingsProvider and a time source.
        // The result goes only to pageController.
        ServiceProvider rendererSelector = new ServiceProvider(selectorHttp, rendererSet, this.settingsProvider, selectorTime, 18);
        LazyProvider uploadContext = BaseComponent.provideContext(component);
        LazyProvider uploadSession = BaseComponent.provideSessionSource(component);
        // Upload service over context, session source, lookup and sessionProvider. It is also the
        // source of menuProvider.
        this.uploadProvider = LazyProvider.of(new ServiceProvider(uploadContext, uploadSession, this.lookup, this.sessionProvider, 2));
        LazyProvider uploadObserver = LazyProvider.of(new ObserverProvider(this.uploadProvider, 28));
        ProviderBuilder uploadEntries = ProviderSet.builder(0, 1);
        uploadEntries.addCollectionProvider(uploadObserver);
        ProviderSet uploadSet = uploadEntries.build();
        // Single-collection set around the upload observer. It is passed to pageController.
        LazyProvider uploadSetProvider = LazyProvider.of(new SetProvider(uploadSet, 15));
        ClockProvider pageClock = BaseComponent.provideClock(component);
        LazyProvider pageState = BaseComponent.provideAppState(component);
        ObserverProvider pageConsent = BaseComponent.provideConsentObserver(component);
        // Takes twelve inputs, including adRequestProvider, timerScheduler, viewTracker,
        // clockProvider, rendererSelector and lookup. Each of these must already be assigned.
        this.pageController = new SessionManager(this.adRequestProvider, pageClock, component.sessionSettings, this.timerScheduler,
                pageState, this.viewTracker, pageConsent, this.clockProvider, rendererSelector, this.lookup,
                uploadSetProvider, this.analyticsProvider);
        HttpComponent pageHttp = BaseComponent.provideHttpComponent(component);
        ObserverProvider pageComboConsent = BaseComponent.provideConsentObserver(component);
        // Combines pageController with the cookie provider and cookie store, plus consent.
        ComboProvider pageCombo = new ComboProvider(pageHttp, this.pageController, this.cookieProvider, this.cookieStore, pageComboConsent);
        ObserverProvider pageRendererConsent = BaseComponent.provideConsentObserver(component);
        this.pageRenderer = LazyProvider.of(new CompositeProvider(pageCombo, pageRendererConsent, 27));
        // Timer over pageRenderer with integer 9. fontProvider later builds another timer over it
        // with integer 10.
        LazyProvider pageRendererTimer = LazyProvider.of(new TimerProvider(this.pageRenderer, 9));
        // Builder (5, 2) counts frameLookup, reportProvider, logFilter, tabLookup and
        // pageRendererTimer as plain entries, and pageLoader and eventSink as collection entries.
        ProviderBuilder pageEntries = ProviderSet.builder(5, 2);
        pageEntries.addProvider(this.frameLookup);
        pageEntries.addProvider(this.reportProvider);
        pageEntries.addProvider(this.logFilter);
        pageEntries.addCollectionProvider(this.pageLoader);
        pageEntries.addCollectionProvider(this.eventSink);
        pageEntries.addProvider(this.tabLookup);
        pageEntries.addProvider(pageRendererTimer);
        ProviderSet pageSet = pageEntries.build();
        // Runs pageSet with threadPool. It is read by rendererManager as pageStoreProvider.
        this.pageStore = LazyProvider.of(new CompositeProvider(threadPool, pageSet, 13));
        HandlerHolder frameHolder = new HandlerHolder(contextSource, 3);
        LazyProvider rendererConfig = LazyProvider.of(SignalsModule.RENDERER_CONFIG);
        LazyProvider blocker = this.adBlocker;
        ClockProvider frameClock = BaseComponent.provideClock(component);
        LazyProvider frameResolver = BaseComponent.provideUrlResolver(component);
        LazyProvider frameContext = BaseComponent.provideContext(component);
        LazyProvider frameNetwork = BaseComponent.provideNetwork(component);
        // Frame manager combining adBlocker, clock, urlReference, resolver, cacheProvider and its
        // own HandlerHolder. It is shared by rendererBridge and rendererManager.
        this.frameManager = LazyProvider.of(new RouterProvider(blocker, frameClock, urlReference, frameResolver, this.cacheProvider,
                frameHolder, rendererConfig, frameContext, frameNetwork));
        // appContextProvider, restoreHolder and threadValue are shared by recursiveRenderer and
        // rendererAccount, which take them in different positions.
        AppProvider appContextProvider = new AppProvider(appContext, 1);
        HandlerHolder restoreHolder = new HandlerHolder(contextSource, 5);
        ValueProvider threadValue = new ValueProvider(threadPool, 14);
        EmptyProvider recursiveInstance = BaseComponent.provideAppInstance(component);
        AccountProvider recursiveRenderer = new AccountProvider(recursiveInstance, appContextProvider, restoreHolder, threadValue,
                blocker, this.ruleProvider, 4);
        // One-key map, "RecursiveRendererNative". It is one of the three named renderer maps
        // merged into renderers.
        MapBuilder recursiveMap = ProviderMap.builder(1);
        recursiveMap.put("RecursiveRendererNative", recursiveRenderer);
        ProviderMap recursiveRenderers = recursiveMap.build();
        // Wraps the graph itself before the constructor finishes. selfInstance is shared by
        // thirdPartyInstance, rtbContext and firstPartyRenderer.
        EmptyProvider selfInstance = EmptyProvider.wrap(self);
        LazyProvider rendererCache = this.cacheProvider;
        LazyProvider thirdPartyWebViews = BaseComponent.provideWebViewFactory(component);
        InstanceProvider thirdPartyInstance = new InstanceProvider(rendererCache, selfInstance, thirdPartyWebViews, 1);
        LazyProvider thirdPartyAdapters = BaseComponent.provideAdapterRegistry(component);
        LazyProvider rendererRequest = this.adRequestProvider;
        // Third-party renderer built from adRequestProvider, an adapter registry, the parent's
        // third-party settings and an instance provider that carries the graph.
        ServiceProvider thirdPartyRenderer = new ServiceProvider(rendererRequest, thirdPartyAdapters, component.thirdPartySettings,
                thirdPartyInstance, 10);
        LazyProvider rtbQueue = BaseComponent.provideRequestQueue(component);
        // Combines clipboard with a request queue. This queue cache is used only by the RTB
        // renderer.
        CombinedProvider rtbQueueCache = new CombinedProvider(clipboard, rtbQueue, 20);
        ClockProvider rtbClock = BaseComponent.provideClock(component);
        ContextProvider rtbContext = new ContextProvider(rendererCache, selfInstance, rtbClock);
        LazyProvider rtbAdapters = BaseComponent.provideAdapterRegistry(component);
        ServiceProvider rtbRenderer = new ServiceProvider(rendererRequest, rtbAdapters, rtbQueueCache, rtbContext, 10);
        // Two-key map of "ThirdPartyRenderer" and "RtbRendererNative". Both renderers use
        // adRequestProvider and integer 10.
        MapBuilder externalMap = ProviderMap.builder(2);
        externalMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        externalMap.put("RtbRendererNative", rtbRenderer);
        ProviderMap externalRenderers = externalMap.build();
        // this.component and component are the same reference here.
        HttpComponent firstPartyHttp = BaseComponent.provideHttpComponent(this.component);
        ProviderSource firstPartyDelegate = ProviderSourceFactory.create(new DelegatingProvider(firstPartyHttp, 5));
        LazyProvider firstPartyContext = BaseComponent.provideContext(this.component);
        ProviderSource firstPartySource = ProviderSourceFactory.create(new CompositeProvider(firstPartyDelegate, firstPartyContext, 16));
        HttpComponent bidHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider bidExecutor = BaseComponent.provideExecutor(component);
        // bidProvider must be assigned before bidStore, which reads it.
        this.bidProvider = LazyProvider.of(new SyncProvider(bidHttp, bidExecutor, this.settingsProvider, 0));
        SchedulerProvider firstPartyScheduler = new SchedulerProvider(component.firstPartySettings, 12);
        LazyProvider firstPartyCache = this.cacheProvider;
        LazyProvider bidNetwork = BaseComponent.provideNetwork(component);
        ClockProvider bidClock = BaseComponent.provideClock(component);
        SchedulerProvider bidScriptEngine = BaseComponent.provideScriptEngine(component);
        LazyProvider sender = this.requestSender;
        LazyProvider bidUserAgent = BaseComponent.provideUserAgent(component);
        LazyProvider bidStorage = BaseComponent.provideStorage(component);
        // Router over cache, network, bidProvider, clock, script engine, requestSender and the
        // parent's first-party settings. It is read by firstPartyFactory and firstPartyResolver.
        this.bidStore = LazyProvider.of(new RouterProvider(firstPartyCache, bidNetwork, this.bidProvider, bidClock, bidScriptEngine,
                sender, firstPartyScheduler, bidUserAgent, bidStorage));
        // One config instance shared by firstPartyFactory, firstPartyResolver and
        // firstPartyRenderer.
        LazyProvider firstPartyConfig = LazyProvider.of(SignalsModule.FIRST_PARTY_CONFIG);
        HandlerHolder firstPartyHolder = this.lookup;
        LazyProvider firstPartyWebViews = BaseComponent.provideWebViewFactory(component);
        LazyProvider firstPartyTime = BaseComponent.provideTimeSource(component);
        LazyProvider firstPartyDevice = BaseComponent.provideDeviceInfo(component);
        LazyProvider pageStoreProvider = this.pageStore;
        LazyProvider firstPartyFactory = LazyProvider.of(new ComponentFactory(firstPartyHolder, firstPartyWebViews, this.bidStore,
                firstPartyCache, firstPartyTime, firstPartyDevice, component.rendererSettings, firstPartyConfig));
        LazyProvider resolverNetwork = BaseComponent.provideNetwork(component);
        ClockProvider resolverClock = BaseComponent.provideClock(component);
        SchedulerProvider resolverScriptEngine = BaseComponent.provideScriptEngine(component);
        LazyProvider resolverExecutor = BaseComponent.provideExecutor(component);
        LazyProvider resolverTime = BaseComponent.provideTimeSource(component);
        LazyProvider resolverDevice = BaseComponent.provideDeviceInfo(component);
        LazyProvider resolverUserAgent = BaseComponent.provideUserAgent(component);
        LazyProvider resolverStorage = BaseComponent.provideStorage(component);
        // Resolver with sixteen inputs. It is wrapped twice, directly and through a
        // SchedulerProvider, and both wrappers use integer 17.
        RendererResolver firstPartyResolver = new RendererResolver(firstPartyCache, firstPartySource, resolverNetwork, resolverClock,
                resolverScriptEngine, sender, firstPartyHolder, firstPartyFactory, this.bidStore, resolverExecutor, resolverTime,
                resolverDevice, component.rendererSettings, firstPartyConfig, resolverUserAgent, resolverStorage);
        SchedulerProvider resolverScheduler = new SchedulerProvider(firstPartyResolver, 17);
        CompositeProvider resolverComposite = new CompositeProvider(firstPartyResolver, resolverScheduler, 17);
        LazyProvider rendererOptions = component.rendererOptions;
        // Pairs the graph wrapper with the resolver composite, renderer options, first-party
        // config and networkContext.
        ComboProvider firstPartyRenderer = new ComboProvider(selfInstance, resolverComposite, rendererOptions, firstPartyConfig,
                this.networkContext);
        MapBuilder firstPartyMap = ProviderMap.builder(1);
        firstPartyMap.put("FirstPartyRenderer", firstPartyRenderer);
        ProviderMap firstPartyRenderers = firstPartyMap.build();
        EmptyProvider rendererInstance = BaseComponent.provideAppInstance(component);
        LazyProvider rendererBlocker = this.adBlocker;
        // Account provider over the parent instance, the shared holder, thread value, app context
        // provider, first-party settings and adBlocker.
        LazyProvider rendererAccount = LazyProvider.of(new AccountProvider(rendererInstance, restoreHolder, threadValue,
                appContextProvider, component.firstPartySettings, rendererBlocker));
        // Merges the three named renderer maps, four keys in all, with rendererAccount and
        // webViewProvider. The "Network" renderer is not among them: it reaches nativeProvider
        // through networkPipeline instead.
        LazyProvider renderers = LazyProvider.of(new ComboProvider(recursiveRenderers, externalRenderers, firstPartyRenderers,
                rendererAccount, this.webViewProvider));
        LazyProvider bridgeExecutor = BaseComponent.provideExecutor(component);
        // The same renderers instance feeds rendererBridge and rendererManager.
        BridgeProvider rendererBridge = new BridgeProvider(bridgeExecutor, renderers, rendererBlocker, this.frameManager, 3);
        HttpComponent managerHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider managerDevice = BaseComponent.provideDeviceInfo(component);
        LazyProvider managerExecutor = BaseComponent.provideExecutor(component);
        // Second SessionManager, built with a different overload from pageController. It is passed
        // only to nativeProvider.
        SessionManager rendererManager = new SessionManager(managerHttp, this.adRequestProvider, rendererBlocker, pageStoreProvider,
                this.frameManager, managerDevice, renderers, managerExecutor, this.ruleProvider, this.settingsProvider,
                rendererBridge, this.networkContext);
        // The urlObserver and featureMapped pair (26, 13) forms urlSetProvider. A second pair with
        // integers 25 and 15 goes into the pipeline set below.
        ObserverProvider urlObserver = new ObserverProvider(this.urlProvider, 26);
        LazyProvider featureMapped = LazyProvider.of(new MappedProvider(this.featureProvider, 13));
        ProviderBuilder urlEntries = ProviderSet.builder(2, 0);
        urlEntries.addProvider(urlObserver);
        urlEntries.addProvider(featureMapped);
        ProviderSet urlSet = urlEntries.build();
        LazyProvider urlSetProvider = LazyProvider.of(new SetProvider(urlSet, 14));
        EmptyProvider emptyInstance = EmptyProvider.create(null);
        HttpComponent networkHttp = BaseComponent.provideHttpComponent(component);
        DelegatingProvider networkDelegate = new DelegatingProvider(networkHttp, 11);
        SchedulerProvider networkAdapter = new SchedulerProvider(component.networkAdapter, 22);
        HttpComponent networkFactoryHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider networkBidders = BaseComponent.provideBidderRegistry(component);
        // networkCombo is shared by networkComposite and cacheComposite, so both use one combo
        // instance.
        ComboProvider networkCombo = new ComboProvider(networkFactoryHttp, component.networkFactory, networkAdapter,
                component.networkSettings, networkBidders, 8);
        CompositeProvider networkComposite = new CompositeProvider(networkDelegate, networkCombo, 25);
        TimerProvider cacheTimer = new TimerProvider(this.cacheProvider, 8);
        CompositeProvider cacheComposite = new CompositeProvider(cacheTimer, networkCombo, 23);
        HttpComponent networkRendererHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider networkExecutor = BaseComponent.provideExecutor(component);
        // Network renderer over HTTP, lookup, cacheComposite, an executor, cookieProvider and
        // settingsProvider.
        AccountProvider networkRenderer = new AccountProvider(networkRendererHttp, this.lookup, cacheComposite, networkExecutor,
                this.cookieProvider, this.settingsProvider);
        // Stored in a MapHolder built directly from a LinkedHashMap, rather than through
        // ProviderMap.builder like the other renderer maps.
        LinkedHashMap networkMap = CollectionUtils.newLinkedHashMap(1);
        networkMap.put("Network", networkRenderer);
        MapHolder networkRenderers = new MapHolder(networkMap);
        ObserverProvider urlObserverSecond = new ObserverProvider(this.urlProvider, 25);
        LazyProvider featureMappedSecond = LazyProvider.of(new MappedProvider(this.featureProvider, 15));
        HttpComponent performanceHttp = BaseComponent.provideHttpComponent(component);
        ClockProvider performanceClock = BaseComponent.provideClock(component);
        ObserverProvider performanceConsent = BaseComponent.provideConsentObserver(component);
        LazyProvider performanceConfig = BaseComponent.provideSdkConfig(component);
        LazyProvider performanceBidders = BaseComponent.provideBidderRegistry(component);
        // Performance account over HTTP, lookup, clock, consent, SDK config and bidder registry.
        // It is reached through a ReferenceProvider.
        LazyProvider performanceAccount = LazyProvider.of(new AccountProvider(performanceHttp, this.lookup, performanceClock,
                performanceConsent, performanceConfig, performanceBidders));
        LazyProvider performanceReference = LazyProvider.of(new ReferenceProvider(performanceAccount, 16));
        LazyProvider topicsReference = LazyProvider.of(new ReferenceProvider(component.topicsStore, 14));
        LazyProvider logMapped = LazyProvider.of(new MappedProvider(this.logProvider, 16));
        MappedProvider sessionMapped = new MappedProvider(this.sessionStore, 27);
        ValueProvider threadValueSecond = new ValueProvider(threadPool, 11);
        TimerProvider tabTimer = new TimerProvider(this.tabProvider, 3);
        HttpComponent loggerHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider storageLogger = BaseComponent.provideEventLogger(component);
        // StorageProvider again, now with HTTP first and the logger second. eventStorage used the
        // reverse order, so the static argument types decide which constructor applies.
        StorageProvider loggerStorage = new StorageProvider(loggerHttp, storageLogger, 4);
        LazyProvider loggerScheduler = LazyProvider.of(new SchedulerProvider(loggerStorage, 21));
        HttpComponent timeHttp = BaseComponent.provideHttpComponent(component);
        LazyProvider storageTime = BaseComponent.provideTimeSource(component);
        // timeStorage is shared by timeTimer (6) and themeProvider (5).
        LazyProvider timeStorage = LazyProvider.of(new StorageProvider(timeHttp, storageTime, 3));
        LazyProvider timeTimer = LazyProvider.of(new TimerProvider(timeStorage, 6));
        // Builder (8, 2) counts eight plain entries, and sessionMapped and threadValueSecond as
        // the two collection entries.
        ProviderBuilder pipelineEntries = ProviderSet.builder(8, 2);
        pipelineEntries.addProvider(urlObserverSecond);
        pipelineEntries.addProvider(featureMappedSecond);
        pipelineEntries.addProvider(performanceReference);
        pipelineEntries.addProvider(topicsReference);
        pipelineEntries.addProvider(logMapped);
        pipelineEntries.addCollectionProvider(sessionMapped);
        pipelineEntries.addCollectionProvider(threadValueSecond);
        pipelineEntries.addProvider(tabTimer);
        pipelineEntries.addProvider(loggerScheduler);
        pipelineEntries.addProvider(timeTimer);
        ProviderSet pipelineSet = pipelineEntries.build();
        SetProvider pipelineSetProvider = new SetProvider(pipelineSet, 10);
        // Joins the "Network" renderer map with the pipeline set. The result is passed to
        // nativeProvider.
        CompositeProvider networkPipeline = new CompositeProvider(networkRenderers, pipelineSetProvider, 24);
        // Takes requestFactory, lookup, adRequestProvider, bridgeHandlers, rendererManager,
        // urlSetProvider, networkComposite, pageController, networkPipeline and ruleProvider. It
        // must stay after all of them.
        this.nativeProvider = LazyProvider.of(new PipelineProvider(this.requestFactory, this.lookup, this.adRequestProvider,
                this.bridgeHandlers, rendererManager, urlSetProvider, emptyInstance, networkComposite, this.pageController,
                networkPipeline, this.ruleProvider));
        // Alias for sessionStore. The MappedProvider fields below differ only in their integers,
        // 23, 25, 28 and 29, and pageLoader and sessionMapped use 24 and 27.
        LazyProvider store = this.sessionStore;
        this.dynamicProvider = new MappedProvider(store, 25);
        this.deferredProvider = new CountProvider(17);
        LazyProvider url = this.urlProvider;
        this.actionProvider = new ObserverProvider(url, 22);
        this.actionLookup = new MappedProvider(store, 23);
        // The ValueProvider instances over threadPool in this constructor each use a different
        // integer. Duplicating one would make two instances identical in every argument.
        this.loggerProvider = new ValueProvider(threadPool, 5);
        this.metaProvider = new HandlerHolder(contextSource, 1);
        this.tokenProvider = new ObserverProvider(url, 21);
        LazyProvider features = this.featureProvider;
        this.serviceProvider = LazyProvider.of(new MappedProvider(features, 10));
        this.serviceLookup = new MappedProvider(store, 29);
        this.handlerProvider = new ValueProvider(threadPool, 1);
        this.handlerLookup = new ObserverProvider(url, 23);
        this.storageProvider = LazyProvider.of(new MappedProvider(features, 12));
        this.storageLookup = new TimerProvider(store, 0);
        this.timeSource = new ValueProvider(threadPool, 4);
        this.clockSource = new ValueProvider(threadPool, 10);
        this.sizeProvider = new CountProvider(20);
        this.sizeLookup = new CountProvider(22);
        this.serviceLookup2 = new ValueProvider(threadPool, 13);
        this.flagProvider = LazyProvider.of(new ObserverProvider(url, 24));
        this.menuProvider = LazyProvider.of(new ObserverProvider(this.uploadProvider, 27));
        this.titleProvider = LazyProvider.of(new MappedProvider(features, 14));
        this.iconProvider = LazyProvider.of(new MappedProvider(this.logProvider, 18));
        // Uses the (stateFactory, store) overload, the only MappedProvider here without an integer
        // argument.
        this.badgeProvider = new MappedProvider(stateFactory, store);
        this.labelLookup = new ValueProvider(threadPool, 6);
        // The only CountProvider built from threadPool. The other CountProvider fields take only
        // an integer: 17, 20, 21, 22 or 23.
        this.colorProvider = new CountProvider(threadPool);
        this.themeProvider = LazyProvider.of(new TimerProvider(timeStorage, 5));
        this.fontProvider = LazyProvider.of(new TimerProvider(this.pageRenderer, 10));
        // Two collection entries, storeMapped and threadValueThird, matching builder (0, 2).
        MappedProvider storeMapped = new MappedProvider(store, 28);
        ValueProvider threadValueThird = new ValueProvider(threadPool, 12);
        ProviderBuilder layoutEntries = ProviderSet.builder(0, 2);
        layoutEntries.addCollectionProvider(storeMapped);
        layoutEntries.addCollectionProvider(threadValueThird);
        ProviderSet layoutSet = layoutEntries.build();
        this.layoutProvider = LazyProvider.of(new SetProvider(layoutSet, 13));
        this.hintProvider = new ValueProvider(threadPool, 0);
        this.scrollSource = new CountProvider(23);
        this.dragProvider = new ValueProvider(threadPool, 3);
        this.dropSink = new ValueProvider(threadPool, 15);
        this.touchProvider = new ValueProvider(threadPool, 7);
        this.keyProvider = new TimerProvider(this.tabProvider, 2);
        this.focusLookup = new CountProvider(21);
        // Single collection entry, matching builder (0, 1). It is wrapped into zoomProvider.
        ValueProvider threadValueLast = new ValueProvider(threadPool, 8);
        ProviderBuilder zoomEntries = ProviderSet.builder(0, 1);
        zoomEntries.addCollectionProvider(threadValueLast);
        ProviderSet zoomSet = zoomEntries.build();
        this.zoomProvider = LazyProvider.of(new SetProvider(zoomSet, 7));
    }
}
