package com.velmeza.registerplus.commands;

import com.velmeza.registerplus.Files.Titles;
import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.RegisterPlus;
import com.velmeza.registerplus.Utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class register implements CommandExecutor {

    private final RegisterPlus plugin;

    public register(RegisterPlus plugin) {
        this.plugin = plugin;
        plugin.getCommand("register").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (sender instanceof Player player) {
            String ipAddress = player.getAddress().getAddress().getHostAddress();
            String register = Titles.get().getString("titles.join_msg.register");
            String login = Titles.get().getString("titles.join_msg.login");
            String s_register = Titles.get().getString("titles.login_msg.register");

            //check if player has a password stored or not
            if (loging.get().get("passwords." + player.getDisplayName()+".pass") == null) {
                //player is not registered and needs to be register so when register command is called with password
                //(/register <pass>) store password, ip and set logged in to true
                if (args.length == 0) {
                    // no password given, send title message /register <password>
                    player.sendTitle(ChatColor.translateAlternateColorCodes('&', register),
                            "",
                            6,
                            65,
                            6);
                } else if (args.length == 1) {
                    player.sendTitle(ChatColor.translateAlternateColorCodes('&', s_register),
                        "",
                        6,
                        70,
                        6);
                    loging.get().set("passwords." + player.getDisplayName()+".pass", Utils.hash(args[0]));
                    loging.get().set("passwords." + player.getDisplayName()+".logged in", true);
                    loging.get().set("passwords." +player.getDisplayName()+ ".ip", ipAddress);
                    loging.save();
                } else {
                    player.sendTitle(ChatColor.translateAlternateColorCodes('&', register),
                        "",
                        6,
                        65,
                        6);
                }
            }else {
                //player is registered
                //check if player logged in is false
                if (loging.get().get("passwords." + player.getDisplayName()+".logged in").equals(false)) {
                    // player logged in is false which means "doesn't login"
                    // send title message to login before moving forward
                    player.sendTitle(ChatColor.translateAlternateColorCodes('&', login),
                            "",
                            6,
                            65,
                            6);
                } else if (loging.get().get("passwords." + player.getDisplayName()+".logged in").equals(true)) {
                        player.sendTitle(ChatColor.translateAlternateColorCodes('&', "&cYou are already logged in"),
                                "",
                                6,
                                65,
                                6);
                }
            }
        }
        return true;
    }
}
