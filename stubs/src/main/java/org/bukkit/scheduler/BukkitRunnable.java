// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private long period, next;

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = period;
        next = Bukkit.getServer().tick + delay;
        Bukkit.getServer().tasks.add(this);
        return this;
    }

    @Override public void cancel() { Bukkit.getServer().tasks.remove(this); }

    /** Runs it when the server's tick is due. */
    public void tick() {
        if (Bukkit.getServer().tick < next) return;
        next += period;
        run();
    }
}
