/*
 * Drives BDCarNoActivity, the plate-entry screen, through its own KeyboardView. press finds a key
 * by its label and taps the key's centre with real touch events, and cells reads the plate back by
 * joining the texts of llPlateContainer's child cells. One test opens the screen from the form's
 * car-number icon and hands its result back to the form. The others check how the cells, the
 * eighth cell, imgIcon and the submit button follow typing and deleting, and that clearing a cell
 * picked in the middle leaves the later cells in place.
 */
package com.example.achcoasystemad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.achcoasystemad.Activity.Zhanban.BDCarNoActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanFormActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class BDCarNoActivityTest extends AppTestCase {

    @Test
    public void plateTypedOnTheOwnKeyboardReturnsToTheForm() throws Exception {
        ZhanbanFormActivity form = openNewForm();
        // A touch-down, not a click, is what starts the plate screen here;
        // getNextStartedActivityForResult keeps the intent so the result can be routed back to the
        // form.
        form.findViewById(R.id.iv_carNumber).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        BDCarNoActivity plate = Robolectric.buildActivity(BDCarNoActivity.class, started.intent).setup().get();

        for (String key : new String[]{"京", "A", "1", "2", "B", "4", "5"}) {
            press(plate, key);
        }
        plate.findViewById(R.id.btnSubmit).performClick();

        // Robolectric does not pass results between activities, so the plate's result code and
        // intent are handed to the form by hand, with the intent that started it.
        shadowOf(form).receiveResult(started.intent, shadowOf(plate).getResultCode(), shadowOf(plate).getResultIntent());
        assertEquals("京A12B45", text(form, R.id.tv_carNumber));
    }

    @Test
    public void cellsFollowTypingAndDeleting() throws Exception {
        BDCarNoActivity plate = Robolectric.buildActivity(BDCarNoActivity.class).setup().get();
        View submit = plate.findViewById(R.id.btnSubmit);
        // Deleting on an empty plate has to leave every cell empty rather than fail.
        press(plate, "删除");
        assertEquals("", cells(plate));

        for (String key : new String[]{"粤", "B", "1", "2", "3", "4"}) {
            press(plate, key);
        }
        // With six characters, submit stays disabled and the eighth cell hidden; the seventh
        // character turns on both.
        assertFalse(submit.isEnabled());
        assertEquals(View.GONE, eighth(plate).getVisibility());
        press(plate, "5");
        assertTrue(submit.isEnabled());
        assertEquals(View.VISIBLE, eighth(plate).getVisibility());
        // The eighth character makes an eight-character plate, and imgIcon shows only in that
        // case; one delete hides it again.
        press(plate, "D");
        assertEquals("粤B12345D", cells(plate));
        assertEquals(View.VISIBLE, plate.findViewById(R.id.imgIcon).getVisibility());

        press(plate, "删除");
        assertEquals("粤B12345", cells(plate));
        assertEquals(View.GONE, plate.findViewById(R.id.imgIcon).getVisibility());
        assertTrue(submit.isEnabled());
        // Two deletes from seven characters leave six: one of them also hides the eighth cell, and
        // submit is disabled again at six.
        press(plate, "删除");
        assertEquals(View.GONE, eighth(plate).getVisibility());
        press(plate, "删除");
        assertEquals("粤B1234", cells(plate));
        assertFalse(submit.isEnabled());
        press(plate, "删除");
        assertEquals("粤B123", cells(plate));
    }

    @Test
    public void deletingAMiddleCellKeepsTheLaterOnesInPlace() throws Exception {
        BDCarNoActivity plate = Robolectric.buildActivity(BDCarNoActivity.class).setup().get();
        for (String key : new String[]{"京", "A", "1", "2", "B", "4", "5"}) {
            press(plate, key);
        }
        LinearLayout container = plate.findViewById(R.id.llPlateContainer);
        // Child 3 is the fourth cell, holding "2"; tapping it selects it, so the following delete
        // clears that cell and not the last one.
        container.getChildAt(3).performClick();
        press(plate, "删除");
        container.getChildAt(3).performClick();
        press(plate, "删除");
        press(plate, "9");
        // The cleared fourth cell takes the "9", and B, 4 and 5 keep their positions: 京A12B45
        // becomes 京A19B45.
        assertEquals("京A19B45", cells(plate));

        plate.findViewById(R.id.btnSubmit).performClick();
        // Submitting puts the joined plate into the "carNumber" extra of the result intent.
        assertEquals("京A19B45", shadowOf(plate).getResultIntent().getStringExtra("carNumber"));
    }

    /** Taps the key with that label on the keyboard that the screen shows now. */
    private static void press(BDCarNoActivity plate, String label) {
        KeyboardView keyboardView = plate.findViewById(R.id.keyboard_view);
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                // Key.x and Key.y are measured inside the view's padding, so the padding is added;
                // aiming at the key's centre keeps the tap off neighbouring keys.
                float x = keyboardView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboardView.getPaddingTop() + key.y + key.height / 2f;
                long t = SystemClock.uptimeMillis();
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                // The up event comes 50 ms after the down, at the same place, which completes a
                // single key press.
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Failing here shows that the label is not on the keyboard currently shown, for example
        // when the screen has switched to another keyboard.
        throw new AssertionError("no key " + label + " on this keyboard");
    }

    private static String cells(Activity plate) {
        LinearLayout container = plate.findViewById(R.id.llPlateContainer);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Empty cells add nothing to the text, so "" means every cell is empty.
            text.append(((TextView) container.getChildAt(i)).getText());
        }
        return text.toString();
    }

    private static View eighth(Activity plate) {
        LinearLayout container = plate.findViewById(R.id.llPlateContainer);
        // Index 7 is the eighth cell, which the tests above expect to be hidden on plates of six
        // or fewer characters.
        return container.getChildAt(7);
    }
}
