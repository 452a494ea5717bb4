/*
 * Drives the plugin end to end: each test loads the compiled plugin into a new Server, feeds it
 * console lines such as join, click, tick, use and kill, and checks the printed text by substring.
 * play returns only what its own lines printed, so isEmpty means nothing was printed. look shows a
 * player's tags, position, compass target, exp, open view and own items.
 */
package me.selvirix.huntsman;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the plugin from the test class path through the stand-in server, as its main does, and plays console lines.
 */
class HuntsmanTest {

    /**
     * The open view as look prints the role menu: the green title, then the HUNTER sword, seven
     * blank panes and the SPEEDRUNNER feather, with empty slots left out.
     */
    static final String MENU = "open " + GREEN + "Speedrunner VS Hunter - by modmaker42 [IRON_SWORD '" + RED + "HUNTER', "
            + "GRAY_STAINED_GLASS_PANE ' ', ".repeat(7) + "FEATHER '" + GREEN + "SPEEDRUNNER']";

    Server server;

    @BeforeEach
    void load() throws Exception {
        server = new Server();
        // The path is read relative to the working directory, so the main classes and plugin.yml
        // must be built before the tests run.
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
        // A fresh join has no tags, the spawn position, no compass target, zero exp and the role
        // menu already open.
        assertTrue(play("join alice", "look alice").contains("alice [] at 0.0 64.0 0.0, compass to null, exp 0.0, " + MENU));
    }

    @Test
    void huntsmanCommandReopensTheMenu() {
        assertTrue(play("join alice", "close alice", "cmd alice huntsman", "look alice").contains(MENU));
        assertTrue(play("cmd console huntsman").contains(RED + "Only players can open the role menu!"));
    }

    @Test
    void everyJoinedPlayerCanPickARole() {
        String out = play("join alice", "join bob", "click alice 0", "click bob 8", "look alice", "look bob");
        assertTrue(out.contains("[alice] " + GREEN + "You are playing as a Hunter"));
        assertTrue(out.contains("[bob] " + GREEN + "You are playing as a Speedrunner"));
        assertTrue(out.contains("alice [Hunter]") && out.contains("bob [Speedrunner]") && out.contains(MENU));
        // Picking again replaces the tag, so bob shows Hunter alone.
        assertTrue(play("click bob 0", "look bob").contains("bob [Hunter]"));
    }

    @Test
    void theCountdownStopsUntilEveryoneHasARole() {
        play("join bob", "join alice", "click bob 8", "click alice 0", "tick 1");
        // carol has no role and bob's switch leaves no Speedrunner, so no countdown line appears
        // in 400 ticks.
        assertFalse(play("join carol", "click bob 0", "tick 400").contains("Hunters can move in"));
        // With every role filled again, one tick restarts the count from 10.
        assertTrue(play("click carol 8", "tick 1").contains("Hunters can move in 10"));
    }

    @Test
    void pickingHunterGivesACompass() {
        String out = play("join alice", "click alice 0", "look alice");
        assertTrue(out.contains("[alice] " + GREEN + "You are playing as a Hunter"));
        assertTrue(out.contains("alice [Hunter] at 0.0 64.0 0.0, compass to null, exp 0.0, " + MENU + ", own [COMPASS '" + RED + "Tracking player: null']"));
    }

    @Test
    void thereIsOnlyOneSpeedrunner() {
        String out = play("join alice", "click alice 8", "join bob", "click bob 8", "look alice", "look bob");
        assertTrue(out.contains("[alice] " + GREEN + "You are playing as a Speedrunner") && out.contains("alice [Speedrunner]"));
        assertTrue(out.contains("[bob] " + RED + "There is already a speedrunner in the game (alice)!") && out.contains("bob [] at"));
    }

    @Test
    void theStartFreezesHuntersForTenSeconds() {
        assertFalse(play("join alice", "click alice 0", "tick 40").contains("Hunters can move in"));
        // The count begins on the first tick after bob's pick; alice's move during it does not
        // last, and look still finds her at spawn.
        String out = play("join bob", "click bob 8", "tick 1", "move alice 5 64 5", "tick 20", "look alice");
        assertTrue(out.contains("[all] " + GREEN + "Hunters can move in 10 second(s)!") && out.contains("alice [Hunter] at 0.0 64.0 0.0"));
        out = play("tick 200");
        // Within 221 ticks of the pick the count reaches 1 and alice is told to go.
        assertTrue(out.contains("Hunters can move in 1 second(s)!") && out.contains("[alice] " + GREEN + "GO HUNT THE SPEEDRUNNER!"));
        assertTrue(play("tick 400").isEmpty());
    }

    @Test
    void rightClickingTheCompassTracksTheSpeedrunner() {
        // The target 10 64 10 was set when alice took Hunter, before bob moved to 20, so the left
        // click left it alone.
        String out = play("join bob", "click bob 8", "move bob 10 64 10", "join alice", "click alice 0", "move bob 20 64 20", "use alice LEFT_CLICK_AIR", "look alice");
        assertTrue(out.contains("compass to 10.0 64.0 10.0") && out.contains("own [COMPASS '" + RED + "Tracking player: bob']"));
        assertTrue(play("use alice RIGHT_CLICK_AIR", "look alice").contains("compass to 20.0 64.0 20.0"));
        assertTrue(play("move bob 30 64 30", "use alice RIGHT_CLICK_BLOCK", "look alice").contains("compass to 30.0 64.0 30.0"));
    }

    @Test
    void theSpeedrunnerWinsByKillingTheDragon() {
        play("join bob", "click bob 8", "join alice", "click alice 0");
        // Dragon kills by a hunter or by no one announce nothing.
        assertFalse(play("kill dragon alice", "kill dragon").contains("Ender Dragon"));
        assertTrue(play("kill dragon bob").contains("[all] " + GREEN + "bob killed the Ender Dragon! GG for the Speedrunner!"));
    }

    @Test
    void killingTheSpeedrunnerEndsTheGame() {
        play("join bob", "click bob 8", "join alice", "click alice 0", "move alice 5 64 5", "move bob 9 64 9", "close alice", "close bob");
        assertFalse(play("kill alice bob").contains("GAME OVER"));
        String out = play("kill bob alice", "look alice", "look bob");
        assertTrue(out.contains("[all] " + RED + "alice killed bob. GAME OVER!") && out.contains("[all] " + RED + "Resetting game!"));
        // The reset strips tags and own items, returns both players to spawn with zero exp and
        // reopens the closed menu; alice's compass points at spawn, while bob's stays unset.
        assertTrue(out.contains("alice [] at 0.0 64.0 0.0, compass to 0.0 64.0 0.0, exp 0.0, " + MENU + ", own []"));
        assertTrue(out.contains("bob [] at 0.0 64.0 0.0, compass to null, exp 0.0, " + MENU + ", own []"));
    }
}
