/*
 * Gathers device, app, network and SIM details from Android system services, package metadata and
 * build fields, returning each as a string. When a value is missing, most methods return a fixed
 * fallback such as "0", "-1", "" or "other". The methods are independent static calls. The only
 * state they persist is the device cookie in the default SharedPreferences, which is created on
 * the first call and reused afterwards. readXML turns an asset file into a tag-to-text map, and
 * getConfigId reads a single key from one such file.
 */
package com.syvavex.framework.sdk.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

public final class Tools {

    /**
     * 获取设备cookie，没有时随机生成8位字母并保存
     */
    public static String getDeviceCookie(Context context) {
        // Uses the app-wide default preferences file, so every caller in the app shares the same
        // cookie.
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);

        String cookie = settings.getString(Constants.KEY_DEVICE_COOKIE, "");

        // A cookie is generated only when none is stored or the stored one is empty; later calls
        // return the saved value unchanged.
        if (TextUtils.isEmpty(cookie)) {
            Random random = new Random();

            char[] letters = new char[8];

            for (int i = 0; i < letters.length; i++) {
                // Picks 'A' (65) or 'a' (97) as the base. For example, nextInt(2)=1 gives base 97,
                // and nextInt(26)=3 then gives 'd'. The result is eight mixed-case ASCII letters.
                int base = ((random.nextInt(2) % 2 == 0) ? 65 : 97);
                letters[i] = (char) (random.nextInt(26) + base);
            }

            cookie = String.valueOf(letters);

            // commit() writes synchronously, so the cookie is persisted before this method returns
            // it.
            settings.edit()
                    .putString(Constants.KEY_DEVICE_COOKIE, cookie)
                    .commit();
        }

        return cookie;
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName(Context context) {
        // Stays "" if the package lookup fails; it can also end up null if the package declares no
        // versionName.
        String versionName = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取设备型号
     */
    public static String getBrand() {
        // Returns the device model string (Build.MODEL), not Build.BRAND.
        return Build.MODEL;
    }

    /**
     * Builds "imei_androidId_0", using "0" for any missing part. For example, with no IMEI and an
     * Android ID of "9f3a" the result is "0_9f3a_0". With no telephony service it returns "0_0_0".
     * The third segment is always "0".
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null) {
            return "0_0_0";
        } else {
            StringBuffer buffer = new StringBuffer();

            String imei = tm.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = "0";
            }

            buffer.append(imei).append("_");

            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            if (TextUtils.isEmpty(androidId)) {
                androidId = "0";
            }

            buffer.append(androidId).append("_").append("0");

            return buffer.toString();
        }
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        // Returned unchanged when there is no active, connected network.
        String networkType = "network unavailable";

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            // On Wi-Fi this returns the type name. On any other connected type it returns the
            // network's extra info string instead.
            if (ConnectivityManager.TYPE_WIFI == activeNetInfo.getType()) {
                networkType = activeNetInfo.getTypeName();
            } else {
                networkType = activeNetInfo.getExtraInfo();
            }
        }

        return networkType;
    }

    /**
     * 获取网络状态,有无网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetInfo != null && activeNetInfo.isConnected();

    }

    /**
     * 获取android版本信息
     */
    public static String getAndroidVerion() {
        String version = Build.VERSION.RELEASE;
        // Adds no space between prefix and version. For example, release "11" gives "Android11",
        // and an empty release gives "Android1.0".
        return "Android" + (TextUtils.isEmpty(version) ? "1.0" : version);
    }


    /**
     * 获取应用包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取手机号
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            // "-1" marks both a missing telephony service and an empty line number.
            return "-1";
        } else {
            String phoneNumber = telephonyManager.getLine1Number();

            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = "-1";
            }

            return phoneNumber;
        }
    }

    /**
     * 获取系统构建用户
     */
    public static String getDeviceUser(Context context) {
        // Returns the build's user field regardless of the context passed in.
        return Build.USER;
    }


    /**
     * 获取渠道号
     */
    public static String getChannelId(Context context) {
        // Read from the application's manifest meta-data. String.valueOf also accepts numeric
        // values, so an integer 1001 becomes "1001".
        String key = "yzsdk_channelid";

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo != null && applicationInfo.metaData != null) {
                Object id = applicationInfo.metaData.get(key);

                if (id != null) {
                    String channelId = String.valueOf(id);
                    if (!TextUtils.isEmpty(channelId)) {
                        return channelId;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Returned when the meta-data key is absent or empty, or when the package lookup fails.
        return "0";
    }

    /**
     * 根据IMSI获取手机卡运营商
     */
    public static String getNetOperator(Context context) {
        // Matches the IMSI's leading MCC+MNC digits against known China (MCC 460) carriers. For
        // example, "46001…" gives "chinaUnicom". A missing IMSI or any other prefix leaves
        // "other".
        String network = "other";

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String imsi = manager.getSubscriberId();
            if (!TextUtils.isEmpty(imsi)) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                    //中国移动
                    network = "chinaMobile";
                } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                    //中国联通
                    network = "chinaUnicom";
                } else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
                    //中国电信
                    network = "chinaTelecom";
                } else if (imsi.startsWith("46020")) {
                    //中国铁通
                    network = "chinaTietong";
                }
            }
        }

        return network;
    }

    /**
     * 逐行读取assets中的文件，每行按XML解析，标签名与内容存入结果
     */
    public static Map<String, String> readXML(Context context, String fileName) {
        // Never returns null; a missing asset or a parse error yields an empty or partial map.
        Map<String, String> resultMap = new HashMap<String, String>();

        try (InputStream inputStream = context.getAssets().open(fileName)) {
            BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = buffReader.readLine();

            // Each line is parsed as its own XML document. Reading stops at the first empty line
            // or at end of file, so a blank line ends the file early.
            while (!TextUtils.isEmpty(line)) {
                InputStream lineStream = new ByteArrayInputStream(line.getBytes("UTF-8"));
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(lineStream, "UTF-8");
                int eventCode = parser.getEventType();

                while (eventCode != XmlPullParser.END_DOCUMENT) {
                    switch (eventCode) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        // nextText() reads the element's text and moves to its END_TAG. For
                        // example, "<psdk_conf_id>42</psdk_conf_id>" stores psdk_conf_id → "42". A
                        // repeated tag name overwrites the earlier value.
                        case XmlPullParser.START_TAG:
                            String key = parser.getName();
                            String value = parser.nextText();
                            resultMap.put(key, value);
                            break;
                    }

                    // A parse exception on any line jumps to the catch blocks and stops reading,
                    // keeping the entries from earlier lines.
                    eventCode = parser.next();
                }

                line = buffReader.readLine();
            }

            // The try closes the asset stream too when an exception is thrown.
            buffReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultMap;
    }

    /**
     * 配置id
     */
    public static String getConfigId(Context context) {
        Map<String, String> resultMap = readXML(context, "spsdk_config.ej");
        // Null when the asset lacks this tag or cannot be read.
        return resultMap.get("psdk_conf_id");
    }

    /**
     * 获取当前语言
     */
    public static String getLanguage() {
        // Returns only the language code, for example "zh" or "en", without the country.
        return Locale.getDefault().getLanguage();
    }

}
