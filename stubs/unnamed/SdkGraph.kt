// Stand-in for the ad SDK's dependency-injection runtime that AppComponent, AppGraph,
// DependencyGraph and ServiceGraph wire: providers, sets, maps, their builders and constants.
// A node's get() gives a plain record of its inputs' values; nothing here does ad work.
package unnamed

interface ValueFactory { fun get(): Any? }
interface ProviderSource : ValueFactory

private fun valueOf(x: Any?): Any? = if (x is ValueFactory) x.get() else x

/** A node of a graph: its value records the values of its inputs, in order. */
open class SdkNode(vararg val inputs: Any?) : ProviderSource {
    override fun get(): Any? = SdkObject(this, inputs.map(::valueOf))
}
open class SdkObject(val source: Any?, val values: List<Any?>)
class Mediator(source: Any?, values: List<Any?>) : SdkObject(source, values)
class MediatorFactory(vararg a: Any?) : SdkNode(*a) {
    override fun get(): Any? = Mediator(this, inputs.map(::valueOf))
}

/** Resolves its source once and hands back that value ever after. */
class LazyProvider private constructor(private val source: Any?) : ProviderSource {
    private val value by lazy { valueOf(source) }
    override fun get(): Any? = value
    companion object {
        @JvmStatic fun of(source: Any?) = LazyProvider(source)
        @JvmStatic fun cached(source: Any?) = LazyProvider(source)
    }
}

open class InstanceProvider(vararg a: Any?) : SdkNode(*a) {
    companion object {
        @JvmStatic fun of(x: Any?): InstanceProvider = object : InstanceProvider() { override fun get() = x }
        @JvmStatic fun ofNullable(x: Any?) = of(x)
    }
}

class EmptyProvider(private val x: Any?) : ProviderSource {
    override fun get() = x
    companion object {
        @JvmField val INSTANCE = EmptyProvider(null)
        @JvmStatic fun create(x: Any?) = EmptyProvider(x)
        @JvmStatic fun of(x: Any?) = EmptyProvider(x)
        @JvmStatic fun ofNullable(x: Any?) = EmptyProvider(x)
        @JvmStatic fun wrap(x: Any?) = EmptyProvider(x)
    }
}

/** Its value is the set of its providers' values plus the elements of its collection providers. */
class ProviderSet(val values: List<*>, val collections: List<*>) : ProviderSource {
    override fun get(): Any? = LinkedHashSet<Any?>().apply {
        values.forEach { add(valueOf(it)) }
        collections.forEach { val c = valueOf(it); if (c is Collection<*>) addAll(c) else add(c) }
    }
    companion object {
        @JvmStatic fun builder(values: Int, collections: Int) = ProviderBuilder(values, collections)
    }
}
open class SetBuilder(values: Int, collections: Int) {
    private val values = ArrayList<Any?>(values)
    private val collections = ArrayList<Any?>(collections)
    fun add(p: Any?) { values.add(p) }
    fun addAll(p: Any?) { collections.add(p) }
    fun build() = ProviderSet(values, collections)
}
class ProviderBuilder(values: Int, collections: Int) : SetBuilder(values, collections) {
    fun addProvider(p: Any?) = add(p)
    fun addEntry(p: Any?) = add(p)
    fun addCollectionProvider(p: Any?) = addAll(p)
    fun addLazyEntry(p: Any?) = addAll(p)
    fun addGroup(p: Any?) = addAll(p)
}

/** Its value is its map of key -> provider. */
open class ProviderMap(val map: Map<*, *>) : ProviderSource {
    override fun get(): Any? = map
    companion object {
        @JvmStatic fun builder(size: Int) = ProviderMapBuilder(size)
    }
}
class FactoryMap(map: Map<*, *>) : ProviderMap(map) {
    companion object {
        @JvmStatic fun builder(size: Int) = FactoryMapBuilder(size)
    }
}
class MapHolder(map: Map<*, *>) : ProviderMap(map)
class NamedProviders(map: Map<*, *>) : ProviderMap(map)
open class MapBuilder(size: Int) {
    protected val map = LinkedHashMap<Any?, Any?>(size)
    fun put(key: Any?, provider: Any?) { map[key] = provider }
    open fun build() = ProviderMap(map)
}
open class ProviderMapBuilder(size: Int) : MapBuilder(size)
class FactoryMapBuilder(size: Int) : ProviderMapBuilder(size) {
    fun putLazy(key: Any?, provider: Any?) = put(key, provider)
    override fun build() = FactoryMap(map)
}

