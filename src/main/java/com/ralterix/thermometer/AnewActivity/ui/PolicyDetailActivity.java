/*
 * Shows one of three fixed web documents in a WebView, chosen by the "type" string extra of the
 * starting intent, with a matching title; the back button closes the screen. All setup happens in
 * initView, after the base class's own initView.
 */
package com.ralterix.thermometer.AnewActivity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralterix.thermometer.AnewActivity.nBase.BaseActivity;
import com.ralterix.thermometer.AnewActivity.util.TRSWebView;
import com.ralterix.thermometer.AnewActivity.util.webView.MJavascriptInterface;
import com.ralterix.thermometer.AnewActivity.util.webView.MyWebViewClients;
import com.ralterix.thermometer.R;

public class PolicyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.trs_policy_webview)
    TRSWebView trs_policy_webview;

    String webUrl = "";
    String type = "";
    private String[] imageUrls;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        // Type "1" picks the terms page, "2" picks the privacy page, and any other value falls
        // through to the introduction page.
        if (type.equals("1")){
            webUrl = "https://www.docs.example/doc/terms_of_use.html";
            tv_usually_title.setText("用户协议");
        } else if (type.equals("2")) {
            webUrl = "https://www.docs.example/doc/privacy_policy.html";
            tv_usually_title.setText("隐私政策");
        }else {
            webUrl = "https://www.docs.example/doc/introduction.html";
            tv_usually_title.setText("了解家人互联");
        }

        // JavaScript, database and DOM storage are turned on so the page's scripts can run and
        // keep web storage. The interface object is exposed to page scripts under the name
        // imagelistener.
        trs_policy_webview.setBackgroundColor(getResources().getColor(R.color.white));
        trs_policy_webview.getSettings().setJavaScriptEnabled(true);
        trs_policy_webview.getSettings().setDatabaseEnabled(true);
        trs_policy_webview.getSettings().setDomStorageEnabled(true);
        trs_policy_webview.loadUrl(webUrl);
        trs_policy_webview.addJavascriptInterface(new MJavascriptInterface(this, imageUrls),"imagelistener");
        trs_policy_webview.setWebViewClient(new MyWebViewClients());
        trs_policy_webview.setVisibility(View.VISIBLE);
    }

    @OnClick({ R.id.rl_usually_back})
    public void onClick(View view) {
        // Only rl_usually_back is bound to this handler; the ID check still guards the finish
        // call.
        if (view.getId() == R.id.rl_usually_back) {
             finish();
        }
    }
}
