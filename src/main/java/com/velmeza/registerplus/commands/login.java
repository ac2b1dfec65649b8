/*
 * Runs `/login` for players, using the state under `passwords.<displayName>` in the `loging`
 * store. A missing "logged in" entry means the player has never registered, so they get the
 * register title. If the entry is true, they are told they are already logged in. Otherwise a
 * stored pass allows a password check through `Utils.matches`, which handles both hashed and older
 * plain values. On success "logged in" is set to true and the store is saved. With no pass, the
 * player gets the register prompt. The four title texts are read from `Titles` on each call.
 */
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

public class login implements CommandExecutor {

    private final RegisterPlus plugin;

    public login(RegisterPlus plugin) {
        this.plugin = plugin;
        plugin.getCommand("login").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (sender instanceof Player player) {
            String register = Titles.get().getString("titles.join_msg.register");
            String login = Titles.get().getString("titles.join_msg.login");
            String wrongPass = Titles.get().getString("titles.login_msg.wrong_pass");
            String s_login = Titles.get().getString("titles.login_msg.login");

            // check if player entry is created or not
            if (loging.get().get("passwords." + player.getDisplayName()+".logged in") == null) {
                // player is not registered and needs to be register so when login command is called just ignore it and send title message /register <password>
                player.sendTitle(ChatColor.translateAlternateColorCodes('&', register),
                        "",
                        6,
                        65,
                        6);
            } else {
                // check if player is already logged in
                if (loging.get().get("passwords." + player.getDisplayName()+".logged in").equals(true)) {
                    // This message is fixed in code, unlike the other titles, which come from
                    // titles.yml.
                    player.sendTitle(ChatColor.translateAlternateColorCodes('&', "&cYou are already logged in"),
                            "",
                            6,
                            65,
                            6);
                } else {
                // player logged in is false but pass is registered
                    if (loging.get().get("passwords." + player.getDisplayName()+".pass") != null) {
                        // check if command arguments is 0 send title message /login <password>
                        if (args.length == 0) {
                            // With no argument, the player is only shown the login prompt. No
                            // state changes.
                            player.sendTitle(ChatColor.translateAlternateColorCodes('&', login),
                                    "",
                                    6,
                                    65,
                                    6);
                        }else if (args.length == 1){
                            // check if password is correct
                            if (Utils.matches(args[0], loging.get().getString("passwords." + player.getDisplayName()+".pass"))) {
                                // password is correct
                                loging.get().set("passwords." + player.getDisplayName()+".logged in", true);
                                // from titles.yml get login message after login
                                player.sendTitle(ChatColor.translateAlternateColorCodes('&', s_login),
                                        "",
                                        6,
                                        70,
                                        6);
                                // Saving happens only after a correct password. A wrong one leaves
                                // the store as it was.
                                loging.save();
                            } else {
                                // password is wrong
                                player.sendTitle(ChatColor.translateAlternateColorCodes('&', wrongPass),
                                        "",
                                        6,
                                        65,
                                        6);
                            }
                        } else {
                            // Two or more arguments, for example "/login my pass", get the prompt
                            // again. The password must be a single token.
                            player.sendTitle(ChatColor.translateAlternateColorCodes('&', login),
                                    "",
                                    6,
                                    65,
                                    6);
                        }
                    } else {
                        // player is not registered
                        player.sendTitle(ChatColor.translateAlternateColorCodes('&', register),
                                "",
                                6,
                                65,
                                6);
                    }
                }
            }
        }
        // Returning true in every branch stops Bukkit from adding its usage message.
        return true;
    }
}
