/*
 * Replaces the server's default join and quit chat lines with templates read from Titles, but only
 * while chat_msg.join_leave.enabled is true; otherwise the event keeps its own message. Each
 * template has its '&' codes turned into colours and %player% swapped for the display name.
 */
package com.velmeza.registerplus.Listeners;

import com.velmeza.registerplus.Files.Titles;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Join_leave implements Listener {


    @EventHandler
    public void welcome(PlayerJoinEvent e) {

        Player p = e.getPlayer();
        String Join = Titles.get().getString("chat_msg.join_leave.join");

        if (Titles.get().getBoolean("chat_msg.join_leave.enabled")) {
            // The colours are translated before %player% is replaced, so any '&' codes inside a
            // display name are left as plain text.
            e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', Join)
                    .replace("%player%", p.getDisplayName()));
        }
    }

    @EventHandler
    public void leave(PlayerQuitEvent e) {

        Player p = e.getPlayer();
        String Leave = Titles.get().getString("chat_msg.join_leave.leave");

        if (Titles.get().getBoolean("chat_msg.join_leave.enabled")) {
            e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', Leave)
                    .replace("%player%", p.getDisplayName()));
        }
    }
}
