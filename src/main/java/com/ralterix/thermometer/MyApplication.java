/*
 * Process-wide setup and shared static state. onCreate stores the singleton, registers with the
 * WeChat API, resets the cached last blood-pressure values to "--", installs a crash handler, then
 * calls Init. Init computes screen-based constants and prepares the database and picture loader in
 * every process. Logging, device and app info, OkGo and NoHttp are set up only in the main
 * process. Activities register through addActivity so exit can finish them before killing the
 * process. The crash handler saves the stack trace and writes a report file, then also kills the
 * process.
 */
package com.ralterix.thermometer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.bean.KeyValue;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.utils.LoggerUtils;
import com.ralterix.thermometer.wxapi.WXEntryActivity;
import com.jd.commonlibrary.picture.GlideEngine;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.nohttp.NoHttp;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * Application
 */
public class MyApplication extends Application {

    /**
     * Every activity passed to addActivity lands here. Destroyed activities are dropped on the next
     * addActivity, and exit() finishes all the rest.
     */
    private List<Activity> activities = new ArrayList<>();
    /**
     * Assigned in onCreate from WXEntryActivity.initWeiXin, before Init runs.
     */
    public static IWXAPI sApi;

    /**
     * Assigned at the start of onCreate so the crash handler can use it as a Context; Init assigns
     * the same object again.
     */
    public static MyApplication myApplication;
    /**
     * 正常
     */
    public static boolean isNormal = true;

    /**
     * 密码
     */
    public static String passWord;
    /**
     * 当前的语言    中文  : "zh"
     *              英文  : "en"
     */
    public static final String language = "en";


    /**
     *耳温阈值,此项为高阈值
     */
    public static double ears_t_high = 40.5;
    /**
     *耳温阈值,此项为低阈值
     */
    public static double ears_t_low = 32.5;

    /**
     *是否是登录状态   ture    or  false
     */
    public static boolean isLogin = false;

    /**
     *界面比例，血压界面图形会根据这个比例生成
     */
    public static double PROPORTION;

    /**
     * 上一次的温度值
     */
    public static double lastTemperature = 0;

    /**
     * Screen width in pixels, filled in by Init; it stays 0 until then.
     */
    public static int ScreenWidth =0;

    /**
     * One seventh of ScreenWidth by integer division: 1080 / 7 = 154, and the remainder 2 is
     * dropped.
     */
    public static int ScreenWidth1_7=0;
    /*初始化*/
    public void Init() {
        // Reads only the screen size, so it doesn't depend on any later step.
        calculationProportion();//计算血压常量表的比例

        myApplication = this;

        // LitePal must be initialized before Connector.getDatabase below opens the database.
        LitePal.initialize(this);//初始化LitePal数据库

        PictureSelectionConfig.imageEngine = new GlideEngine();//图片选择器用Glide加载图片

        Connector.getDatabase();

        initUmPush();

        ScreenWidth = ScreenUtils.getScreenWidth();

        ScreenWidth1_7 = ScreenWidth/7;

        setInformationFromSharedPreferences();

        // Reset on every process start, so no earlier run's temperature carries over.
        lastTemperature =0;

        /*若不是主进程，不再继续初始化*/
        if (!ProcessUtils.isMainProcess()) {
            // Processes other than the main one stop here, with the database and screen values set
            // but no logger, device or app info, or network clients.
            return;
        }

        initLogger();//初始化日志打印
        initDeviceParameter();//初始化设备参数，并使Logger 打印出来
        initAppInfo();//初始化App信息
        initOkGo();//初始化和公网通讯的OkGo
        NoHttp.initialize(this);//初始化旧接口用的NoHttp
    }

    @Override
    public void onCreate() {
        super.onCreate();

        myApplication = this;

        /*向微信注册app*/
        sApi = WXEntryActivity.initWeiXin(this, "YOUR_WECHAT_APP_ID");
        // Registers using the same app id that was passed to initWeiXin.
        sApi.registerApp("YOUR_WECHAT_APP_ID");

        // On every process start, the cached last time, three mmHg values and three kPa values
        // become "--" and the fibrillation flag becomes "0".
        BloodCacheUtils.setLastTime("--");
        BloodCacheUtils.setLastValueA_mmHg("--");
        BloodCacheUtils.setLastValueB_mmHg("--");
        BloodCacheUtils.setLastValueC_mmHg("--");

        BloodCacheUtils.setLastValueA_Kpa("--");
        BloodCacheUtils.setLastValueB_Kpa("--");
        BloodCacheUtils.setLastValueC_Kpa("--");

        BloodCacheUtils.setLastFibrillation("0");


        //设置UncaughtException处理器
        //发生闪退异常，即可写入到本地文件
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);

