// Stand-in for the Bukkit API.
package org.bukkit;

public record Location(double x, double y, double z) {
    @Override public String toString() { return x + " " + y + " " + z; }
}