enum class ProviderKind { SIGNALS, RENDERER }
object MapUtil {
    @JvmStatic fun newSizedMap(size: Int) = LinkedHashMap<Any?, Any?>(size)
    @JvmStatic fun createMap(size: Int) = newSizedMap(size)
}
object CollectionUtils { @JvmStatic fun newLinkedHashMap(size: Int) = MapUtil.newSizedMap(size) }
object MapFactory { @JvmStatic fun create(size: Int) = MapUtil.newSizedMap(size) }
object InstanceFactories { @JvmStatic fun wrap(x: Any?) = SingleInstance(x) }
object ProviderSources { @JvmStatic fun wrap(x: Any?) = WrappedProvider(x) }
object ProviderSourceFactory { @JvmStatic fun create(x: Any?): ProviderSource = SdkNode(x) }
object Guards { @JvmStatic fun checkNotNull(x: Any?, name: String) { if (x == null) throw NullPointerException(name) } }

// Constant factories of the SDK (no inputs).
object CacheFactories { @JvmField val cacheFactory = SdkNode() }
object ConsentFactories { @JvmField val consentFactory = SdkNode() }
object ConsentHolder { @JvmField val PRIVACY_CONSENT = SdkNode() }
object DefaultFactories { @JvmField val defaultFactory = ConstantFactory() }
object EntryFactories { @JvmField val entryFactory = SdkNode() }
object HandlerFactories { @JvmField val handlerFactory = ConstantFactory() }
object RendererFactories { @JvmField val rendererFactory = SdkNode() }
object SetFactories { @JvmField val firstEntry = SdkNode(); @JvmField val singletonFactory = SdkNode() }
object SharedFactories { @JvmField val signalsFactory = SdkNode(); @JvmField val stateFactory = SdkNode() }
object StaticProviders { @JvmField val placeholder = PlaceholderProvider(); @JvmField val rendererFactory = SdkNode() }
object ClockUtil { @JvmField val PROVIDER = SdkNode(); @JvmField val clockFunction = SdkNode() }
object Defaults {
    @JvmField val PROVIDER = CountProvider()
    @JvmField val defaultSetting = SdkNode()
    @JvmField val fallback = PlaceholderProvider()
}
object RendererProvider : SdkNode()
object RendererModule : SdkNode() { @JvmField val CONFIG_ENTRY = SdkNode(); @JvmField val renderers = SdkNode() }
object SignalsModule : SdkNode() {
    @JvmField val CONFIG_ENTRY = SdkNode()
    @JvmField val FIRST_PARTY_CONFIG = SdkNode()
    @JvmField val RENDERER_CONFIG = SdkNode()
    @JvmField val signals = SdkNode()
    @JvmField val signalsProvider = SdkNode()
}

// Factories with special values.
/** Gives the thread state of its context source; the int variant is ignored. */
class HandlerHolder(private val source: ContextSource?, kind: Int) : SdkNode(source, kind) {
    override fun get() = source?.threadState
    fun obtain() = get() as ThreadState?
}
class ClockProvider(private val state: Any?) : SdkNode(state) {
    override fun get() = state
    fun obtain() = state as ConnectionState?
}
class SettingsProvider(private val state: Any?) : SdkNode(state) {
    override fun get() = state
    fun obtain() = state as SettingsState?
}
open class PolicyHolder(vararg a: Any?) : SdkNode(*a)
class PolicyModule(vararg a: Any?) : PolicyHolder(*a)

