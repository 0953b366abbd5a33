/*
 * Shows a scanned code's text under a title bar whose back arrow closes the screen, with no
 * presenter behind it.
 */
package com.dt.main.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.base.BasePresenter;
import com.dt.main.utils.statusbar.StatusBarUtil;

/**
 * Shows the text of a scanned code, passed in the String extra "result".
 */
public class ScanResultsActivity extends BaseActivity {

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_scan_results;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both false: the status bar is made transparent, and on API 23 and above its icons are
        // dark.
        StatusBarUtil.setStatusBar(this, false, false);
        ImageView returns = findViewById(R.id.returns);
        TextView title = findViewById(R.id.includeTitle);
        TextView resultText = findViewById(R.id.scanResultText);
        title.setText("扫描结果");
        returns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String result = getIntent().getStringExtra("result");
        // isEmpty is true both for a missing extra (null) and for an empty string, so either case
        // shows the fixed message.
        if (TextUtils.isEmpty(result)) {
            resultText.setText("未识别到二维码内容");
        } else {
            resultText.setText(result);
        }
    }

    @Override
    protected BasePresenter providePresenter() {
        // Returns null because the screen only displays what its intent carries.
        return null;
    }
}
