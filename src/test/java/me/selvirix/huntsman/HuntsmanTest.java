package me.selvirix.huntsman;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the plugin from the test class path through the stand-in server, as its main does, and plays console lines.
 */
class HuntsmanTest {

    static final String MENU = "open " + ChatColor.GREEN + "Speedrunner VS Hunter - by modmaker42 [IRON_SWORD '" + ChatColor.RED + "HUNTER', "
            + "GRAY_STAINED_GLASS_PANE ' ', ".repeat(7) + "FEATHER '" + ChatColor.GREEN + "SPEEDRUNNER']";

    Server server;

    @BeforeEach
    void load() throws Exception {
        server = new Server();
        server.load("target/classes");
    }

    /** Plays the lines and returns what they printed. */
    String play(String... lines) {
        int from = server.lines.size();
        for (String line : lines) {
            server.run(line);
        }
        return String.join("\n", server.lines.subList(from, server.lines.size()));
    }

    @Test
    void joiningOpensTheRoleMenu() {
        assertTrue(play("join alice", "look alice").contains("alice [] at 0.0 64.0 0.0, compass to null, exp 0.0, " + MENU));
    }

    @Test
    void huntsmanCommandReopensTheMenu() {
        assertTrue(play("join alice", "close alice", "cmd alice huntsman", "look alice").contains(MENU));
        assertTrue(play("cmd console huntsman").contains(ChatColor.RED + "Only players can open the role menu!"));
    }

    @Test
    void everyJoinedPlayerCanPickARole() {
        String out = play("join alice", "join bob", "click alice 0", "click bob 8", "look alice", "look bob");
        assertTrue(out.contains("[alice] " + ChatColor.GREEN + "You are playing as a Hunter"));
        assertTrue(out.contains("[bob] " + ChatColor.GREEN + "You are playing as a Speedrunner"));
        assertTrue(out.contains("alice [Hunter]") && out.contains("bob [Speedrunner]") && out.contains(MENU));
    }

    @Test
    void aThirdPickStopsTheCountdown() {
        assertTrue(play("join bob", "join alice", "click bob 8", "click alice 0", "tick 1").contains("Hunters can move in 10"));
        assertFalse(play("join carol", "click carol 0", "tick 400").contains("Hunters can move in"));
    }
}
