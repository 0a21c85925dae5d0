/*
 * Hosts a web page in a separate screen: the URL comes from the "address" extra, scroll bars and
 * progress color come from other extras, and a non-empty page title replaces the screen title.
 * Back navigation first moves back in the web history. When no history is left, the left button
 * finishes the screen, while the hardware back key opens EntranceActivity before finishing.
 */
package com.dorridex.pkg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorridex.pkg.core.BaseAgentWebActivity;
import com.dorridex.pkg.widget.OFWebView;

public class NewWindowActivity extends BaseAgentWebActivity {
    private OFWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_engine_activity_open_window);
        Intent intent = getIntent();
        String progressColor = intent.getStringExtra("progressColor");
        // Both scroll bars stay hidden when these extras are absent.
        boolean hScrollBarEnabled = intent.getBooleanExtra("hScrollBarEnabled", false);
        boolean vScrollBarEnabled = intent.getBooleanExtra("vScrollBarEnabled", false);
        this.webView = (OFWebView) mAgentWeb.getWebCreator().getWebView();
        this.webView.setHorizontalScrollBarEnabled(hScrollBarEnabled);
        this.webView.setVerticalScrollBarEnabled(vScrollBarEnabled);
        setIndicatorColor(progressColor);
        setIv_left(R.drawable.of_engine_ic_back);
        setIv_leftVisibility(View.VISIBLE);
        setIv_rightVisibility(View.GONE);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAgentWeb() != null) {
                    if (getAgentWeb().back()) {
                        return;
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // Empty titles are ignored, so the previous title stays visible.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }



    @Override
    public String getUrl() {
        return getIntent().getStringExtra("address");
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() returning true means the web view used the key to go back one page.
        if (keyCode == KeyEvent.KEYCODE_BACK && getAgentWeb() != null) {
            if (getAgentWeb().back()) {
                return true;
            } else {
                Intent intent = new Intent(NewWindowActivity.this, EntranceActivity.class);
                startActivity(intent);
                finish();
            }
        }
        // Other keys reach the base class here, and so does the back key after the fallback to
        // EntranceActivity.
        return super.onKeyDown(keyCode, event);
    }
}
