/*
 * Lists the stored blood measurement records of the current group, newest first, with header rows
 * wherever the tag changes. The user can delete one record, or every record of the group, after
 * confirming. refreshData queries the database asynchronously, rebuilds the shared data list from
 * header and item entries, and hands it to the adapter. Both delete paths remove rows from the
 * database, set isDelete and call refreshData again. When the screen closes, finish posts a
 * ChangeBloodUnitEvent only if something was deleted.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralterix.thermometer.AnewActivity.adapter.CurveDetailAdapter;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.BackDialogXpopup;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.event.ChangeBloodUnitEvent;
import com.ralterix.thermometer.blood.mode.PinnedHeaderEntity;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jd.commonlibrary.util.click.AntiShake;
import com.jd.commonlibrary.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class CurveDetailListActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.rv_curve_detail_list)
    RecyclerView rv_curve_detail_list;
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @BindView(R.id.tv_usually_right)
    TextView tv_usually_right;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.li_data_null)
    LinearLayout li_data_null;
    @BindView(R.id.view_usually_view)
    View view_usually_view;

    CurveDetailAdapter curveDetailAdapter;
    /**
     * Backing list shared with the adapter; refreshData clears and refills it on every query
     * result.
     */
    List<PinnedHeaderEntity<BloodMeasureResult>> data = new ArrayList<>();

    /**
     * Set by either delete path and read in finish; nothing sets it back to false while the screen
     * lives.
     */
    private boolean isDelete=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curve_detail_list;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("详细列表");
        li_usually_right.setVisibility(View.VISIBLE);
        tv_usually_right.setText("清空所有记录");
        view_usually_view.setVisibility(View.INVISIBLE);

        // Pull gestures are off; the list is filled only by refreshData, which loads the whole
        // group in one query.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);


        curveDetailAdapter = new CurveDetailAdapter(this, R.layout.item_curve_detail_list, data);
        rv_curve_detail_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_curve_detail_list.setAdapter(curveDetailAdapter);
        rv_curve_detail_list.setNestedScrollingEnabled(false);
        // The list starts empty and fills when the asynchronous query calls back.
        refreshData();

        curveDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    case R.id.iv_curve_detail_delete:

                        new XPopup.Builder(CurveDetailListActivity.this)
                                .isDestroyOnDismiss(true)
                                .moveUpToKeyboard(false)
                                .asCustom(new BackDialogXpopup(CurveDetailListActivity.this, "数据删除", "确定要删除该条数据？", new BackDialogXpopup.ParkBackListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.tv_park_delete_submit:
                                                //删除
                                                BloodMeasureResult bloodMeasureResult = curveDetailAdapter.getData().get(position).getData();

                                                LogUtil.i("删除的ID" + bloodMeasureResult.getId());
                                                DataSupport.delete(BloodMeasureResult.class, bloodMeasureResult.getId());
                                                isDelete = true;
                                                // The list is rebuilt from the database rather than
                                                // by dropping one adapter entry, so the headers are
                                                // recomputed as well.
                                                refreshData();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }))
                                .show();
                        break;
                }


            }
        });
    }


    @OnClick({R.id.rl_usually_back, R.id.tv_usually_right})
    public void onClick(View v) {
        // When the check reports a repeated click, the tap is dropped before any dialog opens.
        if (AntiShake.check(v.getId())) {    //判断是否连续点击
            return;
        }
        switch (v.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_usually_right:
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new BackDialogXpopup(this, "数据删除", "确定要删除所有数据？", new BackDialogXpopup.ParkBackListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.tv_park_delete_submit:
                                                // Only rows whose group column matches the current
                                                // group number are removed; records in other groups
                                                // stay.
                                                DataSupport.deleteAll(BloodMeasureResult.class,"group = ? ", BloodCacheUtils.getNowGroupNum());
                                                isDelete = true;
                                                refreshData();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }))
                        .show();


                break;
        }
    }

    @Override
    public void finish() {
        // Subscribers of ChangeBloodUnitEvent are notified only if at least one delete was
        // confirmed. This runs for the back row and for any other call to finish.
        if (isDelete){
            EventBus.getDefault().post(new ChangeBloodUnitEvent(1));
        }

        super.finish();
    }

    private void refreshData() {
        DataSupport.where("group = ?", BloodCacheUtils.getNowGroupNum()).order("timeStamp desc").findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> object) {

                data.clear();

                // type 1: header of a tag group, type 2: item
                String tag = "";
                // A header entry (type 1) is added whenever a record's tag differs from the
                // previous record's tag, followed by an item entry (type 2) for that same record.
                // A record whose tag matches the previous one adds only an item. Starting from an
                // empty tag, records r1, r2, r3 tagged A, A, B give H(r1), I(r1), I(r2), H(r3),
                // I(r3).
                for (int i = 0; i < object.size(); i++) {

                    if (tag.equals(((BloodMeasureResult) object.get(i)).getTag())) {
                        data.add(new PinnedHeaderEntity<>((BloodMeasureResult) object.get(i), 2));
                    } else {
                        tag = ((BloodMeasureResult) object.get(i)).getTag();
                        data.add(new PinnedHeaderEntity<>((BloodMeasureResult) object.get(i), 1));
                        data.add(new PinnedHeaderEntity<>((BloodMeasureResult) object.get(i), 2));
                    }
                }

                // Removes each later entry whose startData equals an earlier entry's, scanning j
                // downward so a removal never shifts an index still to be checked. A header and
                // the item after it wrap the same record, so that item is removed too: with
                // distinct startData, the example above becomes H(r1), I(r2), H(r3).
                for (int i = 0; i < data.size(); i++) {
                    for (int j = data.size() - 1; j > i; j--){
                        if (data.get(i).getData().getStartData().equals(data.get(j).getData().getStartData())) {
                            data.remove(j);
                        }
                    }
                }

                curveDetailAdapter.replaceData(data);
                curveDetailAdapter.notifyDataSetChanged();

                // The empty-state view shows when no entries remain, for example after clearing
                // all records of the group.
                if (data.size() == 0) {
                    li_data_null.setVisibility(View.VISIBLE);
                } else {
                    li_data_null.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onSuccess(int requestCode, String result) {

    }

    @Override
    public void showErrorMessage(String s) {

    }

    @Override
    public void showLoadingDialog() {

    }

}
