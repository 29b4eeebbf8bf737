/*
 * A static key–value cache over the SPUtils store named share_data, holding settings, account and
 * login data, alarm options and temperature limits. Each getter reads one key with a fixed
 * default, and each setter writes that key back. Several setters also copy the value into
 * GlobalVariable fields so in-memory state matches storage, but the getters never update those
 * fields. Lists and objects are stored as Gson JSON strings and doubles as decimal strings. Some
 * keys include a language, child id, url or version number so that separate entries do not
 * collide.
 */
package com.ralterix.thermometer.cache;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralterix.thermometer.AnewActivity.old.Ringtone;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.bean.mode.BabyKnowledge;
import com.ralterix.thermometer.bean.mode.UserInfo;
import com.ralterix.thermometer.utils.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数据缓存处理
 */
public class CacheUtils {

    /**
     * The name of the single preference file that every method here reaches through getSPUtils().
     */
    private final static String FILE_NAME = "share_data";

    /**
     * Appended to the login flag key, giving isLogin4; changing it makes isLogin() ignore older
     * stored flags and return false until setLogin runs again.
     */
    private static int loginVersion = 4;

    /**
     * Suffix for the agreement flag key, giving isAgree1999; iGrant below works the same way for
     * isGrant2000.
     */
    private static int iAgree = 1999;

    private static int iGrant = 2000;

    /**
     * Each web index has its own key, so web 2 reads web2, and an unset index returns an empty
     * string.
     */
    public static String getWeb(int web) {
        return getSPUtils().getString("web" + web, "");
    }

    public static void setWeb(int web, String info) {
        getSPUtils().put("web" + web, info);
    }

    /**
     * Every accessor calls this for each read or write, so all keys share the share_data file.
     */
    public static SPUtils getSPUtils() {
        return SPUtils.getInstance(FILE_NAME);
    }

    /**
     * A stored language wins; with none stored, the device locale gives zh when its language is zh
     * and en for every other locale.
     */
    public static String getLanguage() {
        String languageStr = getSPUtils().getString("language", "");
        if (languageStr.equals("")) {
            LogUtil.i("没有缓存语言--->" + Locale.getDefault().getLanguage());
            if (Locale.getDefault().getLanguage().equals("zh")) {
                return "zh";
            }
            return "en";
        } else {
            return languageStr;
        }
    }

    /**
     * 按当前语言选择资源id，未知语言返回 -1
     */
    public static int getResourceId(int zhId, int enId) {
        // Only a value saved through setLanguage can reach the default branch, since getLanguage's
        // own fallback is always zh or en.
        switch (getLanguage()) {
            case "zh":
                return zhId;
            case "en":
                return enId;
            default:
                return -1;
        }
    }

    public static boolean isSetJinQi() {
        return getSPUtils().getBoolean("SetJinQi", false);
    }

    public static void setSetJinQi(boolean info) {
        getSPUtils().put("SetJinQi", info);
    }

    public static void setLanguage(String language) {
        getSPUtils().put("language", language);
    }

    public static void setGoogleFit(String isGoogleFit) {
        getSPUtils().put("googlefit", isGoogleFit);
    }

    public static String getGoogleFit() {
        return getSPUtils().getString("googlefit", "");
    }


    /**
     * Keys are per child, so child 7 reads 7_ChooseAccount, which defaults to 0 when that child
     * has no choice yet.
     */
    public static int getChooseAccountId(int childId) {
        return getSPUtils().getInt(childId + "_ChooseAccount", 0);
    }

    /**
     * Also records the id as the global current account through setAccountId, so the last child
     * chosen sets ACCOUNT_ID.
     */
    public static void setChooseAccountId(int childId, int accountId) {
        getSPUtils().put(childId + "_ChooseAccount", accountId);
        setAccountId(accountId);
    }

    public static boolean isAddClock() {
        return getSPUtils().getBoolean("isAddClock", false);
    }

    public static void setAddClock(boolean isAddClock) {
        getSPUtils().put("isAddClock", isAddClock);
    }

    /**
     * The name follows the same pattern: the per-child key, the accountName key and ACCOUNT_NAME
     * are written together.
     */
    public static void setChooseAccountName(int childId, String accountName) {
        getSPUtils().put(childId + "_ChooseAccountName", accountName);
        setAccountName(accountName);
    }

    public static String getChooseAccountName(int childId) {
        return getSPUtils().getString(childId + "_ChooseAccountName", "");
    }

