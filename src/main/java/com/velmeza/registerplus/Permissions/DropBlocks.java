/*
 * Cancels each block placement by a player for whom ItemDrop.isPlayerLoggedOut returns true, once
 * the listener is registered with the plugin manager.
 */
package com.velmeza.registerplus.Permissions;

import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class DropBlocks implements Listener {

    private final RegisterPlus plugin;

    public DropBlocks(RegisterPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (ItemDrop.isPlayerLoggedOut(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
