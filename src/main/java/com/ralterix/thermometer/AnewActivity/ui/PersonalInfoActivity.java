/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday with derived age, sex,
 * height, weight, address and masked phone number. initView registers a local broadcast receiver
 * and requests the profile (request code 7); onSuccess fills the views and caches userId, sex,
 * height and weight in fields. Edits reach the screen from the date picker, the sex wheel, avatar
 * upload (code 8) and broadcasts from other screens, and each one sets isChange. The header's
 * right button posts the collected values (code 16), and leaving with isChange set asks for
 * confirmation first.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.ChangeUserinfoBean;
import com.ralterix.thermometer.AnewActivity.bean.UploadHeadBean;
import com.ralterix.thermometer.AnewActivity.bean.UserinfoBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.AnewActivity.popup.CheckHeadPermissionXpopup;
import com.ralterix.thermometer.AnewActivity.popup.SelectWheelXpopup;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.luban.Luban;
import com.jd.commonlibrary.luban.OnCompressListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.util.TimeCompare;
import com.jd.commonlibrary.xpopup.XPopup;
import com.jd.commonlibrary.xpopup.enums.PopupPosition;
import com.lzy.okgo.cache.CacheMode;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own HttpCallBack, so both the profile query and the save request arrive in onSuccess
 * and are told apart by request code.
 */
