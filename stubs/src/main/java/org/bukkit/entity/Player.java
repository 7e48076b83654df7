// Stand-in for Bukkit's Player; an op has every permission.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    public boolean op;
    private final PlayerInventory inventory = new PlayerInventory();

    public boolean hasPermission(String permission) {
        return op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
