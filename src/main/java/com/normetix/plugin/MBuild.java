/*
 * Runs the plugin lifecycle: on enable it ensures a config file exists, then registers one
 * MBuildCommand as both executor and tab completer for mbuild.
 */
package com.normetix.plugin;

import com.normetix.plugin.commands.MBuildCommand;

import org.bukkit.plugin.java.JavaPlugin;

public final class MBuild extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // getCommand is null when plugin.yml does not declare the command, so registration is
        // skipped then.
        if (getCommand("mbuild") != null) {
            MBuildCommand cmd = new MBuildCommand(this);
            getCommand("mbuild").setExecutor(cmd);
            getCommand("mbuild").setTabCompleter(cmd);
        }
        getLogger().info("mBuild Plugin has been enabled successfully!");
    }

    @Override
    public void onDisable() {
        getLogger().info("mBuild Plugin has been disabled.");
    }
}
