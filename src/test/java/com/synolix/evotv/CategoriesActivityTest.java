/*
 * Robolectric tests for CategoriesActivity, run against a stub server that knows one test user.
 * setUp saves that user's encrypted account, caches three channels in two categories, and creates
 * the screen, which stops partway as the class comment says. Each test then drives one background
 * task, receiver, listener or helper of the partly built screen directly. Two stores are in play:
 * screen.prefs and the shared PrefsManager store, and each test writes only the keys it reads
 * back.
 */
package com.synolix.evotv;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apkukrebrands.xciptv.premier.tottenham.R;

import com.synolix.evotv.encryption.Encrypt;
import com.synolix.evotv.services.OTRServices;
import com.synolix.evotv.updatecontents.EZServerUpdateContents;
import com.synolix.evotv.updatecontents.M3UUpdateContents;
import com.synolix.evotv.updatecontents.XCUpdateContents;
import com.synolix.evotv.util.Config;
import com.synolix.evotv.util.Methods;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import data.FavoriteRepository;
import listeners.StartLink;
import net.HttpClient;
import preferences.PrefsManager;
import results.ResultHolder;
import storage.AccountDatabase;
import storage.PrefsHolder;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * onCreate stops at its hidden date pattern, after it has set every field these parts use; each
 * test works on the screen as far as onCreate got.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same instance the screen reads through PrefsHolder, so values put here are what the code
     * under test sees.
     */
    private final PrefsManager store = PrefsHolder.instance();
    private StubServer server;
    private CategoriesActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetLocalBroadcasts();
        server = StubServer.start(0);
        // The account row holds user, password and server address encrypted, as the app stores
        // them, so the screen can build stream addresses from them.
        new AccountDatabase(app).saveAccount("ScKit-ffd0f115fa469c4efd08be4acfab9195", Encrypt.encrypt("alice"), Encrypt.encrypt("wonder1"),
                Encrypt.encrypt(server.url()));
        // Below, each row's first value is read back as the stream id and its third as the
        // category id: two channels in category 5 and one in category 6.
        TestSupport.cacheChannels(app, new String[][]{{"101", "News One", "5", "1"}, {"102", "News Two", "5", "2"}, {"201", "Sport One", "6", "3"}});
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class);
        try {
            // The exception must come from SimpleDateFormat itself, so any other failure in
            // onCreate fails setUp instead of passing.
            controller.create();
            fail("onCreate's hidden date pattern cannot be parsed");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().contains("SimpleDateFormat"));
        }
        // get returns the instance even though create did not finish, with the fields set before
        // the failure.
        screen = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Consumes the next recorded activity start and returns its class name, or null when nothing
     * more was started. A null right after one start proves there was only one.
     */
    private String nextStarted() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void channelLoadLeavesOutLockedCategoriesWhileParentalControlIsLocked() throws Exception {
        // The lock row hides category 6 for the TV type and an empty profile id.
        ContentValues lock = new ContentValues();
        lock.put("category_id", "6");
        lock.put("type", "TV");
        lock.put("profile_id", "");
        new FavoriteRepository(app).getWritableDatabase().insert("category_locks", null, lock);

        // doInBackground runs on the test thread, so its result is in Config.favList as soon as it
        // returns.
        screen.new ChannelLoadTask().doInBackground();
        // With the parental status unset, only the two category-5 channels remain, in cache order.
        assertEquals(2, Config.favList.length());
        assertEquals("News One", Config.favList.getJSONObject(0).getString("name"));
        assertEquals("102", Config.favList.getJSONObject(1).getString("stream_id"));

        // Once the status reads "unlocked", the lock row is ignored and all three cached channels
        // load.
        store.putString("ORT_PARENTAL_CONTROL_STATUS", "unlocked");
        screen.new ChannelLoadTask().doInBackground();
        assertEquals(3, Config.favList.length());
    }

    @Test
    public void autoPlayFindsTheLastChannelByNameAndOpensTheChannelList() throws Exception {
        // The stored name differs in case from "News Two", so the lookup must ignore case. commit
        // writes synchronously, before the task starts.
        screen.prefs.edit().putString("last_channel_name", "NEWS two").putString("last_profile", "p1").commit();
        screen.autoPlayPending = true;
        // The task runs off the test thread; the wait blocks until it clears autoPlayPending.
        screen.new PlaybackTask().execute();
        TestSupport.waitFor(() -> !screen.autoPlayPending);

        assertEquals(ChannelListActivity.class.getName(), nextStarted());
        assertEquals("5", store.getString("ORT_LAST_CATEGORY_ID", null));
        assertEquals("News", store.getString("ORT_LAST_CATEGORY_NAME", null));
        // "News Two" is the second channel of category 5, so its position counted from 0 is 1.
        assertEquals("1", store.getString("ORT_LAST_CHANNEL_POS", null));
        assertEquals("102", store.getString("ORT_LAST_STREAM_ID", null));
        // The stream address is the saved server address followed by live, the user, the password
        // and the stream id with a .ts suffix.
        assertEquals(server.url() + "/live/alice/wonder1/102.ts", store.getString("ORT_LAST_STREAM_URL", null));
    }

    @Test
    public void reminderPopupOpensThePlayerOnTheRemindersChannel() throws Exception {
        // These three keys name the channel the reminder opens; the broadcast itself carries only
        // title, description and time.
        store.putString("ORT_program_reminder_Category_id", "6");
        store.putString("ORT_program_reminder_Channel_name", "Sport One");
        store.putString("ORT_program_reminder_Stream_id", "201");
        screen.messageReceiver.onReceive(screen, new Intent().putExtra("what", "pr").putExtra("title", "Match").putExtra("desc", "Final")
                .putExtra("time", "20:00"));
        // The popup is built through the main looper, so the looper must be idled before the
        // dialog can be found.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Match", ((TextView) shadowOf(popup).getView().findViewById(R.id.txt_title)).getText().toString());

        ((Button) shadowOf(popup).getView().findViewById(R.id.button_yes)).performClick();
        // Tapping yes dismisses the popup first. The player start is recorded on the application,
        // not the screen, and only after a background step, hence the wait.
        assertFalse(popup.isShowing());
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(server.url() + "/live/alice/wonder1/201.ts", player.getStringExtra("streamurl"));
        assertEquals("Sport One", player.getStringExtra("name"));
        assertEquals("201", player.getStringExtra("stream_id"));
        // Sport One is the only channel of category 6, so its position is 0.
        assertEquals("0", player.getStringExtra("position"));
    }

    @Test
    public void daysLeftWritesTheExpiryDateAndLeavesTheLabelOnAReplyThatIsNoNumber() throws Exception {
        screen.expireText.setText("before");
        // The server does not know this token, so its answer is not a number of days.
        screen.prefs.edit().putString("token", Encrypt.encrypt("unknown")).commit();
        screen.new DaysLeftTask().execute();
        // The test waits until the request has reached the server and then idles the main looper.
        // Any label update would have run by then, so the unchanged label proves there was none.
        TestSupport.waitFor(() -> server.requests.contains("/server/query_user_days_left?token=unknown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("before", screen.expireText.getText().toString());

        // The first six characters of the createtoken reply are cut off, leaving a token the
        // server accepts.
        String token = new HttpClient().fetch(server.url() + "/token/createtoken?userid=alice&password=wonder1").substring(6);
        screen.prefs.edit().putString("token", Encrypt.encrypt(token)).commit();
        screen.new DaysLeftTask().execute();
        // The label changes only after the reply arrives, so the wait polls its text; the stub
        // user's expiry year is 2099.
        TestSupport.waitFor(() -> screen.expireText.getText().toString().startsWith("Expire: "));
        assertTrue(screen.expireText.getText().toString().endsWith(", 2099"));
    }

    @Test
    public void messageReceiverTintsTheNotificationButtonBySuccess() {
        // "1" selects the active button colour and "0" the plain one; each is applied once the
        // main looper runs the update.
        screen.messageReceiver.onReceive(screen, new Intent().putExtra("what", "msg").putExtra("success", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getColor(R.color.cat_active_button), screen.notificationButton.getBackgroundTintList().getDefaultColor());
        screen.messageReceiver.onReceive(screen, new Intent().putExtra("what", "msg").putExtra("success", "0"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getColor(R.color.cat_button), screen.notificationButton.getBackgroundTintList().getDefaultColor());
    }

    /** Resumed twice, the screen asks once for the denied permission and shows a reminder once; destroyed, it shows none. */
    @Test
    public void resumingAgainNeitherAsksAgainNorHearsMessagesTwice() {
        Intent reminder = new Intent("ScKit-f06d3c102fb511c029fe63a51e6b36eaa20467695c2c9f53ee3f8058e866c8a041082dc695f522fdef423f43916f8a25")
                .putExtra("what", "pr").putExtra("title", "News at Ten").putExtra("desc", "").putExtra("time", "22:00");
        // Had the second resume asked again, the last request would be a different object; the
        // same one after both calls proves it was asked once.
        screen.onResume();
        Object request = shadowOf(screen).getLastRequestedPermission();
        screen.onResume();
        assertSame(request, shadowOf(screen).getLastRequestedPermission());
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A receiver registered on each resume would show two dialogs for this one broadcast, but
        // exactly one more is expected.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(reminder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        try {
            // onDestroy throws partway, as the catch notes, after it has unregistered the
            // receivers.
            screen.onDestroy();
        } catch (NullPointerException expected) {
            // cancelUpdateJob's hidden service name has no service; the receivers come before it.
        }
        // With the receivers gone, the same broadcast must add no dialog.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(reminder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    /** onCreate sets the buttons' handlers after its date pattern, so they are made here as it makes them. */
    @Test
    public void tvAndFavoritesButtonsOpenTheChannelListOnceWithTheirExtra() throws Exception {
        // Each pair names a listener class and the forFavorNot extra it must put: "no" for the
        // first and "yes" for the second.
        for (String[] button : new String[][]{{"$2", "no"}, {"$22", "yes"}}) {
            ((View.OnClickListener) Class.forName(CategoriesActivity.class.getName() + button[0]).getDeclaredConstructor(CategoriesActivity.class)
                    .newInstance(screen)).onClick(null);
            // Each listener is built with the screen as its only constructor argument and clicked
            // with a null view, so it must not read the view.
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(button[1], started.getStringExtra("forFavorNot"));
            // The flags must equal CLEAR_TOP exactly, with no other flag added.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
            assertNull(nextStarted());
        }
    }

    @Test
    public void finishAlertWithoutBanFinishesTheScreen() {
        // Without the balert extra the screen finishes at once.
        screen.finishReceiver.onReceive(screen, new Intent("finish_alert"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finishAlertWithBanWarnsAndClosesTheTaskAfterFiveSeconds() {
        // With balert set, a toast warns first and a delayed step closes the task.
        screen.finishReceiver.onReceive(screen, new Intent("finish_alert").putExtra("balert", true));
        assertEquals("Invalid License! Your app will be banned soon.", ShadowToast.getTextOfLatestToast());
        // Idling 4,900 ms leaves the screen open; the next 100 ms reach the 5,000 ms delay and
        // finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateAlertOpensTheUpdateScreenOfTheStoredSourceType() {
        // With no source type stored, the XC update screen opens, together with a toast.
        screen.UpdateAlert();
        assertEquals(XCUpdateContents.class.getName(), nextStarted());
        assertEquals("ScKit-712b501b08603518fd9b66c8dfb43f67", ShadowToast.getTextOfLatestToast());
        // Storing a value under the source-type key in screen.prefs switches the target: one value
        // opens the EZServer screen and the other the M3U screen.
        screen.prefs.edit().putString("ScKit-70cc42fe5db364586e10ccfeb0df026d", "ScKit-55acfd81cc5f718a0bcf07ff15c58530").commit();
        screen.UpdateAlert();
        assertEquals(EZServerUpdateContents.class.getName(), nextStarted());
        screen.prefs.edit().putString("ScKit-70cc42fe5db364586e10ccfeb0df026d", "ScKit-24e9183ce81bab3ccf6051b3e2f39d68").commit();
        screen.UpdateAlert();
        assertEquals(M3UUpdateContents.class.getName(), nextStarted());

        // This int in the shared store, set to 1 instead of the default 0, stops UpdateAlert from
        // opening any screen, whatever the source type.
        store.putInt("ScKit-6182566da4200a6feaf0ff77c7b127b73ae34c9d8988dc133a2e9d852c48cf7b", 1);
        screen.UpdateAlert();
        assertNull(nextStarted());
    }

    @Test
    public void loginCheckReplySavesItsToken() throws Exception {
        String tag = "ScKit-e4ea0ec25ccab5b5de0e53e18c0aaacb";
        // The reply is JSON with the token under a single field, which is copied into
        // screen.prefs.
        screen.onActivationCallback(new JSONObject().put("ScKit-69564d850b366ebd879404132b8c5c75", "t0k3n").toString(), tag);
        assertEquals("t0k3n", screen.prefs.getString("ScKit-4e6071c587ede5c6bce2b7a0c24faa56", null));
        // A reply that is not JSON leaves the saved token as it was and throws nothing out of the
        // callback.
        screen.onActivationCallback("not json", tag);
        assertEquals("t0k3n", screen.prefs.getString("ScKit-4e6071c587ede5c6bce2b7a0c24faa56", null));
    }

    @Test
    public void startLinkSavesWhereTheStoredLinkLeads() {
        // The stored link carries the test credentials, and the stub server leads it on to the
        // playlist address below.
        screen.prefs.edit().putString("ScDps-5l6q6u74fr10r0c36pn872226p0l3758", server.url() + "/link?username=alice&password=wonder1").commit();
        // Both one-element arrays are output slots that StartLink fills.
        String[] urlHolder = {""};
        ResultHolder.ResultItem[] resultItems = {null};
        // run is called directly, so StartLink works on the test thread and has finished when it
        // returns.
        new StartLink(screen, resultItems, urlHolder).run();
        String playlist = server.url() + "/get.php?username=alice&password=wonder1";
        // The final address, not the stored link, lands in the holder and in screen.prefs.
        assertEquals(playlist, urlHolder[0]);
        assertEquals(200, resultItems[0].status);
        assertEquals(playlist, screen.prefs.getString("ScKit-93d369573b0d3d57f091e1ba56a5c276", null));
    }

    @Test
    public void restorePreferenceCopiesTheValueOnlyWhenPresent() {
        String target = "ScKit-cf1bfc5ecd168e0cde3c2fb004938fda";
        store.putString(target, "kept");
        // The source key in screen.prefs is unset at first, so the shared value stays "kept".
        CategoriesActivity.restorePreference(screen);
        assertEquals("kept", store.getString(target, null));
        // Once the source key holds a value, restorePreference copies it over the target key in
        // the shared store.
        screen.prefs.edit().putString("ScKit-3f51f6e40ed7f5b53d53500c6041c879", "copied").commit();
        CategoriesActivity.restorePreference(screen);
        assertEquals("copied", store.getString(target, null));
    }

    @Test
    public void dailyReminderCheckStartsTheBackgroundService() {
        screen.DayRem();
        // The service start is recorded on the application, not the screen.
        assertEquals(OTRServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void linkFetchIsAllowedOnlyWithTheNetworkPermission() {
        // Before the grant the check returns nonzero; after it, 0.
        assertNotEquals(0, checks.PermissionChecker.instance.check(screen));
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        assertEquals(0, checks.PermissionChecker.instance.check(screen));
    }

    @Test
    public void aTelevisionHidesTheSystemBarsAndTheCornerShadow() {
        // showsSystemBars takes no argument and is false here, while allowsSystemBars depends on
        // the screen's UI mode.
        assertFalse(Methods.showsSystemBars());
        assertTrue(Methods.allowsSystemBars(screen));
        // Switching the UI mode to television makes both allowsSystemBars and useShadowBackground
        // false.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertFalse(Methods.allowsSystemBars(screen));
        assertFalse(Methods.useShadowBackground(screen));
    }

    /** onCreate sets the sport button's handlers after its date pattern, so they are made here as it makes them. */
    @Test
    public void sportButtonHandlersAndGanComeFromTheNativeLibrary() throws Exception {
        ((View.OnClickListener) Class.forName(CategoriesActivity.class.getName() + "$32").getDeclaredConstructor(CategoriesActivity.class)
                .newInstance(screen)).onClick(screen.sportButton);
        ((View.OnFocusChangeListener) Class.forName(CategoriesActivity.class.getName() + "$33").getDeclaredConstructor(CategoriesActivity.class)
                .newInstance(screen)).onFocusChange(screen.sportButton, true);
        // The listeners are run only for their effect and must not throw; then gan must return the
        // application's package name.
        assertEquals(app.getPackageName(), CategoriesActivity.gan());
    }
}
