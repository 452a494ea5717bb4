/*
 * Abstract base for command executors that need the Huntsman plugin.
 */
package me.selvirix.huntsman;

import org.bukkit.command.CommandExecutor;

public abstract class CommandManager implements CommandExecutor {

    Huntsman pl;

    public CommandManager(Huntsman pl) {
        this.pl = pl;
    }
}
