/*
 * Adds two headers to every outgoing OkHttp request before passing it down the chain. One is the
 * app's version name, read from the package manager for the app's own package. The other is an
 * Accept-Language value derived from the device's default locale. The response from the rest of
 * the chain is returned rebuilt through its own builder.
 */
package app.headers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.App;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeadersInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // The original request is left untouched and headers go on a copy. addHeader appends
        // rather than replaces, so an existing header with the same name is kept alongside.
        Request.Builder requestBuilder = original.newBuilder();

        Context context = App.getContext();
        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    0
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appVersionName= packageInfo.versionName.toString();

        requestBuilder.addHeader("appVersionName", appVersionName);


        // The default locale is read on every request, so a change of device language applies to
        // the next call.
        String language = Locale.getDefault().getLanguage();//en(当前语言)

            // Supported languages are sent as-is, Chinese gets its region, anything else falls back to English
            if(!"en".equals(language)){
                if(!"es".equals(language)){
                    if(!"pt".equals(language)){
                        if (!"in".equals(language)) {
                            // For example, a zh_TW locale yields "zh-TW", zh_SG falls to the
                            // default case and yields plain "zh", and fr_FR matches none of the
                            // listed codes and yields "en".
                            if ("zh".equals(language)) {
                                String country = Locale.getDefault().getCountry();//CN(当前语言下的国家)
                                switch (country) {
                                    case "CN":
                                        language = "zh-CN";
                                        break;
                                    case "HK":
                                        language = "zh-HK";
                                        break;
                                    case "TW":
                                        language = "zh-TW";
                                        break;
                                    default:
                                        language = "zh";
                                }
                            }else{
                                language = "en";
                            }
                        }
                    }
                }
            }



        requestBuilder.addHeader("Accept-Language", language);


        Request request = requestBuilder.build();
        return chain.proceed(request).newBuilder().build();
    }

}
