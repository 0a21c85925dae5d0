/*
 * Shows a static notice screen whose custom toolbar has a fixed title and a back icon that closes
 * the activity.
 */
package com.ixlevik.myapplication.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.MyToolBar;

public class HelpSubSystemHitActivity extends AppCompatActivity {

    private MyToolBar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsystm_hit);
        // ImmersionBar is set up with R.id.toolbar as the title bar, so the toolbar is laid out
        // below the status bar.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("友情提示");
        toolbar.setLeftIcon(R.drawable.back);
        toolbar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
