/*
 * Lets players save their nine hotbar slots as a named palette in the plugin config and load it
 * back later. onCommand checks the sender type, permission and argument count, then dispatches on
 * the first argument to one handler per action. Create, edit and delete change the shared
 * in-memory config and write it to disk at once. Palettes live under palettes.<name> as lists of
 * material names, and tab completion reads the same section.
 */
package com.normetix.plugin.commands;

import com.normetix.plugin.MBuild;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class MBuildCommand implements CommandExecutor, TabCompleter {

    private final MBuild plugin;

    public MBuildCommand(MBuild plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders are turned away before the permission check, because every handler
        // works on a player inventory.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.getConfig().getString("messages.only-players"));
            return true;
        }

        FileConfiguration config = plugin.getConfig();

        if (!player.hasPermission("mbuild.use")) {
            player.sendMessage(color(config.getString("messages.no-permission")));
            return true;
        }

        // Every action needs a palette name, so fewer than two arguments shows usage; any
        // arguments past the second are ignored.
        if (args.length < 2) {
            player.sendMessage(color(config.getString("messages.usage")));
            return true;
        }

        String action = args[0].toLowerCase();
        // Names are lowercased before use as config keys, so palette lookups ignore case. A dot
        // nests config paths.
        String paletteName = args[1].toLowerCase().replace('.', '_');

        switch (action) {
            case "give" -> handleGive(player, config, paletteName);
            case "create" -> handleCreate(player, config, paletteName);
            case "edit" -> handleEdit(player, config, paletteName);
            case "delete" -> handleDelete(player, config, paletteName);
            default -> player.sendMessage(color(config.getString("messages.usage")));
        }

        // Returning true in every branch stops Bukkit from falling back to the plugin.yml usage
        // text, since the plugin sends its own messages.
        return true;
    }

    private void handleGive(Player player, FileConfiguration config, String paletteName) {
        // A palette saved from an empty hotbar still exists as an empty list, so give then clears
        // all nine slots.
        if (!config.contains("palettes." + paletteName)) {
            String msg = config.getString("messages.palette-not-found").replace("%palette%", paletteName);
            player.sendMessage(color(msg));
            return;
        }

        List<String> palette = config.getStringList("palettes." + paletteName);
        PlayerInventory inv = player.getInventory();

        // Fyll de 9 hotbar-platserna med palettens block, en full stack av varje; övriga platser töms
        for (int i = 0; i < 9; i++) {
            if (i < palette.size()) {
                // Stored names are uppercased to match Material enum names; an unknown name, or a
                // material that cannot be held as an item, leaves the slot empty instead of
                // failing.
                Material mat = Material.getMaterial(palette.get(i).toUpperCase());
                if (mat != null && mat.isItem()) {
                    inv.setItem(i, new ItemStack(mat, mat.getMaxStackSize()));
                } else {
                    inv.setItem(i, new ItemStack(Material.AIR));
                }
            } else {
                inv.setItem(i, new ItemStack(Material.AIR));
            }
        }

        String msg = config.getString("messages.palette-given").replace("%palette%", paletteName);
        player.sendMessage(color(msg));
    }

    private void handleCreate(Player player, FileConfiguration config, String paletteName) {
        // Create refuses to overwrite an existing palette, which is left to edit; both share
        // saveHotbarToConfig.
        if (config.contains("palettes." + paletteName)) {
            String msg = config.getString("messages.palette-exists").replace("%palette%", paletteName);
            player.sendMessage(color(msg));
            return;
        }
        saveHotbarToConfig(player, config, paletteName);
        String msg = config.getString("messages.palette-created").replace("%palette%", paletteName);
        player.sendMessage(color(msg));
    }

    private void handleEdit(Player player, FileConfiguration config, String paletteName) {
        if (!config.contains("palettes." + paletteName)) {
            String msg = config.getString("messages.palette-not-found").replace("%palette%", paletteName);
            player.sendMessage(color(msg));
            return;
        }
        saveHotbarToConfig(player, config, paletteName);
        String msg = config.getString("messages.palette-edited").replace("%palette%", paletteName);
        player.sendMessage(color(msg));
    }

    private void handleDelete(Player player, FileConfiguration config, String paletteName) {
        if (!config.contains("palettes." + paletteName)) {
            String msg = config.getString("messages.palette-not-found").replace("%palette%", paletteName);
            player.sendMessage(color(msg));
            return;
        }
        // Setting the path to null removes the key, so later contains checks fail and tab
        // completion stops listing it.
        config.set("palettes." + paletteName, null);
        plugin.saveConfig();
        String msg = config.getString("messages.palette-deleted").replace("%palette%", paletteName);
        player.sendMessage(color(msg));
    }

    private void saveHotbarToConfig(Player player, FileConfiguration config, String paletteName) {
        List<String> items = new ArrayList<>();
        PlayerInventory inv = player.getInventory();

        // Empty slots are skipped rather than stored as gaps, so positions shift on give: STONE in
        // slot 0, nothing in slot 1 and DIRT in slot 2 saves [STONE, DIRT], and give puts DIRT in
        // slot 1.
        for (int i = 0; i < 9; i++) {
            ItemStack item = inv.getItem(i);
            if (item != null && item.getType() != Material.AIR) {
                // Only the material type is kept. Amount and item meta are dropped, and give
                // always hands out a full stack.
                items.add(item.getType().name());
            }
        }
        // The new list replaces any earlier value whole, and saveConfig writes it out right away.
        config.set("palettes." + paletteName, items);
        plugin.saveConfig();
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            completions.add("give");
            completions.add("create");
            completions.add("edit");
            completions.add("delete");
        } else if (args.length == 2) {
            String action = args[0].toLowerCase();
            // Only actions that need an existing palette get name suggestions; create gets none
            // because its name must be new.
            if (action.equals("give") || action.equals("edit") || action.equals("delete")) {
                if (plugin.getConfig().getConfigurationSection("palettes") != null) {
                    completions.addAll(plugin.getConfig().getConfigurationSection("palettes").getKeys(false));
                }
            }
        }
        return completions;
    }

    /**
     * Turns & colour codes from config text into Minecraft formatting codes, so &a renders as
     * green.
     */
    private String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
