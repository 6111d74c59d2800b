/*
 * Exercises the pallet list ZhanbanActivity against the local server. Forms are created straight
 * over HTTP with OkHttp, as another client would, using the session the sign-in left in F. The
 * tests check that the list shows forms newest first, picks up new ones on a pull-down or a footer
 * tap, and opens a tapped row as a read-only form. Other tests cover a later sign-in from another
 * client, a stopped server, repeated pulls, load-more overlapping a refresh, and leaving the
 * screen while a request hangs.
 */
package com.example.achcoasystemad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.achcoasystemad.Activity.Base.LoginPageActivity;
import com.example.achcoasystemad.Activity.Common.ShowImageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanFormActivity;
import com.example.achcoasystemad.Entity.CreatFormEntity;
import com.example.achcoasystemad.Utils.F;
import com.example.achcoasystemad.Utils.Services_Interface;
import com.example.achcoasystemad.View.XListView;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ZhanbanActivityTest extends AppTestCase {

    @Test
    public void listShowsFormsRefreshesLoadsMoreAndOpensTheTappedOne() throws Exception {
        // Signing in first fills F.phone and F.token, which createForm sends.
        Intent toList = signIn(PHONE, PASSWORD);
        // Only the first form carries an uploaded image address; the second sends an empty one.
        String first = createForm("100200", "沪A11111", uploadImage());
        String second = createForm("100300", "浙B22222", "");
        ActivityController<ZhanbanActivity> controller = Robolectric.buildActivity(ZhanbanActivity.class, toList).setup();
        ZhanbanActivity list = controller.get();
        // Rows are newest first, so the second form sits above the first.
        waitFor(() -> rows(list).equals(Arrays.asList(second, first)));

        String third = createForm("100200", "苏C33333", "");
        // The third form is created after the list loaded, so it shows only once the pull-down
        // refresh has run.
        pullDown(list);
        waitFor(() -> rows(list).equals(Arrays.asList(third, second, first)));
        String fourth = createForm("100200", "皖D44444", "");
        footer(list).performClick();
        // The two idle seconds let the list's load delay pass before its answer is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows(list).size() == 4 && rows(list).get(0).equals(fourth));

        XListView rowsView = list.findViewById(R.id.tv_selview);
        // Position 0 is the header and rows fill 1 to 4 as fourth, third, second, first, so
        // position 4 opens the first form, the one with the image.
        rowsView.performItemClick(null, 4, 0);
        ZhanbanFormActivity form = Robolectric.buildActivity(ZhanbanFormActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("100200", text(form, R.id.tv_kehuCode));
        assertEquals("上海食品有限公司", text(form, R.id.tv_kehuName));
        assertEquals("沪A11111", text(form, R.id.tv_carNumber));
        assertEquals("10", text(form, R.id.et_shiyongCount));
        assertEquals("张三", text(form, R.id.tv_luruPerson));
        // A null key listener means the damaged count cannot be edited; together with the hidden
        // apply button, this shows that an opened form is read-only.
        assertNull(((EditText) form.findViewById(R.id.et_posunCount)).getKeyListener());
        assertEquals(View.GONE, form.findViewById(R.id.bt_apply).getVisibility());
        ImageView image = form.findViewById(R.id.image);
        // The image loads from the uploaded address in the background, so its drawable has to be
        // awaited.
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertEquals(ShowImageActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        list.findViewById(R.id.bt_back).performClick();
        waitFor(list::isFinishing);
        // The controller is taken through pause, stop and destroy so the finishing list ends its
        // lifecycle.
        controller.pause().stop().destroy();
    }

    @Test
    public void signInElsewhereAsksToSignInAgain() throws Exception {
        ZhanbanActivity list = openList();
        // A second sign-in with the same account, from another client, issues a new session; the
        // list's next request still uses the old one.
        post(Services_Interface.nlogin + "?mobile=" + PHONE + "&password=" + PASSWORD, RequestBody.create(null, new byte[0]));

        pullDown(list);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The list answers that request with a dialog, and its positive button leads back to the
        // login page.
        assertEquals("异地登录提醒", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginPageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkErrorIsToasted() throws Exception {
        Intent toList = signIn(PHONE, PASSWORD);
        // The server stops after the sign-in, so the list's first load fails with the network
        // toast.
        server.stop();
        ZhanbanActivity list = Robolectric.buildActivity(ZhanbanActivity.class, toList).setup().get();
        waitForToast(list.getString(R.string.network_unavailable1));
    }

    @Test
    public void refreshHeaderStopsEvenAfterTwentyPulls() throws Exception {
        ZhanbanActivity list = openList();
        for (int i = 0; i < 20; i++) {
            pullDown(list);
        }
        // After twenty pulls the header hint is back to normal, which shows that each refresh
        // ended.
        assertEquals(list.getString(R.string.xlistview_header_hint_normal), text(list, R.id.xlistview_header_hint_textview));
    }

    @Test
    public void loadMoreAndRefreshTogetherLeaveNoProgressDialogBehind() throws Exception {
        ZhanbanActivity list = openList();
        footer(list).performClick();
        pullDown(list);
        // A load-more and a refresh run at the same time; once both end, no progress dialog may
        // still be showing.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void leavingTheListWhileItLoadsThrowsNothing() throws Exception {
        ActivityController<ZhanbanActivity> controller = Robolectric.buildActivity(ZhanbanActivity.class, signIn(PHONE, PASSWORD)).setup();
        View footer = footer(controller.get());
        // A bound ServerSocket that never accepts leaves requests sent to it unanswered, so the
        // load-more hangs while the activity is destroyed.
        try (ServerSocket silent = new ServerSocket(0)) {
            Services_Interface.checkPalletMForDutyMan = "http://127.0.0.1:" + silent.getLocalPort() + "/NotesAPI";
            footer.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            footer.performClick();
            controller.pause().stop().destroy();
        }
        // The load waiting on the closed server fails, and the second tap's two seconds pass.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The list's load-more footer, which a tap starts loading. */
    private static View footer(ZhanbanActivity list) {
        // The footer is the parent view of its hint text.
        return (View) list.findViewById(R.id.xlistview_footer_hint_textview).getParent();
    }

    /** What another client of the server sends: a pallet form of the signed-in user. */
    private static String createForm(String customerCode, String plate, String image) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", F.phone);
        form.put("token", F.token);
        form.put("customercode", customerCode);
        // The customer name goes with the code: 100200 and 100300 each get their own name.
        form.put("customername", customerCode.equals("100200") ? "上海食品有限公司" : "杭州饮料有限公司");
        form.put("vehiclenumber", plate);
        form.put("customerusageqty", "10");
        form.put("qualifiedqty", "9");
        form.put("damagedqty", "1");
        form.put("rejectedqty", "0");
        // An empty attachedImageStr means the form has no image.
        form.put("attachedImageStr", image);
        String answer = post(Services_Interface.notescreatePallet,
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(form)));
        // The server's answer carries the new form number, which is what rows() shows.
        return new Gson().fromJson(answer, CreatFormEntity.class).getFrmno();
    }

    private static String uploadImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64 x 48 PNG is enough for the list and form to show an image; the upload
        // answer's httpurl is the address stored on the form.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        String answer = post(Services_Interface.imageurl, new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("mobile", PHONE)
                .addFormDataPart("file", "pallet.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build());
        return new Gson().fromJson(answer, Map.class).get("httpurl").toString();
    }

    private static String post(String url, RequestBody body) throws Exception {
        // Runs on the test thread and blocks until the server answers; the body is returned as
        // text.
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute().body().string();
    }
}
