package obfuscation.strings.runtime.codec.text.core;

/**
 * Stand-in for the string obfuscator's runtime decoder. It decodes nothing: the hidden string is
 * handed back as it stands, so settings, tests and the stand-in servers use the hidden strings.
 */
public final class StringDecoder {

    public static String decode(String hidden, String key) {
        return hidden;
    }
}
