/*
 * Shows the outcome of a blood pressure measurement. For command type "83" it loads the latest
 * stored BloodMeasureResult, shows systolic, diastolic and heart rate in mmHg or kPa, and places a
 * marker on a chart image. The types "8D", "8F" and "82" each show the failure layout with a
 * different icon. The host activity and the command are set through setters before the view is
 * built; the buttons then delete the record, start another measurement through the activity, share
 * a screenshot, toggle voice or go home. The fragment registers with EventBus in initView,
 * unregisters in onDestroyView, and reads and writes static state held in BloodBleMessageService.
 */
package com.ralterix.thermometer.blood.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.ralterix.thermometer.AnewActivity.old.BleState;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.fragment.BaseFragment;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.cmd.Pressure;
import com.ralterix.thermometer.blood.event.ChangeUserEvent;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.blood.view.ScaleLinearLayout;
import com.ralterix.thermometer.cache.CacheUtils;
import com.ralterix.thermometer.utils.ValueUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class MeasureSuccessFragment extends BaseFragment {

    /**
     * Command whose type picks the success or failure layout in initView; when none was set it
     * defaults to type "83".
     */
    private BloodCmd bloodCmd;

    /**
     * Host activity, used for stop, pause, tab switching, sending commands and as the dialog and
     * permission context. It has to be set before initView runs, since initView calls it right
     * away.
     */
    private BloodMainActivity bloodMainActivity;

    @BindView(R.id.tvUser01)
    TextView tvUser01;
    @BindView(R.id.layoutSuccess)
    LinearLayout layoutSuccess;
    @BindView(R.id.layoutFailed)
    LinearLayout layoutFailed;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    ImageView ivVoice;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.tvUnit01)
    TextView tvUnit01;
    @BindView(R.id.tvUnit02)
    TextView tvUnit02;
    @BindView(R.id.tvUnit03)
    TextView tvUnit03;
    @BindView(R.id.layoutAgain)
    ScaleLinearLayout layoutAgain;
    @BindView(R.id.layoutDel)
    ScaleLinearLayout layoutDel;
    @BindView(R.id.layoutShare)
    ScaleLinearLayout layoutShare;
    @BindView(R.id.ivChart)
    ImageView ivChart;
    @BindView(R.id.layoutVoice)
    ScaleLinearLayout layoutVoice;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.tvLog)
    TextView tvLog;
    @BindView(R.id.layoutChart)
    FrameLayout layoutChart;
    @BindView(R.id.ivChartPoint)
    ImageView ivChartPoint;

    /**
     * Record shown on the success layout. It is loaded only in the "83" branch and read again by
     * the chart placement and by the delete button.
     */
    private BloodMeasureResult bloodMeasureResult;

    @Override
    public void onResume() {
        super.onResume();
        // An ACCOUNT_PID of -1 shows the tourist label instead of the cached account name. This is
        // done in onResume so the name refreshes each time the fragment comes back to the
        // foreground.
        if (GlobalVariable.ACCOUNT_PID == -1) {
            tvUser01.setText(R.string.Tourist);
        } else {
            tvUser01.setText(CacheUtils.getAccountName());
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors initView, which registers with EventBus; unregistering here keeps events from
        // reaching a fragment whose bound views are gone.
        bloodMainActivity.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setBloodCmd(BloodCmd bloodCmd) {
        this.bloodCmd = bloodCmd;
    }

    public void setBloodMainActivity(BloodMainActivity bloodMainActivity) {
        this.bloodMainActivity = bloodMainActivity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.blood_fragment_meassure_success;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        if (bloodCmd == null) {
            bloodCmd = new BloodCmd("83");
        }
        bloodMainActivity.stop();
        if (bloodCmd.getCmdType().equals("83")) {
            layoutDel.setVisibility(View.VISIBLE);
            layoutShare.setVisibility(View.VISIBLE);
            layoutSuccess.setVisibility(View.VISIBLE);
            layoutFailed.setVisibility(View.GONE);

            // LitePal's findLast returns the most recently stored row, so the screen shows the
            // latest saved measurement rather than data carried in bloodCmd.
            bloodMeasureResult = DataSupport.findLast(BloodMeasureResult.class);

            // A NOW_UNIT of 2 shows the stored pressures cut to whole mmHg by the int cast; any
            // other value converts them to kPa.
            if (BloodBleMessageService.NOW_UNIT == 2) {
                layoutDel.setVisibility(View.VISIBLE);
                layoutShare.setVisibility(View.VISIBLE);
                tv01.setText(((int) bloodMeasureResult.getSystolicPressure()) + "");
                tv02.setText(((int) bloodMeasureResult.getDiastolicPressure()) + "");
                tv03.setText(bloodMeasureResult.getHeartRate() + "");
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                tvTime.setText(TimeUtils.millis2String(bloodMeasureResult.getTimeStamp(), format));
                tvUnit01.setText(getResources().getString(R.string.blood_12) + "\nmmHg");
                tvUnit02.setText(getResources().getString(R.string.blood_13) + "\nmmHg");
                ivChart.setImageResource(R.mipmap.blood_38);
                tvUnit03.setText(getResources().getString(R.string.blood_14) + "\n" + getResources().getString(R.string.blood_16));
            } else {
                // Converts mmHg to kPa with the factor 0.133322, formatted with a precision
                // argument of 1; for example, 120 × 0.133322 = 15.99864 before formatting.
                tv01.setText(ValueUtils.getDoubleValueString(bloodMeasureResult.getSystolicPressure() * 0.133322, 1));
                tv02.setText(ValueUtils.getDoubleValueString(bloodMeasureResult.getDiastolicPressure() * 0.133322, 1));
                tv03.setText(bloodMeasureResult.getHeartRate() + "");
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                tvTime.setText(TimeUtils.millis2String(bloodMeasureResult.getTimeStamp(), format));
                tvUnit01.setText(getResources().getString(R.string.blood_12) + "\nkPa");
                tvUnit02.setText(getResources().getString(R.string.blood_13) + "\nkPa");
                tvUnit03.setText(getResources().getString(R.string.blood_14) + "\n" + getResources().getString(R.string.blood_16));
                ivChart.setImageResource(R.mipmap.blood_43);
            }


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
            // Posting to layoutChart defers the marker placement until the view's queue runs,
            // after initView has returned. The marker is placed from the stored mmHg values
            // whatever the display unit is.
            layoutChart.post(new Runnable() {
                @Override
                public void run() {
                    float w = getResources().getDimension(R.dimen.dp_262);
                    float h = getResources().getDimension(R.dimen.dp_197);
                    float point_one = getResources().getDimension(R.dimen.dp_14);
                    float x_one_one = getResources().getDimension(R.dimen.dp_1);
                    float x_one = getResources().getDimension(R.dimen.dp_24);
                    // Y baseline of the chart, dimen dp_197 minus dp_11; ly is measured upward
                    // from it.
                    float x_one_jump = (float) (h - getResources().getDimension(R.dimen.dp_11));
                    float x_two_jump = (float) (getResources().getDimension(R.dimen.dp_70));
                    float x_three_jump = (float) (getResources().getDimension(R.dimen.dp_50));
                    float lx, ly;
                    double none1 = bloodMeasureResult.getSystolicPressure();
                    double none2 = bloodMeasureResult.getDiastolicPressure();
                    // Diastolic maps to x piecewise-linearly over three bands: up to 80, 80 to 90,
                    // and above 90, where values over 120 are clamped to 120. For example, 85
                    // falls in the middle band: lx = dp_94 + (dp_50 / 10) × 5, which is dp_94 plus
                    // half of dp_50.
                    if (none2 <= 80) {
                        lx = (float) (none2 / 80 * x_two_jump + x_one);
                    } else if (none2 <= 90) {
                        x_three_jump = (float) (getResources().getDimension(R.dimen.dp_50));
                        lx = (float) (getResources().getDimension(R.dimen.dp_94) + ((x_three_jump / 10) * (none2 - 80)));
                    } else {
                        if (none2 > 120) {
                            none2 = 120;
                        }
                        x_two_jump = (float) (getResources().getDimension(R.dimen.dp_76));
                        lx = (float) (getResources().getDimension(R.dimen.dp_144) + ((x_two_jump) * (none2 - 90) / 30));
                    }

                    // Systolic maps to a height the same way, over bands up to 120, 120 to 140 and
                    // above 140, clamped at 200. For example, 130 gives ly = dp_50 + dp_50 × 10 /
                    // 20 = 1.5 × dp_50, and 200 or more gives dp_100 + dp_75.
                    if (none1 <= 120) {
                        ly = (float) (getResources().getDimension(R.dimen.dp_50) * none1 / 120);
                    } else if (none1 <= 140) {
                        ly = (float) (getResources().getDimension(R.dimen.dp_50) * (none1 - 120) / 20) + getResources().getDimension(R.dimen.dp_50);
                    } else {
                        if (none1 > 200) {
                            none1 = 200;
                        }
                        ly = (float) (getResources().getDimension(R.dimen.dp_75) * (none1 - 140) / 60) + getResources().getDimension(R.dimen.dp_100);
                    }
                    LogUtil.i("绘制坐标" + lx);
                    // Subtracting half the marker size (dp_14) centres the marker on the point,
                    // and y is taken from the baseline so larger systolic values sit higher.
                    ivChartPoint.setX(lx - (point_one / 2));
                    ivChartPoint.setY(x_one_jump - ly - (point_one / 2));
                }
            });
        } else {
            // Each of these three command types shows the failure layout, hides delete and share,
            // and makes exactly one of iv01, iv02 and iv03 visible. Any other type than these and
            // "83" leaves visibility as inflated.
            if (bloodCmd.getCmdType().equals("8D")) {
                layoutDel.setVisibility(View.GONE);
                layoutShare.setVisibility(View.GONE);
                layoutSuccess.setVisibility(View.GONE);
                layoutFailed.setVisibility(View.VISIBLE);
                iv01.setVisibility(View.VISIBLE);
                iv02.setVisibility(View.GONE);
                iv03.setVisibility(View.GONE);
            } else if (bloodCmd.getCmdType().equals("8F")) {
                layoutDel.setVisibility(View.GONE);
                layoutShare.setVisibility(View.GONE);
                layoutSuccess.setVisibility(View.GONE);
                layoutFailed.setVisibility(View.VISIBLE);
                iv01.setVisibility(View.GONE);
                iv02.setVisibility(View.VISIBLE);
                iv03.setVisibility(View.GONE);
            } else if (bloodCmd.getCmdType().equals("82")) {
                layoutDel.setVisibility(View.GONE);
                layoutShare.setVisibility(View.GONE);
                layoutSuccess.setVisibility(View.GONE);
                layoutFailed.setVisibility(View.VISIBLE);
                iv01.setVisibility(View.GONE);
                iv02.setVisibility(View.GONE);
                iv03.setVisibility(View.VISIBLE);
            }
        }

        // The voice label is set last, for every command type.
        setVoiceUi();
    }

    //接收到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BloodCmd event) {
        // Any BloodCmd event dismisses the loading indicator, such as the one shown after the
        // again button sends a start command.
        closeLoading();
        switch (event.getCmdType()) {
            case "81":

                break;
            case "82":

                break;
            case "83":

                break;
            case "84":

                break;
            case "85":

                break;
            case "86":

                break;
            case "87":

                break;
            case "88":
                break;
            case "89":
                // Of the command types listed, only "89" is acted on here, by logging its data.
                LogUtil.i("设置记忆组" + event.getData());
                break;
            case "8A":

                break;
            case "8B":

                break;
            case "8C":

                break;
            case "8D":

                break;
            case "8E":

                break;
            case "8F":

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage2(BleState event) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(List<Pressure> event) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeUserEvent event) {
    }

    private void setVoiceUi() {
        // NOW_VOICE_STATE is static state shared with the service; 1 selects one label and every
        // other value selects the other.
        if (BloodBleMessageService.NOW_VOICE_STATE == 1) {
            tvVoice.setText(R.string.blood_23);
        } else {
            tvVoice.setText(R.string.blood_28);
        }
    }

    @OnClick({R.id.layoutDel, R.id.layoutAgain, R.id.layoutShare, R.id.layoutVoice, R.id.layoutHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutDel:
                final AlertDialog.Builder builder = new AlertDialog.Builder(bloodMainActivity);
                builder.setMessage(R.string.blood_17);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the id of the record loaded in initView. The delete button is
                        // visible only in the "83" branch, which is the branch that loads that
                        // record.
                        DataSupport.delete(BloodMeasureResult.class, bloodMeasureResult.getId());
                        bloodMainActivity.chooseTab(0);
                    }
                });
                builder.setNegativeButton(R.string.no, null);
                builder.create().show();
                break;
            case R.id.layoutAgain:
                // Switches to the first tab before anything is sent, whether or not a device is
                // connected.
                bloodMainActivity.chooseTab(0);
                // A start command goes out only when a device is set and reported connected;
                // otherwise nothing more happens.
                if ((BloodBleMessageService.device == null) | (!BloodBleMessageService.deviceIsConnect(BloodBleMessageService.device))) {
                } else {
                    showLoading();
                    // NOW_MEASURE_STATE chooses between commands "02" and "01". The loading
                    // indicator stays until onMessage receives the next BloodCmd.
                    if (BloodBleMessageService.NOW_MEASURE_STATE == 1) {
                        bloodMainActivity.sendMessage(new BloodCmd("02"));
                    } else {
                        bloodMainActivity.sendMessage(new BloodCmd("01"));
                    }
                }
                break;
            case R.id.layoutShare:
                RxPermissions rxPermissions = new RxPermissions(bloodMainActivity);
                // The screenshot is taken and shared when the request stream completes with the
                // permissions granted.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {

                            // Holds the last value from onNext so that onComplete can decide
                            // whether to go on.
                            private boolean granted;

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean value) {
                                granted = Boolean.TRUE.equals(value);
                            }

                            @Override
                            public void onComplete() {
                                if (!granted) {
                                    return;
                                }
                                // Screenshot of the activity, saved under a millisecond timestamp
                                // name so repeated shares do not overwrite each other.
                                File fileImage = saveBitmapFile(ScreenUtils.screenShot(bloodMainActivity), "cover_image_" + System.currentTimeMillis() + ".jpeg");
                                Uri imageUri = UriUtils.file2Uri(fileImage);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/jpeg");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                startActivity(Intent.createChooser(shareIntent, "分享"));
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;

            case R.id.layoutVoice:
                // Flips between 1 and 2, and any value other than 1 becomes 1. The label is
                // refreshed and the activity paused after the change.
                if (BloodBleMessageService.NOW_VOICE_STATE == 1) {
                    BloodBleMessageService.NOW_VOICE_STATE = 2;
                } else {
                    BloodBleMessageService.NOW_VOICE_STATE = 1;
                }
                setVoiceUi();
                bloodMainActivity.pause();
                break;
            case R.id.layoutHome:
                // Reuses the activity's own click handling for its first tab button.
                bloodMainActivity.onViewClicked(bloodMainActivity.layoutTab01);
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a cover folder under external storage and
     * returns the File.
     */
    private static File saveBitmapFile(Bitmap bitmap, String filename) {
        File filee = new File(Environment.getExternalStorageDirectory() + "/jiantuo/");
        // mkdir creates one level only, so the parent folder is made before the cover folder.
        if (!filee.exists()) {
            filee.mkdir();
        }
        File file2 = new File(Environment.getExternalStorageDirectory() + "/jiantuo/cover/");
        if (!file2.exists()) {
            file2.mkdir();
        }

        File file = new File(file2, filename);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // On IOException the trace is printed and the File is still returned, so the caller
            // gets the path whatever the write outcome.
            e.printStackTrace();
        }

        return file;
    }

    private void goToBleList() {

    }

}
