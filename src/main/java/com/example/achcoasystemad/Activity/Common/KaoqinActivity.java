/*
 * Shows the attendance layout, binds its views by id with ButterKnife, gives the shared toolbar
 * its title and closes the screen when the back area is tapped. Only the back area gets a listener
 * here; the other bound views keep whatever the layout gives them.
 */
package com.example.achcoasystemad.Activity.Common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.achcoasystemad.Activity.BaseActivity;
import com.example.achcoasystemad.R;

/**
 * Attendance screen: its layout, bound through KaoqinActivity_ViewBinding.
 */
public class KaoqinActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills each annotated field with the view of that id; a required id that is
     * missing from the layout makes bind throw.
     */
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
    @BindView(R.id.tv_empno)
    TextView tvEmpno;
    @BindView(R.id.rb_kaoqinydcx)
    RadioButton rbKaoqinydcx;
    @BindView(R.id.rb_kaoqinndcx)
    RadioButton rbKaoqinndcx;
    @BindView(R.id.radioGroup_gender)
    RadioGroup radioGroupGender;
    @BindView(R.id.bt_query)
    Button btQuery;
    @BindView(R.id.et_yearmonth)
    EditText etYearmonth;
    @BindView(R.id.expend_list)
    ExpandableListView expandableListView;
    @BindView(R.id.ll_bonus)
    LinearLayout llBonus;
    @BindView(R.id.expand_bonus)
    ExpandableListView expandBonus;
    @BindView(R.id.rb_dakacx)
    RadioButton rbDakacx;
    @BindView(R.id.ll_yearmonth)
    LinearLayout llYearmonth;
    @BindView(R.id.divider_before_yearmonth)
    View dividerBeforeYearmonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoqin);
        // Must come after setContentView, since the views are looked up in the content it sets,
        // and before btBack is used below.
        ButterKnife.bind(this);
        initial();
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initial() {
        // Sets activity first; initToolbar then finds the toolbar of the included layout, which
        // setContentView has already attached.
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.kaoqin_title));
    }
}
