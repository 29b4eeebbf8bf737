package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.ralterix.thermometer.AnewActivity.ui.OperartGuideActivity;
import com.ralterix.thermometer.AnewActivity.ui.PersonalInfoActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 16 and 21: personal information and the guide pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.login("13800000010");
    }

    @Test
    public void personalInfoLoadsChangesAndSavesTheProfile() throws Exception {
        PersonalInfoActivity info = TestBackend.open(PersonalInfoActivity.class);
        View decor = info.getWindow().getDecorView();
        waitUntil(() -> shows(decor, "用户0010") && shows(decor, "138****0010"));
        tap(decor, "性别");
        ((WheelView) info.findViewById(R.id.select_one)).setCurrentItem(1);
        tap(decor, "确定");
        waitUntil(() -> shows(decor, "女"));
        tap(decor, "保存");
        String token = "" + SP.get(RuntimeEnvironment.getApplication(), SpContent.userToken, "");
        waitUntil(() -> {
            try {
                return "1".equals(JSON.parseObject(TestBackend.call("api/user/getUserInformation", "{}", token))
                        .getJSONObject("data").getString("sex"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void guidePagesMoveTheirDot() {
        OperartGuideActivity guide = TestBackend.open(OperartGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.operate_guide_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        BaseQuickAdapter<?, ?> dots = (BaseQuickAdapter<?, ?>) ((RecyclerView) guide.findViewById(R.id.rv_operate_guide_index)).getAdapter();
        assertEquals(Boolean.TRUE, dots.getData().get(3));
        assertEquals(Boolean.FALSE, dots.getData().get(0));
        assertTrue(shows(guide.getWindow().getDecorView(), "使用指导"));
    }
}
