/*
 * Builds a whole dependency graph in one constructor. It wraps sources taken from a BaseComponent,
 * a ConfigSource and a ContextSource in provider objects, and keeps the ones other code needs as
 * public final fields. Most resource, service and combined providers share base.gateSource, and
 * many pieces share base.httpComponent and the single handlerHolder, so one instance of each feeds
 * many consumers. Forty providers are gathered through a ProviderBuilder into a ProviderSet that
 * reaches SessionManager through entryService, and bridgeProvider, built last, depends on the
 * tracker, scheduler and session manager. Statements must keep their order, because each
 * constructor call receives objects built on earlier lines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Has no behaviour beyond construction: every field is assigned once in the constructor and is
 * afterwards only read.
 */
public final class AppGraph {

    /**
     * Kept so the constructor can still reach base.extraSource through this field when the entry
     * list is assembled.
     */
    public final BaseComponent base;
    public final ModuleHolder moduleHolder;
    /**
     * Shared between comboLazy below and sessionManager, so both receive the same LazyProvider
     * around Support.CLOCK.
     */
    public final LazyProvider clockProvider;
    public final LazyProvider gateProvider;
    public final HandlerHolder handlerHolder;
    public final LazyProvider repositoryProvider;
    public final LazyProvider configProvider;
    public final LazyProvider engineProvider;
    public final LazyProvider trackerProvider;
    public final SchedulerProvider schedulerProvider;
    public final LazyProvider sessionProvider;
    public final ResourceProvider cacheProvider;
    public final ResourceProvider downloadProvider;
    public final ResourceProvider fileProvider;
    public final ResourceProvider networkProvider;
    public final PrefsProvider prefsProvider;
    public final ServiceProvider authProvider;
    public final ServiceProvider syncProvider;
    public final CombinedProvider locationProvider;
    public final ServiceProvider notifyProvider;
    public final CombinedProvider alarmProvider;
    public final MediaProvider mediaProvider;
    public final ResourceProvider storageProvider;
    public final TimerProvider timerProvider;
    public final ResourceProvider batteryProvider;
    public final ServiceProvider cameraProvider;
    public final ResourceProvider audioProvider;
    public final ResourceProvider vibratorProvider;
    public final ResourceProvider sensorProvider;
    public final TimerProvider wakeLockProvider;
    public final ResourceProvider bluetoothProvider;
    public final ResourceProvider wifiProvider;
    public final LazyProvider httpClientProvider;
    public final ResourceProvider jsonProvider;
    public final ImageProvider imageProvider;
    public final ResourceProvider contactProvider;
    public final ServiceProvider calendarProvider;
    public final ResourceProvider printProvider;
    public final ServiceProvider vaultProvider;
    public final ResourceProvider keyProvider;
    public final RouterProvider routerProvider;
    public final UriProvider uriProvider;
    public final ModuleHolder localeModule;
    public final SchedulerProvider appLinkProvider;
    public final ResourceModule resourceModule;
    public final ResourceProvider sharingProvider;
    public final LazyProvider sessionConfigProvider;
    public final SessionManager sessionManager;
    public final LazyProvider bridgeProvider;

