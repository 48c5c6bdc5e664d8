/*
 * Drives the login screen of a streaming client: onCreate wires the views, reads the stored
 * preferences, restores saved credentials and lays out the form for the current server type. The
 * server type then picks the login path. The default type calls login, which builds a query URL
 * for DataRequest and gets its reply back through onActivationCallback into
 * handleActivationResponse; another type runs PortalLoginTask to fetch a token, and another runs
 * M3uLoginTask to probe a playlist address. ActivationTask chains encrypted POST steps that turn
 * an activation code into stream credentials. All paths share one ProgressDialog and the prefs
 * preferences, and mirror choices such as profile and server type into the PrefsHolder singleton,
 * which other methods read back.
 */
package com.synolix.evotv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apkukrebrands.xciptv.premier.tottenham.R;

import com.synolix.evotv.encryption.Encrypt;
import com.synolix.evotv.util.Config;
import com.synolix.evotv.util.Methods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import obfuscation.strings.runtime.codec.text.core.StringDecoder;

import actions.IntentRunnable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import crypto.PayloadCipher;
import db.DataRequest;
import db.LoginCallback;
import delayed.DelayedAction;
import net.HttpClient;
import model.Account;
import storage.PrefsHolder;
import selection.PanelButtonListener;
import storage.AccountDatabase;
import data.CacheStore;

import listeners.PanelOneClickListener;
import listeners.PanelTwoClickListener;
import listeners.PasswordToggleListener;
import listeners.PanelThreeClickListener;
import listeners.PasswordFocusListener;
import listeners.PanelFocusListener;
import listeners.LoginClickListener;
import listeners.PanelFourClickListener;
import listeners.PanelFiveClickListener;
import listeners.DialogCloseListener;

public class LoginActivity extends Activity implements LoginCallback {

    /**
     * Credentials and server address read by login and PortalLoginTask; the last ActivationTask
     * step overwrites username, password and portalUrl with the values it extracts.
     */
    public String username;
    public String password;
    public String portalUrl;
    /**
     * Filled by PortalLoginTask from the server reply; its onPostExecute counts any value longer
     * than 3 characters as a successful login, so the empty start value counts as no token.
     */
    public String token = "";
    /**
     * The same object as this, kept in a field so that inner classes and listeners can pass the
     * activity wherever a Context is needed.
     */
    public LoginActivity activityContext = this;
    public SharedPreferences prefs;
    /**
     * Static, so these views are reachable through the class rather than an instance; onCreate
     * reassigns them each time an activity is created, so they always point at the newest screen.
     */
    public static EditText serverEditText;
    public static Button loginButton;
    public static Button signupButton;
    public static EditText passwordEditText;
    public static EditText usernameEditText;
    public FrameLayout portalUrlLayout;
    /**
     * Whole-number ratio of the screen density to the 160 dpi baseline, set in onCreate and used
     * to size the password toggle.
     */
    public int densityScale;
    public AccountDatabase database;
    public FrameLayout macActivationLayout;
    public TextView macAddressText;
    public TextView supportLine1Text;
    public TextView supportLine2Text;
    /**
     * Parsed pieces of the default-type reply, kept in fields by handleActivationResponse: the
     * whole reply, its nested data object and its nested user info object.
     */
    public JSONObject responseJson;
    public JSONObject dataJson;
    public JSONObject userInfoJson;
    /**
     * Values copied out of the reply's data object on success and then written to preferences by
     * handleActivationResponse.
     */
    public String activationKey;
    public String accountStatus;
    public String expiry;
    public String activationState;
    public Account savedAccount;
    public FrameLayout usernameHolder;
    public FrameLayout passwordHolder;
    public CacheStore cacheStore;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Result of M3uLoginTask's background probe, read by its onPostExecute; the task passes the
     * outcome through this field rather than through its own result value.
     */
    public boolean fetchFailed = false;
    /**
     * Pairs the local receiver's registration in onResume with its removal in onDestroy, so it is
     * registered once and unregistered only if it was registered.
     */
    public boolean loginReceiverRegistered = false;
    public ProgressDialog progressDialog;
    public FinishReceiver finishReceiver;
    public String lastLogin;
    public Button selectPanelButton;
    public TextView panelDescText;
    public ImageButton showPasswordButton;
    public ImageView xcTypeIcon;
    public ImageView ezserverTypeIcon;
    public ImageView m3uTypeIcon;
    public ImageView panel1SelectedIcon;
    public ImageView panel2SelectedIcon;
    public ImageView panel3SelectedIcon;
    public ImageView panel4SelectedIcon;
    public ImageView panel5SelectedIcon;
    /**
     * Text appended to panel names when building profile names and labels; onCreate replaces the
     * start value on every path before anything reads it.
     */
    public String panelSuffix = StringDecoder.decode("ScKit-a2dd511e365f01f55810dd5abd5a81e5","ScKit-0d9de31e8cef16c1");
    public boolean loginFlag = false;
    public String subscriptionId;
    public String packageId;
    public String portalName;
    public String host;
    public String expiresAt;
    public boolean activationSuccess = false;
    /**
     * Current step of ActivationTask, matched there against "a", "c" and "l"; each onPostExecute
     * sets the next step before starting a new task, and failures set it back to "a".
     */
    public String activationMode = StringDecoder.decode("ScKit-4a140cbf61b175418140139726af07a9","ScKit-71fc583cc45c59b2");
    public String categoryId;
    /**
     * Set by ActivationTask's background work for the category and channel steps and read by
     * onPostExecute to decide whether the chain continues.
     */
    public boolean categoryLoaded = false;
    public boolean streamLoaded = false;
    /**
     * Status text from the activation step's reply, or "error" when the reply cannot be read;
     * onPostExecute compares it with the known status codes.
     */
    public String activationResult = "";
    public String categoryName;
    public JSONObject panelJson;
    /**
     * Username and password cut from the channel URL at the last activation step; they stay empty
     * until that step succeeds.
     */
    public String streamUser = "";
    public String streamPass = "";
    /**
     * Display name of the chosen panel, rebuilt at the last activation step from the profile name
     * and panelSuffix.
     */
    public String panelLabel =  StringDecoder.decode("ScKit-426f1a19c8016b85de99b53edc361492","ScKit-71fc583cc45c59b2");

