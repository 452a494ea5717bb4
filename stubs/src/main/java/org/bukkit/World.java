// Stand-in for the Bukkit API.
package org.bukkit;

public class World {
    public Location getSpawnLocation() { return new Location(0, 64, 0); }
}
