/*
 * Plugin entry point. On enable it loads the loging and Titles files and saves them with defaults
 * copied. It then registers the six command handlers and ten listeners, and writes any missing
 * message keys into Titles. The listeners share these two stores through their static get(), so
 * setup runs first, before anything that reads them is registered. The message defaults are
 * written after registration and each is saved as soon as it is set.
 */
package com.velmeza.registerplus;

import com.velmeza.registerplus.Files.Titles;
import com.velmeza.registerplus.Files.loging;
import com.velmeza.registerplus.Listeners.Join_leave;
import com.velmeza.registerplus.Listeners.Logout;
import com.velmeza.registerplus.Listeners.joinListener;
import com.velmeza.registerplus.Permissions.Commands;
import com.velmeza.registerplus.Permissions.DropBlocks;
import com.velmeza.registerplus.Permissions.Invincible;
import com.velmeza.registerplus.Permissions.ItemDrop;
import com.velmeza.registerplus.Permissions.Message;
import com.velmeza.registerplus.Permissions.Movement;
import com.velmeza.registerplus.Permissions.blocks;
import com.velmeza.registerplus.commands.Autologin;
import com.velmeza.registerplus.commands.RegisterPlusCommand;
import com.velmeza.registerplus.commands.login;
import com.velmeza.registerplus.commands.register;
import com.velmeza.registerplus.commands.reload;
import com.velmeza.registerplus.commands.unregister;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class RegisterPlus extends JavaPlugin {
    private FileConfiguration config;


    @Override
    public void onEnable() {

        loging.setup();
        // copyDefaults(true) makes any default values attached to the configuration part of what
        // save() writes.
        loging.get().options().copyDefaults(true);
        loging.save();

        Titles.setup();
        Titles.get().options().copyDefaults(true);
        Titles.save();

        getLogger().info("RegisterPlus is enabling!");
        getLogger().warning("A configuration issue was found.");
        getLogger().severe("An error has occurred! Please check the console.");

        // Commands are set up before the listeners, all inside onEnable.
        registerCommands();

        // Join_leave and Logout take no plugin reference and the other eight receive it.
        // Join_leave and Logout both handle PlayerQuitEvent, each on its own.
        getServer().getPluginManager().registerEvents(new Join_leave(), this);
        getServer().getPluginManager().registerEvents(new joinListener(this), this);
        getServer().getPluginManager().registerEvents(new Logout(), this);
        getServer().getPluginManager().registerEvents(new Movement(this), this);
        getServer().getPluginManager().registerEvents(new Message(this), this);
        getServer().getPluginManager().registerEvents(new blocks(this), this);
        getServer().getPluginManager().registerEvents(new Invincible(this), this);
        getServer().getPluginManager().registerEvents(new Commands(this), this);
        getServer().getPluginManager().registerEvents(new ItemDrop(this), this);
        getServer().getPluginManager().registerEvents(new DropBlocks(this), this);

        config = getConfig();

        // Default messages, written only when missing

        if ((Titles.get().get("titles.join_msg.register")) == null) {
            // Each block checks get() == null, so a value already in the file, edited or not, is
            // kept across restarts. Each write is saved at once.
            Titles.get().set("titles.join_msg.register", "&e/register [password]");
            Titles.save();
        }

        if ((Titles.get().get("titles.join_msg.login")) == null) {
            Titles.get().set("titles.join_msg.login", "&e/login [password]");
            Titles.save();
        }

        // joinListener reads this key for the short title shown when auto-login succeeds.
        if ((Titles.get().get("titles.login_msg.AutoLogin")) == null) {
            Titles.get().set("titles.login_msg.AutoLogin", "&aAutoLogin logged you in");
            Titles.save();
        }

        if ((Titles.get().get("titles.login_msg.login")) == null) {
            Titles.get().set("titles.login_msg.login", "&aSuccesfully logged in");
            Titles.save();
        }

        if ((Titles.get().get("titles.login_msg.register")) == null) {
            Titles.get().set("titles.login_msg.register", "&aSuccesfully registered");
            Titles.save();
        }

        if ((Titles.get().get("titles.login_msg.wrong_pass")) == null) {
            Titles.get().set("titles.login_msg.wrong_pass", "&cWrong password");
            Titles.save();
        }

        if ((Titles.get().get("titles.autologin.enabled")) == null) {
            Titles.get().set("titles.autologin.enabled", "&a&lAutoLogin has been enabled");
            Titles.save();
        }

        if ((Titles.get().get("titles.autologin.disabled")) == null) {
            Titles.get().set("titles.autologin.disabled", "&c&lAutoLogin has been disabled");
            Titles.save();
        }

        if ((Titles.get().get("chat_msg.join_leave.join")) == null) {
            // Join_leave replaces %player% with the display name after the colours are translated.
            Titles.get().set("chat_msg.join_leave.join", "&a[+] %player%");
            Titles.save();
        }

        if ((Titles.get().get("chat_msg.join_leave.leave")) == null) {
            Titles.get().set("chat_msg.join_leave.leave", "&c[-] %player%");
            Titles.save();
        }

        if ((Titles.get().get("chat_msg.join_leave.enabled")) == null) {
            // Stored as a Boolean, because Join_leave reads it with getBoolean, which gives false
            // for a value that is not a Boolean.
            Titles.get().set("chat_msg.join_leave.enabled", true);
            Titles.save();
        }

        if ((Titles.get().get("chat_msg.commands_login")) == null) {
            // Commands sends this through Utils.chat each time it blocks a command.
            Titles.get().set("chat_msg.commands_login", "&c&lYou need to login to use commands!");
            Titles.save();
        }

    }

    @Override
    public void onDisable() {

    }



    /**
     * Builds each command handler with the plugin and keeps no reference to the instances.
     */
    public void registerCommands() {


        new register(this);
        new login(this);
        new unregister(this);
        new reload(this);
        new Autologin(this);
        new RegisterPlusCommand(this);
    }
}
