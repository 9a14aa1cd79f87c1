/*
 * Each test starts the mod on a fresh Host, places portal blocks, then travels or ticks entities
 * and compares the printed output. Players join at the world spawn 0 64 0 unless moved, so the
 * tests place portals one or two blocks from there.
 */
package com.zaltalio.thresholdmod;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortalEventHandlerTest {
    /**
     * A level-10 player at a nether portal that needs 50 gets one chat line and one action-bar
     * line.
     */
    private static final String NETHER_REFUSAL = "[Low chat] The Nether portal needs experience level 50\n"
        + "[Low action bar] You need experience level 50 to travel through this portal\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String... lines) throws Exception {
        return new ModOnHost(folder.getRoot().toPath()).run(lines);
    }

    @Test
    public void netherGateKeepsALowPlayerBackAndBreaksTheAdjacentPortalOnly() throws Exception {
        // The portal at 0 64 1 touches the spawn block and is broken, but the one at 0 64 2 is
        // not, so the second try goes ahead.
        assertEquals(NETHER_REFUSAL + "Broke nether_portal at 0 64 1\nLow travel cancelled\nLow travelled\n",
            run("join Low 10", "setblock 0 64 1 nether_portal", "setblock 0 64 2 nether_portal", "travel Low", "travel Low"));
    }

    @Test
    public void endGateSendsALowPlayerToSpawnAndKillsThem() throws Exception {
        // The spawn 3 70 -2 comes out as 3.5 70.1 -1.5, the centre of the block and a tenth of a
        // block up.
        assertEquals("Low teleported to 20.0 64.0 20.0\n"
            + "[Low chat] The End portal needs experience level 100\n"
            + "[Low action bar] You need experience level 100 to travel through this portal\n"
            + "Low teleported to 3.5 70.1 -1.5\n"
            + "Low died\n"
            + "[Low action bar] You were not ready to travel through the End portal\n"
            + "Low travel cancelled\n",
            run("join Low 10", "setworldspawn 3 70 -2", "setblock 20 64 20 end_portal", "tp Low 20 64 20", "travel Low"));
    }

    @Test
    public void besidePortalsALowPlayerIsWarnedEachTickAndBreaksOnlyTheNetherPortal() throws Exception {
        String endWarning = "[Low action bar] You need experience level 100 to travel through this portal\n";
        // The nether portal breaks on the first tick, so the second tick only repeats the end
        // warning.
        assertEquals("[Low action bar] You need experience level 50 to travel through this portal\n"
            + "Broke nether_portal at 0 64 1\n" + endWarning + endWarning,
            run("join Low 10", "setblock 0 64 1 nether_portal", "setblock 1 64 0 end_portal", "tick", "tick"));
    }

    @Test
    public void travelGoesAheadForEnoughLevelForNonPlayersAndAwayFromPortals() throws Exception {
        // High has 60 of the 50 needed, a zombie is not a player, and Low travels once the portal
        // is air.
        assertEquals("High travelled\nZombie travelled\nLow travelled\n",
            run("setblock 0 64 -1 nether_portal", "join High 60", "summon Zombie", "travel High", "travel Zombie",
                "setblock 0 64 -1 air", "join Low 10", "travel Low"));
    }

    @Test
    public void withDestroyFrameOffThePortalStaysThroughTravelAndTicks() throws Exception {
        assertEquals("Nether portal frame destruction set to false\n" + NETHER_REFUSAL + "Low travel cancelled\n"
            + "[Low action bar] You need experience level 50 to travel through this portal\n",
            run("threshold nether destroyFrame false", "join Low 10", "setblock 0 64 1 nether_portal", "travel Low",
                "tick"));
    }
}
