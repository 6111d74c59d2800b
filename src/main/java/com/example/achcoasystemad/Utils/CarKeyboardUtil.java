/*
 * Replaces the soft keyboard for one EditText with three XML keyboards shown in an on-screen
 * KeyboardView. Key presses are not written into the field: each is passed to an OnInputListener,
 * either as a one-character string or as a delete, and the caller decides what to do with it.
 * Callers pick a keyboard with setKeyBoard, toggle the view with showKeyboard and hideKeyboard,
 * and stop the system keyboard with hideSystemKeyBroad and hideSoftInputMethod.
 */
package com.example.achcoasystemad.Utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.achcoasystemad.R;

/**
 * Drives the activity's KeyboardView R.id.keyboard_view, which takes the place of the system's
 * soft keyboard for plate numbers. Keyboard 0 holds the provinces, 1 the letters, 2 letters and
 * digits.
 */
public class CarKeyboardUtil {

    /**
     * Receives each key of the custom keyboard; nothing reaches the EditText except through this
     * listener.
     */
    public interface OnInputListener {
        void onInput(String key);

        void onDelete();
    }

    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard[] keyboards;
    private OnInputListener onInputListener;

    /**
     * Build this only after the activity's content view is set, because keyboard_view is looked up
     * in it and used at once.
     */
    public CarKeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboards = new Keyboard[]{
                new Keyboard(activity, R.xml.keyboard_province),
                new Keyboard(activity, R.xml.keyboard_letter),
                new Keyboard(activity, R.xml.keyboard_letter_number)};
        keyboardView = activity.findViewById(R.id.keyboard_view);
        // No magnified pop-up of the key appears while it is pressed.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Presses that come before setOnInputListener is called are dropped.
                if (onInputListener == null) {
                    return;
                }
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    onInputListener.onDelete();
                } else {
                    // The key code is read as a Unicode code point: a key whose code is 65 yields
                    // "A".
                    onInputListener.onInput(new String(Character.toChars(primaryCode)));
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void setKeyBoard(int type) {
        // type must be 0, 1 or 2, or the array access throws; the keyboard is set only when it
        // changes.
        if (keyboardView.getKeyboard() != keyboards[type]) {
            keyboardView.setKeyboard(keyboards[type]);
        }
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public void hideSystemKeyBroad() {
        // Closes a system keyboard that is already open on the field's window.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void hideSoftInputMethod() {
        // 点击输入框时不弹出系统输入法
        editText.setShowSoftInputOnFocus(false);
    }
}
