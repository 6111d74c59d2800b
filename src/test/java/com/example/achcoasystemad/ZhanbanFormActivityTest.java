/*
 * Checks the new pallet form screen end to end against the local server: the header from
 * getCompanyTableName, customer code lookup, photos that the screen scales to 640 pixels wide and
 * uploads, permission answers, and submission with its field checks in order. takePhoto acts as
 * the camera: it taps through the photo menu, writes a 1280 x 960 PNG to the output URI the screen
 * passed and returns the file the screen stored in F.showfilepath. enterCustomerCode types into
 * the code dialog and confirms it. Each test opens the form through the real sign-in and list
 * screens.
 */
package com.example.achcoasystemad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.achcoasystemad.Activity.Common.ShowImageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanFormActivity;
import com.example.achcoasystemad.Utils.F;
import com.example.achcoasystemad.Utils.Services_Interface;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ZhanbanFormActivityTest extends AppTestCase {

    @Test
    public void newFormShowsCompanyFormNameTodayAndTheSignedInUser() throws Exception {
        ZhanbanFormActivity form = openNewForm();

        assertEquals("华东物流有限公司", text(form, R.id.tv_tableCompany));
        assertEquals("栈板明细表", text(form, R.id.tv_tableName));
        // The entry date is expected to be today on the device clock, in yyyy/MM/dd form.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(form, R.id.tv_luruDate));
        assertEquals("张三", text(form, R.id.tv_luruPerson));
    }

    @Test
    public void customerCodeFillsTheNameAndBadCodesAreToasted() throws Exception {
        ZhanbanFormActivity form = openNewForm();

        // An empty code is refused with a toast; the dialog is then dismissed by hand before the
        // next attempt.
        enterCustomerCode(form, "");
        waitForToast("请输入客户代码");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        form.findViewById(R.id.iv_kehuCode).performClick();
        enterCustomerCode(form, "100200");
        waitFor(() -> text(form, R.id.tv_kehuName).equals("上海食品有限公司"));
        assertEquals("100200", text(form, R.id.tv_kehuCode));

        // An unknown code is toasted with the code appended, and the customer name is cleared.
        enterCustomerCode(form, "999999");
        waitForToast("客户代码不存在：999999");
        assertEquals("", text(form, R.id.tv_kehuName));
    }

    @Test
    public void photoIsCompressedShownAndOpensTheImageViewer() throws Exception {
        ZhanbanFormActivity form = openNewForm();
        File photo = takePhoto(form);

        // The 1280-pixel-wide camera picture is stored at 640 wide: it is scaled to half.
        assertEquals(640, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        ImageView preview = form.findViewById(R.id.image);
        waitFor(() -> preview.getDrawable() != null);

        preview.performClick();
        Intent viewer = shadowOf(form).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, viewer).setup().get();
        ImageView image = show.findViewById(R.id.imageview);
        waitFor(() -> image.getDrawable() != null);
        // Tapping the shown image closes the viewer.
        image.performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void headerFailureShowsABlockingDialogThatLeaves() throws Exception {
        ZhanbanActivity list = openList();
        // The server stops after the list opened, so the form's header request fails.
        server.stop();
        list.findViewById(R.id.toolbarRightFrame).performClick();
        ZhanbanFormActivity form = Robolectric.buildActivity(ZhanbanFormActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.string_getCompanyTableName_fail), shadowOf(dialog).getMessage());
        // The failure dialog's negative button closes the form.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(form::isFinishing);
    }

    @Test
    public void uploadNeedsAPhotoThenSendsTheCompressedFile() throws Exception {
        ZhanbanFormActivity form = openNewForm();
        // Uploading before any photo is refused with a toast.
        form.findViewById(R.id.bt_upload).performClick();
        waitForToast("请先拍照，再点击上传");

        byte[] compressed = Files.readAllBytes(takePhoto(form).toPath());
        // The clock moves a second so the next tap on upload counts as a new click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.bt_upload).performClick();
        waitForToast("照片上传成功");

        // After the upload, F.showfilepath holds the server address instead of the local file.
        assertTrue(F.showfilepath.startsWith(server.base()));
        try (InputStream in = new URL(F.showfilepath).openStream()) {
            // The server keeps the bytes it received, so equal bytes show that the compressed
            // file, not the 1280-wide original, was sent.
            assertArrayEquals(compressed, in.readAllBytes());
        }
        form.findViewById(R.id.image).performClick();
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        waitFor(() -> ((ImageView) show.findViewById(R.id.imageview)).getDrawable() != null);

        // Toasts are cleared so that the wait below sees a new success toast; the second upload
        // starts from the network address now in F.showfilepath.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.bt_upload).performClick();
        waitForToast("照片上传成功");
    }

    @Test
    public void uploadThatTheServerRefusesIsToasted() throws Exception {
        // The upload address is switched to a path the server refuses.
        Services_Interface.imageurl = server.base() + "/main/gone";
        ZhanbanFormActivity form = openNewForm();
        takePhoto(form);
        form.findViewById(R.id.bt_upload).performClick();
        waitForToast("照片上传失败");
    }

    @Test
    public void galleryPictureWithoutAFilePathIsCompressedAndUploaded() throws Exception {
        ZhanbanFormActivity form = openNewForm();
        // With storage granted, picking from the gallery goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.iv_take).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_button2).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;

        // This content URI has no file path, so the screen has to read it through the content
        // resolver; the registered stream supplies a 1280 x 960 PNG.
        Uri picked = Uri.parse("content://media/picker/0/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked image is written to a local file at 640 wide, and that file is what gets
        // uploaded.
        assertEquals(640, BitmapFactory.decodeFile(F.showfilepath).getWidth());

        form.findViewById(R.id.bt_upload).performClick();
        waitForToast("照片上传成功");
    }

    @Test
    public void firstTakePhotoTapShowsNoFalseDenialAndAsksNoMoreOnceStorageIsRefused() throws Exception {
        ZhanbanFormActivity form = openNewForm();
        // With no permissions granted, the take-photo choice asks for permissions under request
        // code 11003.
        form.findViewById(R.id.iv_take).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_button1).performClick();
        assertEquals(11003, shadowOf(form).getLastRequestedPermission().requestCode);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();

        // The camera request came while the storage one was open: the system answers it with nothing.
        form.onRequestPermissionsResult(11003, new String[0], new int[0]);
        // The empty answer must not bring up a denial dialog: the latest alert is still the one
        // shown before.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        form.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A refusal of both storage permissions starts no new request, so 11003 is still the last
        // one requested.
        assertEquals(11003, shadowOf(form).getLastRequestedPermission().requestCode);
    }

    @Test
    public void validFormIsSubmittedAndListedAfterARefresh() throws Exception {
        ZhanbanActivity list = openList();
        // The form is opened from this list so that the list can be refreshed after submitting.
        ZhanbanFormActivity form = newForm(list);
        enterCustomerCode(form, "100200");
        waitFor(() -> !text(form, R.id.tv_kehuName).isEmpty());
        // A touch-down on the plate field starts the plate screen; its result is handed back by
        // hand with a plate.
        form.findViewById(R.id.tv_carNumber).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("carNumber", "京A12345"));
        // Used 10, qualified 9, damaged 0, rejected 1: with no damaged pallets, no photo is
        // needed.
        type(form, R.id.et_shiyongCount, "10");
        type(form, R.id.et_hegeCount, "9");
        type(form, R.id.et_posunCount, "0");
        type(form, R.id.et_jushouCount, "1");
        form.findViewById(R.id.bt_apply).performClick();

        waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("单号为："));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The success message is "单号为：" followed by the form number, and that prefix is four
        // characters, hence substring(4).
        String frmno = shadowOf(done).getMessage().toString().substring(4);
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(form::isFinishing);

        pullDown(list);
        // Each test has its own fresh server, so the new form is the only row after the refresh.
        waitFor(() -> rows(list).equals(Collections.singletonList(frmno)));
    }

    @Test
    public void submitChecksToastEachMissingOrInvalidField() throws Exception {
        ZhanbanFormActivity form = openNewForm();
        // Each step sets one field, then taps apply and expects the toast of the next check that
        // fails, which fixes the order of the checks; -1, 1.5 and abc are each refused as not
        // non-negative integers, and a damaged count of 2 calls for a photo and then its upload.
        String[][] steps = {
                {null, null, "请输入客户代码"},
                {"tv_kehuCode", "100300", "请输入正确的客户代码以便获取客户名称"},
                {"tv_kehuName", "杭州饮料有限公司", "请输入车牌号码"},
                {"tv_carNumber", "浙A12345", "请输入使用数量"},
                {"et_shiyongCount", "-1", "使用数量必须为大于等于0的整数"},
                {"et_shiyongCount", "10", "请输入合格数量"},
                {"et_hegeCount", "1.5", "合格数量必须为大于等于0的整数"},
                {"et_hegeCount", "8", "请输入破损数量"},
                {"et_posunCount", "abc", "破损数量必须为大于等于0的整数"},
                {"et_posunCount", "2", "请输入拒收数量"},
                {"et_jushouCount", "-3", "拒收数量必须为大于等于0的整数"},
                {"et_jushouCount", "0", "破损数量不为0，请先拍照，再点击上传"},
                {"photo", null, "请点击上传照片"},
        };
        for (String[] step : steps) {
            if ("photo".equals(step[0])) {
                takePhoto(form);
            } else if (step[0] != null) {
                // The first column is a view id name, looked up in the app's resources.
                type(form, form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
            }
            // Taps are kept a second apart and old toasts cleared, so each wait sees this tap's
            // toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowToast.reset();
            form.findViewById(R.id.bt_apply).performClick();
            waitForToast(step[2]);
        }
    }

    private static void enterCustomerCode(ZhanbanFormActivity form, String code) {
        form.findViewById(R.id.tv_kehuCode).performClick();
        // Tapping the code field opens a dialog whose view is an EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Camera icon, take-photo button, and a camera that writes a 1280 x 960 picture. */
    static File takePhoto(ZhanbanFormActivity form) throws Exception {
        // All three permissions are granted so the photo menu goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.iv_take).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.menu_button1).performClick();
        // Choosing from the menu closes it.
        assertFalse(menu.isShowing());

        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen passes the file for the picture in EXTRA_OUTPUT; writing a PNG there and
        // returning RESULT_OK with no data is what the camera does.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // F.showfilepath then names the compressed copy the screen made, not the camera's file.
        return new File(F.showfilepath);
    }
}
