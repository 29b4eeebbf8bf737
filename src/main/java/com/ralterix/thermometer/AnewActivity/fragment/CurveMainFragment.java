/*
 * Fragment that shows a weekly calendar strip with a blood measurement chart for one chosen day.
 * One mutable Calendar, nowChooseCalendar, is shared by all the handlers. Day taps, swipes, arrow
 * clicks and the back-to-today control change it, and then they call initChartData. initChartData
 * pushes the date to the header text, the calendar adapter and the chart. If no day is chosen yet,
 * the start date is the newest stored measurement for the current group and account, or today when
 * none exists. EventBus events redraw the chart when the unit changes and when a "8B" command
 * arrives.
 */
package com.ralterix.thermometer.AnewActivity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralterix.thermometer.AnewActivity.nBase.BaseFragment;
import com.ralterix.thermometer.AnewActivity.old.ChartViewDataPop;
import com.ralterix.thermometer.AnewActivity.old.DirectionListener;
import com.ralterix.thermometer.AnewActivity.ui.CurveDetailNewActivity;
import com.ralterix.thermometer.AnewActivity.ui.MainNewActivity;
import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.adapter.BloodCalendarAdapter;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodCmd;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.ChangeBloodUnitEvent;
import com.ralterix.thermometer.blood.view.BloodChartViewByLastDay;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.ralterix.thermometer.widget.MyRecyclerView;
import com.jd.commonlibrary.util.L;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class CurveMainFragment extends BaseFragment {



    @BindView(R.id.bloodChartView)
    BloodChartViewByLastDay bloodChartView;

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private BloodCalendarAdapter calendarAdapter;
    /**
     * The single selected day, mutated in place by every navigation path. It is null until
     * initView or initChartDataNew fills it in.
     */
    private Calendar nowChooseCalendar;
    private MainNewActivity mainNewActivity;
    private ChartViewDataPop chartViewDataPop;

    /**
     * Stores the host activity and also passes it to the base fragment via setActivity.
     */
    public void setBloodMainActivity(MainNewActivity mainNewActivity) {
        this.mainNewActivity = mainNewActivity;
        setActivity(mainNewActivity);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_curve_main_fragment;
    }

    @Override
    protected void initView() {
        // Registered on each view creation. The unregister in onDestroyView keeps the two calls
        // paired.
        EventBus.getDefault().register(this);
        calendarAdapter = new BloodCalendarAdapter();
        // Seven columns lay the calendar items out as one row per week.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Calendar calendar = (Calendar) adapter.getItem(position);

                LogUtil.i("获取日" + calendar.get(Calendar.DAY_OF_MONTH));

                // This copies the tapped day's time into the existing object and does not keep the
                // adapter's item. Later ±7 day shifts therefore change only nowChooseCalendar, not
                // the adapter's data.
                nowChooseCalendar.setTimeInMillis(calendar.getTimeInMillis());
                LogUtil.i("获取日" + nowChooseCalendar.get(Calendar.DAY_OF_MONTH));

                calendarAdapter.setChooseCalendar(nowChooseCalendar);
                bloodChartView.setData(nowChooseCalendar);
            }
        });


        // The field outlives the view, so a recreated view keeps the day chosen before. The query
        // sorts by timeStamp descending, takes the first row, and so starts on the day of the
        // latest measurement.
        if (nowChooseCalendar == null) {
            BloodMeasureResult result=   DataSupport.where("group = ? and userid = ?", BloodCacheUtils.getNowGroupNum(), String.valueOf(GlobalVariable.ACCOUNT_PID))
                    .order("timeStamp desc")
                    .findFirst(BloodMeasureResult.class);
            if (result == null) {
                nowChooseCalendar = Calendar.getInstance();
            } else {
                long time = result.getTimeStamp();
                Calendar calendarLastData = Calendar.getInstance();
                calendarLastData.setTimeInMillis(time);
                nowChooseCalendar = (Calendar) calendarLastData.clone();
            }
        }

        // A swipe moves the selection a whole week. For example, 29 January plus 7 days gives 5
        // February, because Calendar.add rolls the month over.
        recyclerView.setDirectionListener(new DirectionListener() {
            @Override
            public void direction(boolean goRight) {
                if (goRight) {
                    nowChooseCalendar.add(Calendar.DAY_OF_MONTH, 7);
                } else {
                    nowChooseCalendar.add(Calendar.DAY_OF_MONTH, -7);
                }
                initChartData();
            }
        });

    }

    @Override
    protected void doFitsrData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The chart is refreshed each time the fragment resumes, so data stored while it was away
        // shows up.
        initChartData();
    }

    @OnClick({R.id.iv01, R.id.rl_curve_01, R.id.iv02, R.id.rl_curve_02, R.id.layoutBack, R.id.li_curve_main_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv01:
            case R.id.rl_curve_01:
                // Both the arrow icon and its surrounding layout step back one week. The matching
                // pair below steps forward one week.
                nowChooseCalendar.add(Calendar.DAY_OF_MONTH, -7);
                initChartData();
                break;
            case R.id.iv02:
            case R.id.rl_curve_02:
                nowChooseCalendar.add(Calendar.DAY_OF_MONTH, 7);
                initChartData();
                break;
            case R.id.layoutBack:
                // This replaces the selection with the current moment. It is a new object, so
                // nothing else keeps a reference to the old one.
                nowChooseCalendar = Calendar.getInstance();
                initChartData();
                break;
            case R.id.li_curve_main_detail:
                startActivity(new Intent(getLifecycleActivity(),CurveDetailNewActivity.class));
                break;
        }
    }

    /**
     * Refreshes the header, the adapter highlight and the chart from nowChooseCalendar. It needs
     * initView to have run first, because it dereferences the calendar and the adapter.
     */
    public void initChartData() {
        // Calendar.MONTH counts from zero, so the +1 turns March (2) into "3" for the header
        // string.
        String time = getContext().getString(R.string.calendar_date, String.valueOf(nowChooseCalendar.get(Calendar.YEAR)), String.valueOf(nowChooseCalendar.get(Calendar.MONTH) + 1));
        tvTime.setText(time);
        calendarAdapter.setChooseCalendar(nowChooseCalendar);
        // post puts setData on the chart view's message queue. The chart is then fed after the
        // current UI work, such as a pending layout, has run.
        bloodChartView.post(new Runnable() {
            @Override
            public void run() {
                bloodChartView.setData(nowChooseCalendar);
            }
        });
    }
    /**
     * Builds a new adapter and layout manager, attaches them and sets up the same tap handling as
     * initView. It restores the default day if none is chosen, then does the same header, adapter
     * and chart refresh as initChartData.
     */
    public void initChartDataNew() {
        calendarAdapter = new BloodCalendarAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Calendar calendar = (Calendar) adapter.getItem(position);

                LogUtil.i("获取日" + calendar.get(Calendar.DAY_OF_MONTH));

                nowChooseCalendar.setTimeInMillis(calendar.getTimeInMillis());
                LogUtil.i("获取日" + nowChooseCalendar.get(Calendar.DAY_OF_MONTH));

                calendarAdapter.setChooseCalendar(nowChooseCalendar);
                bloodChartView.setData(nowChooseCalendar);
            }
        });
        if (nowChooseCalendar == null) {
            BloodMeasureResult result=   DataSupport.where("group = ? and userid = ?", BloodCacheUtils.getNowGroupNum(), String.valueOf(GlobalVariable.ACCOUNT_PID))
                    .order("timeStamp desc")
                    .findFirst(BloodMeasureResult.class);
            if (result == null) {
                nowChooseCalendar = Calendar.getInstance();
            } else {
                long time = result.getTimeStamp();
                Calendar calendarLastData = Calendar.getInstance();
                calendarLastData.setTimeInMillis(time);
                nowChooseCalendar = (Calendar) calendarLastData.clone();
            }
        }
        String time = getContext().getString(R.string.calendar_date, String.valueOf(nowChooseCalendar.get(Calendar.YEAR)), String.valueOf(nowChooseCalendar.get(Calendar.MONTH) + 1));
        tvTime.setText(time);
        calendarAdapter.setChooseCalendar(nowChooseCalendar);
        bloodChartView.post(new Runnable() {
            @Override
            public void run() {
                bloodChartView.setData(nowChooseCalendar);
            }
        });
    }

    /**
     * When the fragment is shown again after being hidden (for example when switching tabs), the
     * chart is redrawn for the kept selection. Hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initChartData();
        }
    }


    /**
     * A popup left open would outlive the destroyed view, so it is dismissed and its reference
     * dropped first.
     */
    @Override
    public void onDestroyView() {
        LogUtil.i("onDestroyView");
        if (chartViewDataPop != null) {
            chartViewDataPop.dismiss();
            chartViewDataPop = null;
        }
        // This balances the register call in initView, so the next view creation can register
        // again without a duplicate.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    /**
     * A change of blood unit redraws the chart for the same day. The received event's contents are
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeBloodUnitEvent event) {
        bloodChartView.setData(nowChooseCalendar);
    }


    /**
     * Device commands come in through EventBus on the main thread. Only "8B" changes the screen,
     * by refreshing the chart. Every other listed type only logs, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BloodCmd bloodCmd) {
        switch (bloodCmd.getCmdType()) {
            case "81":
            case "82":
                L.e("???????????curveMain81828182");
                break;
            case "84":
                L.e("???????????curveMain84848484");
                break;
            case "85":
                L.e("???????????curveMain858585858");
                break;
            case "86":
                L.e("???????????curveMain86868686");
                break;
            case "87":
            case "88":
                L.e("???????????curveMain878887878788");
                break;
            case "89":
                LogUtil.i("设置记忆组" + bloodCmd.getData());
                L.e("???????????curveMain89898989");
                break;
            case "8A":
                L.e("???????????curveMain90909090");
                break;
            case "8B":
                L.e("???????????curveMain91919191");
                initChartData();
                break;
            case "8C":
                L.e("???????????curveMain9292929292");
                break;
            case "8D":
                L.e("???????????curveMain93939393");
                break;
            case "8E":
                L.e("???????????curveMain94949494");
                break;
            case "8F":
                L.e("???????????curveMain9595959595");
                break;
            default:
                break;
        }
    }
}
