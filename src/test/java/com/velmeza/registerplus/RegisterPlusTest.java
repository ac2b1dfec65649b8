/*
 * Each test starts a fresh Server on an empty folder, which loads RegisterPlus from the test class
 * path, then plays console lines and checks the printed lines and the YAML files under
 * plugins/RegisterPlus. Calling start again inside a test builds a new server on the same folder,
 * which is how tests check what survives a restart or an edited file. Each printed line has a
 * bracketed prefix naming its kind and target, with colour codes already turned into section
 * signs.
 */
package com.velmeza.registerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the plug-in as the server does: loaded by its plugin.yml, then players act on the console.
class RegisterPlusTest {

    /**
     * JUnit gives each test its own empty folder, so no file carries over between tests.
     */
    @TempDir
    File folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // The test class loader is passed so the server finds plugin.yml on the class path and
        // loads the plug-in from it.
        server = new Server(folder, getClass().getClassLoader());
    }

    /**
     * Returns only the lines printed while these lines were played, starting at the output size
     * taken before. The result is a view of the server's list, so read it before the next play,
     * because adding to the list invalidates the view.
     */
    List<String> play(String... lines) throws IOException {
        int from = server.output.size();
        for (String line : lines) {
            server.console(line);
        }
        return server.output.subList(from, server.output.size());
    }

    /**
     * Passes when any one of the new lines equals printed exactly; on failure the message shows
     * all of them.
     */
    void expect(String printed, String... lines) throws IOException {
        List<String> output = play(lines);
        assertTrue(output.contains(printed), output.toString());
    }

    /**
     * Reads from disk on each call, so it sees what the plug-in last saved; a missing file gives
     * an empty configuration.
     */
    FileConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/RegisterPlus/" + name));
    }

    /**
     * For example, account("Alice", "logged in") reads passwords.Alice.logged in, with the space
     * kept in the key.
     */
    Object account(String player, String key) {
        return file("loging.yml").get("passwords." + player + "." + key);
    }

    /**
     * Edits titles.yml on disk only, so the plug-in sees the change after start or a reload; a
     * null value removes the key.
     */
    void setTitle(String path, Object value) throws IOException {
        FileConfiguration titles = file("titles.yml");
        titles.set(path, value);
        titles.save(new File(folder, "plugins/RegisterPlus/titles.yml"));
    }

    @Test
    void enableWritesMissingDefaultsAndKeepsEditedOnes() throws Exception {
        // Enabling alone must create loging.yml, before any player registers.
        assertTrue(new File(folder, "plugins/RegisterPlus/loging.yml").exists());
        assertEquals("&e/login [password]", file("titles.yml").getString("titles.join_msg.login"));
        setTitle("titles.join_msg.login", "&blog in");
        // Removing one key and then restarting checks that the missing default is written back
        // while the edited login text survives.
        setTitle("titles.join_msg.register", null);
        start();
        assertEquals("&blog in", file("titles.yml").getString("titles.join_msg.login"));
        assertEquals("&e/register [password]", file("titles.yml").getString("titles.join_msg.register"));
    }

    @Test
    void joinAndLeaveMessages() throws Exception {
        // RegisterPlus replaces the server's join and leave broadcasts with its own, with the
        // colour codes translated.
        expect("[broadcast] §a[+] Alice", "join Alice 127.0.0.1");
        expect("[broadcast] §c[-] Alice", "quit Alice");
    }

    @Test
    void joinMessageSwitchedOff() throws Exception {
        setTitle("chat_msg.join_leave.enabled", false);
        start();
        // With the switch off, the server's default join message is broadcast unchanged.
        expect("[broadcast] Alice joined the game", "join Alice 127.0.0.1");
    }

    @Test
    void joinPromptsRegisterThenLogin() throws Exception {
        expect("[title Alice] §e/register [password]", "join Alice 127.0.0.1");
        play("Alice /register secret", "quit Alice");
        expect("[title Alice] §e/login [password]", "join Alice 127.0.0.1");
        // Quitting left the account logged out, which is why the second join asked for login
        // rather than register.
        assertEquals(false, account("Alice", "logged in"));
    }

    @Test
    void autoLoginOnlyFromStoredAddress() throws Exception {
        play("join Alice 127.0.0.1", "Alice /register secret", "Alice /autologin enable", "quit Alice");
        // A join from a different address gets the login prompt, even with autologin on.
        expect("[title Alice] §e/login [password]", "join Alice 127.0.0.2");
        assertEquals(false, account("Alice", "logged in"));
        // Alice is still online after the refused join, so she quits first; a join from the stored
        // address then logs her in without a password.
        expect("[title Alice] §aAutoLogin logged you in", "quit Alice", "join Alice 127.0.0.1");
        assertEquals(true, account("Alice", "logged in"));
    }

    @Test
    void registerStoresAccount() throws Exception {
        expect("[title Alice] §aSuccesfully registered", "join Alice 127.0.0.1", "Alice /register secret");
        // The password as typed must not appear anywhere in the saved file.
        assertFalse(Files.readString(new File(folder, "plugins/RegisterPlus/loging.yml").toPath()).contains("secret"));
        assertEquals("127.0.0.1", account("Alice", "ip"));
        assertEquals(true, account("Alice", "logged in"));
    }

    @Test
    void registerWithoutOnePasswordOrTwice() throws Exception {
        // Both no argument and two arguments are refused with the register prompt, and no password
        // is stored.
        expect("[title Alice] §e/register [password]", "join Alice 127.0.0.1", "Alice /register");
        expect("[title Alice] §e/register [password]", "Alice /register a b");
        assertNull(account("Alice", "pass"));
        play("Alice /register secret");
        Object pass = account("Alice", "pass");
        expect("[title Alice] §cYou are already logged in", "Alice /register other");
        // The second register, sent while logged in, leaves the stored password value as it was.
        assertEquals(pass, account("Alice", "pass"));
    }

    @Test
    void loginWithRightPassword() throws Exception {
        play("join Alice 127.0.0.1", "Alice /register secret", "quit Alice", "join Alice 127.0.0.1");
        expect("[title Alice] §aSuccesfully logged in", "Alice /login secret");
        assertEquals(true, account("Alice", "logged in"));
        // an account stored before passwords were hashed
        FileConfiguration accounts = file("loging.yml");
        accounts.set("passwords.Alice.pass", "old");
        accounts.set("passwords.Alice.logged in", false);
        accounts.save(new File(folder, "plugins/RegisterPlus/loging.yml"));
        start();
        expect("[title Alice] §aSuccesfully logged in", "join Alice 127.0.0.1", "Alice /login old");
    }

    @Test
    void loginRefusals() throws Exception {
        // Login before registering is answered with the register prompt.
        expect("[title Alice] §e/register [password]", "join Alice 127.0.0.1", "Alice /login secret");
        play("Alice /register secret", "quit Alice", "join Alice 127.0.0.1");
        expect("[title Alice] §cWrong password", "Alice /login wrong");
        expect("[title Alice] §e/login [password]", "Alice /login");
        assertEquals(false, account("Alice", "logged in"));
        // The first login succeeds, so only the second one gets the refusal.
        expect("[title Alice] §cYou are already logged in", "Alice /login secret", "Alice /login secret");
    }

    @Test
    void autologinSwitchAndTabCompletion() throws Exception {
        play("join Alice 127.0.0.1", "Alice /register secret");
        expect("[title Alice] §a§lAutoLogin has been enabled", "Alice /autologin enable");
        assertEquals(true, account("Alice", "autologin"));
        expect("[title Alice] §c§lAutoLogin has been disabled", "Alice /autologin disable");
        assertEquals(false, account("Alice", "autologin"));
        // With no argument typed, the server completes an empty first argument, so both switch
        // values are offered.
        expect("[tab Alice] [enable, disable]", "tab Alice /autologin");
    }

    @Test
    void unregisterKicksAndAsksToRegisterAgain() throws Exception {
        // Only Alice is made op, and on this server ops pass every permission check while other
        // players pass none.
        play("join Alice 127.0.0.1", "op Alice", "Alice /register secret", "join Bob 127.0.0.2", "Bob /register pw");
        List<String> output = play("Alice /unregister Bob");
        assertTrue(output.contains("[title Alice] §aUnregistered 'Bob'"), output.toString());
        // The unregister kicks Bob, and the kick runs the normal quit, which gives the leave
        // broadcast.
        assertTrue(output.contains("[broadcast] §c[-] Bob"), output.toString());
        assertNull(account("Bob", "pass"));
        assertNull(account("Bob", "ip"));
        expect("[title Bob] §e/register [password]", "join Bob 127.0.0.2");
    }

    @Test
    void unregisterRefusals() throws Exception {
        play("join Bob 127.0.0.2", "Bob /register pw", "join Alice 127.0.0.1", "Alice /register secret");
        expect("[title Alice] §cYou dont have permission.", "Alice /unregister Bob");
        assertNotNull(account("Bob", "pass"));
        // The trailing space is part of the expected message.
        expect("[title Alice] §cUser is not registered ", "op Alice", "Alice /unregister Carol");
    }

    @Test
    void reloadAppliesEditedTitles() throws Exception {
        // getIp reads server-ip from this file, and the reload title shows it as the subtitle
        // after the separator.
        Files.writeString(new File(folder, "server.properties").toPath(), "server-ip=127.0.0.1\n");
        play("join Alice 127.0.0.1", "op Alice", "Alice /register secret");
        setTitle("chat_msg.join_leave.join", "&bhi %player%");
        expect("[title Alice] §aServer was reloaded. | §f127.0.0.1", "Alice /r");
        // Bob's join uses the text edited before the reload, which proves titles.yml was read
        // again.
        expect("[broadcast] §bhi Bob", "join Bob 127.0.0.2");
    }

    @Test
    void reloadWithoutPermission() throws Exception {
        play("join Alice 127.0.0.1", "Alice /register secret");
        setTitle("chat_msg.join_leave.join", "&bhi %player%");
        expect("[title Alice] §cYou dont have permission.", "Alice /r");
        // Without op the reload is refused, so the old join text stays in use.
        expect("[broadcast] §a[+] Bob", "join Bob 127.0.0.2");
    }

    @Test
    void registerPlusListsCommands() throws Exception {
        play("join Alice 127.0.0.1", "Alice /register secret");
        List<String> output = play("Alice /registerplus");
        // Index 1 skips the PlayerCommandPreprocessEvent line, which is printed before the command
        // runs.
        assertEquals("[message Alice] §a§lRegisterPlus §fv1.0", output.get(1));
        assertTrue(output.contains("[message Alice] §e/unregister §f- Remove a player's password"), output.toString());
        // One event line, one header line and one line for each declared command make eight, so
        // six commands are declared.
        assertEquals(8, output.size());
    }

    @Test
    void quitLogsOut() throws Exception {
        play("join Alice 127.0.0.1", "Alice /register secret", "quit Alice");
        assertEquals(false, account("Alice", "logged in"));
    }

    @Test
    void commandsRefusedUntilLoggedIn() throws Exception {
        play("join Alice 127.0.0.1");
        List<String> output = play("Alice /autologin enable");
        // Exactly three lines, in this order: the register prompt, the refusal message and the
        // cancelled event; the command itself never runs.
        assertEquals(List.of("[title Alice] §e/register [password]", "[message Alice] §c§lYou need to login to use commands!",
                "[event] PlayerCommandPreprocessEvent cancelled"), output);
        play("Alice /register secret", "quit Alice", "join Alice 127.0.0.1");
        // Before login even /registerplus is refused and answered with the login prompt.
        expect("[title Alice] §e/login [password]", "Alice /registerplus");
        // /login itself must get through the command filter while the player is logged out.
        expect("[event] PlayerCommandPreprocessEvent allowed", "Alice /login secret");
        expect("[event] PlayerCommandPreprocessEvent allowed", "Alice /registerplus");
    }

    @Test
    void actionsCancelledUntilLoggedIn() throws Exception {
        String[] actions = {"Alice hello", "damage Alice", "drop Alice", "move Alice", "break Alice", "place Alice"};
        play("join Alice 127.0.0.1");
        // While logged out, no action may be allowed and the chat text must not be broadcast.
        assertFalse(play(actions).stream().anyMatch(line -> line.endsWith(" allowed") || line.startsWith("[broadcast]")));
        play("Alice /register secret");
        // Registering logs the player in, after which none of the six actions is cancelled.
        assertFalse(play(actions).stream().anyMatch(line -> line.endsWith(" cancelled")));
        // what another plug-in cancelled stays cancelled
        Player alice = server.getPlayerExact("Alice");
        // These events are cancelled before they are sent straight to the plugin manager, to check
        // that the handlers never clear a cancel for a logged-in player.
        EntityDamageEvent damage = new EntityDamageEvent(alice);
        AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(alice);
        damage.setCancelled(true);
        chat.setCancelled(true);
        assertTrue(server.getPluginManager().callEvent(damage).isCancelled());
        assertTrue(server.getPluginManager().callEvent(chat).isCancelled());
    }
}
