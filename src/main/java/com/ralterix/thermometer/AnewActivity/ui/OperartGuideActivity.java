/*
 * Shows a paged usage guide of four drawable images in a ViewPager, with a horizontal RecyclerView
 * index that highlights the current page. The lists guideList and indexList run in parallel, one
 * entry per page. onPageSelected keeps currentPage, isLastNow, the index flags and the next
 * button's style in step, and onClick reads that state to either advance or close. As an
 * HttpCallBack, onSuccess reads a response for request code 24 into an OperateGuideBean.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralterix.thermometer.AnewActivity.adapter.OperateGuideIndexAdapter;
import com.ralterix.thermometer.AnewActivity.api.HttpCallBack;
import com.ralterix.thermometer.AnewActivity.bean.OperateGuideBean;
import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.GsonUtil;
import com.jd.commonlibrary.util.L;
import com.jd.commonlibrary.util.T;
import com.jd.commonlibrary.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class OperartGuideActivity extends BaseActivity implements HttpCallBack {

    @BindView(R.id.tv_operate_guide_next)
    TextView tv_operate_guide_next;
    @BindView(R.id.rv_operate_guide_index)
    RecyclerView rv_operate_guide_index;
    @BindView(R.id.operate_guide_pager)
    ViewPager operate_guide_pager;
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    /**
     * Drawable resource ids for the pages, in display order. onPageSelected indexes indexList by
     * pager position, so both lists must keep the same size.
     */
    List<Integer> guideList = new ArrayList<>();
    /**
     * One flag per page, with true marking the page shown; the index adapter receives this list.
     */
    List<Boolean> indexList = new ArrayList<>();
    OperateGuideIndexAdapter operateGuideIndexAdapter;
    //whether the last guide page is showing
    boolean isLastNow = false;
    //index of the page currently shown
    int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operart_guide;
    }

    /**
     * Adds four pages and four false flags, then sets up the pager, the index strip and the page
     * listener, in that order.
     */
    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("\u4f7f\u7528\u6307\u5bfc");
        guideList.add(R.drawable.blood_user_guide_01);
        indexList.add(false);
        guideList.add(R.drawable.blood_user_guide_02);
        indexList.add(false);
        guideList.add(R.drawable.blood_user_guide_03);
        indexList.add(false);
        guideList.add(R.drawable.blood_user_guide_04);
        indexList.add(false);
        operate_guide_pager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // The page count comes from guideList, so its four entries give four pages.
                return guideList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (guideList.get(position)==null||"".equals(guideList.get(position))){
                    return null;
                }
                PhotoView photoView =new PhotoView(OperartGuideActivity.this);
                // CENTER_CROP fills the page and trims any overflow; Glide loads the drawable
                // resource into the view.
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(OperartGuideActivity.this).load(guideList.get(position)).into(photoView);
                // The view is added to the container and also returned, because destroyItem later
                // removes exactly the object returned here.
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {

            }
        });
        // The page listener is added only further down, so selecting page 0 here fires no
        // onPageSelected. The first flag is therefore set by hand to match.
        operate_guide_pager.setCurrentItem(0);
        indexList.set(0,true);
        operateGuideIndexAdapter = new OperateGuideIndexAdapter(this,R.layout.item_operate_guide_index_view,
                indexList);
        // A horizontal, non-reversed layout shows the index flags left to right in page order.
        rv_operate_guide_index.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_operate_guide_index.setAdapter(operateGuideIndexAdapter);
        rv_operate_guide_index.setNestedScrollingEnabled(false);
        operate_guide_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentPage) {
                // The parameter shadows the field, hence the qualified assignment. onClick reads
                // this value to choose the next page.
                OperartGuideActivity.this.currentPage = currentPage;
                //mark only the selected page in the index
                for (int i = 0;i < indexList.size(); i++){
                    // Clears every flag and then sets only the selected one, so exactly one flag
                    // is true after each selection.
                    indexList.set(i,false);
                }
                indexList.set(currentPage,true);
                operateGuideIndexAdapter.notifyDataSetChanged();
                // Example with four pages: position 2 gives 3 < 4, a middle page with the first
                // style. Position 3 gives 4 < 4, which is false, so isLastNow is set and the
                // final-page style and label are used.
                if ((currentPage + 1) < guideList.size()){
                    isLastNow = false;
                    tv_operate_guide_next.setTextColor(getResources().getColor(R.color.home_all_pink));
                    tv_operate_guide_next.setBackgroundResource(R.drawable.line_operate_guide_next);
                    tv_operate_guide_next.setText("\u4e0b\u4e00\u6b65");
                }else {
                    isLastNow = true;
                    tv_operate_guide_next.setTextColor(getResources().getColor(R.color.white));
                    tv_operate_guide_next.setBackgroundResource(R.drawable.login_click_submit_blue);
                    tv_operate_guide_next.setText("\u5f00\u59cb\u6d4b\u91cf");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.rl_usually_back, R.id.tv_operate_guide_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_operate_guide_next:
                // On the last page the button closes the screen. Otherwise, advancing the pager
                // fires onPageSelected, which updates currentPage, isLastNow and the index.
                // Because isLastNow is true on the final page, this never moves past the end.
                if (isLastNow){
                    finish();
                }else {
                    operate_guide_pager.setCurrentItem(currentPage + 1);
                }
                break;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // Only request code 24 is handled; results for other codes are ignored.
        if (requestCode == 24) {
            L.e("????????\u83b7\u53d6\u64cd\u4f5c\u6307\u5357       " + result);
            // GsonUtil turns the result string into an OperateGuideBean.
            OperateGuideBean operateGuideBean = GsonUtil.toObj(result, OperateGuideBean.class);
            // Only a code other than 200 leads to any action: the bean's msg is passed to T.show.
            if (operateGuideBean.getCode() != 200){
                T.show(this,operateGuideBean.getMsg());
            }
        }
    }
}
