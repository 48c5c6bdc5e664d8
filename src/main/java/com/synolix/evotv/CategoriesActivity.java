package com.synolix.evotv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import apkukrebrands.xciptv.premier.tottenham.R;

import com.synolix.evotv.encryption.Encrypt;
import com.synolix.evotv.epg.EPGActivityXMLTV;
import com.synolix.evotv.services.OTRServices;
import com.synolix.evotv.updatecontents.EZServerUpdateContents;
import com.synolix.evotv.updatecontents.M3UUpdateContents;
import com.synolix.evotv.updatecontents.XCUpdateContents;
import com.synolix.evotv.util.Config;
import com.synolix.evotv.util.Methods;
import com.synolix.evotv.util.OTRApp;

import de.blinkt.openvpn.core.VpnStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import obfuscation.strings.runtime.codec.text.core.StringDecoder;
import storage.PrefsHolder;

/**
 * The activity serves as its own callback for two interfaces; onLoginFailed, onActivationCallback,
 * onStatusMessage and onJsonResult are the overrides that receive those results, and they only log
 * or store a token.
 */
public class CategoriesActivity extends Activity implements db.LoginCallback, app.auth.AuthCallback {
    /**
     * Whole-number density factor equal to densityDpi divided by 160, with integer division. 320
     * dpi gives 2, 480 dpi gives 3, and 240 dpi gives 1 because the fraction is dropped. onCreate
     * multiplies it into the ad banner size, so a 480 dpi screen gets a 960 by 150 pixel banner.
     */
    public static int density;
    public static String packageName;
    /**
     * Screen sizes are static, so they are shared by every instance and read by listeners long
     * after onCreate; the all-streams focus listener recomputes its width from screenHeight
     * instead of from a stored field.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Read again from the default display's real metrics after screenHeight and screenWidth are
     * set, so on older releases both pairs end up holding the full physical size.
     */
    public static int realHeight;
    public static int realWidth;
    public static String THEME = StringDecoder.decode("ScKit-a23ebc2a33fcaf3957d12bc276d7ccc3", "ScKit-2f65be4c7a26d701");
    /**
     * Because it is static, this flag keeps its value when the activity is recreated in the same
     * process. onResume sets it before starting PlaybackTask, so the last channel is started at
     * most once until the class is loaded again and the static block resets it.
     */
    public static boolean autoPlayStarted;
    /**
     * Set on the first onResume after the local receiver is registered; onDestroy unregisters only
     * when it is true, which keeps a second register or an unregister without a register from
     * happening.
     */
    public boolean messageReceiverRegistered;
    /**
     * Limits the permission request in onResume to once per instance, so a denial does not bring
     * the system dialog back on every resume.
     */
    public boolean permissionRequested;
    /**
     * Both icon sizes are fixed when the class is loaded and are final; the static block must
     * assign each one exactly once.
     */
    public static final String cat_tv;
    public static final String cat_vod;
    public ImageButton
            moviesButton,
            vodButton,
            radioButton,
            settingsButton,
            epgButton,
            seriesButton,
            accountsButton,
            multiScreenButton,
            favoritesButton,
            notificationButton,
            recordsButton,
            updateButton,
            allStreamsButton,
            vpnButton,
            reminderButton,
            searchButton,
            sportButton,
            tvButton;
    public FrameLayout footerLayout;
    public ImageView footerLogo;
    public TextView expireText;
    public TextView
            dateText,
            timeText;
    public JSONArray channelArray;
    public FrameLayout adBannerLayout;
    public SharedPreferences prefs;
    /**
     * Shared editor field that several methods overwrite with a fresh prefs.edit() before writing,
     * so no method relies on what an earlier caller left in it.
     */
    public SharedPreferences.Editor editor;
    public storage.AccountDatabase accountDatabase;
    public model.Account account;
    public data.CacheStore cacheStore;
    public data.FavoriteRepository favoriteRepository;
    public SimpleDateFormat dateFormat;
    /**
     * Filled by ChannelLoadTask on a background thread and then wrapped into Config.favList; read
     * it only after that task has finished.
     */
    public ArrayList<HashMap<String, String>> channelList;
    public ImageView logoImage;
    /**
     * Today's date in the dateFormat pattern, taken once in onCreate. onResume compares it with
     * the last update stamp, so an activity that stays alive across midnight still compares
     * against the day it was created.
     */
    public String format;
    public FinishAlertReceiver finishReceiver;
    /**
     * Alias for this activity, used by inner classes and listeners wherever a Context or the
     * activity itself is needed.
     */
    public CategoriesActivity context = this;
    public ArrayList<model.LiveStream> streams = new ArrayList<>();
    /**
     * All sizes are pixels computed in onCreate from screenHeight and the theme; they stay 0 until
     * then, and every focus listener toggles a button between one size and its matching focus
     * size.
     */
    public int smallButtonSize = 0, smallButtonFocusSize = 0, mediumButtonSize = 0, largeButtonSize = 0, largeButtonFocusSize = 0, mediumButtonFocusSize = 0, iconSize = 0, iconFocusSize = 0, epgButtonSize = 0, epgButtonFocusSize = 0;
    public String expireDate = "", daysLeft = "";
    /**
     * Selects which branch PlaybackTask runs: true means start the last watched channel, false
     * means open the program-reminder stream. onPostExecute clears it after the channel list is
     * opened.
     */
    public boolean autoPlayPending = false;
    /**
     * reminderChannels holds the channels PlaybackTask scans, and lastCategoryChannels holds the
     * channels of the category where the last watched channel was found.
     */
    public ArrayList<HashMap<String, String>> reminderChannels = new ArrayList<>(), lastCategoryChannels = new ArrayList<>();
    /**
     * Local broadcast receiver driven by the "what" extra: "msg" updates the notification button
     * tint and "pr" shows a program reminder dialog. It is registered in onResume and may be
     * called off the main thread, so all view work is posted with runOnUiThread.
     */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent2) {
            if (CategoriesActivity.this == null) {
                return;
            }
            CategoriesActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Intents without a "what" extra are ignored, as are "what" values other than
                    // "msg" and "pr".
                    if (intent2.hasExtra("what")) {
                        String stringExtra = intent2.getStringExtra("what");
                        if (stringExtra.equals("msg")) {
                            // Only the exact string "1" in "success" gives the active tint; any
                            // other value restores the normal button tint, so one broadcast can
                            // switch the indicator both on and off.
                            if (intent2.getStringExtra("success").equals("1")) {
                                CategoriesActivity.this.notificationButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cat_active_button)));
                                return;
                            }
                            CategoriesActivity.this.notificationButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cat_button)));
                        } else if (stringExtra.equals("pr") && !CategoriesActivity.this.isFinishing()) {
                            String title = intent2.getStringExtra("title");
                            String desc = intent2.getStringExtra("desc");
                            String time = intent2.getStringExtra("time");
                            View inflate = LayoutInflater.from(CategoriesActivity.this.context).inflate(R.layout.xciptv_dialog_program_reminder_popup, null);
                            AlertDialog create = new AlertDialog.Builder(CategoriesActivity.this.context).create();
                            // #99000000 is black with alpha 0x99, which is 153 of 255 or about 60
                            // percent opaque, so the screen behind the popup stays dimly visible.
                            create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
                            create.setView(inflate);
                            TextView textView = inflate.findViewById(R.id.txt_title);
                            TextView textView2 = (TextView) inflate.findViewById(R.id.txt_desc);
                            TextView textView3 = (TextView) inflate.findViewById(R.id.txt_time);
                            textView.setText(title);
                            textView2.setText(desc);
                            textView3.setText(time);
                            Button button = (Button) inflate.findViewById(R.id.button_yes);
                            // The yes button gets both the activity and the dialog while the no
                            // button gets only the dialog, so only the yes path can act on this
                            // screen as well as close the popup.
                            button.setOnClickListener(new Reminder_L(CategoriesActivity.this, create));
                            ((Button) inflate.findViewById(R.id.button_no)).setOnClickListener(new listeners.No_L(create));
                            // Focus goes to the yes button so a remote or D-pad lands on it as
                            // soon as the popup opens.
                            button.setFocusable(true);
                            button.requestFocus();
                            create.show();
                        }
                    }
                }
            });
        }
    };

    // Loads the native library and measures the bundled category icons in KB.
    static {
        // The native library must be loaded before any native method of this class runs, including
        // the sport button handlers and the two native static methods; a static initializer runs
        // once at class load, before any instance exists.
        System.loadLibrary(StringDecoder.decode("ScKit-7dd28f46ba1be5b427ddeed73daf0567", "ScKit-2f65be4c7a26d701"));
        autoPlayStarted = false;
        // This relies on OTRApp.appContext being set before the class is first loaded, since the
        // icons are decoded from the application resources inside the static initializer.
        Bitmap tvBitmap = BitmapFactory.decodeResource(OTRApp.appContext.getResources(), R.drawable.cat_tv);
        ByteArrayOutputStream tvStream = new ByteArrayOutputStream();
        tvBitmap.compress(Bitmap.CompressFormat.PNG, 100, tvStream);
        // The PNG encoder ignores the quality argument, so the icon is re-encoded losslessly and
        // its byte count is divided by 1024 with integer division; 150,000 bytes gives "146", and
        // anything under 1024 bytes gives "0".
        cat_tv = String.valueOf(tvStream.toByteArray().length / 1024);
        Bitmap vodBitmap = BitmapFactory.decodeResource(OTRApp.appContext.getResources(), R.drawable.cat_vod);
        ByteArrayOutputStream vodStream = new ByteArrayOutputStream();
        vodBitmap.compress(Bitmap.CompressFormat.PNG, 100, vodStream);
        cat_vod = String.valueOf(vodStream.toByteArray().length / 1024);
    }

    /**
     * Shows a one-button message dialog on top of the given activity. The listeners use it for the
     * write-permission warning and for the notification text, and the OK listener receives the
     * dialog so it can close it.
     */
    public static void SettingsAlert(CategoriesActivity activity, String message) {
        View inflate = LayoutInflater.from(activity.context).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog create = new AlertDialog.Builder(activity.context).create();
        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode("ScKit-ec10c24c52eae4ca9f3e0db2fb752d30", "ScKit-2f65be4c7a26d701"))));
        create.setView(inflate);
        ((TextView) inflate.findViewById(R.id.txt_title_xd)).setText(message);
        Button button = (Button) inflate.findViewById(R.id.button_yes);
        button.setText(activity.context.getString(R.string.xc_ok));
        button.setOnClickListener(new listeners.OK_L(create));
        create.show();
    }

    /**
     * Returns true as soon as a pending job has id 123 and false when none does, including when
     * nothing is pending. The id must match the one cancelUpdateJob cancels.
     */
    public static boolean isUpdateJobScheduled(Context context) {
        for (JobInfo id : ((JobScheduler) context.getSystemService(StringDecoder.decode("ScKit-92c20d77c75741e989e6c8dc65ed1744", "ScKit-a25243609ade1f72"))).getAllPendingJobs()) {
            if (id.getId() == 123) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies a value from the app's SharedPreferences into the PrefsHolder slot that
     * setupCategoryButtons reads as its mode key, so a call here changes which button set the next
     * setup shows; when the stored key is missing nothing is written.
     */
    public static void restorePreference(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        String key = StringDecoder.decode("ScKit-3f51f6e40ed7f5b53d53500c6041c879", "ScKit-a25243609ade1f72");
        if (sharedPreferences.contains(key)) {
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-cf1bfc5ecd168e0cde3c2fb004938fda", "ScKit-a25243609ade1f72"), sharedPreferences.getString(key, null));
        }
    }

    /**
     * Cancels the same job id that isUpdateJobScheduled looks for; onDestroy calls it, so the job
     * lives only while this screen exists.
     */
    public static void cancelUpdateJob(Context context) {
        ((JobScheduler) context.getSystemService(StringDecoder.decode("ScKit-92c20d77c75741e989e6c8dc65ed1744", "ScKit-a25243609ade1f72"))).cancel(123);
    }

    /**
     * Logs every failure, and for one request tag also stores a fixed token through saveToken; any
     * exception from that write is caught and only logged.
     */
    @Override
    public final void onLoginFailed(int code, String error, String requestTag) {
        String tag = StringDecoder.decode("ScKit-854f2e8d44ea7a2140862f50345cd9ec", "ScKit-a25243609ade1f72");
        Log.d(tag, StringDecoder.decode("ScKit-b76c0bf4f86ca4c58d4f81ae884954b482ceb2f98203812c0e1e6d6d6b2fd7f3be61c2221a27e744c14e9b53beae2dc1", "ScKit-a25243609ade1f72"));
        if (requestTag.equals(StringDecoder.decode("ScKit-e1fb8433d6ffc817d27faea77acd4609", "ScKit-a25243609ade1f72"))) {
            try {
                saveToken(StringDecoder.decode("ScKit-77fb7c7dd1eed2bd5ac7de5c6a19efc4", "ScKit-a25243609ade1f72"));
            } catch (Exception unused) {
                Log.d(tag, StringDecoder.decode("ScKit-f5dfa5d5b5ad55f889326b19b342db67d875ebe3df701e4aa57813cbbc7e7a8a", "ScKit-a25243609ade1f72"));
            }
        }
    }

    /**
     * Runs reminder.DailyCheck at most about every twelve hours, and only while a PrefsHolder
     * counter reads 0. When the day key is missing it runs the check at once without storing a
     * date, so it runs on each call until the key is written.
     */
    public final void DayRem() {
        if (PrefsHolder.instance().getInt(StringDecoder.decode("ScKit-49aa576c66dc3749051764e7259b8172b1681fd8633167d4ca015b96d776d4e4", "ScKit-a25243609ade1f72")) == 0) {
            String dayKey = StringDecoder.decode("ScKit-02f6a02882b4fb3ae35a08d1ba23c355", "ScKit-a25243609ade1f72");
            String changedMessage = StringDecoder.decode("ScKit-b76c0bf4f86ca4c58d4f81ae884954b42cb40f26e8fa455c7c28f16c5e4ee310446184b746254a680d7da53a32df61ab", "ScKit-a25243609ade1f72");
            String tag = StringDecoder.decode("ScKit-854f2e8d44ea7a2140862f50345cd9ec", "ScKit-a25243609ade1f72");
            if (this.prefs.contains(dayKey)) {
                try {
                    DateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-f74801ab22395b905d7d907aaa4582468c6fcd285eeb192db038b21fd2079ed6", "ScKit-a25243609ade1f72"));
                    String today = simpleDateFormat.format(new Date());
                    // Today's date is formatted and then parsed back, which drops whatever the
                    // pattern does not hold, so today and the stored value are compared at the
                    // same precision.
                    Date parse = simpleDateFormat.parse(today);
                    Date parse2 = simpleDateFormat.parse(this.prefs.getString(dayKey, null));
                    int hours = Methods.hoursBetween(parse2, parse);
                    Log.d(tag, StringDecoder.decode("ScKit-fb26f29133c8eac8fc9b67ff4a58759d6935875d13e5c484a6a84bf6cded1c35", "ScKit-a25243609ade1f72") + String.valueOf(hours));
                    // Strictly more than 12 hours is required: a stored stamp 13 hours old runs
                    // the check and saves today, while one exactly 12 hours old only logs. A stamp
                    // that fails to parse lands in the empty catch and nothing runs.
                    if (Methods.hoursBetween(parse2, parse) > 12) {
                        Log.d(tag, changedMessage);
                        // apply queues the write and the following commit writes it synchronously
                        // before returning, so the new day is on disk before DailyCheck starts.
                        SharedPreferences.Editor edit = this.prefs.edit();
                        edit.putString(dayKey, today);
                        edit.apply();
                        edit.commit();
                        reminder.DailyCheck.run(this.context);
                    } else {
                        Log.d(tag, StringDecoder.decode("ScKit-b76c0bf4f86ca4c58d4f81ae884954b4b89d14aa207b8ab9bce65ea89d7086787cad3aa91226ea7f789e89c1fbcd6399ed0fc346d18653d047d6a40807e493cdf031ec1b166a905abb645cd327c4289c6935875d13e5c484a6a84bf6cded1c35", "ScKit-a25243609ade1f72"));
                    }
                } catch (ParseException unused) {
                }
            } else {
                Log.d(tag, changedMessage);
                reminder.DailyCheck.run(this.context);
            }
        }
    }

    /**
     * Decides which home buttons are visible. A mode from PrefsHolder first picks one of two
     * preset sets, then either the build type turns every content button on or a per-access-level
     * block reads one hide flag per button; those later blocks run in every mode, so where they
     * set a button they override the mode presets. It also fills the expiry text and, in the first
     * mode, starts DaysLeftTask.
     */
    public final void setupCategoryButtons() {
        String modeKey = StringDecoder.decode("ScKit-cf1bfc5ecd168e0cde3c2fb004938fda", "ScKit-a25243609ade1f72");
        String modeDefault = StringDecoder.decode("ScKit-4481246801ead449a79c0a624a8c3eff", "ScKit-88ec6a2770970f55");
        // The mode is read through PrefsHolder with a fixed default, and restorePreference writes
        // this same slot, so its value can change between calls.
        String mode = PrefsHolder.instance().getString(modeKey, modeDefault);
        String modeFirst = StringDecoder.decode("ScKit-89076a7e108d3131e87ad5523b94506e", "ScKit-88ec6a2770970f55");
        // The first mode shows TV, movies, series, accounts, multi-screen and favorites and hides
        // the footer logo; the TV, movie and series choices can still be overridden by the blocks
        // further down.
        if (mode.equals(modeFirst)) {
            this.tvButton.setVisibility(View.VISIBLE);
            this.epgButton.setVisibility(View.GONE);
            this.moviesButton.setVisibility(View.VISIBLE);
            this.seriesButton.setVisibility(View.VISIBLE);
            this.radioButton.setVisibility(View.GONE);
            this.vodButton.setVisibility(View.GONE);
            this.accountsButton.setVisibility(View.VISIBLE);
            this.multiScreenButton.setVisibility(View.VISIBLE);
            this.favoritesButton.setVisibility(View.VISIBLE);
            this.allStreamsButton.setVisibility(View.GONE);
            this.footerLogo.setVisibility(View.GONE);
        } else if (PrefsHolder.instance().getString(modeKey, modeDefault).equals(StringDecoder.decode("ScKit-fa19301c73c68cfd8aff1606f9231831", "ScKit-88ec6a2770970f55"))) {
            this.tvButton.setVisibility(View.GONE);
            this.epgButton.setVisibility(View.GONE);
            this.moviesButton.setVisibility(View.GONE);
            this.seriesButton.setVisibility(View.GONE);
            this.radioButton.setVisibility(View.GONE);
            this.vodButton.setVisibility(View.GONE);
            this.accountsButton.setVisibility(View.VISIBLE);
            this.multiScreenButton.setVisibility(View.VISIBLE);
            this.favoritesButton.setVisibility(View.VISIBLE);
            this.allStreamsButton.setVisibility(View.VISIBLE);
            this.footerLogo.setVisibility(View.GONE);
        }
        // Mirrors a status flag into PrefsHolder: one stored value is copied as it is, any other
        // stored value becomes a fixed second value, and when the key is absent another preference
        // is copied, which may be null.
        String statusKey = StringDecoder.decode("ScKit-da2ac94fe7e6df2d03c7c56c51284378", "ScKit-88ec6a2770970f55");
        String statusTarget = StringDecoder.decode("ScKit-3f642c2fbcfa90e155346c6245f297b3adb9e626aac089319d641fdcd0d52485", "ScKit-88ec6a2770970f55");
        if (this.prefs.contains(statusKey)) {
            String statusValue = StringDecoder.decode("ScKit-8a73ccf5fe7d6d186d35695c5efe6b5e", "ScKit-88ec6a2770970f55");
            if (this.prefs.getString(statusKey, null).equals(statusValue)) {
                PrefsHolder.instance().putString(statusTarget, statusValue);
            } else {
                PrefsHolder.instance().putString(statusTarget, StringDecoder.decode("ScKit-7e91a73b30409476058dabd6a1f15d0c", "ScKit-a2b92f5b4a96119d"));
            }
        } else {
            PrefsHolder.instance().putString(statusTarget, this.prefs.getString(StringDecoder.decode("ScKit-6f71589893e5e5fb4fbd82c304d928ca", "ScKit-a2b92f5b4a96119d"), null));
        }
        String readOnlyKey = StringDecoder.decode("ScKit-74600e7155a6c77cf592f511527e7f76", "ScKit-a2b92f5b4a96119d");
        if (this.prefs.contains(readOnlyKey)) {
            this.prefs.getString(readOnlyKey, null);
        }
        String fullAccessValue = StringDecoder.decode("ScKit-32802fb7390897ca2384f7c88dc814d1", "ScKit-a2b92f5b4a96119d");
        // In the full-access build every content button is shown and all per-button hide flags are
        // ignored.
        if (Config.buildType.equals(fullAccessValue)) {
            this.tvButton.setVisibility(View.VISIBLE);
            this.epgButton.setVisibility(View.VISIBLE);
            this.moviesButton.setVisibility(View.VISIBLE);
            this.seriesButton.setVisibility(View.VISIBLE);
            this.radioButton.setVisibility(View.VISIBLE);
            this.vodButton.setVisibility(View.VISIBLE);
            this.accountsButton.setVisibility(View.VISIBLE);
            this.multiScreenButton.setVisibility(View.VISIBLE);
            this.favoritesButton.setVisibility(View.VISIBLE);
            this.allStreamsButton.setVisibility(View.GONE);
        } else {
            // Otherwise the stored access level picks one of five blocks. Each block reads its own
            // six preference keys for TV, EPG, movies, series, radio and VOD, compared against
            // hiddenValue, plus three shared keys for accounts, multi-screen and favorites,
            // compared against extraHiddenValue. The access key and every flag key the chosen
            // block reads must be present, because a missing value is null and its equals call
            // throws.
            String accessKey = StringDecoder.decode("ScKbo-31017d75pw7sqzb5902857063zd3vq18w3690k7h5qduwaz7sfozn0cg62r48wj7", "ScKit-a2b92f5b4a96119d");
            String favoritesKey = StringDecoder.decode("ScKit-0b28904f57a5dd5d70d261050f6f1a21", "ScKit-45cbe31bacba3848");
            String multiScreenKey = StringDecoder.decode("ScKit-7bd4728c08f6ed2788fb6e3c109a1c95", "ScKit-45cbe31bacba3848");
            String accountsKey = StringDecoder.decode("ScKit-0a318e5b26b9189767e5e55aa057534b", "ScKit-45cbe31bacba3848");
            String extraHiddenValue = StringDecoder.decode("ScKit-c291f92229be20c9ddd7d00d8fd0f0c4", "ScKit-45cbe31bacba3848");
            String hiddenValue = StringDecoder.decode("ScKit-d67a0690b3396abc59890141c68f0800", "ScKit-45cbe31bacba3848");
            // Every button is set explicitly, either VISIBLE or GONE, so calling this again after
            // settings change shows the new state rather than keeping an old one.
            if (this.prefs.getString(accessKey, null).equals(StringDecoder.decode("ScHfi-z50970g416l93kts0ht3a1730lu9602w", "ScKit-45cbe31bacba3848"))) {
                if (this.prefs.getString(StringDecoder.decode("ScKit-7c749fc4c3d350a1334510d4ab4a49c1", "ScKit-45cbe31bacba3848"), null).equals(hiddenValue)) {
                    this.tvButton.setVisibility(View.GONE);
                } else {
                    this.tvButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-fcb9bdaac52a7633c4d7edc2912a97d4", "ScKit-8a71502eb3fa55cc"), null).equals(hiddenValue)) {
                    this.epgButton.setVisibility(View.GONE);
                } else {
                    this.epgButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-817ce835a9552f2e78913316005e850b", "ScKit-8a71502eb3fa55cc"), null).equals(hiddenValue)) {
                    this.moviesButton.setVisibility(View.GONE);
                } else {
                    this.moviesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-3c333a177932278cf098c40814aa6ce2", "ScKit-8a71502eb3fa55cc"), null).equals(hiddenValue)) {
                    this.seriesButton.setVisibility(View.GONE);
                } else {
                    this.seriesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-6f4a71a87c44284b9ab5b9bb8bd3d28d", "ScKit-8a71502eb3fa55cc"), null).equals(hiddenValue)) {
                    this.radioButton.setVisibility(View.GONE);
                } else {
                    this.radioButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-fb7851816d93a2bf4cdc0cd0ea4b477a", "ScKit-8a71502eb3fa55cc"), null).equals(hiddenValue)) {
                    this.vodButton.setVisibility(View.GONE);
                } else {
                    this.vodButton.setVisibility(View.VISIBLE);
                }
                // The accounts, multi-screen and favorites flags use the same three keys in all
                // five blocks, so only the six content flags differ per access level.
                if (this.prefs.getString(accountsKey, null).equals(extraHiddenValue)) {
                    this.accountsButton.setVisibility(View.GONE);
                } else {
                    this.accountsButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(multiScreenKey, null).equals(extraHiddenValue)) {
                    this.multiScreenButton.setVisibility(View.GONE);
                } else {
                    this.multiScreenButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(favoritesKey, null).equals(extraHiddenValue)) {
                    this.favoritesButton.setVisibility(View.GONE);
                } else {
                    this.favoritesButton.setVisibility(View.VISIBLE);
                }
            } else if (this.prefs.getString(accessKey, null).equals(StringDecoder.decode("ScIex-13tn588dxzau1f79vpol571b2j3313v7", "ScKit-9ca3ac5e6b6b0d46"))) {
                if (this.prefs.getString(StringDecoder.decode("ScKit-cd6586ee0d437150809e536230fc4333", "ScKit-9ca3ac5e6b6b0d46"), null).equals(hiddenValue)) {
                    this.tvButton.setVisibility(View.GONE);
                } else {
                    this.tvButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-b6276423b02936fb6de3467b70269e5c", "ScKit-9ca3ac5e6b6b0d46"), null).equals(hiddenValue)) {
                    this.epgButton.setVisibility(View.GONE);
                } else {
                    this.epgButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-af2a9b89ef907bb9134041b75a86223b", "ScKit-9ca3ac5e6b6b0d46"), null).equals(hiddenValue)) {
                    this.moviesButton.setVisibility(View.GONE);
                } else {
                    this.moviesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-c9bb3b80c0707ff4b346299c5110938f", "ScKit-5819c8578d307e46"), null).equals(hiddenValue)) {
                    this.seriesButton.setVisibility(View.GONE);
                } else {
                    this.seriesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-d1ca54dd4f76b9a2bb7f0d4cb804a19b", "ScKit-5819c8578d307e46"), null).equals(hiddenValue)) {
                    this.radioButton.setVisibility(View.GONE);
                } else {
                    this.radioButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-8dc9cf4bba00900e845cfb2f42987f31", "ScKit-5819c8578d307e46"), null).equals(hiddenValue)) {
                    this.vodButton.setVisibility(View.GONE);
                } else {
                    this.vodButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(accountsKey, null).equals(extraHiddenValue)) {
                    this.accountsButton.setVisibility(View.GONE);
                } else {
                    this.accountsButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(multiScreenKey, null).equals(extraHiddenValue)) {
                    this.multiScreenButton.setVisibility(View.GONE);
                } else {
                    this.multiScreenButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(favoritesKey, null).equals(extraHiddenValue)) {
                    this.favoritesButton.setVisibility(View.GONE);
                } else {
                    this.favoritesButton.setVisibility(View.VISIBLE);
                }
            } else if (this.prefs.getString(accessKey, null).equals(StringDecoder.decode("ScMbv-i99370q389qj6208v7154bh42j71lpz1", "ScKit-02367bfd5c6832a4"))) {
                if (this.prefs.getString(StringDecoder.decode("ScKit-e99d777839862373682d93d4794b261a", "ScKit-02367bfd5c6832a4"), null).equals(hiddenValue)) {
                    this.tvButton.setVisibility(View.GONE);
                } else {
                    this.tvButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-8f43558317387d4de4459e6480b93ac6", "ScKit-02367bfd5c6832a4"), null).equals(hiddenValue)) {
                    this.epgButton.setVisibility(View.GONE);
                } else {
                    this.epgButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-96ba0b6ec52c34e51b1add48606c3caf", "ScKit-02367bfd5c6832a4"), null).equals(hiddenValue)) {
                    this.moviesButton.setVisibility(View.GONE);
                } else {
                    this.moviesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-e5c52f57c360746540f87da7aa1c82a9", "ScKit-6b75da0d4061248b"), null).equals(hiddenValue)) {
                    this.seriesButton.setVisibility(View.GONE);
                } else {
                    this.seriesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-9537eaf459127c2351f663d02c646cc1", "ScKit-6b75da0d4061248b"), null).equals(hiddenValue)) {
                    this.radioButton.setVisibility(View.GONE);
                } else {
                    this.radioButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-4d11eb1faa954beb0bebc291efa6f3e2", "ScKit-6b75da0d4061248b"), null).equals(hiddenValue)) {
                    this.vodButton.setVisibility(View.GONE);
                } else {
                    this.vodButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(accountsKey, null).equals(extraHiddenValue)) {
                    this.accountsButton.setVisibility(View.GONE);
                } else {
                    this.accountsButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(multiScreenKey, null).equals(extraHiddenValue)) {
                    this.multiScreenButton.setVisibility(View.GONE);
                } else {
                    this.multiScreenButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(favoritesKey, null).equals(extraHiddenValue)) {
                    this.favoritesButton.setVisibility(View.GONE);
                } else {
                    this.favoritesButton.setVisibility(View.VISIBLE);
                }
            } else if (this.prefs.getString(accessKey, null).equals(StringDecoder.decode("ScVqp-856uhdq257979r01c4x4kza74v989m9u", "ScKit-bd7241ccc450d54d"))) {
                if (this.prefs.getString(StringDecoder.decode("ScKit-a35b3ea7f7b5fab930ffc228127f3104", "ScKit-bd7241ccc450d54d"), null).equals(hiddenValue)) {
                    this.tvButton.setVisibility(View.GONE);
                } else {
                    this.tvButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-1e14428296806eac1f71559dde651f06", "ScKit-bd7241ccc450d54d"), null).equals(hiddenValue)) {
                    this.epgButton.setVisibility(View.GONE);
                } else {
                    this.epgButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-921cb19389d301ef5a4efd292f8b7506", "ScKit-bd7241ccc450d54d"), null).equals(hiddenValue)) {
                    this.moviesButton.setVisibility(View.GONE);
                } else {
                    this.moviesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-1faee01794a494d0c3f554a06232da13", "ScKit-bd7241ccc450d54d"), null).equals(hiddenValue)) {
                    this.seriesButton.setVisibility(View.GONE);
                } else {
                    this.seriesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-5d38e4e0f89e6d0761411f7cab3ce6f5", "ScKit-f73564811e5a0b47"), null).equals(hiddenValue)) {
                    this.radioButton.setVisibility(View.GONE);
                } else {
                    this.radioButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-27e5714481037cc026971da02de6ea7c", "ScKit-f73564811e5a0b47"), null).equals(hiddenValue)) {
                    this.vodButton.setVisibility(View.GONE);
                } else {
                    this.vodButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(accountsKey, null).equals(extraHiddenValue)) {
                    this.accountsButton.setVisibility(View.GONE);
                } else {
                    this.accountsButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(multiScreenKey, null).equals(extraHiddenValue)) {
                    this.multiScreenButton.setVisibility(View.GONE);
                } else {
                    this.multiScreenButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(favoritesKey, null).equals(extraHiddenValue)) {
                    this.favoritesButton.setVisibility(View.GONE);
                } else {
                    this.favoritesButton.setVisibility(View.VISIBLE);
                }
            } else if (this.prefs.getString(accessKey, null).equals(StringDecoder.decode("ScMsg-83tyaf206z28784rl539pp1329g04d75", "ScKit-92496501ad8e7de2"))) {
                if (this.prefs.getString(StringDecoder.decode("ScKit-5533f90f87f148b013ee16651e45e931", "ScKit-92496501ad8e7de2"), null).equals(hiddenValue)) {
                    this.tvButton.setVisibility(View.GONE);
                } else {
                    this.tvButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-e1ecaa93edebf4f208b174e4e199f677", "ScKit-92496501ad8e7de2"), null).equals(hiddenValue)) {
                    this.epgButton.setVisibility(View.GONE);
                } else {
                    this.epgButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-43d4bea3d8d77e8fb3a202ab75b45246", "ScKit-92496501ad8e7de2"), null).equals(hiddenValue)) {
                    this.moviesButton.setVisibility(View.GONE);
                } else {
                    this.moviesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-2002129ed28a2b2c6f85b5cfcf5033ad", "ScKit-d49186eafe9b7f22"), null).equals(hiddenValue)) {
                    this.seriesButton.setVisibility(View.GONE);
                } else {
                    this.seriesButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-219c4065bb5ecb77c661ab71933eb7fa", "ScKit-d49186eafe9b7f22"), null).equals(hiddenValue)) {
                    this.radioButton.setVisibility(View.GONE);
                } else {
                    this.radioButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(StringDecoder.decode("ScKit-9f6939c0216fab8a7f0403cef6654bc8", "ScKit-d49186eafe9b7f22"), null).equals(hiddenValue)) {
                    this.vodButton.setVisibility(View.GONE);
                } else {
                    this.vodButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(accountsKey, null).equals(extraHiddenValue)) {
                    this.accountsButton.setVisibility(View.GONE);
                } else {
                    this.accountsButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(multiScreenKey, null).equals(extraHiddenValue)) {
                    this.multiScreenButton.setVisibility(View.GONE);
                } else {
                    this.multiScreenButton.setVisibility(View.VISIBLE);
                }
                if (this.prefs.getString(favoritesKey, null).equals(extraHiddenValue)) {
                    this.favoritesButton.setVisibility(View.GONE);
                } else {
                    this.favoritesButton.setVisibility(View.VISIBLE);
                }
            }
            // Expiry text is handled only when the mode equals its default; the first mode gets
            // its expiry from DaysLeftTask instead.
            if (PrefsHolder.instance().getString(modeKey, modeDefault).equals(modeDefault)) {
                String expiryKey = StringDecoder.decode("ScKit-bf7af8f932d2d4233f4fa91ea7eac21d", "ScKit-c43a313ad59efdf3");
                // The stored expiry is used only when it is neither the sentinel value nor empty,
                // and it must then be a whole number, since Long.parseLong throws on anything
                // else.
                if (!(this.expireDate = this.prefs.getString(expiryKey, null)).equals(StringDecoder.decode("ScKit-4caa3484688ef3899607aca95b178ab3", "ScKit-c43a313ad59efdf3")) && !this.expireDate.isEmpty() && !this.expireDate.equals("")) {
                    // The stored value is in seconds and is scaled to milliseconds before
                    // formatting; "86400" becomes 86,400,000 ms, one day after the epoch.
                    long expiryMillis = Long.parseLong(this.prefs.getString(expiryKey, null)) * 1000L;
                    this.expireDate = String.valueOf(android.text.format.DateFormat.format(StringDecoder.decode("ScKit-99d74f7734a88e9c030de90c644ed169", "ScKit-f78f7a91e24f4316"), expiryMillis));
                } else {
                    this.expireDate = StringDecoder.decode("ScKit-f8b9f1bd13293e19b5ac15b9fe756dbd", "ScKit-f78f7a91e24f4316");
                }
                // The expiry line is shown only when this separate flag equals the full-access
                // value; otherwise the text view is removed from the layout.
                if (this.prefs.getString(StringDecoder.decode("ScKit-c8266d4bfc87edecdc287faf0d39b8e4", "ScKit-f78f7a91e24f4316"), null).equals(fullAccessValue)) {
                    this.expireText.setText(new StringBuilder(StringDecoder.decode("ScKit-cbbbb6ed2606f88024795a2260b3aa54", "ScKit-f78f7a91e24f4316")).append(this.expireDate).toString());
                } else {
                    this.expireText.setVisibility(View.GONE);
                }
            }
        }
        // In the first mode the expiry text is forced visible and filled in later by DaysLeftTask,
        // which needs this.account and the stored token.
        if (PrefsHolder.instance().getString(modeKey, modeDefault).equals(modeFirst)) {
            this.expireText.setVisibility(View.VISIBLE);
            new DaysLeftTask().execute();
        }
        // Gives a remote or D-pad a starting point on the TV tile; if that tile is GONE the
        // request has no effect.
        this.tvButton.requestFocus();
    }

    public final void checkResumeFlag() {
        String key = StringDecoder.decode("ScKit-48c92e5834c8dbee3f5cdf352f0d6192", "ScKit-e0f9f175bf22a106");
        if (this.prefs.contains(key)) {
            this.prefs.getString(key, null).equals(StringDecoder.decode("ScKit-85d8fd80c3ce3e5ca5222ac352198a6b", "ScKit-e0f9f175bf22a106"));
        }
    }

    /**
     * Opens the content update screen that matches the stored source type, but only while a
     * PrefsHolder counter reads 0; otherwise it just shows a toast. Both the update button and
     * onResume call it.
     */
    public final void UpdateAlert() {
        String sourceKey = StringDecoder.decode("ScKit-70cc42fe5db364586e10ccfeb0df026d", "ScKit-e0f9f175bf22a106");
        String typeKey = StringDecoder.decode("ScKit-2f4a92c9b8f891ec5547b0fd978ef95e", "ScKit-e0f9f175bf22a106");
        // The stored source type is copied into PrefsHolder first, so the choice below sees the
        // latest stored value; when the source key is absent the previous PrefsHolder value or its
        // default is used.
        if (this.prefs.contains(sourceKey)) {
            PrefsHolder.instance().putString(typeKey, this.prefs.getString(sourceKey, null));
        }
        if (PrefsHolder.instance().getInt(StringDecoder.decode("ScKit-6182566da4200a6feaf0ff77c7b127b73ae34c9d8988dc133a2e9d852c48cf7b", "ScKit-e0f9f175bf22a106")) == 0) {
            String typeDefault = StringDecoder.decode("ScKit-d28374bf53c9bfc27fec63eddd733c64", "ScKit-e0f9f175bf22a106");
            // The default type shows a notice and opens XCUpdateContents, two other values open
            // the EZServer and M3U updaters, and any other value opens nothing.
            if (PrefsHolder.instance().getString(typeKey, typeDefault).equals(typeDefault)) {
                Methods.showNotice(this.context, StringDecoder.decode("ScKit-712b501b08603518fd9b66c8dfb43f67", "ScKit-e0f9f175bf22a106"));
                startActivity(new Intent(this, XCUpdateContents.class));
            } else if (PrefsHolder.instance().getString(typeKey, typeDefault).equals(StringDecoder.decode("ScKit-55acfd81cc5f718a0bcf07ff15c58530", "ScKit-e0f9f175bf22a106"))) {
                startActivity(new Intent(this, EZServerUpdateContents.class));
            } else if (PrefsHolder.instance().getString(typeKey, typeDefault).equals(StringDecoder.decode("ScKit-24e9183ce81bab3ccf6051b3e2f39d68", "ScKit-e0f9f175bf22a106"))) {
                startActivity(new Intent(this, M3UUpdateContents.class));
            }
        } else {
            // Reached whenever the counter is not 0, in place of any update screen.
            Toast.makeText(this.context, StringDecoder.decode("ScKit-067a7adbf26766e9b645ecc99e356957c96bbb925f5fd6fa1637a37d7a2564b4df95d9145132f0b466c6dcf7716308ce", "ScKit-e0f9f175bf22a106"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the playlist URL under a fixed key. SharedPreferences treats a null value in
     * putString like a remove, so passing null clears the key.
     */
    public final void savePlaylistUrl(String url) {
        this.editor = this.prefs.edit();
        this.editor.putString(StringDecoder.decode("ScKit-93d369573b0d3d57f091e1ba56a5c276", "ScKit-e0f9f175bf22a106"), url);
        this.editor.apply();
        this.editor.commit();
    }

    /**
     * Stores the token under a fixed key; onLoginFailed and onActivationCallback are its callers
     * here.
     */
    public final void saveToken(String token) {
        this.editor = this.prefs.edit();
        this.editor.putString(StringDecoder.decode("ScKit-4e6071c587ede5c6bce2b7a0c24faa56", "ScKit-3ccb273542dae1f4"), token);
        this.editor.apply();
        this.editor.commit();
    }

    /**
     * For the matching request tag, the response is parsed as a JSON object and one string field
     * is saved as the token; a malformed response or missing field is caught and only logged,
     * leaving the old token in place.
     */
    @Override
    public final void onActivationCallback(String response, String requestTag) {
        if (requestTag.equals(StringDecoder.decode("ScKit-e4ea0ec25ccab5b5de0e53e18c0aaacb", "ScKit-3ccb273542dae1f4"))) {
            try {
                saveToken(new JSONObject(response).getString(StringDecoder.decode("ScKit-69564d850b366ebd879404132b8c5c75", "ScKit-3ccb273542dae1f4")));
            } catch (Exception unused) {
                Log.d(StringDecoder.decode("ScKit-0ee9a5a51f42ebb85816a87fc18c78ac", "ScKit-3ccb273542dae1f4"), StringDecoder.decode("ScKit-22c338945ddd6cc20b388a04adc6193e4f0e4e5b9ea0e1d5a99035d07fc1ebd5", "ScKit-3ccb273542dae1f4"));
            }
        }
    }

    /**
     * super.onBackPressed is not called, so Back never closes the screen directly; it only opens a
     * yes or no dialog, and the yes listener receives the activity so it can end it.
     */
    @Override
    public final void onBackPressed() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.xciptv_dialog, null);
        AlertDialog create = new AlertDialog.Builder(this.context).create();
        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode("ScKit-164452f2672b55eccbd19cd281700728", "ScKit-3ccb273542dae1f4"))));
        create.setView(inflate);
        ((TextView) inflate.findViewById(R.id.txt_title_xd)).setText(R.string.are_you_sure_you_want_to_exit);
        Button button = (Button) inflate.findViewById(R.id.button_yes);
        button.setText(this.context.getString(R.string.xc_yes));
        button.setOnClickListener(new listeners.Exit_L(this, create));
        Button button2 = (Button) inflate.findViewById(R.id.button_no);
        button2.setText(this.context.getString(R.string.xc_no));
        button2.setOnClickListener(new listeners.ExitCancel_L(create));
        create.show();
    }

    /**
     * Order matters here: prefs must be loaded before anything reads them, the layout must be
     * inflated before findViewById, and the screen metrics must be known before any size is
     * computed.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Configuration configuration = getResources().getConfiguration();
        // A font scale of 1 and a scaledDensity equal to density make text ignore the system
        // font-size setting, so the fixed-size tiles keep their text in proportion.
        configuration.fontScale = 1f;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(displayMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        // With a 2.0 density the scaled density also becomes 2.0, whatever the user's font setting
        // is.
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
        String themeKey = StringDecoder.decode("ScKit-26e665903b0b281ec9b29ead5b4fa7da", "ScKit-3ccb273542dae1f4");
        String themeDefault = StringDecoder.decode("ScKit-cb481b5b83db0495fc8e8fb6027d17b7", "ScKit-3ccb273542dae1f4");
        // The layout is chosen by theme: the default and any unknown value use the base layout,
        // and three other values pick themed layouts. Only themes 2 and 3 get their own sizes
        // below, so theme 1 uses the default sizes.
        boolean isDefaultTheme = PrefsHolder.instance().getString(themeKey, themeDefault).equals(themeDefault);
        String theme3 = StringDecoder.decode("ScKit-132b1b2b8761cd66c5f9b4c4fdc6a26a", "ScKit-ddc875df656c2d51");
        String theme2 = StringDecoder.decode("ScKit-29ddf9db4fd7ceb2c8ea4c2640c1dc44", "ScKit-ddc875df656c2d51");
        if (isDefaultTheme) {
            setContentView(R.layout.activity_categories);
        } else if (PrefsHolder.instance().getString(themeKey, themeDefault).equals(StringDecoder.decode("ScKit-62a45a46830ac8f9037298bdf0eca268", "ScKit-ddc875df656c2d51"))) {
            setContentView(R.layout.activity_categories_theme_1);
        } else if (PrefsHolder.instance().getString(themeKey, themeDefault).equals(theme2)) {
            setContentView(R.layout.activity_categories_theme_2);
        } else if (PrefsHolder.instance().getString(themeKey, themeDefault).equals(theme3)) {
            setContentView(R.layout.activity_categories_theme_3);
        } else {
            setContentView(R.layout.activity_categories);
        }
        // From Android P the window may draw into the short edges of a display cutout, so the
        // full-screen home layout is not cut short there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        // This receiver is registered for the whole life of the activity and is unregistered
        // unconditionally in onDestroy, so both must stay paired.
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode("ScKit-a601e77b16cdbb52a8bc82d574e41b01", "ScKit-4f918bb8a24a265f"));
        this.finishReceiver = new FinishAlertReceiver();
        registerReceiver(this.finishReceiver, intentFilter);
        // this.prefs is first assigned here and every later read in this method depends on it.
        this.prefs = context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        packageName = getApplicationContext().getPackageName();
        this.editor = this.prefs.edit();
        // The package name is stored on each create after Encrypt.encrypt, so the stored value
        // follows the running package.
        this.editor.putString(StringDecoder.decode("ScKit-a5e56362e689ab03beed351be1be7e3c", "ScKit-4f918bb8a24a265f"), Encrypt.encrypt(packageName));
        this.editor.apply();
        this.editor.commit();
        this.accountDatabase = new storage.AccountDatabase(this.context);
        this.favoriteRepository = new data.FavoriteRepository(this.context);
        String savedAccountKey = StringDecoder.decode("ScKit-78efeb8b254e9008da6bfff6d7cc9e37", "ScKit-4f918bb8a24a265f");
        // A saved account id, when present, is copied into PrefsHolder; the account lookup below
        // reads that slot, with a fixed fallback id when it was never set.
        boolean hasSavedAccount = this.prefs.contains(savedAccountKey);
        String accountKey = StringDecoder.decode("ScKit-e8782ffc5dc41ef305a9637198204a71", "ScKit-4f918bb8a24a265f");
        if (hasSavedAccount) {
            PrefsHolder.instance().putString(accountKey, this.prefs.getString(savedAccountKey, null));
        }
        this.cacheStore = new data.CacheStore(this.context);
        new data.SyncHelper(this.context);
        (this.footerLogo = findViewById(R.id.img_foolter_logo)).setVisibility(View.GONE);
        (this.adBannerLayout = findViewById(R.id.layout_admob_banner)).setVisibility(View.GONE);
        // Every button the listeners and size code use must exist in each themed layout, since
        // findViewById returns null for a missing id and the later calls on it would throw.
        this.settingsButton = findViewById(R.id.btn_settings_ct);
        this.epgButton = findViewById(R.id.btn_epg_ct);
        this.tvButton = findViewById(R.id.btn_tv_ct);
        this.moviesButton = findViewById(R.id.btn_movies_ct);
        this.seriesButton = findViewById(R.id.btn_series_ct);
        this.radioButton = findViewById(R.id.btn_radio_ct);
        this.vodButton = findViewById(R.id.btn_vod_ct);
        this.accountsButton = findViewById(R.id.btn_accounts);
        this.multiScreenButton = findViewById(R.id.btn_multiscreen);
        this.favoritesButton = findViewById(R.id.btn_favorites);
        this.recordsButton = findViewById(R.id.btn_records);
        this.notificationButton = findViewById(R.id.btn_noti_ct);
        this.updateButton = findViewById(R.id.btn_update);
        this.vpnButton = findViewById(R.id.btn_vpn);
        this.sportButton = findViewById(R.id.sport);
        this.reminderButton = findViewById(R.id.btn_pr);
        this.searchButton = findViewById(R.id.btn_search);
        this.allStreamsButton = findViewById(R.id.btn_all_streams);
        // All content buttons start hidden and stay hidden until setupCategoryButtons runs from
        // onResume, which needs the permission on newer releases.
        this.epgButton.setVisibility(View.GONE);
        this.tvButton.setVisibility(View.GONE);
        this.moviesButton.setVisibility(View.GONE);
        this.seriesButton.setVisibility(View.GONE);
        this.radioButton.setVisibility(View.GONE);
        this.vodButton.setVisibility(View.GONE);
        this.accountsButton.setVisibility(View.GONE);
        this.multiScreenButton.setVisibility(View.GONE);
        this.favoritesButton.setVisibility(View.GONE);
        this.allStreamsButton.setVisibility(View.GONE);
        this.expireText = findViewById(R.id.txt_expire);
        this.dateText = findViewById(R.id.txt_date_ch);
        this.timeText = findViewById(R.id.txt_time_ch);
        this.footerLayout = findViewById(R.id.layout_footer);
        // A filter flag is copied into PrefsHolder only when it equals one value; any other stored
        // value leaves the PrefsHolder entry as it was.
        String filterKey = StringDecoder.decode("ScKit-07cfbcc2755b521b3707df4bdbfbbdab", "ScKit-ca7a18eb961860f8");
        if (this.prefs.contains(filterKey)) {
            String filterValue = StringDecoder.decode("ScKit-972b2268b455968e577c63cdb4fc4a87", "ScKit-ca7a18eb961860f8");
            if (this.prefs.getString(filterKey, null).equals(filterValue)) {
                PrefsHolder.instance().putString(StringDecoder.decode("ScKit-a80d16ed345d01dbd8f57e045224e5ef", "ScKit-d4533f7faf3a026d"), filterValue);
            }
        }
        // Each optional small button is hidden only when its key is present and equals the hidden
        // value; an absent key keeps the layout's own visibility. The sport button is compared
        // with its own value, while the others share hiddenValue.
        String sportKey = StringDecoder.decode("ScKit-2a3afb714b89f2edb121f089891953ff", "ScKit-d4533f7faf3a026d");
        boolean hasSport = this.prefs.contains(sportKey);
        String sportHiddenValue = StringDecoder.decode("ScKit-a4b6275ab60fde17ed1c2161d2fb7124", "ScKit-d4533f7faf3a026d");
        if (hasSport && this.prefs.getString(sportKey, null).equals(sportHiddenValue)) {
            this.sportButton.setVisibility(View.GONE);
        }
        String reminderKey = StringDecoder.decode("ScKit-612ebf687a3eb017b45340675ba5264f", "ScKit-d4533f7faf3a026d");
        boolean hasReminder = this.prefs.contains(reminderKey);
        String hiddenValue = StringDecoder.decode("ScKit-d998bca4e8f9c0c3048e46e717984d0b", "ScKit-249a0abd1c252e7f");
        if (hasReminder && this.prefs.getString(reminderKey, null).equals(hiddenValue)) {
            this.reminderButton.setVisibility(View.GONE);
        }
        String recordsKey = StringDecoder.decode("ScKit-b3cccf310fbfa51f72b3553188676195", "ScKit-249a0abd1c252e7f");
        if (this.prefs.contains(recordsKey) && this.prefs.getString(recordsKey, null).equals(hiddenValue)) {
            this.recordsButton.setVisibility(View.GONE);
        }
        String vpnKey = StringDecoder.decode("ScKit-cd39b81ddac418b5914e0c4446c5cbc6", "ScKit-249a0abd1c252e7f");
        if (this.prefs.contains(vpnKey) && this.prefs.getString(vpnKey, null).equals(hiddenValue)) {
            this.vpnButton.setVisibility(View.GONE);
        }
        String notificationKey = StringDecoder.decode("ScKit-2dddac4d5a9df036c970a10e2c2305f3", "ScKit-0a1ca54be279bd95");
        if (this.prefs.contains(notificationKey) && this.prefs.getString(notificationKey, null).equals(hiddenValue)) {
            this.notificationButton.setVisibility(View.GONE);
        }
        String updateKey = StringDecoder.decode("ScKit-32803e17f6043cad7459e77ad78cef54", "ScKit-0a1ca54be279bd95");
        if (this.prefs.contains(updateKey) && this.prefs.getString(updateKey, null).equals(hiddenValue)) {
            this.updateButton.setVisibility(View.GONE);
        }
        String sourceKey = StringDecoder.decode("ScKit-41943bbeae80966ee2c3f1cf674e2e18", "ScKit-0a1ca54be279bd95");
        String sourceDefault = StringDecoder.decode("ScKit-de40401ca3d0bcd7bad24aa63acbd5b7", "ScKit-0a1ca54be279bd95");
        String source = PrefsHolder.instance().getString(sourceKey, sourceDefault);
        String sourceNone = StringDecoder.decode("ScKit-1ba94b01d9af9a5bdaf3f3e27e2c904a", "ScKit-bf4de5025ad6bbc9");
        // An account is loaded only when the source is not the none value; otherwise this.account
        // stays null, and the ad code below and the inner tasks must not use it in that case.
        if (!source.equals(sourceNone)) {
            // The saved id must exist in the database, because the fields of the result are read
            // right away.
            this.account = this.accountDatabase.getAccount(PrefsHolder.instance().getString(accountKey, StringDecoder.decode("ScKit-ffd0f115fa469c4efd08be4acfab9195", "ScKit-bf4de5025ad6bbc9")));
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-dcb60017053aab013276022a306276ac", "ScKit-bf4de5025ad6bbc9"), this.account.title);
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-a207f72c5b3fd0d9e5389e911e56dbf2cc2e0b57674712c9fbb8db186eb2a664", "ScKit-292ba31f07e35049"), this.account.url);
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-9ce27a8b859b34a638814ad5e4847b76f93c3f208a00b6c832fcb7ced4368289", "ScKit-292ba31f07e35049"), this.account.username);
            PrefsHolder.instance().putString(StringDecoder.decode("ScKtn-x73c379c1354961ot6443rk60748ir9190212ne95i9071za1882u2cs97p1y85d", "ScKit-292ba31f07e35049"), this.account.password);
            // The decrypted URL is kept only for the comparisons below; PrefsHolder receives the
            // account fields exactly as stored.
            String decryptedUrl = Encrypt.decrypt(this.account.url);
            this.editor = this.prefs.edit();
            String playlistKey = StringDecoder.decode("ScKit-95a4f9b355cd2c28f49dbb792879f4197cd85fae9621061f7ef8650023035678", "ScKit-292ba31f07e35049");
            // With no stored playlist choice the first value is written. Otherwise five pairs are
            // tried in order, each comparing a stored URL with the account URL and checking a path
            // fragment, and the first pair that matches writes its value; when none matches the
            // stored choice stays.
            boolean hasPlaylist = this.prefs.contains(playlistKey);
            String playlistValue = StringDecoder.decode("ScKit-65f1e3b16e6413777129013e960bff1a", "ScKit-2cb1d7470cc26b10");
            if (hasPlaylist) {
                if (this.prefs.getString(StringDecoder.decode("ScKit-b1e0349c22906501f2caf2ae0ebb9146", "ScKit-2cb1d7470cc26b10"), null).equals(decryptedUrl) && this.account.path.contains(StringDecoder.decode("ScKit-23d8da503e1aac41765a1cdb9a47d3df", "ScKit-2cb1d7470cc26b10"))) {
                    this.editor.putString(playlistKey, playlistValue);
                } else if (this.prefs.getString(StringDecoder.decode("ScKit-42fcbde520476dc9f5983a48c970a4d3", "ScKit-2cb1d7470cc26b10"), null).equals(decryptedUrl) && this.account.path.contains(StringDecoder.decode("ScKit-8d212684e94756e7277f5ab5a04358d7", "ScKit-e68cb66c68a8cf76"))) {
                    this.editor.putString(playlistKey, StringDecoder.decode("ScKit-b226b027145d05e396d0454d4293d5dd", "ScKit-e68cb66c68a8cf76"));
                } else if (this.prefs.getString(StringDecoder.decode("ScKit-87779cd9786506ce3f6d199cd2124d3e", "ScKit-e68cb66c68a8cf76"), null).equals(decryptedUrl) && this.account.path.contains(StringDecoder.decode("ScKit-23a077048d25f983cb07f59ae840c7cb", "ScKit-e68cb66c68a8cf76"))) {
                    this.editor.putString(playlistKey, StringDecoder.decode("ScKit-d5dc71b6325ddbc2c507c235887e440b", "ScKit-cb5035bdecfa4135"));
                } else if (this.prefs.getString(StringDecoder.decode("ScKit-5f61afd29c4ffff85b98d5cc8087d11a", "ScKit-cb5035bdecfa4135"), null).equals(decryptedUrl) && this.account.path.contains(StringDecoder.decode("ScKit-2136c628005af1ab185496f35337b897", "ScKit-cb5035bdecfa4135"))) {
                    this.editor.putString(playlistKey, StringDecoder.decode("ScKit-e378a2400cb79c8152dc81f8b1ccf995", "ScKit-a146632fdbcbcbbb"));
                } else if (this.prefs.getString(StringDecoder.decode("ScKit-96b829d23660c8a066ee1f6beb13e4f0", "ScKit-a146632fdbcbcbbb"), null).equals(decryptedUrl) && this.account.path.contains(StringDecoder.decode("ScKit-5f77c3a563b20a05b301c381d306c37b", "ScKit-a146632fdbcbcbbb"))) {
                    this.editor.putString(playlistKey, StringDecoder.decode("ScKit-abd4b33e4b4807a1d0b936b93cf91b43", "ScKit-a146632fdbcbcbbb"));
                }
            } else {
                this.editor.putString(playlistKey, playlistValue);
            }
            // apply runs on every path, even when no branch above wrote anything.
            this.editor.apply();
            this.editor.commit();
        }
        // Metrics are read again into a fresh object, so these static sizes use real, full-display
        // pixels.
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(displayMetrics2);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics2);
        }
        screenHeight = displayMetrics2.heightPixels;
        screenWidth = displayMetrics2.widthPixels;
        // With 420 dpi the result is 2, because 420 / 160 is 2.625 and integer division drops the
        // fraction.
        density = displayMetrics2.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        // Re-reading real metrics from the default display sets realHeight and realWidth on every
        // release, including R and later, where the values above came from getDisplay.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics2);
        realHeight = displayMetrics2.heightPixels;
        realWidth = displayMetrics2.widthPixels;
        // Every size below is derived from screenHeight and nothing else, so the home screen
        // scales with the display height and ignores width. With a 1080-pixel height, small
        // buttons are 83 and icons 144, the default-theme medium tile is 360, and the footer is
        // 216.
        this.logoImage = findViewById(R.id.img_logo);
        // The logo is a square of half a third of the screen height, placed that same third times
        // 0.12 below the top; at a height of 1080 that is a 180 pixel logo with a 43 pixel top
        // margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.logoImage.getLayoutParams();
        layoutParams.width = (int) ((double) (screenHeight / 3) * 0.5d);
        layoutParams.height = (int) ((double) (screenHeight / 3) * 0.5d);
        layoutParams.setMargins(0, (int) ((double) (screenHeight / 3) * 0.12d), 0, 0);
        this.logoImage.setLayoutParams(layoutParams);
        // Small focus size is 1.5 times the small size with the fraction dropped; 83 gives 124.
        this.smallButtonSize = screenHeight / 13;
        this.smallButtonFocusSize = (int) (this.smallButtonSize * 1.5);
        // Theme 2 at a height of 1080: medium tiles are 270, large 450, focus sizes add about 15
        // percent, icons are 108 with a focus size of 135, and the EPG tile uses the icon sizes.
        if (PrefsHolder.instance().getString(themeKey, themeDefault).equals(theme2)) {
            this.mediumButtonSize = screenHeight / 4;
            this.mediumButtonFocusSize = (int) (((double) (screenHeight / 4)) * 1.15d);
            this.largeButtonSize = (int) (((double) screenHeight) / 2.4d);
            this.largeButtonFocusSize = (int) ((((double) screenHeight) / 2.4d) * 1.15d);
            this.iconSize = (int) (((double) (screenHeight / 4)) * 0.4d);
            this.iconFocusSize = (int) (((double) (screenHeight / 4)) * 0.5d);
            this.epgButtonSize = this.iconSize;
            this.epgButtonFocusSize = this.iconFocusSize;
        } else if (PrefsHolder.instance().getString(themeKey, themeDefault).equals(theme3)) {
            // Theme 3 at a height of 1080: the large tile is 432, medium tiles are 270, the EPG
            // tile uses the medium sizes, and icons are 108 with a focus size of 135.
            this.largeButtonSize = (int) (((double) screenHeight) / 2.5d);
            this.largeButtonFocusSize = (int) ((((double) screenHeight) / 2.5d) * 1.15d);
            this.mediumButtonSize = screenHeight / 4;
            this.mediumButtonFocusSize = (int) (((double) (screenHeight / 4)) * 1.15d);
            this.epgButtonSize = this.mediumButtonSize;
            this.epgButtonFocusSize = this.mediumButtonFocusSize;
            this.iconSize = (int) (((double) (screenHeight / 4)) * 0.4d);
            this.iconFocusSize = (int) (((double) (screenHeight / 4)) * 0.5d);
        } else {
            // The default and theme 1 make the large and EPG tiles the same as the medium tile,
            // 360 at a height of 1080, about 414 when focused, with icons of 144 and 180.
            this.mediumButtonSize = screenHeight / 3;
            this.mediumButtonFocusSize = (int) (((double) (screenHeight / 3)) * 1.15d);
            this.largeButtonSize = this.mediumButtonSize;
            this.largeButtonFocusSize = this.mediumButtonFocusSize;
            this.epgButtonSize = this.mediumButtonSize;
            this.epgButtonFocusSize = this.mediumButtonFocusSize;
            this.iconSize = (int) (((double) (screenHeight / 3)) * 0.4d);
            this.iconFocusSize = (int) (((double) (screenHeight / 3)) * 0.5d);
        }
        // The banner is 320 by 50 density units, scaled by the integer density factor instead of
        // the exact density.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.adBannerLayout.getLayoutParams();
        layoutParams2.height = density * 50;
        layoutParams2.width = density * 320;
        this.adBannerLayout.setLayoutParams(layoutParams2);
        // These casts require each button's parent in every layout to be a LinearLayout; the logo
        // and footer need a FrameLayout parent.
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.tvButton.getLayoutParams();
        layoutParams3.width = this.largeButtonSize;
        layoutParams3.height = this.largeButtonSize;
        this.tvButton.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) this.epgButton.getLayoutParams();
        layoutParams4.width = this.epgButtonSize;
        layoutParams4.height = this.epgButtonSize;
        this.epgButton.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) this.moviesButton.getLayoutParams();
        layoutParams5.width = this.mediumButtonSize;
        layoutParams5.height = this.mediumButtonSize;
        this.moviesButton.setLayoutParams(layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) this.seriesButton.getLayoutParams();
        layoutParams6.width = this.mediumButtonSize;
        layoutParams6.height = this.mediumButtonSize;
        this.seriesButton.setLayoutParams(layoutParams6);
        // The footer height is 0.6 of a third of the screen height, 216 pixels at a height of
        // 1080.
        FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) this.footerLayout.getLayoutParams();
        layoutParams7.height = (int) (((double) (screenHeight / 3)) * 0.6d);
        this.footerLayout.setLayoutParams(layoutParams7);
        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) this.radioButton.getLayoutParams();
        layoutParams8.width = this.iconSize;
        layoutParams8.height = this.iconSize;
        this.radioButton.setLayoutParams(layoutParams8);
        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) this.vodButton.getLayoutParams();
        layoutParams9.width = this.iconSize;
        layoutParams9.height = this.iconSize;
        this.vodButton.setLayoutParams(layoutParams9);
        LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) this.settingsButton.getLayoutParams();
        layoutParams10.width = this.iconSize;
        layoutParams10.height = this.iconSize;
        this.settingsButton.setLayoutParams(layoutParams10);
        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) this.accountsButton.getLayoutParams();
        layoutParams11.width = this.iconSize;
        layoutParams11.height = this.iconSize;
        this.accountsButton.setLayoutParams(layoutParams11);
        LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) this.multiScreenButton.getLayoutParams();
        layoutParams12.width = this.iconSize;
        layoutParams12.height = this.iconSize;
        this.multiScreenButton.setLayoutParams(layoutParams12);
        LinearLayout.LayoutParams layoutParams13 = (LinearLayout.LayoutParams) this.favoritesButton.getLayoutParams();
        layoutParams13.width = this.iconSize;
        layoutParams13.height = this.iconSize;
        this.favoritesButton.setLayoutParams(layoutParams13);
        LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams) this.recordsButton.getLayoutParams();
        layoutParams14.width = this.smallButtonSize;
        layoutParams14.height = this.smallButtonSize;
        this.recordsButton.setLayoutParams(layoutParams14);
        LinearLayout.LayoutParams layoutParams15 = (LinearLayout.LayoutParams) this.notificationButton.getLayoutParams();
        layoutParams15.width = this.smallButtonSize;
        layoutParams15.height = this.smallButtonSize;
        this.notificationButton.setLayoutParams(layoutParams15);
        LinearLayout.LayoutParams layoutParams16 = (LinearLayout.LayoutParams) this.updateButton.getLayoutParams();
        layoutParams16.width = this.smallButtonSize;
        layoutParams16.height = this.smallButtonSize;
        this.updateButton.setLayoutParams(layoutParams16);
        LinearLayout.LayoutParams layoutParams17 = (LinearLayout.LayoutParams) this.vpnButton.getLayoutParams();
        layoutParams17.width = this.smallButtonSize;
        layoutParams17.height = this.smallButtonSize;
        this.vpnButton.setLayoutParams(layoutParams17);
        LinearLayout.LayoutParams layoutParams18 = (LinearLayout.LayoutParams) this.reminderButton.getLayoutParams();
        layoutParams18.width = this.smallButtonSize;
        layoutParams18.height = this.smallButtonSize;
        this.reminderButton.setLayoutParams(layoutParams18);
        LinearLayout.LayoutParams layoutParams19 = (LinearLayout.LayoutParams) this.sportButton.getLayoutParams();
        layoutParams19.width = this.smallButtonSize;
        layoutParams19.height = this.smallButtonSize;
        this.sportButton.setLayoutParams(layoutParams19);
        LinearLayout.LayoutParams layoutParams20 = (LinearLayout.LayoutParams) this.searchButton.getLayoutParams();
        layoutParams20.width = this.smallButtonSize;
        layoutParams20.height = this.smallButtonSize;
        this.searchButton.setLayoutParams(layoutParams20);
        this.searchButton.setColorFilter(Color.WHITE);
        // The all-streams tile is wider than it is tall: medium height by the screen height
        // divided by 1.5, which is 360 by 720 at a height of 1080 in the default theme.
        LinearLayout.LayoutParams layoutParams21 = (LinearLayout.LayoutParams) this.allStreamsButton.getLayoutParams();
        layoutParams21.height = this.mediumButtonSize;
        layoutParams21.width = (int) (((double) screenHeight) / 1.5d);
        this.allStreamsButton.setLayoutParams(layoutParams21);
        // The pattern set here is the one onResume uses to parse both today's date and the stored
        // update stamp, so the stored stamp must be written in the same pattern.
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode("ScKit-e6f5b33c14e75c05ffdd517d4fa20d99945fae6dbbab45cca64cbc14a73bdd2a", "ScKit-2e8cc6941d6fa9da"));
        // Captured once; see the format field.
        this.format = this.dateFormat.format(new Date());
        // Each content button records its category in the shared store and opens the channel list.
        // Without write permission it explains what to allow instead.
        this.tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every category click checks write permission at click time, not only once in
                // onCreate, so revoking it in system settings takes effect on the next click.
                if (Methods.hasWritePermission(CategoriesActivity.this.context)) {
                    // TV also resets the selected position to 0, so the channel list opens at its
                    // first entry instead of a position left by an earlier visit.
                    PrefsHolder.instance().putString("ORT_WHICH_CAT", "TV");
                    PrefsHolder.instance().putInt("ORT_SELECTED_POS", 0);
                    Intent intent = new Intent(CategoriesActivity.this, ChannelListActivity.class);
                    intent.putExtra("forFavorNot", "no");
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing ChannelListActivity in the
                    // task and closes anything above it, instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                    return;
                }
                CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
            }
        });
        // Focus listeners give the look of a zoom: the focused tile switches to its focus size and
        // shrinks back when focus leaves. The TV tile uses the large sizes.
        this.tvButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.tvButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.largeButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.largeButtonFocusSize;
                    CategoriesActivity.this.tvButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.tvButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.largeButtonSize;
                layoutParams2.height = CategoriesActivity.this.largeButtonSize;
                CategoriesActivity.this.tvButton.setLayoutParams(layoutParams2);
            }
        });
        this.epgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Methods.hasWritePermission(CategoriesActivity.this.context)) {
                    // The EPG button marks the TV category but leaves the selected position as it
                    // was, unlike the TV tile.
                    PrefsHolder.instance().putString("ORT_WHICH_CAT", "TV");
                    Intent intent = new Intent(CategoriesActivity.this, EPGActivityXMLTV.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                    return;
                }
                CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
            }
        });
        this.epgButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.epgButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.epgButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.epgButtonFocusSize;
                    CategoriesActivity.this.epgButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.epgButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.epgButtonSize;
                layoutParams2.height = CategoriesActivity.this.epgButtonSize;
                CategoriesActivity.this.epgButton.setLayoutParams(layoutParams2);
            }
        });
        this.moviesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Methods.hasWritePermission(CategoriesActivity.this.context))
                {
                    // Movies store the category "VOD" and reset the position to 0.
                    PrefsHolder.instance().putString("ORT_WHICH_CAT", "VOD");
                    PrefsHolder.instance().putInt("ORT_SELECTED_POS", 0);
                    Intent intent = new Intent(CategoriesActivity.this, ChannelListActivity.class);
                    intent.putExtra("forFavorNot", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                }
                else
                {
                    CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
                }
            }
        });
        this.moviesButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.moviesButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.mediumButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.mediumButtonFocusSize;
                    CategoriesActivity.this.moviesButton.setLayoutParams(layoutParams);
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.moviesButton.getLayoutParams();
                    layoutParams2.width = CategoriesActivity.this.mediumButtonSize;
                    layoutParams2.height = CategoriesActivity.this.mediumButtonSize;
                    CategoriesActivity.this.moviesButton.setLayoutParams(layoutParams2);
                }
            }
        });
        this.seriesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Methods.hasWritePermission(CategoriesActivity.this.context))
                {
                    // Series store "SERIES" and also reset the position to 0.
                    PrefsHolder.instance().putString("ORT_WHICH_CAT", "SERIES");
                    PrefsHolder.instance().putInt("ORT_SELECTED_POS", 0);
                    Intent intent = new Intent(CategoriesActivity.this, ChannelListActivity.class);
                    intent.putExtra("forFavorNot", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                }
                else
                {
                    CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
                }
            }
        });
        this.seriesButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.seriesButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.mediumButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.mediumButtonFocusSize;
                    CategoriesActivity.this.seriesButton.setLayoutParams(layoutParams);
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.seriesButton.getLayoutParams();
                    layoutParams2.width = CategoriesActivity.this.mediumButtonSize;
                    layoutParams2.height = CategoriesActivity.this.mediumButtonSize;
                    CategoriesActivity.this.seriesButton.setLayoutParams(layoutParams2);
                }
            }
        });
        this.vodButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Methods.hasWritePermission(CategoriesActivity.this.context))
                {
                    // This button stores the category "CATCHUP", not "VOD", and leaves the
                    // position unchanged.
                    PrefsHolder.instance().putString("ORT_WHICH_CAT", "CATCHUP");
                    Intent intent = new Intent(CategoriesActivity.this, ChannelListActivity.class);
                    intent.putExtra("forFavorNot", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                }
                else
                {
                    CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
                }
            }
        });
        this.vodButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.vodButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.iconFocusSize;
                    layoutParams.height = CategoriesActivity.this.iconFocusSize;
                    CategoriesActivity.this.vodButton.setLayoutParams(layoutParams);
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.vodButton.getLayoutParams();
                    layoutParams2.width = CategoriesActivity.this.iconSize;
                    layoutParams2.height = CategoriesActivity.this.iconSize;
                    CategoriesActivity.this.vodButton.setLayoutParams(layoutParams2);
                }
            }
        });
        this.allStreamsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Methods.hasWritePermission(CategoriesActivity.this.context))
                {
                    // All streams opens the same TV category list as the TV tile but keeps the
                    // stored position.
                    PrefsHolder.instance().putString("ORT_WHICH_CAT", "TV");
                    Intent intent = new Intent(CategoriesActivity.this, ChannelListActivity.class);
                    intent.putExtra("forFavorNot", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                }
                else
                {
                    CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
                }
            }
        });
        // Unlike the other tiles, width and height change separately: the height toggles between
        // the medium sizes and the width between the screen height divided by 1.5 and 15 percent
        // more.
        this.allStreamsButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.allStreamsButton.getLayoutParams();
                    layoutParams.height = CategoriesActivity.this.mediumButtonFocusSize;
                    layoutParams.width = (int)((double) CategoriesActivity.screenHeight / 1.5D * 1.15D);
                    CategoriesActivity.this.allStreamsButton.setLayoutParams(layoutParams);
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.allStreamsButton.getLayoutParams();
                    layoutParams2.height = CategoriesActivity.this.mediumButtonSize;
                    layoutParams2.width = (int)((double) CategoriesActivity.screenHeight / 1.5D);
                    CategoriesActivity.this.allStreamsButton.setLayoutParams(layoutParams2);
                }
            }
        });
        this.radioButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Methods.hasWritePermission(CategoriesActivity.this.context))
                {
                    // Radio stores "RADIO" and keeps the stored position.
                    PrefsHolder.instance().putString("ORT_WHICH_CAT", "RADIO");
                    Intent intent = new Intent(CategoriesActivity.this, ChannelListActivity.class);
                    intent.putExtra("forFavorNot", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                }
                else
                {
                    CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
                }
            }
        });
        this.radioButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.radioButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.iconFocusSize;
                    layoutParams.height = CategoriesActivity.this.iconFocusSize;
                    CategoriesActivity.this.radioButton.setLayoutParams(layoutParams);
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.radioButton.getLayoutParams();
                    layoutParams2.width = CategoriesActivity.this.iconSize;
                    layoutParams2.height = CategoriesActivity.this.iconSize;
                    CategoriesActivity.this.radioButton.setLayoutParams(layoutParams2);
                }
            }
        });
        // Settings is also gated by write permission, while accounts, multi-screen, favorites,
        // records, VPN, reminders and search open without any check.
        this.settingsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Methods.hasWritePermission(CategoriesActivity.this.context))
                {
                    Intent intent = new Intent(CategoriesActivity.this, SettingsMenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CategoriesActivity.this.startActivity(intent);
                }
                else
                {
                    CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + CategoriesActivity.this.context.getString(R.string.xc_alert_write_permission));
                }
            }
        });
        this.settingsButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.settingsButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.iconFocusSize;
                    layoutParams.height = CategoriesActivity.this.iconFocusSize;
                    CategoriesActivity.this.settingsButton.setLayoutParams(layoutParams);
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.settingsButton.getLayoutParams();
                    layoutParams2.width = CategoriesActivity.this.iconSize;
                    layoutParams2.height = CategoriesActivity.this.iconSize;
                    CategoriesActivity.this.settingsButton.setLayoutParams(layoutParams2);
                }
            }
        });
        // Accounts, multi-screen and favorites open their screens directly, without writing a
        // category first.
        this.accountsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoriesActivity.this, UsersHistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CategoriesActivity.this.startActivity(intent);
            }
        });
        this.accountsButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.accountsButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.iconFocusSize;
                    layoutParams.height = CategoriesActivity.this.iconFocusSize;
                    CategoriesActivity.this.accountsButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.accountsButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.iconSize;
                layoutParams2.height = CategoriesActivity.this.iconSize;
                CategoriesActivity.this.accountsButton.setLayoutParams(layoutParams2);
            }
        });
        this.multiScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoriesActivity.this, MultiScreenActivityEXO.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CategoriesActivity.this.startActivity(intent);
            }
        });
        this.multiScreenButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.multiScreenButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.iconFocusSize;
                    layoutParams.height = CategoriesActivity.this.iconFocusSize;
                    CategoriesActivity.this.multiScreenButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.multiScreenButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.iconSize;
                layoutParams2.height = CategoriesActivity.this.iconSize;
                CategoriesActivity.this.multiScreenButton.setLayoutParams(layoutParams2);
            }
        });
        this.favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoriesActivity.this, ChannelListActivity.class);
                // Favorites opens the same channel list with "yes" in the extra, where every
                // category button passes "no".
                intent.putExtra("forFavorNot", "yes");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CategoriesActivity.this.startActivity(intent);
            }
        });
        this.favoritesButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.favoritesButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.iconFocusSize;
                    layoutParams.height = CategoriesActivity.this.iconFocusSize;
                    CategoriesActivity.this.favoritesButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.favoritesButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.iconSize;
                layoutParams2.height = CategoriesActivity.this.iconSize;
                CategoriesActivity.this.favoritesButton.setLayoutParams(layoutParams2);
            }
        });
        this.notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An "ACTIVE" status shows the stored text after a "Message!" line; any other
                // status, or no status key at all, shows the no-notification string.
                if (CategoriesActivity.this.prefs.contains("msg_status")) {
                    if (CategoriesActivity.this.prefs.getString("msg_status", null).equals("ACTIVE")) {
                        CategoriesActivity.SettingsAlert(CategoriesActivity.this, new StringBuilder("Message!\n").append(CategoriesActivity.this.prefs.getString("msg_txt", null)).toString());
                    } else
                        CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.getString(R.string.no_notification));
                } else
                    CategoriesActivity.SettingsAlert(CategoriesActivity.this, CategoriesActivity.this.getString(R.string.no_notification));
            }
        });
        this.notificationButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.notificationButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.smallButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.smallButtonFocusSize;
                    CategoriesActivity.this.notificationButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.notificationButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.smallButtonSize;
                layoutParams2.height = CategoriesActivity.this.smallButtonSize;
                CategoriesActivity.this.notificationButton.setLayoutParams(layoutParams2);
            }
        });
        this.recordsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoriesActivity.this, RecordsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CategoriesActivity.this.startActivity(intent);
            }
        });
        this.recordsButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.recordsButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.smallButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.smallButtonFocusSize;
                    CategoriesActivity.this.recordsButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.recordsButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.smallButtonSize;
                layoutParams2.height = CategoriesActivity.this.smallButtonSize;
                CategoriesActivity.this.recordsButton.setLayoutParams(layoutParams2);
            }
        });
        // The update button runs UpdateAlert directly, with the same counter and source-type rules
        // as the call from onResume.
        this.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoriesActivity.this.UpdateAlert();
            }
        });
        this.updateButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.updateButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.smallButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.smallButtonFocusSize;
                    CategoriesActivity.this.updateButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.updateButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.smallButtonSize;
                layoutParams2.height = CategoriesActivity.this.smallButtonSize;
                CategoriesActivity.this.updateButton.setLayoutParams(layoutParams2);
            }
        });
        // VPN opens its own screen, and onResume sets this button's tint from the VPN state when
        // the user returns.
        this.vpnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoriesActivity.this, OpenVPNActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CategoriesActivity.this.startActivity(intent);
            }
        });
        this.vpnButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.vpnButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.smallButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.smallButtonFocusSize;
                    CategoriesActivity.this.vpnButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.vpnButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.smallButtonSize;
                layoutParams2.height = CategoriesActivity.this.smallButtonSize;
                CategoriesActivity.this.vpnButton.setLayoutParams(layoutParams2);
            }
        });
        // The sport button's handlers are implemented in the native library.
        this.sportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public native void onClick(View view);
        });
        this.sportButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public native void onFocusChange(View view, boolean hasFocus);
        });
        // Program reminders and search open their screens with the same CLEAR_TOP behaviour as the
        // other buttons.
        this.reminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoriesActivity.this, ProgramRemindersActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CategoriesActivity.this.startActivity(intent);
            }
        });
        this.reminderButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.reminderButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.smallButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.smallButtonFocusSize;
                    CategoriesActivity.this.reminderButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.reminderButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.smallButtonSize;
                layoutParams2.height = CategoriesActivity.this.smallButtonSize;
                CategoriesActivity.this.reminderButton.setLayoutParams(layoutParams2);
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoriesActivity.this, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CategoriesActivity.this.startActivity(intent);
            }
        });
        this.searchButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CategoriesActivity.this.searchButton.getLayoutParams();
                    layoutParams.width = CategoriesActivity.this.smallButtonFocusSize;
                    layoutParams.height = CategoriesActivity.this.smallButtonFocusSize;
                    CategoriesActivity.this.searchButton.setLayoutParams(layoutParams);
                    return;
                }
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) CategoriesActivity.this.searchButton.getLayoutParams();
                layoutParams2.width = CategoriesActivity.this.smallButtonSize;
                layoutParams2.height = CategoriesActivity.this.smallButtonSize;
                CategoriesActivity.this.searchButton.setLayoutParams(layoutParams2);
            }
        });
        // The profile flag is created on the first run: a missing key is written as hiddenValue
        // and treated like the hidden value, so a fresh install and an explicit hidden setting
        // give the same PrefsHolder value.
        String profileKey = StringDecoder.decode("ScKit-8a14cb1ecdb67ad535182d79947e9566", "ScKit-887c45a32dea018d");
        boolean hasProfile = this.prefs.contains(profileKey);
        String profileTarget = StringDecoder.decode("ScKit-c97d13ccf2485f01432e8161a341eeae1d0dc2a0875b964152473e5237419e8d", "ScKit-887c45a32dea018d");
        String profileValue = StringDecoder.decode("ScKit-ddbcd0752b0fa45d33fb600e4cc4c372", "ScKit-887c45a32dea018d");
        if (!hasProfile) {
            this.editor = this.prefs.edit();
            this.editor.putString(profileKey, hiddenValue);
            this.editor.apply();
            this.editor.commit();
            PrefsHolder.instance().putString(profileTarget, profileValue);
        } else if (this.prefs.getString(profileKey, null).equals(hiddenValue)) {
            PrefsHolder.instance().putString(profileTarget, profileValue);
        } else
            PrefsHolder.instance().putString(profileTarget, StringDecoder.decode("ScKit-c23e5a8bb008793593645198f1c78df1", "ScKit-9a6c5ee92a3fcd02"));

        // The stored category id is mirrored into PrefsHolder only when present; otherwise the
        // previous PrefsHolder value is kept.
        String categoryKey = StringDecoder.decode("ScKit-76d8c76cfca7ef0652752f3f96671b925f572cadcbbd816424a9804bf3896e63", "ScKit-9a6c5ee92a3fcd02");
        if (this.prefs.contains(categoryKey)) {
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-527228be3b49d3888cf9aeef144b4a33307af3734878c16a8cfff079cd3f5dcd", "ScKit-9a6c5ee92a3fcd02"), this.prefs.getString(categoryKey, null));
        }
        // Only the active tint is set here; onResume sets the tint both ways, so a VPN that stops
        // while the user is away is shown correctly on return.
        if (VpnStatus.isVPNActive())
            this.vpnButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cat_active_button)));
        // Channel loading runs in the background on every create, and Config.favList holds an
        // empty array until it finishes.
        new ChannelLoadTask().execute();
        // The login request and link lookup run only when this flag is present and equals its
        // expected value, and Config.loginCheckEnabled is set before the request is made.
        String loginKey = StringDecoder.decode("ScKit-cf2417b7e5ca1341e438496ad81211f2", "ScKit-55bffdb2f46e5a51");
        if (this.prefs.contains(loginKey) && this.prefs.getString(loginKey, null).equals(StringDecoder.decode("ScKit-5bd570ed23d8522c0457a8d50b8bbe6f", "ScKit-55bffdb2f46e5a51"))) {
            Config.loginCheckEnabled = true;
            String loginPath = StringDecoder.decode("ScKit-693eea699bba35d9ad04450dd25da7439e3206c8339d6fcc2e78b757276e836660257f2b6a92f79c226d510ebb111969", "ScKit-55bffdb2f46e5a51");
            try {
                new db.DataRequest(this, this, StringDecoder.decode("ScKit-afb6dd99103907fd37343de5bae84944", "ScKit-084f1a20342b4553"), loginPath);
            } catch (Exception unused) {
                Log.d(StringDecoder.decode("ScKit-11b7529b7af9f848fb6d1f174808110d", "ScKit-084f1a20342b4553"), StringDecoder.decode("ScKit-583899e8966d1e9f16ba4d3cebc8e8a27d8006cb501522905dc7b3598229bf5ab0680eedd40400215cc8d2f33779ea9a413773a6888385062b5ce870897d89c2", "ScKit-084f1a20342b4553"));
            }
            // One-element arrays give the StartLink worker slots it can fill from its own thread,
            // since a plain local variable cannot be reassigned from there.
            String[] urlHolder = {""};
            results.ResultHolder.ResultItem[] resultItems = {null};
            boolean cacheMode = net.HttpClient.isCacheMode();
            String lastUrlKey = StringDecoder.decode("ScKit-5e1f9c07ed35d2c99ed898749e3a0144", "ScKit-084f1a20342b4553");
            // In cache mode, or when the permission check fails, the last known URL is saved again
            // with savePlaylistUrl; a missing value is null there, which clears the key. Only with
            // the permission granted does a new thread start StartLink.
            if (cacheMode) {
                urlHolder[0] = this.prefs.getString(lastUrlKey, null);
                savePlaylistUrl(urlHolder[0]);
            } else if (checks.PermissionChecker.instance.check(this.context) == PackageManager.PERMISSION_GRANTED) {
                new Thread(new listeners.StartLink(this, resultItems, urlHolder)).start();
            } else {
                urlHolder[0] = this.prefs.getString(lastUrlKey, null);
                savePlaylistUrl(urlHolder[0]);
            }
        }
        // Ads load only when the ad key is present and not equal to hiddenValue. Without an
        // account the none value is passed in place of a user name, which keeps the null account
        // from being read.
        String adKey = StringDecoder.decode("ScKit-8d3729efc3773a3b81e8e744e39e8679", "ScKit-32548c63a385f8dc");
        if (this.prefs.contains(adKey) && !this.prefs.getString(adKey, null).equals(hiddenValue)) {
            if (PrefsHolder.instance().getString(sourceKey, sourceDefault).equals(sourceNone)) {
                ads.AdManager.getInstance().load(this.context, sourceNone);
            } else {
                String decryptedUser = Encrypt.decrypt(this.account.username);
                ads.AdManager.getInstance().load(this.context, decryptedUser);
            }
        }
        // On the first run only, the public Movies directory is stored as the recordings folder
        // together with a second setting. mkdir creates only the last path level, and any
        // exception skips the writes, so the next create tries again.
        String recordDirKey = StringDecoder.decode("ScKit-122636b1012ff30685b508dd55daab88", "ScKit-1975df85f9cda584");
        if (!this.prefs.contains(recordDirKey)) {
            try {
                String moviesDir = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
                File file = new File(moviesDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                SharedPreferences.Editor edit3 = this.prefs.edit();
                edit3.putString(recordDirKey, moviesDir);
                edit3.putString(StringDecoder.decode("ScKit-2b4616f83015c7ce87b8085ee2c338c8e561db893c70759daf9011c5b008dc11", "ScKit-3544eb475d72f98f"), StringDecoder.decode("ScKit-67c8b28d07a8fa061a48c5f0f02396d8e561db893c70759daf9011c5b008dc11", "ScKit-3544eb475d72f98f"));
                edit3.apply();
                edit3.commit();
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Undoes onCreate and onResume: both receivers, the service, the update job and an ad session,
     * after super.onDestroy has run.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        String firstKey = StringDecoder.decode("ScKit-f612bf24a30775c6050500baa6014d92", "ScKit-143966c427192ed5");
        if (this.prefs.contains(firstKey)) {
            this.prefs.getString(firstKey, null).equals(StringDecoder.decode("ScKit-27de36bab3719cce1b9435c62158de8b", "ScKit-143966c427192ed5"));
        }
        // The same PrefsHolder flag is set true in onResume and false in onPause and here, so it
        // is true only while this screen is in the foreground.
        PrefsHolder.instance().putBoolean(StringDecoder.decode("ScKit-c5380f47c235d18725da053baf71608b61f59fe8e446a97052e2f6624bcdeddb", "ScKit-143966c427192ed5"), false);
        // finishReceiver is always registered in onCreate, so it is unregistered unconditionally;
        // the local receiver depends on its own flag.
        unregisterReceiver(this.finishReceiver);
        if (this.messageReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.messageReceiver);
        }
        // The service that onResume starts on every resume is stopped only when the activity is
        // destroyed, not on pause.
        Methods.stopService(this.context, OTRServices.class);
        cancelUpdateJob(this.context);
        // An ad session is released only when the ad event key is present and not equal to a given
        // value. The release is posted to the main thread and the static reference is cleared at
        // once, so a second destroy finds null and does nothing.
        String adEventKey = StringDecoder.decode("ScKit-34e84bf26b7dcb41f698e170a0c1543b", "ScKit-143966c427192ed5");
        if (this.prefs.contains(adEventKey) && !this.prefs.getString(adEventKey, null).equals(StringDecoder.decode("ScKit-dbc66351349cc0329be0acbb3b6fa123", "ScKit-143966c427192ed5"))) {
            adsession.AdSession session = ads.AdManager.session;
            if (session != null && session.handle != null) {
                tasks.MainThread.post(new adsession.AdSessionRelease(session));
                ads.AdManager.session = null;
            }
        }
    }

    /**
     * onPause marks the screen as not in the foreground; see the flag set in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        checkResumeFlag();
        PrefsHolder.instance().putBoolean(StringDecoder.decode("ScKit-c5380f47c235d18725da053baf71608b61f59fe8e446a97052e2f6624bcdeddb", "ScKit-143966c427192ed5"), false);
    }

    /**
     * Besides the button setup, onResume decides the update path: no stored update stamp, or a set
     * PrefsHolder flag, runs UpdateAlert; a stamp more than 24 hours old also runs UpdateAlert and
     * stops there; otherwise DayRem may run and then the last channel may start.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String firstKey = StringDecoder.decode("ScKit-f612bf24a30775c6050500baa6014d92", "ScKit-143966c427192ed5");
        boolean hasFirst = this.prefs.contains(firstKey);
        String enabledValue = StringDecoder.decode("ScKit-27de36bab3719cce1b9435c62158de8b", "ScKit-143966c427192ed5");
        if (hasFirst) {
            this.prefs.getString(firstKey, null).equals(enabledValue);
        }
        PrefsHolder.instance().putBoolean(StringDecoder.decode("ScKit-c5380f47c235d18725da053baf71608b61f59fe8e446a97052e2f6624bcdeddb", "ScKit-143966c427192ed5"), true);
        // From API 23 the buttons are set up only once the permission is granted. Otherwise a
        // request is raised with request code 2, once per screen. The permission dialog pauses
        // this activity, so onResume runs again when it closes, and setupCategoryButtons then
        // runs if access was given; a denial is not asked again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = StringDecoder.decode("ScKit-44974cf62fb1584a2ed04f95b8fcd6840cb09d8f2ef721db3316c17b126ba8ff3d940ce32306cf54ecffbf7f4f60b2b5", "ScKit-143966c427192ed5");
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                setupCategoryButtons();
            } else if (!this.permissionRequested) {
                this.permissionRequested = true;
                requestPermissions(new String[]{permission}, 2);
            }
        } else {
            setupCategoryButtons();
        }
        // The VPN state can change while another screen is open, so the tint is set both ways on
        // every resume.
        if (VpnStatus.isVPNActive()) {
            this.vpnButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cat_active_button)));
        } else {
            this.vpnButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cat_button)));
        }
        // The service is started on each resume; onDestroy stops it.
        Methods.startService(this.context, OTRServices.class);
        Configuration configuration = getBaseContext().getResources().getConfiguration();
        // The language preference must be set, since the Locale constructor throws on a null
        // language.
        Locale locale = new Locale(this.prefs.getString(StringDecoder.decode("ScKit-2b53684672ffc89843ee33c35e798174", "ScKit-143966c427192ed5"), null));
        Locale.setDefault(locale);
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        // The message receiver is registered through the local broadcast helper with its own
        // action filter, on the first resume only. onDestroy unregisters it when it was
        // registered, so the two checks must stay paired.
        if (!this.messageReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(this.messageReceiver, new IntentFilter(StringDecoder.decode("ScKit-f06d3c102fb511c029fe63a51e6b36eaa20467695c2c9f53ee3f8058e866c8a041082dc695f522fdef423f43916f8a25", "ScKit-143966c427192ed5")));
            this.messageReceiverRegistered = true;
        }
        // The stored language is mirrored into PrefsHolder in lower case, so "EN" is stored as
        // "en".
        String languageKey = StringDecoder.decode("ScKit-4f8adac78babc4448239bebd025ab4b8", "ScKit-143966c427192ed5");
        if (this.prefs.contains(languageKey)) {
            PrefsHolder.instance().putString(StringDecoder.decode("ScKit-c7e6ac14edd379b60b60f4f3ef2965c916276fccd586f287d7134c24c9439b00", "ScKit-185a6ea8954453c4"), this.prefs.getString(languageKey, null).toLowerCase());
        }
        String lastUpdateKey = StringDecoder.decode("ScKit-2e0a7fb87653dd4c154798cda0f2c0c11d141474f0bd4fc134dc03c3d11959de", "ScKit-185a6ea8954453c4");
        if (this.prefs.contains(lastUpdateKey)) {
            String profileKey = StringDecoder.decode("ScKit-e2511aacaffba89b8f69d895baf15624", "ScKit-185a6ea8954453c4");
            String resumeKey = StringDecoder.decode("ScKit-1f85d3b948a6ccc481f41bf6a8e2cab07231e6414e7e1ec08ecce3186a6c2832", "ScKit-185a6ea8954453c4");
            String reminderDefault = StringDecoder.decode("ScKit-dbbd5cfdb5c24ed32f4dd6acbec1ba59", "ScKit-185a6ea8954453c4");
            String tag = StringDecoder.decode("ScKit-56d4a9deb874de01cc9533718e55168d", "ScKit-185a6ea8954453c4");
            // When this PrefsHolder flag equals the enabled value, UpdateAlert runs and the date
            // checks, DayRem and auto-play are all skipped.
            if (PrefsHolder.instance().getString(StringDecoder.decode("ScKit-a178aba0125d1af8d59e4cdc02f4c353f4bba20308d204ad11e9e316c8bff810", "ScKit-185a6ea8954453c4"), StringDecoder.decode("ScKit-f796168c1006ddf235a9d53b857c03bd", "ScKit-185a6ea8954453c4")).equals(enabledValue)) {
                UpdateAlert();
            } else {
                try {
                    // Both dates use the pattern set in onCreate; a stored stamp that does not
                    // match it throws ParseException, and the empty catch then skips DayRem and
                    // auto-play.
                    Date parse = this.dateFormat.parse(this.format);
                    Date parse2 = this.dateFormat.parse(this.prefs.getString(lastUpdateKey, null));
                    Log.d(tag, StringDecoder.decode("ScKit-56a2d2b90eff518b1e09b8e2b10481937ed41453d439c5ae86f4b2098f1e0895", "ScKit-185a6ea8954453c4") + this.prefs.getString(lastUpdateKey, null));
                    Log.d(tag, StringDecoder.decode("ScKit-122a5fa649bbdce632223fdfa9eff7bf", "ScKit-185a6ea8954453c4") + this.format);
                    int hours = Methods.hoursBetween(parse2, parse);
                    // Strictly more than 24 hours triggers an update and returns: a stamp 30 hours
                    // old runs UpdateAlert, while one 10 hours old continues to the checks below.
                    if (Methods.hoursBetween(parse2, parse) > 24) {
                        UpdateAlert();
                        return;
                    }
                    String reminderKey = StringDecoder.decode("ScKit-6412ef10f988c1533d1f193d8aff09ef", "ScKit-185a6ea8954453c4");
                    // DayRem runs only while the reminder setting is at its default value.
                    if (PrefsHolder.instance().getString(reminderKey, reminderDefault).equals(reminderDefault)) {
                        DayRem();
                    }
                    Log.v(tag, StringDecoder.decode("ScKit-12a9c3213eed4e6bab7d307b17830e6f6215b66429344f39bbfc8c128aeb4b01dfe57d0549c8d0713680a6760fb5899b2db8072565fea827533efe4c388365c3b7bc9b392dcba1d5e28756c19459f8ad", "ScKit-185a6ea8954453c4") + String.valueOf(hours));
                    // Auto-play continues only when the resume key exists and equals the enabled
                    // value.
                    if (!this.prefs.contains(resumeKey) || !this.prefs.getString(resumeKey, null).equals(enabledValue)) {
                        return;
                    }
                    // When a profile key is stored, auto-play also requires it to equal the
                    // current profile in PrefsHolder. In every case it needs a stored last channel
                    // and autoPlayStarted still false, and it sets autoPlayStarted and
                    // autoPlayPending before starting PlaybackTask.
                    boolean hasProfile = this.prefs.contains(profileKey);
                    String autoStartKey = StringDecoder.decode("ScKit-c04aa5f3eba0efc5653ec795e5fc3fd21f5b7777a5f02cdd9aa51d5af7c72878", "ScKit-185a6ea8954453c4");
                    String lastChannelKey = StringDecoder.decode("ScKit-ec163d56192277dfbba5449cada1dec0e179fa3b2d5147e2837ee741f3665700", "ScKit-6755659d4e5ac06c");
                    if (hasProfile) {
                        String currentProfileKey = StringDecoder.decode("ScKit-b023eb87be66ba759bf1d761928a5acb", "ScKit-6755659d4e5ac06c");
                        String currentProfileDefault = StringDecoder.decode("ScKit-50e724fca6a548291b1c97516c1a4013", "ScKit-6755659d4e5ac06c");
                        if (this.prefs.getString(profileKey, null).equals(PrefsHolder.instance().getString(currentProfileKey, currentProfileDefault)) && !autoPlayStarted && this.prefs.contains(lastChannelKey)) {
                            PrefsHolder.instance().putBoolean(autoStartKey, true);
                            autoPlayStarted = true;
                            this.autoPlayPending = true;
                            new PlaybackTask().execute();
                        }
                    } else if (!autoPlayStarted && this.prefs.contains(lastChannelKey)) {
                        // Without a stored profile, only the last channel and the once-per-process
                        // flag are checked.
                        PrefsHolder.instance().putBoolean(autoStartKey, true);
                        autoPlayStarted = true;
                        this.autoPlayPending = true;
                        new PlaybackTask().execute();
                    }
                } catch (ParseException unused) {
                }
            }
        } else {
            // With no stored update stamp at all, the update screen is offered on every resume
            // until a stamp is written.
            UpdateAlert();
        }
    }

    /**
     * onStop clears a different PrefsHolder flag from the one onPause clears.
     */
    @Override
    public final void onStop() {
        super.onStop();
        checkResumeFlag();
        PrefsHolder.instance().putBoolean(StringDecoder.decode("ScKit-6dfa4d176fe478db162fc43901b375d18ce997c7550670c22396644e160d9c54", "ScKit-6755659d4e5ac06c"), false);
    }

    /**
     * System bars are hidden again each time the window regains focus, because dialogs and other
     * windows can bring them back.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars are hidden unless both Methods checks allow them; a false from either check leads
        // to hiding.
        if (hasFocus && (!Methods.showsSystemBars() || !Methods.allowsSystemBars(this.context))) {
            // From R, bars are hidden through the insets controller, and a swipe shows them
            // briefly before they hide again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getWindow().setDecorFitsSystemWindows(false);
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                // Older releases use the flag API; each setSystemUiVisibility call replaces the
                // whole flag set, so the second call decides the final state.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    private static native String AN();

    public static native String gan();

    /**
     * Status messages are only logged, under the same tag as onLoginFailed and DayRem.
     */
    @Override
    public final void onStatusMessage(int status, String message, String url) {
        Log.d(StringDecoder.decode("ScKit-854f2e8d44ea7a2140862f50345cd9ec", "ScKit-a25243609ade1f72"), message);
    }

    /**
     * JSON results are only logged; nothing is stored from them.
     */
    @Override
    public final void onJsonResult(JSONObject result, String url) {
        Log.d(StringDecoder.decode("ScKit-854f2e8d44ea7a2140862f50345cd9ec", "ScKit-a25243609ade1f72"), String.valueOf(result));
    }

    /**
     * Fetches the number of days left for the account in the background and shows today plus that
     * many days as the expiry. It runs only from the first mode in setupCategoryButtons, and it
     * needs this.account and the "token" preference.
     */
    public final class DaysLeftTask extends AsyncTask<Void, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... voidArr) {
            // The account URL and the stored token are both passed through Encrypt.decrypt before
            // being joined into the request URL, so both must be present.
            String requestUrl = Encrypt.decrypt(CategoriesActivity.this.account.url) + "/server/query_user_days_left?token=" + Encrypt.decrypt(CategoriesActivity.this.prefs.getString("token", null));
            try {
                // The reply is written straight into the outer daysLeft field; on any failure the
                // catch leaves its previous value, which starts as "".
                CategoriesActivity.this.daysLeft = new net.HttpClient().fetch(requestUrl);
            } catch (Exception unused) {
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Spaces and the "daysleft=" prefix are removed before parsing, so "daysleft= 30"
            // becomes "30"; any text that is still not a whole number, including "", returns
            // without touching the expiry text.
            if (daysLeft != null) {
                daysLeft = daysLeft.replaceAll("daysleft=", "");
                daysLeft = daysLeft.replaceAll(" ", "");
                daysLeft = daysLeft.trim();
                int days;
                try {
                    days = Integer.parseInt(daysLeft);
                } catch (NumberFormatException e) {
                    return;
                }
                // This pattern has no time fields, so formatting today and parsing it back gives
                // today at midnight in the default time zone.
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
                String format = simpleDateFormat.format(new Date());
                Date date = null;
                try {
                    // The parse should not fail because its input came from the same formatter; if
                    // it did, date would stay null and setTime would throw.
                    date = simpleDateFormat.parse(format);
                } catch (ParseException e) {
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The days are added as hours: "30" adds 720 hours. A negative count gives a date
                // in the past.
                calendar.add(Calendar.HOUR_OF_DAY, days * 24);
                expireText.setText(new StringBuilder("Expire: ").append(simpleDateFormat.format(calendar.getTime())).toString());
            }
        }
    }

    /**
     * Runs one of two jobs chosen by autoPlayPending: finding where the last watched channel sits
     * so the channel list can open on it, or finding the reminder channel's position and opening
     * its stream. Each job keeps its results in PrefsHolder for the screens it opens.
     */
    public final class PlaybackTask extends AsyncTask<Void, String, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The last profile and channel name are copied on the main thread before the
            // background scan, which compares channel names against that value.
            if (CategoriesActivity.this.autoPlayPending) {
                PrefsHolder.instance().putString("ORT_LAST_PROFILE", prefs.getString("last_profile", null));
                PrefsHolder.instance().putString("ORT_LAST_CHANNEL_NAME", prefs.getString("last_channel_name", null));
            }
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // Credentials are URL-encoded because they become path segments; "a b" becomes "a+b"
            // and "@" becomes "%40". The encoding failure case cannot occur for UTF-8, which Java
            // always supports.
            String user = Encrypt.decrypt(account.username);
            String pass = Encrypt.decrypt(account.password);
            try {
                user = URLEncoder.encode(user, "UTF-8");
                pass = URLEncoder.encode(pass, "UTF-8");
            } catch (UnsupportedEncodingException unused) {
            }
            // prepare runs before any getChannels call. Auto-play asks for category "0", while the
            // reminder path asks for the stored reminder category.
            channels.ChannelQuery.prepare(context);
            if (autoPlayPending) {
                reminderChannels = channels.ChannelQuery.getChannels(context, false, "all", "default", "0");
            } else {
                reminderChannels = channels.ChannelQuery.getChannels(context, false, "all", "default", PrefsHolder.instance().getString("ORT_program_reminder_Category_id", ""));
            }
            // Every channel is scanned, not just the first match, so when names repeat the last
            // match wins; a JSONException only skips the current channel.
            for (int i = 0; i < reminderChannels.size(); i++) {
                try {
                    if (autoPlayPending) {
                        // Auto-play matching ignores case, so "News HD" matches "news hd"; the
                        // reminder branch below compares names exactly.
                        if (reminderChannels.get(i).get("name").toLowerCase().equals(PrefsHolder.instance().getString("ORT_LAST_CHANNEL_NAME", "").toLowerCase())) {
                            PrefsHolder.instance().putString("ORT_LAST_CATEGORY_ID", reminderChannels.get(i).get("category_id"));
                            PrefsHolder.instance().putString("ORT_LAST_CATEGORY_NAME", cacheStore.getCategoryName(PrefsHolder.instance().getString("ORT_LAST_CATEGORY_ID", "")));
                            // For each match the channels of that channel's category are loaded,
                            // and the channel's position is looked up inside that category, which
                            // is the list the channel screen opens on.
                            lastCategoryChannels = channels.ChannelQuery.getChannels(context, false, "all", "default", PrefsHolder.instance().getString("ORT_LAST_CATEGORY_ID", ""));
                            channelArray = null;
                            // Each HashMap in the list becomes a JSONObject inside the array, so
                            // getString works with the same key names.
                            channelArray = new JSONArray(lastCategoryChannels);
                            for (int i2 = 0; i2 < channelArray.length(); i2++) {
                                JSONObject jSONObject = channelArray.getJSONObject(i2);
                                if (jSONObject.getString("name").toLowerCase().equals(PrefsHolder.instance().getString("ORT_LAST_CHANNEL_NAME", "").toLowerCase())) {
                                    PrefsHolder.instance().putString("ORT_LAST_CHANNEL_POS", String.valueOf(i2));
                                    PrefsHolder.instance().putString("ORT_LAST_STREAM_ID", reminderChannels.get(i).get("stream_id"));
                                    // Without a direct source the URL is built as the account
                                    // base, then "/live/", user, password, stream id, a dot and
                                    // the stored stream format, for example base/live/a+b/p/42.ts;
                                    // otherwise the direct source is used as it is.
                                    if (jSONObject.getString("direct_source").equals("")) {
                                        PrefsHolder.instance().putString("ORT_LAST_STREAM_URL", Encrypt.decrypt(account.url) + "/live/" + user + "/" + pass + "/" + jSONObject.getString("stream_id") + "." + prefs.getString("streamFormat", null));
                                    } else {
                                        PrefsHolder.instance().putString("ORT_LAST_STREAM_URL", jSONObject.getString("direct_source"));
                                    }
                                }
                            }
                        }
                    } else if (reminderChannels.get(i).get("name").equals(PrefsHolder.instance().getString("ORT_program_reminder_Channel_name", ""))) {
                        // The reminder position is the index in the list loaded above, and later
                        // matches overwrite earlier ones.
                        PrefsHolder.instance().putInt("ORT_program_reminder_channel_pos", i);
                    }
                } catch (JSONException unused2) {
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Auto-play ends by clearing autoPlayPending and opening the TV channel list, which
            // reads the last-channel values stored during the scan.
            if (autoPlayPending) {
                PrefsHolder.instance().putString("ORT_WHICH_CAT", "TV");
                autoPlayPending = false;
                Intent intent = new Intent(context, ChannelListActivity.class);
                intent.putExtra("forFavorNot", "no");
                startActivity(intent);
                return;
            }
            // The reminder path rebuilds the stream URL the same way as the auto-play branch, from
            // the reminder stream id, unless a direct source was stored.
            String user = Encrypt.decrypt(account.username);
            String pass = Encrypt.decrypt(account.password);
            try {
                user = URLEncoder.encode(user, "UTF-8");
                pass = URLEncoder.encode(pass, "UTF-8");
            } catch (UnsupportedEncodingException unused) {
            }
            PrefsHolder.instance().putString("ORT_WHICH_CAT", "TV");
            PrefsHolder.instance().putString("ORT_CAT_NAME", PrefsHolder.instance().getString("ORT_program_reminder_Category_name", ""));
            Intent intent2 = new Intent(context, PlayStreamEPGActivity.class);
            if (PrefsHolder.instance().getString("ORT_program_reminder_Direct_source", "").equals("")) {
                StringBuilder builder = new StringBuilder(Encrypt.decrypt(account.url) + "/live/" + user + "/" + pass + "/");
                builder.append(PrefsHolder.instance().getString("ORT_program_reminder_Stream_id", "")).append(".");
                intent2.putExtra("streamurl", builder.append(prefs.getString("streamFormat", null)).toString());
            } else {
                intent2.putExtra("streamurl", PrefsHolder.instance().getString("ORT_program_reminder_Direct_source", ""));
            }
            intent2.putExtra("name", PrefsHolder.instance().getString("ORT_program_reminder_Channel_name", ""));
            intent2.putExtra("stream_id", PrefsHolder.instance().getString("ORT_program_reminder_Stream_id", ""));
            // The position is sent as a string holding the int from the background scan.
            intent2.putExtra("position", String.valueOf(PrefsHolder.instance().getInt("ORT_program_reminder_channel_pos")));
            context.startActivity(intent2);
        }
    }

    /**
     * Rebuilds the channel list of the current profile from the local cache and publishes it as
     * Config.favList; when it is done it may call restorePreference.
     */
    public final class ChannelLoadTask extends AsyncTask<Void, String, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            channelList = new ArrayList<>();
            // Config.favList is reset first, so any reader during the load sees an empty array
            // rather than the previous profile's channels.
            Config.favList = new JSONArray();
            streams.clear();
            // streams is cleared and then replaced by the cache result for the "default" source
            // and the current profile id.
            streams = cacheStore.getLiveStreams("default", PrefsHolder.instance().getString("ORT_PROFILE_ID", ""));
            for (int i = 0; i < streams.size(); i++) {
                // When parental status reads "locked", which is also the value when nothing is
                // stored, channels whose category lock status is "yes" are left out; any other
                // status keeps every channel. Both branches fill the same twelve keys and must be
                // changed together.
                if (PrefsHolder.instance().getString("ORT_PARENTAL_CONTROL_STATUS", "locked").equals("locked")) {
                    if (!favoriteRepository.getLockStatus(streams.get(i).categoryId, "TV", PrefsHolder.instance().getString("ORT_PROFILE_ID", "")).equals("yes")) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("num", streams.get(i).num);
                        hashMap.put("name", streams.get(i).name);
                        hashMap.put("stream_type", streams.get(i).streamType);
                        hashMap.put("stream_id", streams.get(i).streamId);
                        hashMap.put("stream_icon", streams.get(i).streamIcon);
                        hashMap.put("epg_channel_id", streams.get(i).epgChannelId);
                        hashMap.put("added", streams.get(i).added);
                        hashMap.put("category_id", streams.get(i).categoryId);
                        hashMap.put("custom_sid", streams.get(i).customSid);
                        hashMap.put("tv_archive", streams.get(i).tvArchive);
                        hashMap.put("direct_source", streams.get(i).directSource);
                        hashMap.put("tv_archive_duration", streams.get(i).tvArchiveDuration);
                        channelList.add(hashMap);
                    }
                } else {
                    HashMap<String, String> hashMap2 = new HashMap<>();
                    hashMap2.put("num", streams.get(i).num);
                    hashMap2.put("name", streams.get(i).name);
                    hashMap2.put("stream_type", streams.get(i).streamType);
                    hashMap2.put("stream_id", streams.get(i).streamId);
                    hashMap2.put("stream_icon", streams.get(i).streamIcon);
                    hashMap2.put("epg_channel_id", streams.get(i).epgChannelId);
                    hashMap2.put("added", streams.get(i).added);
                    hashMap2.put("category_id", streams.get(i).categoryId);
                    hashMap2.put("custom_sid", streams.get(i).customSid);
                    hashMap2.put("tv_archive", streams.get(i).tvArchive);
                    hashMap2.put("direct_source", streams.get(i).directSource);
                    hashMap2.put("tv_archive_duration", streams.get(i).tvArchiveDuration);
                    channelList.add(hashMap2);
                }
            }
            // The whole list is converted to JSON once, after the loop, so Config.favList changes
            // only twice during a load.
            Config.favList = new JSONArray(channelList);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // restorePreference runs only while this test flag reads "yes" (the default when
            // unset) and no job with id 123 is pending, and it can change the mode
            // setupCategoryButtons reads on the next resume.
            if (PrefsHolder.instance().getString("ORT_BG_EPG_UPDATE_TEST", "yes").equals("yes") && !CategoriesActivity.isUpdateJobScheduled(CategoriesActivity.this.context)) {
                restorePreference(CategoriesActivity.this.context);
            }
            Log.d("XCIPTV_TAG", "CategoriesActivity - XCIPTV_FAV_LIST Completed");
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Closes this screen when told to. It acts only on the "finish_alert" action: with a "balert"
     * extra it shows a toast and, five seconds later, finishes every activity in the task; without
     * the extra it finishes only this activity.
     */
    public final class FinishAlertReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals("finish_alert")) {
                // The task is finished from a handler on the main looper after 5000 ms, so the
                // toast stays on screen for a while before the app closes.
                if (intent.hasExtra("balert")) {
                    Toast.makeText(context, "Invalid License! Your app will be banned soon.", Toast.LENGTH_LONG).show();
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable finishTask = new Runnable() {
                        @Override
                        public void run() {
                            CategoriesActivity.this.finishAffinity();
                        }
                    };
                    handler.postDelayed(finishTask, 5000L);
                    return;
                }
                // Without the extra only this activity finishes, and the other activities in the
                // task stay open.
                CategoriesActivity.this.finish();
            }
        }
    }
}
