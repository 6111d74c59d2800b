package com.example.achcoasystemad.Activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.achcoasystemad.R;

/**
 * Base of the app's screens: each layout includes layout_toolbar, whose title and right-hand frame
 * the subclasses fill through the methods below.
 */
public class BaseActivity extends AppCompatActivity {

    public Handler handler;
    protected Activity activity;

    /**
     * Subclasses call this first from their own initial(), after the layout is set.
     */
    protected void initial() {
        activity = this;
    }

    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // R.id.toolbarTitle carries the title, so the toolbar's own one stays hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.toolbarTitle)).setText(title);
    }

    protected void addToolbarRightFrame(View view) {
        ((FrameLayout) findViewById(R.id.toolbarRightFrame)).addView(view);
    }
}
