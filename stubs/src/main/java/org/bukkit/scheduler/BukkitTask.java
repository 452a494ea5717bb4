// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public class BukkitTask {
    private final Runnable runnable;
    private final long period;
    private long next;

    public BukkitTask(Runnable runnable, long delay, long period) {
        this.runnable = runnable;
        this.period = period;
        next = Bukkit.getServer().tick + delay;
        Bukkit.getServer().tasks.add(this);
    }

    public void cancel() { Bukkit.getServer().tasks.remove(this); }

    /** Runs it when the server's tick is due. */
    public void tick() {
        if (Bukkit.getServer().tick < next) return;
        next += period;
        runnable.run();
    }
}
