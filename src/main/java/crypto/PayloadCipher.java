/*
 * encrypt and decrypt share one byte layout and one way of deriving the key, so changing
 * IV_LENGTH, the transformation or secretKey makes values stored earlier unreadable. decrypt then
 * returns "" instead of throwing, and callers see that as empty text.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC under the SHA-256 of the key, with a random IV in front of the cipher text, in
 * Base64. Used for the activation protocol and, through Encrypt, for stored credentials.
 */
public final class PayloadCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on every call, so encrypting the same text twice gives different output.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // copyOf puts the IV first and zero-fills the rest, then the cipher text overwrites
            // from byte 16 on: 5 bytes of text pad to one 16-byte block, giving 32 bytes and 44
            // Base64 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            // Errors here come from setting up the cipher, not from the text, so they are thrown
            // instead of being turned into "".
            throw new IllegalStateException(e);
        }
    }

    /** Gives "" for null or undecryptable text, so a JSON parse of the result fails. */
    public static String decrypt(String text, String key) {
        if (text == null) {
            return "";
        }
        try {
            // trim drops whitespace around the text, such as a trailing newline; invalid Base64
            // throws IllegalArgumentException, which the catch below handles.
            byte[] in = Base64.getDecoder().decode(text.trim());
            // Sixteen bytes or fewer hold an IV but no cipher text.
            if (in.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
            // A wrong key or damaged text usually fails the padding check and ends in the catch,
            // though a wrong key can sometimes pass it and give garbled text.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return "";
        }
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        // Hashing turns a key string of any length into exactly 32 bytes, which selects AES-256.
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
