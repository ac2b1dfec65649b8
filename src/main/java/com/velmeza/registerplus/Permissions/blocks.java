/*
 * Cancels each block break by a player for whom ItemDrop.isPlayerLoggedOut returns true, once the
 * listener is registered with the plugin manager.
 */
package com.velmeza.registerplus.Permissions;

import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class blocks implements Listener {

    private final RegisterPlus plugin;

    public blocks(RegisterPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if (ItemDrop.isPlayerLoggedOut(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
