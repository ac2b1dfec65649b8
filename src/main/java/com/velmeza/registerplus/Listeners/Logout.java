/*
 * On quit, sets the player's stored logged-in flag back to false and saves the loging file, so the
 * player's next session starts logged out.
 */
package com.velmeza.registerplus.Listeners;

import com.velmeza.registerplus.Files.loging;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Logout implements Listener {

    @EventHandler
    public void logout(PlayerQuitEvent e) {

        Player p = e.getPlayer();

        // Boolean.TRUE.equals skips the write and the save when the key is missing or already
        // false.
        if (Boolean.TRUE.equals(loging.get().get("passwords." + p.getDisplayName() + ".logged in"))) {
            loging.get().set("passwords." + p.getDisplayName() + ".logged in", false);
            loging.save();
        }
    }
}
