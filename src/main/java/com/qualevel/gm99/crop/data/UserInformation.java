/*
 * Keeps one process-wide object that holds the current user's session and account data plus a
 * snapshot of device, network and app identifiers. getInstance creates it lazily, and creation
 * resets only the user type and login flag. The device fields stay null until
 * initCellPhoneInfo(Context) runs. updateUserProfile fills the account fields from a server JSON
 * object and derives the display name and bind flag from them. Everything else is plain getters
 * and setters over the shared fields, with no locking beyond instance creation.
 */
package com.qualevel.gm99.crop.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ad.sdk.ADManager;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.DeviceUUIDFactory;
import com.syvavex.framework.util.DeviceUtil;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.utils.ResourceMan;

import org.json.JSONObject;

public class UserInformation {

    private static volatile UserInformation instance;
    /**
     * Zero-length array used only as the monitor for getInstance.
     */
    private static byte[] lock = new byte[0];

    /**
     * Starts as "" while the other strings start null, so getLOGIN_ACCOUNT returns "" before the
     * first profile update.
     */
    private String LOGIN_ACCOUNT = "";
    private String BINDING_USER;
    private UserType userType;
    private boolean loginStatus;
    private String userName;
    private boolean isBind;
    private String userEmail;
    private String userId;
    private String timeStamp;

    /**
     * 设备类型
     */
    private String DeviceType;

    /**
     * 设备Id
     */
    private String ueDeviceID;

    /**
     * google 广告
     */
    private String gpid;
    private String DeviceID;
    private String IMEI;
    private String MAC;

    /**
     * apps flyer 唯一设备号
     */
    private String Apps;

    /**
     * 渠道
     */
    private String Advertiser;

    /**
     * 当前版本code
     */
    private String versionCode;
    private String packageName;

    /**
     * Both int flags default to 0, so getFirstFlag and getDPLinkFlag return "0" until a setter
     * runs.
     */
    private int firstRunFlag;
    private int deeplinkFlag;
    private String fbuserId;
    private String fbuserName;

    /**
     * 网络
     */
    private String NetType;

    /**
     * 设备UUID
     */
    private String customUserId;
    private String PublishPlatform;
    private String ThirdPlatform;

    private String deepLinkURL;

