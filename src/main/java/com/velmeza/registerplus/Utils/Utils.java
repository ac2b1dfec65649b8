package com.velmeza.registerplus.Utils;

import org.bukkit.ChatColor;

public class Utils {
    public static String chat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }
}
