package unnamed;

public final class Reporter {
    /** The ad SDK's reporter factory that DependencyGraph wires (a stand-in, see stubs/unnamed/SdkGraph.kt). */
    public static final CountProvider PROVIDER = new CountProvider();
}
