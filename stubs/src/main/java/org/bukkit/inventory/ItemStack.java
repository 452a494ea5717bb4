// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }
    public ItemStack(Material type, int amount) { this(type); }
    public ItemStack(ItemStack item) { this(item.type); meta = item.meta; }
    public Material getType() { return type; }
    /**
     * Returns the live meta, whereas Bukkit hands out a copy.
     */
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    @Override public String toString() { return type + " '" + meta.displayName + "'"; }
}
