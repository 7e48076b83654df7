// Stand-in for the server that loads a plugin, with a console.
package org.bukkit.plugin.java;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final Player player = new Player();
    private final JavaPlugin plugin;

    public StandInServer(Path pluginFile, Path pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toUri().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.configFile = pluginsFolder.resolve(description.get("name") + "/config.yml");
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put((String) name, new Command());
        }
        plugin.onEnable();
    }

    public void run(String line) {
        // "tab <line>" completes it; a trailing space asks for the next word.
        boolean tab = line.startsWith("tab ");
        String[] words = (tab ? line.substring(4) : line).split(" ", tab ? -1 : 0);
        switch (words[0]) {
            case "op", "deop" -> player.op = words[0].equals("op");
            case "hotbar" -> {
                for (int i = 0; i < 9; i++) {
                    player.getInventory().setItem(i, i < words.length - 1 ? new ItemStack(Material.valueOf(words[i + 1].toUpperCase())) : null);
                }
            }
            case "inv" -> {
                for (int i = 0; i < 9; i++) {
                    ItemStack item = player.getInventory().getItem(i);
                    System.out.println(i + ": " + (item == null || item.getType() == Material.AIR ? "-" : item.getType() + " x" + item.getAmount()));
                }
            }
            default -> {
                CommandSender sender = words[0].startsWith("/") ? player : new CommandSender();
                String label = words[0].replace("/", "");
                Command command = plugin.commands.get(label);
                String[] args = Arrays.copyOfRange(words, 1, words.length);
                if (tab) {
                    // With no tab completer set, this throws; Bukkit's PluginCommand falls back to
                    // an executor that is a TabCompleter, or else to player names.
                    System.out.println("[tab] " + command.tabCompleter.onTabComplete(sender, command, label, args));
                } else {
                    // The returned boolean is dropped; Bukkit sends the command's usage text when
                    // the executor returns false.
                    command.executor.onCommand(sender, command, label, args);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Path.of(args[0]), Path.of("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        server.plugin.onDisable();
    }
}
