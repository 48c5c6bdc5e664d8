/*
 * Wraps ResultItem, an immutable pair of a status code and an address, both set once in its
 * constructor.
 */
package results;

public final class ResultHolder {

    /** The outcome of resolving a link: the HTTP status and the address it ended at. */
    public static final class ResultItem {
        public final int status;
        public final String url;

        public ResultItem(int status, String url) {
            this.status = status;
            this.url = url;
        }
    }
}
