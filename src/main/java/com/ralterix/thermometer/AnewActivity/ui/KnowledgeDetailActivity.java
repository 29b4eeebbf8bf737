/*
 * Shows a disease-knowledge article in a web view. The title and URL come from the launching
 * Intent's "webTitle" and "webUrl" extras, and the title appears both in the header bar and above
 * the content. The page loads with JavaScript, database and DOM storage enabled, and an
 * MJavascriptInterface is exposed to its scripts as "imagelistener". The back button closes the
 * screen unless AntiShake reports a repeated click.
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
import com.jd.commonlibrary.util.click.AntiShake;

/**
 * 疾病知识
 */
public class KnowledgeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_usually_title)
    TextView tv_usually_title;
    @BindView(R.id.trs_knowledge_detail)
    TRSWebView trs_knowledge_detail;
    @BindView(R.id.tv_knowledge_detail_title)
    TextView tv_knowledge_detail_title;
    private String[] imageUrls;

    /**
     * Both values are replaced in initView by the Intent extras of the same names.
     */
    String webUrl = "";
    String webTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        webTitle = getIntent().getStringExtra("webTitle");
        webUrl = getIntent().getStringExtra("webUrl");

        tv_usually_title.setText(webTitle);
        tv_knowledge_detail_title.setText(webTitle);
        // The white background is set before the page loads.
        trs_knowledge_detail.setBackgroundColor(getResources().getColor(R.color.white));
        // JavaScript is needed for the page scripts and for the "imagelistener" bridge added
        // below.
        trs_knowledge_detail.getSettings().setJavaScriptEnabled(true);
        //设置数据库
        trs_knowledge_detail.getSettings().setDatabaseEnabled(true);

        trs_knowledge_detail.getSettings().setDomStorageEnabled(true);
        trs_knowledge_detail.loadUrl(webUrl);
        // Page scripts reach this object under the global name "imagelistener".
        trs_knowledge_detail.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
        trs_knowledge_detail.setWebViewClient(new MyWebViewClients());
        trs_knowledge_detail.setVisibility(View.VISIBLE);

    }


    @OnClick({R.id.rl_usually_back})
    public void onClick(View view) {

        // A true result returns before any handling, so a quick second tap does not call finish
        // again.
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        if (view.getId() == R.id.rl_usually_back) {
            finish();
        }
    }
}
