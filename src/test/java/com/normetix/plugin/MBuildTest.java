package com.normetix.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// Runs console lines on the stand-in server with the plugin in target/classes.
class MBuildTest {

    private static final String USAGE = "§e/mbuild <give|create|edit|delete> <palette>";

    @TempDir
    Path plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // The stub senders print with System.out.println, so swapping the stream here routes every
        // reply into out.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new StandInServer(Path.of("target/classes"), plugins);
        server.run("op");
    }

    private Path config() {
        return plugins.resolve("mBuild/config.yml");
    }

    // Checks what the lines printed, then the palettes in config.yml on disk, joined by |.
    private void check(String expected, String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        // Each printed line ends in a newline, which becomes '|', so after any output the map
        // follows a '|', as in "§cwall exists.|{wall=[STONE, GLASS]}".
        assertEquals(expected, out.toString("UTF-8").replace('\n', '|') + new Yaml().<Map<?, ?>>load(Files.readString(config())).get("palettes"));
    }

    @Test
    void enableWritesConfigAndRegistersCommand() throws Exception {
        check(USAGE + "|[tab] [give, create, edit, delete]|{}", "/mbuild give", "tab /mbuild ");
    }

    @Test
    void createSavesCompactedHotbarAndRefusesExistingName() throws Exception {
        // The air slot is dropped and Wall is stored as wall; the second create leaves the stored
        // list as it was.
        check("§aCreated wall.|§cwall exists.|{wall=[STONE, GLASS]}", "hotbar stone air glass", "/mbuild create Wall", "hotbar dirt", "/mbuild create wall");
    }

    @Test
    void editOverwritesExistingPalette() throws Exception {
        check("§aCreated wall.|§aEdited wall.|§cNo palette roof.|{wall=[DIRT]}", "hotbar stone", "/mbuild create wall", "hotbar dirt", "/mbuild edit wall", "/mbuild edit roof");
    }

    @Test
    void giveFillsHotbarAfterRestartLeavingUnknownAndNonItemSlotsEmpty() throws Exception {
        // The palette is written straight to disk, then start builds a new server so the plugin
        // reads it on enable.
        Files.writeString(config(), Files.readString(config()).replace("{}", "{wall: [stone, NOPE, WATER, GLASS]}"));
        start();
        // Slots follow list positions: stone matches despite its case, NOPE is unknown and WATER
        // is no item, so slots 1 and 2 stay empty, and the old dirt is cleared.
        check("§aGave wall.|0: STONE x64|1: -|2: -|3: GLASS x64|4: -|5: -|6: -|7: -|8: -|§cNo palette roof.|{wall=[stone, NOPE, WATER, GLASS]}",
                "hotbar dirt dirt dirt dirt dirt", "/mbuild give WALL", "inv", "/mbuild give roof");
    }

    @Test
    void deleteRemovesPaletteFromDisk() throws Exception {
        check("§aCreated wall.|§aCreated roof.|§aDeleted wall.|§cNo palette wall.|{roof=[STONE]}", "hotbar stone", "/mbuild create wall", "/mbuild create roof", "/mbuild delete wall", "/mbuild delete wall");
    }

    @Test
    void tabCompletesPaletteNamesExceptForCreate() throws Exception {
        check("§aCreated wall.|[tab] [wall]|[tab] []|{wall=[STONE]}", "hotbar stone", "/mbuild create wall", "tab /mbuild give ", "tab /mbuild create ");
    }

    @Test
    void guardsAnswerConsoleNonOpAndUnknownAction() throws Exception {
        // Without a leading slash the line comes from the console sender, hence the [console]
        // prefix.
        check("[console] Only players can use this.|" + USAGE + "|§cNo permission.|{}", "mbuild give wall", "/mbuild build wall", "deop", "/mbuild give wall");
    }
}
