/*
 * Bottom popup with a titled wheel for picking one string from a list supplied by the caller.
 * onCreate preselects the entry that matches the cached group number, and each wheel change
 * updates selectName and selectPosition; the submit button passes the latest pair to the listener
 * half a second later, while cancel only closes the popup.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class SelectWheelNewXpopup extends BottomPopupView {
    private SelectTimeListener listener;
    List<String> selectData = new ArrayList<>();
    @BindView(R.id.select_one)
    WheelView select_one;
    @BindView(R.id.tv_select_one_title)
    TextView tv_select_one_title;
    String selectName = "";
    String title;
    /**
     * selectName and selectPosition hold the current wheel choice and are overwritten in onCreate
     * before the user can touch the wheel.
     */
    int selectPosition = 0;

    public SelectWheelNewXpopup(Context context,String title,List<String> selectData, SelectTimeListener listener) {
        super(context);
        this.listener = listener;
        this.title =title;
        this.selectData =selectData;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        tv_select_one_title.setText(title);
        // The cached group number is 1-based: "3" gives index 2 and selectData.get(2). It must
        // parse as an integer from 1 to the list size, or onCreate throws.
        selectName =selectData.get(Integer.parseInt(BloodCacheUtils.getNowGroupNum())-1);
        select_one.setCurrentItem(Integer.parseInt(BloodCacheUtils.getNowGroupNum())-1);
        selectPosition = Integer.parseInt(BloodCacheUtils.getNowGroupNum())-1;
        L.e("??????????????     选中的记忆组   "+Integer.parseInt(BloodCacheUtils.getNowGroupNum())+"      "+selectPosition);
        select_one.setCyclic(false);
        select_one.setAdapter(new ArrayWheelAdapter<>(selectData));
        select_one.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // An index outside the list is swallowed here, which leaves the previous choice in
                // place.
                try {
                    selectName = selectData.get(index) + "";
                    selectPosition = index;
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_select_one_wheel;
    }


    @OnClick({R.id.tv_select_time_cancel, R.id.tv_select_time_submit})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_select_time_cancel:
                dismiss();
                break;
            case R.id.tv_select_time_submit:
                // Handler() binds to the current thread's looper, which for a click is the main
                // thread, so the callback runs there after 500 ms with the values held at that
                // moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick(selectName, selectPosition);
                    }
                }, 500);
                break;

        }
    }


    public interface SelectTimeListener  {
        void onClick(String selectName,int selectPosition);
    }
}
