package com.example.achcoasystemad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.achcoasystemad.Activity.Base.LoginPageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanFormActivity;
import com.example.achcoasystemad.Utils.Services_Interface;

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

    /** Signs in, opens the pallet list and taps its "apply" label: returns the new form. */
    protected static ZhanbanFormActivity openNewForm() throws InterruptedException {
        ZhanbanActivity list = Robolectric.buildActivity(ZhanbanActivity.class, signIn(PHONE, PASSWORD)).setup().get();
        list.findViewById(R.id.toolbarRightFrame).performClick();
        ZhanbanFormActivity form = Robolectric.buildActivity(ZhanbanFormActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> !text(form, R.id.tv_tableName).isEmpty());
        return form;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
