/*
 * Static helpers shared by the screens and the application class: navigation and keyboard
 * handling, screen measurements, toolbar colours, image loader setup, reading the raw config
 * properties, account checks and analytics. isPackageActive turns a stored LoginModel into a
 * StatusObj whose status is a BroadcastResponse ordinal, and LogOut clears the values that model
 * and company key live under in AppPreferences. The remaining helpers stand alone and keep no
 * state of their own apart from the global ImageLoader and the process default Locale.
 */
package norlelio.com.beasmart.BLL;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.LoginObj.StatusObj;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import com.app.library.Enum.BroadcastResponse;
import com.app.library.Utils.ProgressActivity;
import com.app.library.Utils.UtilsAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class AppCommon {
    public static void GoBack(Activity activity)
    {
        // The keyboard is hidden first because finishing the activity removes the focused view
        // whose window token it needs.
        AppCommon.hideKeyboard(activity);
        activity.finish();
        // Called right after finish so this slide pair replaces the default exit animation.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    public static void hideKeyboard(Activity ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            // Without a focused view there is no window token, so nothing is hidden.
            View currentFocus = ctx.getCurrentFocus();
            if (currentFocus != null) {
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                        0);
            }
        }

    }
    public static boolean isInLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dp2px(Context context,  int dp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        // Adding 0.5 before the cast rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 +
        // 0.5 = 23px, and 16dp at density 2.0 gives 32.
        int px = (int)(dp * displaymetrics.density + 0.5f);
        return px;
    }
    public static int getScreenWidth(Context context) {

        Point size = new Point();
        ((Activity)context).getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        return width;
    }


    public static void SetToolbarColors(AppCompatActivity activity,String PrimaryColour,String PrimaryDarkcolour)
    {
        if (Build.VERSION.SDK_INT >= 21) {
            // A null or empty colour string falls back to the theme colour; a non-empty string
            // that Color.parseColor cannot read throws IllegalArgumentException. The status bar is
            // only coloured on API 21 and later.
            activity.getWindow().setStatusBarColor(!TextUtils.isEmpty(PrimaryDarkcolour)? Color.parseColor(PrimaryDarkcolour):activity.getResources().getColor(R.color.colorPrimaryDark));
        }
        // The activity must have a support action bar, or this call fails.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(!TextUtils.isEmpty(PrimaryColour)? Color.parseColor(PrimaryColour):activity.getResources().getColor(R.color.colorPrimary)));


    }
    public static DisplayImageOptions InitializeImageLoader(Context ctx)
    {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(100)
                .resetViewBeforeLoading()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // The global loader is configured only on the first call; later calls still return fresh
        // options but the loader's defaults stay those set first.
        if(!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
                    .defaultDisplayImageOptions(options)
                    .build();

            ImageLoader.getInstance().init(config);
        }

        return options;
    }

    public static String getProperty(String key,Context context) throws IOException {
        Properties properties = new Properties();

        // The raw config resource is opened and parsed on every call, and the finally closes the
        // stream even when load throws. A missing key returns null.
        InputStream inputStream = context.getResources().openRawResource(R.raw.config);
        try {
            properties.load(inputStream);
        } finally {
            inputStream.close();
        }
        return properties.getProperty(key);

    }

    public static StatusObj isPackageActive(Context context, LoginModel model)
    {
        StatusObj status = new StatusObj();
        try {
            if (model.getValid()) {
                if (!model.getExpired()) {
                    DateTime dateTime = new DateTime();
                    // The expiry text must match day/month/year plus time; only the date part is
                    // compared, so a package expiring today is still active because isBefore is
                    // strict.
                    LocalDate ExpirationDate = LocalDate.parse(model.getSettings().getExpirationDate(),DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss").withLocale(Locale.ENGLISH));
                    if (ExpirationDate.isBefore(dateTime.toLocalDate())) {
                        // Status values are enum ordinals, so reordering BroadcastResponse changes
                        // what callers receive.
                        status.setStatus(BroadcastResponse.ERROR_CONNECTION.ordinal());
                        status.setMessage(context.getResources().getString(R.string.txt_error_2_Authorization));

                    }
                    else
                    {
                        status.setStatus(BroadcastResponse.DATA_SUCCESS.ordinal());
                    }
                }
                else
                {
                    status.setStatus(BroadcastResponse.ERROR_CONNECTION.ordinal());
                    status.setMessage(context.getResources().getString(R.string.txt_error_3_ExpirationDate));

                }
            }
            else
            {
                status.setStatus(BroadcastResponse.ERROR_CONNECTION.ordinal());
                status.setMessage(context.getResources().getString(R.string.txt_error_2_Authorization));

            }

        }
        catch (Exception ex)
        {
            // A null model, missing settings or an unparseable date all end here with the crash
            // message.
            status.setStatus(BroadcastResponse.ERROR_CONNECTION.ordinal());
            status.setMessage(context.getResources().getString(R.string.msg_crash));
            ex.getMessage();
        }
        return  status;

    }

    public static boolean LogOut(Context context)
    {
        boolean bol = true;
        try {

            // The company key is set to an empty string rather than removed, so ReturnCompanyKey
            // gives "" after logout, not null.
            AppPreferences.SaveCompanyKey(context, "");
            // Gson writes null as the text "null", which ReturnAppSettings reads back as a null
            // model.
            AppPreferences.SaveAppSettings(context, null);
        }catch (Exception ex)
        {
            ex.getMessage();
            bol = false;
        }
        return  bol;
    }

    public static void SendAnalytics(SocialObj obj,String action)
    {
        // The type is matched by enum name; a type outside these four sends no event. The event
        // label is the title, or the content when the title is empty.
        if (obj.getType().toString().equals(SocialObj.Types.FacebookFeed.name())) {
            UtilsAnalytics.SendEvent("Social-FacebookFeed",action,!obj.getTitle().isEmpty() ? obj.getTitle(): obj.getContent());
        }
        else if (obj.getType().toString().equals(SocialObj.Types.YouTubeFeed.name())) {
            UtilsAnalytics.SendEvent("Social-Youtube",action,!obj.getTitle().isEmpty() ? obj.getTitle(): obj.getContent());
        }
        else if (obj.getType().toString().equals(SocialObj.Types.TwitterFeed.name())) {
            UtilsAnalytics.SendEvent("Social-Twitter",action,!obj.getTitle().isEmpty() ? obj.getTitle(): obj.getContent());

        }
        else if (obj.getType().toString().equals(SocialObj.Types.RssFeed.name())) {
            UtilsAnalytics.SendEvent("Social-RSS",action,!obj.getTitle().isEmpty() ? obj.getTitle(): obj.getContent());

        }

    }


    public static String ConcatString(String[] txts, String concat)
    {
        String content = "";
        List<String> txts1 = new ArrayList<>();
        for (int i = 0; i < txts.length; i++)
        {
            // Entries that are blank or contain "null" anywhere, such as "nullable", are dropped;
            // a null entry throws on trim.
            if ((!txts[i].trim().isEmpty()) && (!txts[i].contains("null")))
            {
                txts1.add(txts[i]);
            }
        }
        for (int i = 0; i < txts1.size(); i++) {
            if (txts1.get(i) != null) {
                // With items a, b, c and "," the loop builds "a, " then "a, b", and the last item
                // adds ", c" for "a, b, c". Two items give "a, b", one gives "a" and none give "".
                if (i == txts1.size() - 2) {
                    content += txts1.get(i);
                } else if (i != txts1.size() - 1) {
                    content += txts1.get(i).concat(concat + " ");
                } else {
                    // no leading separator when this is the only item
                    if (!content.isEmpty()) {
                        content = content.concat(concat + " ");
                    }
                    content += txts1.get(i);
                }
            }
        }
        return  content;
    }

    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Shows the broadcast's "message" in the error view; without a retry listener there is no
     * button.
     */
    public static void ShowError(ProgressActivity progressActivity, Context ctx, android.os.Bundle bu, View.OnClickListener retry) {
        progressActivity.showError(ctx.getResources().getDrawable(R.drawable.ic_error), ctx.getString(R.string.md_error_label),
                bu.getString("message"), ctx.getString(R.string.try_again), retry);
    }

    public static void SaveLanguage(Context ctx, String languageCode){


        // Changes the process default locale and this context's resources only; nothing is written
        // to preferences.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        ctx.getResources().updateConfiguration(config, ctx.getResources()
                .getDisplayMetrics());

    }
}
