// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Set<String> tags = new LinkedHashSet<>();
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    private Location location, compassTarget;
    private float exp;
    public Inventory open = inventory;

    public Player(String name, Location location) { this.name = name; this.location = location; }
    public String getName() { return name; }
    public Set<String> getScoreboardTags() { return tags; }
    public Location getLocation() { return location; }
    public World getWorld() { return Bukkit.getServer().world; }
    public void teleport(Location location) { this.location = location; }
    public Inventory getInventory() { return inventory; }
    /**
     * Only swaps the view; Bukkit also closes the old view and fires InventoryOpenEvent.
     */
    public void openInventory(Inventory inventory) { open = inventory; }
    public void setCompassTarget(Location target) { compassTarget = target; }
    public void setExp(float exp) { this.exp = exp; }
    /**
     * Goes to the server's printed lines under a name prefix, not to a client.
     */
    @Override public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }

    @Override
    public String toString() {
        return name + " " + tags + " at " + location + ", compass to " + compassTarget + ", exp " + exp + ", open " + open.title + " " + open + ", own " + inventory;
    }
}
