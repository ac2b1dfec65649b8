/*
 * Implements the `/r` command. A player holding the permission RegisterPlus.reload triggers a full
 * Bukkit server reload. That player then gets a title whose subtitle is the server's configured
 * IP. Players without the permission get a refusal title. Senders that are not players get no
 * response.
 */
package com.velmeza.registerplus.commands;

import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reload implements CommandExecutor {

    private final RegisterPlus plugin;

    public reload(RegisterPlus plugin) {
        this.plugin = plugin;
        // The label bound here is "r", not "reload".
        plugin.getCommand("r").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (sender instanceof Player player) {
            if (player.hasPermission("RegisterPlus.reload")) {
            // The IP is read before the reload, and the title is sent after the reload call
            // returns.
            String serverIP = Bukkit.getServer().getIp();
            String title = ("Server was reloaded.");

            // Reload the server

            Bukkit.getServer().reload();

            // Send a title message to the player who ran the command

            player.sendTitle(
                    ChatColor.translateAlternateColorCodes('&', "&a" + title),
                    ChatColor.translateAlternateColorCodes('&', "&f" + serverIP),
                    6,  // Fade in time
                    50, // Stay time
                    6   // Fade out time
            );
            }
            else {
                // No reload happens on this path.
                player.sendTitle(ChatColor.translateAlternateColorCodes('&', ("&cYou dont have permission.")), "",6,50,6);
            }
        }
        return true;
    }

}