    /**
     * configSource is wrapped by five separate ConfigProviders with indices 0 to 4. contextSource
     * feeds handlerHolder, contextComposite, httpClientProvider and appLinkHandler.
     */
    public AppGraph(BaseComponent base, ConfigSource configSource, ContextSource contextSource) {
        this.base = base;
        // Kept in a local because the same component is handed to many constructors below.
        HttpComponent httpComponent = base.httpComponent;
        this.moduleHolder = new ModuleHolder(httpComponent, 0);
        LazyProvider configLazy = LazyProvider.of(new ConfigProvider(configSource, 0));
        this.clockProvider = LazyProvider.of(Support.CLOCK);
        // configLazy, built just above, is used only here, where it is combined with the http
        // component, moduleHolder, the base clock source and clockProvider.
        LazyProvider comboLazy = LazyProvider.of(new ComboProvider((ProviderSource) base.httpComponent, (ValueFactory) this.moduleHolder, (ProviderSource) base.clockSource, (ProviderSource) configLazy, this.clockProvider, 7));
        LazyProvider signalsLazy = LazyProvider.of(ProviderFactory.FIRST);
        LazyProvider rendererLazy = LazyProvider.of(RendererProvider.INSTANCE);
        // Builds a two-entry map keyed by ProviderKind, SIGNALS first and then RENDERER, which a
        // LinkedHashMap keeps in that insertion order. Each provider is passed to Checks.notNull
        // before it is stored.
        LinkedHashMap map = MapUtil.createMap(2);
        ProviderKind signalsKind = ProviderKind.SIGNALS;
        Checks.notNull(signalsLazy, "provider");
        map.put(signalsKind, signalsLazy);
        ProviderKind rendererKind = ProviderKind.RENDERER;
        Checks.notNull(rendererLazy, "provider");
        map.put(rendererKind, rendererLazy);
        ProviderMap providerMap = new ProviderMap(map);
        // gateComposite joins comboLazy with the kind map, and gateProvider wraps it once more in
        // a SchedulerProvider. gateProvider later goes into the tracker set's collection list.
        CompositeProvider gateComposite = new CompositeProvider(comboLazy, providerMap, 20);
        this.gateProvider = LazyProvider.of(new SchedulerProvider(gateComposite, 20));
        // The one HandlerHolder shared by repositoryProvider, engineProvider, sessionService,
        // sessionManager, account and bridgeProvider. Through the local alias handler it also
        // reaches most chain, tracker and router providers below.
        this.handlerHolder = new HandlerHolder(contextSource, 4);
        this.repositoryProvider = LazyProvider.of(new RepositoryProvider(this.handlerHolder, 2));
        this.configProvider = LazyProvider.of(new ConfigProvider(configSource, 1));
        // Must exist before engineChain, routerProvider, bridge and settingsMedia, because each of
        // them receives it.
        this.engineProvider = LazyProvider.of(new EngineProvider(base.httpComponent, base.appSettings, base.policy, this.handlerHolder, this.repositoryProvider, this.configProvider, base.storeConfig));
        // moduleSet holds the two module singletons in its value list and an empty collection
        // list. The same two-list ProviderSet shape is used for the tracker, observer and bridge
        // sets.
        List modules = new ArrayList<>(2);
        List noModuleCollections = Collections.emptyList();
        modules.add(SignalsModule.INSTANCE);
        modules.add(RendererModule.INSTANCE);
        ProviderSet moduleSet = new ProviderSet(modules, noModuleCollections);
        LazyProvider engineChain = LazyProvider.of(new ChainProvider(this.engineProvider, moduleSet, base.repository, 12));
        LazyProvider mappedEngine = LazyProvider.of(new MappedProvider(engineChain, 20));
        LazyProvider signalComposite = LazyProvider.of(new CompositeProvider(base.signalSource, base.signalRegistry, 21));
        TimerProvider signalTimer = new TimerProvider(signalComposite, 1);
        LazyProvider secondLazy = LazyProvider.of(ProviderFactory.SECOND);
        // Nests four layers. The http delegate is combined with base.threadSource, that result
        // with base.appLinkSource, and that with secondLazy, before a SchedulerProvider wraps the
        // whole.
        DelegatingProvider httpDelegate = new DelegatingProvider(base.httpComponent, 12);
        CompositeProvider threadComposite = new CompositeProvider(httpDelegate, base.threadSource, 26);
        CompositeProvider appLinkComposite = new CompositeProvider(threadComposite, base.appLinkSource, 28);
        CompositeProvider schedulerComposite = new CompositeProvider(secondLazy, appLinkComposite, 29);
        LazyProvider schedulerLazy = LazyProvider.of(new SchedulerProvider(schedulerComposite, 23));
        List trackerValues = new ArrayList<>(2);
        List trackerCollections = new ArrayList<>(2);
        // These adds fill two lists in turn. trackerCollections ends up as [gateProvider,
        // signalTimer] and trackerValues as [mappedEngine, schedulerLazy], so reordering the lines
        // changes the element order within each list.
        trackerCollections.add(this.gateProvider);
        trackerValues.add(mappedEngine);
        trackerCollections.add(signalTimer);
        trackerValues.add(schedulerLazy);
        ProviderSet trackerSet = new ProviderSet(trackerValues, trackerCollections);
        SetProvider trackerSetProvider = new SetProvider(trackerSet, 24);
        // Shared second argument of most ResourceProviders and of the service, combined and timer
        // providers below, so all of them draw on one source.
        LazyProvider gateSource = base.gateSource;
        // Feeds sessionProvider, sessionManager and bridgeProvider, so it must be assigned here,
        // before those lines.
        this.trackerProvider = LazyProvider.of(new ResourceProvider(gateSource, trackerSetProvider, 17));
        DelegatingProvider schedulerDelegate = new DelegatingProvider(httpComponent, 10);
        SchedulerProvider batteryScheduler = new SchedulerProvider(base.batterySource, 22);
        ComboProvider cameraCombo = new ComboProvider(httpComponent, base.cameraSource, batteryScheduler, base.lockSource, base.prefs, 8);
        ChainProvider schedulerChain = new ChainProvider(gateSource, schedulerDelegate, cameraCombo, 15);
        // Chains gateSource with a delegate of the http component and a ComboProvider over the
        // camera, battery, lock and prefs sources. bridgeProvider at the end receives this field.
        this.schedulerProvider = new SchedulerProvider(schedulerChain, 0);
        // Shared by sessionProvider and sessionRouter, so both see the same LazyProvider instance.
        LazyProvider contextComposite = LazyProvider.of(new CompositeProvider(contextSource, httpComponent, 11));
        this.sessionProvider = LazyProvider.of(new CombinedProvider(this.trackerProvider, contextComposite, 19));
        HandlerHolder handler = this.handlerHolder;
        LazyProvider trackerSource = base.trackerSource;
        LazyProvider routerSource = base.routerSource;
        TrackerProvider tracker = new TrackerProvider(trackerSource, handler, httpComponent, routerSource);
        // Most fields from here on follow one pattern: an inner provider built on the line before
        // is paired with gateSource in a ResourceProvider, which ties each such provider to the
        // same gate.
        this.cacheProvider = new ResourceProvider(tracker, gateSource, 2);
        DelegatingProvider downloadDelegate = new DelegatingProvider(httpComponent, 23);
        this.downloadProvider = new ResourceProvider(downloadDelegate, gateSource, 12);
        LazyProvider indexSource = base.indexSource;
        MediaProvider fileMedia = new MediaProvider(indexSource, base.authSource, base.fileSource, 4);
        this.fileProvider = new ResourceProvider(fileMedia, gateSource, 3);
        DelegatingProvider networkDelegate = new DelegatingProvider(httpComponent, 21);
        this.networkProvider = new ResourceProvider(networkDelegate, gateSource, 7);
        LazyProvider prefsScope = base.prefsScope;
        // prefsScope is the shared third argument for prefsProvider, mediaProvider, imageProvider
        // and each ServiceProvider built from a pair of base service sources.
        this.prefsProvider = new PrefsProvider(base.prefsFile, base.prefsMode, prefsScope, 1);
        this.authProvider = new ServiceProvider(base.serviceA, base.serviceB, prefsScope, gateSource, 14);
        this.syncProvider = new ServiceProvider(base.serviceC, base.serviceD, prefsScope, gateSource, 16);
        this.locationProvider = new CombinedProvider(trackerSource, gateSource, 25);
        this.notifyProvider = new ServiceProvider(base.serviceE, base.serviceF, prefsScope, gateSource, 17);
        this.alarmProvider = new CombinedProvider(base.locationSource, gateSource, 24);
        this.mediaProvider = new MediaProvider(base.mediaSource, prefsScope, gateSource, 5);
        StorageProvider storage = new StorageProvider(base.storageSource, httpComponent, 6);
        this.storageProvider = new ResourceProvider(storage, gateSource, 14);
        this.timerProvider = new TimerProvider(gateSource, 15);
        TimerProvider batteryTimer = new TimerProvider(base.timerSource, 17);
        this.batteryProvider = new ResourceProvider(batteryTimer, gateSource, 11);
        this.cameraProvider = new ServiceProvider(base.serviceG, base.serviceH, prefsScope, gateSource, 12);
        DelegatingProvider audioDelegate = new DelegatingProvider(httpComponent, 24);
        this.audioProvider = new ResourceProvider(audioDelegate, gateSource, 15);
        // The same EmptyProvider instance backs both vibratorModule and resourceModule, with
        // indices 3 and 4.
        EmptyProvider emptyProvider = EmptyProvider.INSTANCE;
        ResourceModule vibratorModule = new ResourceModule(emptyProvider, 3);
        this.vibratorProvider = new ResourceProvider(vibratorModule, gateSource, 5);
        LazyProvider config = this.configProvider;
        ChainProvider sensorChain = new ChainProvider(base.sensorSource, handler, config, 17);
        this.sensorProvider = new ResourceProvider(sensorChain, gateSource, 6);
        this.wakeLockProvider = new TimerProvider(gateSource, 14);
        TimerProvider wakeLockTimer = new TimerProvider(base.wakeLockSource, 16);
        this.bluetoothProvider = new ResourceProvider(wakeLockTimer, gateSource, 10);
        RepositoryProvider wifiRepository = new RepositoryProvider(handler, 4);
        this.wifiProvider = new ResourceProvider(wifiRepository, gateSource, 9);
        // A LazyProvider over a HandlerHolder built from contextSource. It must be assigned before
        // jsonClient and the local httpClient read it, and sessionManager and bridgeProvider
        // receive it as well.
        this.httpClientProvider = LazyProvider.of(new HandlerHolder(contextSource, 2));
        ClientProvider jsonClient = new ClientProvider(handler, base.jsonSource, this.httpClientProvider);
        this.jsonProvider = new ResourceProvider(jsonClient, gateSource, 1);
        LazyProvider httpClient = this.httpClientProvider;
        this.imageProvider = new ImageProvider(base.imageService, base.imageSettings, prefsScope, 1);
        ClockProvider clockSource = base.clockSource;
        ChainProvider contactChain = new ChainProvider(httpComponent, handler, clockSource, 29);
        this.contactProvider = new ResourceProvider(contactChain, gateSource, 13);
        this.calendarProvider = new ServiceProvider(base.serviceI, base.serviceJ, prefsScope, gateSource, 13);
        DelegatingProvider printDelegate = new DelegatingProvider(httpComponent, 22);
        this.printProvider = new ResourceProvider(printDelegate, httpComponent, 8);
        this.vaultProvider = new ServiceProvider(base.serviceK, base.serviceL, prefsScope, gateSource, 15);
        DelegatingProvider keyDelegate = new DelegatingProvider(httpComponent, 18);
        this.keyProvider = new ResourceProvider(keyDelegate, gateSource, 4);
        // policyChain and repositoryCombined both read base.repository. routerProvider then
        // reaches repositoryCombined twice: once directly and once through repositoryReference.
        LazyProvider repository = base.repository;
        PolicyHolder policy = base.policy;
        LazyProvider policyChain = LazyProvider.of(new ChainProvider(repository, policy, handler, 4));
        LazyProvider repositoryCombined = LazyProvider.of(new CombinedProvider(repository, policyChain, 6));
        ReferenceProvider repositoryReference = new ReferenceProvider(repositoryCombined, 19);
        LazyProvider policyResource = LazyProvider.of(new ResourceProvider(httpComponent, policy, 16));
        LazyProvider routerSettings = base.routerSettings;
        // Receives engineProvider and handler, both built earlier, so this line must stay after
        // them.
        this.routerProvider = new RouterProvider(httpComponent, repositoryReference, base.downloadSource, repositoryCombined, policyResource, handler, this.engineProvider, base.sessionSource, routerSettings);
        this.uriProvider = new UriProvider(repository, handler, 1);
        LazyProvider localeConfig = LazyProvider.of(new ConfigProvider(configSource, 2));
        this.localeModule = new ModuleHolder(localeConfig, 1);
        HandlerHolder appLinkHandler = new HandlerHolder(contextSource, 0);
        this.appLinkProvider = new SchedulerProvider(appLinkHandler, 24);
        this.resourceModule = new ResourceModule(emptyProvider, 4);
        this.sharingProvider = new ResourceProvider(handler, policy, 0);
        // The locals from here to 191 are not kept as fields. They exist only to be added to the
        // builder, either directly or inside another entry.
        LazyProvider printTracker = LazyProvider.of(new TrackerProvider(base.printSource, httpComponent, handler, routerSettings));
        CombinedProvider printCombined = new CombinedProvider(printTracker, gateSource, 21);
        LazyProvider indexTimer = LazyProvider.of(new TimerProvider(indexSource, 11));
        RouterProvider sessionRouter = new RouterProvider(gateSource, config, base.cacheSource, contextComposite, handler, indexTimer, indexSource, base.networkSource, httpClient);
        CombinedProvider repositoryClient = new CombinedProvider(this.repositoryProvider, httpClient, 26);
        DownloadSource routerDownload = new DownloadSource(httpComponent, routerSource, gateSource, 1);
        DelegatingProvider accountDelegate = new DelegatingProvider(httpComponent, 16);
        AccountProvider appLinkAccount = new AccountProvider(base.appLinkSource, httpComponent, gateSource, accountDelegate, handler, clockSource);
        // The arguments match the calls below: 38 addEntry calls and 2 addLazyEntry calls, the
        // lazy ones being wakeLockProvider and printProvider.
        ProviderBuilder builder = new ProviderBuilder(38, 2);
        builder.addEntry(this.cacheProvider);
        builder.addEntry(this.downloadProvider);
        builder.addEntry(this.fileProvider);
        builder.addEntry(this.networkProvider);
        builder.addEntry(this.prefsProvider);
        builder.addEntry(this.authProvider);
        builder.addEntry(this.syncProvider);
        builder.addEntry(this.locationProvider);
        builder.addEntry(this.notifyProvider);
        builder.addEntry(this.alarmProvider);
        builder.addEntry(this.mediaProvider);
        builder.addEntry(this.storageProvider);
        builder.addEntry(this.timerProvider);
        builder.addEntry(this.batteryProvider);
        builder.addEntry(this.cameraProvider);
        builder.addEntry(this.audioProvider);
        builder.addEntry(this.vibratorProvider);
        builder.addEntry(this.sensorProvider);
        builder.addLazyEntry(this.wakeLockProvider);
        builder.addEntry(this.bluetoothProvider);
        builder.addEntry(this.wifiProvider);
        builder.addEntry(this.jsonProvider);
        builder.addEntry(this.imageProvider);
        builder.addEntry(this.contactProvider);
        builder.addEntry(this.calendarProvider);
        builder.addLazyEntry(this.printProvider);
        builder.addEntry(this.vaultProvider);
        builder.addEntry(this.keyProvider);
        builder.addEntry(this.routerProvider);
        builder.addEntry(this.uriProvider);
        builder.addEntry(this.localeModule);
        builder.addEntry(this.appLinkProvider);
        builder.addEntry(this.resourceModule);
        builder.addEntry(this.sharingProvider);
        builder.addEntry(printCombined);
        // The only entry taken straight from base rather than built in this constructor.
        builder.addEntry(this.base.extraSource);
        builder.addEntry(sessionRouter);
        builder.addEntry(repositoryClient);
        builder.addEntry(routerDownload);
        builder.addEntry(appLinkAccount);
        // entries holds all forty providers in call order. It reaches the graph only through
        // entryService, which also receives sessionConfigProvider and base.taskSource.
        ProviderSet entries = builder.build();
        LazyProvider prefs = base.prefs;
        this.sessionConfigProvider = LazyProvider.of(new TimerProvider(prefs, 23));
        ServiceProvider entryService = new ServiceProvider(base.httpComponent, entries, this.sessionConfigProvider, base.taskSource, 18);
        // sessionService is wrapped in an ObserverProvider, which becomes the single collection of
        // observerSet; that set's value list is empty. The SetProvider over observerSet goes to
        // sessionManager.
        LazyProvider sessionService = LazyProvider.of(new ServiceProvider(base.repository, base.sessionSource, this.handlerHolder, this.repositoryProvider, 2));
        LazyProvider sessionObserver = LazyProvider.of(new ObserverProvider(sessionService, 28));
        List noObserverValues = Collections.emptyList();
        List observerCollections = new ArrayList<>(1);
        observerCollections.add(sessionObserver);
        ProviderSet observerSet = new ProviderSet(noObserverValues, observerCollections);
        LazyProvider observerSetLazy = LazyProvider.of(new SetProvider(observerSet, 15));
        ObserverProvider appLinkSource = base.appLinkSource;
        // Built after every argument it receives: the tracker, session and clock providers,
        // entryService, handlerHolder, the observer set, httpClientProvider and several base
        // sources.
        this.sessionManager = new SessionManager(this.trackerProvider, base.clockSource, base.sessionSourceAlt, this.moduleHolder, base.sessionHolder2, this.sessionProvider, appLinkSource, this.clockProvider, entryService, this.handlerHolder, observerSetLazy, this.httpClientProvider);
        LazyProvider engine = this.engineProvider;
        // bridge feeds bridgeMedia, the first of the five values in bridgeSet. keyMedia wraps a
        // fourth ConfigProvider over configSource, with index 3.
        LazyProvider bridge = LazyProvider.of(new BridgeProvider(engine, base.observerSource, this.repositoryProvider, httpClient, 4));
        LazyProvider keyConfig = LazyProvider.of(new ConfigProvider(configSource, 3));
        LazyProvider keyMedia = LazyProvider.of(new MediaProvider(base.keySource, httpClient, keyConfig, 1));
        LazyProvider bridgeMedia = LazyProvider.of(new MediaProvider(bridge, keyMedia, httpClient, 0));
        LazyProvider account = LazyProvider.of(new AccountProvider(base.httpComponent, this.handlerHolder, base.clockSource, appLinkSource, base.authSource, base.prefs));
        LazyProvider accountReference = LazyProvider.of(new ReferenceProvider(account, 17));
        LazyProvider accountSourceReference = LazyProvider.of(new ReferenceProvider(base.accountSource, 15));
        LazyProvider settingsMedia = LazyProvider.of(new MediaProvider(engine, base.appSettings, httpClient, 2));
        LazyProvider settingsMapped = LazyProvider.of(new MappedProvider(settingsMedia, 19));
        LazyProvider taskStorage = LazyProvider.of(new StorageProvider(base.httpComponent, base.taskSource, 3));
        LazyProvider taskTimer = LazyProvider.of(new TimerProvider(taskStorage, 7));
        // Sized for the five providers added next, in the order bridgeMedia, accountReference,
        // accountSourceReference, settingsMapped, taskTimer. The collection list stays empty.
        List bridgeValues = new ArrayList<>(5);
        List noBridgeCollections = Collections.emptyList();
        bridgeValues.add(bridgeMedia);
        bridgeValues.add(accountReference);
        bridgeValues.add(accountSourceReference);
        bridgeValues.add(settingsMapped);
        bridgeValues.add(taskTimer);
        ProviderSet bridgeSet = new ProviderSet(bridgeValues, noBridgeCollections);
        LazyProvider bridgeSetLazy = LazyProvider.of(new SetProvider(bridgeSet, 22));
        LazyProvider routerConfig = LazyProvider.of(new ConfigProvider(configSource, 4));
        LazyProvider bridgeSource = base.bridgeSource;
        // Assigned last because it needs schedulerProvider, sessionManager and the bridge set
        // built above.
        this.bridgeProvider = LazyProvider.of(new RouterProvider(bridgeSource, this.trackerProvider, this.schedulerProvider, this.sessionManager, bridgeSetLazy, base.keySource, routerConfig, this.httpClientProvider, this.handlerHolder));
    }
}
