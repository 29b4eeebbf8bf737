/*
 * Fragment that shows the current user's name, or a tourist label, each time it resumes. It opens
 * the host activity's drawer from one icon. When the connect area or the connect text is tapped,
 * it asks the host to show its bind-device dialog.
 */
package com.ralterix.thermometer.blood.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.GlobalVariable;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.base.fragment.BaseFragment;
import com.ralterix.thermometer.bean.mode.UserInfo;
import com.ralterix.thermometer.blood.activity.BloodMainActivity;
import com.ralterix.thermometer.cache.CacheUtils;

public class UnBindFragment extends BaseFragment {

    /**
     * The host activity, which must be set through setBloodMainActivity before any tap, because
     * both click paths call into it directly.
     */
    private BloodMainActivity bloodMainActivity;
    @BindView(R.id.tvUser01)
    TextView       tvUser01;

    @BindView(R.id.tvConnect)
    TextView       tvConnect;
    @BindView(R.id.ivMeasure)
    ImageView      ivMeasure;

    @Override
    public void onResume() {
        super.onResume();
        // An ACCOUNT_PID of -1 selects the tourist string, and the cached user info is read only
        // in the other branch.
        if (GlobalVariable.ACCOUNT_PID == -1){
            tvUser01.setText(R.string.Tourist);
        }else{
            UserInfo userInfo = CacheUtils.getUserInfo();
            tvUser01.setText(userInfo.getName());
        }
    }

    /**
     * Stores the activity for the click handlers and also hands it to the base class through
     * setActivity.
     */
    public void setBloodMainActivity(BloodMainActivity bloodMainActivity) {
        this.bloodMainActivity = bloodMainActivity;
        setActivity(bloodMainActivity);
    }

    @Override
    public void initView() {
        // ivvvv is wired here by hand rather than through the binder, so its listener is not
        // removed by the binder's unbind.
        mView.findViewById(R.id.ivvvv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bloodMainActivity.openDrawer();
            }
        });

    }


    @Override
    public int setLayoutId() {
        return R.layout.blood_fragment_unbind;
    }



    @OnClick({R.id.layoutConnectDevice, R.id.tvConnect})
    public void onViewClicked(View view) {

        // layoutConnectDevice and tvConnect fall through to one call, so a tap on either opens the
        // same dialog; any other id does nothing.
        switch (view.getId()) {
            case R.id.layoutConnectDevice:
            case R.id.tvConnect:
                /**连接或绑定设备*/
                bloodMainActivity.showBindDeviceDialog();
                break;
            default:
                break;
        }
    }

}
