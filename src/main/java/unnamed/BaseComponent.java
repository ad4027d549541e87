/*
 * Holds the modules taken from a ComponentConfig. The constructor casts each config field to its
 * module type, so a field of the wrong type throws ClassCastException right away. initialize()
 * starts the network module and then registers this component with the connections module.
 * release() is final and only flushes stats.
 */
package unnamed;

public abstract class BaseComponent extends GraphParent implements Component {

  public final SettingsModule settings;
  public final SettingsState storage;
  public final ProfilesModule profiles;
  public final NetworkModule network;
  public final RoutesModule routes;
  public final DnsModule dns;
  public final RouterModule router;
  public final ConnectionsModule connections;
  public final StatsModule stats;

  /** Constructs BaseComponent. */
  public BaseComponent(ComponentConfig config) {
    this.settings = (SettingsModule) config.settings;
    this.storage = (SettingsState) config.storage;
    this.profiles = (ProfilesModule) config.profiles;
    this.network = (NetworkModule) config.network;
    this.routes = (RoutesModule) config.routes;
    this.dns = (DnsModule) config.dns;
    this.router = (RouterModule) config.router;
    this.connections = (ConnectionsModule) config.connections;
    this.stats = (StatsModule) config.stats;
  }

  /** Initializes the component. */
  public void initialize() {
    network.start();
    // Registration comes after network.start(), so the network module is already started when
    // connections receives this component.
    connections.register(this);
  }

  @Override
  public final void release() {
      stats.flush();
  }
}
