/*
 * Runnable whose kind field chooses one of two jobs to run against the target activity. Kind 0
 * passes a JSON object to the page in a BaseWVActivity by calling its selectBusinessType function.
 * Any other kind writes an HTML string to a cache file, turns that file into a FileProvider
 * content URI and opens it in an external browser. On Huawei devices the first resolved browser is
 * used if it is Edge, Quark (HarmonyOS) or Chrome (otherwise), and Edge is used next if it is
 * installed. On other devices Chrome, Samsung Internet or Edge is used as the first entry, and
 * Chrome next; failing that, the app returns to MainActivity and opens a store search.
 */
package com.valdenix.hcesdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.DeviceIds;

public final class BrowserTask implements Runnable {
    /**
     * 0 selects the page update and any other value selects the browser flow. The types of target
     * and argument follow from this value, and a mismatch fails in run with ClassCastException.
     */
    public final int kind;

    /**
     * A BaseWVActivity for kind 0 and a TopUpWaitActivity otherwise; the constructor itself
     * accepts any Activity.
     */
    public final Object target;

    /**
     * A JsonObject for kind 0 and the HTML text otherwise.
     */
    public final Object argument;

    public BrowserTask(Activity activity, Object argument, int kind) {
        this.kind = kind;
        this.target = activity;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Everything below, including the 1500 ms sleeps, runs inside this try so that checked
        // exceptions reach rethrow.
        try {
            switch (this.kind) {
                case 0:
                    BaseWVActivity webActivity = (BaseWVActivity) this.target;
                    // toString gives compact JSON text, which jsString escapes for the
                    // single-quoted literal: {"k":"v"} becomes {\"k\":\"v\"} in the URL, and the
                    // page function receives the original JSON text.
                    JsonElement jsonObj = (JsonObject) this.argument;
                    int i = BaseWVActivity.designWidthInpx;
                    // A null target fails here with NullPointerException, before any URL is built.
                    Objects.requireNonNull(webActivity);
                    webActivity.loadUrl("javascript:selectBusinessType('" + jsString(jsonObj.toString()) + "')");
                    return;
                default:
                    TopUpWaitActivity activity = (TopUpWaitActivity) this.target;
                    String htmlMessage = (String) this.argument;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(htmlMessage, "$htmlMessage");
                    // The file name in the cache directory is fixed, so each run overwrites the
                    // previous page and the URI always points to the latest HTML.
                    File file = new File(activity.getCacheDir(), "fpxTopUp.html");
                    try {
                        FileWriter writer = new FileWriter(file);
                        writer.write(htmlMessage);
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The authority is the package name plus .provider; FileProvider.getUriForFile
                    // throws IllegalArgumentException when no provider with that authority covers
                    // the cache directory, and the outer catch rethrows it.
                    Uri uriForFile = FileProvider.getUriForFile(activity, Intrinsics.stringPlus(activity.getApplicationContext().getPackageName(), ".provider"), file);
                    // The receiving browser may read the content URI.
                    Intent intent = new Intent("android.intent.action.VIEW", uriForFile).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Build.MANUFACTURER is compared case-sensitively after the prefix, so only
                    // the exact value HUAWEI takes the branch below; every other maker goes to the
                    // generic path further down.
                    final String model = "Manufacturer: " + Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(model, "getDeviceManufacturer()");
                    if (model.equals("Manufacturer: HUAWEI")) {
                        // A bare https URI is used only to ask which installed activities handle
                        // web links; nothing is ever started with this intent.
                        Uri parse = Uri.parse("https://");
                        Intrinsics.checkNotNullExpressionValue(parse, "parse(\"https://\")");
                        Intent browserIntent = new Intent("android.intent.action.VIEW", parse);
                        PackageManager packageManager = activity.getPackageManager();
                        Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                        // MATCH_DEFAULT_ONLY keeps only activities that accept implicit VIEW
                        // intents, and only the first entry of this list is consulted below.
                        List<ResolveInfo> listOfPackageNames = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        Intrinsics.checkNotNullExpressionValue(listOfPackageNames, "packageManager.queryInte…LT_ONLY\n                )");
                        // HarmonyOS devices accept Edge or Quark as the first entry; other Huawei
                        // devices, handled below, accept Edge or Chrome.
                        if (DeviceIds.isHarmonyOs(activity)) {
                            if (!listOfPackageNames.isEmpty()) {
                                String name = listOfPackageNames.get(0).activityInfo.packageName;
                                if (Intrinsics.areEqual(name, "com.microsoft.emmx")) {
                                    // setPackage pins the intent to the named browser, and the
                                    // read grant lets that browser open the content URI from this
                                    // app's provider.
                                    Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                    intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intentView.setPackage("com.microsoft.emmx");
                                    activity.startActivity(intentView);
                                    CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                                } else if (Intrinsics.areEqual(name, "com.quark.browser")) {
                                    Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                    intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intentView.setPackage("com.quark.browser");
                                    activity.startActivity(intentView);
                                    CrashlyticsUtils.log("Launching 夸克 Browser app from AppGallery");
                                } else if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) {
                                    Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                    intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intentView.setPackage("com.microsoft.emmx");
                                    activity.startActivity(intentView);
                                    CrashlyticsUtils.log("Launching Edge app from AppGallery");
                                } else {
                                    // No usable browser: a store search for the browser is built
                                    // and a formatted toast names it. MainActivity is brought back
                                    // with CLEAR_TOP, and only then is the store opened, so the
                                    // store lands on top.
                                    Intent intentAppGallery = new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intentAppGallery.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                                    String string = activity.getString(R.string.install_appGallery);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.install_appGallery)");
                                    // The resource string serves as a format pattern whose first
                                    // argument becomes Edge Browser.
                                    String format = String.format(string, Arrays.copyOf(new Object[]{"Edge Browser"}, 1));
                                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                    NewToastUtils.show(activity, format);
                                    Intent mainIntent = new Intent();
                                    mainIntent.setClass(activity, MainActivity.class);
                                    // MainActivity is brought back with the activities above it
                                    // cleared before the store opens.
                                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Blocks the thread running this task for 1500 ms between the
                                    // toast and the two activity starts; an interrupt surfaces as
                                    // InterruptedException through rethrow.
                                    Thread.sleep(1500L);
                                    activity.startActivity(mainIntent);
                                    activity.startActivity(intentAppGallery);
                                    CrashlyticsUtils.log("Edge Browser not found, launching AppGallery");
                                }
                            } else if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) {
                                Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentView.setPackage("com.microsoft.emmx");
                                activity.startActivity(intentView);
                                CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                            } else {
                                Intent intentAppGallery = new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentAppGallery.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                                Object[] args = {"Edge Browser"};
                                String string = activity.getString(R.string.install_appGallery);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.install_appGallery)");
                                String format = String.format(string, Arrays.copyOf(args, args.length));
                                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                NewToastUtils.show(activity, format);
                                Intent mainIntent = new Intent();
                                mainIntent.setClass(activity, MainActivity.class);
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Thread.sleep(1500L);
                                activity.startActivity(mainIntent);
                                activity.startActivity(intentAppGallery);
                                CrashlyticsUtils.log("Edge Browser not found, launching AppGallery");
                            }
                            // HarmonyOS handling ends here; other Huawei devices continue below.
                            return;
                        }
                        if (!listOfPackageNames.isEmpty()) {
                            String name = listOfPackageNames.get(0).activityInfo.packageName;
                            if (Intrinsics.areEqual(name, "com.microsoft.emmx")) {
                                Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentView.setPackage("com.microsoft.emmx");
                                activity.startActivity(intentView);
                                CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                            } else if (Intrinsics.areEqual(name, "com.android.chrome")) {
                                Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                intentView.setPackage("com.android.chrome");
                                intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // This branch logs before starting Chrome, so the log entry is
                                // written even if startActivity throws.
                                CrashlyticsUtils.log("Launching Chrome Browser app from AppGallery");
                                activity.startActivity(intentView);
                            } else if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) {
                                Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentView.setPackage("com.microsoft.emmx");
                                activity.startActivity(intentView);
                                CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                            } else {
                                Intent intentAppGallery = new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentAppGallery.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                                Object[] args = {"Edge Browser"};
                                String string = activity.getString(R.string.install_appGallery);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.install_appGallery)");
                                String format = String.format(string, Arrays.copyOf(args, args.length));
                                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                NewToastUtils.show(activity, format);
                                Intent mainIntent = new Intent();
                                mainIntent.setClass(activity, MainActivity.class);
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Thread.sleep(1500L);
                                activity.startActivity(mainIntent);
                                activity.startActivity(intentAppGallery);
                                CrashlyticsUtils.log("Edge Browser not found, launching AppGallery");
                            }
                        } else if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) {
                            Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                            intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intentView.setPackage("com.microsoft.emmx");
                            activity.startActivity(intentView);
                            CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                        } else {
                            Intent intentAppGallery = new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentAppGallery.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                            Object[] args = {"Edge Browser"};
                            String string = activity.getString(R.string.install_appGallery);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.install_appGallery)");
                            String format = String.format(string, Arrays.copyOf(args, args.length));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            NewToastUtils.show(activity, format);
                            Intent mainIntent = new Intent();
                            mainIntent.setClass(activity, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Thread.sleep(1500L);
                            activity.startActivity(mainIntent);
                            activity.startActivity(intentAppGallery);
                            CrashlyticsUtils.log("Edge Browser not found, launching AppGallery");
                        }
                        // Huawei handling ends here; all other makers use the generic path below.
                        return;
                    }
                    Uri parse = Uri.parse("https://");
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(\"https://\")");
                    Intent browserIntent = new Intent("android.intent.action.VIEW", parse);
                    PackageManager packageManager = activity.getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                    // The same filter as the Huawei path.
                    List<ResolveInfo> listOfPackageNames = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    Intrinsics.checkNotNullExpressionValue(listOfPackageNames, "packageManager.queryInte…nager.MATCH_DEFAULT_ONLY)");
                    if (!listOfPackageNames.isEmpty()) {
                        String name = listOfPackageNames.get(0).activityInfo.packageName;
                        if (name != null) {
                            // The switch compares hash codes first and the equals calls confirm
                            // the name, so a different name with a colliding hash breaks out to
                            // the Chrome fallback.
                            switch (name.hashCode()) {
                                case 256457446:
                                    if (name.equals("com.android.chrome")) {
                                        Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                        intentView.setPackage("com.android.chrome");
                                        // Unlike the Huawei path, no NEW_TASK flag is added,
                                        // because the start goes through the activity itself,
                                        // which does not need it.
                                        intentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentView.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                        CrashlyticsUtils.log("Launching Chrome Browser app from Play Store");
                                        activity.startActivity(intentView);
                                        return;
                                    }
                                    break;
                                case 640747243:
                                    if (name.equals("com.sec.android.app.sbrowser")) {
                                        Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                        intentView.setPackage("com.sec.android.app.sbrowser");
                                        intentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentView.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                        CrashlyticsUtils.log("Launching Samsung Internet Browser app from Play Store");
                                        activity.startActivity(intentView);
                                        return;
                                    }
                                    break;
                                case -487636640:
                                    if (name.equals("com.microsoft.emmx")) {
                                        Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                                        intentView.setPackage("com.microsoft.emmx");
                                        intentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentView.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                        CrashlyticsUtils.log("Launching Edge Browser app from Play Store");
                                        activity.startActivity(intentView);
                                        return;
                                    }
                                    break;
                            }
                        }
                        // Reached when the first entry has no package name or is none of the three
                        // browsers; Chrome is then used if getLaunchIntentForPackage finds it.
                        if (packageManager.getLaunchIntentForPackage("com.android.chrome") != null) {
                            Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                            intentView.setPackage("com.android.chrome");
                            intentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intentView.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                            CrashlyticsUtils.log("Launching Chrome Browser app from Play Store");
                            activity.startActivity(intentView);
                        } else {
                            Intent intentAppGallery = new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentAppGallery.setData(Uri.parse("market://search?q=Chrome Browser&c=apps"));
                            // The Chrome string resource is shown as it is, without formatting.
                            NewToastUtils.show(activity, activity.getString(R.string.install_chromeBrowser));
                            Intent mainIntent = new Intent();
                            mainIntent.setClass(activity, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Same 1500 ms block as the Huawei fallback, but here the log entry is
                            // written before either activity starts.
                            Thread.sleep(1500L);
                            CrashlyticsUtils.log("Chrome Browser app not found, launching Play Store");
                            activity.startActivity(mainIntent);
                            activity.startActivity(intentAppGallery);
                        }
                        return;
                    }
                    // Empty list: there is no first entry to check, so only the installed-Chrome
                    // test remains.
                    if (packageManager.getLaunchIntentForPackage("com.android.chrome") != null) {
                        Intent intentView = new Intent("android.intent.action.VIEW", Uri.parse(uriForFile.toString()));
                        intentView.setPackage("com.android.chrome");
                        intentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentView.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                        CrashlyticsUtils.log("Launching Chrome Browser app from Play Store");
                        activity.startActivity(intentView);
                        return;
                    }
                    Intent intentAppGallery = new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentAppGallery.setData(Uri.parse("market://search?q=Chrome Browser&c=apps"));
                    NewToastUtils.show(activity, activity.getString(R.string.install_chromeBrowser));
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(activity, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Thread.sleep(1500L);
                    CrashlyticsUtils.log("Chrome Browser app not found, launching Play Store");
                    activity.startActivity(mainIntent);
                    activity.startActivity(intentAppGallery);
                    return;
            }
        } catch (Throwable thrown) {
            // Runtime exceptions and errors pass through unchanged; rethrow never returns, so the
            // outer throw is never reached and only marks the block as ending abruptly.
            throw rethrow(thrown);
        }
    }

    private static String jsString(String value) {
        StringBuilder out = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                out.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '%' || c == '<' || c == '>') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    // Rethrows checked exceptions (such as InterruptedException from Thread.sleep) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails; the throwable propagates unchanged,
        // and the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
