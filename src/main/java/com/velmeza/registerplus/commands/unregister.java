/*
 * Implements `/unregister [player]` for holders of RegisterPlus.unregister. It deletes the named
 * account's pass and ip from the `loging` store and saves. If that player is online, they are
 * kicked with a reconnect notice. Wrong argument counts or an unknown account give a title to the
 * sender. Senders that are not players get no response.
 */
package com.velmeza.registerplus.commands;

import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unregister implements CommandExecutor {

    private final RegisterPlus plugin;

    public unregister(RegisterPlus plugin) {
        this.plugin = plugin;
        plugin.getCommand("unregister").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (sender instanceof Player player) {
            if (player.hasPermission("RegisterPlus.unregister")) {
                if (args.length== 0) {
                    player.sendTitle(ChatColor.translateAlternateColorCodes('&', ("&c/unregister [player]")), "",6,65,6 );

                } else if (args.length== 1) {
                    String uname = args[0];
                    // An exact online match switches the lookup key to that player's display name.
                    // An offline name is used as typed. For example, an offline "Steve" gives the
                    // key `passwords.Steve`.
                    Player target = Bukkit.getPlayerExact(uname);
                    if (target != null) {
                        uname = target.getDisplayName();
                    }
                    if (loging.get().get("passwords." + uname+".pass") != null) {
                            player.sendTitle(ChatColor.translateAlternateColorCodes('&', ("&aUnregistered '"+uname+"'")), "", 6, 70, 6
                            );
                            // Only pass and ip are cleared. The "logged in" and autologin entries
                            // stay. With pass gone, `/register` accepts a new password again.
                            loging.get().set("passwords." + uname + ".pass", null);
                            loging.get().set("passwords." + uname + ".ip", null);
                            loging.save();
                            // Kicking happens after the save, so the account is already gone when
                            // the player reconnects.
                            if (target != null) {
                                target.kickPlayer(ChatColor.translateAlternateColorCodes('&', ("&a&lRegisterPlus&3&l \u25B6 &f&lSuccessfully Unregistered\n\n" + "&fReconnect for register\n")));
                            }

                            }
                    else {
                        player.sendTitle(ChatColor.translateAlternateColorCodes('&', ("&cUser is not registered ")), "",6,50,6);
                        }
                }
            } else {
                player.sendTitle(ChatColor.translateAlternateColorCodes('&', ("&cYou dont have permission.")), "",6,50,6);
            }
        }
        // With two or more arguments, no branch sends anything, and the method still returns true.
        return true;
    }
}
