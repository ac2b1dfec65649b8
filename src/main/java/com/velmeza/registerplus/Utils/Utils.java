/*
 * Holds the plugin's shared helpers: colour-code translation for chat text, and password hashing
 * and checking. `hash` stores a fresh random salt next to a PBKDF2 key in one colon-separated
 * string. `matches` splits that string to recover the salt, rehashes the candidate with it and
 * compares the two full strings.
 */
package com.velmeza.registerplus.Utils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bukkit.ChatColor;

public class Utils {
    public static String chat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }

    // a password is stored as "pbkdf2:salt:hash", PBKDF2 with a random salt
    public static String hash(String password) {
        // 16 random bytes per call, so hashing the same password twice gives two different stored
        // strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hash(password, salt);
    }

    private static String hash(String password, byte[] salt) {
        try {
            // 210000 iterations of HMAC-SHA512 give a 512-bit key, which is 64 bytes before
            // Base64.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 210000, 512);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).getEncoded();
            return "pbkdf2:" + Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // an account registered before passwords were hashed holds the password itself
    public static boolean matches(String password, String stored) {
        // For example, "pbkdf2:S:K" splits into three parts. A stored value without that shape
        // takes the plain comparison below.
        String[] parts = stored.split(":");
        if (parts.length != 3 || !parts[0].equals("pbkdf2")) {
            return password.equals(stored);
        }
        String hashed = hash(password, Base64.getDecoder().decode(parts[1]));
        // The candidate is rebuilt with the same salt, so it equals the stored string only when
        // the key matches. `isEqual` compares without stopping at the first differing byte.
        return MessageDigest.isEqual(hashed.getBytes(), stored.getBytes());
    }
}
