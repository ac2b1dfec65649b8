// Stand-in for the Bukkit server API, written for RegisterPlus: only what the plug-in calls.
// A player is a name and the address typed on the console; what is sent to them is printed.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {

    private final Server server;
    private final String name;
    private final InetSocketAddress address;

    public Player(Server server, String name, InetSocketAddress address) {
        this.server = server;
        this.name = name;
        this.address = address;
    }

    public String getDisplayName() {
        return name;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    // ops have every permission, others none
    @Override
    public boolean hasPermission(String permission) {
        return server.isOp(name);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[message " + name + "] " + message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print("[title " + name + "] " + title + (subtitle.isEmpty() ? "" : " | " + subtitle));
    }

    public void kickPlayer(String message) {
        server.print("[kick " + name + "] " + message);
        server.quit(this);
    }
}
