package com.example.achcoasystemad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.achcoasystemad.Activity.Common.ShowImageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanFormActivity;
import com.example.achcoasystemad.Utils.F;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ZhanbanFormActivityTest extends AppTestCase {

    @Test
    public void newFormShowsCompanyFormNameTodayAndTheSignedInUser() throws Exception {
        ZhanbanFormActivity form = openNewForm();

        assertEquals("华东物流有限公司", text(form, R.id.tv_tableCompany));
        assertEquals("栈板明细表", text(form, R.id.tv_tableName));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(form, R.id.tv_luruDate));
        assertEquals("张三", text(form, R.id.tv_luruPerson));
    }

    @Test
    public void customerCodeFillsTheNameAndBadCodesAreToasted() throws Exception {
        ZhanbanFormActivity form = openNewForm();

        enterCustomerCode(form, "");
        waitForToast("请输入客户代码");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        enterCustomerCode(form, "999999");
        waitForToast("客户代码不存在：999999");
        assertEquals("", text(form, R.id.tv_kehuName));

        form.findViewById(R.id.iv_kehuCode).performClick();
        enterCustomerCode(form, "100200");
        waitFor(() -> text(form, R.id.tv_kehuName).equals("上海食品有限公司"));
        assertEquals("100200", text(form, R.id.tv_kehuCode));
    }

    @Test
    public void photoIsCompressedShownAndOpensTheImageViewer() throws Exception {
        ZhanbanFormActivity form = openNewForm();
        File photo = takePhoto(form);

        assertEquals(640, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        ImageView preview = form.findViewById(R.id.image);
        waitFor(() -> preview.getDrawable() != null);

        preview.performClick();
        Intent viewer = shadowOf(form).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, viewer).setup().get();
        ImageView image = show.findViewById(R.id.imageview);
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertTrue(show.isFinishing());
    }

    private static void enterCustomerCode(ZhanbanFormActivity form, String code) {
        form.findViewById(R.id.tv_kehuCode).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Camera icon, take-photo button, and a camera that writes a 1280 x 960 picture. */
    static File takePhoto(ZhanbanFormActivity form) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.iv_take).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.menu_button1).performClick();
        assertFalse(menu.isShowing());

        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        return new File(F.showfilepath);
    }
}
