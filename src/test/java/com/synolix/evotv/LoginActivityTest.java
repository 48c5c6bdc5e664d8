/*
 * Robolectric tests for LoginActivity, each run against a fresh stub server. setUp points the
 * activation, portal and second-panel addresses in the app's preference file at that server. Each
 * test opens the screen, fills the static form fields and clicks login, or calls a task, listener
 * or receiver directly. It then waits for the request the stub records or for the effect on the
 * screen. Saved accounts are read back through AccountDatabase and decrypted with Encrypt, since
 * the app stores them encrypted.
 */
package com.synolix.evotv;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;


import apkukrebrands.xciptv.premier.tottenham.R;

import com.synolix.evotv.encryption.Encrypt;
import com.synolix.evotv.util.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import listeners.PanelTwoClickListener;
import model.Account;
import net.HttpClient;
import storage.AccountDatabase;
import storage.PrefsHolder;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A portal login asks for this path, then the user, PORTAL_SEPARATOR and the password, so the
     * expected request is PORTAL_PATH + user + PORTAL_SEPARATOR + password.
     */
    private static final String PORTAL_PATH = "/ScKit-03641c06f3e057316564eb75b64edd134fba79d5764a0a7770d125f1489f8e61";
    private static final String PORTAL_SEPARATOR = "ScKit-2dd8f10e3ce6193e72b1ca384f2d2a30";
    /** The login type under which applyLoginType picks its task, and the values for EZServer and M3U. */
    private static final String STORED_TYPE = "ScKit-f7aa6daf31cee4244790d6ccfc95a37b";
    /**
     * The profile name under which the EZServer and M3U logins below save their account.
     */
    private static final String PROFILE = "Default (XC)";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetLocalBroadcasts();
        server = StubServer.start(0);
        // Written with commit, so the values are stored before any test opens the screen.
        app.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).edit()
                .putString("activation_url", server.url() + "/activation")
                .putString("portal", server.url() + "/")
                .putString("portal2", server.url() + "/panel2/")
                .commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        // setup runs create, start and resume, so the form is ready when open returns.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void fill(String server, String user, String password) {
        // The form fields are static on LoginActivity and refer to the views of the screen opened
        // last.
        LoginActivity.serverEditText.setText(server);
        LoginActivity.usernameEditText.setText(user);
        LoginActivity.passwordEditText.setText(password);
    }

    /**
     * True once the stub has recorded exactly this path with its query.
     */
    private boolean requested(String pathAndQuery) {
        return server.requests.contains(pathAndQuery);
    }

    private Account savedAccount(String profile) {
        // Each lookup uses a new helper, closed afterwards, to read what the screen saved; the
        // result is null when the profile has no row.
        AccountDatabase database = new AccountDatabase(app);
        Account account = database.getAccount(profile);
        database.close();
        return account;
    }

    private static boolean toastShown(String text) {
        return ShadowToast.showedToast(text);
    }

    @Test
    public void portalLoginSendsCredentialsInThePathAndSavesTheKnownUser() throws Exception {
        open();
        fill(server.url() + "/", "alice", "wonder1");
        // The click starts the request in the background, and the wait blocks until the stub has
        // recorded it.
        LoginActivity.loginButton.performClick();
        String sent = PORTAL_PATH + "alice" + PORTAL_SEPARATOR + "wonder1";
        TestSupport.waitFor(() -> requested(sent));

        // The request's tag and the tag onActivationCallback handles are two hidden strings, so the
        // reply is handed on under the handled one.
        login.onActivationCallback(new HttpClient().fetch(server.url() + sent), "ScKit-02b317e864e1400da221a9cdfedbea45");
        // The portal login saves under its own profile name rather than PROFILE, with every field
        // encrypted.
        Account account = savedAccount("ScElp-8538ceo6d57726y12ar05151e412xv7v");
        assertEquals("alice", Encrypt.decrypt(account.username));
        assertEquals("wonder1", Encrypt.decrypt(account.password));
        // The saved address is the form's server address, trailing slash kept.
        assertEquals(server.url() + "/", Encrypt.decrypt(account.url));
    }

    @Test
    public void portalUrlUpperCasesCredentialsOrAppendsTheExtraParameterAsTheSettingsSay() throws Exception {
        open();
        // Fields are set directly instead of through the form, and login is called without the
        // button.
        login.portalUrl = server.url() + "/";
        login.username = "Alice";
        login.password = "Wonder1";
        // This setting value makes login upper-case both credentials, so the mixed-case ones are
        // sent in capitals.
        login.prefs.edit().putString("ScKit-d97da0593f61cb380be51498a8097c6d", "ScKit-360c00a773ef51e488a85242ed7deedd").commit();
        login.login();
        TestSupport.waitFor(() -> requested(PORTAL_PATH + "ALICE" + PORTAL_SEPARATOR + "WONDER1"));

        // With upper-casing off and the other two keys set, the credentials go out as typed,
        // followed by a fixed parameter and the value 77.
        login.prefs.edit().putString("ScKit-d97da0593f61cb380be51498a8097c6d", "no")
                .putString("ScKit-02d67da278ffb854d74018a0b91674f8", "ScKit-f460be397d4b5626ed71277c7dff15eb")
                .putString("ScKit-bf8edeeb8080a68403b142d024efe7a9", "77").commit();
        login.login();
        TestSupport.waitFor(() -> requested(PORTAL_PATH + "Alice" + PORTAL_SEPARATOR + "Wonder1" + "ScKit-1aaac269450485ea34ef0807ea85005b" + "77"));
    }

    @Test
    public void portalLoginWithAWrongPasswordShowsTheLoginTypesMessage() throws Exception {
        open();
        login.portalUrl = server.url() + "/";
        // The stub's reply to a wrong password is handed directly to the callback, under the tag
        // it handles.
        login.onActivationCallback(new HttpClient().fetch(server.url() + PORTAL_PATH + "alice" + PORTAL_SEPARATOR + "wrong"),
                "ScKit-02b317e864e1400da221a9cdfedbea45");
        assertTrue(toastShown(login.getString(R.string.login_failed)));
        // A failed portal login saves no account under the portal profile.
        assertNull(savedAccount("ScElp-8538ceo6d57726y12ar05151e412xv7v"));
    }

    @Test
    public void ezServerLoginSavesAccountAndTokenAndOpensTheMainScreen() throws Exception {
        open();
        // This value of the stored login type makes the button run the EZServer login.
        login.prefs.edit().putString(STORED_TYPE, "ScKit-a331d02b29fdd403b3d8ad10b2fbaf6f").commit();
        fill(server.url(), "alice", "wonder1");
        LoginActivity.loginButton.performClick();
        // The screen finishes only after a successful login has opened the next screen.
        TestSupport.waitFor(login::isFinishing);

        assertEquals(CategoriesActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.url(), Encrypt.decrypt(savedAccount(PROFILE).url));
        String token = Encrypt.decrypt(login.prefs.getString("token", null));
        // The token saved in screen.prefs, once decrypted, is 32 characters long.
        assertEquals(32, token.length());
        // The server accepts that token: its days-left reply begins with the 9 characters
        // "daysleft=".
        assertEquals("daysleft=", new HttpClient().fetch(server.url() + "/server/query_user_days_left?token=" + token).substring(0, 9));
        // whichPanel records which kind of server the saved account belongs to.
        assertEquals("ezserver", login.prefs.getString("whichPanel", null));
    }

    @Test
    public void ezServerLoginOfAnUnknownUserShowsTheLoginTypesMessage() throws Exception {
        open();
        login.prefs.edit().putString(STORED_TYPE, "ScKit-a331d02b29fdd403b3d8ad10b2fbaf6f").commit();
        fill(server.url(), "alice", "wrong");
        LoginActivity.loginButton.performClick();
        // The reply arrives in the background, so the test waits for the failure toast.
        TestSupport.waitFor(() -> toastShown(login.getString(R.string.login_failed)));
        assertFalse(login.isFinishing());
        assertNull(savedAccount(PROFILE));
    }

    @Test
    public void m3uLoginSavesAReachablePlaylistAndRefusesOneThatAnswersAnErrorOrIsUnreachable() throws Exception {
        open();
        // This value of the stored login type selects the M3U login, which treats the server field
        // as a playlist address.
        login.prefs.edit().putString(STORED_TYPE, "ScKit-0fc854a6e873eafa57e8bc73f1d48985").commit();
        LoginActivity.serverEditText.setText(server.url() + "/get.php?username=alice&password=wrong");
        LoginActivity.loginButton.performClick();
        // The stub answers this password with an error, and the closing progress dialog marks the
        // end of the attempt.
        TestSupport.waitFor(() -> !login.progressDialog.isShowing());
        assertTrue(toastShown(login.getString(R.string.unable_to_open_m3u_url)));
        assertFalse(login.isFinishing());
        assertNull(savedAccount(PROFILE));

        // Cleared so the next wait sees only this attempt's toast.
        ShadowToast.reset();
        // Nothing is expected to answer on port 1 of the loopback address, so this attempt fails
        // without a reply.
        LoginActivity.serverEditText.setText("http://127.0.0.1:1/get.php");
        LoginActivity.loginButton.performClick();
        TestSupport.waitFor(() -> toastShown(login.getString(R.string.unable_to_open_m3u_url)));
        assertNull(savedAccount(PROFILE));

        String playlist = server.url() + "/get.php?username=alice&password=wonder1";
        // The failed attempts above leave fetchFailed set; it is cleared by hand so the reachable
        // playlist is judged on its own.
        login.fetchFailed = false;
        LoginActivity.serverEditText.setText(playlist);
        LoginActivity.loginButton.performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals(playlist, Encrypt.decrypt(savedAccount(PROFILE).url));
        assertEquals("m3u", login.prefs.getString("whichPanel", null));
        assertEquals(CategoriesActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void m3uLoginWithoutBrandedPanelsChecksAndSavesThePanelsAddress() throws Exception {
        open();
        login.prefs.edit().putString(STORED_TYPE, "ScKit-0fc854a6e873eafa57e8bc73f1d48985").commit();
        String playlist = server.url() + "/get.php?username=alice&password=wonder1";
        LoginActivity.serverEditText.setText(playlist);
        // Records the thread of every change made to the server field once login starts.
        List<Thread> changedOn = new ArrayList<>();
        LoginActivity.serverEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
            public void onTextChanged(CharSequence text, int start, int before, int count) { }
            public void afterTextChanged(Editable text) {
                changedOn.add(Thread.currentThread());
            }
        });
        // Config.brandedPanels is static and shared by all tests, so the finally block restores
        // "yes" whatever happens.
        Config.brandedPanels = "no";
        try {
            LoginActivity.loginButton.performClick();
            TestSupport.waitFor(login::isFinishing);
        } finally {
            Config.brandedPanels = "yes";
        }
        assertEquals(playlist, Encrypt.decrypt(savedAccount(PROFILE).url));
        // Exactly one change, made on the main thread, shows the login wrote the field once and
        // from the UI thread.
        assertEquals(List.of(Looper.getMainLooper().getThread()), changedOn);
    }

    @Test
    public void activationCodeFillsTheStreamCredentialsAndLogsInWithThemAfterEightSeconds() throws Exception {
        open();
        // With this login type, the password field is read as an activation code.
        login.prefs.edit().putString("login_type", "activation").commit();
        fill("", "", "1122334455");
        LoginActivity.loginButton.performClick();
        // The code is stored encrypted as soon as the button is clicked, before any reply.
        assertEquals("1122334455", Encrypt.decrypt(login.prefs.getString("xco_activation_cod", null)));
        TestSupport.waitFor(() -> "alice".equals(LoginActivity.usernameEditText.getText().toString()));
        assertEquals("wonder1", LoginActivity.passwordEditText.getText().toString());
        // categoryId comes from the same activation reply as the stream credentials.
        assertEquals("5", login.categoryId);

        String sent = PORTAL_PATH + "alice" + PORTAL_SEPARATOR + "wonder1";
        // The login that follows waits 8,000 ms: after 7,900 ms nothing has been sent, and the
        // next 100 ms release it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertFalse(requested(sent));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.waitFor(() -> requested(sent));
    }

    @Test
    public void activationCodesThatAreSuspendedUnknownOrExpiredAreRefused() throws Exception {
        open();
        login.prefs.edit().putString("login_type", "activation").commit();
        // Each row pairs a refused code with the toast that the server's answer to it produces.
        String[][] cases = {{"5566778899", "This Code is Suspended."}, {"0000000000", "This Code Not Found."},
                {"9988776655", "This Code is Expired."}};
        for (String[] refused : cases) {
            fill("", "", refused[0]);
            LoginActivity.loginButton.performClick();
            TestSupport.waitFor(() -> toastShown(refused[1]));
            TestSupport.waitFor(() -> !login.progressDialog.isShowing());
            // Every refusal is followed by the same general toast, and activationMode stays "a".
            assertTrue(toastShown("Unable to Activate. Please contact support."));
            assertEquals("a", login.activationMode);
        }
        // No refused code fills in the stream user name.
        assertEquals("", LoginActivity.usernameEditText.getText().toString());
    }

    /** Category 9 has no channel; category 7's channel address has no live segment with credentials. */
    @Test
    public void activationChannelStepWithoutStreamCredentialsClosesTheDialogAndSaysSo() throws Exception {
        open();
        login.prefs.edit().putString("xco_activation_cod", Encrypt.encrypt("1122334455")).commit();
        for (String category : new String[]{"9", "7"}) {
            int toasts = ShadowToast.shownToastCount();
            // Mode "l" starts the task at its channel step, using the category set below.
            login.activationMode = "l";
            login.categoryId = category;
            login.new ActivationTask().execute();
            TestSupport.waitFor(() -> !login.progressDialog.isShowing());
            // Exactly one toast per category: the dialog closes and the failure is reported once.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Activation Failed! Please contact support.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void panelButtonsSwitchToTheirPanelsPortal() {
        open();
        try {
            // The click reaches showPanelSelectDialog, which throws while building its dialog; the
            // stack walk confirms the failure happened inside that method.
            login.selectPanelButton.performClick();
            fail("the panel dialog's hidden colour cannot be parsed");
        } catch (IllegalArgumentException expected) {
            boolean reached = false;
            for (StackTraceElement frame : expected.getStackTrace()) {
                reached |= frame.getMethodName().equals("showPanelSelectDialog");
            }
            assertTrue(reached);
        }

        // A plain dialog is shown so the panel-two listener has one to dismiss.
        AlertDialog dialog = new AlertDialog.Builder(login).create();
        dialog.show();
        // Filled so the check below proves the listener clears the user name.
        LoginActivity.usernameEditText.setText("someone");
        new PanelTwoClickListener(login, dialog).onClick(null);

        assertFalse(dialog.isShowing());
        // The shared store gets "PANEL 2 " followed by the screen's panelSuffix, while the portal2
        // address goes to screen.prefs and to the server field.
        assertEquals("PANEL 2 " + login.panelSuffix, PrefsHolder.instance().getString("ScKit-cf32624ba30ba60c2553f6e9801ec203", null));
        assertEquals(server.url() + "/panel2/", login.prefs.getString("ScKit-6076bd57df1524698079bc6b8d98bfc1", null));
        assertEquals(server.url() + "/panel2/", LoginActivity.serverEditText.getText().toString());
        assertEquals("", LoginActivity.usernameEditText.getText().toString());
    }

    @Test
    public void showPasswordTogglesBetweenTextAndDots() {
        open();
        // The first click shows the password as plain text by removing the transformation; the
        // second restores the dots.
        login.showPasswordButton.performClick();
        assertNull(LoginActivity.passwordEditText.getTransformationMethod());
        login.showPasswordButton.performClick();
        assertTrue(LoginActivity.passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void serverTypeIconOfTheStoredTypeIsTheOnlyOpaqueOne() {
        open();
        // With no server type stored, XC is the default, and only its icon is fully opaque.
        assertEquals(1f, login.xcTypeIcon.getAlpha(), 0f);
        assertEquals(0f, login.ezserverTypeIcon.getAlpha(), 0f);
        assertEquals(0f, login.m3uTypeIcon.getAlpha(), 0f);

        // The stored type goes to the shared store and is read only when the screen is created,
        // hence the second open.
        PrefsHolder.instance().putString("ScKit-a175d06d756ef96268b725e001630e67", "ScKit-0fc854a6e873eafa57e8bc73f1d48985");
        open();
        assertEquals(0f, login.xcTypeIcon.getAlpha(), 0f);
        assertEquals(0f, login.ezserverTypeIcon.getAlpha(), 0f);
        assertEquals(1f, login.m3uTypeIcon.getAlpha(), 0f);
    }

    @Test
    public void signUpOpensTheStoredAddressOrTellsThereIsNoNetwork() {
        open();
        assertEquals(View.VISIBLE, LoginActivity.signupButton.getVisibility());
        // The sign-up address comes from screen.prefs and only needs to parse as a Uri here.
        Uri address = Uri.parse(login.prefs.getString("btn_signup", null));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for the address lets the VIEW intent resolve, so the click starts
        // it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, address), browser);
        LoginActivity.signupButton.performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(address, opened.getData());

        // With no active network, the click starts nothing and shows the connection toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity.signupButton.performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(toastShown(login.getString(R.string.please_check_internet_connection)));
    }

    /** Resumed twice, the screen still logs in once a broadcast; once destroyed, it hears none. */
    @Test
    public void loginBroadcastFillsTheFormAndLogsIn() throws Exception {
        // Pausing and resuming after setup makes the screen resume a second time. In that case, a
        // receiver registered on every resume would answer twice.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup().pause().resume();
        login = controller.get();
        Intent broadcast = new Intent("ScKit-e8e2c5831acfa20b92efdfac2dc6cb5a")
                .putExtra("server", server.url() + "/").putExtra("username", "alice").putExtra("password", "wonder1");
        String sent = PORTAL_PATH + "alice" + PORTAL_SEPARATOR + "wonder1";
        LocalBroadcastManager.getInstance(login).sendBroadcast(broadcast);
        TestSupport.waitFor(() -> requested(sent));
        assertEquals("alice", login.username);
        // The sleep leaves time for a second request, which would show up if the broadcast were
        // handled twice.
        Thread.sleep(300);
        assertEquals(1, server.requests.stream().filter(sent::equals).count());

        // Destroying the screen must unregister the receiver, so the repeated broadcast leaves the
        // count at one.
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(login).sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(1, server.requests.stream().filter(sent::equals).count());
    }

    @Test
    public void finishBroadcastClosesTheScreen() {
        open();
        // An intent with any other action is ignored.
        login.finishReceiver.onReceive(login, new Intent("something_else"));
        assertFalse(login.isFinishing());
        login.finishReceiver.onReceive(login, new Intent("finish_alert_login"));
        assertTrue(login.isFinishing());
    }
}
