// Stand-in for a Minecraft server and the Bukkit API, not the real ones: loads a plugin jar or classes folder
// through its plugin.yml, enables it, then plays the console lines of the README read from standard input.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /** Every line printed, in order. */
    public final List<String> lines = new ArrayList<>();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final World world = new World();
    public long tick;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = this::print;
    private JavaPlugin plugin;

    /**
     * Each new Server takes over the static slot, whereas Bukkit.setServer throws once a server is
     * already set.
     */
    public Server() { Bukkit.server = this; }

    public PluginManager getPluginManager() { return pluginManager; }

    public void print(String line) {
        System.out.println(line);
        lines.add(line);
    }

    /** Loads the plugin in a jar or classes folder through its plugin.yml, and enables it. */
    @SuppressWarnings("unchecked")
    public void load(String path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        // A declared command gets no executor here; Bukkit's PluginCommand uses the plugin itself
        // until setExecutor is called.
        for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) plugin.commands.put(name, new Command());
        plugin.onEnable();
    }

    /** Plays one console line. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        Player p = players.get(w.length > 1 ? w[1] : "");
        switch (w[0]) {
            case "join" -> {
                p = new Player(w[1], world.getSpawnLocation());
                players.put(w[1], p);
                pluginManager.callEvent(new PlayerJoinEvent(p));
            }
            case "cmd" -> {
                CommandSender sender = w[1].equals("console") ? console : p;
                Command command = plugin.getCommand(w[2]);
                if (command == null) sender.sendMessage("Unknown command");
                else command.executor.onCommand(sender, command, w[2], Arrays.copyOfRange(w, 3, w.length));
            }
            case "click" -> {
                InventoryClickEvent event = new InventoryClickEvent(p, p.open, Integer.parseInt(w[2]));
                pluginManager.callEvent(event);
                // An uncancelled click just empties the clicked slot; in the game, the item would
                // be picked up onto the cursor.
                if (!event.isCancelled()) p.open.setItem(event.getRawSlot(), null);
            }
            case "close" -> p.open = p.getInventory();
            case "use" -> pluginManager.callEvent(new PlayerInteractEvent(p, Action.valueOf(w[2]), p.getInventory().getItem(0)));
            case "kill" -> {
                LivingEntity victim = w[1].equals("dragon") ? new EnderDragon() : p;
                victim.killer = w.length > 2 ? players.get(w[2]) : null;
                pluginManager.callEvent(new EntityDeathEvent(victim));
            }
            case "move" -> p.teleport(new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            case "tick" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--, tick++) {
                    for (BukkitRunnable task : new ArrayList<>(tasks)) task.tick();
                }
            }
            case "look" -> print(p.toString());
            default -> print("Unknown line: " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print(e.toString());
            }
        }
    }
}
