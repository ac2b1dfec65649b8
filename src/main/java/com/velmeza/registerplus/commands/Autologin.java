/*
 * Handles `/autologin enable|disable` for players. It flips a boolean at
 * `passwords.<displayName>.autologin` in the `loging` store, saves the store and shows a title
 * from `Titles`. A repeated request gets a chat message and changes nothing. Senders that are not
 * players are ignored. The nested completer suggests the two sub-words for the first argument.
 */
package com.velmeza.registerplus.commands;

import com.velmeza.registerplus.Files.Titles;
import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.RegisterPlus;
import com.velmeza.registerplus.Utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Autologin implements CommandExecutor {

    private final RegisterPlus plugin;

    public Autologin(RegisterPlus plugin) {
        this.plugin = plugin;
        // Binding uses the command name "autologin". `getCommand` returns null if the plugin does
        // not declare that command, so this line would throw.
        plugin.getCommand("autologin").setExecutor(this);
        plugin.getCommand("autologin").setTabCompleter(new MyTabCompleter());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (sender instanceof Player player) {
            if (args.length == 1) {
                if (Objects.equals(args[0], "enable")){
                        // A missing key counts as disabled, just like an explicit false. So a
                        // player who never used the command can enable it straight away.
                        if (loging.get().get("passwords." + player.getDisplayName() + ".autologin")==null || Objects.equals(loging.get().get("passwords." + player.getDisplayName() + ".autologin"), false)) {
                            loging.get().set("passwords." + player.getDisplayName() + ".autologin", true);
                            // The save follows every change, so the flag survives a restart.
                            loging.save();
                            String enable = Titles.get().getString("titles.autologin.enabled");
                            player.sendTitle(Utils.chat(enable), "", 6, 65, 6);
                        }else {
                            player.sendMessage(Utils.chat("&cYou already have autologin enabled"));
                        }
                }else if (Objects.equals(args[0], "disable")){
                        // Only an explicit true counts as enabled. A missing key lands in the
                        // "already disabled" branch, and nothing is written.
                        if (Objects.equals(loging.get().get("passwords." + player.getDisplayName() + ".autologin"), true)) {
                            loging.get().set("passwords." + player.getDisplayName() + ".autologin", false);
                            loging.save();
                            String disable = Titles.get().getString("titles.autologin.disabled");
                            player.sendTitle(Utils.chat(disable), "", 6, 65, 6);
                        }else {
                            player.sendMessage(Utils.chat("&cYou already have autologin disabled"));
                        }
                }else {
                    // Any single word other than enable or disable gets the usage line. Zero or
                    // two or more arguments get it too, further down.
                    player.sendMessage(Utils.chat("&c/autologin <enable/disable>"));
                }
            } else {
                player.sendMessage(Utils.chat("&c/autologin <enable/disable>"));
            }
        }
        // Returning true in every case keeps Bukkit from printing the command's own usage text.
        return true;
    }

    private class MyTabCompleter implements TabCompleter {
        @Override
        public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
            // The list holds both words whatever prefix has been typed. Later arguments get no
            // suggestions.
            if (args.length == 1) {
                List<String> completions = new ArrayList<>();
                completions.add("enable");
                completions.add("disable");
                return completions;
            }
            return Collections.emptyList();
        }
    }
}
