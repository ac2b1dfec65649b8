package com.velmeza.registerplus.Permissions;

import com.velmeza.registerplus.Files.loging;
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
        if (!Boolean.TRUE.equals(loging.get().get("passwords." + e.getPlayer().getDisplayName() + ".logged in"))) {
            e.setCancelled(true);
        }
    }
}
