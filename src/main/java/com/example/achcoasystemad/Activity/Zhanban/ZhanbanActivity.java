/*
 * Shows a list fragment under a toolbar and lets the user leave the screen or open the form
 * screen. onCreate inflates the layout, binds the annotated view fields, sets up the toolbar
 * through initial(), wires the two toolbar click targets, and then puts Fragment_Zhanban into the
 * container. The fields can be used only after the bind call, so every later step that touches
 * them comes after it.
 */
package com.example.achcoasystemad.Activity.Zhanban;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.achcoasystemad.Activity.BaseActivity;
import com.example.achcoasystemad.Fragment.Fragment_Zhanban;
import com.example.achcoasystemad.R;
import com.example.achcoasystemad.Utils.OnMultiMinClickListener;

public class ZhanbanActivity extends BaseActivity {

    @BindView(R.id.ib)
    ImageView ib;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightFrame)
    FrameLayout toolbarRightFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.activity_zhanban);
        // Must follow setContentView, because the fields are looked up in the inflated layout, and
        // a missing view makes the bind fail.
        ButterKnife.bind(this);

        initial();
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A click on the right frame goes through MyOnClickListener, which opens the form screen.
        // The back button uses the plain listener above instead.
        toolbarRightFrame.setOnClickListener(new MyOnClickListener());
        Fragment_Zhanban fragment = Fragment_Zhanban.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, such as one restored after
        // recreation, so repeated onCreate calls do not stack copies.
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    @Override
    protected void initial() {
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.Zhanban_title_short));
        // The label is built in code with the apply text and a white colour, then handed to the
        // base class to place in the right frame.
        TextView textView = new TextView(this.activity);
        textView.setText(R.string.common_apply);
        textView.setTextColor(this.getResources().getColor(R.color.colorWhite));
        addToolbarRightFrame(textView);
    }

    private class MyOnClickListener extends OnMultiMinClickListener {

        @Override
        public void onMultiClick(View view) {
            // Picks the action by the clicked view's id, and ids with no case do nothing.
            switch (view.getId()) {
                case R.id.bt_back: {
                    finish();
                    break;
                }

                case R.id.toolbarRightFrame: {
                    Intent intent = new Intent(ZhanbanActivity.this, ZhanbanFormActivity.class);
                    startActivity(intent);
                    break;
                }

            }
        }
    }
}
