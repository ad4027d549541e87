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
class MediatorFactory(vararg inputs: Any?) : SdkNode(*inputs) {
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

open class InstanceProvider(vararg inputs: Any?) : SdkNode(*inputs) {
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
open class PolicyHolder(vararg inputs: Any?) : SdkNode(*inputs)
class PolicyModule(vararg inputs: Any?) : PolicyHolder(*inputs)

// The SDK's factories: one line each; the trailing int of many selects the merged variant.
class AccountProvider(vararg inputs: Any?) : SdkNode(*inputs)
class AdapterProvider(vararg inputs: Any?) : SdkNode(*inputs)
class AggregateProvider(vararg inputs: Any?) : SdkNode(*inputs)
class AppProvider(vararg inputs: Any?) : SdkNode(*inputs)
class BiddingProvider(vararg inputs: Any?) : SdkNode(*inputs)
class BridgeProvider(vararg inputs: Any?) : SdkNode(*inputs)
class CachedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ChainProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ChainedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ClientProvider(vararg inputs: Any?) : SdkNode(*inputs)
class CombinedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ComboProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ComponentFactory(vararg inputs: Any?) : SdkNode(*inputs)
class ComponentGraph(vararg inputs: Any?) : SdkNode(*inputs)
class CompositeProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ConfigProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ConnectionProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ConsentProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ConstantFactory(vararg inputs: Any?) : SdkNode(*inputs)
class ContextProvider(vararg inputs: Any?) : SdkNode(*inputs)
class CountProvider(vararg inputs: Any?) : SdkNode(*inputs)
class DelegatingProvider(vararg inputs: Any?) : SdkNode(*inputs)
class DerivedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class DispatchProvider(vararg inputs: Any?) : SdkNode(*inputs)
class DownloadSource(vararg inputs: Any?) : SdkNode(*inputs)
class DualFactory(vararg inputs: Any?) : SdkNode(*inputs)
class EngineProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ExecutorProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ExtendedFactory(vararg inputs: Any?) : SdkNode(*inputs)
class FirstPartyRendererProvider(vararg inputs: Any?) : SdkNode(*inputs)
class HandlerFactory(vararg inputs: Any?) : SdkNode(*inputs)
class HolderProvider(vararg inputs: Any?) : SdkNode(*inputs)
class HttpComponent(vararg inputs: Any?) : SdkNode(*inputs)
class HttpModule(vararg inputs: Any?) : SdkNode(*inputs)
class ImageProvider(vararg inputs: Any?) : SdkNode(*inputs)
class IndexedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class InstanceAdapter(vararg inputs: Any?) : SdkNode(*inputs)
class InstanceHolder(vararg inputs: Any?) : SdkNode(*inputs)
class JoinedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class LinkedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class MappedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class MediaProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ModuleHolder(vararg inputs: Any?) : SdkNode(*inputs)
class ObserverProvider(vararg inputs: Any?) : SdkNode(*inputs)
class OptOutProvider(vararg inputs: Any?) : SdkNode(*inputs)
class OptOutSettingProvider(vararg inputs: Any?) : SdkNode(*inputs)
class PairedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class PipelineProvider(vararg inputs: Any?) : SdkNode(*inputs)
class PlaceholderProvider(vararg inputs: Any?) : SdkNode(*inputs)
class PolicyProvider(vararg inputs: Any?) : SdkNode(*inputs)
class PrefsProvider(vararg inputs: Any?) : SdkNode(*inputs)
class PrimaryFactory(vararg inputs: Any?) : SdkNode(*inputs)
class PrivacyModule(vararg inputs: Any?) : SdkNode(*inputs)
class ProviderKindPlaceholder(vararg inputs: Any?) : SdkNode(*inputs)
class QuadFactory(vararg inputs: Any?) : SdkNode(*inputs)
class QuadProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ReferenceProvider(vararg inputs: Any?) : SdkNode(*inputs)
class RegistryProvider(vararg inputs: Any?) : SdkNode(*inputs)
class RenderCoordinator(vararg inputs: Any?) : SdkNode(*inputs)
class RendererMapProvider(vararg inputs: Any?) : SdkNode(*inputs)
class RendererResolver(vararg inputs: Any?) : SdkNode(*inputs)
class RepositoryProvider(vararg inputs: Any?) : SdkNode(*inputs)
class RequestSupplier(vararg inputs: Any?) : SdkNode(*inputs)
class ResourceModule(vararg inputs: Any?) : SdkNode(*inputs)
class ResourceProvider(vararg inputs: Any?) : SdkNode(*inputs)
class RouterProvider(vararg inputs: Any?) : SdkNode(*inputs)
class SchedulerProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ScopedFactory(vararg inputs: Any?) : SdkNode(*inputs)
class SelectorProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ServiceProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ServiceRenderer(vararg inputs: Any?) : SdkNode(*inputs)
class SessionManager(vararg inputs: Any?) : SdkNode(*inputs)
class SetProvider(vararg inputs: Any?) : SdkNode(*inputs)
class SingleInstance(vararg inputs: Any?) : SdkNode(*inputs)
class SingleProvider(vararg inputs: Any?) : SdkNode(*inputs)
class StorageProvider(vararg inputs: Any?) : SdkNode(*inputs)
class SyncProvider(vararg inputs: Any?) : SdkNode(*inputs)
class TimerProvider(vararg inputs: Any?) : SdkNode(*inputs)
class TrackerProvider(vararg inputs: Any?) : SdkNode(*inputs)
class TransformProvider(vararg inputs: Any?) : SdkNode(*inputs)
class TrioProvider(vararg inputs: Any?) : SdkNode(*inputs)
class TripleFactory(vararg inputs: Any?) : SdkNode(*inputs)
class TripleProvider(vararg inputs: Any?) : SdkNode(*inputs)
class TripletProvider(vararg inputs: Any?) : SdkNode(*inputs)
class TypedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class UriProvider(vararg inputs: Any?) : SdkNode(*inputs)
class ValueHolder(vararg inputs: Any?) : SdkNode(*inputs)
class ValueProvider(vararg inputs: Any?) : SdkNode(*inputs)
class WrappedProvider(vararg inputs: Any?) : SdkNode(*inputs)
class WrappingProvider(vararg inputs: Any?) : SdkNode(*inputs)
