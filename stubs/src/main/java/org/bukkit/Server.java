// Stand-in for the Minecraft server and its Bukkit API, written for RegisterPlus: it loads the plug-ins
// in plugins/ and plays players' actions typed on a console. No connection is made and nothing is rendered.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here; in Bukkit, Server is an interface that the server software implements.
 */
public class Server {

    // every line printed, kept for tests to read
    public final List<String> output = new ArrayList<>();

    private final File folder;
    private final ClassLoader[] loaders;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();

    // loads the jars in folder/plugins, and the plug-in whose plugin.yml each given class loader holds
    public Server(File folder, ClassLoader... loaders) throws Exception {
        this.folder = folder;
        this.loaders = loaders;
        // Each new Server replaces the one Bukkit returns; real Bukkit refuses to set its server a
        // second time.
        Bukkit.setServer(this);
        enablePlugins();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.console(line);
            } catch (Exception e) {
                server.print("[server] cannot play '" + line + "': " + e);
            }
        }
        server.pluginManager.disablePlugins();
        System.exit(0);
    }

    private void enablePlugins() throws Exception {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URL url = jar.toURI().toURL();
            enable(new URLClassLoader(new URL[] {url}, getClass().getClassLoader()), new URL("jar:" + url + "!/plugin.yml"));
        }
        for (ClassLoader loader : loaders) {
            enable(loader, loader.getResource("plugin.yml"));
        }
    }

    private void enable(ClassLoader loader, URL pluginYml) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        description.getCommands().keySet().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand()));
        pluginManager.enablePlugin(plugin);
        print("[server] enabled " + description.getName() + " " + description.getVersion());
    }

    public void reload() {
        pluginManager.disablePlugins();
        commands.clear();
        try {
            enablePlugins();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // server-ip from server.properties, empty where absent
    public String getIp() {
        Properties properties = new Properties();
        try (Reader reader = new FileReader(new File(folder, "server.properties"))) {
            properties.load(reader);
        } catch (IOException e) {
            return "";
        }
        return properties.getProperty("server-ip", "");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * The lookup is case-sensitive, unlike Bukkit, where getPlayerExact ignores case.
     */
    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    public void quit(Player player) {
        players.remove(player.getDisplayName());
        PlayerQuitEvent event = pluginManager.callEvent(new PlayerQuitEvent(player, player.getDisplayName() + " left the game"));
        broadcast(event.getQuitMessage());
    }

    // one console line: join NAME IP, quit NAME, op NAME, move|damage|drop|break|place NAME,
    // tab NAME /command args, NAME /command args, NAME chat text
    public void console(String line) throws IOException {
        String[] words = line.split(" ", 3);
        Player player = players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "join" -> join(words[1], words[2]);
            case "quit" -> quit(player);
            case "op" -> ops.add(words[1]);
            case "move" -> report(new PlayerMoveEvent(player));
            case "damage" -> report(new EntityDamageEvent(player));
            case "drop" -> report(new PlayerDropItemEvent(player));
            case "break" -> report(new BlockBreakEvent(player));
            case "place" -> report(new BlockPlaceEvent(player));
            case "tab" -> tab(player, words[2]);
            default -> act(players.get(words[0]), line.substring(words[0].length() + 1));
        }
    }

    private void join(String name, String ip) throws IOException {
        Player player = new Player(this, name, new InetSocketAddress(InetAddress.getByName(ip), 25565));
        players.put(name, player);
        broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game")).getJoinMessage());
    }

    // a command runs if PlayerCommandPreprocessEvent was not cancelled; chat is broadcast if not cancelled
    private void act(Player player, String text) {
        if (!text.startsWith("/")) {
            // Fired on the calling thread here; Bukkit fires this event asynchronously for player
            // chat.
            if (!report(new AsyncPlayerChatEvent(player)).isCancelled()) {
                broadcast("<" + player.getDisplayName() + "> " + text);
            }
        } else if (!report(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) {
            String[] words = text.substring(1).split(" ");
            PluginCommand command = getPluginCommand(words[0]);
            if (command == null) {
                player.sendMessage("Unknown command");
            } else if (!command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                player.sendMessage("/" + words[0]);
            }
        }
    }

    // completes the last argument typed, or the first where none is
    private void tab(Player player, String text) {
        String[] words = text.substring(1).split(" ");
        String[] args = words.length > 1 ? Arrays.copyOfRange(words, 1, words.length) : new String[] {""};
        print("[tab " + player.getDisplayName() + "] " + getPluginCommand(words[0]).tabComplete(player, words[0], args));
    }

    private <T extends Event> T report(T event) {
        pluginManager.callEvent(event);
        print("[event] " + event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " allowed"));
        return event;
    }

    private void broadcast(String message) {
        if (message != null) {
            print("[broadcast] " + message);
        }
    }
}
