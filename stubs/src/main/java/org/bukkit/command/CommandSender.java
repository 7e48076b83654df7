// Stand-in for Bukkit's CommandSender, here the console.
package org.bukkit.command;

import org.bukkit.entity.Player;

public class CommandSender {

    public void sendMessage(String message) {
        System.out.println((this instanceof Player ? "" : "[console] ") + message);
    }
}
