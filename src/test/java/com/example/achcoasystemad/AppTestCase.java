package com.example.achcoasystemad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.achcoasystemad.Activity.Base.LoginPageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanFormActivity;
import com.example.achcoasystemad.Utils.Services_Interface;
import com.example.achcoasystemad.View.XListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import notesapi.NotesApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against a fresh NotesAPI stand-in from stubs/, to which the app is pointed the
 * way the program is: through Services_Interface.setZSorTEST and setDomain.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected NotesApiServer server;

    @Before
    public void startServer() throws Exception {
        server = NotesApiServer.start(0);
        Services_Interface.setZSorTEST(server.base());
        Services_Interface.setDomain(server.base());
    }

    @After
    public void stopServer() {
        Glide.tearDown();
        server.stop();
    }

    /** Lets the main looper run, as the device would, until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the login page and taps sign in; returns the intent the page then starts. */
    protected static Intent signIn(String phone, String password) throws InterruptedException {
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs in and opens the pallet list that the login page starts. */
    protected static ZhanbanActivity openList() throws InterruptedException {
        return Robolectric.buildActivity(ZhanbanActivity.class, signIn(PHONE, PASSWORD)).setup().get();
    }

    /** Signs in, opens the pallet list and taps its "apply" label: returns the new form. */
    protected static ZhanbanFormActivity openNewForm() throws InterruptedException {
        return newForm(openList());
    }

    protected static ZhanbanFormActivity newForm(ZhanbanActivity list) throws InterruptedException {
        list.findViewById(R.id.toolbarRightFrame).performClick();
        ZhanbanFormActivity form = Robolectric.buildActivity(ZhanbanFormActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> !text(form, R.id.tv_tableName).isEmpty());
        return form;
    }

    /** Drags the list down from its top and lets go, then lets its two-second delay pass. */
    protected static void pullDown(ZhanbanActivity activity) {
        XListView list = activity.findViewById(R.id.tv_selview);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 420; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 420, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The form numbers of the list's rows, top to bottom. */
    protected static List<String> rows(ZhanbanActivity activity) {
        XListView list = activity.findViewById(R.id.tv_selview);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.rl1_tvcenter)).getText().toString());
        }
        return rows;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
