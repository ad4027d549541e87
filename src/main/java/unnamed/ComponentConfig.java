package unnamed;

/** The modules a BaseComponent takes; each field must hold the module type BaseComponent casts it to. */
public class ComponentConfig {
    public Object settings, storage, profiles, network, routes, dns, router, connections, stats;
}
