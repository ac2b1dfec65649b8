/*
 * Cancels each move by a player for whom ItemDrop.isPlayerLoggedOut returns true, once the
 * listener is registered with the plugin manager.
 */
package com.velmeza.registerplus.Permissions;

import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Movement implements Listener {

    private final RegisterPlus plugin;

    public Movement(RegisterPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        if (ItemDrop.isPlayerLoggedOut(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