        // Init runs after the crash handler is installed, so an uncaught failure inside Init is
        // written to a crash report.
        Init();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during onCreate on platforms without native multidex.
        MultiDex.install(this);
    }

    /**
     * Takes the shorter screen side as width and the longer as height, so rotation doesn't change
     * the result, then picks a scale from the height. Heights of 1820–1920 give 2.88, 1180–1280
     * give 1.92, 2460–2560 give 3.84, and anything else gives 2.88. A 720×1280 screen gets 1.92; a
     * 1440×2400 screen is outside every range and gets 2.88.
     */
    private void calculationProportion() {
        int screenWidthZ;
        int screenHeightZ;

        if (ScreenUtils.getScreenWidth()<ScreenUtils.getScreenHeight()){
            screenWidthZ = ScreenUtils.getScreenWidth();
        }else {
            screenWidthZ = ScreenUtils.getScreenHeight();
        }

        if (ScreenUtils.getScreenWidth()>ScreenUtils.getScreenHeight()){
            screenHeightZ = ScreenUtils.getScreenWidth();
        }else {
            screenHeightZ = ScreenUtils.getScreenHeight();
        }
        if (screenHeightZ>=1820&&screenHeightZ<=1920){
            PROPORTION = 2.88;
            return;
        }else if (screenHeightZ>=1180&&screenHeightZ<=1280){
            PROPORTION = 1.92;
            return;
        }else if (screenHeightZ>=2460&&screenHeightZ<=2560){
            PROPORTION = 3.84;
            return;
        }else if (screenWidthZ==1080){
            PROPORTION = 2.88;
        }
        // This is the fallback for heights outside the three ranges; the width-1080 branch also
        // reaches this line and ends with the same 2.88.
        PROPORTION = 2.88;

    }


    private void initUmPush() {
    }


    /* 初始化日志打印 */
    private void initLogger() {

        // index flips between 0 and 1 on each call, so the first line is tagged " ." + tag, the
        // next ". " + tag, and so on alternately.
        LogStrategy logStrategy = new LogStrategy() {
            private String[] prefix = {". "," ."};
            private int index = 0;

            @Override
            public void log(int priority, String tag, String message) {
                index ^= 1;
                Log.println(priority, prefix[index] + tag, message);
            }
        };

        // methodCount(0) prints no call-stack lines, and every line carries the global tag behind
        // the alternating prefix.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .logStrategy(logStrategy)
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not
                .methodCount(0)         // (Optional) How many method line to show
                .methodOffset(7)        // (Optional) Hides internal method calls up to offset
                .tag("ZANGYI3")   // (Optional) Global tag for every log
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }


    /* 初始化设备参数，并使Logger 打印出来 */
    private void initDeviceParameter() {

        int screenWidth = ScreenUtils.getScreenWidth();     //获取屏幕宽度（px）
        int screenHeight = ScreenUtils.getScreenHeight();   //获取屏幕高度（px）
        int screenWidthDp = SizeUtils.px2dp(screenWidth);   //获取屏幕宽度（dp）
        int screenHeightDp = SizeUtils.px2dp(screenHeight);  //获取屏幕高度（dp）

        boolean isDeviceRoom = DeviceUtils.isDeviceRooted(); //是否是 rooted
        int SDKVersionCode = DeviceUtils.getSDKVersionCode();  //获取系统版本号
        String SDKVersionName = DeviceUtils.getSDKVersionName(); //获取系统版本名
        String manufacturer = DeviceUtils.getManufacturer();     //获取设备厂商
        String model = DeviceUtils.getModel();                   //获取设备型号

        // Gson serializes the pairs into a JSON array, which is stored in
        // GlobalVariable.deviceInfo and logged; initAppInfo does the same for app data.
        List<KeyValue> deviceInfo = new ArrayList<>();
        deviceInfo.add(new KeyValue("设备是否 rooted",isDeviceRoom));
        deviceInfo.add(new KeyValue("获取设备系统版本号",SDKVersionCode));
        deviceInfo.add(new KeyValue("获取设备系统版本码",SDKVersionName));
        deviceInfo.add(new KeyValue("获取设备厂商",manufacturer));
        deviceInfo.add(new KeyValue("获取设备型号",model));
        deviceInfo.add(new KeyValue("screenWidth",screenWidth));
        deviceInfo.add(new KeyValue("screenHeight",screenHeight));
        deviceInfo.add(new KeyValue("screenWidthDp",screenWidthDp));
        deviceInfo.add(new KeyValue("screenHeightDp",screenHeightDp));
        Gson gson = new Gson();
        GlobalVariable.deviceInfo = gson.toJson(deviceInfo);
        LoggerUtils.json("设备信息:",GlobalVariable.deviceInfo);
    }

    /* 初始化App信息 */
    private void initAppInfo() {
        List<KeyValue> appInfo = new ArrayList<>();
        appInfo.add(new KeyValue("App  是否是 Debug 版本",AppUtils.isAppDebug()));
        appInfo.add(new KeyValue("App 包名",AppUtils.getAppPackageName()));
        appInfo.add(new KeyValue("App 名称",AppUtils.getAppName()));
        appInfo.add(new KeyValue("App 版本号",AppUtils.getAppVersionName()));
        appInfo.add(new KeyValue("App 版本码",AppUtils.getAppVersionCode()));
        Gson gson = new Gson();
        GlobalVariable.appInfo = gson.toJson(appInfo);
        LoggerUtils.json("App信息:",GlobalVariable.appInfo);
    }

    /**
     * 配置OkGo
     */
    private void initOkGo() {

        // This is a java.util.logging level, used here only to choose the log colour.
        Level level = Level.INFO;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");     //log打印级别，决定了log显示的详细程度
        // Debug builds log full request and response bodies for every call made through this client.
        loggingInterceptor.setPrintLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(level);                                            //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置，60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this))); //使用数据库保持cookie，如果cookie不过期，则一直有效

        //====================================  OkGo参数配置  ======================================================================================
        //CacheMode.REQUEST_FAILED_READ_CACHE: 先请求网络，如果请求网络失败，则读取缓存
        OkGo.getInstance().init(this)   //必须调用初始化
                .setOkHttpClient(builder.build())                   //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)  //全局统一缓存模式
                .setCacheTime(-1)    //缓存最大保存时间，-1不限制
                .setRetryCount(0); //不重试
    }


    /**
     * Replaces the default handler for every thread. It builds the stack trace text including each
     * nested cause, passes it to SP.put under SpContent.rsultContent, and writes it with
     * manufacturer and SDK level to a timestamped file. A failed file write is only printed, and
     * the process is killed either way.
     */
    public Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            //捕获未处理的异常，将日志写到本地

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            Throwable cause = ex.getCause();
            // Follows getCause() until it returns null, appending each cause's trace in turn.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.flush();
            pw.close();
            String errorStr = sw.toString();

            String crashMsg = "";
            //获取手机信息
            crashMsg += "手机厂商：" + DeviceUtils.getManufacturer() + "\n";
            crashMsg += "版本号：" + DeviceUtils.getSDKVersionCode() + "\n";

            crashMsg += "闪退内容：" + errorStr;

            // Only the trace text goes here; crashMsg, with the device lines, goes to the file.
            SP.put(myApplication, SpContent.rsultContent,errorStr);

            String crashFilePath;
            // Above API 29 the app-specific external files directory is used; on 29 and below, the
            // root of shared external storage.
            if (Build.VERSION.SDK_INT > 29) {
                crashFilePath = myApplication.getExternalFilesDir(null).getAbsolutePath();
            } else {
                crashFilePath = Environment.getExternalStorageDirectory().getPath();
            }
            //保存日志文件夹
            File cfile = new File(crashFilePath, "crash_reports");
            // mkdirs also creates missing parent folders; its result is not checked, so a missing
            // folder shows up as an exception in the write below, which is caught.
            if (!cfile.exists()) {
                cfile.mkdirs();
            }
            //日志名称
            File crash_report = new File(cfile, "crash_report_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".log");
            //写入文件
            FileOutputStream fos;
            // File names follow crash_report_yyyyMMdd_HHmmss.log, so two crashes in the same
            // second share a name, and the later write replaces the earlier file.
            try {
                fos = new FileOutputStream(crash_report);
                fos.write(crashMsg.getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //退出APP
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };


    /*
    执行退出操作
     */
    public void exit(){
        // Finishes every tracked activity, including any destroyed since the last addActivity, and
        // then ends the process.
        for (Activity activity : activities) {
            activity.finish();
        }

        android.os.Process.killProcess(android.os.Process.myPid());    //结束当前进程
        System.exit(0);   //返回值为0代表正常退出
    }

    /*
    添加一个Activity
     */
    public void addActivity(Activity activity) {
        // Walks backwards so that removing an index doesn't shift entries still to be checked;
        // destroyed activities are dropped before the new one is added.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }


    private void setInformationFromSharedPreferences() {
    }
}
