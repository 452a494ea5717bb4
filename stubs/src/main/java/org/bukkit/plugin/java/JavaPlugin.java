// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    /** The commands that plugin.yml declares, filled by the server. */
    public final Map<String, Command> commands = new HashMap<>();

    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return commands.get(name); }
    public void onEnable() {}
    public void onDisable() {}
}