    public void setIMEI(String iMEI) {
        IMEI = iMEI;
    }

    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    public void setDeepLinkURL(String deepLinkURL) {
        this.deepLinkURL = deepLinkURL;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public static UserInformation getInstance() {
        // Double-checked locking. The volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserInformation();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an object, and initUserInformation runs once
     * at creation.
     */
    private UserInformation() {
        initUserInformation();
    }

    /**
     * Resets only userType to NULL_TYPE and loginStatus to false. Account fields such as userId,
     * userName and isBind keep whatever they held before.
     */
    public void initUserInformation() {
        userType = UserType.NULL_TYPE;
        loginStatus = false;
    }

    /**
     * Reads every device value again and overwrites earlier setter values. For example, a
     * customUserId stored through setCustomUserId is replaced by a fresh DeviceUUIDFactory result.
     */
    public void initCellPhoneInfo(Context context) {
        DeviceType = CommonUtils.getDeviceType();
        gpid = ApplicationPrefUtils.getGoogleAdveriseId(context);
        ueDeviceID = CommonUtils.getAndroidID(context);
        // Hashes the Android ID read on the line above, so the two lines must stay in this order
        // or a stale or null value would be hashed.
        DeviceID = CommonUtils.getMd5EncryptionStr(ueDeviceID);
        IMEI = CommonUtils.getDeviceId(context);
        MAC = DeviceUtil.getMac();
        Apps = ADManager.getInstance().getAppsFlyerUniqueId(context);
        NetType = NetUtil.getNetWorkType(context);
        customUserId = new DeviceUUIDFactory(context).getDeviceUUID().toString();

        int adveriseId = ResourceMan.getStringId(context, "ADVERTISER");
        // If the id from ResourceMan is not a valid string resource, getString throws and the
        // fields below stay unset.
        Advertiser = context.getString(adveriseId);
        versionCode = CommonUtils.getVersionCode(context);

        // Must be set before the meta-data lookup below, which asks the PackageManager for this
        // package.
        packageName = CommonUtils.getPackageName(context);

        // A value cached in preferences wins. The manifest meta-data is read only when the cache
        // is empty, and the result is then written back so later calls skip the lookup.
        PublishPlatform = ApplicationPrefUtils.getPublishPlatform(context);
        if (TextUtils.isEmpty(PublishPlatform)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                PublishPlatform = appInfo.metaData.getString("Atlas.PublishPlatform");
                ApplicationPrefUtils.setPublishPlatform(context, PublishPlatform);
            } catch (PackageManager.NameNotFoundException e) {
                // On failure the stack trace is printed and PublishPlatform keeps the empty value
                // it was read as.
                e.printStackTrace();
            }
        }
    }

    public void restoreApplicationInfo() {
    }

    public String getThirdPlatform() {
        return ThirdPlatform;
    }

    public void setThirdPlatform(String thirdPlatform) {
        ThirdPlatform = thirdPlatform;
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public boolean getLoginStatus() {
        return this.loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLOGIN_ACCOUNT() {
        return LOGIN_ACCOUNT;
    }

    public void setLOGIN_ACCOUNT(String lOGIN_ACCOUNT) {
        LOGIN_ACCOUNT = lOGIN_ACCOUNT;
    }

    public String getBINDING_USER() {
        return BINDING_USER;
    }

    public void setBINDING_USER(String bINDING_USER) {
        this.BINDING_USER = bINDING_USER;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean isBind) {
        this.isBind = isBind;
        // Every call prints the new bind status to standard output.
        System.out.println("obtain current bind status:" + isBind);
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    /**
     * return android's AndroidID
     */
    public String getUeDeviceID() {
        return ueDeviceID;
    }

    public void setUeDeviceID(String ueDeviceID) {
        this.ueDeviceID = ueDeviceID;
    }

    public String getGpid() {
        return gpid;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceId) {
        this.DeviceID = deviceId;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getApps() {
        return Apps;
    }

    public String getNetType() {
        return NetType;
    }

    public String getMAC() {
        return MAC;
    }

    public void setFirstRunFlag(int flag) {
        firstRunFlag = flag;
    }

    public void setDeeplinkType(int type) {
        deeplinkFlag = type;
    }

    /**
     * Returns the int as decimal text, for example 2 becomes "2".
     */
    public String getFirstFlag() {
        return String.valueOf(firstRunFlag);
    }

    public String getDPLinkFlag() {
        return String.valueOf(deeplinkFlag);
    }

    public String getFbuserId() {
        return fbuserId;
    }

    public String getFbuserName() {
        return fbuserName;
    }

    public void setFbuserName(String fbuserName) {
        this.fbuserName = fbuserName;
    }

    public String getAdvertiser() {
        return Advertiser;
    }

    public String getPublishPlatform() {
        return PublishPlatform;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setFbuserId(String fbuserId) {
        this.fbuserId = fbuserId;
    }

    /**
     * Copies ID, EMAIL, TIMESTAMP, BINDING_USER and LOGIN_ACCOUNT, then picks the user name and
     * bind flag; userType and loginStatus are not touched.
     */
    public void updateUserProfile(JSONObject dataObj) throws RuntimeException {

        if (dataObj.optString("ID") == null || dataObj.optString("LOGIN_ACCOUNT") == null
                || dataObj.optString("IS_BINDING") == null || dataObj.optString("TIMESTAMP") == null) {
            throw new RuntimeException("updateUserProfile:important params is null");
        }

        setUserId(dataObj.optString("ID"));
        setUserEmail(dataObj.optString("EMAIL"));
        setTimeStamp(dataObj.optString("TIMESTAMP"));
        setBINDING_USER(dataObj.optString("BINDING_USER"));
        setLOGIN_ACCOUNT(dataObj.optString("LOGIN_ACCOUNT"));
        // Trace: IS_BINDING 1 gives isBind true and userName = BINDING_USER. IS_BINDING 0 with
        // USER_TYPE 2 gives userName = LOGIN_ACCOUNT and isBind false. optInt yields 0 for a
        // missing key, so a missing USER_TYPE counts as bound.
        if (dataObj.optInt("IS_BINDING") == 1) {
            setBind(true);
            // Reads BINDING_USER stored a few lines above, so that setter must run first.
            setUserName(getBINDING_USER());
        } else {
            setUserName(getLOGIN_ACCOUNT());
            if (dataObj.optInt("USER_TYPE") == 0) {
                setBind(true);
            } else {
                setBind(false);
            }
        }
    }
}
