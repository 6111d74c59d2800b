package com.example.achcoasystemad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.achcoasystemad.Activity.Base.LoginPageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanActivity;
import com.example.achcoasystemad.Utils.F;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginPageActivityTest extends AppTestCase {

    @Test
    public void signInFillsTheSessionAndOpensThePalletList() throws Exception {
        Intent next = signIn(PHONE, PASSWORD);

        assertEquals(ZhanbanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, F.phone);
        assertEquals("张三", F.usernname);
        assertEquals("10001", F.empno);
        assertEquals("CC1001", F.costCenter);
        assertEquals("1000", F.ou1);
        assertEquals("1001", F.ou2);
        assertEquals(36, F.token.length());
    }
}
