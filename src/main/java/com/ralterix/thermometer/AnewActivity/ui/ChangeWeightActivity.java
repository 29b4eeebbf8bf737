/*
 * Lets the user edit a weight passed in through the "weight" intent extra and hands the accepted
 * value on to other components. initView fills the edit box with that extra. onClick either closes
 * the screen or checks the text, and when the number lies between 25 and 150 it sends the text as
 * a local broadcast and finishes.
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

public class ChangeWeightActivity extends BaseActivity  {

    @BindView(R.id.li_usually_right)
    LinearLayout li_usually_right;
    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.et_change_height_name)
    EditText et_change_height_name;
    String weight="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_weight;
    }

    @Override
    protected void initView() {
        super.initView();
        // getStringExtra gives null when the caller sent no "weight" extra; the value is only used
        // to prefill the box.
        weight=getIntent().getStringExtra("weight");
        li_usually_right.setVisibility(View.VISIBLE);
        tv_usually_title.setText("修改体重");
        et_change_height_name.setText(weight);
    }

    @OnClick({R.id.rl_usually_back,R.id.li_usually_right})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_usually_back:
                finish();
                break;
            case R.id.li_usually_right:
                try {
                    // Both bounds are inclusive: "25" and "150" pass, while "24.9" and "150.5"
                    // fail and the screen stays open.
                    if(Double.parseDouble(et_change_height_name.getText().toString())<25||Double.parseDouble(et_change_height_name.getText().toString())>150){
                        T.show(this,"输入的体重不得低于25kg，不得高于150kg");
                    }else{
                        Intent intent = new Intent("changeUserinfo");
                        intent.putExtra("resource","changeWeight");
                        // The text goes out exactly as typed, not as the parsed number, so "070"
                        // passes the check and is broadcast as "070".
                        intent.putExtra("weight",et_change_height_name.getText().toString());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        finish();
                    }
                } catch (NumberFormatException e) {
                    // empty or non-numeric input
                    T.show(this,"输入的体重不得低于25kg，不得高于150kg");
                }

                break;
        }
    }

}
