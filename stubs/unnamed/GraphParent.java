/**
 * Stand-in for the ad SDK's parent component, which BaseComponent extends: the 215 fields and 75
 * static accessors the four graphs (AppComponent, AppGraph, DependencyGraph, ServiceGraph) read.
 * Every field is null until a component or a test sets it; each accessor returns its own field.
 */
package unnamed;

public abstract class GraphParent {
    public BiddingProvider extensionProvider;
    public ClockProvider clockSource, systemClock;
    public DelegatingProvider downloadFilter, mediaPlayer;
    public EmptyProvider applicationInstance;
    public HttpComponent httpClient, httpComponent;
    public HttpModule http;
    public LazyProvider blobUrl, bridgeSource, config, dispatcher, displayStore, eventLog,
        extensionCatalog, extras, filesList, gateSource, indexSource, nativeGroup, prefs,
        prefsScope, renderInBrowser, renderPolicy, renderSetting, rendererOptions, repository,
        rewardHandler, routerSettings, routerSource, scheduler, sdkSettings, textCodec, tracker,
        trackerSource, trackingStore, uriFactory;
    public ObserverProvider appLinkSource;
    public PolicyModule policy;
    public SyncProvider urlFilter;
    public TimerProvider manifestProvider;
    public Object accountSource, adapterSource, appInfo, appOpenSource, appSettings, authSource,
        bannerSink, bannerSource, batterySource, bidderEntry, bindingSource, cacheSource,
        cacheStore, cameraSource, client, configProvider, configSource, consentSrc,
        consentStore, cookieConsent, cookieSettings, device, deviceSettings, dispatchProvider,
        downloadSource, dwellSink, dwellSource, entitlements, eventProvider, eventSource,
        extraSource, fallbackRenderer, fallbackSource, featureFlags, feedbackStore,
        fifthPrimary, fifthSecondary, fileSource, firstPartySettings, firstPrimary,
        firstSecondary, flags, fourthPrimary, fourthSecondary, gatewaySource, historySource,
        holderSource, hub, imageService, imageSettings, imageSink, imageSource, inputSource,
        inspectorData, inspectorProvider, instanceHolder, interstitial, interstitialSink,
        interstitialSource, jsonSource, keySource, layout, layoutSettings, listener,
        loaderSource, locationSource, lockSource, mainExecutor, mappingSource, measurementFlag,
        measurementNpa, measurementProvider, mediaSource, metricsSource, networkAdapter,
        networkCache, networkClient, networkConfig, networkFactory, networkSettings,
        networkSource, npaSource, observerSource, optOutProvider, options, optionsHolder,
        orientationSink, orientationSource, outputSource, overlaySettings, pathHandler,
        pendingRequests, pool, prefsFile, prefsMode, primaryConfig, printSource, privacyStore,
        purchaseSettings, purchaseStore, querySource, queue, queueSource, rating,
        renderInBrowserSource, rendererSettings, requestQueue, requestSource, reward,
        rewardSink, rewardSource, rootInstance, secondPrimary, secondSecondary, secondaryConfig,
        sensorSource, serviceA, serviceB, serviceC, serviceD, serviceE, serviceF, serviceG,
        serviceH, serviceI, serviceJ, serviceK, serviceL, sessionData, sessionHolder2,
        sessionSettings, sessionSource, sessionSourceAlt, settingsSource, seventhPrimary,
        seventhSecondary, shareManager, sharedConfig, sharedState, signalRegistry, signalSource,
        signals, sixthPrimary, sixthSecondary, slots, statusSource, storageSource, store,
        storeConfig, tabLauncher, taskSource, thirdPartySettings, thirdPartySource,
        thirdPrimary, thirdSecondary, threadSource, timerSource, topicsClient, topicsStore,
        trackingSource, updateSource, uploadProvider, urlSink, urlSource, validationSource,
        valueHolder, videoSink, videoSource, viewState, wakeLockSource, windowStore,
        wrapperSource;

