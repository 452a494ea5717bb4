/*
 * Runs a speedrunner-versus-hunters game on a Bukkit server, keeping each player's role only as a
 * "Hunter" or "Speedrunner" scoreboard tag. Joining opens the role menu, and its clicks call
 * setRole, giveHunterItems and startGame here. startGame needs at least two online players, all
 * holding a role, before freezeHunters holds each hunter in place for a ten-second countdown. When
 * a player kills the Speedrunner, every role is cleared and the menu opens again. Right-clicking a
 * compass points it at the Speedrunner's current location.
 */
package me.selvirix.huntsman;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public final class Huntsman extends JavaPlugin implements Listener {

    private String role;
    /**
     * Replaced by each giveHunterItems call, so it holds only the most recently made compass.
     */
    ItemStack compass;
    /**
     * Null until freezeHunters first runs, which is why stopGame checks it.
     */
    BukkitTask countdown;

    @Override
    public void onEnable() {
        // Plugin startup logic
        getCommand("huntsman").setExecutor(new MenuCmd(this));
        getServer().getPluginManager().registerEvents(this, this);
        // Menu's inventory is static, so this one listener also handles clicks in the menus opened
        // later by new Menu instances.
        getServer().getPluginManager().registerEvents(new Menu(this), this);
    }

    @Override
    public void onDisable() {
    }

    public void setRole(Player p, String role) {

        // Roles exist only as scoreboard tags, one at a time, so the old role's tag goes first.
        p.getScoreboardTags().removeAll(List.of("Hunter", "Speedrunner"));
        p.getScoreboardTags().add(role);

    }

    @EventHandler
    public void killEvent(EntityDeathEvent e) {

        // instanceof is false for a null killer, so deaths with no player killer are skipped here.
        if (e.getEntity().getKiller() instanceof Player && e.getEntity() instanceof EnderDragon) {

            Player p = e.getEntity().getKiller();

            if (p.getScoreboardTags().contains("Speedrunner")) {

                Bukkit.broadcastMessage(ChatColor.GREEN + p.getName() + " killed the Ender Dragon! GG for the Speedrunner!");

            }

        }

        // Only a Speedrunner's death ends the game; a Hunter killed by a player changes nothing.
        if (e.getEntity().getKiller() instanceof Player && e.getEntity() instanceof Player) {

            Player p = e.getEntity().getKiller();
            Player killed = (Player) e.getEntity();

            if (killed.getScoreboardTags().contains("Speedrunner")) {

                Bukkit.broadcastMessage(ChatColor.RED + p.getName() + " killed " + killed.getName() + ". GAME OVER!");
                Bukkit.broadcastMessage(ChatColor.RED + "Resetting game!");

                // Every online player loses their role and is reset to the spawn of the killer's
                // world, then shown the role menu again.
                for (Player players : Bukkit.getOnlinePlayers()) {

                    players.getScoreboardTags().removeAll(List.of("Hunter", "Speedrunner"));
                    // Everyone goes to the spawn of the killer's world, whichever world they were
                    // in.
                    players.teleport(p.getWorld().getSpawnLocation());
                    players.getInventory().clear();
                    players.setExp(0);
                    new Menu(this).openInventory(players);

                }

            }

        }

    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        new Menu(this).openInventory(p);

    }

    public void giveHunterItems(Player p) {

        // Players without the Hunter tag get no items.
        if (p.getScoreboardTags().contains("Hunter")) {

            compass = new ItemStack(Material.COMPASS);
            ItemMeta meta = compass.getItemMeta();
            // This name stays when no online player is tagged Speedrunner.
            meta.setDisplayName(ChatColor.RED + "Tracking player: null");

            if (getSpeedrunner() != null) {

                // The target is the Speedrunner's location at this moment; it changes only when a
                // compass is right-clicked.
                p.setCompassTarget(getSpeedrunner().getLocation());
                meta.setDisplayName(ChatColor.RED + "Tracking player: " + getSpeedrunner().getName());

            }

            compass.setItemMeta(meta);

            p.getInventory().addItem(compass);

        }

    }

    /**
     * Returns the first tagged player in online-player order, or null if none is tagged.
     */
    public Player getSpeedrunner() {

        for (Player players : Bukkit.getOnlinePlayers()) {

            if (players.getScoreboardTags().contains("Speedrunner")) {

                return players;

            }

        }

        return null;

    }

    public ArrayList<Player> getHunters() {

        ArrayList<Player> list = new ArrayList<Player>();

        for (Player players : Bukkit.getOnlinePlayers()) {

            if (players.getScoreboardTags().contains("Hunter")) {

                list.add(players);

            }

        }

        return list;

    }

    /**
     * Each hunter gets its own one-second timer (20 ticks, first run immediately). The countdown
     * field keeps only the last task started.
     */
    public void freezeHunters() {

        for (Player hunters : getHunters()) {

            Location loc = hunters.getLocation();

            // A one-element array lets the anonymous task change the count, because captured
            // locals must be effectively final. For example, runs one to ten broadcast 10 down to
            // 1. Run eleven sets -1 and sends the go message, and run twelve cancels the task,
            // sends the message again and resets the count to 10.
            int[] seconds = {10};

            countdown = new BukkitRunnable() {

                @Override
                public void run() {

                    if (seconds[0] != -1) {

                        if (seconds[0] != 0) {

                            // This is broadcast to everyone once per hunter, so two hunters show
                            // each number twice.
                            Bukkit.broadcastMessage(ChatColor.GREEN + "Hunters can move in " + seconds[0] + " second(s)!");
                            // Teleporting back to the saved location every second is what holds
                            // the hunter in place.
                            hunters.teleport(loc);
                            seconds[0]--;

                        } else {

                            seconds[0] = -1;
                            hunters.sendMessage(ChatColor.GREEN + "GO HUNT THE SPEEDRUNNER!");

                        }

                    } else {

                        cancel();
                        hunters.sendMessage(ChatColor.GREEN + "GO HUNT THE SPEEDRUNNER!");
                        seconds[0] = 10;

                    }

                }

            }.runTaskTimer(this, 0, 20);

        }

    }

    public void startGame() {

        int withRole = 0;

        // Fewer than two online players does nothing. Otherwise every player with either tag is
        // counted, and the freeze starts once every online player holds a role.
        if (Bukkit.getOnlinePlayers().size() >= 2) {

            for (Player players : Bukkit.getOnlinePlayers()) {

                    if (players.getScoreboardTags().contains("Hunter")) {

                        withRole++;

                    } else if (players.getScoreboardTags().contains("Speedrunner")) {

                        withRole++;

                    }

            }

            // For example, with three online players and only two tagged, this goes to stopGame,
            // which cancels only the last countdown started.
            if (withRole == Bukkit.getOnlinePlayers().size()) {

                freezeHunters();

            } else {

                stopGame();

            }

        }

    }

    /**
     * Stops the countdown that freezeHunters started last, if there is one.
     */
    public void stopGame() {

        if (countdown != null) {

            countdown.cancel();

        }

    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {

        // Only right-clicks with a compass, in the air or on a block, refresh the target.
        if ((e.getAction().equals(Action.RIGHT_CLICK_AIR)
                || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
            && e.getItem() != null && e.getItem().getType() == Material.COMPASS) {

            // A null Speedrunner leaves the compass target unchanged.
            if (getSpeedrunner() != null) {

                e.getPlayer().setCompassTarget(getSpeedrunner().getLocation());

            }

        }

    }

}
