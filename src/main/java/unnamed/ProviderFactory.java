package unnamed;

public final class ProviderFactory {
    // Ad SDK factories the graphs wire (stand-ins, see stubs/unnamed/SdkGraph.kt).
    public static final SdkNode FIRST = new SdkNode(), SECOND = new SdkNode(), SIGNALS = new SdkNode(),
            COOKIES = new SdkNode(), configFactory = new SdkNode(), clockFactory = new SdkNode(),
            policyFactory = new SdkNode();
}