    // Backing fields of the static accessors, one each, named like the accessor.
    public AdapterProvider adapterOf;
    public ClockProvider provideClock;
    public EmptyProvider getCache, provideAppInstance;
    public HttpComponent provideHttpComponent;
    public HttpModule getHttp;
    public InstanceHolder instanceHolderOf;
    public InstanceProvider rootOf;
    public LazyProvider backupOf, cacheOf, clockOf, contextOf, dispatcherOf, executorOf,
        gatewayOf, getClock, getConnectivity, getConsent, getCounter, getDefaults,
        getDispatcher, getGate, getHints, getInfo, getJson, getKeys, getLog, getNetwork,
        getQueue, getRecord, getSession, getSettings, getStats, getStorage, getUnit, handlerOf,
        inputOf, keysOf, layoutOf, listenerOf, networkOf, optionsOf, provideAdapterRegistry,
        provideAppState, provideBidderRegistry, provideContext, provideDeviceInfo,
        provideEventLogger, provideExecutor, provideNetwork, provideRequestQueue,
        provideSdkConfig, provideSessionSource, provideSettingsStore, provideSignalsSource,
        provideStorage, provideTimeSource, provideTracking, provideUiExecutor,
        provideUrlResolver, provideUserAgent, provideWebViewFactory, registryOf, storageOf,
        updatesOf, workerOf;
    public LinkedProvider linkedOf;
    public ObserverProvider getEvents, provideConsentObserver;
    public PolicyModule getPolicy;
    public PolicyProvider providePolicy;
    public PrivacyModule getPrivacy;
    public SchedulerProvider getTimer, provideScriptEngine;
    public ValueHolder valuesOf;

