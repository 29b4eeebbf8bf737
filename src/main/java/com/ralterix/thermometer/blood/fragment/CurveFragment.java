/*
 * Shows a seven-column day grid and a blood pressure chart for one chosen date, kept in the shared
 * mutable nowChooseCalendar. The date starts at the current user's last stored measurement, or
 * today if there is none. Arrow taps and swipes move it by a week, layoutBack resets it to today,
 * and tapping a day jumps to that day. Each change ends in initChartData or a direct setData call
 * that pushes the same Calendar to the adapter and the chart. The fragment is registered with
 * EventBus from initView until onDestroyView, so it can redraw when the unit changes.
 */
package com.ralterix.thermometer.blood.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.ralterix.thermometer.AnewActivity.old.ChartViewDataPop;
import com.ralterix.thermometer.AnewActivity.old.DirectionListener;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.fragment.BaseFragment;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.blood.adapter.BloodCalendarAdapter;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.ChangeBloodUnitEvent;
import com.ralterix.thermometer.blood.view.BloodChartViewByLastDay;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.ralterix.thermometer.widget.MyRecyclerView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 曲线
 */
public class CurveFragment extends BaseFragment {

    private BloodMainActivity bloodMainActivity;
    public void setBloodMainActivity(BloodMainActivity bloodMainActivity) {
        this.bloodMainActivity = bloodMainActivity;
    }

    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvInfo6)
    TextView tvInfo6;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.layoutBack)
    LinearLayout layoutBack;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.bloodChartView)
    BloodChartViewByLastDay bloodChartView;
    @BindView(R.id.tvBloodMeasureResult)
    RoundTextView tvBloodMeasureResult;

    private BloodCalendarAdapter calendarAdapter;
    /**
     * A single instance that is changed in place by add and setTimeInMillis and passed as-is to
     * both the adapter and the chart; only layoutBack replaces the reference.
     */
    private Calendar nowChooseCalendar;//当前选择的日期

    @Override
    public void initView() {
        // Paired with unregister in onDestroyView. Greenrobot EventBus throws if the same
        // subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        calendarAdapter = new BloodCalendarAdapter();
        // Seven columns, so each grid row is one week.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Calendar calendar = (Calendar) adapter.getItem(position);
                LogUtil.i("获取日" + calendar.get(Calendar.DATE));
                // Copies the tapped day's time into the existing instance instead of keeping the
                // adapter's item, so later week moves do not change the adapter's data.
                nowChooseCalendar.setTimeInMillis(calendar.getTimeInMillis());
                LogUtil.i("获取日" + nowChooseCalendar.get(Calendar.DATE));
                calendarAdapter.setChooseCalendar(nowChooseCalendar);
                bloodChartView.setData(nowChooseCalendar);
            }
        });

        // The field lives on the fragment, so when the view is recreated the previous choice is
        // kept and the database is not queried again.
        if (nowChooseCalendar == null) {
            // LitePal query for the last matching record of the logged-in account; its timestamp
            // becomes the starting date.
            BloodMeasureResult bloodMeasureResult = DataSupport.where("userid =" + GlobalVariable.ACCOUNT_PID).findLast(BloodMeasureResult.class);
            if (bloodMeasureResult == null) {
                nowChooseCalendar = Calendar.getInstance();
            } else {
                long timeStamp = bloodMeasureResult.getTimeStamp();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeStamp);
                nowChooseCalendar = (Calendar) calendar.clone();
            }
        }
        recyclerView.setDirectionListener(new DirectionListener() {
            @Override
            public void direction(boolean isRight) {
                // A swipe to the right moves forward a week, the same as iv02; a swipe to the left
                // moves back a week, the same as iv01.
                if (isRight) {
                    nowChooseCalendar.add(Calendar.DATE, 7);
                } else {
                    nowChooseCalendar.add(Calendar.DATE, -7);
                }
                initChartData();
            }
        });
        initChartData();
    }

    /**
     * Refreshes the title, the adapter selection and the chart from nowChooseCalendar. Every date
     * change goes through here except a day tap.
     */
    private void initChartData() {
        // Calendar.MONTH counts from zero, so +1 is needed; March gives 2, so the title shows 3.
        String date = getContext().getString(R.string.calendar_date, String.valueOf(nowChooseCalendar.get(Calendar.YEAR)), String.valueOf((nowChooseCalendar.get(Calendar.MONTH) + 1)));
        tvTime.setText(date);
        LogUtil.i("当前日期" + nowChooseCalendar.get(Calendar.DATE));
        calendarAdapter.setChooseCalendar(nowChooseCalendar);

        // Posting delays setData until the chart view has been laid out, which matters on the
        // first call from initView.
        bloodChartView.post(new Runnable() {
            @Override
            public void run() {
                bloodChartView.setData(nowChooseCalendar);
            }
        });
    }

    @Override
    public void onDestroyView() {
        LogUtil.i("onDestroyView");
        // Closes any popup that is still showing so it does not outlive the view.
        if (chartViewDataPop != null) {
            chartViewDataPop.dismiss();
            chartViewDataPop = null;
        }
        // Unregisters before super so no unit-change event reaches a chart whose view has been
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int setLayoutId() {
        return R.layout.blood_fragment_curve;
    }

    /**
     * For example, if Mar 10 is chosen, iv01 moves it to Mar 3 and iv02 moves it to Mar 17;
     * layoutBack resets it to now. Then initChartData redraws.
     */
    @OnClick({R.id.iv01, R.id.iv02, R.id.layoutBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv01:
                nowChooseCalendar.add(Calendar.DATE, -7);
                break;
            case R.id.iv02:
                nowChooseCalendar.add(Calendar.DATE, 7);
                break;
            case R.id.layoutBack:
                // A new instance replaces the reference; initChartData then passes this new one to
                // the adapter and the chart.
                nowChooseCalendar = Calendar.getInstance();
                break;
        }
        initChartData();
    }

    @OnClick(R.id.tvBloodMeasureResult)
    public void onViewClicked() {

    }

    private ChartViewDataPop chartViewDataPop;

    /**
     * 修改血压单位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeBloodUnitEvent event) {
        // Runs on the main thread and redraws the same date, so the chart can show the new unit
        // without changing the selection.
        bloodChartView.setData(nowChooseCalendar);
    }
}
