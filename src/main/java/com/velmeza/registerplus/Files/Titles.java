/*
 * Holds titles.yml from the data folder of the plug-in named RegisterPlus in a static
 * configuration: setup loads it, get hands it out, and save writes it back. The package-level file
 * and save helpers also serve loging.
 */
package com.velmeza.registerplus.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Titles {

    private static File file;
    private static FileConfiguration customFile;

    // titles.yml in the plugin's folder, written on the first save when missing
    public static void setup() {
        file = file("titles.yml");
        customFile = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Null until setup has run.
     */
    public static FileConfiguration get() {
        return customFile;
    }

    public static void save() {
        save(customFile, file);
    }

    static File file(String name) {
        return new File(Bukkit.getServer().getPluginManager().getPlugin("RegisterPlus").getDataFolder(), name);
    }

    static void save(FileConfiguration config, File file) {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write is only printed; callers are not told, and the values in memory stay
            // unsaved.
            System.out.println("Couldn't save " + file);
        }
    }
}