    public static AdapterProvider adapterOf(GraphParent b) { return b.adapterOf; }
    public static ClockProvider provideClock(GraphParent b) { return b.provideClock; }
    public static EmptyProvider getCache(GraphParent b) { return b.getCache; }
    public static EmptyProvider provideAppInstance(GraphParent b) { return b.provideAppInstance; }
    public static HttpComponent provideHttpComponent(GraphParent b) { return b.provideHttpComponent; }
    public static HttpModule getHttp(GraphParent b) { return b.getHttp; }
    public static InstanceHolder instanceHolderOf(GraphParent b) { return b.instanceHolderOf; }
    public static InstanceProvider rootOf(GraphParent b) { return b.rootOf; }
    public static LazyProvider backupOf(GraphParent b) { return b.backupOf; }
    public static LazyProvider cacheOf(GraphParent b) { return b.cacheOf; }
    public static LazyProvider clockOf(GraphParent b) { return b.clockOf; }
    public static LazyProvider contextOf(GraphParent b) { return b.contextOf; }
    public static LazyProvider dispatcherOf(GraphParent b) { return b.dispatcherOf; }
    public static LazyProvider executorOf(GraphParent b) { return b.executorOf; }
    public static LazyProvider gatewayOf(GraphParent b) { return b.gatewayOf; }
    public static LazyProvider getClock(GraphParent b) { return b.getClock; }
    public static LazyProvider getConnectivity(GraphParent b) { return b.getConnectivity; }
    public static LazyProvider getConsent(GraphParent b) { return b.getConsent; }
    public static LazyProvider getCounter(GraphParent b) { return b.getCounter; }
    public static LazyProvider getDefaults(GraphParent b) { return b.getDefaults; }
    public static LazyProvider getDispatcher(GraphParent b) { return b.getDispatcher; }
    public static LazyProvider getGate(GraphParent b) { return b.getGate; }
    public static LazyProvider getHints(GraphParent b) { return b.getHints; }
    public static LazyProvider getInfo(GraphParent b) { return b.getInfo; }
    public static LazyProvider getJson(GraphParent b) { return b.getJson; }
    public static LazyProvider getKeys(GraphParent b) { return b.getKeys; }
    public static LazyProvider getLog(GraphParent b) { return b.getLog; }
    public static LazyProvider getNetwork(GraphParent b) { return b.getNetwork; }
    public static LazyProvider getQueue(GraphParent b) { return b.getQueue; }
    public static LazyProvider getRecord(GraphParent b) { return b.getRecord; }
    public static LazyProvider getSession(GraphParent b) { return b.getSession; }
    public static LazyProvider getSettings(GraphParent b) { return b.getSettings; }
    public static LazyProvider getStats(GraphParent b) { return b.getStats; }
    public static LazyProvider getStorage(GraphParent b) { return b.getStorage; }
    public static LazyProvider getUnit(GraphParent b) { return b.getUnit; }
    public static LazyProvider handlerOf(GraphParent b) { return b.handlerOf; }
    public static LazyProvider inputOf(GraphParent b) { return b.inputOf; }
    public static LazyProvider keysOf(GraphParent b) { return b.keysOf; }
    public static LazyProvider layoutOf(GraphParent b) { return b.layoutOf; }
    public static LazyProvider listenerOf(GraphParent b) { return b.listenerOf; }
    public static LazyProvider networkOf(GraphParent b) { return b.networkOf; }
    public static LazyProvider optionsOf(GraphParent b) { return b.optionsOf; }
    public static LazyProvider provideAdapterRegistry(GraphParent b) { return b.provideAdapterRegistry; }
    public static LazyProvider provideAppState(GraphParent b) { return b.provideAppState; }
    public static LazyProvider provideBidderRegistry(GraphParent b) { return b.provideBidderRegistry; }
    public static LazyProvider provideContext(GraphParent b) { return b.provideContext; }
    public static LazyProvider provideDeviceInfo(GraphParent b) { return b.provideDeviceInfo; }
    public static LazyProvider provideEventLogger(GraphParent b) { return b.provideEventLogger; }
    public static LazyProvider provideExecutor(GraphParent b) { return b.provideExecutor; }
    public static LazyProvider provideNetwork(GraphParent b) { return b.provideNetwork; }
    public static LazyProvider provideRequestQueue(GraphParent b) { return b.provideRequestQueue; }
    public static LazyProvider provideSdkConfig(GraphParent b) { return b.provideSdkConfig; }
    public static LazyProvider provideSessionSource(GraphParent b) { return b.provideSessionSource; }
    public static LazyProvider provideSettingsStore(GraphParent b) { return b.provideSettingsStore; }
    public static LazyProvider provideSignalsSource(GraphParent b) { return b.provideSignalsSource; }
    public static LazyProvider provideStorage(GraphParent b) { return b.provideStorage; }
    public static LazyProvider provideTimeSource(GraphParent b) { return b.provideTimeSource; }
    public static LazyProvider provideTracking(GraphParent b) { return b.provideTracking; }
    public static LazyProvider provideUiExecutor(GraphParent b) { return b.provideUiExecutor; }
    public static LazyProvider provideUrlResolver(GraphParent b) { return b.provideUrlResolver; }
    public static LazyProvider provideUserAgent(GraphParent b) { return b.provideUserAgent; }
    public static LazyProvider provideWebViewFactory(GraphParent b) { return b.provideWebViewFactory; }
    public static LazyProvider registryOf(GraphParent b) { return b.registryOf; }
    public static LazyProvider storageOf(GraphParent b) { return b.storageOf; }
    public static LazyProvider updatesOf(GraphParent b) { return b.updatesOf; }
    public static LazyProvider workerOf(GraphParent b) { return b.workerOf; }
    public static LinkedProvider linkedOf(GraphParent b) { return b.linkedOf; }
    public static ObserverProvider getEvents(GraphParent b) { return b.getEvents; }
    public static ObserverProvider provideConsentObserver(GraphParent b) { return b.provideConsentObserver; }
    public static PolicyModule getPolicy(GraphParent b) { return b.getPolicy; }
    public static PolicyProvider providePolicy(GraphParent b) { return b.providePolicy; }
    public static PrivacyModule getPrivacy(GraphParent b) { return b.getPrivacy; }
    public static SchedulerProvider getTimer(GraphParent b) { return b.getTimer; }
    public static SchedulerProvider provideScriptEngine(GraphParent b) { return b.provideScriptEngine; }
    public static ValueHolder valuesOf(GraphParent b) { return b.valuesOf; }
}
