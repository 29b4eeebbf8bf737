/*
 * Centered consent popup showing a fixed agreement and privacy notice with two tappable titles
 * inside the text. onCreate builds a spannable string, marks two character ranges as clickable and
 * pink, and hands it to the title view; each range opens PolicyDetailActivity with its own type
 * extra. The cancel and agree buttons close the popup and report the choice to the listener as "1"
 * or "2".
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.ui.PolicyDetailActivity;
import com.ralterix.thermometer.R;
import com.jd.commonlibrary.xpopup.core.CenterPopupView;

public class PolicyDialogXpopup extends CenterPopupView {
    private PolicyDialogListener listener;
    @BindView(R.id.tv_policy_dialog_title)
    TextView tv_policy_dialog_title ;

    public PolicyDialogXpopup(Context context, PolicyDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // A transparent highlight stops the text view from painting a coloured block behind a span
        // while it is pressed.
        tv_policy_dialog_title.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder builder = new SpannableStringBuilder("欢迎使用《示例科技》APP！\n"+"我们将通过《用户协议》和《隐私政策》，帮助您了解我们为你提供的服务、我们如何处理个人信息以及您享有的权利。"+"我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。点击“同意”按钮，表示您已知情并同意《用户协议》和《隐私政策》。\n\n"+"我们的产品集成极光推送+SDK，极光+SDK需要采集个人常用设备信息(包括硬件序列号、设备MAC地址、软件列表、唯一设备识别码（如IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息)），用于唯一标识设备，以便向目标设备分享消息。采集地理位置甄别分享通道，提供反作弊服务。\n\n"+"当前页面不会直接开启相关权限，我们会就集体权限开启另行征得您的同意。");
        // The offsets are hard-coded character positions: 20 to 26 (end exclusive) covers the
        // first bracketed title in the second sentence and 27 to 33 the second one, so any edit to
        // the text before them shifts the links.
        builder.setSpan(new TextClick(), 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new SecondTextClick(), 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.home_all_pink)), 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.home_all_pink)), 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod forwards touches on the text to the ClickableSpans; without it the
        // links would not respond.
        tv_policy_dialog_title.setMovementMethod(LinkMovementMethod.getInstance());
        tv_policy_dialog_title.setText(builder);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_policy_dialog;
    }


    @OnClick({R.id.tv_policy_dialog_cancel, R.id.tv_policy_dialog_submit})
    public void onCLick(View view) {
        switch (view.getId()) {

            case R.id.tv_policy_dialog_cancel:
               dismiss();
                // Cancel sends "1" and submit sends "2", each after the popup is asked to dismiss.
                listener.onClick("1");
                break;
            case R.id.tv_policy_dialog_submit:
                dismiss();
                listener.onClick("2");
                break;

        }
    }

    //创建事件类
    private class TextClick extends ClickableSpan {

        public TextClick() {
        }

        @Override
        public void onClick(View widget) {
            getContext().startActivity(new Intent(getContext(), PolicyDetailActivity.class).putExtra("type","1"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0x00000000);
        }
    }

    //创建事件类
    private class SecondTextClick extends ClickableSpan {

        public SecondTextClick() {
        }

        @Override
        public void onClick(View widget) {
            getContext().startActivity(new Intent(getContext(), PolicyDetailActivity.class).putExtra("type","2"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0x00000000);
        }
    }


    public interface PolicyDialogListener  {
        void onClick(String istrue);
    }
}
