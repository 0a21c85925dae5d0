/*
 * Shows a web page whose address comes from the launching intent's "address" extra, inside the web
 * container that the base activity builds in the view returned by getAgentWebParent. The toolbar's
 * left icon and the back key both go back through the page history first. When no history is left,
 * the icon only closes this screen, while the back key opens EntranceActivity and then closes this
 * one.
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

public class AdShowActivity extends BaseAgentWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.of_engine_activity_open_window);
        setIv_left(R.drawable.of_engine_ic_back);
        setIv_leftVisibility(View.VISIBLE);
        setIv_rightVisibility(View.INVISIBLE);
        // Does nothing when no web container exists; otherwise it goes back one page or finishes
        // the activity.
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAgentWeb()!=null){
                    if (getAgentWeb().getWebCreator().getWebView().canGoBack()){
                        getAgentWeb().getWebCreator().getWebView().goBack();
                    }else {
                        finish();
                    }
                }
            }
        });

    }


    @Override
    protected void setTitle(WebView view, String title) {
        // Empty or null titles are skipped, so the title already shown stays in place.
        if (!TextUtils.isEmpty(title)){
            setTitle(title);
        }
    }



    @Override
    public String getUrl() {
        // Yields null when the launching intent carries no "address" extra.
        return getIntent().getStringExtra("address");
    }


    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK && getAgentWeb()!=null){
            if (getAgentWeb().getWebCreator().getWebView().canGoBack()){
                getAgentWeb().getWebCreator().getWebView().goBack();
            }else {
                // The first page is reached, so the entry screen is started before this activity
                // finishes.
                startActivity(new Intent(this, EntranceActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
