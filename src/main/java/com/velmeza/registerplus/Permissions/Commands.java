/*
 * Holds back every command typed by a player who is not logged in, except /login and /register. A
 * player whose flag is false gets the error message and either the login or the register prompt,
 * depending on whether a password is stored. A player with no flag at all is blocked and shown the
 * register prompt.
 */
package com.velmeza.registerplus.Permissions;

import com.velmeza.registerplus.Files.Titles;
import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.RegisterPlus;
import com.velmeza.registerplus.Utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Commands implements Listener {

    private final RegisterPlus plugin;

    public Commands(RegisterPlus plugin) {
        this.plugin = plugin;
    }


    /**
     * This list is matched against the lower-cased first word, so '/LOGIN pass' passes but a
     * namespaced form such as '/registerplus:login' does not.
     */
    private final List<String> allowedCommands = Arrays.asList("/login", "/register");



    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent e) {

        Player p = e.getPlayer();
        // Example: '/Login secret' lower-cases and splits to '/login'.
        String command = e.getMessage().toLowerCase().split(" ")[0];

        String register = Titles.get().getString("titles.join_msg.register");
        String login = Titles.get().getString("titles.join_msg.login");
        String error = Titles.get().getString("chat_msg.commands_login");

        if (allowedCommands.contains(command)) {
            return;
        } else if (loging.get().get("passwords." + p.getDisplayName() + ".logged in") != null) {
            // A flag of true skips this block, so the command goes through.
            if (loging.get().get("passwords." + p.getDisplayName() + ".logged in").equals(false)) {
                e.setCancelled(true);
                p.sendMessage(Utils.chat(error));
                if (loging.get().contains("passwords." + p.getDisplayName() + ".pass")) {
                    p.sendTitle(ChatColor.translateAlternateColorCodes('&', login), "", 6, 100000, 6);
                } else {
                    p.sendTitle(ChatColor.translateAlternateColorCodes('&', register), "", 6, 100000, 6);
                }
            }
        } else {
            e.setCancelled(true);
            p.sendTitle(ChatColor.translateAlternateColorCodes('&', register), "", 6, 100000, 6);
            p.sendMessage(Utils.chat(error));
        }
    }
}
