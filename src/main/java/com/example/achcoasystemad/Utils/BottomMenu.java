/*
 * Wraps a Dialog with no title, pinned to the bottom edge at full screen width. The title and two
 * buttons from layout_bottom_menu get their text and click listener through one shared helper, and
 * show and hide open and dismiss the dialog.
 */
package com.example.achcoasystemad.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.achcoasystemad.R;

/**
 * A menu at the bottom of the screen: a title and two buttons, each with its own listener.
 */
public class BottomMenu {
    private final Dialog dialog;

    public BottomMenu(Activity activity) {
        dialog = new Dialog(activity);
        // Must come before setContentView, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_bottom_menu);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setButtonTitle(String text, View.OnClickListener listener) {
        setButton(R.id.menu_title, text, listener);
    }

    public void setButton1(String text, View.OnClickListener listener) {
        setButton(R.id.menu_button1, text, listener);
    }

    public void setButton2(String text, View.OnClickListener listener) {
        setButton(R.id.menu_button2, text, listener);
    }

    /**
     * Looks the view up inside the dialog's content, so the id must exist in layout_bottom_menu;
     * the title takes a click listener just like the buttons.
     */
    private void setButton(int id, String text, View.OnClickListener listener) {
        TextView button = dialog.findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismisses the dialog rather than hiding it; show can open the same dialog again.
     */
    public void hide() {
        dialog.dismiss();
    }
}
