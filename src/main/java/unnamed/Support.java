package unnamed;

public final class Support {
    /** The ad SDK's clock factory that AppGraph wires (a stand-in, see stubs/unnamed/SdkGraph.kt). */
    public static final SdkNode CLOCK = new SdkNode();
}
