/*
 * Collects a note from an EditText and returns it to other screens. Empty or spaces-only input
 * shows a popup asking the user to fill it in. Valid input is sent as a local "writeNote"
 * broadcast, with extras resource and content, and the activity closes. The title bar's right-hand
 * area is hidden, and the back control closes without sending anything.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.popup.OpenBluethXpopup;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.XPopup;

public class WirteFamilyNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.et_change_nick_name)
    EditText et_change_nick_name;
    @BindView(R.id.tv_change_nick_submit)
    TextView tv_change_nick_submit;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;

    /**
     * Holds the most recently shown warning popup; each invalid submit replaces it with a new
     * instance.
     */
    OpenBluethXpopup openBluethXpopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_family_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_usually_title.setText("填写备注信息");
        // INVISIBLE hides the right-hand title-bar area but keeps its space in the layout.
        li_usually_right.setVisibility(View.INVISIBLE);

    }

    @OnClick({R.id.rl_usually_back, R.id.tv_change_nick_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.tv_change_nick_submit:
                // The first check catches a completely empty field.
                if (TextUtils.isEmpty(et_change_nick_name.getText().toString())) {
                    openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(WirteFamilyNoticeActivity.this)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .moveUpToKeyboard(false) //如果不加这个，弹窗会移动到软键盘上面
                            .asCustom(new OpenBluethXpopup(this, "没有输入备注名，请重新填写", new OpenBluethXpopup.ParkBackListener() {
                                // The popup's listener does nothing, so the popup only shows the
                                // message.
                                @Override
                                public void onClick() {
                                }
                            }));
                    openBluethXpopup.show();
                } else {
                    // Only ' ' characters are removed for this test, so "  " is rejected while a
                    // tab or newline counts as content.
                    if (et_change_nick_name.getText().toString().replace(" ", "").equals("")) {
                        openBluethXpopup = (OpenBluethXpopup) new XPopup.Builder(WirteFamilyNoticeActivity.this)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .moveUpToKeyboard(false) //如果不加这个，弹窗会移动到软键盘上面
                                .asCustom(new OpenBluethXpopup(this, "没有输入备注名，请重新填写", new OpenBluethXpopup.ParkBackListener() {
                                    @Override
                                    public void onClick() {
                                    }
                                }));
                        openBluethXpopup.show();
                    } else {
                        // Receivers registered with LocalBroadcastManager for the "writeNote"
                        // action in this process get the note. content carries the text exactly as
                        // typed, including spaces, for example " a b".
                        Intent intent = new Intent("writeNote");
                        intent.putExtra("resource", "writeNote");
                        intent.putExtra("content", et_change_nick_name.getText().toString());
                        LocalBroadcastManager.getInstance(WirteFamilyNoticeActivity.this).sendBroadcast(intent);
                        finish();
                    }
                }
                break;
        }
    }
}