    public static int getAccountId() {
        return getSPUtils().getInt("accountId", 0);
    }

    public static String getAccountName() {
        return getSPUtils().getString("accountName", "");
    }

    public static void setAccountId(int accountId) {
        LogUtil.i("数据存储的id" + accountId);
        // Other code can read the new id from GlobalVariable without going back to storage.
        GlobalVariable.ACCOUNT_ID = accountId;
        getSPUtils().put("accountId", accountId);
    }

    public static void setAccountName(String accountName) {
        LogUtil.i("数据存储的Name" + accountName);
        GlobalVariable.ACCOUNT_NAME = accountName;
        getSPUtils().put("accountName", accountName);
    }

    /**
     * Defaults to -1, unlike accountId, which defaults to 0.
     */
    public static int getAccountPid() {
        return getSPUtils().getInt("accountPid", -1);
    }

    public static void setAccountPid(int accountId) {
        LogUtil.i("数据存储的主id" + accountId);
        GlobalVariable.ACCOUNT_PID = accountId;
        getSPUtils().put("accountPid", accountId);
    }


    public static int getUnit() {
        return getSPUtils().getInt("Unit", 0);
    }

    public static void setUnit(int unit) {
        getSPUtils().put("Unit", unit);
        GlobalVariable.UNIT = unit;
    }

    /**
     * The boolean form maps true to unit 0 and false to unit 1, so setUnit(false) stores 1.
     */
    public static void setUnit(boolean b) {
        getSPUtils().put("Unit", b ? 0 : 1);
        GlobalVariable.UNIT = b ? 0 : 1;
    }

    /**
     * Put list to spUtils as JSON.
     *
     * @param value The list to store.
     */
    public static void setKnowledgeList(List<BabyKnowledge> value) {
        Gson gson = new Gson();
        String string = gson.toJson(value);
        getSPUtils().put("knowledgeList", string);
    }

    /**
     * An empty value gives a new empty list without parsing; otherwise the TypeToken keeps the
     * element type, so Gson builds BabyKnowledge objects rather than maps.
     */
    public static List<BabyKnowledge> getKnowledgeList() {
        String string = getSPUtils().getString("knowledgeList", "");
        if (string.equals(""))
            return new ArrayList<>();
        else
            {
            java.lang.reflect.Type type = new TypeToken<List<BabyKnowledge>>() {
            }.getType();
            return new Gson().fromJson(string, type);
        }
    }

    /**
     * 缓存不同语言的实体集合
     */
    public static void setKnowledgeList(List<BabyKnowledge> data, int currentTimeMillis) {
        String language = getLanguage();
        Gson gson = new Gson();
        String string = gson.toJson(data);
        // The key joins the current language and the number, so en with 20 gives
        // en_knowledgeList20, and each language keeps its own list.
        getSPUtils().put(language + "_knowledgeList" + currentTimeMillis, string);
    }

    /**
     * 获取不同语言的缓存实体集合
     */
    public static List<BabyKnowledge> getKnowledgeList(int currentTimeMillis) {
        // Reads under the language in force now, so after a language change the list saved under
        // the old language is not returned and an empty list may come back.
        String language = getLanguage();
        String string = getSPUtils().getString(language + "_knowledgeList" + currentTimeMillis, "");
        if (string.equals(""))
            return new ArrayList<>();
        else
            {
            java.lang.reflect.Type type = new TypeToken<List<BabyKnowledge>>() {
            }.getType();
            return new Gson().fromJson(string, type);
        }
    }

    /**
     * Stored under Device4, with -1 when no device has been saved.
     */
    public static int getDevice() {
        return getSPUtils().getInt("Device4", -1);
    }

    public static void setDevice(int Device) {
        getSPUtils().put("Device4", Device);
    }

    /**
     * Returns null rather than a default Ringtone when nothing is stored.
     */
    public static Ringtone getRingtone() {
        String string = getSPUtils().getString("Ringtone", "");
        if (string.equals(""))
            return null;
        else {
            Gson gson = new Gson();
            Ringtone ringtone = gson.fromJson(string, Ringtone.class);
            return ringtone;
        }
    }

    public static void setRingtone(Ringtone ringtone) {
        GlobalVariable.ringtone = ringtone;
        Gson gson = new Gson();
        String string = gson.toJson(ringtone);
        getSPUtils().put("Ringtone", string);
    }

