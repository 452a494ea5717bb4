// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, COMPASS, FEATHER, GRAY_STAINED_GLASS_PANE, IRON_SWORD }
