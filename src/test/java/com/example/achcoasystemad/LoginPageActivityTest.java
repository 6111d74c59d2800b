/*
 * Signs in through the login page against the local NotesApiServer. The tests then check what the
 * session in F holds afterwards, which toast each failed attempt shows, and that every public
 * server address in Services_Interface follows the base the tests switched it to.
 */
package com.example.achcoasystemad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.achcoasystemad.Activity.Base.LoginPageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanActivity;
import com.example.achcoasystemad.Utils.F;
import com.example.achcoasystemad.Utils.Services_Interface;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginPageActivityTest extends AppTestCase {

    @Test
    public void signInFillsTheSessionAndOpensThePalletList() throws Exception {
        Intent next = signIn(PHONE, PASSWORD);

        assertEquals(ZhanbanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, F.phone);
        assertEquals("张三", F.username);
        assertEquals("10001", F.empno);
        assertEquals("CC1001", F.costCenter);
        assertEquals("1000", F.ou1);
        assertEquals("1001", F.ou2);
        // Only the token's length is checked, since its value is issued by the server.
        assertEquals(36, F.token.length());
    }

    @Test
    public void emptyFieldsWrongPasswordAndNetworkErrorsAreToasted() throws Exception {
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        String[][] cases = {
                {"", PASSWORD, "请输入手机号码"},
                {PHONE, "", "请输入密码"},
                {PHONE, "000000", "手机号码或密码错误"},
                {PHONE, PASSWORD, login.getString(R.string.network_unavailable1)},
        };
        for (String[] attempt : cases) {
            // The network case comes last and stops the server first, so the same valid
            // credentials now fail; the earlier cases still reach the server.
            if (attempt[2].equals(login.getString(R.string.network_unavailable1))) {
                server.stop();
            }
            type(login, R.id.et_phone, attempt[0]);
            type(login, R.id.et_password, attempt[1]);
            // The clock moves one second before each tap, so every attempt counts as a new click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            login.findViewById(R.id.bt_login).performClick();
            waitForToast(attempt[2]);
        }
        // No failed attempt may start another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void everyServerAddressFollowsTheSwitchedBase() throws Exception {
        for (Field field : Services_Interface.class.getFields()) {
            // getFields returns only public fields; a value without "://" is not an address and
            // passes unchecked.
            String address = (String) field.get(null);
            assertTrue(field.getName(), !address.contains("://") || address.startsWith(server.base()));
        }
    }
}
