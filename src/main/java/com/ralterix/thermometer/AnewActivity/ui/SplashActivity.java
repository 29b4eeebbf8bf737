/*
 * Runs the startup screen. On first launch it shows a policy dialog that must be accepted; after
 * that it asks the server for the latest version (request 55), and onSuccess compares it with the
 * installed versionName through compareVersion. When the server version is newer, it offers an
 * update: the APK is downloaded with OkGo, checked to be signed like this app, and handed to the
 * system installer. Otherwise it initialises JPush and, after a delay, routes through the shared
 * handler to the login or main screen according to the stored login flag. The handler, isDialog
 * and progressDialogs are shared across these callbacks.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.LastVersionBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.AnewActivity.popup.PolicyDialogXpopup;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.jd.commonlibrary.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity implements HttpCallBack {

    /**
     * Installed version name, read from PackageManager in onSuccess and compared with
     * update_version.
     */
    String versionName="";
    /**
     * Version string returned by the server for request 55.
     */
    String update_version="";
    /**
     * Minimum version threshold: an installed version below it sets isForce when an update is
     * found.
     */
    String update_lowver="1.0.0";
    boolean isForce = false;
    private ProgressDialog progressDialogs;
    /**
     * Becomes true once the update dialog is shown, so a later successful response does not open a
     * second one.
     */
    boolean isDialog = false;
    /**
     * JPush registration id, written to SP only when it is non-empty.
     */
    String registrationId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending routing messages so a delayed what==1 cannot open the login or main screen
        // after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void initView() {
        super.initView();
        // IsShowDialog defaults to "0", so the policy dialog appears until the user accepts it
        // once; the "" + prefix turns whatever SP returns into a String before comparing.
        if (("" + SP.get(SplashActivity.this, SpContent.IsShowDialog, "0")).equals("0")){
            // The dialog cannot be closed by touching outside, so the user has to pick one of its
            // options.
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new PolicyDialogXpopup(this, new PolicyDialogXpopup.PolicyDialogListener() {
                        @Override
                        public void onClick(String type) {
                            // Type "1" closes the splash screen. Any other type stores acceptance,
                            // which skips the dialog on later launches, and starts the version
                            // check.
                            if (type.equals("1")){
                                finish();
                            }else{
                                SP.put(SplashActivity.this, SpContent.IsShowDialog, "1");
                                getLastVersionData();
                            }
                        }
                    }))
                    .show();
        }else {
            // With no network the version check is skipped and routing happens after 100 ms.
            if (TimeCompare.getNetworkConnection(SplashActivity.this)) {
                getLastVersionData();
            } else {
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }
    }

    private void getLastVersionData() {
        L.e("????????获取最后版本");
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("type", "1");
        // Id 55 comes back as the flag in onSuccess, and this activity receives the result as the
        // HttpCallBack; the cache mode asks for a cached response when the request fails.
        HttpUtil.doPost(this, 55, params, headers, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * Message 1 is the route out of the splash screen. It opens LoginByaliActivity when the stored
     * isLogin flag is "0" or missing, otherwise MainNewActivity, and in both cases finishes this
     * activity so Back does not return here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (("" + SP.get(SplashActivity.this, SpContent.isLogin, "0")).equals("0")) {
                        Intent intent = new Intent(SplashActivity.this, LoginByaliActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainNewActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onSuccess(int flag, String result) {
        // Only the version request (flag 55) is handled; other flags do nothing.
        if (flag == 55) {
            L.e("?????????获取最新版本号       " + result);
            LastVersionBean userBean = GsonUtil.toObj(result, LastVersionBean.class);
            if (userBean.getCode() == 200) {
                // A missing or empty version leaves nothing to compare, so routing starts after
                // 100 ms.
                if (userBean.getData().getVersion() == null || userBean.getData().getVersion().equals("")) {
                    handler.sendEmptyMessageDelayed(1, 100);
                    return;
                }

            update_version = userBean.getData().getVersion();

            try {
                PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                if (TimeCompare.getNetworkConnection(getApplicationContext())) {
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
            }

            try {
                // A positive result means the server version is newer than the installed one, for
                // example server 1.2.10 against installed 1.2.9.
                int compareVersion = compareVersion(update_version, versionName);

                if (compareVersion > 0) {
                    if (compareVersion(update_lowver, versionName) > 0) {//大于最低版本号说明需要强制更新
                        isForce = true;
                    }
                    // Shows the update dialog at most once; the dialog itself decides whether the
                    // user continues or leaves.
                    if (!isDialog) {
                        showUpdaloadDialog(userBean.getData().getUrl());
                    }

                } else {
                    // Reached when the installed version is equal or newer. JPush is set up only
                    // on this path, and an empty registration id is not stored.
                    JPushInterface.setDebugMode(true);
                    JPushInterface.init(this);
                    registrationId = JPushInterface.getRegistrationID(this);
                    L.e("????????获取用户的registrationId          " + registrationId);
                    if (!registrationId.equals("")) {
                        SP.put(this, SpContent.REGISTERID, registrationId);
                    }

                    // Routing is scheduled only when a network connection is reported; otherwise
                    // this branch posts no message.
                    if (TimeCompare.getNetworkConnection(getApplicationContext())) {
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }
                }

            } catch (Exception e) {
                // compareVersion throws on a null argument, for example when the package's
                // versionName is null; this path also routes after 2000 ms when online.
                e.printStackTrace();
                if (TimeCompare.getNetworkConnection(getApplicationContext())) {
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
            }

            } else {
                // A non-200 code shows the server message, then routing continues after 2000 ms.
                T.show(this, userBean.getMsg());
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }

    }

    /**
     * 分别比较版本号，并返回版本号的大小
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        // Null input throws a checked Exception, which onSuccess catches.
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        // A single-character segment gets a leading zero, so "9" becomes "09" and sorts below "10"
        // as text; longer segments keep their length.
        String[] versionArr1 = version1.split("\\.");
        for (int i = 0; i < versionArr1.length; i++) {
            if (versionArr1[i].length() == 1) {
                versionArr1[i] = "0" + versionArr1[i];
            }
        }
        String[] versionArr2 = version2.split("\\.");
        for (int i = 0; i < versionArr2.length; i++) {
            if (versionArr2[i].length() == 1) {
                versionArr2[i] = "0" + versionArr2[i];
            }
        }
        //找到最短版本位置的值
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        // Each shared segment is compared first by length, then as a string. The assignments
        // inside the condition leave diff holding the first non-zero difference, or 0 when every
        // shared segment matches. Example: "1.10" against "1.100" gives lengths 2 and 3, so diff
        // is -1.
        while (idx < minLength
                && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0
                && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {
            idx++;
        }
        //调整最终结果
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
        // Only the sign is meaningful. "1.2.10" against "1.2.9" returns '1' - '0' = 1. When all
        // shared segments are equal the longer array wins, so "1.0.0" against "1.0" returns 3 - 2
        // = 1.
        return diff;
    }

    /**
     * 版本更新弹窗
     */
    private void showUpdaloadDialog(final String downloadUrl) {
        // Set before the dialog is built. The dialog cannot be dismissed by touching outside, and
        // its cancel button finishes the activity without routing on.
        isDialog = true;

        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(new BackDialogXpopup(this, "版本更新", "发现新版本！请及时更新", new BackDialogXpopup.ParkBackListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_park_delete_cancel:
                                finish();
                                break;
                            case R.id.tv_park_delete_submit:
                                // The download starts at once only when both storage permissions
                                // are already granted; otherwise XXPermissions requests them.
                                if (ContextCompat.checkSelfPermission(SplashActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SplashActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                        PackageManager.PERMISSION_GRANTED) {
                                    updateApk(downloadUrl);
                                } else {
                                    XXPermissions.with(SplashActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // all is false when only some permissions were
                                                    // granted; in that case a toast is shown and the
                                                    // activity closes.
                                                    if (all) {
                                                        updateApk(downloadUrl);
                                                    } else {
                                                        T.show(SplashActivity.this, "部分权限未正常授予");
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // never marks a permanent denial, so
                                                    // startPermissionActivity is called with the denied
                                                    // permissions instead of finishing; otherwise the
                                                    // activity closes.
                                                    if (never) {
                                                        T.show(SplashActivity.this, "部分权限未正常授予");
                                                        XXPermissions.startPermissionActivity(SplashActivity.this, permissions);
                                                    } else {
                                                        T.show(SplashActivity.this, "部分权限未正常授予");
                                                        finish();
                                                    }
                                                }
                                            });
                                }
                                break;
                        }
                    }
                }))
                .show();
    }


    private void updateApk(String downloadUrl) {
        // Without mounted external storage the download never starts; only a long toast is shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            downLoadApk(downloadUrl);
        } else {
            Toast.makeText(SplashActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    private void downLoadApk(String downloadUrl) {
        // Horizontal bar starting at 0 that cannot be closed by touching outside; downLoading
        // moves it to the percentage reported during the download.
        progressDialogs = new ProgressDialog(SplashActivity.this);
        progressDialogs.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialogs.setCanceledOnTouchOutside(false);
        progressDialogs.setTitle("正在下载");
        progressDialogs.setMessage("请稍候...");
        progressDialogs.setProgress(0);
        progressDialogs.show();
        String path = "";
        // Above API 29 the app-specific external files directory is used; older versions write to
        // the root of external storage.
        if (Build.VERSION.SDK_INT >29){
            path = this.getExternalFilesDir(null).getAbsolutePath();
        }else{
            path = Environment.getExternalStorageDirectory().getPath();
        }
        File file = new File(path);
        // Creates the target directory when it does not exist yet.
        if (!file.exists()) {
            file.mkdirs();
        }
        // path is assigned more than once, so it is not effectively final; this copy lets the
        // anonymous callback capture it.
        String finalFilePath = path;
        // The request is tagged with this activity. The file is saved under the fixed name
        // contractManagement.apk, and onSuccess rebuilds the same path for installApk.
        OkGo.<File>get(downloadUrl)
                .tag(this)
                .execute(new FileCallback(path, "contractManagement.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        //下载成功后执行安装操作，安装文件名称固定
                        installApk(finalFilePath + "/contractManagement.apk");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        L.e("??????????下载中    " + progress.fraction + "     " + progress.currentSize);
                        // fraction runs from 0 to 1, so 0.456 becomes 45 once the int cast
                        // truncates.
                        downLoading((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // On failure the progress dialog closes and a toast is shown; no routing
                        // message is posted.
                        if (null != progressDialogs && progressDialogs.isShowing()) progressDialogs.dismiss();
                        T.show(SplashActivity.this, "下载失败");
                    }
                });
    }

    /**
     * 安装从服务器上下载的更新包
     *
     * @param filePaths
     */
    private void installApk(final String filePaths) {
        // Closes the download progress before the install prompt appears.
        if (null != progressDialogs && progressDialogs.isShowing()) progressDialogs.dismiss();
        new XPopup.Builder(SplashActivity.this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(new BackDialogXpopup(this, "下载完成", "下载已完成，点击安装最新版本！", new BackDialogXpopup.ParkBackListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_park_delete_cancel:
                                finish();
                                break;
                            case R.id.tv_park_delete_submit:
                                File file = new File(filePaths);
                                // Installation goes ahead only if the signature check passes;
                                // otherwise the downloaded file is deleted and a toast is shown.
                                if (!isSignedLikeThisApp(filePaths)) {
                                    T.show(SplashActivity.this, "安装包校验失败");
                                    file.delete();
                                    break;
                                }
                                Intent intent;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    Uri contentUri = FileProvider.getUriForFile(
                                            getApplicationContext()
                                            , getPackageName() + ".fileprovider"
                                            , file);
                                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.parse("file://" + filePaths.toString()), "application/vnd.android.package-archive");
                                }
                                startActivity(intent);
                                break;
                        }
                    }
                }))
                .show();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has the
     * same set of signatures as the installed app. Null or empty signature arrays, and any
     * exception, give false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] a = archive.signatures;
            Signature[] b = self.signatures;
            if (a == null || b == null || a.length == 0 || b.length == 0) {
                return false;
            }
            // Comparing sets ignores order, so [A, B] matches [B, A]; Signature equality compares
            // the encoded signature bytes.
            return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called from the download progress callback; runOnUiThread moves the dialog update onto the
     * UI thread and runs it at once if it is already there.
     */
    public void downLoading(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialogs.setProgress(progress);
            }
        });
    }
}
