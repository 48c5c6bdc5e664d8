/*
 * A thin wrapper over PayloadCipher that always uses Config.BUNDLE_ID, the preferences file's
 * name, as the key, so both directions agree.
 */
package com.synolix.evotv.encryption;

import com.synolix.evotv.util.Config;

import crypto.PayloadCipher;

/**
 * Credentials and tokens are stored encrypted with a key of this app's own.
 */
public final class Encrypt {

    public static String encrypt(String text) {
        return PayloadCipher.encrypt(text, Config.BUNDLE_ID);
    }

    /** Gives "" for null or undecryptable text. */
    public static String decrypt(String text) {
        return PayloadCipher.decrypt(text, Config.BUNDLE_ID);
    }
}
