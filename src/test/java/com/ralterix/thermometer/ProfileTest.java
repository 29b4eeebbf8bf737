/*
 * Checks the personal information screen and the operation guide for a freshly logged-in user. The
 * profile tests change a field or the avatar through the screen, then poll the backend's
 * user-information API until the saved value appears there. The avatar test plays the part of the
 * gallery picker by writing a small PNG and handing it back through onActivityResult. The guide
 * test checks that the dot list follows the pager.
 */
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

/** Personal information and the guide pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with an empty backend and a new login, so the profile holds only the
        // defaults built from the phone number.
        TestBackend.fresh();
        TestBackend.login("13800000010");
    }

    @Test
    public void personalInfoLoadsChangesAndSavesTheProfile() throws Exception {
        PersonalInfoActivity info = TestBackend.open(PersonalInfoActivity.class);
        View decor = info.getWindow().getDecorView();
        // Name and masked phone come from the backend's profile for this login.
        waitUntil(() -> shows(decor, "用户0010") && shows(decor, "138****0010"));
        tap(decor, "性别");
        ((WheelView) info.findViewById(R.id.select_one)).setCurrentItem(1);
        tap(decor, "确定");
        waitUntil(() -> shows(decor, "女"));
        tap(decor, "保存");
        // The token is read once, before polling, so each API call in the wait uses the same
        // login.
        String token = "" + SP.get(RuntimeEnvironment.getApplication(), SpContent.userToken, "");
        waitUntil(() -> {
            try {
                // The save is asynchronous, so the test polls the server until the stored sex
                // changes.
                return "1".equals(JSON.parseObject(TestBackend.call("api/user/getUserInformation", "{}", token))
                        .getJSONObject("data").getString("sex"));
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failed call is wrapped and ends
                // the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void avatarFromTheGalleryIsCompressedAndUploaded() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the user has allowed the app all-files access in the settings
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
        PersonalInfoActivity info = TestBackend.open(PersonalInfoActivity.class);
        View decor = info.getWindow().getDecorView();
        waitUntil(() -> shows(decor, "用户0010"));
        tap(decor, "头像");
        // The avatar tap must start the picture selector for a result, not a plain activity.
        android.content.Intent gallery = org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(com.luck.picture.lib.PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // the user picks a photo
        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.png");
        // A real 64x64 PNG gives the app an actual image file to compress and upload.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // The compressed path points to the same file, so the file exists whichever path the app
        // reads.
        media.setCompressPath(photo.getAbsolutePath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        // Returns the pick as the selector would, with request code 188 and the list under
        // "extra_result_media".
        info.onActivityResult(188, android.app.Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra("extra_result_media", picked));
        String token = "" + SP.get(app, SpContent.userToken, "");
        waitUntil(() -> {
            try {
                // Once the upload is done, the stored avatar URL points under /files/avatar/.
                return JSON.parseObject(TestBackend.call("api/user/getUserInformation", "{}", token))
                        .getJSONObject("data").getString("avatar").contains("/files/avatar/");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void guidePagesMoveTheirDot() {
        OperartGuideActivity guide = TestBackend.open(OperartGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.operate_guide_pager);
        // The guide has four pages.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        BaseQuickAdapter<?, ?> dots = (BaseQuickAdapter<?, ?>) ((RecyclerView) guide.findViewById(R.id.rv_operate_guide_index)).getAdapter();
        // The dots adapter holds one Boolean per page; after moving to the last page, only that
        // page's entry is true.
        assertEquals(Boolean.TRUE, dots.getData().get(3));
        assertEquals(Boolean.FALSE, dots.getData().get(0));
        assertTrue(shows(guide.getWindow().getDecorView(), "使用指导"));
    }
}