// The SDK's factories: one line each; the trailing int of many selects the merged variant.
class AccountProvider(vararg a: Any?) : SdkNode(*a)
class AdapterProvider(vararg a: Any?) : SdkNode(*a)
class AggregateProvider(vararg a: Any?) : SdkNode(*a)
class AppProvider(vararg a: Any?) : SdkNode(*a)
class BiddingProvider(vararg a: Any?) : SdkNode(*a)
class BridgeProvider(vararg a: Any?) : SdkNode(*a)
class CachedProvider(vararg a: Any?) : SdkNode(*a)
class ChainProvider(vararg a: Any?) : SdkNode(*a)
class ChainedProvider(vararg a: Any?) : SdkNode(*a)
class ClientProvider(vararg a: Any?) : SdkNode(*a)
class CombinedProvider(vararg a: Any?) : SdkNode(*a)
class ComboProvider(vararg a: Any?) : SdkNode(*a)
class ComponentFactory(vararg a: Any?) : SdkNode(*a)
class ComponentGraph(vararg a: Any?) : SdkNode(*a)
class CompositeProvider(vararg a: Any?) : SdkNode(*a)
class ConfigProvider(vararg a: Any?) : SdkNode(*a)
class ConnectionProvider(vararg a: Any?) : SdkNode(*a)
class ConsentProvider(vararg a: Any?) : SdkNode(*a)
class ConstantFactory(vararg a: Any?) : SdkNode(*a)
class ContextProvider(vararg a: Any?) : SdkNode(*a)
class CountProvider(vararg a: Any?) : SdkNode(*a)
class DelegatingProvider(vararg a: Any?) : SdkNode(*a)
class DerivedProvider(vararg a: Any?) : SdkNode(*a)
class DispatchProvider(vararg a: Any?) : SdkNode(*a)
class DownloadSource(vararg a: Any?) : SdkNode(*a)
class DualFactory(vararg a: Any?) : SdkNode(*a)
class EngineProvider(vararg a: Any?) : SdkNode(*a)
class ExecutorProvider(vararg a: Any?) : SdkNode(*a)
class ExtendedFactory(vararg a: Any?) : SdkNode(*a)
class FirstPartyRendererProvider(vararg a: Any?) : SdkNode(*a)
class HandlerFactory(vararg a: Any?) : SdkNode(*a)
class HolderProvider(vararg a: Any?) : SdkNode(*a)
class HttpComponent(vararg a: Any?) : SdkNode(*a)
class HttpModule(vararg a: Any?) : SdkNode(*a)
class ImageProvider(vararg a: Any?) : SdkNode(*a)
class IndexedProvider(vararg a: Any?) : SdkNode(*a)
class InstanceAdapter(vararg a: Any?) : SdkNode(*a)
class InstanceHolder(vararg a: Any?) : SdkNode(*a)
class JoinedProvider(vararg a: Any?) : SdkNode(*a)
class LinkedProvider(vararg a: Any?) : SdkNode(*a)
class MappedProvider(vararg a: Any?) : SdkNode(*a)
class MediaProvider(vararg a: Any?) : SdkNode(*a)
class ModuleHolder(vararg a: Any?) : SdkNode(*a)
class ObserverProvider(vararg a: Any?) : SdkNode(*a)
class OptOutProvider(vararg a: Any?) : SdkNode(*a)
class OptOutSettingProvider(vararg a: Any?) : SdkNode(*a)
class PairedProvider(vararg a: Any?) : SdkNode(*a)
class PipelineProvider(vararg a: Any?) : SdkNode(*a)
class PlaceholderProvider(vararg a: Any?) : SdkNode(*a)
class PolicyProvider(vararg a: Any?) : SdkNode(*a)
class PrefsProvider(vararg a: Any?) : SdkNode(*a)
class PrimaryFactory(vararg a: Any?) : SdkNode(*a)
class PrivacyModule(vararg a: Any?) : SdkNode(*a)
class ProviderKindPlaceholder(vararg a: Any?) : SdkNode(*a)
class QuadFactory(vararg a: Any?) : SdkNode(*a)
class QuadProvider(vararg a: Any?) : SdkNode(*a)
class ReferenceProvider(vararg a: Any?) : SdkNode(*a)
class RegistryProvider(vararg a: Any?) : SdkNode(*a)
class RenderCoordinator(vararg a: Any?) : SdkNode(*a)
class RendererMapProvider(vararg a: Any?) : SdkNode(*a)
class RendererResolver(vararg a: Any?) : SdkNode(*a)
class RepositoryProvider(vararg a: Any?) : SdkNode(*a)
class RequestSupplier(vararg a: Any?) : SdkNode(*a)
class ResourceModule(vararg a: Any?) : SdkNode(*a)
class ResourceProvider(vararg a: Any?) : SdkNode(*a)
class RouterProvider(vararg a: Any?) : SdkNode(*a)
class SchedulerProvider(vararg a: Any?) : SdkNode(*a)
class ScopedFactory(vararg a: Any?) : SdkNode(*a)
class SelectorProvider(vararg a: Any?) : SdkNode(*a)
class ServiceProvider(vararg a: Any?) : SdkNode(*a)
class ServiceRenderer(vararg a: Any?) : SdkNode(*a)
class SessionManager(vararg a: Any?) : SdkNode(*a)
class SetProvider(vararg a: Any?) : SdkNode(*a)
class SingleInstance(vararg a: Any?) : SdkNode(*a)
class SingleProvider(vararg a: Any?) : SdkNode(*a)
class StorageProvider(vararg a: Any?) : SdkNode(*a)
class SyncProvider(vararg a: Any?) : SdkNode(*a)
class TimerProvider(vararg a: Any?) : SdkNode(*a)
class TrackerProvider(vararg a: Any?) : SdkNode(*a)
class TransformProvider(vararg a: Any?) : SdkNode(*a)
class TrioProvider(vararg a: Any?) : SdkNode(*a)
class TripleFactory(vararg a: Any?) : SdkNode(*a)
class TripleProvider(vararg a: Any?) : SdkNode(*a)
class TripletProvider(vararg a: Any?) : SdkNode(*a)
class TypedProvider(vararg a: Any?) : SdkNode(*a)
class UriProvider(vararg a: Any?) : SdkNode(*a)
class ValueHolder(vararg a: Any?) : SdkNode(*a)
class ValueProvider(vararg a: Any?) : SdkNode(*a)
class WrappedProvider(vararg a: Any?) : SdkNode(*a)
class WrappingProvider(vararg a: Any?) : SdkNode(*a)
