/*
 * Cancels every damage event on a player unless the player's stored logged-in flag exists and is
 * not false. Damage to entities that are not players is left alone.
 */
package com.velmeza.registerplus.Permissions;

import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Invincible implements Listener {

    private final RegisterPlus plugin;

    public Invincible(RegisterPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent e) {

        if (e.getEntity() instanceof Player p) {
            if (loging.get().get("passwords." + p.getDisplayName() + ".logged in") != null) {
                if (loging.get().get("passwords." + p.getDisplayName() + ".logged in").equals(false)) {
                    e.setCancelled(true);
                } else {
                    // Because ignoreCancelled skips events that are already cancelled, this only
                    // keeps the uncancelled state.
                    e.setCancelled(false);
                }
            } else {
                e.setCancelled(true);
            }
        }
    }
}
