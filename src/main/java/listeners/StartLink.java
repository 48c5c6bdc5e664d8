/*
 * Blocks on the network, so it must run on a worker thread; on the main thread Android throws
 * NetworkOnMainThreadException. It reports through the arrays it is given: urlHolder[0] holds the
 * link and resultItems[0] the status and final address, for its creator to read afterwards.
 * savePlaylistUrl receives urlHolder[0] on every outcome.
 */
package listeners;

import com.synolix.evotv.CategoriesActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import obfuscation.strings.runtime.codec.text.core.StringDecoder;
import results.ResultHolder;

/**
 * Worker that resolves the last stored playlist link, following its redirects, and saves the
 * address it ends at as the current link. A link that does not answer 200 is saved as it was.
 */
public final class StartLink implements Runnable {
    private final CategoriesActivity activity;
    private final ResultHolder.ResultItem[] resultItems;
    private final String[] urlHolder;

    public StartLink(CategoriesActivity activity, ResultHolder.ResultItem[] resultItems, String[] urlHolder) {
        this.activity = activity;
        this.resultItems = resultItems;
        this.urlHolder = urlHolder;
    }

    @Override
    public void run() {
        // A missing stored link gives null; new URL then throws MalformedURLException, an
        // IOException, and null is saved.
        urlHolder[0] = activity.prefs.getString(StringDecoder.decode("ScKit-5e1f9c07ed35d2c99ed898749e3a0144", "ScKit-084f1a20342b4553"), null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlHolder[0]).openConnection();
            // Up to 30 seconds each for connecting and for reading.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // getResponseCode sends the request; redirects are followed only within one protocol,
            // so getURL gives the address where they stopped.
            resultItems[0] = new ResultHolder.ResultItem(connection.getResponseCode(), connection.getURL().toString());
            connection.disconnect();
            // Only a 200 replaces the link, so a 404, or a redirect that was not followed, keeps
            // the stored link.
            if (resultItems[0].status == HttpURLConnection.HTTP_OK) {
                urlHolder[0] = resultItems[0].url;
            }
        } catch (IOException e) {
        }
        // Reached on success and on failure alike; after an IOException, resultItems[0] keeps its
        // earlier value and the stored link is saved back unchanged.
        activity.savePlaylistUrl(urlHolder[0]);
    }
}
