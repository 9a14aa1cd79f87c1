/*
 * Each test starts the mod on a Host over a fresh temporary folder through ModOnHost, feeds it
 * console lines and compares everything printed. Settings live in config/threshold-common.toml
 * there: loading writes any missing or invalid key with its default, and each read goes back to
 * the file, so edits between two starts or before a reload show in the next status.
 */
package com.zaltalio.thresholdmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandHandlerTest {
    /**
     * Every setting at its default, with the message key printed as it stands.
     */
    private static final String DEFAULT_STATUS = "=== Threshold Mod Status ===\n"
        + "Nether Portal: Level 50, Destroy Frame: true\n"
        + "End Portal: Level 100, Destroy Frame: true\n"
        + "Message: threshold.message.insufficient_level\n";

    /**
     * Each Host reruns the mod's constructor, so the config loads from this test's folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Path configFile() {
        return folder.getRoot().toPath().resolve("config/threshold-common.toml");
    }

    @Test
    public void configLoadWritesEveryKeyWithItsCommentAndDefault() throws Exception {
        assertEquals(DEFAULT_STATUS, new ModOnHost(folder.getRoot().toPath()).run("threshold status"));
        String file = Files.readString(configFile());
        // Each comment goes on a # line right above its key.
        assertTrue(file, file.contains("#Minimum experience level required to use Nether portal\nnetherPortalLevelRequirement = 50\n"));
        assertTrue(file, file.contains("netherPortalDestroyFrame = true\n"));
        assertTrue(file, file.contains("#Minimum experience level required to use End portal\nendPortalLevelRequirement = 100\n"));
        assertTrue(file, file.contains("endPortalDestroyFrame = true\n"));
        assertTrue(file, file.contains("insufficientLevelMessage = \"threshold.message.insufficient_level\"\n"));
    }

    @Test
    public void statusShowsTheEditedFileAfterARestartAndInvalidValuesFallBackToDefaults() throws Exception {
        // Started once only so that the file exists before it is overwritten.
        new ModOnHost(folder.getRoot().toPath());
        // The value -5 and the string "maybe" fail their checks, so the next start shows 50 and
        // true, while 12, false and "Not yet" are kept.
        Files.writeString(configFile(), "netherPortalLevelRequirement = -5\nnetherPortalDestroyFrame = \"maybe\"\n"
            + "endPortalLevelRequirement = 12\nendPortalDestroyFrame = false\ninsufficientLevelMessage = \"Not yet\"\n");
        assertEquals("=== Threshold Mod Status ===\n"
            + "Nether Portal: Level 50, Destroy Frame: true\n"
            + "End Portal: Level 12, Destroy Frame: false\n"
            + "Message: Not yet\n", new ModOnHost(folder.getRoot().toPath()).run("threshold status"));
        // Loading wrote the default back over the invalid level.
        assertTrue(Files.readString(configFile()).contains("netherPortalLevelRequirement = 50\n"));
    }

    @Test
    public void eachCommandAnswersAndShowsInStatus() throws Exception {
        // Host drops the slash on the fourth line, and the message takes the rest of the line.
        assertEquals("Nether portal level requirement set to 30\n"
            + "Nether portal frame destruction set to false\n"
            + "End portal level requirement set to 7\n"
            + "End portal frame destruction set to false\n"
            + "Insufficient level message set to: You shall not pass\n"
            + "=== Threshold Mod Status ===\n"
            + "Nether Portal: Level 30, Destroy Frame: false\n"
            + "End Portal: Level 7, Destroy Frame: false\n"
            + "Message: You shall not pass\n",
            new ModOnHost(folder.getRoot().toPath()).run("threshold nether level 30", "threshold nether destroyFrame false",
                "threshold end level 7", "/threshold end destroyFrame false", "threshold message You shall not pass",
                "threshold status"));
    }

    @Test
    public void reloadBringsBackTheFileAsItNowStands() throws Exception {
        ModOnHost mod = new ModOnHost(folder.getRoot().toPath());
        // After reload, status shows the file's 50, not the 30 set by command.
        assertEquals("Nether portal level requirement set to 30\nThreshold config reloaded from file\n" + DEFAULT_STATUS,
            mod.run("threshold nether level 30", "threshold reload", "threshold status"));
        // In the default file only endPortalLevelRequirement holds "= 100", so this sets it to 20.
        Files.writeString(configFile(), Files.readString(configFile()).replace("= 100", "= 20"));
        String status = mod.run("threshold reload", "threshold status");
        assertTrue(status, status.contains("End Portal: Level 20, Destroy Frame: true\n"));
    }

    @Test
    public void aPlayerWithoutPermissionFindsNoCommand() throws Exception {
        // At permission level 0, Steve is expected not to find the command at all, and Host prints
        // the error to the console rather than to his chat.
        assertEquals("Unknown or incomplete command: threshold status\n"
            + "Unknown or incomplete command: threshold nether level 1\n" + DEFAULT_STATUS,
            new ModOnHost(folder.getRoot().toPath()).run("join Steve 10", "as Steve threshold status",
                "as Steve threshold nether level 1", "threshold status"));
    }

    @Test
    public void malformedArgumentsAreRefusedNamingTheInputAndChangeNothing() throws Exception {
        // -1 is under the minimum 0, "high" and "maybe" do not parse, a bare "level" ends on a
        // node with no command, and the extra 6 matches no child, so the status is unchanged.
        assertEquals("Integer must not be less than 0, found -1\n"
            + "Invalid integer 'high'\n"
            + "Invalid boolean, expected true or false but found 'maybe'\n"
            + "Unknown or incomplete command: threshold nether level\n"
            + "Unknown or incomplete command: threshold nether level 5 6\n" + DEFAULT_STATUS,
            new ModOnHost(folder.getRoot().toPath()).run("threshold nether level -1", "threshold end level high",
                "threshold end destroyFrame maybe", "threshold nether level", "threshold nether level 5 6",
                "threshold status"));
    }
}