    /**
     * The delay goes into GlobalVariable.ALARM_DELAY and the AlarmDelay key; it reads back as 0
     * when unset.
     */
    public static void setAlarmDelay(int delay) {
        GlobalVariable.ALARM_DELAY = delay;
        getSPUtils().put("AlarmDelay", delay);
    }

    public static int getAlarmDelay() {
        return getSPUtils().getInt("AlarmDelay", 0);
    }

    public static void setShowBloodGuide(boolean data) {
        getSPUtils().put("BloodGuide", data);
    }

    /**
     * The guide and first-dialog flags default to true, so they count as pending until set to
     * false.
     */
    public static boolean isShowBloodGuide() {
        return getSPUtils().getBoolean("BloodGuide", true);
    }

    public static void setShowBabyGuide(boolean data) {
        getSPUtils().put("ShowBabyGuide", data);
    }

    public static boolean isShowBabyGuide() {
        return getSPUtils().getBoolean("ShowBabyGuide", true);
    }

    public static void setFirstDialog(boolean data) {
        getSPUtils().put("FirstDialog", data);
    }

    public static boolean isFirstDialog() {
        return getSPUtils().getBoolean("FirstDialog", true);
    }

    /**
     * The sound and vibrate alarm setters mirror the value into GlobalVariable; both read back as
     * off when unset.
     */
    public static void setOpenSoundAlarm(boolean openSoundAlarm) {
        GlobalVariable.OPEN_SOUND_ALARM = openSoundAlarm;
        getSPUtils().put("OpenSoundAlarm", openSoundAlarm);
    }

    public static boolean isOpenSoundAlarm() {
        return getSPUtils().getBoolean("OpenSoundAlarm", false);
    }

    public static void setOpenVibrateAlarm(boolean openVibrateAlarm) {
        GlobalVariable.OPEN_VIBRATE_ALARM = openVibrateAlarm;
        getSPUtils().put("OpenVibrateAlarm", openVibrateAlarm);
    }

    public static boolean isOpenVibrateAlarm() {
        return getSPUtils().getBoolean("OpenVibrateAlarm", false);
    }

    public static void setBabyT(double babyT) {
        GlobalVariable.T_BABY = babyT;
        getSPUtils().put("babyT", String.valueOf(babyT));
    }

    /**
     * Parses the stored decimal string and gives 0 when nothing is stored; BabyTLow and BabyTHigh
     * below default to 35.5 and 37.5.
     */
    public static double getBabyT() {
        return Double.parseDouble(getSPUtils().getString("babyT", "0"));
    }

    public static void setBabyTLow(double babyTLow) {
        GlobalVariable.T_LOW = babyTLow;
        getSPUtils().put("BabyTLow", String.valueOf(babyTLow));
    }

    public static double getBabyTLow() {
        return Double.parseDouble(getSPUtils().getString("BabyTLow", "35.5"));
    }

    public static void setBabyTHigh(double BabyTHigh) {
        GlobalVariable.T_HIGH = BabyTHigh;
        getSPUtils().put("BabyTHigh", String.valueOf(BabyTHigh));
    }

    public static double getBabyTHigh() {
        return Double.parseDouble(getSPUtils().getString("BabyTHigh", "37.5"));
    }

    public static int getUserId() {
        return getSPUtils().getInt("userId", -1);
    }

    public static void setUserId(int id) {
        getSPUtils().put("userId", id);
    }

    /**
     * Gives an empty string when no token has been saved through setToken.
     */
    public static String getToken() {
        return getSPUtils().getString("token", "");
    }

    public static String getMonitorAccount() {
        return getSPUtils().getString("MonitorAccount", "");
    }

    public static void setMonitorAccount(String account) {
        getSPUtils().put("MonitorAccount", account);
    }

    /**
     * 保存登录信息
     */
    public static void setUserInfo(UserInfo listUser) {
        // A non-null user fills the separate userId, headImage, Email and username keys and stores
        // the whole object as JSON. Null only blanks the JSON entry, leaving those separate keys
        // as they were, and getUserInfo then returns null.
        if (listUser != null) {
            setUserId(listUser.getUserId());
            setHeadImage(listUser.getHeadFigure());
            setEmail(listUser.getEmail());
            setUsername(listUser.getName());
            Gson gson = new Gson();
            String string = gson.toJson(listUser);
            getSPUtils().put("userInfoBean", string);
        } else {
            getSPUtils().put("userInfoBean", "");
        }
    }

