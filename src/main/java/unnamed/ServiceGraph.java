/*
 * Assembles, entirely inside the constructor, a fixed graph of provider objects over the modules
 * of baseComponent and the constructor arguments, and keeps many of the pieces in public final
 * fields. Data flows upward in layers: low-level sources built from baseComponent feed recorders,
 * the recorders are gathered into one set that feeds the SessionManager in engineCore, engineCore
 * feeds the pipeline and mediator providers, and these meet the renderer map in reportFactory and
 * finally in the RegistryProvider stored in dispatcher. The constructor's order is forced, since
 * Java rejects reading a blank final field through this before it is assigned. After construction,
 * createSession hands this graph and baseComponent to every new Session.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ServiceGraph {
    /**
     * Always the same reference as this. It is read in two places: graphInstance wraps it for the
     * renderers, and createSession passes it to each Session.
     */
    public final ServiceGraph self;
    public final BaseComponent baseComponent;
    /**
     * One executor is shared by the mediator provider and by every ExecutorProvider built here;
     * those differ only in their integer argument, for example 2 for cacheHolder and 14 for the
     * recursive renderer's executor.
     */
    public final ExecutorHolder executor;
    public final LazyProvider primaryProvider;
    public final TimerProvider primaryDelegate;
    public final ModuleHolder httpClientFactory;
    public final LazyProvider defaultConfigProvider;
    public final LazyProvider rendererProvider;
    /**
     * Wraps sessionStore through EmptyProvider.ofNullable, the same call used for slotSource,
     * whereas the graph itself goes through EmptyProvider.of. It feeds requestProvider and the
     * idModule placed in the recorder set.
     */
    public final EmptyProvider idCache;
    public final LazyProvider requestProvider;
    public final LazyProvider responseProvider;
    /**
     * Built from contextSource and passed to most of the graph: the ad loader, session, fetch,
     * bid, engine, bootstrap, renderer, account and registry providers, plus many recorder sources
     * under the local name bus. The other HandlerHolder objects over contextSource are separate
     * instances with other integers.
     */
    public final HandlerHolder eventBus;
    public final LazyProvider adLoaderProvider;
    public final LazyProvider sessionProvider;
    public final LazyProvider storageProvider;
    public final LazyProvider cookieProvider;
    public final LazyProvider tokenProvider;
    public final LazyProvider settingsProvider;
    public final MappedProvider timerAdapter;
    public final ExecutorProvider cacheHolder;
    public final LazyProvider fetchProvider;
    public final TimerProvider fetchDelegate;
    public final LazyProvider signalsProvider;
    public final LazyProvider rendererSupplier;
    public final LazyProvider signalBundleProvider;
    public final LazyProvider clockProvider;
    public final CompositeProvider timeSource;
    public final LazyProvider sessionPlan;
    public final LazyProvider adSlotProvider;
    public final LazyProvider combinedProvider;
    /**
     * The recorder fields from here through referrerRecorder are each built once in the
     * constructor and also added to the recorder set. That set reaches engineCore, so a new
     * recorder needs both a field assignment and an add call.
     */
    public final ResourceProvider impressionRecorder;
    public final ResourceProvider clickRecorder;
    public final ResourceProvider viewRecorder;
    public final ResourceProvider hoverRecorder;
    public final PrefsProvider videoRecorder;
    public final ServiceProvider bannerRecorder;
    public final ServiceProvider interstitialRecorder;
    public final CombinedProvider nativeRecorder;
    public final ServiceProvider rewardRecorder;
    public final CombinedProvider appOpenRecorder;
    public final MediaProvider consentRecorder;
    public final ResourceProvider privacyRecorder;
    public final TimerProvider throttleRecorder;
    public final ResourceProvider pauseRecorder;
    public final ServiceProvider dwellRecorder;
    public final ResourceProvider focusRecorder;
    public final ResourceProvider visibilityRecorder;
    public final ResourceProvider layoutRecorder;
    public final TimerProvider sizeRecorder;
    public final ResourceProvider geoRecorder;
    public final ResourceProvider localeRecorder;
    public final ResourceProvider deviceRecorder;
    public final ImageProvider imageProvider;
    public final ResourceProvider batteryRecorder;
    public final ServiceProvider orientationRecorder;
    public final ResourceProvider keyboardRecorder;
    public final ServiceProvider urlRecorder;
    public final ResourceProvider referrerRecorder;
    public final LazyProvider auctionProvider;
    public final ReferenceProvider auctionTracker;
    public final LazyProvider eventTracker;
    public final DelegatingProvider timestampProvider;
    public final LazyProvider gateProvider;
    public final LazyProvider bidProvider;
    /**
     * Made from twelve inputs, among them sessionPlan, the recorder ServiceProvider and the bid
     * set provider. It is read twice later, by the pipeline combo and by the registry stored in
     * dispatcher.
     */
    public final SessionManager engineCore;
    public final LazyProvider pipelineProvider;
    public final LazyProvider mediatorProvider;
    /**
     * Combines consent-related inputs from baseComponent with eventBus, the fallback placeholder,
     * gateProvider and sessionProvider. Its only consumer in this class is the registry in
     * dispatcher.
     */
    public final ConsentProvider bootstrapper;
    /**
     * Joins two name-keyed maps, the two-entry consent map and the nine-entry setting map. The
     * registry in dispatcher receives it.
     */
    public final CompositeProvider initializer;
    public final LazyProvider debugProvider;
    public final LazyProvider bridgeProvider;
    public final LazyProvider bridgeFallback;
    public final ServiceProvider interstitialRenderer;
    public final ServiceProvider thirdPartyRenderer;
    public final LazyProvider renderPolicy;
    /**
     * A second SessionManager with an argument list unlike engineCore's. It takes the bridge pair,
     * mediatorProvider, the renderer scheduler and the coordinator, so it is where the rendering
     * side joins the mediation side.
     */
    public final SessionManager reportFactory;
    public final LazyProvider loggingProvider;
    /**
     * Built from a literal null through EmptyProvider.ofNullable. It is passed to the dispatcher
     * registry and is not read anywhere else.
     */
    public final EmptyProvider nullableProvider;
    public final CompositeProvider flagProvider;
    public final LazyProvider consentSource;
    /**
     * The outermost object in the graph, a RegistryProvider over eleven inputs. Those inputs are
     * bootstrapper, eventBus, sessionPlan, initializer, reportFactory, loggingProvider,
     * nullableProvider, flagProvider, engineCore, the network providers and debugProvider.
     */
    public final LazyProvider dispatcher;
    public final MappedProvider diagnosticsSource;
    public final PlaceholderProvider pendingQueue;
    public final ObserverProvider lifecycleProvider;
    public final MappedProvider scopeSource;
    public final ExecutorProvider tagHolder;
    public final MappedProvider hashProvider;
    public final HandlerHolder clockAdapter;
    public final ObserverProvider stateProvider;
    public final LazyProvider cacheKeyProvider;
    public final TimerProvider priorityHolder;
    public final ExecutorProvider listenerHolder;
    public final ExecutorProvider threadHolder;
    public final ObserverProvider taskHolder;
    public final LazyProvider queueProvider;
    public final MappedProvider intervalHolder;
    public final ExecutorProvider ticketHolder;
    public final PlaceholderProvider tokenHolder;
    public final PlaceholderProvider signalHolder;
    public final ExecutorProvider configHolder;
    public final LazyProvider bufferProvider;
    public final LazyProvider slotProvider;
    public final LazyProvider sequenceProvider;
    public final LazyProvider flowProvider;
    public final MappedProvider bindingHolder;
    public final ExecutorProvider pairHolder;
    public final PlaceholderProvider triggerHolder;
    public final LazyProvider stateBucket;
    public final LazyProvider checkpointProvider;
    public final LazyProvider resolverProvider;
    public final ExecutorProvider mediaHolder;
    public final PlaceholderProvider markerHolder;
    public final ExecutorProvider sinkHolder;
    public final LazyProvider registryProvider;
    public final PlaceholderProvider counterHolder;
    public final PlaceholderProvider flagHolder;

    /**
     * Each parameter other than baseComponent has few uses. bidder reaches only bridgeProvider,
     * requestFactory only the two RequestSupplier objects, and scopeLookup only bindingHolder.
     * sessionStore and slotSource are each wrapped once through EmptyProvider.ofNullable.
     */
    public ServiceGraph(
            BaseComponent baseComponent,
            ScopeLookup scopeLookup,
            ExecutorHolder executor,
            ContextSource contextSource,
            Bidder bidder,
            RequestFactory requestFactory,
            SessionStore sessionStore,
            SlotSource slotSource) {
        // Assigned first, although only graphInstance and createSession read it. Java forbids
        // reading this.self before this assignment, so the field cannot be used any earlier.
        this.self = this;
        this.baseComponent = baseComponent;
        this.executor = executor;
        // The local policy is assigned inside the argument list of the following statement and
        // reused later by sessionProvider. Moving that statement would leave policy unassigned
        // where it is read, which fails to compile.
        HttpModule http = baseComponent.http;
        PolicyModule policy;
        this.primaryProvider = LazyProvider.of(new ResourceProvider(http, policy = baseComponent.policy, 16));
        // primaryDelegate is added to the mediator set. primaryProvider itself also goes straight
        // into the auction router.
        this.primaryDelegate = new TimerProvider(this.primaryProvider, 21);
        HttpModule httpModule;
        // httpModule is assigned inside this expression and then reused by rendererProvider and
        // sessionProvider.
        this.httpClientFactory = new ModuleHolder(httpModule = baseComponent.http, 0);
        // Shared by rendererProvider and engineCore, so both receive the same object.
        this.defaultConfigProvider = LazyProvider.of(ClockUtil.clockFunction);
        PlaceholderProvider placeholder = StaticProviders.placeholder;
        // Feeds three consumers: requestProvider, the kind selector behind signalBundleProvider,
        // and the first-party router.
        this.rendererProvider = LazyProvider.of(new ComboProvider(httpModule, this.httpClientFactory, baseComponent.pool, placeholder, this.defaultConfigProvider, 7));
        this.idCache = EmptyProvider.ofNullable(sessionStore);
        // These steps form a chain: rendererProvider and idCache feed requestProvider, and
        // requestProvider feeds responseProvider. requestProvider is wrapped again later by
        // separate MappedProvider objects whose integers are 13, 15, 12, 10 and 14.
        this.requestProvider = LazyProvider.of(new TransformProvider(this.rendererProvider, this.idCache, 1));
        this.responseProvider = LazyProvider.of(new MappedProvider(this.requestProvider, 11));
        // Integer 4 here. Integer 2 is used for storageProvider just below, and that one is a
        // separate object.
        this.eventBus = new HandlerHolder(contextSource, 4);
        // adLoaderProvider is fed only by the bus. It is then reused by sessionProvider,
        // fetchProvider, bidProvider, debugProvider and the ad loader storage pair.
        this.adLoaderProvider = LazyProvider.of(new ProviderKindPlaceholder(this.eventBus, 2));
        PlaceholderProvider fallback = Defaults.fallback;
        LazyProvider config;
        // config is assigned inside this argument list and read again by cookieProvider. The
        // fallback placeholder given here is the one also passed to the layout source, the
        // fallback set, the event router and the bootstrapper.
        this.sessionProvider = LazyProvider.of(new AdapterProvider(httpModule, config = baseComponent.config, policy, this.eventBus, this.adLoaderProvider, fallback, baseComponent.flags));
        this.storageProvider = LazyProvider.of(new HandlerHolder(contextSource, 2));
        // Chains onto sessionProvider. cookieProvider is then wrapped by MappedProvider objects
        // with integers 17 (tokenProvider), 16 (the cookie mapper) and 18 (flowProvider).
        this.cookieProvider = LazyProvider.of(new MediaProvider(this.sessionProvider, config, this.storageProvider, 2));
        this.tokenProvider = LazyProvider.of(new MappedProvider(this.cookieProvider, 17));
        // Built from the queue and store of baseComponent. Many later holders wrap it, for example
        // MappedProvider with 24, 27, 25, 23, 29 and 28, and TimerProvider with 1 and 0.
        this.settingsProvider = LazyProvider.of(new CompositeProvider(baseComponent.queue, baseComponent.store, 21));
        this.timerAdapter = new MappedProvider(this.settingsProvider, 24);
        this.cacheHolder = new ExecutorProvider(executor, 2);
        // fetchProvider shares eventBus and adLoaderProvider with sessionProvider. fetchDelegate,
        // which wraps it, goes into the mediator set.
        this.fetchProvider = LazyProvider.of(new ClientProvider(baseComponent.client, this.eventBus, this.adLoaderProvider));
        this.fetchDelegate = new TimerProvider(this.fetchProvider, 4);
        this.signalsProvider = LazyProvider.of(ProviderFactory.configFactory);
        this.rendererSupplier = LazyProvider.of(StaticProviders.rendererFactory);

        // Providers keyed by their kind
        LinkedHashMap kindMap = MapFactory.create(2);
        ProviderKind signalsKind = ProviderKind.SIGNALS;
        LazyProvider signals = this.signalsProvider;
        // Each provider passes through Checks.checkNotNull before it is put under its
        // ProviderKind.
        Checks.checkNotNull(signals, "provider");
        kindMap.put(signalsKind, signals);
        ProviderKind rendererKind = ProviderKind.RENDERER;
        LazyProvider renderers = this.rendererSupplier;
        Checks.checkNotNull(renderers, "provider");
        kindMap.put(rendererKind, renderers);
        ProviderMap kindProviders = new ProviderMap(kindMap);
        // The kind selector joins rendererProvider with the kind-keyed map. signalBundleProvider
        // is that selector wrapped in a SchedulerProvider, and it joins the parameter set as a
        // group.
        CompositeProvider kindSelector = new CompositeProvider(this.rendererProvider, kindProviders, 20);
        this.signalBundleProvider = LazyProvider.of(new SchedulerProvider(kindSelector, 20));

        // The builder arguments (2, 0) equal the counts of add and addGroup calls that follow. The
        // other sets in this constructor keep the same pattern.
        ProviderBuilder moduleSetBuilder = ProviderSet.builder(2, 0);
        moduleSetBuilder.add(SignalsModule.signals);
        moduleSetBuilder.add(RendererModule.renderers);
        ProviderSet moduleSet = moduleSetBuilder.build();
        LazyProvider extras = baseComponent.extras;
        // moduleChain joins sessionProvider, the two-module set and baseComponent.extras. The
        // mapped form of it is an ordinary member of the parameter set.
        LazyProvider moduleChain = LazyProvider.of(new ChainProvider(this.sessionProvider, moduleSet, extras, 12));
        LazyProvider mappedChain = LazyProvider.of(new MappedProvider(moduleChain, 20));
        TimerProvider settingsTimer = new TimerProvider(this.settingsProvider, 1);
        this.clockProvider = LazyProvider.of(ProviderFactory.clockFactory);
        DelegatingProvider httpDelegate = new DelegatingProvider(baseComponent.http, 12);
        // The time source is built in layers. An http delegate is joined with appInfo to make
        // timeSource, the reward input is added to make rewardSource, and clockProvider is added
        // to make clockSource, which is then scheduled. timeSource is also reused by the pipeline
        // combo.
        this.timeSource = new CompositeProvider(httpDelegate, baseComponent.appInfo, 26);
        CompositeProvider rewardSource = new CompositeProvider(this.timeSource, baseComponent.reward, 28);
        CompositeProvider clockSource = new CompositeProvider(this.clockProvider, rewardSource, 29);
        LazyProvider clockScheduler = LazyProvider.of(new SchedulerProvider(clockSource, 23));
        // Two plain members (mappedChain and clockScheduler) and two groups (signalBundleProvider
        // and settingsTimer), which matches the arguments (2, 2).
        ProviderBuilder paramSetBuilder = ProviderSet.builder(2, 2);
        paramSetBuilder.addGroup(this.signalBundleProvider);
        paramSetBuilder.add(mappedChain);
        paramSetBuilder.addGroup(settingsTimer);
        paramSetBuilder.add(clockScheduler);
        ProviderSet paramSet = paramSetBuilder.build();
        SetProvider paramProvider = new SetProvider(paramSet, 24);
        LazyProvider planDispatcher = baseComponent.dispatcher;
        // sessionPlan joins baseComponent.dispatcher with the parameter set. It is later used by
        // combinedProvider, engineCore, the three plan-based renderers, reportFactory and the
        // registry.
        this.sessionPlan = LazyProvider.of(new ResourceProvider(planDispatcher, paramProvider, 17));
        HttpModule componentHttp;
        // componentHttp is assigned inside this expression. Most recorder sources below reuse it.
        this.adSlotProvider = LazyProvider.of(new CompositeProvider(contextSource, componentHttp = baseComponent.http, 11));
        this.combinedProvider = LazyProvider.of(new CombinedProvider(this.sessionPlan, this.adSlotProvider, 19));
        HandlerHolder bus = this.eventBus;
        LazyProvider tracker;
        // tracker and, on the next statement, mainDispatcher are assigned inside their argument
        // lists. tracker is read again by nativeRecorder. mainDispatcher reads the same
        // baseComponent.dispatcher field as planDispatcher above.
        TrackerProvider trackerProvider = new TrackerProvider(tracker = baseComponent.tracker, bus, componentHttp, baseComponent.consentSrc);
        LazyProvider mainDispatcher;
        this.impressionRecorder = new ResourceProvider(trackerProvider, mainDispatcher = baseComponent.dispatcher, 2);
        // Several recorder sources are DelegatingProvider objects over componentHttp that differ
        // only in the integer, for example 23 for click, 21 for hover, 24 for focus and 22 for
        // keyboard.
        DelegatingProvider clickSource = new DelegatingProvider(componentHttp, 23);
        this.clickRecorder = new ResourceProvider(clickSource, mainDispatcher, 12);
        MediaProvider viewSource = new MediaProvider(baseComponent.hub, baseComponent.requestQueue, baseComponent.viewState, 4);
        this.viewRecorder = new ResourceProvider(viewSource, mainDispatcher, 3);
        DelegatingProvider hoverSource = new DelegatingProvider(componentHttp, 21);
        this.hoverRecorder = new ResourceProvider(hoverSource, mainDispatcher, 7);
        LazyProvider scheduler;
        // scheduler is assigned here. The video recorder is the only PrefsProvider and, unlike
        // most recorders here, is not given mainDispatcher.
        this.videoRecorder = new PrefsProvider(baseComponent.videoSource, baseComponent.videoSink, scheduler = baseComponent.scheduler, 1);
        // The banner, interstitial, reward, dwell and orientation recorders share one shape: a
        // source and sink from baseComponent, then scheduler, mainDispatcher and an integer.
        this.bannerRecorder = new ServiceProvider(baseComponent.bannerSource, baseComponent.bannerSink, scheduler, mainDispatcher, 14);
        this.interstitialRecorder = new ServiceProvider(baseComponent.interstitialSource, baseComponent.interstitialSink, scheduler, mainDispatcher, 16);
        this.nativeRecorder = new CombinedProvider(tracker, mainDispatcher, 25);
        this.rewardRecorder = new ServiceProvider(baseComponent.rewardSource, baseComponent.rewardSink, scheduler, mainDispatcher, 17);
        this.appOpenRecorder = new CombinedProvider(baseComponent.appOpenSource, mainDispatcher, 24);
        this.consentRecorder = new MediaProvider(baseComponent.consentStore, scheduler, mainDispatcher, 5);
        StorageProvider privacySource = new StorageProvider(baseComponent.privacyStore, componentHttp, 6);
        this.privacyRecorder = new ResourceProvider(privacySource, mainDispatcher, 14);
        // The throttle and size recorders wrap mainDispatcher directly and have no source of their
        // own.
        this.throttleRecorder = new TimerProvider(mainDispatcher, 15);
        TimerProvider pauseSource = new TimerProvider(baseComponent.renderSetting, 17);
        this.pauseRecorder = new ResourceProvider(pauseSource, mainDispatcher, 11);
        this.dwellRecorder = new ServiceProvider(baseComponent.dwellSource, baseComponent.dwellSink, scheduler, mainDispatcher, 12);
        DelegatingProvider focusSource = new DelegatingProvider(componentHttp, 24);
        this.focusRecorder = new ResourceProvider(focusSource, mainDispatcher, 15);
        // Only the visibility recorder uses slotSource, and it reaches it through this ofNullable
        // wrapper.
        EmptyProvider slotInstance = EmptyProvider.ofNullable(slotSource);
        ResourceModule visibilitySource = new ResourceModule(slotInstance, 3);
        this.visibilityRecorder = new ResourceProvider(visibilitySource, mainDispatcher, 5);
        ChainProvider layoutSource = new ChainProvider(baseComponent.layout, bus, fallback, 17);
        this.layoutRecorder = new ResourceProvider(layoutSource, mainDispatcher, 6);
        this.sizeRecorder = new TimerProvider(mainDispatcher, 14);
        TimerProvider geoSource = new TimerProvider(baseComponent.client, 16);
        this.geoRecorder = new ResourceProvider(geoSource, mainDispatcher, 10);
        ProviderKindPlaceholder localeSource = new ProviderKindPlaceholder(bus, 4);
        this.localeRecorder = new ResourceProvider(localeSource, mainDispatcher, 9);
        ClientProvider deviceSource = new ClientProvider(bus, baseComponent.device, this.storageProvider);
        this.deviceRecorder = new ResourceProvider(deviceSource, mainDispatcher, 1);
        this.imageProvider = new ImageProvider(baseComponent.imageSource, baseComponent.imageSink, scheduler, 1);
        ChainProvider batterySource = new ChainProvider(componentHttp, bus, baseComponent.pool, 29);
        this.batteryRecorder = new ResourceProvider(batterySource, mainDispatcher, 13);
        this.orientationRecorder = new ServiceProvider(baseComponent.orientationSource, baseComponent.orientationSink, scheduler, mainDispatcher, 13);
        DelegatingProvider keyboardSource = new DelegatingProvider(componentHttp, 22);
        this.keyboardRecorder = new ResourceProvider(keyboardSource, mainDispatcher, 8);
        // The URL recorder has the same ServiceProvider shape as the banner recorder. However, its
        // third and fourth arguments come from getConsent and getSession rather than from
        // scheduler and mainDispatcher.
        LazyProvider urlConsent = BaseComponent.getConsent(baseComponent);
        LazyProvider urlSession = BaseComponent.getSession(baseComponent);
        this.urlRecorder = new ServiceProvider(baseComponent.urlSource, baseComponent.urlSink, urlConsent, urlSession, 15);
        HttpModule referrerHttp = BaseComponent.getHttp(baseComponent);
        DelegatingProvider referrerSource = new DelegatingProvider(referrerHttp, 18);
        LazyProvider referrerSession = BaseComponent.getSession(baseComponent);
        // Unlike the other ResourceProvider recorders, this one pairs its source with a session
        // from getSession rather than with mainDispatcher.
        this.referrerRecorder = new ResourceProvider(referrerSource, referrerSession, 4);
        LazyProvider auctionStorage = BaseComponent.getStorage(baseComponent);
        PolicyModule auctionPolicy = BaseComponent.getPolicy(baseComponent);
        // auctionChain is paired with a second storage lookup to form auctionProvider.
        // auctionTracker wraps auctionProvider and is also passed to bridgeFallback.
        LazyProvider auctionChain = LazyProvider.of(new ChainProvider(auctionStorage, auctionPolicy, bus, 4));
        LazyProvider auctionSource = BaseComponent.getStorage(baseComponent);
        this.auctionProvider = LazyProvider.of(new CombinedProvider(auctionSource, auctionChain, 6));
        this.auctionTracker = new ReferenceProvider(this.auctionProvider, 19);
        HttpModule routerHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider routerLog = BaseComponent.getLog(baseComponent);
        LazyProvider routerDispatcher = BaseComponent.getDispatcher(baseComponent);
        LazyProvider routerQueue = BaseComponent.getQueue(baseComponent);
        // The auction router takes nine collaborators, among them auctionTracker, auctionProvider,
        // primaryProvider and sessionProvider, so it sits where the auction and primary chains
        // meet.
        RouterProvider auctionRouter = new RouterProvider(routerHttp, this.auctionTracker, routerLog, this.auctionProvider, this.primaryProvider, bus, this.sessionProvider, routerDispatcher, routerQueue);
        LazyProvider uriStorage = BaseComponent.getStorage(baseComponent);
        UriProvider uriProvider = new UriProvider(uriStorage, bus, 1);
        // This set holds only the fallback placeholder, matching builder arguments (1, 0).
        ProviderBuilder fallbackSetBuilder = ProviderSet.builder(1, 0);
        fallbackSetBuilder.add(fallback);
        ProviderSet fallbackSet = fallbackSetBuilder.build();
        ModuleHolder fallbackModule = new ModuleHolder(fallbackSet, 1);
        HandlerHolder contextHandler = new HandlerHolder(contextSource, 0);
        SchedulerProvider contextScheduler = new SchedulerProvider(contextHandler, 24);
        ResourceModule idModule = new ResourceModule(this.idCache, 4);
        PolicyModule busPolicy = BaseComponent.getPolicy(baseComponent);
        ResourceProvider busResource = new ResourceProvider(bus, busPolicy, 0);
        LazyProvider trackerInfo = BaseComponent.getInfo(baseComponent);
        HttpModule trackerHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider trackerQueue = BaseComponent.getQueue(baseComponent);
        LazyProvider infoTracker = LazyProvider.of(new TrackerProvider(trackerInfo, trackerHttp, bus, trackerQueue));
        LazyProvider trackerSession = BaseComponent.getSession(baseComponent);
        CombinedProvider trackedInfo = new CombinedProvider(infoTracker, trackerSession, 21);
        LazyProvider recordSource = BaseComponent.getRecord(baseComponent);
        // eventTracker wraps getRecord and is shared by the event router and by the interstitial
        // renderer's tracked record.
        this.eventTracker = LazyProvider.of(new TimerProvider(recordSource, 11));
        LazyProvider eventSession = BaseComponent.getSession(baseComponent);
        LazyProvider eventRecord = BaseComponent.getRecord(baseComponent);
        LazyProvider storage = this.storageProvider;
        // The event router is built from nine collaborators, including adSlotProvider,
        // eventTracker and storageProvider.
        RouterProvider eventRouter = new RouterProvider(eventSession, fallback, baseComponent.listener, this.adSlotProvider, bus, this.eventTracker, eventRecord, baseComponent.options, storage);
        CombinedProvider adLoaderStorage = new CombinedProvider(this.adLoaderProvider, storage, 26);
        HttpModule syncHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider syncUnit = BaseComponent.getUnit(baseComponent);
        LazyProvider syncSession = BaseComponent.getSession(baseComponent);
        SyncProvider syncProvider = new SyncProvider(syncHttp, syncUnit, syncSession, 1);
        HttpModule timestampHttp = BaseComponent.getHttp(baseComponent);
        this.timestampProvider = new DelegatingProvider(timestampHttp, 16);
        ObserverProvider accountEvents = BaseComponent.getEvents(baseComponent);
        HttpModule accountHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider accountSession = BaseComponent.getSession(baseComponent);
        PrivacyModule accountPrivacy = BaseComponent.getPrivacy(baseComponent);
        // The account provider uses timestampProvider. That same field is wrapped again later as
        // the handler for the topics API setting.
        AccountProvider accountProvider = new AccountProvider(accountEvents, accountHttp, accountSession, this.timestampProvider, bus, accountPrivacy);

        // Recorders and helpers collected into one set
        ProviderBuilder recorderSetBuilder = ProviderSet.builder(38, 2);
        // The builder was given (38, 2). Here 38 matches the add calls and 2 matches the addGroup
        // calls, so the counts must change together with the list.
        recorderSetBuilder.add(this.impressionRecorder);
        recorderSetBuilder.add(this.clickRecorder);
        recorderSetBuilder.add(this.viewRecorder);
        recorderSetBuilder.add(this.hoverRecorder);
        recorderSetBuilder.add(this.videoRecorder);
        recorderSetBuilder.add(this.bannerRecorder);
        recorderSetBuilder.add(this.interstitialRecorder);
        recorderSetBuilder.add(this.nativeRecorder);
        recorderSetBuilder.add(this.rewardRecorder);
        recorderSetBuilder.add(this.appOpenRecorder);
        recorderSetBuilder.add(this.consentRecorder);
        recorderSetBuilder.add(this.privacyRecorder);
        recorderSetBuilder.add(this.throttleRecorder);
        recorderSetBuilder.add(this.pauseRecorder);
        recorderSetBuilder.add(this.dwellRecorder);
        recorderSetBuilder.add(this.focusRecorder);
        recorderSetBuilder.add(this.visibilityRecorder);
        recorderSetBuilder.add(this.layoutRecorder);
        // Only the size and keyboard recorders go in as groups; every other entry in this set is a
        // plain add.
        recorderSetBuilder.addGroup(this.sizeRecorder);
        recorderSetBuilder.add(this.geoRecorder);
        recorderSetBuilder.add(this.localeRecorder);
        recorderSetBuilder.add(this.deviceRecorder);
        recorderSetBuilder.add(this.imageProvider);
        recorderSetBuilder.add(this.batteryRecorder);
        recorderSetBuilder.add(this.orientationRecorder);
        recorderSetBuilder.addGroup(this.keyboardRecorder);
        recorderSetBuilder.add(this.urlRecorder);
        recorderSetBuilder.add(this.referrerRecorder);
        recorderSetBuilder.add(auctionRouter);
        recorderSetBuilder.add(uriProvider);
        recorderSetBuilder.add(fallbackModule);
        recorderSetBuilder.add(contextScheduler);
        recorderSetBuilder.add(idModule);
        recorderSetBuilder.add(busResource);
        recorderSetBuilder.add(trackedInfo);
        // This entry comes straight from baseComponent, without any wrapper built here.
        recorderSetBuilder.add(this.baseComponent.interstitial);
        recorderSetBuilder.add(eventRouter);
        recorderSetBuilder.add(adLoaderStorage);
        recorderSetBuilder.add(syncProvider);
        recorderSetBuilder.add(accountProvider);
        ProviderSet recorderSet = recorderSetBuilder.build();

        LazyProvider gateSettings = BaseComponent.getSettings(baseComponent);
        // gateProvider has five consumers: the recorder ServiceProvider, bootstrapper,
        // renderPolicy, reportFactory and the network account provider.
        this.gateProvider = LazyProvider.of(new TimerProvider(gateSettings, 24));
        HttpModule recorderHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider recorderHints = BaseComponent.getHints(baseComponent);
        // The whole recorder set reaches engineCore through this one ServiceProvider.
        ServiceProvider recorders = new ServiceProvider(recorderHttp, recorderSet, this.gateProvider, recorderHints, 18);
        LazyProvider bidStorage = BaseComponent.getStorage(baseComponent);
        LazyProvider bidDispatcher = BaseComponent.getDispatcher(baseComponent);
        // bidProvider is observed with integer 28 and placed alone in a group set. It is observed
        // again with 27 for slotProvider.
        this.bidProvider = LazyProvider.of(new ServiceProvider(bidStorage, bidDispatcher, this.eventBus, this.adLoaderProvider, 2));
        LazyProvider bidObserver = LazyProvider.of(new ObserverProvider(this.bidProvider, 28));
        ProviderBuilder bidSetBuilder = ProviderSet.builder(0, 1);
        bidSetBuilder.addGroup(bidObserver);
        ProviderSet bidSet = bidSetBuilder.build();
        LazyProvider bidSetProvider = LazyProvider.of(new SetProvider(bidSet, 15));
        PrivacyModule enginePrivacy = BaseComponent.getPrivacy(baseComponent);
        LazyProvider engineClock = BaseComponent.getClock(baseComponent);
        ObserverProvider engineEvents = BaseComponent.getEvents(baseComponent);
        // Reads many objects built above, so this statement has to stay after recorders,
        // bidSetProvider, combinedProvider and sessionPlan.
        this.engineCore = new SessionManager(this.sessionPlan, enginePrivacy, baseComponent.slots, this.httpClientFactory, engineClock, this.combinedProvider, engineEvents, this.defaultConfigProvider, recorders, this.eventBus, bidSetProvider, this.storageProvider);
        HttpModule pipelineHttp = BaseComponent.getHttp(baseComponent);
        ObserverProvider pipelineEvents = BaseComponent.getEvents(baseComponent);
        // engineCore feeds the pipeline here. The pipeline provider is then wrapped with
        // TimerProvider integer 9 for the mediator set and integer 10 for checkpointProvider.
        ComboProvider pipelineCombo = new ComboProvider(pipelineHttp, this.engineCore, this.clockProvider, this.timeSource, pipelineEvents);
        ObserverProvider pipelineObserver = BaseComponent.getEvents(baseComponent);
        this.pipelineProvider = LazyProvider.of(new CompositeProvider(pipelineCombo, pipelineObserver, 27));
        LazyProvider pipelineTimer = LazyProvider.of(new TimerProvider(this.pipelineProvider, 9));
        ProviderBuilder mediatorSetBuilder = ProviderSet.builder(5, 2);
        // Five plain members and two groups (timerAdapter and cacheHolder), matching the arguments
        // (5, 2).
        mediatorSetBuilder.add(this.primaryDelegate);
        mediatorSetBuilder.add(this.responseProvider);
        mediatorSetBuilder.add(this.tokenProvider);
        mediatorSetBuilder.addGroup(this.timerAdapter);
        mediatorSetBuilder.addGroup(this.cacheHolder);
        mediatorSetBuilder.add(this.fetchDelegate);
        mediatorSetBuilder.add(pipelineTimer);
        ProviderSet mediatorSet = mediatorSetBuilder.build();
        // Joins the shared executor with the mediator set. reportFactory then receives it.
        this.mediatorProvider = LazyProvider.of(new CompositeProvider(executor, mediatorSet, 13));
        EmptyProvider bootCache = BaseComponent.getCache(baseComponent);
        HttpModule bootHttp = BaseComponent.getHttp(baseComponent);
        PrivacyModule bootPrivacy = BaseComponent.getPrivacy(baseComponent);
        LazyProvider bootSession = BaseComponent.getSession(baseComponent);
        // getSession is read here as well as sessionProvider, so the bootstrapper receives both
        // session inputs.
        this.bootstrapper = new ConsentProvider(bootCache, bootHttp, bootPrivacy, this.eventBus, fallback, this.gateProvider, this.sessionProvider, bootSession);

        // Setting handlers keyed by name
        SchedulerProvider measurementFlag = new SchedulerProvider(baseComponent.measurementFlag, 3);
        // The consent map holds exactly two handlers, matching ProviderMap.builder(2).
        LazyProvider inspectorJson = BaseComponent.getJson(baseComponent);
        ObserverProvider inspectorData = new ObserverProvider(inspectorJson, 8);
        ProviderMapBuilder consentMapBuilder = ProviderMap.builder(2);
        // The handlers are registered under literal string keys, so renaming a key changes the
        // name under which a handler is stored.
        consentMapBuilder.put("setAppMeasurementNPA", measurementFlag);
        consentMapBuilder.put("setInspectorServerData", inspectorData);
        ProviderMap consentMap = consentMapBuilder.build();
        ObserverProvider cookieSetter = new ObserverProvider(this.adSlotProvider, 10);
        LazyProvider renderSetting = baseComponent.renderSetting;
        ObserverProvider renderInBrowser = new ObserverProvider(renderSetting, 9);
        ObserverProvider urlEvents = BaseComponent.getEvents(baseComponent);
        // Both opt-out settings are ValueProvider objects over getEvents, with integers 0 and 1.
        // Only the content URL one is wrapped in LazyProvider.of.
        LazyProvider urlOptOut = LazyProvider.of(new ValueProvider(urlEvents, 0));
        ObserverProvider verticalEvents = BaseComponent.getEvents(baseComponent);
        ValueProvider verticalOptOut = new ValueProvider(verticalEvents, 1);
        HttpModule measurementHttp = BaseComponent.getHttp(baseComponent);
        DelegatingProvider measurementConfig = new DelegatingProvider(measurementHttp, 7);
        LazyProvider gestureJson = BaseComponent.getJson(baseComponent);
        ObserverProvider inspectorGesture = new ObserverProvider(gestureJson, 7);
        LazyProvider testModeJson = BaseComponent.getJson(baseComponent);
        ObserverProvider testMode = new ObserverProvider(testModeJson, 11);
        // This entry wraps the shared Defaults.defaultSetting rather than an object built from
        // this graph.
        WrappedProvider privacyConsent = ProviderSources.wrap(Defaults.defaultSetting);
        SchedulerProvider topicsApi = new SchedulerProvider(this.timestampProvider, 2);
        // Nine puts follow, matching the builder argument 9.
        ProviderMapBuilder settingMapBuilder = ProviderMap.builder(9);
        settingMapBuilder.put("setCookie", cookieSetter);
        settingMapBuilder.put("setRenderInBrowser", renderInBrowser);
        settingMapBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        settingMapBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        settingMapBuilder.put("setAppMeasurementConsentConfig", measurementConfig);
        settingMapBuilder.put("setInspectorGesture", inspectorGesture);
        settingMapBuilder.put("setTestMode", testMode);
        settingMapBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApi);
        ProviderMap settingMap = settingMapBuilder.build();
        this.initializer = new CompositeProvider(consentMap, settingMap, 2);

        LazyProvider policySource = baseComponent.renderPolicy;
        LazyProvider debugHints = BaseComponent.getHints(baseComponent);
        // renderRating joins baseComponent.renderPolicy, the rating input and getHints.
        // bridgeProvider is the only consumer.
        MediaProvider renderRating = new MediaProvider(policySource, baseComponent.rating, debugHints, 3);
        this.debugProvider = LazyProvider.of(new CompositeProvider(contextSource, this.adLoaderProvider, 10));
        LazyProvider bridgeStorage = BaseComponent.getStorage(baseComponent);
        LazyProvider bridgeDefaults = BaseComponent.getDefaults(baseComponent);
        // bridgeProvider is the only place the bidder argument is used. It also feeds
        // bridgeFallback, the recursive renderer, the coordinator and reportFactory.
        this.bridgeProvider = LazyProvider.of(new ComboProvider(bidder, bridgeStorage, renderRating, this.debugProvider, bridgeDefaults, 14));
        HandlerHolder bridgeHandler = new HandlerHolder(contextSource, 3);
        LazyProvider signalsSource = LazyProvider.of(SignalsModule.signalsProvider);
        PrivacyModule fallbackPrivacy = BaseComponent.getPrivacy(baseComponent);
        LazyProvider fallbackLog = BaseComponent.getLog(baseComponent);
        LazyProvider fallbackStorage = BaseComponent.getStorage(baseComponent);
        LazyProvider fallbackInfo = BaseComponent.getInfo(baseComponent);
        // bridgeFallback is built on bridgeProvider plus auctionTracker and adSlotProvider. It is
        // passed on alongside bridgeProvider as the local bridgeBackup.
        this.bridgeFallback = LazyProvider.of(new RouterProvider(this.bridgeProvider, fallbackPrivacy, this.auctionTracker, fallbackLog, this.adSlotProvider, bridgeHandler, signalsSource, fallbackStorage, fallbackInfo));
        // Wraps the graph itself, so the renderers below can reach its fields. Fields assigned
        // later in this constructor are still unset at this point.
        EmptyProvider graphInstance = EmptyProvider.of(this.self);
        LazyProvider slots = this.adSlotProvider;
        TransformProvider slotTransform = new TransformProvider(slots, graphInstance, 5);
        LazyProvider interstitialRecord = BaseComponent.getRecord(baseComponent);
        CombinedProvider trackedRecord = new CombinedProvider(this.eventTracker, interstitialRecord, 20);
        LazyProvider plan = this.sessionPlan;
        LazyProvider interstitialKeys = BaseComponent.getKeys(baseComponent);
        // The interstitial, third-party and custom renderers all start from sessionPlan and
        // getKeys. Each then adds its own two inputs.
        this.interstitialRenderer = new ServiceProvider(plan, interstitialKeys, slotTransform, trackedRecord, 4);
        PrivacyModule thirdPartyPrivacy = BaseComponent.getPrivacy(baseComponent);
        // cachedSlots joins adSlotProvider, a privacy module and the graph instance. Only the
        // third-party renderer uses it.
        CachedProvider cachedSlots = new CachedProvider(slots, thirdPartyPrivacy, graphInstance);
        LazyProvider thirdPartyKeys = BaseComponent.getKeys(baseComponent);
        this.thirdPartyRenderer = new ServiceProvider(plan, thirdPartyKeys, baseComponent.fallbackRenderer, cachedSlots, 10);
        HttpModule policyHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider policySession = BaseComponent.getSession(baseComponent);
        // renderPolicy is read by the first-party router.
        this.renderPolicy = LazyProvider.of(new SyncProvider(policyHttp, policySession, this.gateProvider, 0));
        SchedulerProvider pendingScheduler = new SchedulerProvider(baseComponent.pendingRequests, 12);
        LazyProvider firstPartyInfo = BaseComponent.getInfo(baseComponent);
        PrivacyModule firstPartyPrivacy = BaseComponent.getPrivacy(baseComponent);
        SchedulerProvider firstPartyTimer = BaseComponent.getTimer(baseComponent);
        LazyProvider firstPartyStats = BaseComponent.getStats(baseComponent);
        LazyProvider firstPartyCounter = BaseComponent.getCounter(baseComponent);
        // The first-party router takes nine inputs, including adSlotProvider, renderPolicy,
        // rendererProvider and a scheduler over baseComponent.pendingRequests.
        LazyProvider firstPartyRouter = LazyProvider.of(new RouterProvider(slots, firstPartyInfo, this.renderPolicy, firstPartyPrivacy, firstPartyTimer, this.rendererProvider, pendingScheduler, firstPartyStats, firstPartyCounter));
        PrivacyModule rendererPrivacy = BaseComponent.getPrivacy(baseComponent);
        LazyProvider rendererGate = BaseComponent.getGate(baseComponent);
        LazyProvider rendererStats = BaseComponent.getStats(baseComponent);
        LazyProvider rendererHints = BaseComponent.getHints(baseComponent);
        ServiceRenderer firstPartyRenderer = new ServiceRenderer(slots, rendererPrivacy, this.eventBus, rendererGate, graphInstance, firstPartyRouter, rendererStats, this.sessionProvider, rendererHints, 1);
        // requestFactory is wrapped twice, with 0 for the custom renderer and 1 for the recursive
        // renderer, giving two separate RequestSupplier objects.
        RequestSupplier customRequests = new RequestSupplier(requestFactory, 0);
        ResourceModule customModule = new ResourceModule(graphInstance, 2);
        LazyProvider customKeys = BaseComponent.getKeys(baseComponent);
        ServiceProvider customRenderer = new ServiceProvider(plan, customKeys, customRequests, customModule, 11);
        LazyProvider customTabsGate = BaseComponent.getGate(baseComponent);
        LazyProvider customTabsHints = BaseComponent.getHints(baseComponent);
        ComboProvider customTabsRenderer = new ComboProvider(slots, customTabsGate, graphInstance, baseComponent.renderSetting, customTabsHints);
        HandlerHolder recursiveHandler = new HandlerHolder(contextSource, 5);
        RequestSupplier recursiveRequests = new RequestSupplier(requestFactory, 1);
        ExecutorProvider recursiveExecutor = new ExecutorProvider(executor, 14);
        EmptyProvider recursiveCache = BaseComponent.getCache(baseComponent);
        // The recursive renderer reuses bridgeProvider and debugProvider and gets its own
        // ExecutorProvider with integer 14.
        AccountProvider recursiveRenderer = new AccountProvider(recursiveCache, recursiveHandler, recursiveRequests, recursiveExecutor, this.bridgeProvider, this.debugProvider, 5);

        // Renderers keyed by name
        ProviderMapBuilder rendererMapBuilder = ProviderMap.builder(6);
        // Six renderers go under string keys, matching ProviderMap.builder(6). Any renderer added
        // needs an entry here and a matching count.
        rendererMapBuilder.put("RtbRendererInterstitial", this.interstitialRenderer);
        rendererMapBuilder.put("ThirdPartyRenderer", this.thirdPartyRenderer);
        rendererMapBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("CustomTabsRenderer", customTabsRenderer);
        rendererMapBuilder.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap rendererMap = rendererMapBuilder.build();
        // A single rendererScheduler object is passed to both the coordinator and reportFactory.
        LazyProvider rendererScheduler = LazyProvider.of(new SchedulerProvider(rendererMap, 11));
        LazyProvider coordinatorSession = BaseComponent.getSession(baseComponent);
        LazyProvider bridge = this.bridgeProvider;
        LazyProvider bridgeBackup = this.bridgeFallback;
        // The coordinator combines a session, the renderer scheduler and the bridge pair.
        // reportFactory receives it.
        RenderCoordinator coordinator = new RenderCoordinator(coordinatorSession, rendererScheduler, bridge, bridgeBackup, 3);
        HttpModule reportHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider reportDefaults = BaseComponent.getDefaults(baseComponent);
        LazyProvider reportSession = BaseComponent.getSession(baseComponent);
        this.reportFactory = new SessionManager(reportHttp, this.sessionPlan, bridge, this.mediatorProvider, bridgeBackup, reportDefaults, rendererScheduler, reportSession, this.debugProvider, this.gateProvider, coordinator, this.sessionProvider);

        // The logging set holds an auction observer (26) and a request mapping (13). The dispatch
        // set below builds its own observer (25) and mapper (15) rather than reusing these.
        ObserverProvider auctionObserver = new ObserverProvider(this.auctionProvider, 26);
        LazyProvider requestMapping = LazyProvider.of(new MappedProvider(this.requestProvider, 13));
        ProviderBuilder loggingSetBuilder = ProviderSet.builder(2, 0);
        loggingSetBuilder.add(auctionObserver);
        loggingSetBuilder.add(requestMapping);
        ProviderSet loggingSet = loggingSetBuilder.build();
        this.loggingProvider = LazyProvider.of(new SetProvider(loggingSet, 14));
        this.nullableProvider = EmptyProvider.ofNullable(null);
        HttpModule networkHttp = BaseComponent.getHttp(baseComponent);
        DelegatingProvider networkDelegate = new DelegatingProvider(networkHttp, 11);
        // networkCombo is one object shared by flagProvider and slotNetwork, so both see the same
        // combo.
        SchedulerProvider networkConfig = new SchedulerProvider(baseComponent.networkConfig, 22);
        HttpModule networkClientHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider networkSettings = BaseComponent.getSettings(baseComponent);
        ComboProvider networkCombo = new ComboProvider(networkClientHttp, baseComponent.networkClient, networkConfig, baseComponent.networkCache, networkSettings, 8);
        this.flagProvider = new CompositeProvider(networkDelegate, networkCombo, 25);
        TimerProvider slotTimer = new TimerProvider(this.adSlotProvider, 8);
        CompositeProvider slotNetwork = new CompositeProvider(slotTimer, networkCombo, 23);
        HttpModule networkAccountHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider networkSession = BaseComponent.getSession(baseComponent);
        AccountProvider networkAccount = new AccountProvider(networkAccountHttp, this.eventBus, slotNetwork, networkSession, this.clockProvider, this.gateProvider);
        // Holds only the "Network" account provider, matching MapFactory.create(1).
        LinkedHashMap namedMap = MapFactory.create(1);
        namedMap.put("Network", networkAccount);
        NamedProviders namedProviders = new NamedProviders(namedMap);
        ObserverProvider auctionWatcher = new ObserverProvider(this.auctionProvider, 25);
        LazyProvider requestMapper = LazyProvider.of(new MappedProvider(this.requestProvider, 15));
        HttpModule accountsHttp = BaseComponent.getHttp(baseComponent);
        PrivacyModule accountsPrivacy = BaseComponent.getPrivacy(baseComponent);
        ObserverProvider accountsEvents = BaseComponent.getEvents(baseComponent);
        LazyProvider accountsConnectivity = BaseComponent.getConnectivity(baseComponent);
        LazyProvider accountsSettings = BaseComponent.getSettings(baseComponent);
        LazyProvider accounts = LazyProvider.of(new AccountProvider(accountsHttp, this.eventBus, accountsPrivacy, accountsEvents, accountsConnectivity, accountsSettings));
        LazyProvider accountReference = LazyProvider.of(new ReferenceProvider(accounts, 16));
        LazyProvider signalReference = LazyProvider.of(new ReferenceProvider(baseComponent.signals, 14));
        LazyProvider cookieMapper = LazyProvider.of(new MappedProvider(this.cookieProvider, 16));
        MappedProvider settingsMapper = new MappedProvider(this.settingsProvider, 27);
        ExecutorProvider executorSource = new ExecutorProvider(executor, 11);
        TimerProvider fetchTimer = new TimerProvider(this.fetchProvider, 3);
        HttpModule storageHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider network = BaseComponent.getNetwork(baseComponent);
        StorageProvider networkStorage = new StorageProvider(storageHttp, network, 4);
        LazyProvider networkScheduler = LazyProvider.of(new SchedulerProvider(networkStorage, 21));
        HttpModule consentHttp = BaseComponent.getHttp(baseComponent);
        LazyProvider consentHints = BaseComponent.getHints(baseComponent);
        this.consentSource = LazyProvider.of(new StorageProvider(consentHttp, consentHints, 3));
        LazyProvider consentTimer = LazyProvider.of(new TimerProvider(this.consentSource, 6));
        // Eight plain members and two groups, settingsMapper and executorSource, matching (8, 2).
        ProviderBuilder dispatchSetBuilder = ProviderSet.builder(8, 2);
        dispatchSetBuilder.add(auctionWatcher);
        dispatchSetBuilder.add(requestMapper);
        dispatchSetBuilder.add(accountReference);
        dispatchSetBuilder.add(signalReference);
        dispatchSetBuilder.add(cookieMapper);
        dispatchSetBuilder.addGroup(settingsMapper);
        dispatchSetBuilder.addGroup(executorSource);
        dispatchSetBuilder.add(fetchTimer);
        dispatchSetBuilder.add(networkScheduler);
        dispatchSetBuilder.add(consentTimer);
        ProviderSet dispatchSet = dispatchSetBuilder.build();
        SetProvider dispatchProviders = new SetProvider(dispatchSet, 10);
        // Joins the named network map with the dispatch set. Its only consumer is the registry.
        CompositeProvider networkProviders = new CompositeProvider(namedProviders, dispatchProviders, 24);
        // This registry is the last object the constructor builds that reads others. Every
        // argument, except networkProviders, is also stored in a field.
        this.dispatcher = LazyProvider.of(new RegistryProvider(this.bootstrapper, this.eventBus, this.sessionPlan, this.initializer, this.reportFactory, this.loggingProvider, this.nullableProvider, this.flagProvider, this.engineCore, networkProviders, this.debugProvider));

        // The fields assigned from here to the end are not read by any later statement in this
        // constructor. They are exposed only as public fields.
        LazyProvider settings = this.settingsProvider;
        this.diagnosticsSource = new MappedProvider(settings, 25);
        this.pendingQueue = new PlaceholderProvider(17);
        LazyProvider auction = this.auctionProvider;
        this.lifecycleProvider = new ObserverProvider(auction, 22);
        this.scopeSource = new MappedProvider(settings, 23);
        this.tagHolder = new ExecutorProvider(executor, 5);
        LazyProvider policyFactory = LazyProvider.of(ProviderFactory.policyFactory);
        this.hashProvider = new MappedProvider(policyFactory, 1);
        this.clockAdapter = new HandlerHolder(contextSource, 1);
        this.stateProvider = new ObserverProvider(auction, 23);
        LazyProvider requests = this.requestProvider;
        this.cacheKeyProvider = LazyProvider.of(new MappedProvider(requests, 12));
        this.priorityHolder = new TimerProvider(settings, 0);
        this.listenerHolder = new ExecutorProvider(executor, 4);
        this.threadHolder = new ExecutorProvider(executor, 10);
        this.taskHolder = new ObserverProvider(auction, 21);
        this.queueProvider = LazyProvider.of(new MappedProvider(requests, 10));
        this.intervalHolder = new MappedProvider(settings, 29);
        this.ticketHolder = new ExecutorProvider(executor, 1);
        this.tokenHolder = new PlaceholderProvider(20);
        this.signalHolder = new PlaceholderProvider(22);
        this.configHolder = new ExecutorProvider(executor, 13);
        this.bufferProvider = LazyProvider.of(new ObserverProvider(auction, 24));
        this.slotProvider = LazyProvider.of(new ObserverProvider(this.bidProvider, 27));
        this.sequenceProvider = LazyProvider.of(new MappedProvider(requests, 14));
        this.flowProvider = LazyProvider.of(new MappedProvider(this.cookieProvider, 18));
        // scopeLookup is used only here, paired with the settings provider.
        this.bindingHolder = new MappedProvider(scopeLookup, settings);
        this.pairHolder = new ExecutorProvider(executor, 6);
        // The only PlaceholderProvider here built from the executor. The others take an integer.
        this.triggerHolder = new PlaceholderProvider(executor);
        this.stateBucket = LazyProvider.of(new TimerProvider(this.consentSource, 5));
        this.checkpointProvider = LazyProvider.of(new TimerProvider(this.pipelineProvider, 10));
        MappedProvider settingsGroup = new MappedProvider(settings, 28);
        ExecutorProvider executorGroup = new ExecutorProvider(executor, 12);
        // Both members are groups, matching (0, 2).
        ProviderBuilder resolverSetBuilder = ProviderSet.builder(0, 2);
        resolverSetBuilder.addGroup(settingsGroup);
        resolverSetBuilder.addGroup(executorGroup);
        ProviderSet resolverSet = resolverSetBuilder.build();
        this.resolverProvider = LazyProvider.of(new SetProvider(resolverSet, 13));
        this.mediaHolder = new ExecutorProvider(executor, 0);
        this.markerHolder = new PlaceholderProvider(23);
        this.sinkHolder = new ExecutorProvider(executor, 3);
        ExecutorProvider registryExecutor = new ExecutorProvider(executor, 8);
        // A single group holding one more ExecutorProvider (integer 8), matching (0, 1).
        ProviderBuilder registrySetBuilder = ProviderSet.builder(0, 1);
        registrySetBuilder.addGroup(registryExecutor);
        ProviderSet registrySet = registrySetBuilder.build();
        this.registryProvider = LazyProvider.of(new SetProvider(registrySet, 7));
        this.counterHolder = new PlaceholderProvider(21);
        this.flagHolder = new PlaceholderProvider(19);
    }

    /**
     * Each call builds a new Session. All sessions share this graph and the same baseComponent, so
     * nothing in the graph is rebuilt per session. config and args are passed through unchanged.
     */
    public final Session createSession(SessionConfig config, SessionArgs args) {
        return new Session(this.baseComponent, this.self, config, args);
    }
}
