/*
 * Shows one month of blood-pressure readings for the current group, stored in a LitePal table and
 * synced from a server. initView takes today's year and month and posts request 52. onSuccess
 * keeps the server records that have 44-character ids and are not already stored locally, converts
 * and saves them, then refreshData reloads the month from the local table into the adapter's list.
 * The month picker, the per-item delete (request 53, which fetches the month again) and the
 * clear-all button (request 54) all feed back into this fetch-then-refresh path. currentStr and
 * currentMonth are shared state that every local query and delete reads.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralterix.thermometer.AnewActivity.adapter.CurveDetailNewAdapter;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.api.HttpUtil;
import com.ralterix.thermometer.AnewActivity.bean.BloodRecordListBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.mode.PinnedHeaderEntity;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.TimeCompare;
import com.jd.commonlibrary.xpopup.XPopup;
import com.lzy.okgo.cache.CacheMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class CurveDetailNewActivity extends BaseActivity implements HttpCallBack {
    /**
     * Two-digit month and four-digit year of the month on screen. initView overwrites these
     * defaults with today's values, and each local query and delete passes them through
     * Integer.parseInt, so both must stay numeric.
     */
    String currentMonth = "03";
    String currentStr = "2024";
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.tv_usually_right)
    TextView tv_usually_right;
    @BindView(R.id.view_usually_view)
    View view_usually_view;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_curve_detail_new;
    }
    @BindView(R.id.li_data_null)
    LinearLayout li_data_null;
    @BindView(R.id.rv_curve_detail_list_new)
    RecyclerView rv_curve_detail_list_new;
    @BindView(R.id.tv_curve_detail_month)
    TextView tv_curve_detail_month;
    @BindView(R.id.tv_curve_detail_total)
    TextView tv_curve_detail_total;
    /**
     * Server records from the last request 52 reply. onSuccess filters this list in place until
     * only records not yet stored locally remain.
     */
    List<BloodRecordListBean.DataDTO> bloodRecordList=new ArrayList<>();
    CurveDetailNewAdapter curveDetailNewAdapter;
    @Override
    protected void initView() {
        super.initView();

        tv_usually_title.setText("详细列表");
        li_usually_right.setVisibility(View.VISIBLE);
        tv_usually_right.setText("清空所有记录");
        view_usually_view.setVisibility(View.INVISIBLE);

        nowChooseCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added and the result padded to two digits; March
        // gives 2, which becomes "03".
        currentMonth = String.format("%02d", nowChooseCalendar.get(Calendar.MONTH) + 1);

        currentStr = String.valueOf(nowChooseCalendar.get(Calendar.YEAR));
        // The "yyyy-MM" string built here is the same text put in the month label, which the
        // request 53 reply later reuses to fetch the month again.
        getCurrentMonthData(currentStr + "-" + currentMonth);


        tv_curve_detail_month.setText(currentStr+"-"+currentMonth);
        // The adapter is built on dataNew itself, so the list that refreshData clears and fills is
        // the one the adapter shows.
        curveDetailNewAdapter = new CurveDetailNewAdapter(this, R.layout.item_curve_detail_list, dataNew);
        rv_curve_detail_list_new.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_curve_detail_list_new.setAdapter(curveDetailNewAdapter);
        rv_curve_detail_list_new.setNestedScrollingEnabled(false);
        curveDetailNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_curve_detail_delete) {
                    new XPopup.Builder(CurveDetailNewActivity.this).isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new BackDialogXpopup(CurveDetailNewActivity.this, "删除记录",
                                    "删除记录后将不能恢复，确定删除该条数据？",
                                    new BackDialogXpopup.ParkBackListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Only the confirm button acts; any other view id in
                                            // the dialog does nothing here.
                                            switch (view.getId()) {
                                                case R.id.tv_park_delete_submit:
                                                    L.e("???????????获取得设备ID       " + dataNew.get(position).getData().getDeviceId() + "      " + dataNew.get(position).getData().getDeviceId().substring(4) + "       " + dataNew.get(position).getData().getStartData() + "          " + (dataNew.get(position).getData().getDeviceId().substring(4) + dataNew.get(position).getData().getStartData()).length());
                                                    // The server id for a record is its deviceId
                                                    // followed by its startData. A 12-character deviceId
                                                    // is used whole; any other deviceId has its first 4
                                                    // characters dropped first, so a 16-character id
                                                    // contributes its last 12.
                                                    if (dataNew.get(position).getData().getDeviceId().length() == 12) {
                                                        deleteSingleData(dataNew.get(position).getData().getDeviceId() + dataNew.get(position).getData().getStartData());
                                                    } else {
                                                        deleteSingleData(dataNew.get(position).getData().getDeviceId().substring(4) + dataNew.get(position).getData().getStartData());
                                                    }
                                                    // Removes every locally stored record of the shown
                                                    // month and current group, using TimeCompare's
                                                    // maximum and minimum timestamps of that month as
                                                    // bounds. When the request 53 reply arrives, the
                                                    // month is fetched again and the server's remaining
                                                    // records are saved back.
                                                    DataSupport.deleteAll(BloodMeasureResult.class, "timeStamp <= ? and timeStamp >= ? and group = ?", "" + TimeCompare.getMaxTimestampOfMonth(Integer.parseInt(currentStr), Integer.parseInt(currentMonth)), "" + TimeCompare.getMinTimestampOfMonth(Integer.parseInt(currentStr), Integer.parseInt(currentMonth)), BloodCacheUtils.getNowGroupNum());
                                                    break;
                                            }
                                        }
                                    }))
                            .show();
                }
            }
        });
    }

    /**
     * Sends delete request 53 with the record id, removing every "c000" sequence from it first.
     * The reply is handled in onSuccess.
     */
    private void deleteSingleData(String bpId) {
        L.e("?????????删除的bpId     " + bpId);
        HttpUtil.doPosts(this, 53, new HashMap<>(), bpId.replace("c000", ""), CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * Sends clear-all request 54 for the stored user id. Its reply is only logged.
     */
    private void deleteAllData() {
        String userId = "" + SP.get(this, SpContent.userId, "");
        HttpUtil.doPosts(this, 54, new HashMap<>(), userId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    /**
     * Posts request 52 with dateStr in "yyyy-MM" form and the stored user id. The list is filled
     * only once the reply reaches onSuccess.
     */
    private void getCurrentMonthData(String monthStr) {
        String userId = "" + SP.get(this, SpContent.userId, "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateStr", monthStr);

        HttpUtil.doPosts(this, 52, params, userId, CacheMode.REQUEST_FAILED_READ_CACHE, true, this);
    }

    private Calendar nowChooseCalendar;

    /**
     * Handles the back button, the month selector and the clear-all button.
     */
    @OnClick({R.id.rl_usually_back, R.id.li_curve_detail_select_month,R.id.li_usually_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_curve_detail_select_month:
                //时间选择器 ，自定义布局
                //获取当前时间
                Calendar nowCalendar = Calendar.getInstance();
                Calendar minCalendar = Calendar.getInstance();
                // Calendar months are zero-based, so the range runs from 23 February 1940 to 28
                // March 2200.
                minCalendar.set(1940, 1, 23);
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(2200, 2, 28);
                // A new picker is built on each tap. On selection, the "yyyy-MM" text is split
                // into year and month state and that month is fetched.
                pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_curve_detail_month.setText(getTime(date));
                        // For "2024-03", substring(0, 4) gives "2024" and substring(5) gives "03".
                        currentStr = getTime(date).substring(0, 4);
                        currentMonth = getTime(date).substring(5);
                        getCurrentMonthData(getTime(date));
                    }
                })
                        .setTextColorCenter(getResources().getColor(R.color.home_all_pink))//设置选中项的颜色
                        .setDate(nowCalendar)
                        .setRangDate(minCalendar, maxCalendar)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tv_select_time_submit = v.findViewById(R.id.tv_select_time_submit);
                                TextView tv_select_time_cancel = v.findViewById(R.id.tv_select_time_cancel);
                                tv_select_time_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // returnData hands the current wheel selection to
                                        // onTimeSelect above, which updates the label and fetches
                                        // the chosen month.
                                        pvCustomTime.returnData();
                                        pvCustomTime.dismiss();
                                    }
                                });
                                tv_select_time_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pvCustomTime.dismiss();

                                    }
                                });
                            }
                        }).setContentTextSize(18)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.6f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)
                        .setDividerColor(getResources().getColor(R.color.white))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.li_usually_right:
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new BackDialogXpopup(this, "清空所有记录",
                                "清空记录将不可恢复，确定清空所有记录？",
                                new BackDialogXpopup.ParkBackListener() {
                                    @Override
                                    public void onClick(View view) {
                                        switch (view.getId()) {
                                            case R.id.tv_park_delete_submit:
                                                // Clears the local table for the current group
                                                // first, then refreshData empties the shown list,
                                                // and only then is the server asked to delete
                                                // everything.
                                                DataSupport.deleteAll(BloodMeasureResult.class, "group = ?", BloodCacheUtils.getNowGroupNum());
                                                refreshData();
                                                deleteAllData();
                                                break;
                                        }
                                    }
                                }))
                        .show();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onSuccess(int callbackUrl, String response) {
        switch (callbackUrl) {
            case 52:
                L.e("???????????获取当月数据         " + response);
                BloodRecordListBean bloodRecordListBean = GsonUtil.toObj(response, BloodRecordListBean.class);
                // A code other than 200 leaves both the local table and the shown list unchanged
                // and only shows the server's message.
                if (bloodRecordListBean.getCode() == 200) {
                    bloodRecordList = bloodRecordListBean.getData();
                    List<PinnedHeaderEntity<BloodMeasureResult>> data = new ArrayList<>();

                    // Loads the local records of the selected month and group, newest first. The
                    // rest of the sync runs in this callback, once the local rows are known.
                    DataSupport.where("timeStamp <= ? and timeStamp >= ? and group = ?", "" + TimeCompare.getMaxTimestampOfMonth(Integer.parseInt(currentStr), Integer.parseInt(currentMonth)), "" + TimeCompare.getMinTimestampOfMonth(Integer.parseInt(currentStr), Integer.parseInt(currentMonth)), BloodCacheUtils.getNowGroupNum()).order("timeStamp desc").findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> list) {
                            data.clear();
                            String startDate = "";
                            // Each local record is wrapped with type 2 whichever branch runs;
                            // startDate only tracks the last tag seen.
                            for (int i = 0; i < list.size(); i++) {
                                if (!startDate.equals(((BloodMeasureResult) list.get(i)).getTag())) {
                                    startDate = ((BloodMeasureResult) list.get(i)).getTag();
                                    data.add(new PinnedHeaderEntity<BloodMeasureResult>((BloodMeasureResult) list.get(i), 2));
                                } else {
                                    data.add(new PinnedHeaderEntity<BloodMeasureResult>((BloodMeasureResult) list.get(i), 2));
                                }
                            }
                            // Walks backwards so that removing an entry does not skip the one
                            // after it. Only server ids exactly 44 characters long are kept.
                            for (int i = bloodRecordList.size() - 1; i >= 0; i--) {
                                if (bloodRecordList.get(i).getBpId().length() != 44) {
                                    bloodRecordList.remove(i);
                                }
                            }
                            // Drops every server record whose id equals a local record's deviceId
                            // plus startData, so only records missing from the local table are
                            // saved below. With two local records and five server records, one of
                            // which matches, four remain.
                            for (int i = 0; i < data.size(); i++) {
                                for (int j = bloodRecordList.size() - 1; j >= 0; j--) {
                                    if (bloodRecordList.get(j).getBpId().equals(data.get(i).getData().getDeviceId() + data.get(i).getData().getStartData()) || bloodRecordList.get(j).getBpId().length() != 44) {
                                        bloodRecordList.remove(j);
                                    }
                                }
                            }

                            for (int i = 0; i < bloodRecordList.size(); i++) {
                                if (bloodRecordList.get(i).getBpId().length() == 44) {
                                    // The id with its deviceId removed is placed between the fixed
                                    // prefix and suffix and passed, together with "83", to the
                                    // constructor.
                                    BloodMeasureResult bloodMeasureResult = new BloodMeasureResult("83", "FAAAAAAF" + (bloodRecordList.get(i).getBpId().replace(bloodRecordList.get(i).getDeviceId(), "")) + "F55F");
                                    bloodMeasureResult.setUserId("" + SP.get(CurveDetailNewActivity.this, SpContent.userId, ""));
                                    bloodMeasureResult.setDeviceMac(bloodRecordList.get(i).getDeviceId());
                                    bloodMeasureResult.setDeviceName(bloodRecordList.get(i).getDeviceNo());
                                    bloodMeasureResult.setDeviceId(bloodRecordList.get(i).getDeviceId());
                                    // data and startData both get the id without its deviceId.
                                    // That startData is the key refreshData removes duplicates by,
                                    // and the one the delete path appends to the deviceId.
                                    bloodMeasureResult.setData(bloodRecordList.get(i).getBpId().replace(bloodRecordList.get(i).getDeviceId(), ""));
                                    bloodMeasureResult.setStartData(bloodRecordList.get(i).getBpId().replace(bloodRecordList.get(i).getDeviceId(), ""));
                                    // Integer.parseInt and Double.parseDouble throw
                                    // NumberFormatException on a null or non-numeric field, and
                                    // nothing in this callback catches it.
                                    bloodMeasureResult.setFibrillation(Integer.parseInt(bloodRecordList.get(i).getIhb()));
                                    bloodMeasureResult.setDiastolicPressure(Double.parseDouble(bloodRecordList.get(i).getDiastolic()));
                                    bloodMeasureResult.setHeartRate(Integer.parseInt(bloodRecordList.get(i).getHeartRate()));
                                    bloodMeasureResult.setSystolicPressure(Double.parseDouble(bloodRecordList.get(i).getSystolic()));
                                    // Normalises the group to two digits: null, "1" or "01" become
                                    // "01", "2" becomes "02", and so on up to 5. Any other value,
                                    // such as "7", is stored unchanged.
                                    if (bloodRecordList.get(i).getGroupId() == null || bloodRecordList.get(i).getGroupId().equals("1") || bloodRecordList.get(i).getGroupId().equals("01")) {
                                        bloodMeasureResult.setGroup("01");
                                    } else if (bloodRecordList.get(i).getGroupId().equals("2") || bloodRecordList.get(i).getGroupId().equals("02")) {
                                        bloodMeasureResult.setGroup("02");
                                    } else if (bloodRecordList.get(i).getGroupId().equals("3") || bloodRecordList.get(i).getGroupId().equals("03")) {
                                        bloodMeasureResult.setGroup("03");
                                    } else if (bloodRecordList.get(i).getGroupId().equals("4") || bloodRecordList.get(i).getGroupId().equals("04")) {
                                        bloodMeasureResult.setGroup("04");
                                    } else if (bloodRecordList.get(i).getGroupId().equals("5") || bloodRecordList.get(i).getGroupId().equals("05")) {
                                        bloodMeasureResult.setGroup("05");
                                    } else {
                                        bloodMeasureResult.setGroup(bloodRecordList.get(i).getGroupId());
                                    }
                                    // If the time is missing or not in "yyyy-MM-dd HH:mm" form,
                                    // the record is not saved. For example,
                                    // "2024-03-05 08:30" becomes that minute in the device's
                                    // default time zone.
                                    long timeStamp = 0;
                                    String mathString = bloodRecordList.get(i).getTime();
                                    try {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()); // 指定日期格式
                                        Date date = sdf.parse(mathString); // 将字符串转换为Date对象
                                        timeStamp = date.getTime(); // 获取时间戳（毫秒）
                                    } catch (Exception e) {
                                        continue;
                                    }
                                    bloodMeasureResult.setTimeStamp(timeStamp);
                                    // Inserts the converted record into the local LitePal table,
                                    // so the next local query of this month includes it.
                                    bloodMeasureResult.save();
                                    LogUtil.i("保存的结果为。。。。", new Gson().toJson(bloodMeasureResult));
                                }
                            }
                            // Reloads the month from the local table so the list shows the local
                            // rows plus those just saved.
                            refreshData();
                        }
                    });


                } else {
                    // Shows the server's message as a toast.
                    com.jd.commonlibrary.util.T.show(this, bloodRecordListBean.getMsg());
                }
                break;
            case 53:
                L.e("?????????删除单条数据       " + response);
                // The label holds the selected "yyyy-MM", so the month is fetched again and the
                // records that remain on the server are re-synced into the local table cleared
                // before the delete.
                getCurrentMonthData(tv_curve_detail_month.getText().toString());
                break;
            case 54:
                // The local table and the list were already cleared in the dialog, so this reply
                // is only logged.
                L.e("?????????删除所有数据        " + response);
                break;
        }
    }

    /**
     * Date转年月字符串（yyyy-MM）
     */
    private String getTime(Date date) {
        L.e("getTime()", "choice date millis: " + date.getTime());
        // Formats with the default locale; any date in March 2024 gives "2024-03", which callers
        // split at positions 4 and 5.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * The adapter's backing list. Only refreshData changes it; the delete handler reads items from
     * it by position.
     */
    List<PinnedHeaderEntity<BloodMeasureResult>> dataNew=new ArrayList<>();
    /**
     * Rebuilds the shown list from the local table for currentStr, currentMonth and the current
     * group. It then updates the count text and the empty-state view.
     */
    private void refreshData() {
        DataSupport.where("timeStamp <= ? and timeStamp >= ? and group = ?", "" + TimeCompare.getMaxTimestampOfMonth(Integer.parseInt(currentStr), Integer.parseInt(currentMonth)), "" + TimeCompare.getMinTimestampOfMonth(Integer.parseInt(currentStr), Integer.parseInt(currentMonth)), BloodCacheUtils.getNowGroupNum()).order("timeStamp desc").findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                dataNew.clear();
                String startDate = "";
                for (int i = 0; i < list.size(); i++) {
                    if (!startDate.equals(((BloodMeasureResult) list.get(i)).getTag())) {
                        startDate = ((BloodMeasureResult) list.get(i)).getTag();
                        dataNew.add(new PinnedHeaderEntity<BloodMeasureResult>((BloodMeasureResult) list.get(i), 2));
                    } else {
                        dataNew.add(new PinnedHeaderEntity<BloodMeasureResult>((BloodMeasureResult) list.get(i), 2));
                    }
                }
                // Removes later entries that share a startData with an earlier one. Because the
                // rows are sorted newest first, the newest of each set is kept; if entries 0 and 3
                // match, entry 3 is removed. The inner loop walks down from the end, so removals
                // do not shift indices it has yet to visit.
                for (int i = 0; i < dataNew.size(); i++) {
                    for (int j = dataNew.size() - 1; j > i; j--) {
                        if (dataNew.get(i).getData().getStartData().equals(dataNew.get(j).getData().getStartData())) {
                            dataNew.remove(j);
                        }
                    }
                }
                // The count shown is taken after duplicates are removed.
                tv_curve_detail_total.setText("当月统计数据" + dataNew.size() + "条");
                curveDetailNewAdapter.replaceData(dataNew);
                curveDetailNewAdapter.notifyDataSetChanged();
                // Shows the empty-state layout only when no records remain for the month.
                if (dataNew.size() == 0) {
                    li_data_null.setVisibility(View.VISIBLE);
                } else {
                    li_data_null.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Held in a field so the confirm and cancel buttons of the custom layout can reach the picker
     * built in onClick.
     */
    private TimePickerView pvCustomTime;

}