    public static UserInfo getUserInfo() {
        String string = getSPUtils().getString("userInfoBean", "");
        if (!string.equals("")) {
            Gson gson = new Gson();
            UserInfo listUser = gson.fromJson(string, UserInfo.class);
            return listUser;
        } else
            return null;
    }

    /**
     * 保存Token
     */
    public static void setToken(String token) {
        getSPUtils().put("token", token);
    }

    public static String getPhoneNumber() {
        return getSPUtils().getString("phoneNumber", "");
    }

    public static void setPhoneNumber(String phoneNumber) {
        getSPUtils().put("phoneNumber", phoneNumber);
    }

    public static String getHeadImage() {
        return getSPUtils().getString("headImage", "");
    }

    /**
     * Null becomes an empty string before storing, so getHeadImage never reads a stored null;
     * setEmail and setCacheHeadImage do the same.
     */
    public static void setHeadImage(String headImage) {
        if (headImage == null)
            headImage = "";
        getSPUtils().put("headImage", headImage);
    }

    public static void setEmail(String Email) {
        if (Email == null)
            Email = "";
        getSPUtils().put("Email", Email);
    }

    public static String getEmail() {
        return getSPUtils().getString("Email", "");
    }

    public static String getCompanyName() {
        return getSPUtils().getString("companyName", "");
    }

    public static String getNickName() {
        return getSPUtils().getString("nickname", "");
    }

    public static void setNickName(String nickname) {
        getSPUtils().put("nickname", nickname);
    }

    /**
     * The key is headImage= followed by the url, so url x gives headImage=x, kept apart from the
     * plain headImage entry.
     */
    public static void setCacheHeadImage(String url, String headImage) {
        if (headImage == null)
            headImage = "";
        getSPUtils().put("headImage" + "=" + url, headImage);
    }

    public static String getCacheHeadImage(String url) {
        return getSPUtils().getString("headImage" + "=" + url, "");
    }

    public static String getUsername() {
        return getSPUtils().getString("username", "");
    }

    public static void setUsername(String username) {
        getSPUtils().put("username", username);
    }

    public static String getMoney() {
        return getSPUtils().getString("money", "0");
    }

    public static void setMoney(String money) {
        getSPUtils().put("money", money);
    }

    /**
     * Gives the string 0 when nothing is stored, as getMoney does.
     */
    public static String getPassword() {
        return getSPUtils().getString("passWord", "0");
    }

    public static void setPassword(String passWord) {
        getSPUtils().put("passWord", passWord);
    }

    public static boolean isLogin() {
        return getSPUtils().getBoolean("isLogin"+loginVersion, false);
    }

    /**
     * Writes under the versioned key, so only flags saved with the current loginVersion are read
     * back.
     */
    public static void setLogin(boolean isLogin) {
        getSPUtils().put("isLogin"+loginVersion, isLogin);
    }

    public static boolean isAgree() {
        return getSPUtils().getBoolean("isAgree"+iAgree, false);
    }

    public static void setAgree(boolean b) {
        getSPUtils().put("isAgree"+iAgree, b);
    }

    public static boolean isGrant() {
        return getSPUtils().getBoolean("isGrant"+iGrant, false);
    }

    public static void setGrant(boolean b) {
        getSPUtils().put("isGrant"+iGrant, b);
    }

    /**
     * With nothing stored this reads as the text [] rather than an empty string.
     */
    public static String getUnregister() {
        return getSPUtils().getString("sUnregister", "[]");
    }

    public static void setUnregister(String list) {
        getSPUtils().put("sUnregister", list);
    }

    public static void setLastValue(double lastValue) {
    }

    public static String getHeadFile() {
        return getSPUtils().getString("sHeadFile", "");
    }

    public static void setHeadFile(String file) {
        getSPUtils().put("sHeadFile", file);
    }

    /**
     * Gives an empty string until a device address is saved.
     */
    public static String getBabyDeviceAddress() {
        return getSPUtils().getString("BabyDeviceAddress", "");
    }

    public static void setBabyDeviceAddress(String BabyDeviceAddress) {
        getSPUtils().put("BabyDeviceAddress", BabyDeviceAddress);
    }


    /**
     * Defaults to true when the isNormal key has never been written.
     */
    public static boolean isNormal() {
        return getSPUtils().getBoolean("isNormal", true);
    }

    public static String getLastValue() {
        return getSPUtils().getString("LastValue", "");
    }


}
