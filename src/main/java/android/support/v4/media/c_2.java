package android.support.v4.media;

/** Outlined by the compiler: a string builder started with the given text. */
public final class c_2 {

    public static StringBuilder e(String text) {
        return new StringBuilder(text);
    }
}
