/*
 * On join, creates the player's loging entry if there is none, then picks a title. The player sees
 * the register prompt when no password is stored, or the auto-login title when the stored IP
 * matches the current one and autologin is true. Anyone else sees the login prompt. Only
 * auto-login sets the logged-in flag and saves.
 */
package com.velmeza.registerplus.Listeners;

import com.velmeza.registerplus.Files.Titles;
import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinListener implements Listener {

    private final RegisterPlus plugin;

    public joinListener(RegisterPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        String ipAddress = p.getAddress().getAddress().getHostAddress();

        String register = (Titles.get().getString("titles.join_msg.register"));
        String login = (Titles.get().getString("titles.join_msg.login"));
        String autologin = (Titles.get().getString("titles.login_msg.AutoLogin"));

        // A new entry records the first-seen IP with autologin off, so the IP and autologin checks
        // below find values. These keys are only saved if a later save runs.
        if (loging.get().get("passwords." + p.getDisplayName()) == null) {
            loging.get().set("passwords." + p.getDisplayName() + ".ip", ipAddress);
            loging.get().set("passwords." + p.getDisplayName() + ".autologin", false);
        }

        if (loging.get().get("passwords." + p.getDisplayName() + ".pass") == null) {
            // sendTitle timings are in ticks, so a stay of 100000 keeps the prompt up for over 80
            // minutes. The auto-login title below stays only 50 ticks.
            p.sendTitle(ChatColor.translateAlternateColorCodes('&', register), "", 6, 100000, 6);
        } else if (loging.get().get("passwords." + p.getDisplayName() + ".pass") != null) {
            if (loging.get().get("passwords." + p.getDisplayName() + ".ip").equals(ipAddress)
                    && loging.get().get("passwords." + p.getDisplayName() + ".autologin").equals(true)) {
                p.sendTitle(ChatColor.translateAlternateColorCodes('&', autologin), "", 6, 50, 6);
                loging.get().set("passwords." + p.getDisplayName() + ".logged in", true);
                loging.save();
            } else {
                p.sendTitle(ChatColor.translateAlternateColorCodes('&', login), "", 6, 100000, 6);
            }
        }
    }
}
