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

    public static AdapterProvider adapterOf(GraphParent parent) { return parent.adapterOf; }
    public static ClockProvider provideClock(GraphParent parent) { return parent.provideClock; }
    public static EmptyProvider getCache(GraphParent parent) { return parent.getCache; }
    public static EmptyProvider provideAppInstance(GraphParent parent) { return parent.provideAppInstance; }
    public static HttpComponent provideHttpComponent(GraphParent parent) { return parent.provideHttpComponent; }
    public static HttpModule getHttp(GraphParent parent) { return parent.getHttp; }
    public static InstanceHolder instanceHolderOf(GraphParent parent) { return parent.instanceHolderOf; }
    public static InstanceProvider rootOf(GraphParent parent) { return parent.rootOf; }
    public static LazyProvider backupOf(GraphParent parent) { return parent.backupOf; }
    public static LazyProvider cacheOf(GraphParent parent) { return parent.cacheOf; }
    public static LazyProvider clockOf(GraphParent parent) { return parent.clockOf; }
    public static LazyProvider contextOf(GraphParent parent) { return parent.contextOf; }
    public static LazyProvider dispatcherOf(GraphParent parent) { return parent.dispatcherOf; }
    public static LazyProvider executorOf(GraphParent parent) { return parent.executorOf; }
    public static LazyProvider gatewayOf(GraphParent parent) { return parent.gatewayOf; }
    public static LazyProvider getClock(GraphParent parent) { return parent.getClock; }
    public static LazyProvider getConnectivity(GraphParent parent) { return parent.getConnectivity; }
    public static LazyProvider getConsent(GraphParent parent) { return parent.getConsent; }
    public static LazyProvider getCounter(GraphParent parent) { return parent.getCounter; }
    public static LazyProvider getDefaults(GraphParent parent) { return parent.getDefaults; }
    public static LazyProvider getDispatcher(GraphParent parent) { return parent.getDispatcher; }
    public static LazyProvider getGate(GraphParent parent) { return parent.getGate; }
    public static LazyProvider getHints(GraphParent parent) { return parent.getHints; }
    public static LazyProvider getInfo(GraphParent parent) { return parent.getInfo; }
    public static LazyProvider getJson(GraphParent parent) { return parent.getJson; }
    public static LazyProvider getKeys(GraphParent parent) { return parent.getKeys; }
    public static LazyProvider getLog(GraphParent parent) { return parent.getLog; }
    public static LazyProvider getNetwork(GraphParent parent) { return parent.getNetwork; }
    public static LazyProvider getQueue(GraphParent parent) { return parent.getQueue; }
    public static LazyProvider getRecord(GraphParent parent) { return parent.getRecord; }
    public static LazyProvider getSession(GraphParent parent) { return parent.getSession; }
    public static LazyProvider getSettings(GraphParent parent) { return parent.getSettings; }
    public static LazyProvider getStats(GraphParent parent) { return parent.getStats; }
    public static LazyProvider getStorage(GraphParent parent) { return parent.getStorage; }
    public static LazyProvider getUnit(GraphParent parent) { return parent.getUnit; }
    public static LazyProvider handlerOf(GraphParent parent) { return parent.handlerOf; }
    public static LazyProvider inputOf(GraphParent parent) { return parent.inputOf; }
    public static LazyProvider keysOf(GraphParent parent) { return parent.keysOf; }
    public static LazyProvider layoutOf(GraphParent parent) { return parent.layoutOf; }
    public static LazyProvider listenerOf(GraphParent parent) { return parent.listenerOf; }
    public static LazyProvider networkOf(GraphParent parent) { return parent.networkOf; }
    public static LazyProvider optionsOf(GraphParent parent) { return parent.optionsOf; }
    public static LazyProvider provideAdapterRegistry(GraphParent parent) { return parent.provideAdapterRegistry; }
    public static LazyProvider provideAppState(GraphParent parent) { return parent.provideAppState; }
    public static LazyProvider provideBidderRegistry(GraphParent parent) { return parent.provideBidderRegistry; }
    public static LazyProvider provideContext(GraphParent parent) { return parent.provideContext; }
    public static LazyProvider provideDeviceInfo(GraphParent parent) { return parent.provideDeviceInfo; }
    public static LazyProvider provideEventLogger(GraphParent parent) { return parent.provideEventLogger; }
    public static LazyProvider provideExecutor(GraphParent parent) { return parent.provideExecutor; }
    public static LazyProvider provideNetwork(GraphParent parent) { return parent.provideNetwork; }
    public static LazyProvider provideRequestQueue(GraphParent parent) { return parent.provideRequestQueue; }
    public static LazyProvider provideSdkConfig(GraphParent parent) { return parent.provideSdkConfig; }
    public static LazyProvider provideSessionSource(GraphParent parent) { return parent.provideSessionSource; }
    public static LazyProvider provideSettingsStore(GraphParent parent) { return parent.provideSettingsStore; }
    public static LazyProvider provideSignalsSource(GraphParent parent) { return parent.provideSignalsSource; }
    public static LazyProvider provideStorage(GraphParent parent) { return parent.provideStorage; }
    public static LazyProvider provideTimeSource(GraphParent parent) { return parent.provideTimeSource; }
    public static LazyProvider provideTracking(GraphParent parent) { return parent.provideTracking; }
    public static LazyProvider provideUiExecutor(GraphParent parent) { return parent.provideUiExecutor; }
    public static LazyProvider provideUrlResolver(GraphParent parent) { return parent.provideUrlResolver; }
    public static LazyProvider provideUserAgent(GraphParent parent) { return parent.provideUserAgent; }
    public static LazyProvider provideWebViewFactory(GraphParent parent) { return parent.provideWebViewFactory; }
    public static LazyProvider registryOf(GraphParent parent) { return parent.registryOf; }
    public static LazyProvider storageOf(GraphParent parent) { return parent.storageOf; }
    public static LazyProvider updatesOf(GraphParent parent) { return parent.updatesOf; }
    public static LazyProvider workerOf(GraphParent parent) { return parent.workerOf; }
    public static LinkedProvider linkedOf(GraphParent parent) { return parent.linkedOf; }
    public static ObserverProvider getEvents(GraphParent parent) { return parent.getEvents; }
    public static ObserverProvider provideConsentObserver(GraphParent parent) { return parent.provideConsentObserver; }
    public static PolicyModule getPolicy(GraphParent parent) { return parent.getPolicy; }
    public static PolicyProvider providePolicy(GraphParent parent) { return parent.providePolicy; }
    public static PrivacyModule getPrivacy(GraphParent parent) { return parent.getPrivacy; }
    public static SchedulerProvider getTimer(GraphParent parent) { return parent.getTimer; }
    public static SchedulerProvider provideScriptEngine(GraphParent parent) { return parent.provideScriptEngine; }
    public static ValueHolder valuesOf(GraphParent parent) { return parent.valuesOf; }
}
