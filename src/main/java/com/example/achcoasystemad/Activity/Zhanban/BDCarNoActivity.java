/*
 * Collects a plate number through seven fixed character cells and an optional eighth, all built in
 * code inside llPlateContainer, with keys coming from CarKeyboardUtil instead of the system
 * keyboard. carNumber holds the value that is returned, and the cells display it.
 * currentFocusIndex picks both the cell that takes the next key and which of three keyboard
 * layouts is shown. Edits then call some of updateFocus, updateKeyboardType, updateSubmitButton
 * and updateNewEnergyIcon so the highlight, layout, submit state and icon follow carNumber. A
 * starting value may arrive in the "carNumber" extra, and submit returns the result under the same
 * key with RESULT_OK.
 */
package com.example.achcoasystemad.Activity.Zhanban;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.achcoasystemad.Activity.BaseActivity;
import com.example.achcoasystemad.R;
import com.example.achcoasystemad.Utils.CarKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class BDCarNoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightFrame)
    FrameLayout toolbarRightFrame;
    @BindView(R.id.toolbarRightFrame0)
    FrameLayout toolbarRightFrame0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ib)
    ImageView ib;

    @BindView(R.id.etPlateNumber)
    EditText etPlateNumber;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.llPlateContainer)
    LinearLayout llPlateContainer;

    private CarKeyboardUtil keyboardUtil;
    private List<TextView> plateViews = new ArrayList<>();
    private TextView tvEighth;
    /**
     * Index 7 is reached only by typing into cell 6, by clicking a visible eighth cell, or by
     * loading a value of seven or more characters.
     */
    private int currentFocusIndex = 0; // 0-6是前7个格子，7是第8个格子
    /**
     * Holds the value returned on submit. A cell cleared in the middle keeps its position as a
     * space, so the length counts stored positions rather than non-empty cells.
     */
    private StringBuilder carNumber = new StringBuilder();
    /**
     * Kept in step with tvEighth's visibility by showEighthCell and hideEighthCell. setCarNumber
     * sets both directly.
     */
    private boolean showEighth = false; // 控制第8个格子是否显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truckno);
        ButterKnife.bind(this);

        // 初始化车牌View
        initPlateViews();

        // 初始化界面
        initial();

        // 初始化键盘
        initKeyboard();

        // 接收传入的车号
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("carNumber")) {
            String incomingCarNo = intent.getStringExtra("carNumber");
            if (!TextUtils.isEmpty(incomingCarNo)) {
                // The cells and the keyboard must already exist here, since setCarNumber writes
                // into plateViews and tvEighth and switches the keyboard layout.
                setCarNumber(incomingCarNo);
            }
        }

        // 更新提交按钮状态
        updateSubmitButton();

        // 返回
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 提交按钮
        btnSubmit.setOnClickListener(this);

        // 设置监听器
        setupListeners();

        // 初始焦点
        updateFocus();
    }

    /**
     * 初始化自定义键盘
     */
    private void initKeyboard() {
        // Keys from the custom keyboard go to inputChar and deleteChar, which edit carNumber and
        // the cells themselves rather than etPlateNumber's text.
        keyboardUtil = new CarKeyboardUtil(this, etPlateNumber);
        keyboardUtil.setOnInputListener(new CarKeyboardUtil.OnInputListener() {
            @Override
            public void onInput(String key) {
                inputChar(key);
            }

            @Override
            public void onDelete() {
                deleteChar();
            }
        });
        // Starts on layout 0 to match focus 0. updateKeyboardType then selects the layout from the
        // current focus.
        keyboardUtil.setKeyBoard(0);
        updateKeyboardType();
    }

    /**
     * 初始化车牌TextView
     * 默认显示前7个格子
     * 第8个格子（新能源）需要根据需求动态显示
     */
    private void initPlateViews() {
        // 创建前7个车牌字符格子
        for (int i = 0; i < 7; i++) {
            // Cells 0 to 6 are kept in plateViews in display order, so a list index equals a
            // character position in carNumber.
            TextView textView = createPlateCharView();
            plateViews.add(textView);
            llPlateContainer.addView(textView);
        }

        // 创建第8个车牌字符格子（新能源），默认隐藏
        tvEighth = createPlateCharView();
        // The eighth cell sits outside plateViews and starts GONE, so it takes no space until
        // showEighthCell or setCarNumber reveals it.
        tvEighth.setVisibility(View.GONE);
        llPlateContainer.addView(tvEighth);
    }

    /**
     * 创建车牌字符TextView
     */
    private TextView createPlateCharView() {
        // Every cell gets the same 38x48 dp size with 3 dp side margins. Focus is shown only by
        // swapping the background drawable in updateFocus.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dp2px(38), dp2px(48));
        params.setMargins(dp2px(3), 0, dp2px(3), 0);
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.edit_background);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.colorBlack));
        textView.setTextSize(18);
        textView.setHintTextColor(getResources().getColor(R.color.colorGrey));
        return textView;
    }

    /**
     * dp转px
     */
    private int dp2px(float dp) {
        // Rounds to the nearest pixel. For example, 38 dp at density 2.75 gives 104.5 + 0.5 = 105
        // px, and at density 2.0 gives 76 + 0.5, which truncates to 76.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 设置车号
     */
    private void setCarNumber(String carNumber) {
        // Null or empty input leaves the cells, carNumber and focus untouched.
        if (carNumber == null || carNumber.isEmpty()) {
            return;
        }

        char[] chars = carNumber.toCharArray();
        int len = chars.length;

        // 填充前7位
        for (int i = 0; i < len && i < plateViews.size(); i++) {
            // Only the first seven characters reach plateViews. The eighth, if present, goes to
            // tvEighth below.
            plateViews.get(i).setText(String.valueOf(chars[i]));
        }

        // 更新carNumber
        this.carNumber.setLength(0);
        // The whole string is stored, so a value longer than eight characters is returned
        // unchanged on submit even though seven are shown and the eighth cell stays blank.
        this.carNumber.append(carNumber);

        // 根据位数决定是否显示第8位
        if (len >= 7) {
            // Seven or more characters open the eighth cell. For example, a 7-character value
            // leaves it blank with focus on it, since min(7, 7) = 7.
            showEighth = true;
            tvEighth.setVisibility(View.VISIBLE);
            if (len == 8) {
                tvEighth.setText(String.valueOf(chars[7]));
            } else {
                tvEighth.setText("");
            }
            currentFocusIndex = Math.min(len, 7);
        } else {
            // With fewer than seven characters, focus lands on the first empty cell. For example,
            // 4 characters put focus on index 4.
            currentFocusIndex = len;
        }

        updateFocus();
        updateKeyboardType();
        updateNewEnergyIcon();
    }

    /**
     * 显示第8个格子（新能源）
     */
    private void showEighthCell() {
        if (!showEighth) {
            showEighth = true;
            tvEighth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏第8个格子
     */
    private void hideEighthCell() {
        // Clearing the text here does not touch carNumber. The one caller hides the cell only once
        // carNumber has at most seven positions.
        if (showEighth) {
            showEighth = false;
            tvEighth.setVisibility(View.GONE);
            tvEighth.setText("");
        }
    }

    /**
     * 更新新能源图标
     */
    private void updateNewEnergyIcon() {
        // Follows carNumber's length, not the eighth cell's text, and shows the icon only at
        // exactly eight positions.
        int total = carNumber.length();
        if (total == 8) {
            imgIcon.setVisibility(View.VISIBLE);
        } else {
            imgIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 获取所有可见的车牌View数量
     */
    private int getVisibleCount() {
        return showEighth ? 8 : 7;
    }

    /**
     * 更新焦点显示
     */
    private void updateFocus() {
        // 更新前7个格子的焦点
        for (int i = 0; i < 7; i++) {
            // Only the cell at currentFocusIndex gets the focus drawable. When focus is 7, none of
            // these seven is highlighted.
            TextView textView = plateViews.get(i);
            if (i == currentFocusIndex) {
                textView.setBackgroundResource(R.drawable.edit_background_focus);
            } else {
                textView.setBackgroundResource(R.drawable.edit_background);
            }
        }
        // 更新第8个格子的焦点
        if (showEighth) {
            if (currentFocusIndex == 7) {
                tvEighth.setBackgroundResource(R.drawable.edit_background_focus);
            } else {
                tvEighth.setBackgroundResource(R.drawable.edit_background);
            }
        }
    }

    /**
     * 更新键盘类型
     * 按焦点位置选择键盘：位置0、位置1、其余位置各用一种
     */
    private void updateKeyboardType() {
        // Does nothing while keyboardUtil is null. Focus 0 and 1 each have their own layout, and
        // indices 2 to 7 share layout 2.
        if (keyboardUtil != null) {
            if (currentFocusIndex == 0) {
                keyboardUtil.setKeyBoard(0);
            } else if (currentFocusIndex == 1) {
                keyboardUtil.setKeyBoard(1);
            } else {
                keyboardUtil.setKeyBoard(2);
            }
        }
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitButton() {
        // Counts stored positions, including spaces left by clearStoredChar, so seven positions
        // with a cleared middle cell still enable submit.
        int length = carNumber.length();
        // 必须大于等于7位才允许提交
        btnSubmit.setEnabled(length >= 7);
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // EditText触摸事件
        etPlateNumber.setOnTouchListener(this);

        // 车牌View点击事件
        View.OnClickListener plateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 确定点击的是哪个格子
                for (int i = 0; i < 7; i++) {
                    // Identity comparison finds the clicked cell's index in plateViews.
                    if (plateViews.get(i) == view) {
                        // 只能在已占用的格子或第一个空格子获取焦点
                        if (i <= carNumber.length()) {
                            // For example, with three stored positions, cells 0 to 3 accept focus
                            // and a click on cell 5 is ignored.
                            currentFocusIndex = i;
                            updateFocus();
                            updateKeyboardType();
                            showKeyboard();
                        }
                        return;
                    }
                }
            }
        };

        // 第8格子点击事件
        tvEighth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eighth cell takes focus whenever it is shown.
                if (showEighth) {
                    currentFocusIndex = 7;
                    updateFocus();
                    updateKeyboardType();
                    showKeyboard();
                }
            }
        });

        // 为所有车牌View设置点击监听
        for (TextView textView : plateViews) {
            // The shared listener goes on cells 0 to 6 only. tvEighth has its own listener above.
            textView.setOnClickListener(plateClickListener);
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // 隐藏系统键盘
        keyboardUtil.hideSystemKeyBroad();
        // System input is suppressed before the custom keyboard appears, and showing it is skipped
        // when it is already visible.
        keyboardUtil.hideSoftInputMethod();

        // 显示自定义键盘
        if (!keyboardUtil.isShow()) {
            keyboardUtil.showKeyboard();
        }
    }

    /**
     * 输入字符
     */
    public void inputChar(String key) {
        Log.d("BDCarNoActivity", "inputChar called: " + key + ", focusIndex: " + currentFocusIndex);
        // 输入到当前焦点位置
        if (currentFocusIndex == 7) {
            // At focus 7 the key overwrites position 7 if it exists or is appended otherwise.
            // Focus stays on the eighth cell, so later keys replace it.
            tvEighth.setText(key);
            if (7 < carNumber.length()) {
                carNumber.setCharAt(7, key.charAt(0));
            } else {
                carNumber.append(key);
            }
            updateNewEnergyIcon();
            updateSubmitButton();
        } else if (currentFocusIndex < 7) {
            // The key replaces the stored character at this index or, at the end, is appended, and
            // focus moves one cell right. For example, six positions with focus 6 and key "G" give
            // seven positions, reveal the eighth cell, move focus to 7 and enable submit.
            TextView textView = plateViews.get(currentFocusIndex);
            Log.d("BDCarNoActivity", "Setting text to TextView at index " + currentFocusIndex + ": " + key);
            textView.setText(key);

            // 更新carNumber
            if (currentFocusIndex < carNumber.length()) {
                carNumber.setCharAt(currentFocusIndex, key.charAt(0));
            } else {
                carNumber.append(key);
            }
            Log.d("BDCarNoActivity", "carNumber now: " + carNumber.toString());

            // 如果输入的是第7位，显示第8位
            if (currentFocusIndex == 6) {
                // Filling position 6 is what opens the eighth cell while typing.
                showEighthCell();
            }

            // 移动到下一位
            if (currentFocusIndex < 7) {
                currentFocusIndex++;
            }
            updateFocus();
            updateKeyboardType();
            updateSubmitButton();
            updateNewEnergyIcon();
        }
    }

    /**
     * 删除字符
     */
    public void deleteChar() {
        // 如果当前焦点在第8格，直接清空第8位
        if (showEighth && currentFocusIndex == 7) {
            // The delete steps run in a fixed order and each one returns, so one press does one
            // step: the eighth position first, then hiding an empty eighth cell, then the seven
            // main cells. For example, from eight positions with focus 7, press 1 removes position
            // 7 and sets focus 6, press 2 hides the empty eighth cell, and press 3 clears cell 6,
            // leaving six positions.
            tvEighth.setText("");
            if (carNumber.length() > 7) {
                carNumber.deleteCharAt(7);
            }
            currentFocusIndex = 6;
            updateFocus();
            updateKeyboardType();
            updateNewEnergyIcon();
            updateSubmitButton();
            return;
        }

        // 如果第8位有值，清空第8位
        if (showEighth && carNumber.length() == 8 && currentFocusIndex != 7) {
            // With eight positions stored, a delete from any of the first seven cells still
            // removes position 7 first and moves focus to 6.
            tvEighth.setText("");
            carNumber.deleteCharAt(7);
            currentFocusIndex = 6;
            updateFocus();
            updateKeyboardType();
            updateNewEnergyIcon();
            updateSubmitButton();
            return;
        }

        // 如果第8位显示但为空，隐藏第8位
        if (showEighth && carNumber.length() <= 7) {
            // Position 6 is kept. This press only closes the eighth cell.
            hideEighthCell();
            currentFocusIndex = 6;
            updateFocus();
            updateKeyboardType();
            updateSubmitButton();
            return;
        }

        // 如果carNumber也是空的，且焦点在第一个格子，不执行删除操作
        if (carNumber.length() == 0 && currentFocusIndex == 0) {
            return;
        }

        // 正常删除逻辑
        if (currentFocusIndex > 0) {
            // 如果当前格子有内容，先清空当前格子
            if (plateViews.get(currentFocusIndex).getText().length() > 0) {
                // A filled focused cell is cleared in place and focus stays. The next press finds
                // it empty and steps back.
                plateViews.get(currentFocusIndex).setText("");
                if (currentFocusIndex < carNumber.length()) {
                    clearStoredChar(currentFocusIndex);
                }
            } else {
                // 当前格子为空，移动到前一个格子并清空
                currentFocusIndex--;
                // From an empty cell, focus moves left and that cell is cleared in the same press.
                // For example, an empty cell 4 with focus 4 clears cell 3 and leaves focus at 3.
                plateViews.get(currentFocusIndex).setText("");
                if (currentFocusIndex < carNumber.length()) {
                    clearStoredChar(currentFocusIndex);
                }
            }
        } else if (currentFocusIndex == 0) {
            // 焦点在第一个格子，清空第一个格子
            plateViews.get(0).setText("");
            // Cell 0 is cleared while focus stays at 0.
            if (carNumber.length() > 0) {
                clearStoredChar(0);
            }
        }

        updateFocus();
        updateKeyboardType();
        updateSubmitButton();
        updateNewEnergyIcon();
    }

    /**
     * Only the last character is removed; a cell before it is emptied in place as a space, so the
     * later characters keep the cells that show them.
     */
    private void clearStoredChar(int index) {
        // For example, "ABCDEFG" with index 3 cleared becomes "ABC EFG" and keeps length 7, while
        // clearing index 6 gives "ABCDEF".
        carNumber.replace(index, index + 1, index == carNumber.length() - 1 ? "" : " ");
    }

    @Override
    protected void initial() {
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.Zhanban_title_carNo));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false below leaves the touch unconsumed, so the EditText still handles it
        // after the custom keyboard is shown.
        if (view.getId() == R.id.etPlateNumber) {
            // 触摸EditText时显示键盘
            showKeyboard();
        } else {
            // 触摸其他位置时隐藏键盘
            if (keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity without being handled by a view close the custom
        // keyboard.
        if (keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Submit is clickable only with seven or more stored positions. The string is returned as
        // stored, including any spaces from cleared middle cells, under the same "carNumber" key
        // read in onCreate.
        if (v.getId() == R.id.btnSubmit) {
            // 获取车号
            String carNo = carNumber.toString();

            // 返回结果
            Intent intent = new Intent();
            intent.putExtra("carNumber", carNo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
