/*
 * Builds one user-agent string in the constructor from the ApplicationInfo name field, the package
 * versionName ("?" if the package lookup fails) and the Android release. For example, "App", "1.2"
 * and "13" give "App/1.2 (Linux;Android 13) ExoPlayerLib/2.18.1". This class sets neither
 * dataSourceFactory nor instance.
 */
package app.useragent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class UserAgent {

    public final Context context;
    public final String userAgent;
    public HttpDataSource.Factory dataSourceFactory;
    public static volatile UserAgent instance;

    public UserAgent(final Context context) {
        this.context = context.getApplicationContext();
        String name = this.context.getApplicationInfo().name;
        String version = "?";
        try {
            String packageName = this.context.getPackageName();
            version = this.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Keep "?" when the package info is unavailable
        }
        String release = Build.VERSION.RELEASE;

        this.userAgent = name + "/" +
                version + " (Linux;Android " +
                release + ") ExoPlayerLib/2.18.1";
    }

}
