/*
 * Answers the role menu command: a player gets a newly built Menu opened, and any other sender
 * gets a red refusal.
 */
package me.selvirix.huntsman;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /huntsman opens the role menu for the player who types it.
 */
public class MenuCmd extends CommandManager {

    public MenuCmd(Huntsman pl) {
        super(pl);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {

            new Menu(pl).openInventory((Player) sender);

        } else {

            sender.sendMessage(ChatColor.RED + "Only players can open the role menu!");

        }

        // True in both branches, so Bukkit never follows up with the usage text from plugin.yml.
        return true;

    }

}