    /**
     * Local broadcast receiver registered in onResume for one action and removed in onDestroy; it
     * hands the intent to IntentRunnable instead of acting in onReceive itself.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Activity activity = LoginActivity.this;
            if (activity == null) {
                return;
            }
            // IntentRunnable gets this receiver and the intent; runOnUiThread runs it at once when
            // already on the UI thread, otherwise it posts it there.
            activity.runOnUiThread(new IntentRunnable(this, intent));
        }
    };

    /**
     * Starts a login for the default server type: shows the wait dialog, prepares the credentials,
     * builds the request URL and hands it to DataRequest. The dialog stays open until
     * onLoginFailed or handleActivationResponse closes it, or until starting the request throws
     * and the catch below closes it.
     */
    public final void login() {

        // Character set name given to URLEncoder below.
        String enc = StringDecoder.decode("ScKit-d6c64d6500c20c6384921820e56f1e42","ScKit-71fc583cc45c59b2");

        // The dialog cannot be cancelled, so the user cannot leave while the request runs; each
        // failure path in this class closes it.
        progressDialog.setMessage(activityContext.getString(R.string.xc_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String uname = username;
        String pword = password;
        // Under one stored setting the credentials are only upper-cased; in that branch they go
        // into the URL without URL encoding, while the other branch encodes them.
        if(prefs.getString( StringDecoder.decode("ScKit-d97da0593f61cb380be51498a8097c6d","ScKit-71fc583cc45c59b2"), null).equals( StringDecoder.decode("ScKit-360c00a773ef51e488a85242ed7deedd","ScKit-71fc583cc45c59b2"))) {
            // When both values are null, uname and pword stay null and string concatenation below
            // turns each into the text "null".
            if (username != null || password != null) {
                uname = username.toUpperCase();
                pword = password.toUpperCase();
            }
        } else {
            // If the charset name is rejected, the assignment that threw is skipped, so that value
            // goes into the URL unencoded.
            try {
                if (username != null || password != null) {
                    // URL encoding turns a space into + and & into %26, so a password such as "a
                    // b&c" is sent as "a+b%26c" and cannot split the query string.
                    uname = URLEncoder.encode(username, enc);
                    pword = URLEncoder.encode(password, enc);
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        // Two fixed pieces of the request, assembled as portalUrl + first piece + user + second
        // piece + password, with one optional extra parameter appended below.
        String url_post =  StringDecoder.decode("ScKit-03641c06f3e057316564eb75b64edd134fba79d5764a0a7770d125f1489f8e61","ScKit-71fc583cc45c59b2");
        String url_post2 =  StringDecoder.decode("ScKit-2dd8f10e3ce6193e72b1ca384f2d2a30","ScKit-71fc583cc45c59b2");
        // The extra stored value is appended only when a setting exists and matches a fixed value;
        // both other cases build the same base URL.
        if(prefs.contains( StringDecoder.decode("ScKit-02d67da278ffb854d74018a0b91674f8","ScKit-71fc583cc45c59b2"))) {
            if(prefs.getString( StringDecoder.decode("ScKit-02d67da278ffb854d74018a0b91674f8","ScKit-71fc583cc45c59b2"), null).equals( StringDecoder.decode("ScKit-f460be397d4b5626ed71277c7dff15eb","ScKit-71fc583cc45c59b2"))) {
                url_post = portalUrl + url_post + uname + url_post2 + pword +  StringDecoder.decode("ScKit-1aaac269450485ea34ef0807ea85005b","ScKit-71fc583cc45c59b2")+prefs.getString( StringDecoder.decode("ScKit-bf8edeeb8080a68403b142d024efe7a9","ScKit-71fc583cc45c59b2"), null);
            } else {
                url_post = portalUrl + url_post + uname + url_post2 + pword;
            }
        } else {
            url_post = portalUrl + url_post + uname + url_post2 + pword;
        }

        try {
            // The activity is passed in both leading arguments; as a LoginCallback it can receive
            // the reply through onLoginFailed or onActivationCallback, and the string argument
            // names the request.
            new DataRequest(this, this, StringDecoder.decode("ScKit-3dd955a196b40ad062018797909cac19","ScKit-71fc583cc45c59b2"), url_post);

        } catch (Exception e) {
            // If starting the request throws, the non-cancelable dialog is closed here and a
            // failure message is shown, so the screen is not left blocked.
            Log.d(StringDecoder.decode("ScKit-49ef21de1e2831614658889c5384a37f","ScKit-71fc583cc45c59b2"), StringDecoder.decode("ScKit-857472b936085f22a5fd33aa3f1cd9875dc7b7fbeec4f1780647f901fd94bd018589665d54620c43e5fb0e0fed41fe4c","ScKit-71fc583cc45c59b2"));
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Methods.showMessage(getString(R.string.login_failed), activityContext);
        }
    }

    /**
     * Failure callback: code, error and requestTag are only logged or ignored, so every failure
     * produces the same generic message after the dialog closes.
     */
    @Override
    public final void onLoginFailed(int code, String error, String requestTag) {
        Log.d(StringDecoder.decode("ScKit-49ef21de1e2831614658889c5384a37f","ScKit-71fc583cc45c59b2"), StringDecoder.decode("ScKit-857472b936085f22a5fd33aa3f1cd987500bcc6e4f9b0562717ea31306335867cf933247306ec7dafea459cda2b82341","ScKit-71fc583cc45c59b2"));
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Methods.showMessage(getString(R.string.login_failed), activityContext);
    }

    /**
     * Shows msg in a custom one-button dialog; the window background is replaced with a parsed
     * color, and the button's listener receives the dialog instance.
     */
    public final void showSingleButtonDialog(String msg, Context mContext) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.xcip_dialog_single_btn, null);

        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Color.parseColor throws IllegalArgumentException when the decoded text is not a valid
        // color string.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor( StringDecoder.decode("ScKit-530b1675aa81a8138eb8e52b402d413e","ScKit-71fc583cc45c59b2"))));
        dialog.setView(layout);
        TextView txt_title = layout.findViewById(R.id.txt_title_xd);
        txt_title.setText(msg);
        Button yes = (Button) layout.findViewById(R.id.button_yes);
        yes.setText( StringDecoder.decode("ScKit-41520729e1cc2d880aeef5c4fc8bcf2d","ScKit-71fc583cc45c59b2"));
        yes.setOnClickListener(new DialogCloseListener(LoginActivity.this, dialog));
        dialog.show();
    }

    /**
     * A stored profile is copied into PrefsManager first, because the account lookup below reads
     * the profile from there. A second stored value falls back to a fixed default.
     */
    public final void restoreSavedCredentials() {
        // Credentials are restored only when prefs hold a profile; without one, the else branch
        // may seed a default profile instead.
        if(prefs.contains( StringDecoder.decode("ScKit-9172b87d86a9ed227ec7d018bbd344f1","ScKit-71fc583cc45c59b2"))) {
            PrefsHolder.instance().putString( StringDecoder.decode("ScKit-f3d19469548cef1179c2c235eafe91fc","ScKit-c6a66684c020bb43"), prefs.getString( StringDecoder.decode("ScKit-9172b87d86a9ed227ec7d018bbd344f1","ScKit-71fc583cc45c59b2"), null));
            if(prefs.contains( StringDecoder.decode("ScKit-ced932a4edbdb797bd49a9f558a56b6a","ScKit-c6a66684c020bb43"))) {
                PrefsHolder.instance().putString( StringDecoder.decode("ScKit-38d3016864a41de30f2f4e1f98524856","ScKit-c6a66684c020bb43"), prefs.getString( StringDecoder.decode("ScKit-ced932a4edbdb797bd49a9f558a56b6a","ScKit-c6a66684c020bb43"), null));
            } else {
                PrefsHolder.instance().putString( StringDecoder.decode("ScKit-38d3016864a41de30f2f4e1f98524856","ScKit-c6a66684c020bb43"), StringDecoder.decode("ScKit-4d1998d149ad20ae88b937a5a0f02ef8","ScKit-c6a66684c020bb43"));
            }

            // checkAccount returns a string flag rather than a boolean; the account record is
            // loaded only when the flag equals the expected value.
            if(database.checkAccount(PrefsHolder.instance().getString( StringDecoder.decode("ScKit-f3d19469548cef1179c2c235eafe91fc","ScKit-c6a66684c020bb43"), StringDecoder.decode("ScKit-271d6e53ae20d20bc6c6b39bb3073d7c","ScKit-c6a66684c020bb43"))).equals( StringDecoder.decode("ScKit-833a8153f3b2a081d9825db0156b43ca","ScKit-c6a66684c020bb43"))) {
                savedAccount = database.getAccount(PrefsHolder.instance().getString( StringDecoder.decode("ScKit-f3d19469548cef1179c2c235eafe91fc","ScKit-c6a66684c020bb43"), StringDecoder.decode("ScKit-271d6e53ae20d20bc6c6b39bb3073d7c","ScKit-c6a66684c020bb43")));
                // Account fields are stored encrypted, so each is decrypted with Encrypt before it
                // fills the server, username and password fields.
                serverEditText.setText(Encrypt.decrypt(savedAccount.url));
                usernameEditText.setText(Encrypt.decrypt(savedAccount.username));
                // Under one setting, a separately stored encrypted password wins over the
                // account's own password when that key exists; every other case uses the account's
                // password.
                if(prefs.getString( StringDecoder.decode("ScKit-b0082cedad30ff78793ea298f1de3745","ScKit-c6a66684c020bb43"), null).equals( StringDecoder.decode("ScKit-25f1178933dc465a33c3aaa25c727ced","ScKit-c6a66684c020bb43"))) {
                    if(prefs.contains( StringDecoder.decode("ScKmg-vo1j596072ci322iyq6645779z069iv7k3e6e6601o8r56o9ki21vj25nupwoy24","ScKit-c6a66684c020bb43"))) {
                        passwordEditText.setText(Encrypt.decrypt(prefs.getString( StringDecoder.decode("ScKmg-vo1j596072ci322iyq6645779z069iv7k3e6e6601o8r56o9ki21vj25nupwoy24","ScKit-c6a66684c020bb43"), null)));
                    } else {
                        passwordEditText.setText(Encrypt.decrypt(savedAccount.password));
                    }
                } else {
                    passwordEditText.setText(Encrypt.decrypt(savedAccount.password));
                }
            }
        } else {
            // If no profile is stored and branded panels are on, a default profile name ending in
            // panelSuffix is written to both PrefsManager and the preferences.
            if(Config.brandedPanels.equals( StringDecoder.decode("ScKit-4d1819ff91b7958116ad079bda918557","ScKit-c6a66684c020bb43"))) {
                // The same name, a fixed prefix plus panelSuffix, goes into PrefsHolder and prefs;
                // onCreate has already chosen panelSuffix from the stored profile before calling
                // this method.
                PrefsHolder.instance().putString( StringDecoder.decode("ScKit-f3d19469548cef1179c2c235eafe91fc","ScKit-c6a66684c020bb43"), new StringBuilder( StringDecoder.decode("ScKit-1e2022a66f6f33ad11f39119f351851e","ScKit-c6a66684c020bb43")).append(panelSuffix).toString());
                SharedPreferences.Editor pfEdit = prefs.edit();
                pfEdit.putString( StringDecoder.decode("ScKit-9172b87d86a9ed227ec7d018bbd344f1","ScKit-71fc583cc45c59b2"), new StringBuilder( StringDecoder.decode("ScKit-1e2022a66f6f33ad11f39119f351851e","ScKit-c6a66684c020bb43")).append(panelSuffix).toString());
                // apply writes in the background and the commit after it writes synchronously, so
                // the profile is on disk when the method returns.
                pfEdit.apply();
                pfEdit.commit();
            }
        }
    }

    /**
     * Handles the default-type login reply: on success it saves the account, writes the
     * subscription details to prefs and moves to SplashActivity; otherwise it shows a message
     * chosen by the stored login type. The dialog opened by login is closed at the end on every
     * path.
     */
    public final void handleActivationResponse(String responseText) {
        try {
            // The reply holds nested objects encoded as strings, so each nested value is read with
            // getString and parsed a second time.
            responseJson = new JSONObject(responseText);
            dataJson = new JSONObject(responseJson.getString( StringDecoder.decode("ScKit-a2d59d09185392351d7696e389addf63","ScKit-8437966848e3aaac")));
            activationState = dataJson.getString( StringDecoder.decode("ScKit-feaa8c8e2fdfecafa2390edcfb90a59e","ScKit-8437966848e3aaac"));
            accountStatus = dataJson.getString( StringDecoder.decode("ScKit-74f7eaca71165ae88834a457563e2c35","ScKit-c6a66684c020bb43"));

            // The remaining fields are read only when both state and status match their success
            // values; otherwise only those two fields are set.
            if(activationState.equals( StringDecoder.decode("ScKit-141b048d2f85bd9834a2e66ba38fdc5c","ScKit-8437966848e3aaac"))
                    && accountStatus.equals( StringDecoder.decode("ScKit-c1fb4107b5967ff9a1015242f85d56fa","ScKit-8437966848e3aaac"))) {

                userInfoJson = new JSONObject(responseJson.getString( StringDecoder.decode("ScKit-a8c30b74e036aa4430ebf7167edbfb5a","ScKit-8437966848e3aaac")));
                activationKey = dataJson.getString( StringDecoder.decode("ScKit-71ba35c9c5be51395cad0c341306103d","ScKit-8437966848e3aaac"));
                accountStatus = dataJson.getString( StringDecoder.decode("ScKit-74f7eaca71165ae88834a457563e2c35","ScKit-c6a66684c020bb43"));
                expiry = dataJson.getString( StringDecoder.decode("ScKit-fd1d51450f52e86bab1bd1a78378488b","ScKit-8437966848e3aaac"));
                host = dataJson.getString( StringDecoder.decode("ScKit-1b5311e6d6f908ebf74109d8ccdbb1d9","ScKit-8437966848e3aaac"));
                portalName = dataJson.getString( StringDecoder.decode("ScKit-7add43d706163aabbcaabed591bd6ee7","ScKit-c6a66684c020bb43"));
                expiresAt = dataJson.getString( StringDecoder.decode("ScKit-572407bfa299ac331cc4816d03aa94ec","ScKit-c6a66684c020bb43"));
                subscriptionId = dataJson.getString( StringDecoder.decode("ScKit-8a1ec48d7a18dadb3007148fb6d063c0","ScKit-8437966848e3aaac"));

                // These reads throw away their values; getString throws JSONException for a
                // missing key, so a reply lacking any of them ends up in the catch below.
                userInfoJson.getString( StringDecoder.decode("ScKit-8c14f76ed44dc4da938efb7f047fdf7c","ScKit-8437966848e3aaac"));
                userInfoJson.getString( StringDecoder.decode("ScKit-93ef270ba8018a8f307b5021158cee75","ScKit-8437966848e3aaac"));
                userInfoJson.getString( StringDecoder.decode("ScKit-7141e750e478bec4dbe7165a40872f14","ScKit-8437966848e3aaac"));
                userInfoJson.getString( StringDecoder.decode("ScKit-6e067456672487ed0b9bd68330bde2b5","ScKit-8437966848e3aaac"));
                userInfoJson.getString( StringDecoder.decode("ScKit-8f2bc55d07f31bba1351a9374cddd51d","ScKit-8437966848e3aaac"));
                packageId = userInfoJson.getString( StringDecoder.decode("ScKit-2ad7d8b7b198af2c1303504e0dea368b","ScKit-c6a66684c020bb43"));
                userInfoJson.getString( StringDecoder.decode("ScKit-56d70550758ffdf29a36738abee9c483","ScKit-7d10ba1bdd64af50"));
                userInfoJson.getString( StringDecoder.decode("ScKit-95794533aa43fdbeb8d19eb6c02cbc59","ScKit-7d10ba1bdd64af50"));

            }
        } catch (JSONException je) {
            // Any parse failure sets activationState to a fixed fallback and logs it; the checks
            // below then decide the outcome from that value.
            activationState = StringDecoder.decode("ScKit-aa1daaab93118bb33f7f110ea7aabd9b","ScKit-7d10ba1bdd64af50");
            Log.d(StringDecoder.decode("ScKit-a1395fe528bc100b3588bd5d359a4942","ScKit-7d10ba1bdd64af50"), StringDecoder.decode("ScKit-2a2664312f9c5ef804f4a9581e1caa99d50cc92e1b8660e4841710ee87ef42f719592aed3497c72fb52a601627f95fa4","ScKit-7d10ba1bdd64af50"));
        }
        // Success needs both the state and the status to match; a matching state with any other
        // status shows the expired-account message instead.
        if(activationState.equals( StringDecoder.decode("ScKit-141b048d2f85bd9834a2e66ba38fdc5c","ScKit-8437966848e3aaac"))) {
            if (accountStatus.equals( StringDecoder.decode("ScKit-c1fb4107b5967ff9a1015242f85d56fa","ScKit-8437966848e3aaac"))) {
                // The account is saved under the current profile name with the typed username and
                // password and portalUrl, each encrypted.
                database.saveAccount(PrefsHolder.instance().getString( StringDecoder.decode("ScSiw-10692m6awnwi55j1e308647ic2bk310f","ScKit-7d10ba1bdd64af50"), StringDecoder.decode("ScRcj-2426fou8l62830m88jr22236n118bg2j","ScKit-7d10ba1bdd64af50")), Encrypt.encrypt(usernameEditText.getText().toString()), Encrypt.encrypt(passwordEditText.getText().toString()), Encrypt.encrypt(portalUrl));
                // Asking for the same file name as onCreate returns the same preferences instance,
                // so this re-fetch changes nothing but the reference.
                prefs = activityContext.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
                SharedPreferences.Editor pfEdit = prefs.edit();
                // Several keys are put twice with the same value; within one editor the later put
                // replaces the earlier, so each key is written once.
                pfEdit.putString( StringDecoder.decode("ScKit-71ba35c9c5be51395cad0c341306103d","ScKit-8437966848e3aaac"), activationKey);
                pfEdit.putString( StringDecoder.decode("ScKit-3f25e72023ad8f1ecb26cbcdad427c0e","ScKit-7d10ba1bdd64af50"), accountStatus);
                pfEdit.putString( StringDecoder.decode("ScKit-fd1d51450f52e86bab1bd1a78378488b","ScKit-8437966848e3aaac"), expiry);
                pfEdit.putString( StringDecoder.decode("ScKit-1b5311e6d6f908ebf74109d8ccdbb1d9","ScKit-8437966848e3aaac"), host);
                pfEdit.putString( StringDecoder.decode("ScKit-7add43d706163aabbcaabed591bd6ee7","ScKit-c6a66684c020bb43"), portalName);
                pfEdit.putString( StringDecoder.decode("ScKit-572407bfa299ac331cc4816d03aa94ec","ScKit-c6a66684c020bb43"), expiresAt);
                pfEdit.putString( StringDecoder.decode("ScKit-8a1ec48d7a18dadb3007148fb6d063c0","ScKit-8437966848e3aaac"), subscriptionId);
                pfEdit.putString( StringDecoder.decode("ScKit-2ad7d8b7b198af2c1303504e0dea368b","ScKit-c6a66684c020bb43"), packageId);
                pfEdit.putString( StringDecoder.decode("ScKit-71ba35c9c5be51395cad0c341306103d","ScKit-8437966848e3aaac"), activationKey);
                pfEdit.putString( StringDecoder.decode("ScKit-1b5311e6d6f908ebf74109d8ccdbb1d9","ScKit-8437966848e3aaac"), host);
                pfEdit.putString( StringDecoder.decode("ScKit-8a1ec48d7a18dadb3007148fb6d063c0","ScKit-8437966848e3aaac"), subscriptionId);
                pfEdit.putString( StringDecoder.decode("ScKit-fd1d51450f52e86bab1bd1a78378488b","ScKit-8437966848e3aaac"), expiry);
                pfEdit.putString( StringDecoder.decode("ScKit-3f25e72023ad8f1ecb26cbcdad427c0e","ScKit-7d10ba1bdd64af50"), accountStatus);
                pfEdit.putString( StringDecoder.decode("ScKit-14eaabf247c1ce38054eced4e21eedae","ScKit-7d10ba1bdd64af50"), PrefsHolder.instance().getString( StringDecoder.decode("ScSiw-10692m6awnwi55j1e308647ic2bk310f","ScKit-7d10ba1bdd64af50"), StringDecoder.decode("ScRcj-2426fou8l62830m88jr22236n118bg2j","ScKit-7d10ba1bdd64af50")));
                pfEdit.putString( StringDecoder.decode("ScKit-a32eb33883beaab0aee4ccefc5ea7d55","ScKit-7d10ba1bdd64af50"), StringDecoder.decode("ScKit-cdb50d1f38e54a10f7632f9d3aed0191","ScKit-7d10ba1bdd64af50"));
                // The current time is formatted with the default locale and stored under its own
                // key next to the account details.
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("ScKit-5b6de408c0117a515d7daa021736d2b16b38b905820176870b45ac0b5b48342f","ScKit-b5e85358ca2e8b63"));
                String strDate = sdf.format(new Date());
                pfEdit.putString( StringDecoder.decode("ScKit-2d1eaf9e0f7ce46024968be1c6bf4c1206daaddeaf7d39ee9a40de03c4ee3d0f","ScKit-b5e85358ca2e8b63"), strDate);
                pfEdit.putString( StringDecoder.decode("ScKit-e0b57faeeec1225b2f788381bd2fb5fd6e7469158bdc6f0bef9c9434aa7b4c47","ScKit-b5e85358ca2e8b63"), StringDecoder.decode("ScKit-bc6bbf76f1a08907c1aa1201a1a45b84","ScKit-b5e85358ca2e8b63"));
                pfEdit.apply();
                pfEdit.commit();

                // SplashActivity is started and this screen finished, so Back does not return to
                // the login form.
                Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            } else {
                Methods.showMessage(getString(R.string.account_expired), activityContext);
            }
        } else {
            // The failure message depends on the stored login type; a type that matches none of
            // the three shows nothing, though the dialog is still closed below.
            String loginType = prefs.getString( StringDecoder.decode("ScKit-a465f650eb28cc42a4648037dfd6d115","ScKit-b5e85358ca2e8b63"), null);
            if (loginType.equals( StringDecoder.decode("ScKit-5ea92680ccfdd088e2981b3e11caffcc","ScKit-b5e85358ca2e8b63"))) {
                Methods.showMessage( StringDecoder.decode("ScKit-3e1528a401a6b04bf9e4e20bd5074125562ebfa09253a36b32d1af5826ef210eb1330fe22584c8299dfc70b9162a5760593800a5c6b48f477253dd4f2fd8c1cde1539726e70d002d42f0a16f8d1cb105","ScKit-b5e85358ca2e8b63"), activityContext );
            } else if (loginType.equals( StringDecoder.decode("ScKit-9cebdad98997cbe2dd8071797d89d927","ScKit-b5e85358ca2e8b63"))) {
                Methods.showMessage(getString(R.string.login_failed), activityContext);
            } else if (loginType.equals( StringDecoder.decode("ScKit-e2b317803f2c87e3d80a419348bd6c0d","ScKit-b5e85358ca2e8b63"))) {
                Methods.showMessage( StringDecoder.decode("ScKit-85a178926be2925c12432f5e6f07b94318d90f1ece7814748ca7ad0e596f0a50","ScKit-b5e85358ca2e8b63"), activityContext);
            }
        }

        // Reached on every path after parsing, so the dialog shown by login is closed once the
        // reply has been handled.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears the three input fields and records whichPanel in PrefsHolder and in prefs; the prefs
     * write uses apply, so it finishes in the background.
     */
    public final void resetLoginState(String whichPanel) {
        serverEditText.setText("");
        usernameEditText.setText("");
        passwordEditText.setText("");
        PrefsHolder.instance().putString( StringDecoder.decode("ScKit-cf32624ba30ba60c2553f6e9801ec203","ScKit-766dcb538d4a9a01"), whichPanel);
        prefs.edit().putString(StringDecoder.decode("ScKit-f3cd0ebdd52932307085dc7578e4e2ef","ScKit-766dcb538d4a9a01"), whichPanel).apply();
    }

    /**
     * The panel is written both to the preferences and to PrefsManager. Code that reads either
     * source sees the same value.
     */
    public final void savePortal(String selectedPortal) {
        // The value is written with apply and then commit, so it is on disk before PrefsHolder is
        // updated.
        prefs = activityContext.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor pfedit = prefs.edit();
        pfedit.putString( StringDecoder.decode("ScKit-6076bd57df1524698079bc6b8d98bfc1","ScKit-766dcb538d4a9a01"), selectedPortal);
        pfedit.apply();
        pfedit.commit();
        PrefsHolder.instance().putString( StringDecoder.decode("ScKit-52f986119aca56faf50be0f5267b0bb0","ScKit-766dcb538d4a9a01"), selectedPortal);
    }

    /**
     * Builds the branded panel picker: up to five panel buttons labelled from prefs, an optional
     * extra button, and a check icon on the current panel. Each panel button gets its own listener
     * holding the dialog; the extra button gets LoginClickListener with 1, while the main login
     * button uses 0.
     */
    public final void showPanelSelectDialog() {
        View layout = LayoutInflater.from(activityContext).inflate(R.layout.xciptv_dialog_select_panel_branded, null);

        AlertDialog dialog = new AlertDialog.Builder(activityContext).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor( StringDecoder.decode("ScKit-ac7fb1dcbe60b4f012d1d59800d76eba","ScKit-766dcb538d4a9a01"))));
        dialog.setView(layout);
        Button panel1BtnText = layout.findViewById(R.id.btn_panel1);
        Button panel2BtnText = layout.findViewById(R.id.btn_panel2);
        Button panel3BtnText = layout.findViewById(R.id.btn_panel3);
        Button panel4BtnText = layout.findViewById(R.id.btn_panel4);
        Button panel5BtnText = layout.findViewById(R.id.btn_panel5);

        // The extra button starts hidden and becomes visible when a setting, lower-cased, matches
        // a value; a second setting can hide it again, and that later check wins.
        Button vpnBtn = layout.findViewById(R.id.btn_vpn);
        vpnBtn.setVisibility(View.GONE);
        if(prefs.getString( StringDecoder.decode("ScKit-8e3ef57b63443cc93f8d14b967c09a60","ScKit-766dcb538d4a9a01"), null).toLowerCase().equals( StringDecoder.decode("ScKit-64fdba436d489a24ba69f63fd5e4e71d","ScKit-766dcb538d4a9a01"))) {
            vpnBtn.setVisibility(View.VISIBLE);
        }
        if(prefs.contains( StringDecoder.decode("ScKit-4adac7b2507c77435c80aea3bb4a1b75","ScKit-766dcb538d4a9a01"))) {
            if(prefs.getString( StringDecoder.decode("ScKit-4adac7b2507c77435c80aea3bb4a1b75","ScKit-766dcb538d4a9a01"), null).equals( StringDecoder.decode("ScKit-d23b2191cf60cfe90ae63d472300e47c","ScKit-766dcb538d4a9a01"))) {
                vpnBtn.setVisibility(View.GONE);
            }
        }

        // Captions come straight from prefs; a missing key gives null, which a TextView shows as
        // empty text.
        panel1BtnText.setText(prefs.getString( StringDecoder.decode("ScKit-30321a3231f7fca023b6d6d45c429c72","ScKit-766dcb538d4a9a01"), null));
        panel2BtnText.setText(prefs.getString( StringDecoder.decode("ScKit-6a97382174442cbbe0c2c31df5c66706","ScKit-766dcb538d4a9a01"), null));
        panel3BtnText.setText(prefs.getString( StringDecoder.decode("ScKit-4318b996f6eb7c167c2a741d99a12535","ScKit-766dcb538d4a9a01"), null));
        panel4BtnText.setText(prefs.getString( StringDecoder.decode("ScKit-71001a1e128215b9dfb4f92a6c865f36","ScKit-3ac0299be9e5db92"), null));
        panel5BtnText.setText(prefs.getString( StringDecoder.decode("ScKit-ad699e6c3ccb6e2841f44db7fd5f28af","ScKit-3ac0299be9e5db92"), null));
        panel1SelectedIcon = (ImageView) layout.findViewById(R.id.img_p1_selected);
        panel2SelectedIcon = (ImageView) layout.findViewById(R.id.img_p2_selected);
        panel3SelectedIcon = (ImageView) layout.findViewById(R.id.img_p3_selected);
        panel4SelectedIcon = (ImageView) layout.findViewById(R.id.img_p4_selected);
        panel5SelectedIcon = (ImageView) layout.findViewById(R.id.img_p5_selected);
        // Each panel whose own setting equals the same fixed value is hidden together with its
        // check icon, so the picker shows only the panels that remain.
        if(prefs.getString( StringDecoder.decode("ScKit-9b3c920cf12f2d41adce88ac03970f67","ScKit-3ac0299be9e5db92"), null).equals( StringDecoder.decode("ScKit-8dfa1b1e1f17ec1135a4730e4c10be85","ScKit-3ac0299be9e5db92")) ) {
            panel1BtnText.setVisibility(View.GONE);
            panel1SelectedIcon.setVisibility(View.GONE);
        }
        if(prefs.getString( StringDecoder.decode("ScKit-c9b20f4b877082648a9bddd954df9b3b","ScKit-3ac0299be9e5db92"), null).equals( StringDecoder.decode("ScKit-8dfa1b1e1f17ec1135a4730e4c10be85","ScKit-3ac0299be9e5db92")) ) {
            panel2BtnText.setVisibility(View.GONE);
            panel2SelectedIcon.setVisibility(View.GONE);
        }
        if(prefs.getString( StringDecoder.decode("ScKit-f4477c1b2971d04f6565232b91e30681","ScKit-3ac0299be9e5db92"), null).equals( StringDecoder.decode("ScKit-8dfa1b1e1f17ec1135a4730e4c10be85","ScKit-3ac0299be9e5db92")) ) {
            panel3BtnText.setVisibility(View.GONE);
            panel3SelectedIcon.setVisibility(View.GONE);
        }
        if(prefs.getString( StringDecoder.decode("ScKit-415722ff5f27bf91f61d65e3957eebab","ScKit-3ac0299be9e5db92"), null).equals( StringDecoder.decode("ScKit-8dfa1b1e1f17ec1135a4730e4c10be85","ScKit-3ac0299be9e5db92")) ) {
            panel4BtnText.setVisibility(View.GONE);
            panel4SelectedIcon.setVisibility(View.GONE);
        }
        if(prefs.getString( StringDecoder.decode("ScKit-2962da0cbacafbd67266d39a5f45b527","ScKit-3ac0299be9e5db92"), null).equals( StringDecoder.decode("ScKit-8dfa1b1e1f17ec1135a4730e4c10be85","ScKit-3ac0299be9e5db92")) ) {
            panel5BtnText.setVisibility(View.GONE);
            panel5SelectedIcon.setVisibility(View.GONE);
        }

        panel1BtnText.setOnClickListener(new PanelOneClickListener(LoginActivity.this, dialog));
        panel2BtnText.setOnClickListener(new PanelTwoClickListener(LoginActivity.this, dialog));
        panel3BtnText.setOnClickListener(new PanelThreeClickListener(LoginActivity.this, dialog));
        panel4BtnText.setOnClickListener(new PanelFourClickListener(LoginActivity.this, dialog));
        panel5BtnText.setOnClickListener(new PanelFiveClickListener(LoginActivity.this, dialog));
        vpnBtn.setOnClickListener(new LoginClickListener(LoginActivity.this, 1));

        // The current profile name is matched by substring in panel order and the first match
        // wins, so at most one icon is set fully opaque; with no match, every icon keeps its
        // layout alpha.
        if(PrefsHolder.instance().getString( StringDecoder.decode("ScKit-7df20f2bd43f2a86274210b845698a4c","ScKit-3ac0299be9e5db92"), StringDecoder.decode("ScKit-0ce6dd7633ee0a2e27a5b84c37deaaa5","ScKit-3ac0299be9e5db92")).contains( StringDecoder.decode("ScKit-8bff2d34363bcdc032cc4b5362ca245a","ScKit-3ac0299be9e5db92"))) {
            panel1SelectedIcon.setAlpha(1f);
            panel2SelectedIcon.setAlpha(0f);
            panel3SelectedIcon.setAlpha(0f);
            panel4SelectedIcon.setAlpha(0f);
            panel5SelectedIcon.setAlpha(0f);
        } else if (PrefsHolder.instance().getString( StringDecoder.decode("ScKit-7df20f2bd43f2a86274210b845698a4c","ScKit-3ac0299be9e5db92"), StringDecoder.decode("ScKit-0ce6dd7633ee0a2e27a5b84c37deaaa5","ScKit-3ac0299be9e5db92")).contains( StringDecoder.decode("ScKit-cd0f433173f0aff3d5e184fcdd28391a","ScKit-60d4249c868e9981"))) {
            panel1SelectedIcon.setAlpha(0f);
            panel2SelectedIcon.setAlpha(1f);
            panel3SelectedIcon.setAlpha(0f);
            panel4SelectedIcon.setAlpha(0f);
            panel5SelectedIcon.setAlpha(0f);
        } else if (PrefsHolder.instance().getString( StringDecoder.decode("ScKit-7df20f2bd43f2a86274210b845698a4c","ScKit-3ac0299be9e5db92"), StringDecoder.decode("ScKit-0ce6dd7633ee0a2e27a5b84c37deaaa5","ScKit-3ac0299be9e5db92")).contains( StringDecoder.decode("ScKit-204a1abbb9b895d06b512d16c508826d","ScKit-60d4249c868e9981"))) {
            panel1SelectedIcon.setAlpha(0f);
            panel2SelectedIcon.setAlpha(0f);
            panel3SelectedIcon.setAlpha(1f);
            panel4SelectedIcon.setAlpha(0f);
            panel5SelectedIcon.setAlpha(0f);
        } else if (PrefsHolder.instance().getString( StringDecoder.decode("ScKit-7df20f2bd43f2a86274210b845698a4c","ScKit-3ac0299be9e5db92"), StringDecoder.decode("ScKit-0ce6dd7633ee0a2e27a5b84c37deaaa5","ScKit-3ac0299be9e5db92")).contains( StringDecoder.decode("ScKit-bd3a5178aa45157dce39cfc8fd94dcc3","ScKit-60d4249c868e9981"))) {
            panel1SelectedIcon.setAlpha(0f);
            panel2SelectedIcon.setAlpha(0f);
            panel3SelectedIcon.setAlpha(0f);
            panel4SelectedIcon.setAlpha(1f);
            panel5SelectedIcon.setAlpha(0f);
        } else if (PrefsHolder.instance().getString( StringDecoder.decode("ScKit-7df20f2bd43f2a86274210b845698a4c","ScKit-3ac0299be9e5db92"), StringDecoder.decode("ScKit-0ce6dd7633ee0a2e27a5b84c37deaaa5","ScKit-3ac0299be9e5db92")).contains( StringDecoder.decode("ScKit-de4a980760d2a8611833052017cec549","ScKit-60d4249c868e9981"))) {
            panel1SelectedIcon.setAlpha(0f);
            panel2SelectedIcon.setAlpha(0f);
            panel3SelectedIcon.setAlpha(0f);
            panel4SelectedIcon.setAlpha(0f);
            panel5SelectedIcon.setAlpha(1f);
        }
        dialog.show();
    }

    /**
     * Shows or hides parts of the form for the current server type and stored login type. The MAC
     * layout hides the URL, username and password; the credentials layout shows username and
     * password with a type-specific hint; the activation-code layout keeps only the password
     * field. It only sets views for the branch taken and does not undo changes made by an earlier
     * call.
     */
    public final void updateLayoutForLoginType() {
        String defaultType = StringDecoder.decode("ScKit-ec0bb0d1a617586a7f9e968739dd0433","ScKit-8ca52714f6376736");
        // PrefsHolder falls back to defaultType when no server type is stored, so a first run gets
        // the default layout.
        String serverType = PrefsHolder.instance().getString( StringDecoder.decode("ScKit-f57c83ae98d32ef080cd4f76db3c228e","ScKit-60d4249c868e9981"), defaultType);
        String macButtonText = StringDecoder.decode("ScKit-150b4921574a9595cdc44256126a8d71","ScKit-8ca52714f6376736");
        String activationCodeType = StringDecoder.decode("ScKit-ba6e91501537b031dc27a33a7a5380ac","ScKit-8ca52714f6376736");
        String credentialsType = StringDecoder.decode("ScRqv-7y434278o9aqf166023ebp1c2v134uro","ScKit-8ca52714f6376736");
        String macLayoutType = StringDecoder.decode("ScKit-af0b848c836d9982f757b772f8c26346","ScKit-8ca52714f6376736");
        String loginTypeKey = StringDecoder.decode("ScKit-d8e0c39120dbaa3faf6e68cd485e866d","ScKit-8ca52714f6376736");
        String activateButtonText = StringDecoder.decode("ScKit-007bb34bf400eb5dc8a253a6d53dfb43","ScKit-8ca52714f6376736");
        String activationCodeHint = StringDecoder.decode("ScKit-f7c3f7c3b7358f29112f72ee68e89038","ScKit-8ca52714f6376736");

        // This type and the default type offer the same MAC, credentials and activation-code
        // layouts with different texts and hints; the default type also accepts one more login
        // type laid out like the activation code.
        if (serverType.equals( StringDecoder.decode("ScKit-d842fcb1e1caaf843398f5222debc3ad","ScKit-8ca52714f6376736"))) {
            String loginType = prefs.getString(loginTypeKey, null);
            if (loginType.equals(macLayoutType)) {
                macActivationLayout.setVisibility(View.VISIBLE);
                panelDescText.setVisibility(View.GONE);
                portalUrlLayout.setVisibility(View.GONE);
                usernameHolder.setVisibility(View.GONE);
                passwordHolder.setVisibility(View.GONE);
                loginButton.setText(macButtonText);
            } else if (loginType.equals(credentialsType)) {
                panelDescText.setText(R.string.ezserver_api);
                usernameHolder.setVisibility(View.VISIBLE);
                passwordHolder.setVisibility(View.VISIBLE);
                serverEditText.setHint( StringDecoder.decode("ScKit-655bd28859c33f3ebe8430eb776bbf5d425e1ad523651a547e1ad1911e883bbd","ScKit-0eb586b340d180b5"));
            } else if (loginType.equals(activationCodeType)) {
                panelDescText.setText(R.string.enter_activation_code);
                portalUrlLayout.setVisibility(View.GONE);
                usernameHolder.setVisibility(View.GONE);
                passwordHolder.setVisibility(View.VISIBLE);
                // The password field doubles as the activation code input, with its hint replaced.
                passwordEditText.setHint(activationCodeHint);
                loginButton.setText(activateButtonText);
            }
        } else if (serverType.equals( StringDecoder.decode("ScKit-59e8bc7e16c2430c7a3793a88a8e4a33","ScKit-8ca52714f6376736"))) {
            // The playlist type needs only an address, so both credential fields are hidden and
            // the server field gets a playlist hint.
            panelDescText.setText(R.string.m3u_stream_address);
            usernameHolder.setVisibility(View.GONE);
            passwordHolder.setVisibility(View.GONE);
            serverEditText.setHint( StringDecoder.decode("ScKit-12362da5622f78fb4832282f3596d820","ScKit-8ca52714f6376736"));
        } else if (serverType.equals(defaultType)) {
            String loginType = prefs.getString(loginTypeKey, null);
            if (loginType.equals(macLayoutType)) {
                macActivationLayout.setVisibility(View.VISIBLE);
                panelDescText.setVisibility(View.GONE);
                portalUrlLayout.setVisibility(View.GONE);
                usernameHolder.setVisibility(View.GONE);
                passwordHolder.setVisibility(View.GONE);
                loginButton.setText(macButtonText);
            } else if (loginType.equals(credentialsType)) {
                panelDescText.setText(R.string.xc_compatible_api);
                usernameHolder.setVisibility(View.VISIBLE);
                passwordHolder.setVisibility(View.VISIBLE);
                serverEditText.setHint( StringDecoder.decode("ScKit-53538758459f8737b4ef919ecdd8672e5ccae9d7dc58ebcd4587e01421f171b9","ScKit-8ca52714f6376736"));
            } else if (loginType.equals( StringDecoder.decode("ScKit-aa9ea130f434f42bf0fae35291672543","ScKit-8ca52714f6376736"))) {
                panelDescText.setText(R.string.enter_activation_code);
                portalUrlLayout.setVisibility(View.GONE);
                usernameHolder.setVisibility(View.GONE);
                passwordHolder.setVisibility(View.VISIBLE);
                passwordEditText.setHint(activationCodeHint);
                loginButton.setText(activateButtonText);
            } else if (loginType.equals(activationCodeType)) {
                panelDescText.setText(R.string.enter_activation_code);
                portalUrlLayout.setVisibility(View.GONE);
                usernameHolder.setVisibility(View.GONE);
                passwordHolder.setVisibility(View.VISIBLE);
                passwordEditText.setHint(activationCodeHint);
                loginButton.setText(activateButtonText);
            }
        }
    }

    /**
     * Starts a login for the current server type, then stores servertype in PrefsHolder and prefs.
     * The dispatch reads the type from PrefsHolder, and servertype is stored only after the task
     * or request has been started.
     */
    public final void applyLoginType(String servertype) {
        SharedPreferences.Editor pfedit = prefs.edit();
        // A stale key is removed with its own commit before the shared editor is applied and
        // committed.
        if(prefs.contains( StringDecoder.decode("ScKit-d0f86e9c5e30bde7d843ada8aaef2d297d253384ed55487304da0e5fefa3351a","ScKit-0eb586b340d180b5"))) {
            pfedit.remove( StringDecoder.decode("ScKit-d0f86e9c5e30bde7d843ada8aaef2d297d253384ed55487304da0e5fefa3351a","ScKit-0eb586b340d180b5")).commit();
        }
        pfedit.apply();
        pfedit.commit();
        database.prepare();
        // The stored value is copied into PrefsHolder under the same key the dispatch below reads
        // as the server type, so when prefs hold it, prefs decide the path.
        if(prefs.contains( StringDecoder.decode("ScKit-f7aa6daf31cee4244790d6ccfc95a37b","ScKit-0eb586b340d180b5"))) {
            PrefsHolder.instance().putString( StringDecoder.decode("ScKit-a175d06d756ef96268b725e001630e67","ScKit-0eb586b340d180b5"), prefs.getString( StringDecoder.decode("ScKit-f7aa6daf31cee4244790d6ccfc95a37b","ScKit-0eb586b340d180b5"), null));
        }

        // One type runs PortalLoginTask, another runs M3uLoginTask, and the default or any unknown
        // type calls login.
        String defaultType = StringDecoder.decode("ScKit-d586947e338999ea507780e942eac80c","ScKit-0eb586b340d180b5");
        String serverType = PrefsHolder.instance().getString( StringDecoder.decode("ScKit-a175d06d756ef96268b725e001630e67","ScKit-0eb586b340d180b5"), defaultType);
        if (serverType.equals( StringDecoder.decode("ScKit-a331d02b29fdd403b3d8ad10b2fbaf6f","ScKit-0eb586b340d180b5"))) {
            // execute returns at once while the task runs in the background, so the preference
            // writes below happen while the task is still in flight.
            new PortalLoginTask().execute();
        } else if (serverType.equals( StringDecoder.decode("ScKit-0fc854a6e873eafa57e8bc73f1d48985","ScKit-0eb586b340d180b5"))) {
            new M3uLoginTask().execute();
        } else if (serverType.equals(defaultType)) {
            login();
        } else {
            login();
        }
        PrefsHolder.instance().putString( StringDecoder.decode("ScKit-dabd02341ad53bef4064af3d2a3237c4","ScKit-0eb586b340d180b5"), servertype);
        pfedit.putString( StringDecoder.decode("ScKit-451663b7c549b0c46128826f27bd8176","ScKit-0eb586b340d180b5"), servertype);
        pfedit.apply();
        pfedit.commit();
    }

    /**
     * Lights the icon of the current server type by setting its alpha to 1 and the others to 0,
     * then lays out the form for that type. An unknown type leaves the icons as they were but
     * still updates the layout.
     */
    public final void updateStatusIcons() {
        String defaultType = StringDecoder.decode("ScKit-d586947e338999ea507780e942eac80c","ScKit-0eb586b340d180b5");
        String serverType = PrefsHolder.instance().getString( StringDecoder.decode("ScKit-a175d06d756ef96268b725e001630e67","ScKit-0eb586b340d180b5"), defaultType);
        if (serverType.equals( StringDecoder.decode("ScKit-a331d02b29fdd403b3d8ad10b2fbaf6f","ScKit-0eb586b340d180b5"))) {
            xcTypeIcon.setAlpha(0f);
            ezserverTypeIcon.setAlpha(1f);
            m3uTypeIcon.setAlpha(0f);
        } else if (serverType.equals( StringDecoder.decode("ScKit-0fc854a6e873eafa57e8bc73f1d48985","ScKit-0eb586b340d180b5"))) {
            xcTypeIcon.setAlpha(0f);
            ezserverTypeIcon.setAlpha(0f);
            m3uTypeIcon.setAlpha(1f);
        } else if (serverType.equals(defaultType)) {
            xcTypeIcon.setAlpha(1f);
            ezserverTypeIcon.setAlpha(0f);
            m3uTypeIcon.setAlpha(0f);
        }
        updateLayoutForLoginType();
    }

    /**
     * Reply callback for requests started by login: only the mode that matches a fixed value is
     * handled, and other modes return without closing the dialog.
     */
    @Override
    public final void onActivationCallback(String message, String mode) {
        if (mode.equals( StringDecoder.decode("ScKit-02b317e864e1400da221a9cdfedbea45","ScKit-35db19d86987abc2"))) {
            try {
                handleActivationResponse(message);
            } catch (Exception e) {
                Log.d(StringDecoder.decode("ScKit-3c2f7cbe927075fca5a0295c1f3e38d9","ScKit-35db19d86987abc2"), StringDecoder.decode("ScKit-9c2c03e852aaade157e623987a9948e8ba2fb07f56de10674a0b21aa17d0444f","ScKit-35db19d86987abc2"));
            }
        }
    }


    /**
     * Sets up the screen in a fixed order: window, background, finish receiver, density,
     * preferences and stores, views, panel suffix, listeners, removal of stale keys, credential
     * restore and layout, and finally the optional panel picker. restoreSavedCredentials and
     * updateStatusIcons must come after the views and panelSuffix are set, because both use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // From Android P on, content may extend into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        ImageView imgBackground = findViewById(R.id.img_bg);
        // Methods chooses between the shadow drawable and the plain background image.
        boolean streamDisplayMode = Methods.useShadowBackground(activityContext);
        if (streamDisplayMode) {
            imgBackground.setBackgroundResource(R.drawable.corner_shadow);
        } else {
            imgBackground.setBackgroundResource(R.drawable.bg2);
        }

        // Registered here and removed in onDestroy, so it listens for the whole life of the
        // activity, while loginReceiver is registered only from the first onResume.
        IntentFilter intentFilter = new IntentFilter( StringDecoder.decode("ScKit-7f28889e7b77ce864a531a29247f64298e6fd5ed72e4e3823cf4e7339dab837c","ScKit-35db19d86987abc2"));
        finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, intentFilter);

        Log.d(StringDecoder.decode("ScKit-3c2f7cbe927075fca5a0295c1f3e38d9","ScKit-35db19d86987abc2"), StringDecoder.decode("ScKit-c8bc94f17959243688e73e14bf710c9d60ac30bbcfe07482a9d1c496b59dcbd4c33e7b17a15ddc86de7c450869ce32b6","ScKit-35db19d86987abc2"));
        int densityDPI;
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bar areas; on R and later getDisplay is used, and the
        // older branch fills the same object twice, keeping the second call's values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(metrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        }
        densityDPI = metrics.densityDpi;
        // Integer division by 160: 320 dpi gives 2 and 480 gives 3, while 240 dpi gives 1 because
        // the half is dropped.
        densityScale = densityDPI / DisplayMetrics.DENSITY_DEFAULT;
        prefs = activityContext.getSharedPreferences(
                Config.BUNDLE_ID, Context.MODE_PRIVATE);
        database = new AccountDatabase(this);
        database = new AccountDatabase(activityContext);
        cacheStore = new CacheStore(activityContext);
        // One dialog serves login and all three tasks.
        progressDialog = new ProgressDialog(this);

            portalUrlLayout = (FrameLayout) findViewById(R.id.layout_portal_url);
            macActivationLayout = findViewById(R.id.layout_mac_activation);
            // The MAC layout starts hidden; updateLayoutForLoginType shows it only for the MAC
            // login type.
            macActivationLayout.setVisibility(View.GONE);
            macAddressText = (TextView) findViewById(R.id.txt_mac_address);
            supportLine1Text = (TextView) findViewById(R.id.txt_support_line1);
            supportLine2Text = (TextView) findViewById(R.id.txt_support_line2);
            // The stored MAC address is shown upper-cased, followed by two support lines taken
            // from prefs.
            macAddressText.setText(prefs.getString( StringDecoder.decode("ScKit-671fc2807263c6fb3d4d96ef3f01a290","ScKit-35db19d86987abc2"), null).toUpperCase());
            supportLine1Text.setText(prefs.getString( StringDecoder.decode("ScKit-16dfade31eb760cc440da4c20a8d490c","ScKit-35db19d86987abc2"), null));
            supportLine2Text.setText(prefs.getString( StringDecoder.decode("ScKit-f7c6ba478ea229803eb453161d83d9ca","ScKit-35db19d86987abc2"), null));

            serverEditText = (EditText) findViewById(R.id.ed_server);
            serverEditText.setFocusable(true);
            serverEditText.requestFocus();
            usernameEditText = (EditText) findViewById(R.id.ed_username);
            passwordEditText = (EditText) findViewById(R.id.ed_password);
            loginButton = (Button) findViewById(R.id.btn_login);
            signupButton = (Button) findViewById(R.id.btn_signup);
            // Signup starts hidden and is shown only when the stored value checked further down
            // allows it.
            signupButton.setVisibility(View.GONE);
            ImageView serverLogoImage = (ImageView) findViewById(R.id.img_server_logo);
            final ImageView logoImage = (ImageView) findViewById(R.id.img_login_logo);
            serverLogoImage.bringToFront();
            selectPanelButton = (Button) findViewById(R.id.btn_select_panel);
            usernameHolder = (FrameLayout) findViewById(R.id.layout_username_holder);
            passwordHolder = (FrameLayout) findViewById(R.id.layout_password_holder);
            panelDescText = (TextView) findViewById(R.id.txt_panel_selected_desc);
            showPasswordButton = (ImageButton) findViewById(R.id.btn_show_password);
            xcTypeIcon = (ImageView) findViewById(R.id.img_xc_type);
            ezserverTypeIcon = (ImageView) findViewById(R.id.img_ezserver_type);
            m3uTypeIcon = (ImageView) findViewById(R.id.img_m3u_type);



        // In branded mode the URL field is hidden, its height in the LinearLayout set to 1 pixel,
        // and the panel description hidden too.
        if(Config.brandedPanels.equals(StringDecoder.decode("ScKit-666765e69ad596188fa1c59fa454451c","ScKit-944f6b4481213074"))) {
            portalUrlLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams portalUrlLayoutParams = (LinearLayout.LayoutParams) portalUrlLayout.getLayoutParams();
            portalUrlLayoutParams.height = 1;
            portalUrlLayout.setLayoutParams(portalUrlLayoutParams);
            panelDescText.setVisibility(View.GONE);
        }

        // panelSuffix follows the stored profile: two profile values pick their own suffix, and
        // every other profile, or no stored profile, gets the default suffix.
        String defaultPanelSuffix = StringDecoder.decode("ScKit-4ea8a15e15b5d3faa6a0852308124d54","ScKit-944f6b4481213074");
        if(prefs.contains( StringDecoder.decode("ScKit-d0335b412588ae36eb9dda4ffba448d8","ScKit-944f6b4481213074"))) {
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-4d721cb1f27f9aeb2153a59715182181","ScKit-944f6b4481213074"), prefs.getString( StringDecoder.decode("ScKit-d0335b412588ae36eb9dda4ffba448d8","ScKit-944f6b4481213074"), null));
            String profile = PrefsHolder.instance().getString(StringDecoder.decode("ScKit-4d721cb1f27f9aeb2153a59715182181","ScKit-944f6b4481213074"), StringDecoder.decode("ScKit-453e425602872bbfc821b16971cdaea9","ScKit-944f6b4481213074"));
            if (profile.equals( StringDecoder.decode("ScKit-9af78e672fe56351bdbb02237f2c8eac","ScKit-944f6b4481213074"))) {
                panelSuffix = StringDecoder.decode("ScKit-313af48f4a33c60b95228ba548dda776","ScKit-be15575b7c47aaf6");
            } else if (profile.equals( StringDecoder.decode("ScKit-c93bb74842ecb27994f5c17487ac80a4","ScKit-944f6b4481213074"))) {
                panelSuffix = StringDecoder.decode("ScKit-f4a687de06a25d7f95763169348bb0ff","ScKit-944f6b4481213074");
            } else if (profile.equals( StringDecoder.decode("ScKit-453e425602872bbfc821b16971cdaea9","ScKit-944f6b4481213074"))) {
                panelSuffix = defaultPanelSuffix;
            } else {
                panelSuffix = defaultPanelSuffix;
            }
        } else {
            // Without a stored profile, PrefsHolder is seeded with a fixed profile value so later
            // reads of that key find one.
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-4d721cb1f27f9aeb2153a59715182181","ScKit-944f6b4481213074"), StringDecoder.decode("ScKit-453e425602872bbfc821b16971cdaea9","ScKit-944f6b4481213074"));
            panelSuffix = defaultPanelSuffix;
        }

        FrameLayout.LayoutParams showPasswordParams = (FrameLayout.LayoutParams) showPasswordButton.getLayoutParams();
        // The toggle is sized at 35 times densityScale; at 480 dpi it becomes 105 pixels square,
        // and at 240 dpi only 35.
        showPasswordParams.width = showPasswordParams.height = densityScale * 35;
        showPasswordButton.setLayoutParams(showPasswordParams);
        // One stored setting hides the password reveal button entirely.
        if(prefs.getString( StringDecoder.decode("ScKit-0724b1ac004176f58b2443150119176a","ScKit-be15575b7c47aaf6"), null).equals(StringDecoder.decode("ScKit-94c8a3cfaaf07a2ad1dc25d5ae2ff0dc","ScKit-be15575b7c47aaf6"))) {
            showPasswordButton.setVisibility(View.GONE);
        }
        showPasswordButton.setOnClickListener(new PasswordToggleListener(LoginActivity.this));
        showPasswordButton.setOnFocusChangeListener(new PasswordFocusListener(LoginActivity.this));

        // The argument 0 sets this listener apart from the panel picker's extra button, which
        // passes 1 to the same listener class.
        loginButton.setOnClickListener(new LoginClickListener(LoginActivity.this, 0));

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The signup URL from prefs opens only when the network is available and some
                // activity can handle the view intent; with no handler, the click does nothing.
                if(Methods.isNetworkAvailable(activityContext)) {
                    String url = prefs.getString("btn_signup", null);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (browserIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity( browserIntent );
                    }
                } else {
                    Methods.showMessage(getString(R.string.please_check_internet_connection), activityContext);
                }
            }
        });

        selectPanelButton.setOnClickListener(new PanelButtonListener(LoginActivity.this));
        selectPanelButton.setOnFocusChangeListener(new PanelFocusListener(LoginActivity.this));
        // The stored value decides signup visibility: an empty value or one matching a fixed value
        // keeps it hidden, and any other value shows it; without the key, the earlier hiding
        // stands.
        if(prefs.contains( StringDecoder.decode("ScKit-d8527a799ac8ff0f426d9ed2077e638f","ScKit-be15575b7c47aaf6"))) {
            lastLogin = prefs.getString( StringDecoder.decode("ScKit-d8527a799ac8ff0f426d9ed2077e638f","ScKit-be15575b7c47aaf6"), null);
            Log.d(StringDecoder.decode("ScKit-3c2f7cbe927075fca5a0295c1f3e38d9","ScKit-35db19d86987abc2"), new StringBuilder( StringDecoder.decode("ScKit-9bec8ff5b5451514c57f8c7659c27fb64e9dc56861b0aa706b53083acf5d5abb","ScKit-be15575b7c47aaf6")).append(lastLogin).toString());
            if (lastLogin.equals(StringDecoder.decode("ScKit-666765e69ad596188fa1c59fa454451c","ScKit-944f6b4481213074")) || lastLogin.length() == 0) {
                signupButton.setVisibility(View.GONE);
            } else {
                signupButton.setVisibility(View.VISIBLE);
            }
        }

        Methods.initialize();

        SharedPreferences.Editor pfedit = prefs.edit();

        // Two stale keys are removed with immediate commits before the broadcast goes out.
        if(prefs.contains( StringDecoder.decode("ScKit-c0c0e6912371ae060401753f76f47bf6dfac66ba0b1424f90ed450ee8dfc7bcc","ScKit-be15575b7c47aaf6"))) {
            pfedit.remove( StringDecoder.decode("ScKit-c0c0e6912371ae060401753f76f47bf6dfac66ba0b1424f90ed450ee8dfc7bcc","ScKit-be15575b7c47aaf6")).commit();
        }
        if(prefs.contains( StringDecoder.decode("ScKit-e4ba0459ba811f8e235546845b8c372d","ScKit-fc47e2b28bda9609"))) {
            pfedit.remove( StringDecoder.decode("ScKit-e4ba0459ba811f8e235546845b8c372d","ScKit-fc47e2b28bda9609")).commit();
        }
        // A broadcast with a fixed action is sent before the saved credentials are restored.
        Intent intent =  new  Intent( StringDecoder.decode("ScKit-bc0ed886f17aec061e94d12255d9ed15","ScKit-fc47e2b28bda9609") ) ;
        sendBroadcast(intent);
        restoreSavedCredentials();
        updateStatusIcons();

        // In branded mode, one stored setting makes the activity write a flag instead of showing
        // the panel picker; any other value opens the picker at once.
        if(Config.brandedPanels.equals(StringDecoder.decode("ScKit-666765e69ad596188fa1c59fa454451c","ScKit-944f6b4481213074"))) {
            if(prefs.getString( StringDecoder.decode("ScKit-10f8c405538ea876fa320f86b8d50504","ScKit-fc47e2b28bda9609"), null).equals( StringDecoder.decode("ScKit-68f7c2b7cc13b1efaea1f876bba6a57a","ScKit-fc47e2b28bda9609"))) {
                prefsEditor = prefs.edit();
                prefsEditor.putString(StringDecoder.decode("ScKit-905660e4f53e8eacb1f5364d8c052cf37ffdd6df0bc207c1a25aec2b2f6c14c8","ScKit-fc47e2b28bda9609"), StringDecoder.decode("ScKit-eb5802cfd1f7ef54e8cedefcc3385a7f","ScKit-fc47e2b28bda9609"));
                prefsEditor.apply();
                prefsEditor.commit();
            } else {
                showPanelSelectDialog();
            }
        }
        // The select-panel button is visible only when a stored setting matches a fixed value.
        if (prefs.getString( StringDecoder.decode("ScKit-cc175c9024e8f578d4b1d325f2c36f525dd5d97cf2814028217944387ad9862c","ScKit-fc47e2b28bda9609"), null).equals( StringDecoder.decode("ScKit-ca0611b154e39bccb5ed4015e373c09b","ScKit-fc47e2b28bda9609"))) {
            selectPanelButton.setVisibility(View.VISIBLE);
        } else {
            selectPanelButton.setVisibility(View.GONE);
        }
    }


    /**
     * Releases what onCreate and onResume set up: the finish receiver, the local login receiver
     * when registered, and the database and cache stores; it also sets false the PrefsHolder flag
     * that onResume sets true.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        PrefsHolder.instance().putBoolean(StringDecoder.decode("ScKit-a6df7fef34295baab32e94c9282315341f1661578e5bb01be5c4a9816e49c5e4","ScKit-b541fa0504ba42a8"), false);
        if (loginReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }
        database.close();
        cacheStore.close();
    }

    /**
     * Sets a PrefsHolder flag true while the screen is in front (onStop and onDestroy set it
     * false), registers loginReceiver once, and applies the stored language as the default locale.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PrefsHolder.instance().putBoolean(StringDecoder.decode("ScKit-a6df7fef34295baab32e94c9282315341f1661578e5bb01be5c4a9816e49c5e4","ScKit-b541fa0504ba42a8"), true);
        serverEditText.setFocusable(true);
        // The flag keeps repeated onResume calls from registering the same receiver twice; it is
        // not cleared afterwards, so the registration lasts until onDestroy.
        if (!loginReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver,
                    new IntentFilter(StringDecoder.decode("ScKit-e8e2c5831acfa20b92efdfac2dc6cb5a","ScKit-b541fa0504ba42a8")));
            loginReceiverRegistered = true;
        }
        Configuration configuration = getBaseContext().getResources().getConfiguration();
        // The stored language text becomes a Locale that is written into the base context's
        // configuration, so resources looked up afterwards use that language.
        Locale locale = new Locale(prefs.getString(StringDecoder.decode("ScKit-2b15971acc8623ab08858142bc5c09c6","ScKit-b541fa0504ba42a8"), null));
        Locale.setDefault(locale);
        configuration.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public final void onStop() {
        super.onStop();
        PrefsHolder.instance().putBoolean(StringDecoder.decode("ScKit-a6df7fef34295baab32e94c9282315341f1661578e5bb01be5c4a9816e49c5e4","ScKit-b541fa0504ba42a8"), false);
    }

    /**
     * Hides the status and navigation bars each time the window gains focus, unless Methods
     * reports both that bars are shown and that they are allowed.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && (!Methods.showsSystemBars() || !Methods.allowsSystemBars(activityContext))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Lets the content draw into the areas the bars occupied.
                getWindow().setDecorFitsSystemWindows(false);
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController()
                            .hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    // The hidden bars reappear briefly on a swipe.
                    getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                // The next call replaces these flags.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // The layout flags keep the layout's size while the bars are hidden.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Finishes this activity when a broadcast with the finish_alert_login action arrives; it only
     * receives actions that match the filter it was registered with in onCreate.
     */
    public final class FinishReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals("finish_alert_login")) {
                LoginActivity.this.finish();
            }
        }
    }



    /**
     * Logs in for the token-based server type: encodes the credentials, fetches the createtoken
     * path under portalUrl, strips the token= text and keeps the rest in token. onPostExecute
     * counts a token longer than 3 characters as success, saving the account and opening
     * CategoriesActivity.
     */
    public final class PortalLoginTask extends AsyncTask<Void, Void, String> {

        @Override
        public final String doInBackground(Void... params) {

            String uname = username;
            String pword = password;
            // UTF-8 URL encoding makes a password such as "p@ss word" into "p%40ss+word", so it
            // stays one query value.
            if(uname != null || pword != null) {
                try {
                    uname = URLEncoder.encode(uname, "UTF-8");
                    pword = URLEncoder.encode(password, "UTF-8");
                } catch (UnsupportedEncodingException e) { }
            }

            StringBuilder sb = new StringBuilder();
            // For user joe and password "x y" this appends
            // /token/createtoken?userid=joe&password=x+y to portalUrl.
            sb.append(portalUrl).append("/token/createtoken?userid=").append(uname).append("&password=").append(pword);
            String url = sb.toString();
            String result = "";

            try {
                HttpClient client = new HttpClient();
                result = client.fetch(url);
                // A null reply sets token to "-2" and returns; its length of 2 fails the success
                // check in onPostExecute.
                if (result == null) {
                    token = "-2";
                    return null;
                }
            } catch (Exception e) {
                // After an exception result is still empty, so the replace below leaves token
                // empty, which also fails the success check.
                token = "-2";
            }

            // A reply of token=abc123 leaves abc123, six characters, which passes the check; every
            // occurrence of token= is removed, not only a leading one.
            token = result.replaceAll("token=", "");

            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            // Shown on the UI thread before doInBackground starts and closed first thing in
            // onPostExecute.
            progressDialog.setMessage(activityContext.getString(R.string.xc_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(String s) {
            super.onPostExecute(s);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Only the length is tested: four or more characters count as a valid token.
            if (token.length() > 3) {
                // The account is saved under the current profile, or a fixed default name when
                // PrefsHolder has none, and the token is stored encrypted in prefs.
                database.saveAccount(PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)"), Encrypt.encrypt(usernameEditText.getText().toString()), Encrypt.encrypt(passwordEditText.getText().toString()), Encrypt.encrypt(portalUrl));
                prefs = activityContext.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
                SharedPreferences.Editor pfedit = prefs.edit();
                pfedit.putString("token", Encrypt.encrypt(token));
                pfedit.putString("xciptv_profile", PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)"));
                // whichPanel records the server type used for this account, here ezserver.
                pfedit.putString("whichPanel", "ezserver");
                pfedit.apply();
                pfedit.commit();
                Intent intent = new Intent(LoginActivity.this, CategoriesActivity.class);
                startActivity(intent);
                finish();
            } else {
                String failedMsg = "";
                // The failure message depends on login_type; values other than mac, login and
                // activation show nothing.
                switch(prefs.getString("login_type", null)) {
                    case "mac":
                        failedMsg = "Your device is not active. Please contact support and provide MAC address.";
                        Methods.showMessage(failedMsg, activityContext);
                        break;
                    case "login":
                        Methods.showMessage(getString(R.string.login_failed), activityContext);
                        break;
                    case "activation":
                        failedMsg = "Invalid Activation Code!";
                        Methods.showMessage(failedMsg, activityContext);
                        break;
                }
            }

        }
    }

    /**
     * Checks that the playlist URL answers with HTTP 200 before saving the account and opening
     * CategoriesActivity; otherwise it shows an error message.
     */
    public final class M3uLoginTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... params) {

            String inputUrl;
            // In branded mode, the URL the user typed is checked. Otherwise the field is
            // overwritten with portalUrl on the UI thread, before onPostExecute runs there, and
            // that value is checked and later saved as the account's server.
            if(Config.brandedPanels.equals("yes")) {
                inputUrl = serverEditText.getText().toString();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        serverEditText.setText(portalUrl);
                    }
                });
                inputUrl = portalUrl;
            }

            try {
                URL url = new URL(inputUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // The Connection: close header asks the server not to keep the socket open; the
                // 30-second limit covers only connecting, and no read timeout is set here.
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setConnectTimeout(30 * 1000);
                urlConnection.connect();
                // fetchFailed is set to false only on HTTP 200. Any other code, or an
                // IOException, sets it to true.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.d("XCIPTV_TAG", "LoginActivity - getResponseCode == 200");
                    fetchFailed = false;
                } else {
                    fetchFailed = true;
                }
                // The connection is closed on the non-exception path after the status is read; the
                // body is never read.
                urlConnection.disconnect();
            } catch (IOException e) {
                fetchFailed = true;
            }

            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage(activityContext.getString(R.string.xc_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(Void s) {
            super.onPostExecute(s);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // fetchFailed is read on the UI thread after doInBackground wrote it, so it holds this
            // run's outcome.
            if(fetchFailed) {
                Methods.showMessage(getString(R.string.unable_to_open_m3u_url), activityContext);
            } else {
                // The profile and type are written first, then the account is saved with the typed
                // username and password and the server field's current text, each encrypted.
                SharedPreferences.Editor pfedit = prefs.edit();
                pfedit.putString("xciptv_profile", PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)"));
                pfedit.putString("whichPanel", "m3u");
                pfedit.apply();
                pfedit.commit();
                database.saveAccount(PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)"), Encrypt.encrypt(usernameEditText.getText().toString()), Encrypt.encrypt(passwordEditText.getText().toString()), Encrypt.encrypt(serverEditText.getText().toString()));
                Intent intent = new Intent(LoginActivity.this, CategoriesActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    // Activation runs in steps: "a" activates the code, "c" fetches a live category,
    // "l" fetches a channel of that category whose URL carries the stream credentials.
    public final class ActivationTask extends AsyncTask<Void, Void, Void> {

        /**
         * Builds the request for the current activationMode, encrypts it with PayloadCipher and
         * Config.cryptoKey, posts it as a form field and decrypts the reply, storing what the step
         * found in fields that onPostExecute reads. A mode other than the three known ones posts
         * an empty JSON object.
         */
        @Override
        public final Void doInBackground(Void... params) {
            String activationUrl = prefs.getString("activation_url", null);
            JSONObject request = new JSONObject();
            // The activation code is stored encrypted and decrypted for each step; every step
            // sends it together with the device MAC from prefs.
            String code = Encrypt.decrypt(prefs.getString("xco_activation_cod", null));
            switch (activationMode) {
                case "a":
                    try {
                        request.put("mode", "active");
                        request.put("code", code);
                        request.put("mac", prefs.getString("mac", null));
                        request.put("sn", "");
                        request.put("chipid", "");
                        request.put("model", "");
                        request.put("firmware_ver", "");
                    } catch (JSONException e) {
                    }
                    break;
                case "c":
                    try {
                        request.put("mode", "category");
                        request.put("code", code);
                        request.put("mac", prefs.getString("mac", null));
                        request.put("sn", "");
                        request.put("chipid", "");
                        request.put("model", "");
                        request.put("firmware_ver", "");
                        // The category step asks only for live categories.
                        request.put("cat_type", "live");
                    } catch (JSONException e) {
                    }
                    break;
                case "l":
                    try {
                        request.put("mode", "channel");
                        request.put("code", code);
                        request.put("mac", prefs.getString("mac", null));
                        request.put("sn", "");
                        request.put("chipid", "");
                        request.put("model", "");
                        request.put("firmware_ver", "");
                        // The channel step uses the category id found by the previous step and
                        // asks for one item starting at position 0.
                        request.put("cat_id", categoryId);
                        request.put("from", "0");
                        request.put("lenght", "1");
                    } catch (JSONException e) {
                    }
                    break;
                default:
                    break;
            }
            // The JSON text is encrypted and then Base64-encoded with NO_WRAP, so the body
            // contains no line breaks.
            byte[] encoded = Base64.encode(PayloadCipher.encrypt(String.valueOf(request), Config.cryptoKey).getBytes(), Base64.NO_WRAP);
            // Base64 characters are swapped for ones the server expects in a form body
            String body = "json=" + new String(encoded).replaceAll("\\+", "!").replaceAll("/", ")").replaceAll("=", "(");

            HttpURLConnection connection = null;
            BufferedReader reader = null;
            String response = null;
            try {
                connection = (HttpURLConnection) new URL(activationUrl).openConnection();
                connection.setRequestMethod("POST");
                // The read may wait up to 35 seconds and the connect up to 40 seconds.
                connection.setReadTimeout(35000);
                connection.setConnectTimeout(40000);
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes());
                outputStream.flush();
                outputStream.close();
                // getInputStream throws IOException for an HTTP error status, which goes to the
                // catch and leaves response null.
                InputStream inputStream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                if (inputStream != null) {
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Each line is joined with a newline added back, so the response text ends
                        // with a newline.
                        buffer.append(line + "\n");
                    }
                    if (buffer.length() == 0) {
                        Log.d("------", "buffer.length() == 0");
                    }
                    response = buffer.toString();
                }
            } catch (IOException e) {
                Log.d("XCIPTV_TAG", "---------WebServicesAdapter IOException-----------");
                response = null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.d("------", "final IOException e");
                    }
                }
            }

            // The decrypted text is parsed according to the same mode that built the request.
            String decrypted = PayloadCipher.decrypt(response, Config.cryptoKey);
            switch (activationMode) {
                case "a":
                    try {
                        panelJson = null;
                        panelJson = new JSONObject(decrypted);
                        // The status is read from status, or from the alternative key statrs, and
                        // otherwise recorded as "error".
                        if (panelJson.has("status")) {
                            activationResult = panelJson.getString("status");
                        } else if (panelJson.has("statrs")) {
                            activationResult = panelJson.getString("statrs");
                        } else {
                            activationResult = "error";
                        }
                    } catch (JSONException e) {
                        activationResult = "error";
                    }
                    break;
                case "c": {
                    // Only the first array element is parsed: the text is cut at the first ",{"
                    // and every [ is removed, so [{"id":"7","name":"News"},{...}] becomes
                    // {"id":"7","name":"News"} and categoryId becomes 7.
                    String firstItem = decrypted.split(",\\{")[0].replaceAll("\\[", "");
                    try {
                        panelJson = null;
                        panelJson = new JSONObject(firstItem);
                        categoryName = panelJson.getString("name");
                        categoryId = panelJson.getString("id");
                        // A category counts as loaded only when its name is non-empty.
                        if (categoryName != null && !categoryName.equals("")) {
                            categoryLoaded = true;
                        } else {
                            categoryLoaded = false;
                        }
                    } catch (JSONException e) {
                        categoryLoaded = false;
                    }
                    break;
                }
                case "l": {
                    String firstItem = decrypted.split(",\\{")[0].replaceAll("\\[", "");
                    try {
                        panelJson = null;
                        panelJson = new JSONObject(firstItem);
                        // The credentials are the two path segments after the first "live" in the
                        // channel URL: a path /live/u1/p1/9.ts splits into "", "u1", "p1", "9.ts",
                        // giving user u1 and password p1.
                        String[] parts = panelJson.getString("url").split("live")[1].split("/");
                        streamUser = parts[1];
                        streamPass = parts[2];
                        streamLoaded = true;
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        streamLoaded = false;
                    }
                    break;
                }
                default:
                    break;
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            switch (activationMode) {
                case "a": {
                    // "active" in any letter case, or code 100, counts as success; 102, 103, 104
                    // and "error" get fixed messages, and any other status is shown as it came.
                    if (activationResult.toLowerCase().equals("active")) {
                        activationSuccess = true;
                        activationMode = "c";
                    } else if (activationResult.equals("100")) {
                        Log.d("XCIPTV_TAG", "The Code is active for the first time./ The Code is active.");
                        activationSuccess = true;
                        activationMode = "c";
                    } else if (activationResult.equals("102")) {
                        Methods.showMessage("This Code is Suspended.", activityContext);
                        activationSuccess = false;
                        activationMode = "a";
                    } else if (activationResult.equals("103")) {
                        Methods.showMessage("This Code Not Found.", activityContext);
                        activationSuccess = false;
                        activationMode = "a";
                    } else if (activationResult.equals("104")) {
                        Methods.showMessage("This Code is Expired.", activityContext);
                        activationSuccess = false;
                        activationMode = "a";
                    } else if (activationResult.equals("error")) {
                        Methods.showMessage("Unable to Activate. Please contact support.", activityContext);
                        activationSuccess = false;
                        activationMode = "a";
                    } else {
                        Log.d("XCIPTV_TAG", activationResult);
                        Methods.showMessage(activationResult, activityContext);
                        activationSuccess = false;
                        activationMode = "a";
                    }
                    if (activationSuccess) {
                        activationSuccess = false;
                        activationMode = "c";
                        // An AsyncTask instance can run only once, so each step starts a new one;
                        // the dialog stays open because onPreExecute shows it only when hidden.
                        new ActivationTask().execute();
                        break;
                    }
                    // On the failure path this general message follows the specific one chosen
                    // above.
                    Methods.showMessage("Unable to Activate. Please contact support.", activityContext);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case "c": {
                    if (categoryLoaded) {
                        // The flag is cleared before the next step starts, so a later chain's
                        // category step begins from false.
                        categoryLoaded = false;
                        activationMode = "l";
                        new ActivationTask().execute();
                        break;
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showSingleButtonDialog("Activation Failed! Please contact support.", activityContext);
                    break;
                }
                case "l": {
                    if (streamLoaded) {
                        // The extracted credentials fill the form and the fields that login and
                        // PortalLoginTask read.
                        usernameEditText.setText(streamUser);
                        passwordEditText.setText(streamPass);
                        username = streamUser;
                        password = streamPass;
                        // The server comes from the PrefsHolder profile: a name containing PANEL 1
                        // to PANEL 5 picks the matching portal key, tested in that order so the
                        // lowest match wins; otherwise a stored profile's account, then the first
                        // portal, supply it.
                        if (PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)").contains("PANEL 1")) {
                            panelLabel = new StringBuilder("PANEL 1 ").append(panelSuffix).toString();
                            portalUrl = prefs.getString("portal", null);
                        } else if (PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)").contains("PANEL 2")) {
                            panelLabel = new StringBuilder("PANEL 2 ").append(panelSuffix).toString();
                            portalUrl = prefs.getString("portal2", null);
                        } else if (PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)").contains("PANEL 3")) {
                            panelLabel = new StringBuilder("PANEL 3 ").append(panelSuffix).toString();
                            portalUrl = prefs.getString("portal3", null);
                        } else if (PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)").contains("PANEL 4")) {
                            panelLabel = new StringBuilder("PANEL 4 ").append(panelSuffix).toString();
                            portalUrl = prefs.getString("portal4", null);
                        } else if (PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)").contains("PANEL 5")) {
                            panelLabel = new StringBuilder("PANEL 5 ").append(panelSuffix).toString();
                            portalUrl = prefs.getString("portal5", null);
                        } else if (prefs.contains("xciptv_profile")) {
                            // A stored profile is copied into PrefsHolder and used as the label;
                            // its account's decrypted URL is the server when the database has it,
                            // otherwise the first portal.
                            PrefsHolder.instance().putString("ORT_PROFILE", prefs.getString("xciptv_profile", null));
                            panelLabel = PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)");
                            if (database.checkAccount(PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)")).equals("yes")) {
                                savedAccount = database.getAccount(PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)"));
                                portalUrl = Encrypt.decrypt(savedAccount.url);
                            } else {
                                portalUrl = prefs.getString("portal", null);
                            }
                        } else {
                            panelLabel = new StringBuilder("PANEL 1 ").append(panelSuffix).toString();
                            portalUrl = prefs.getString("portal", null);
                        }
                        // DelayedAction receives this task and runs 8000 ms later on the UI
                        // thread, where the Handler was created; this branch does not close the
                        // dialog.
                        new Handler().postDelayed(new DelayedAction(this), 8000L);
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Failure of the channel step closes the dialog before the message
                        // appears.
                        Methods.showMessage("Activation Failed! Please contact support.", activityContext);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Shows the dialog only when it is not already open, so chained steps keep one continuous
         * dialog instead of reopening it.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(activityContext.getString(R.string.xc_please_wait));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
    }

}
