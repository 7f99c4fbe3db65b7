// Stands in for the loader's side marker: the game client, or a dedicated server.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
