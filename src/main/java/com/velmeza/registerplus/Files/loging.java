/*
 * Loads and saves loging.yml in the same way as Titles, through its file lookup and its save,
 * which prints rather than throws on failure. get gives null before setup.
 */
package com.velmeza.registerplus.Files;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class loging {

    private static File file;
    private static FileConfiguration customFile;

    // loging.yml holds the accounts under passwords.<player>: pass, ip, autologin, logged in
    public static void setup() {
        file = Titles.file("loging.yml");
        customFile = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return customFile;
    }

    public static void save() {
        Titles.save(customFile, file);
    }
}
