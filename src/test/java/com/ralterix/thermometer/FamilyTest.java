/*
 * Drives the family-link screens against the test backend. Before each test two accounts are set
 * up and the asker is logged in. The helpers carry a request through the phone, note and confirm
 * screens and let the member accept or refuse it. Tests then check the resulting lists, the info
 * page, the lookup of an unregistered number, and that an adapter shows the list handed to it.
 * Results that arrive later are awaited with waitUntil before any assertion.
 */
package com.ralterix.thermometer;

import static com.ralterix.thermometer.TestBackend.shows;
import static com.ralterix.thermometer.TestBackend.tap;
import static com.ralterix.thermometer.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralterix.thermometer.AnewActivity.ui.FamilyBloodListActivity;
import com.ralterix.thermometer.AnewActivity.ui.FamilyInputPhoneActivity;
import com.ralterix.thermometer.AnewActivity.ui.FamilyListMainActivity;
import com.ralterix.thermometer.AnewActivity.ui.FamilyRecordListActivity;
import com.ralterix.thermometer.AnewActivity.ui.LinkStepThirdActivity;
import com.ralterix.thermometer.AnewActivity.ui.WirteFamilyNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Two users: a request, its acceptance or refusal, the family list, the info page. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    private static final String ASKER = "13800000011";
    private static final String MEMBER = "13800000012";
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        // The member's account is created before the asker logs in, so each test starts in the
        // asker's session.
        TestBackend.account(MEMBER);
        TestBackend.login(ASKER);
    }

    /** The asker finds the member by phone, writes a note and sends the request. */
    private void requestLink() {
        FamilyInputPhoneActivity input = TestBackend.open(FamilyInputPhoneActivity.class);
        ((EditText) input.findViewById(R.id.et_family_input_phone)).setText(MEMBER);
        tap(input.getWindow().getDecorView(), "确定");
        // The third step must then show the note that was typed before its own confirm is tapped.
        LinkStepThirdActivity third = TestBackend.openStarted(LinkStepThirdActivity.class);
        tap(third.getWindow().getDecorView(), "填写备注");
        WirteFamilyNoticeActivity note = TestBackend.openStarted(WirteFamilyNoticeActivity.class);
        ((EditText) note.findViewById(R.id.et_change_nick_name)).setText("妈妈");
        tap(note.getWindow().getDecorView(), "确定");
        waitUntil(() -> shows(third.getWindow().getDecorView(), "妈妈"));
        tap(third.getWindow().getDecorView(), "确定");
        // The success toast is the only check that the request was accepted, and the steps that
        // follow depend on that.
        waitUntil(() -> "互联申请提交成功，请等待对方审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The member opens the applications, answers the asker's request and sees it answered. */
    private void answer(String button, String state) throws Exception {
        // Switches to the member to answer, then back to the asker on return, so callers carry on
        // as the asker.
        TestBackend.login(MEMBER);
        FamilyRecordListActivity records = TestBackend.open(FamilyRecordListActivity.class);
        View decor = records.getWindow().getDecorView();
        waitUntil(() -> shows(decor, button));
        tap(decor, button);
        // Also waiting for the button to disappear ensures the row now shows the answered state,
        // not just that the state text appears somewhere.
        waitUntil(() -> shows(decor, state) && TestBackend.findText(decor, button) == null);
        TestBackend.login(ASKER);
    }

    @Test
    public void acceptedRequestShowsTheMemberInTheFamilyList() throws Exception {
        // Checking the empty state before any request makes the later "等待同意" proof that the
        // request created the row.
        View none = TestBackend.open(FamilyRecordListActivity.class).getWindow().getDecorView();
        waitUntil(() -> shows(none, "暂无申请"));
        requestLink();
        View mine = TestBackend.open(FamilyRecordListActivity.class).getWindow().getDecorView();
        // The empty placeholder must also be gone, so a list that simply kept its empty state
        // fails.
        waitUntil(() -> shows(mine, "等待同意") && !shows(mine, "暂无申请"));
        answer("同意", "已同意");
        FamilyListMainActivity family = TestBackend.open(FamilyListMainActivity.class);
        // The member is listed under the note the asker wrote, "妈妈", not under the phone number.
        waitUntil(() -> shows(family.getWindow().getDecorView(), "妈妈"));
        tap(family.getWindow().getDecorView(), "妈妈");
        // Tapping the row must start FamilyBloodListActivity with that note in the fNotice extra.
        assertEquals("妈妈", TestBackend.started(FamilyBloodListActivity.class).getStringExtra("fNotice"));
    }

    @Test
    public void refusedRequestLeavesTheFamilyListEmpty() throws Exception {
        requestLink();
        answer("拒绝", "已拒绝");
        FamilyListMainActivity family = TestBackend.open(FamilyListMainActivity.class);
        // After a refusal, the empty-data view must become visible, and the note must not appear
        // anywhere.
        waitUntil(() -> family.findViewById(R.id.li_data_null).getVisibility() == View.VISIBLE);
        assertTrue(!shows(family.getWindow().getDecorView(), "妈妈"));
    }

    @Test
    public void theFamilyLinkInfoPageExplainsIt() {
        FamilyListMainActivity family = TestBackend.open(FamilyListMainActivity.class);
        tap(family.getWindow().getDecorView(), "了解家人互联");
        View info = TestBackend.openStarted(com.ralterix.thermometer.AnewActivity.ui.FamilyKnowDetailActivity.class).getWindow().getDecorView();
        assertTrue(shows(info, "了解家人互联") && shows(info, "家人互联让您和家人互相关注血压"));
    }

    @Test
    public void numberWithoutAccountIsNotFound() {
        FamilyInputPhoneActivity input = TestBackend.open(FamilyInputPhoneActivity.class);
        ((EditText) input.findViewById(R.id.et_family_input_phone)).setText("13900000000");
        tap(input.getWindow().getDecorView(), "确定");
        // Unlike MEMBER, this number has no account, so the lookup must end with this toast
        // instead of opening the next step.
        waitUntil(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aListGivenToAnAdapterIsTheOneItShows() {
        com.ralterix.thermometer.AnewActivity.adapter.FamilyBloodListAdapter adapter =
                new com.ralterix.thermometer.AnewActivity.adapter.FamilyBloodListAdapter(app, R.layout.item_curve_detail_list, new java.util.ArrayList<>());
        java.util.List<com.ralterix.thermometer.AnewActivity.bean.FamilyBloodListBean.DataDTO> page = new java.util.ArrayList<>();
        page.add(new com.ralterix.thermometer.AnewActivity.bean.FamilyBloodListBean.DataDTO());
        // The adapter starts with an empty list. After setmDate with one item it must report one,
        // so the count comes from the list handed in.
        adapter.setmDate(page);
        assertEquals(1, adapter.getItemCount());
    }
}
