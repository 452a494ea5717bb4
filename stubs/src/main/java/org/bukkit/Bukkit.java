// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static void broadcastMessage(String message) { server.print("[all] " + message); }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    /**
     * Accepts any size; Bukkit requires a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, size, title); }
}
