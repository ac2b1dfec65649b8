/*
 * Answers /registerplus with the plug-in's name and version, then one line for each command
 * declared in plugin.yml with its description, colour-coded through Utils.chat. The constructor
 * sets itself as the executor, so the command must be declared in plugin.yml.
 */
package com.velmeza.registerplus.commands;

import com.velmeza.registerplus.RegisterPlus;
import com.velmeza.registerplus.Utils.Utils;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class RegisterPlusCommand implements CommandExecutor {

    private final RegisterPlus plugin;

    public RegisterPlusCommand(RegisterPlus plugin) {
        this.plugin = plugin;
        plugin.getCommand("registerplus").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Senders that are not players, such as the console, get no reply, yet true is still
        // returned, so Bukkit shows no usage text.
        if (sender instanceof Player player) {
            PluginDescriptionFile description = plugin.getDescription();
            player.sendMessage(Utils.chat("&a&l" + description.getName() + " &fv" + description.getVersion()));
            for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
                // A command without a description key prints the text null after the dash.
                player.sendMessage(Utils.chat("&e/" + command.getKey() + " &f- " + command.getValue().get("description")));
            }
        }
        return true;
    }
}