public class PersonalInfoActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @BindView(R.id.rv_personal_head)
    RoundedImageView rv_personal_head;
    @BindView(R.id.tv_personal_info_nick)
    TextView tv_personal_info_nick;
    @BindView(R.id.tv_personal_info_birthday)
    TextView tv_personal_info_birthday;
    @BindView(R.id.tv_personal_info_sex)
    TextView tv_personal_info_sex;
    @BindView(R.id.tv_personal_info_age)
    TextView tv_personal_info_age;
    @BindView(R.id.tv_personal_info_height)
    TextView tv_personal_info_height;
    @BindView(R.id.tv_personal_info_weight)
    TextView tv_personal_info_weight;
    @BindView(R.id.tv_personal_info_address)
    TextView tv_personal_info_address;
    @BindView(R.id.tv_personal_info_phone)
    TextView tv_personal_info_phone;
    /**
     * Built fresh on every birthday tap; the picker's own button listeners read this field, so it
     * must hold the current picker.
     */
    private TimePickerView pvCustomTime;
    /**
     * Set from the profile response and passed to the avatar upload, so an upload before the
     * profile loads sends an empty id.
     */
    String userId="";
    SelectWheelXpopup selectWheelXpopup;
    /**
     * Server-side sex code ("0", "1" or "2"), kept apart from the label shown in
     * tv_personal_info_sex because the save request needs the code.
     */
    String sex="";
    /**
     * Height and weight are kept as raw numbers because their TextViews carry a unit suffix that
     * must not be sent back on save.
     */
    String height="";
    String weight="";
    /**
     * Marks unsaved edits; it is read by both back paths to decide whether to ask before
     * finishing.
     */
    boolean isChange = false;
    CheckHeadPermissionXpopup checkHeadPermissionXpopup;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("个人中心");
        li_usually_right.setVisibility(View.VISIBLE);
        // The receiver must be registered before any child screen can broadcast, and onDestroy
        // unregisters it through the same broadcastManager.
        receiveAdDownload();
        getUserinfoData();
    }
    private void getUserinfoData() {
        // Request code 7 sends empty parameter maps; the reply is handled in the requestCode == 7
        // branch of onSuccess.
        HttpUtil.doPost(this, 7, new HashMap<>(), new HashMap<>(), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);

    }
    /**
     * Uploads an already compressed avatar file under request code 8, with its own callback
     * instead of this activity's onSuccess.
     */
    private void uploadPic(File file){
        L.e("?????????\u8c03\u7528\u4e86");
        HttpUtil.uploadHeadOrBack(this, 8, new HashMap<>(), userId, file, new HttpUtil.UploadCallBack() {
            @Override
            public void onSuccess(int requestCode, String result) {
                    L.e("????????????  \u56fe\u7247         "+result);
                    UploadHeadBean uploadHeadBean = GsonUtil.toObj(result,UploadHeadBean.class);
                    // Only code 200 counts as success; the avatar is then redrawn from the
                    // server-returned URL, not from the local file.
                    if(uploadHeadBean.getCode() ==200){
                        // The image is already on the server at this point, but the flag still
                        // makes leaving the screen ask for confirmation.
                        isChange= true;
                        RequestOptions options = new RequestOptions()
                                .fallback(R.drawable.icon_resources_default)
                                .error(R.drawable.icon_resources_default);
                        Glide.with(PersonalInfoActivity.this).load(uploadHeadBean.getData().getUrl()).apply(options).into(rv_personal_head);
                    }else {
                        T.show(PersonalInfoActivity.this,uploadHeadBean.getMsg());
                    }
            }

            @Override
            public void onProgress(long progress, long total, float percent, long networkSpeed) {

            }

            @Override
            public void showErrorMessage(String error) {

            }
        });
    }
    /**
     * Builds the save request from the visible text for nickname, birthday and address, and from
     * the cached fields for sex, height and weight.
     */
    private void changeInfo(){
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> fileParam = new HashMap<>();
        map.put("nickname",tv_personal_info_nick.getText().toString());
        map.put("birthday",tv_personal_info_birthday.getText().toString());
        map.put("sex",sex);
        map.put("address",tv_personal_info_address.getText().toString());
        map.put("height",height);
        map.put("weight",weight);
        // Request code 16; on a 200 reply onSuccess closes the screen, otherwise it stays open
        // with the edits kept.
        HttpUtil.doPost(this, 16, map, fileParam, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);

    }
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onSuccess(int requestCode, String result) {
                // Dispatches on the request code; any code other than 7 or 16 is ignored.
                if(requestCode ==7){
                    L.e("?????????????\u67e5\u8be2\u7528\u6237\u4fe1\u606f          "+result);
                    UserinfoBean userinfoBean = GsonUtil.toObj(result,UserinfoBean.class);
                    if(userinfoBean.getCode() == 200){
                        // Stored for uploadPic, which must have the id to tag the avatar upload.
                        userId= userinfoBean.getData().getUserId();
                        RequestOptions roundedCornersOptions = new RequestOptions()
                                .fallback(R.drawable.icon_resources_default)
                                .error(R.drawable.icon_resources_default);
                        Glide.with(PersonalInfoActivity.this).load(userinfoBean.getData().getAvatar()).apply(roundedCornersOptions).into(rv_personal_head);
                        tv_personal_info_birthday.setText(userinfoBean.getData().getBirthday());
                        // A null or empty birthday shows age 0 without calling BirthdayToAge,
                        // which would otherwise reuse date fields left from an earlier parse.
                        if(userinfoBean.getData().getBirthday() ==null||userinfoBean.getData().getBirthday().equals("")){
                            tv_personal_info_age.setText("0");
                        }else {
                            tv_personal_info_age.setText(BirthdayToAge(userinfoBean.getData().getBirthday()));
                        }
                        // The raw code is cached for changeInfo before being turned into a label
                        // below.
                        sex = userinfoBean.getData().getSex();
                        // Maps "0" to male, "1" to female and "2" to unknown; any other code
                        // leaves the previous label in place.
                        switch (userinfoBean.getData().getSex()){
                            case "0":
                                tv_personal_info_sex.setText("男");
                                break;
                            case "1":
                                tv_personal_info_sex.setText("女");
                                break;
                            case "2":
                                tv_personal_info_sex.setText("未知");
                                break;
                        }
                        // A null height counts as "0"; the cast drops the fraction, so "172.6" is
                        // shown as 172cm.
                        tv_personal_info_height.setText((int)Double.parseDouble(userinfoBean.getData().getHeight() ==null?"0":userinfoBean.getData().getHeight())+"cm");
                        tv_personal_info_weight.setText((int)Double.parseDouble(userinfoBean.getData().getWeight() ==null?"0":userinfoBean.getData().getWeight())+"Kg");
                        tv_personal_info_address.setText(userinfoBean.getData().getAddress());
                        // The untruncated server string is kept, so saving without touching height
                        // sends back "172.6" and not 172.
                        height=userinfoBean.getData().getHeight() ==null?"0":userinfoBean.getData().getHeight();
                        weight=userinfoBean.getData().getWeight() ==null?"0":userinfoBean.getData().getWeight();
                        tv_personal_info_nick.setText(userinfoBean.getData().getNickname());
                        tv_personal_info_phone.setText(TimeCompare.changPhoneNumber(userinfoBean.getData().getPhoneNumber()));
                    }else {
                        T.show(this,userinfoBean.getMsg());
                    }
                }else if(requestCode ==16){
                    ChangeUserinfoBean changeUserinfoBean= GsonUtil.toObj(result,ChangeUserinfoBean.class);
                    if(changeUserinfoBean.getCode() ==200){
                        T.show(this,"更新成功");
                        finish();
                    }else {
                        T.show(this,changeUserinfoBean.getMsg());
                    }
                }
    }

    @Override
    public void showErrorMessage(String e) {

    }

    /**
     * Same rule as the header back button: finish at once when nothing changed, otherwise show the
     * confirm dialog.
     */
    @Override
    public void onBackPressed() {
        if(isChange){
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new BackDialogXpopup(this,"友情提示","您有修改的信息未提交，返回将不予修改，是否确认返回？", new BackDialogXpopup.ParkBackListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the dialog's confirm view finishes the activity; any other
                            // click inside it leaves the screen open.
                            if(view.getId() == R.id.tv_park_delete_submit){
                                finish();
                            }
                        }
                    }))
                    .show();
        }else {
            finish();
        }
    }

    /**
     * One handler for every tappable row plus the header back and right buttons, split by view id.
     */
    @OnClick({R.id.li_usually_right,R.id.li_personal_info_head,R.id.li_personal_info_nick,R.id.li_personal_info_birthday,R.id.li_personal_info_sex,R.id.li_personal_info_height,R.id.li_personal_info_weight,R.id.li_personal_info_address,R.id.rl_usually_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                if(isChange){
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .asCustom(new BackDialogXpopup(this,"友情提示","您有修改的信息未提交，返回将不予修改，是否确认返回？", new BackDialogXpopup.ParkBackListener() {
                                @Override
                                public void onClick(View view) {
                                    if(view.getId() == R.id.tv_park_delete_submit){
                                        finish();
                                    }
                                }
                            }))
                            .show();
                }else {
                    finish();
                }
                break;
            // Save is sent whether or not isChange is set.
            case R.id.li_usually_right:
                changeInfo();
                break;
            case R.id.li_personal_info_head:
                // On API 30 and up the picker needs all-files access; without it the user is sent
                // to the system settings page for this package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 11.0 android 11
                    if (Environment.isExternalStorageManager()) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .isGif(false)
                                .isCamera(true)
                                .previewImage(false)
                                .maxSelectNum(1)//最大图片选择数量
                                .minSelectNum(1)//最小选择数量
                                .enableCrop(false)
                                .withAspectRatio(1, 1)
                                .compress(true)
                                .forResult(188);
                    } else {
                        // Request code 1 has no branch in onActivityResult, so after granting
                        // access the user has to tap the avatar row again.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 to 29 both read and write storage must already be granted;
                    // otherwise a permission popup is shown instead of the picker.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .isGif(false)
                                .isCamera(true)
                                .previewImage(false)
                                .maxSelectNum(1)//最大图片选择数量
                                .minSelectNum(1)//最小选择数量
                                .enableCrop(false)
                                .withAspectRatio(1, 1)
                                .compress(true)
                                .forResult(188);
                    } else {
                        // The popup cannot be dismissed by touching outside it, so the user has to
                        // answer it.
                        checkHeadPermissionXpopup = (CheckHeadPermissionXpopup) new XPopup.Builder(this)
                                .isDestroyOnDismiss(true)
                                .moveUpToKeyboard(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new CheckHeadPermissionXpopup(this)).show();
                    }
                } else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .isGif(false)
                            .isCamera(true)
                            .previewImage(false)
                            .maxSelectNum(1)//最大图片选择数量
                            .minSelectNum(1)//最小选择数量
                            .enableCrop(false)
                            .withAspectRatio(1, 1)
                            .compress(true)
                            .forResult(188);
                }

                break;
            case R.id.li_personal_info_nick:
                startActivity(new Intent(this,ChangeNickActivity.class));
                break;
            case R.id.li_personal_info_birthday:
                // The picker opens on today and is limited to startCalendar through endCalendar.
                Calendar nowCalendar = Calendar.getInstance();
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(1900, 1, 23);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(2200, 2, 28);

                // Rebuilt on every tap so the selection callback always sees this activity's
                // current views.
                pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // getTime gives "yyyy-MM-dd", so splitting on "-" yields year, month and
                        // day strings in that order.
                        String[] result = getTime(date).split("-");
                        // A future date is refused with a message and nothing changes; otherwise
                        // birthday, age and isChange are updated together.
                        if(isDateGreaterThanToday(Integer.parseInt(result[0]),Integer.parseInt(result[1]),Integer.parseInt(result[2]))){
                            T.show(PersonalInfoActivity.this,"请选择正确的生日");

                        }else {
                            tv_personal_info_birthday.setText(getTime(date));
                            tv_personal_info_age.setText(BirthdayToAge(getTime(date)));
                            isChange= true;
                        }
                    }
                })
                        .setTextColorCenter(getResources().getColor(R.color.text_33))//设置选中项文字颜色
                        .setDate(nowCalendar)
                        .setRangDate(startCalendar, endCalendar)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                // These listeners run on later clicks, by which time build() has
                                // returned and pvCustomTime is assigned.
                                final TextView tvSubmit = v.findViewById(R.id.tv_select_time_submit);
                                TextView ivCancel = v.findViewById(R.id.tv_select_time_cancel);

                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData triggers onTimeSelect with the wheel's date;
                                        // dismiss alone, as on cancel, discards the choice.
                                        pvCustomTime.returnData();
                                        pvCustomTime.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setContentTextSize(18)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.6f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)
                        .setDividerColor(getResources().getColor(R.color.white))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.li_personal_info_sex:
                // Only two options are offered, so the "2" code can be loaded from the server but
                // never chosen here.
                List<String> sex = new ArrayList<>();
                sex.add("男");
                sex.add("女");
                selectWheelXpopup = (SelectWheelXpopup) new XPopup.Builder(this)
                        .atView(view)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(new SelectWheelXpopup(this, "选择性别", sex, new SelectWheelXpopup.SelectTimeListener() {
                            @Override
                            public void onClick(String select) {
                                // Converts the chosen label back to the server code kept in the
                                // outer sex field, not this method's local list of the same name.
                                if(select.equals("男")){
                                    PersonalInfoActivity.this.sex="0";
                                }else if(select.equals("女")){
                                    PersonalInfoActivity.this.sex="1";
                                }
                                // The flag and label change even when the label matches neither
                                // branch, and then the cached code stays unchanged.
                                isChange=true;
                                tv_personal_info_sex.setText(select);
                                selectWheelXpopup.dismiss();
                            }
                        }));
                selectWheelXpopup.show();
                break;
            case R.id.li_personal_info_height:
                // The raw cached height is passed so the next screen starts from the stored value,
                // not the "cm" text.
                startActivity(new Intent(this,ChangeHeightActivity.class).putExtra("height",height));
                break;
            case R.id.li_personal_info_weight:
                startActivity(new Intent(this,ChangeWeightActivity.class).putExtra("weight",weight));
                break;
            case R.id.li_personal_info_address:
                startActivity(new Intent(this, ChangeAddressActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used by all three PictureSelector calls.
        if (requestCode == 188) {
            // 图片选择结果回调
            L.e("????????????\u8fdb\u6765\u4e86");
            // Each selected item is handled on its own, although the picker allows exactly one.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // The picker's compressed copy is compressed again with Luban, and only Luban's
                // output file is uploaded.
                String path = media.getCompressPath();
                File image = new File(path);
                final List<File> files = new ArrayList<>();
                files.add(image);
                Luban.with(PersonalInfoActivity.this)
                        .load(image)
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                L.e("????????????\u538b\u7f29\u4e86\u5f97\u5230\u4e86\u56fe\u7247");
                                // Upload starts from the compression callback, so an avatar upload
                                // never begins before compression succeeds.
                                uploadPic(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                T.show(PersonalInfoActivity.this,"图片处理失败，请重新选择");
                            }
                        }).launch();

            }

        }

    }
    /**
     * The yyyy-MM-dd pattern must match BirthdayToAge's parse format and the split in
     * onTimeSelect.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        L.e("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Listens for the local action "changeUserinfo"; the registration lives until onDestroy.
     */
    private void receiveAdDownload() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("changeUserinfo");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver registered in initView through the same LocalBroadcastManager
     * instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    LocalBroadcastManager broadcastManager;
    /**
     * The "resource" extra picks which field to update; each handled value also sets isChange so
     * the back paths will ask before leaving.
     */
    BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String resource = intent.getStringExtra("resource");
            if (resource.equals("changeNickname")) {
                isChange =true;
                tv_personal_info_nick.setText(intent.getStringExtra("nickName"));
            } else if (resource.equals("changeAddress")) {
                isChange =true;
                tv_personal_info_address.setText(intent.getStringExtra("address"));
            } else if (resource.equals("changeHeight")) {
                isChange =true;
                // Height and weight from the broadcast are shown with units but cached raw for the
                // save request.
                tv_personal_info_height.setText(intent.getStringExtra("height")+"cm");
                height=intent.getStringExtra("height");
            } else if (resource.equals("changeWeight")) {
                isChange =true;
                tv_personal_info_weight.setText(intent.getStringExtra("weight")+"kg");
                weight=intent.getStringExtra("weight");
            }

        }
    };
    /**
     * Static and shared across calls; it holds the last string returned by BirthdayToAge.
     */
    static String ageStr = "0";

    public static int calculateAge(Calendar birthDate) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        return age;
    }

    /**
     * Static scratch fields written by stringToInt and read right after by BirthdayToAge, so the
     * two calls must run as a pair on one thread.
     */
    private static int year;
    private static int month;
    private static int day;
    private static int age;

    /**
     * Splits a date string into the static year, month (1 to 12) and day fields.
     */
    private static void stringToInt(String dateStr, String formatStr) {
        try {
            Calendar c = Calendar.getInstance();
            Date date = stringToDate(dateStr, formatStr);
            // When parsing fails, setTime receives null and throws, the catch swallows it, and the
            // fields keep the values of the previous call.
            c.setTime(date);
            if (date != null) {
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DAY_OF_MONTH);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Returns null on any parse failure instead of throwing.
     */
    private static Date stringToDate(String dateStr, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            return sdf.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据用户出生日期算出年龄
     */
    public static String BirthdayToAge(String strbirth) {
        // Fills the static year, month and day from the birthday string before they are compared
        // with today.
        stringToInt(strbirth, "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int yearNow = c.get(Calendar.YEAR);// 当前年份
        int monthNow = c.get(Calendar.MONTH) + 1;// 当前月份
        int dayOfMonthNow = c.get(Calendar.DAY_OF_MONTH);
        // Starts from the plain year difference and subtracts one if this year's birthday has not
        // come yet. Example: a year gap of 24 with birthday month 5 day 20 and today month 5 day
        // 10 gives a month gap of 0 and a day gap of -10, so the age is 23.
        int yearMinus = yearNow - year;
        int monthMinus = monthNow - month;
        int dayOfMonthMinus = dayOfMonthNow - day;
        age = yearMinus;// 先大致赋值
        // A birth year later than the current year clamps the age to 0, and the month and day
        // checks are skipped.
        if (yearMinus < 0) {
            age = 0;
            ageStr = age + "";
        } else if (monthMinus < 0) {// 今年生日的月份还没到
            age = age - 1;
        } else if (monthMinus == 0) {// 同月份的
            if (dayOfMonthMinus < 0) {// 今年生日还没到
                age = age - 1;
            }
        }
        ageStr = age + "";
        return ageStr;
    }
    /**
     * Compares the picked date against this moment; inputDate keeps the current time of day and
     * only its year, month and day are replaced.
     */
    public boolean isDateGreaterThanToday(int year, int month, int day) {
        // 获取当前日期
        Calendar today = Calendar.getInstance();

        // 获取传入的日期
        Calendar inputDate = Calendar.getInstance();
        // The month is taken as 1 to 12 and shifted to Calendar's zero-based month, so 3 becomes
        // index 2.
        inputDate.set(Calendar.YEAR, year);
        inputDate.set(Calendar.MONTH, month - 1); // 注意：月份从0开始，所以需要减去1
        inputDate.set(Calendar.DAY_OF_MONTH, day);

        // 比较日期
        return inputDate.after(today);
    }

}
