/*
 * Popup listing temperature events beside a chart point. The constructor sizes and builds the
 * window from the event count. showAtLocation then fills a newest-first list and routes item
 * clicks to the ChartPopClickListener. It places the popup right or left of the point depending on
 * screen room. Call setChartPopClickListener first, because the click handler uses the listener
 * without a null check.
 */
package com.ralterix.thermometer.AnewActivity.old;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.litepal.TemperatureEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChartViewDataPop extends ToolsPop {
    private int popWidth = 520;//对话框的宽
    private int popHeight;//对话框的高
    private RecyclerView recyclerView;
    private RelativeLayout layoutMain;
    private TemperatureDataAdapter temperatureDataAdapter;
    private ChartPopClickListener chartPopClickListener;

    public ChartViewDataPop(Context context, List<TemperatureEvent> temperatureEventList) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.baby_pop_chart_data, null);
        // Height caps at 380 from four events up; fewer give 80 per row plus 60, e.g. 2 events
        // give 220, and an empty list gives 60.
        if (temperatureEventList.size() >= 4) {
            popHeight = 380;
        } else {
            popHeight = temperatureEventList.size() * 80 + 60;
        }
        recyclerView = contentView.findViewById(R.id.recyclerView);
        layoutMain = contentView.findViewById(R.id.layoutMain);
        // Built once with this height, so lists passed later to showAtLocation never resize the
        // window.
        this.popupWindow = new MyPopupWindow(contentView, popWidth, popHeight, false);
    }

    public void setChartPopClickListener(ChartPopClickListener chartPopClickListener) {
        this.chartPopClickListener = chartPopClickListener;
    }

    public void showAtLocation(View anchorView, List<TemperatureEvent> temperatureEventList, float x, float y, int pointIndex) {
        // Dismisses a popup already on screen so it can be shown again at the new point.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(anchorView.getContext()));
        // A fresh adapter each call, so the click handler captures this call's pointIndex.
        temperatureDataAdapter = new TemperatureDataAdapter();
        temperatureDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemperatureEvent temperatureEvent = temperatureDataAdapter.getItem(position);
                chartPopClickListener.onClick(pointIndex, temperatureEvent);
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(temperatureDataAdapter);
        //时间按照降序排列
        Collections.sort(temperatureEventList, new Comparator<TemperatureEvent>() {
            @Override
            public int compare(TemperatureEvent o1, TemperatureEvent o2) {
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                } else if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        temperatureDataAdapter.replaceData(temperatureEventList);
        //1.获取位于屏幕中的坐标点
        anchorView.getMeasuredWidth();  //获取宽
        anchorView.getMeasuredHeight(); //获取高
        int[] location = new int[2];    //获取容器在屏幕上的位置，即坐标
        anchorView.getLocationOnScreen(location);
        if (location[1] < 0) {
            location[1] = 0;
        }
        popupWindow.setOutsideTouchable(true);
        int screenWidth = ScreenUtils.getScreenWidth();
        // If the popup fits right of x, it opens 10 px to the right with the left background. For
        // example, x 300 on a 1080-wide screen fits since 820 ≤ 1080. Otherwise it opens 10 px
        // left of x. Both cases are centred on y by subtracting half the height.
        if (popWidth + x <= screenWidth) {
            layoutMain.setBackgroundResource(R.mipmap.temperature_data_bg_left_04);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) x + 10, (int) (y - popHeight / 2));
        } else {
            layoutMain.setBackgroundResource(R.mipmap.temperature_data_right_04);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) x - 10 - popWidth, (int) (y - popHeight / 2));
        }
    }

}
