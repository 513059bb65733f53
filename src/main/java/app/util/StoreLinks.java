package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sakthi.fivethreetwo.R;

/**
 * Opens the app store: this app's page, or the list of the publisher's apps.
 */
public final class StoreLinks {
    private StoreLinks() {
    }

    public static void rateApp(Activity activity) {
        open(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void showMoreApps(Activity activity) {
        open(activity, "market://search?q=pub:" + activity.getString(R.string.publisher));
    }

    private static void open(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
