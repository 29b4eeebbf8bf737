/*
 * Edits the user's height in centimetres and passes it back without contacting the server. The
 * current value arrives as the "height" extra. The save button validates the text; if the value is
 * in range, it broadcasts the text in-process under "changeUserinfo" with resource "changeHeight"
 * and closes.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.util.T;

public class ChangeHeightActivity extends BaseActivity {
    @BindView(R.id.et_change_height_name)
    EditText et_change_height_name;
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    /**
     * initView replaces this with the extra, which is null if the caller did not supply one;
     * setText(null) then shows an empty box.
     */
    String height = "";//身高
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_height;
    }

    @Override
    protected void initView() {
        super.initView();
        height = getIntent().getStringExtra("height");
        li_usually_right.setVisibility(View.VISIBLE);
        tv_usually_title.setText("修改身高");
        et_change_height_name.setText(height);
    }

    @OnClick({R.id.rl_usually_back, R.id.li_usually_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.li_usually_right:
                double inputHeight;
                try {
                    inputHeight = Double.parseDouble(et_change_height_name.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or non-numeric input counts as out of range
                    inputHeight = -1;
                }
                // Both bounds are inclusive: 100 and 250 pass, 99.5 and 250.1 fail, and "abc" or
                // "" fail through the -1 fallback. parseDouble ignores surrounding whitespace, so
                // " 170 " passes, yet the broadcast carries the raw text with its spaces.
                if (inputHeight < 100 || inputHeight > 250) {
                    T.show(this, "输入的身高不得低于100cm，不能高于250cm");
                }else {
                    Intent intent = new Intent("changeUserinfo");
                    intent.putExtra("resource", "changeHeight");
                    // The text as typed is sent, not the parsed number, so "170.0" stays "170.0".
                    intent.putExtra("height", et_change_height_name.getText().toString());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                }
                break;
        }
    }
}
