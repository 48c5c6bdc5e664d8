/*
 * Robolectric test that drives AuthJsonSender against a local stub server and checks both callback
 * paths. The callback writes the received status, JSON and address into test fields. send clears
 * the address, starts a sender, blocks until either callback fires, and then checks that the
 * address came back unchanged.
 */
package app.auth;

import android.app.Activity;

import com.synolix.evotv.TestSupport;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AuthJsonSenderTest {
    private JSONObject result;
    private int status;
    private String answeredUrl;

    private final AuthCallback callback = new AuthCallback() {
        @Override
        public void onStatusMessage(int code, String message, String url) {
            status = code;
            answeredUrl = url;
        }

        @Override
        public void onJsonResult(JSONObject json, String url) {
            result = json;
            answeredUrl = url;
        }
    };

    private void send(String url, String password) throws InterruptedException {
        // Cleared so the wait sees only this request's callback, not the previous one.
        answeredUrl = null;
        // The sender is never kept, so its constructor must start the request itself; no extra
        // headers are sent.
        new AuthJsonSender(Robolectric.buildActivity(Activity.class).setup().get(), callback, url, new HashMap<>(), "alice", password);
        TestSupport.waitFor(() -> answeredUrl != null);
        assertEquals(url, answeredUrl);
    }

    @Test
    public void basicCredentialsReachTheServerAndItsReplyTheCallback() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            send(server.url() + "/api/account", "wonder1");
            assertEquals("alice", result.getString("username"));
            assertEquals("Active", result.getString("status"));

            // Reset so the null check below proves the rejected request delivered no JSON.
            result = null;
            send(server.url() + "/api/account", "wrong");
            assertEquals(401, status);
            assertNull(result);
        } finally {
            server.stop();
        }
    }
}
