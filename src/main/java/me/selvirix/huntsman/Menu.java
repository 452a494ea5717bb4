package me.selvirix.huntsman;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This single class is both the menu's inventory holder and its click listener.
 */
public class Menu implements InventoryHolder, Listener {

    // Shared by all Menu instances; the first Menu makes it.
    private static Inventory inv;

    private Huntsman pl;

    public Menu(Huntsman pl) {

        this.pl = pl;

        // Nine slots make one row. inv is static and made only once, so every Menu opens and
        // answers the same one.
        if (inv == null) {

            inv = Bukkit.createInventory(this, 9, ChatColor.GREEN + "Speedrunner VS Hunter - by modmaker42");

        }

    }

    @Override
    public Inventory getInventory() {
        return inv;
    }


    public void initializeItems() {

        fillGuiItem(Material.GRAY_STAINED_GLASS_PANE);
        createGuiItem(Material.IRON_SWORD, ChatColor.RED + "HUNTER", null, 0);
        createGuiItem(Material.FEATHER, ChatColor.GREEN + "SPEEDRUNNER", null, 8);

    }

    public void openInventory(Player p) {
        p.openInventory(getInventory());
        // The items are filled after opening. The open view shows the same inventory object, so
        // they still appear.
        initializeItems();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        Player p = (Player) e.getWhoClicked();
        ItemStack clickedItem = e.getCurrentItem();

        // Reference check: only clicks in the shared menu inventory are handled.
        if (e.getInventory() == getInventory()) {

            if (e.getInventory().getHolder() != this) {

            }

            if (clickedItem == null || clickedItem.getType() == Material.AIR) {

            }

            // Cancelling keeps players from taking or moving the menu items.
            e.setCancelled(true);

            // Raw slots number the top inventory first, so 0 and 8 are the menu's first and last
            // slots. Any number of players may pick Hunter, each once.
            if (e.getRawSlot() == 0 && !p.getScoreboardTags().contains("Hunter")) {

                pl.setRole(p, "Hunter");
                p.sendMessage(ChatColor.GREEN + "You are playing as a Hunter and need to kill Speedrunners before they beat Minecraft!");
                pl.giveHunterItems(p);
                pl.startGame();

            } else if (e.getRawSlot() == 8) {

                // Speedrunner is granted only while nobody online holds that tag.
                if (pl.getSpeedrunner() == null) {

                    pl.setRole(p, "Speedrunner");
                    p.sendMessage(ChatColor.GREEN + "You are playing as a Speedrunner and need to beat Minecraft before a Hunter kills you!");
                    pl.startGame();

                } else {

                    p.sendMessage(ChatColor.RED + "There is already a speedrunner in the game (" + pl.getSpeedrunner().getName() + ")! You must select the Hunter role and go kill the Speedrunner!");

                }

            }

        }

    }


    private void createGuiItem(final Material material, final String title, final List<String> lore, final int slot) {

        // Create a new ItemStack (type: material)
        final ItemStack item = new ItemStack(material, 1);

        // Create a new ItemMeta, which is like a list of characteristics
        final ItemMeta meta = item.getItemMeta();

        // Set the title of the ItemMeta
        meta.setDisplayName(title);

        // Set the lore of the ItemMeta
        if (lore != null) meta.setLore(lore);

        // Set the ItemMeta of the ItemStack
        item.setItemMeta(meta);

        //Set the ItemStack at a slot in the Inventory
        inv.setItem(slot, item);

    }

    /**
     * This runs before the sword and feather are placed, so the pane fills every empty slot. Slots
     * 0 and 8 are then overwritten.
     */
    private void fillGuiItem(Material mat) {

        // Create a new ItemStack (type: material)
        final ItemStack item = new ItemStack(mat, 1);

        // Create a new ItemMeta, which is like a list of characteristics
        final ItemMeta meta = item.getItemMeta();

        // Set the title of the ItemMeta
        meta.setDisplayName(" ");

        // Set the ItemMeta of the ItemStack
        item.setItemMeta(meta);

        // Put the ItemStack into every empty slot of the Inventory
        for (int slot = 0; slot < getInventory().getSize(); slot++) {

            if (getInventory().getItem(slot) == null || getInventory().getItem(slot).getType() == Material.AIR) {

                getInventory().setItem(slot, item);

            }

        }

    }

}
