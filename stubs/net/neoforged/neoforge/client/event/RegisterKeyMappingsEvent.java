// Stands in for the loader's key mapping registration event, posted on the mod bus at start-up.
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings;

    /** Takes the game's list of key mappings, which the registered ones join. */
    public RegisterKeyMappingsEvent(List<KeyMapping> keyMappings) {
        this.keyMappings = keyMappings;
    }

    public void register(KeyMapping mapping) {
        keyMappings.add(mapping);
    }
}
