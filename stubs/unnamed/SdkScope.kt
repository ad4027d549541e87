// Stand-in for the ad SDK's scope types: the inputs and results of AppComponent, AppGraph,
// DependencyGraph, ServiceGraph and ClientFactory. They only carry what is passed in.
package unnamed

import android.content.Context

class ContextSource { @JvmField var threadState: Any? = null }
class ContextHolder { @JvmField var rendererConfig: RendererConfig? = null }
interface ComponentScope {
    fun getRendererConfig(): RendererConfig?
    fun getWebViewBridge(): ThreadState
    fun getMediator(): Mediator
}
class Session(val base: BaseComponent?, val graph: ServiceGraph?, val config: SessionConfig?, val args: SessionArgs?)

class ServiceConfig(val context: Context?, val connection: ConnectionState?, val settings: SettingsState?, val thread: ThreadState?, val kind: Int)
class ServiceHolder(val config: ServiceConfig, val tag: FactoryTag)
enum class FactoryTag { DEFAULT }
interface ParentComponent

open class ThreadState
open class RendererConfig
open class BaseHolder
open class Bidder
open class ConfigSource
open class DataSource
open class ExecutorHolder
open class ExtraValue
open class FallbackValue
open class ParentOptions
open class RequestFactory
open class ScopeLookup
open class SessionArgs
open class SessionConfig
open class SessionStore
open class SlotSource
open class StateFactory
open class TaskFactory
open class ThreadPool
open class ViewSource
open class WorkerFactory
