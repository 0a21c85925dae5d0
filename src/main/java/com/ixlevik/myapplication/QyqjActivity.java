/*
 * Shows a toolbar screen titled from the "title" intent extra, with a back icon that finishes the
 * activity; it also reads an "address" extra into a field.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ixlevik.myapplication.views.MyToolBar;

public class QyqjActivity extends AppCompatActivity {
    private MyToolBar toolbar;
    private String title;
    private String address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qyqj);
        // titleBar offsets the toolbar so that it sits below the status bar.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        //获取数据
        try {
            title = getIntent().getStringExtra("title");
            address = getIntent().getStringExtra("address");
        } catch (Exception e) {

        }
        toolbar = findViewById(R.id.toolbar);
        // A missing title extra leaves null, which is shown as an empty title.
        toolbar.setTitle(title == null ? "" : title);
        toolbar.setLeftIcon(R.drawable.ic_white_back);
        toolbar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
