// Stand-in for Bukkit's Command and PluginCommand.
package org.bukkit.command;

public class Command {

    public CommandExecutor executor;
    public TabCompleter tabCompleter;

    /**
     * A null executor stays null here; Bukkit substitutes the plugin.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }
}
