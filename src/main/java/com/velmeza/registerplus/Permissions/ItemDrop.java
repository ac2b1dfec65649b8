/*
 * Stops players from dropping items while isPlayerLoggedOut judges them logged out, going by the
 * logged-in flag in the loging store.
 */
package com.velmeza.registerplus.Permissions;

import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.RegisterPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemDrop implements Listener {

    private final RegisterPlus plugin;

    public ItemDrop(RegisterPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        Player p = e.getPlayer();

        if(isPlayerLoggedOut(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Treats a missing key or any value that is not a Boolean as logged out, so only a stored
     * Boolean true counts as logged in. It is static and package-private, so classes in this
     * package can call it without an instance.
     */
    static boolean isPlayerLoggedOut(Player player) {
        Object loggedIn = loging.get().get("passwords." + player.getDisplayName() + ".logged in");
        if (loggedIn == null) {
            return true;
        }

        if (loggedIn instanceof Boolean) {
            return !(Boolean) loggedIn;
        }

        return true;
    }
}
