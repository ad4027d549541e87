package unnamed;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

/** The one store of interstitial slots, shared by ClickDispatcher and AppServicesInstance. */
public final class SlotRegistry {
    private static final SlotRegistry INSTANCE = new SlotRegistry();
    public static final Supplier<SlotRegistry> shared = () -> INSTANCE;

    public final LinkedHashMap<AdPlacement, AdSlot> slots = new LinkedHashMap<>();
}
