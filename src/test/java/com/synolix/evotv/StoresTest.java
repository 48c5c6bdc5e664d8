/*
 * Checks, under Robolectric, the pieces the app's jobs depend on. It covers the PayloadCipher and
 * Encrypt round trips and their empty-text answers on failure, and AccountDatabase keeping one
 * login per profile path. It also covers CacheStore and ChannelQuery reading channels that
 * TestSupport.cacheChannels writes, and SplashActivity choosing its next screen by whether a login
 * is saved. Each test works on the application from RuntimeEnvironment. The splash test saves its
 * own account between two launches, so only the second launch sees a login.
 */
package com.synolix.evotv;

import android.app.Application;
import android.content.Intent;

import com.synolix.evotv.encryption.Encrypt;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channels.ChannelQuery;
import crypto.PayloadCipher;
import data.CacheStore;
import model.Account;
import model.LiveStream;
import storage.AccountDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The ciphers, the stores and the start screen's choice that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * Robolectric's application for the running test; every store here opens its database through
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ciphersRoundTripAndGiveEmptyTextForNullGarbageOrAnotherKey() {
        String json = "{\"mode\":\"active\",\"code\":\"ä1\"}";
        String sealed = PayloadCipher.encrypt(json, "k1");
        // The test requires two encryptions of the same text under the same key to differ, so a
        // deterministic encrypt would fail here.
        assertNotEquals(sealed, PayloadCipher.encrypt(json, "k1"));
        // A trailing newline after the sealed text must be tolerated, and the "ä" checks that
        // non-ASCII text survives the round trip.
        assertEquals(json, PayloadCipher.decrypt(sealed + "\n", "k1"));
        // Each failure case below gives empty text rather than throwing: a wrong key, null, text
        // that is not Base64, and well-formed Base64 that is not a sealed payload.
        assertEquals("", PayloadCipher.decrypt(sealed, "k2"));
        assertEquals("", PayloadCipher.decrypt(null, "k1"));
        assertEquals("", PayloadCipher.decrypt("not base64 at all!", "k1"));
        assertEquals("", PayloadCipher.decrypt("c2hvcnQ=", "k1"));
        // Encrypt takes no key argument, so this only checks that its decrypt undoes its encrypt.
        assertEquals("wonder1", Encrypt.decrypt(Encrypt.encrypt("wonder1")));
    }

    @Test
    public void accountDatabaseSavesChecksAndReplacesPerProfile() {
        AccountDatabase database = new AccountDatabase(app);
        // Before any save, the path reads as the string "no" and getAccount gives null.
        assertEquals("no", database.checkAccount("PANEL 1 x"));
        assertNull(database.getAccount("PANEL 1 x"));
        database.saveAccount("PANEL 1 x", "u1", "p1", "url1");
        // A second save under the same path replaces the first, since the checks below expect u2,
        // p2 and url2, and the save under PANEL 2 must leave PANEL 1 alone.
        database.saveAccount("PANEL 1 x", "u2", "p2", "url2");
        database.saveAccount("PANEL 2 x", "u3", "p3", "url3");
        assertEquals("yes", database.checkAccount("PANEL 1 x"));
        Account account = database.getAccount("PANEL 1 x");
        assertEquals("u2", account.username);
        assertEquals("p2", account.password);
        assertEquals("url2", account.url);
        // The profile path comes back in account.path.
        assertEquals("PANEL 1 x", account.path);
        database.close();
    }

    @Test
    public void cacheAndChannelQueryReadTheProfilesListByCategoryWithZeroForAll() {
        // Inserted with num 10, 2 and 9 in categories 6, 5 and 5; only category 5 gets a name.
        TestSupport.cacheChannels(app, new String[][]{{"201", "Sport One", "6", "10"}, {"101", "News One", "5", "2"}, {"102", "News Two", "5", "9"}});
        CacheStore cache = new CacheStore(app);
        ArrayList<LiveStream> streams = cache.getLiveStreams("default", "");
        // Results are ordered by num as a number: 101 (num 2) comes first and 201 (num 10) comes
        // last. Sorted as text, "10" would come before "2".
        assertEquals("101", streams.get(0).streamId);
        assertEquals("201", streams.get(2).streamId);
        // No direct_source value was stored, and it reads back as empty text, not null.
        assertEquals("", streams.get(0).directSource);
        // Rows are scoped by profile, so the same list under another profile id is empty.
        assertEquals(0, cache.getLiveStreams("default", "other profile").size());
        assertEquals("News", cache.getCategoryName("5"));
        // Category 6 has no categories row, and an unknown id gives empty text.
        assertEquals("", cache.getCategoryName("6"));
        cache.close();

        // Called with the same application before any getChannels call.
        ChannelQuery.prepare(app);
        // Category id "0" selects every category, so all three cached channels return.
        ArrayList<HashMap<String, String>> all = ChannelQuery.getChannels(app, false, "all", "default", "0");
        assertEquals(3, all.size());
        ArrayList<HashMap<String, String>> news = ChannelQuery.getChannels(app, true, "all", "default", "5");
        assertEquals(2, news.size());
        assertEquals("News One", news.get(0).get("name"));
        // cacheChannels stores every row with stream_type live, so the type "radio" matches none
        // of them.
        assertEquals(0, ChannelQuery.getChannels(app, false, "radio", "default", "0").size());
    }

    @Test
    public void startOpensTheLoginScreenUntilALoginIsSavedThenTheMainScreen() {
        // With no saved account, the first launch must start LoginActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Saving any account under the "Default (XC)" path sends the next launch to
        // CategoriesActivity.
        new AccountDatabase(app).saveAccount("Default (XC)", "u", "p", "url");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(CategoriesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
