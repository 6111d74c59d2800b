/*
 * Activity screen that either records a new form (customer code, vehicle number, four counts and
 * an optional photo) or shows an existing record read-only when started with EXTRA_MESSAGE
 * "Fragment_Zhanban". On entry it fetches the company and form names, and choosing a customer code
 * asks the server for the customer name, which the apply check needs. A photo from the camera or
 * gallery is rotated upright, scaled to 640 wide and compressed into a file. That photo counts
 * only once uploaded, and the upload swaps F.showfilepath from the local path to the returned URL.
 * Apply checks the fields in order, posts them as JSON, then shows the new form number or a
 * re-login prompt. The shared map, F.showfilepath, isUploadImage and imageUrl carry state between
 * these steps.
 */
package com.example.achcoasystemad.Activity.Zhanban;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.achcoasystemad.Activity.Base.LoginPageActivity;
import com.example.achcoasystemad.Activity.BaseActivity;
import com.example.achcoasystemad.Activity.Common.ShowImageActivity;
import com.example.achcoasystemad.Entity.CompanyTableNameEntity;
import com.example.achcoasystemad.Entity.CreatFormEntity;
import com.example.achcoasystemad.Entity.CustomerEntity;
import com.example.achcoasystemad.Entity.PCmaint.ImageResultEntityNew;
import com.example.achcoasystemad.Entity.Quyang.OperateEntity;
import com.example.achcoasystemad.R;
import com.example.achcoasystemad.Utils.BottomMenu;
import com.example.achcoasystemad.Utils.EquipmentUtil;
import com.example.achcoasystemad.Utils.F;
import com.example.achcoasystemad.Utils.HttpUtil;
import com.example.achcoasystemad.Utils.OnMultiMinClickListener;
import com.example.achcoasystemad.Utils.Services_Interface;

import com.example.achcoasystemad.Utils.ToastUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ZhanbanFormActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    LinearLayout btBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightFrame)
    FrameLayout toolbarRightFrame;
    @BindView(R.id.toolbarRightFrame0)
    FrameLayout toolbarRightFrame0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tableCompany)
    TextView tvTableCompany;
    @BindView(R.id.tv_tableName)
    TextView tvTableName;
    @BindView(R.id.tv_luruDate)
    TextView tvLuruDate;
    @BindView(R.id.tv_luruPerson)
    TextView tvLuruPerson;
    @BindView(R.id.tv_kehuCode)
    TextView tvKehuCode;
    @BindView(R.id.tv_kehuName)
    TextView tvKehuName;
    @BindView(R.id.iv_kehuCode)
    ImageView ivKehuCode;
    @BindView(R.id.tv_zhanbanGuige)
    TextView tvZhanbanGuige;
    @BindView(R.id.tv_carNumber)
    TextView tvCarNumber;
    @BindView(R.id.iv_carNumber)
    ImageView ivCarNumber;

    @BindView(R.id.et_shiyongCount)
    EditText etShiyongCount;
    @BindView(R.id.et_hegeCount)
    EditText etHegeCount;
    @BindView(R.id.et_posunCount)
    EditText etPosunCount;

    @BindView(R.id.et_jushouCount)
    EditText etJushouCount;

    @BindView(R.id.iv_take)
    ImageView ivTake;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.ib)
    ImageView ib;

    @BindView(R.id.di_sign)
    View diSign;

    @BindView(R.id.bt_apply)
    Button btApply;

    @BindView(R.id.bt_upload)
    Button btUpload;

    /**
     * Request parameters shared by getCompanyTableName, getCUSTOMER and sendOperate. It is never
     * cleared, so each later request also carries the keys put by earlier ones: the JSON body of
     * sendOperate still holds tableName and custno, and a repeated getCUSTOMER overwrites custno
     * with the new code.
     */
    Map<String, Object> map = new HashMap<>();
    private OperateEntity operateEntity;
    private String urlOperate;
    private CreatFormEntity creatFormEntity;
    String frmnob;
    /**
     * One field serves both the upload dialog and the apply dialog; each is shown just before its
     * request starts and dismissed in that request's callbacks.
     */
    private ProgressDialog proDialog;
    private CompanyTableNameEntity companyTableNameEntity;
    private CustomerEntity customerEntity;
    /**
     * Path of the last file written by compressImage for a camera or gallery photo; set in
     * onActivityResult and sent by the upload button.
     */
    private String filepathLocal;

    /**
     * Request code of the storage prompt raised by verifyStoragePermissions;
     * onRequestPermissionsResult may repeat that prompt under the same code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are asked together, although verifyStoragePermissions checks only
     * the write permission to decide whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
/**
 * "1" for the local photo of entry mode, "2" for a server address (view mode, or once the photo is
 * uploaded). It is copied into F.phototype before ShowImageActivity opens.
 */
String phototype="1";
    String pcno;
    /**
     * Request codes of the camera and the gallery, told apart in onActivityResult.
     * REQUEST_EXTERNAL_STORAGE is also 1, but it is a permission request code and never reaches
     * onActivityResult.
     */
    private final int PICK = 1;
    private final int PICK_ALBUM = 2;
    /**
     * Fixed name of the camera output file under mImagePath; each capture overwrites it, and the
     * PICK branch of onActivityResult reads the same name back.
     */
    private String filename = "checkimage.png";



    /**
     * Binds the views, sets up the screen mode in initial and wires the listeners. It then creates
     * the request queue before calling getCompanyTableName, which adds its request to that queue,
     * so those two lines must keep this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanban_form);
        ButterKnife.bind(this);
        initial();

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 客户代码点击监听
        tvKehuCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKehuCodeDialog();
            }
        });


        // 客户代码左侧图标点击监听
        ivKehuCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKehuCodeDialog();
            }
        });


        // 车牌号码点击监听
        tvCarNumber.setOnTouchListener(new View.OnTouchListener() {
            // Starts BDCarNoActivity with the current number; onActivityResult takes the edited
            // number back under request code 1001. Returning false leaves the touch to the view's
            // own handling.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(ZhanbanFormActivity.this, BDCarNoActivity.class);
                intent.putExtra("carNumber", tvCarNumber.getText().toString().trim());
                startActivityForResult(intent, 1001);
                return false;
            }
        });

        // 车牌号码左侧图标点击监听
        ivCarNumber.setOnTouchListener(new View.OnTouchListener() {
            // Same action as the text field's listener, so the icon and the text open the same
            // editor.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(ZhanbanFormActivity.this, BDCarNoActivity.class);
                intent.putExtra("carNumber", tvCarNumber.getText().toString().trim());
                startActivityForResult(intent, 1001);
                return false;
            }
        });

        // One listener class serves all four views and tells them apart by id in onMultiClick.
        ivTake.setOnClickListener(new ZhanbanFormActivity.MyOnClickListener());
        image.setOnClickListener(new ZhanbanFormActivity.MyOnClickListener());
        btApply.setOnClickListener(new ZhanbanFormActivity.MyOnClickListener());
        btUpload.setOnClickListener(new ZhanbanFormActivity.MyOnClickListener());

        mQueue = Volley.newRequestQueue(ZhanbanFormActivity.this);
        getCompanyTableName();
    }

    /**
     * True only after the current photo has been uploaded. A new photo or a failed upload sets it
     * back to false, and the apply check requires it whenever the damaged count is above 0.
     */
    private boolean isUploadImage = false;

    /** One request queue for the screen's requests, stopped with the screen. */
    private RequestQueue mQueue;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so no queued request is sent once the screen is
        // destroyed.
        mQueue.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the preview each time the screen comes back with a non-empty F.showfilepath,
        // whether it holds a local file path or an uploaded URL; Glide loads both kinds of string.
        if(!TextUtils.isEmpty(F.showfilepath)){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(ZhanbanFormActivity.this).load(F.showfilepath).into(image);
                }
            });

        }
    }

    /**
     * Dispatches by view id. The intent field is reused by every branch and by the menu buttons
     * created in the iv_take branch.
     */
    private class MyOnClickListener extends OnMultiMinClickListener {
        Intent intent;

        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {
                case R.id.image:
                    // Opens the full view only when a path is set: after a photo, after an upload,
                    // or in view mode with the record's attached image.
                    if (F.showfilepath != null &&!F.showfilepath.isEmpty() ) {
                        F.phototype=phototype;
                        intent = new Intent(ZhanbanFormActivity.this, ShowImageActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.bt_apply:
                    // 申请按钮点击事件
                    // 1. 检查客户代码
                    String customerCode = tvKehuCode.getText().toString().trim();
                    if (TextUtils.isEmpty(customerCode)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请输入客户代码");
                        return;
                    }

                    // 2. 检查客户名称（根据客户代码查询后的结果）
                    String customerName = tvKehuName.getText().toString().trim();
                    if (TextUtils.isEmpty(customerName)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请输入正确的客户代码以便获取客户名称");
                        return;
                    }

                    // 3. 检查车牌号码
                    String carNumber = tvCarNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(carNumber)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请输入车牌号码");
                        return;
                    }

                    // 4. 检查使用数量
                    String useCount = etShiyongCount.getText().toString().trim();
                    if (TextUtils.isEmpty(useCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请输入使用数量");
                        return;
                    }
                    // 验证使用数量格式
                    if (!isNonNegativeInteger(useCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "使用数量必须为大于等于0的整数");
                        return;
                    }

                    // 5. 检查合格数量
                    String qualifiedCount = etHegeCount.getText().toString().trim();
                    if (TextUtils.isEmpty(qualifiedCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请输入合格数量");
                        return;
                    }
                    // 验证合格数量格式
                    if (!isNonNegativeInteger(qualifiedCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "合格数量必须为大于等于0的整数");
                        return;
                    }

                    // 6. 检查破损数量
                    String damagedCount = etPosunCount.getText().toString().trim();
                    if (TextUtils.isEmpty(damagedCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请输入破损数量");
                        return;
                    }
                    if (!isNonNegativeInteger(damagedCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "破损数量必须为大于等于0的整数");
                        return;
                    }

                    // 7. 检查拒收数量
                    String jushouCount = etJushouCount.getText().toString().trim();
                    if (TextUtils.isEmpty(jushouCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请输入拒收数量");
                        return;
                    }
                    if (!isNonNegativeInteger(jushouCount)) {
                        ToastUtil.show(ZhanbanFormActivity.this, "拒收数量必须为大于等于0的整数");
                        return;
                    }

                    // 8. 破损数量大于0时，需要先拍照、再点上传
                    if (!TextUtils.isEmpty(damagedCount) && Integer.parseInt(damagedCount) > 0) {
                        // 检查是否已经拍照
                        if (F.showfilepath == null || F.showfilepath.isEmpty()) {
                            ToastUtil.show(ZhanbanFormActivity.this, "破损数量不为0，请先拍照，再点击上传");
                            return;
                        }
                        // 检查是否已经点击上传按钮
                        if (!isUploadImage) {
                            ToastUtil.show(ZhanbanFormActivity.this, "请点击上传照片");
                            return;
                        }
                    }

                    // 所有验证通过，执行申请逻辑
                    sendOperate();
                    break;
                case R.id.bt_upload:

                    // filepathLocal stays null until a photo is taken or picked, and it keeps the
                    // local file after an upload has put the server URL into F.showfilepath, so
                    // the upload always sends the local file.
                    if (filepathLocal == null) {
                        ToastUtil.show(ZhanbanFormActivity.this, "请先拍照，再点击上传");
                        return;
                    }
                    // The dialog stays up until a callback of uploadImg dismisses it. imageUrl is
                    // cleared first, so the previous URL is gone while the new upload runs.
                    proDialog = ProgressDialog.show(ZhanbanFormActivity.this, "提示", "照片上传中...");
                    imageUrl = "";
                    uploadImg(filepathLocal);
                    break;
                case R.id.iv_take:
                    // Bottom menu offering camera or gallery; tapping its title button does
                    // nothing.
                    BottomMenu dialog = new BottomMenu(ZhanbanFormActivity.this);

                    dialog.setButtonTitle("拍照记录", new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    });
                    dialog.setButton1("拍照", new View.OnClickListener() {
                        public void onClick(View v) {
                            // Camera permission is checked first, then storage read. A missing
                            // permission is requested alone and the camera is not started, so the
                            // user taps again after granting it. verifyStoragePermissions may
                            // already have asked for storage under REQUEST_EXTERNAL_STORAGE.
                            verifyStoragePermissions(ZhanbanFormActivity.this);
                            if (ActivityCompat.checkSelfPermission(ZhanbanFormActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(ZhanbanFormActivity.this, Manifest.permission.CAMERA)) {
                                    Toast.makeText(ZhanbanFormActivity.this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show();
                                }
                                ActivityCompat.requestPermissions(ZhanbanFormActivity.this, new String[]{Manifest.permission.CAMERA}, 11003);
                            } else if (ActivityCompat.checkSelfPermission(ZhanbanFormActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(ZhanbanFormActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    Toast.makeText(ZhanbanFormActivity.this, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show();
                                }
                                ActivityCompat.requestPermissions(ZhanbanFormActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
                            } else {
                                // The camera writes the full-size picture to mImagePath/filename
                                // through EXTRA_OUTPUT, so onActivityResult reads that file rather
                                // than the returned intent. The file is created first when
                                // missing; a failure to create it is only printed.
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                File file = new File(mImagePath, filename);
                                if (!file.exists()) {
                                    try {
                                        file.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                startActivityForResult(intent, PICK);
                                // The menu is hidden only when an activity is started. After a
                                // permission request it stays open for another try.
                                dialog.hide();
                            }
                        }
                    });
                    dialog.setButton2("从本地文件选择", new View.OnClickListener() {
                        public void onClick(View v) {
                            // Same pattern as the camera button, except that only the read
                            // permission gates the gallery.
                            verifyStoragePermissions(ZhanbanFormActivity.this);
                            if (ActivityCompat.checkSelfPermission(ZhanbanFormActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // 检查是否需要显示权限说明（用户之前拒绝过但未选择"不再询问"）
                                if (ActivityCompat.shouldShowRequestPermissionRationale(ZhanbanFormActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    // 显示权限说明提示
                                    Toast.makeText(ZhanbanFormActivity.this, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show();
                                }
                                // 请求存储读取权限
                                ActivityCompat.requestPermissions(
                                        ZhanbanFormActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        11004
                                );
                            } else {
                                // 打开系统相册选择图片
                                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, PICK_ALBUM);
                                dialog.hide();
                            }
                        }
                    });
                    dialog.show();
                    break;
            }
        }
    }// onclick


    /**
     * Chooses between view mode and entry mode. View mode is used only when EXTRA_MESSAGE equals
     * "Fragment_Zhanban"; any other value, or no extra, gives entry mode.
     */
    @Override
    protected void initial() {
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.Zhanban_title_apply));
        tvZhanbanGuige.setText("1200mmL*1000mmW*150mmH");
        Intent intent=getIntent();
        String message=intent.getStringExtra("EXTRA_MESSAGE");
        if (message!=null && message.equals("Fragment_Zhanban")){
            // View mode hides every control that edits or submits. It makes the four counts
            // read-only by removing focus, key input and the edit background.
            ivKehuCode.setVisibility(View.INVISIBLE);
            ivCarNumber.setVisibility(View.INVISIBLE);
            ivTake.setVisibility(View.INVISIBLE);
            btUpload.setVisibility(View.GONE);

            btApply.setVisibility(View.GONE);
            etShiyongCount.setFocusable(false);
            etShiyongCount.setFocusableInTouchMode(false);
            etShiyongCount.setKeyListener(null);
            etShiyongCount.setBackground(null);

            etHegeCount.setFocusable(false);
            etHegeCount.setFocusableInTouchMode(false);
            etHegeCount.setKeyListener(null);
            etHegeCount.setBackground(null);

            etPosunCount.setFocusable(false);
            etPosunCount.setFocusableInTouchMode(false);
            etPosunCount.setKeyListener(null);
            etPosunCount.setBackground(null);

            etJushouCount.setFocusable(false);
            etJushouCount.setFocusableInTouchMode(false);
            etJushouCount.setKeyListener(null);
            etJushouCount.setBackground(null);

            // Every field comes from the starting intent's extras; a missing extra leaves that
            // view empty.
            tvLuruDate.setText(intent.getStringExtra("inspectdate"));
            tvLuruPerson.setText(intent.getStringExtra("applyman"));

            tvKehuCode.setText(intent.getStringExtra("customercode"));
            tvKehuName.setText(intent.getStringExtra("customername"));
            tvCarNumber.setText(intent.getStringExtra("vehiclenumber"));


            etShiyongCount.setText(intent.getStringExtra("customerusageqty"));
            etHegeCount.setText(intent.getStringExtra("qualifiedqty"));
            etPosunCount.setText(intent.getStringExtra("damagedqty"));
            etJushouCount.setText(intent.getStringExtra("rejectedqty"));

            // The attached image is shown directly and copied into F.showfilepath, so tapping the
            // preview opens it in ShowImageActivity.
            attachedImage= intent.getStringExtra("attachedimage");
            Glide.with(this).load(attachedImage).into(image);
            F.showfilepath=attachedImage;

            phototype="2";
        }else {
            // Entry mode takes the user name from F.username and today's date in yyyy/MM/dd form.
            tvLuruPerson.setText(F.username);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            tvLuruDate.setText(sdf.format(calendar.getTime()));
            // Cleared so that a path left from an earlier screen neither shows in onResume nor
            // passes the photo check of apply.
            F.showfilepath = "";
        }
    }// init

    String code;

    // 检查输入的数量是否为非负整数
    private boolean isNonNegativeInteger(String text) {
        try {
            int number = Integer.parseInt(text);
            return number >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // 显示客户代码输入弹窗
    private void showKehuCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 设置标题
        TextView titleView = new TextView(this);
        titleView.setText("输入客户代码");
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        // 16 dp in pixels: at density 3.0 that is 48 px on three sides of the title and 24 px at
        // its bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding / 2);
        builder.setCustomTitle(titleView);

        // 设置输入框
        final EditText edtInput = new EditText(this);
        edtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtInput.setHint("请输入客户代码");

        // 如果已有客户代码，预填显示
        String currentCode = tvKehuCode.getText().toString().trim();
        if (!TextUtils.isEmpty(currentCode)) {
            edtInput.setText(currentCode);
            edtInput.setSelection(currentCode.length()); // 光标放到末尾
        }

        edtInput.setPadding(padding, padding, padding, padding);
        builder.setView(edtInput);

        // 确定按钮（自定义事件，避免默认关闭）
        builder.setPositiveButton("确定", null);

        // 取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // 设置确定按钮的点击事件（自定义处理逻辑）
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edtInput.getText().toString().trim();


                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(ZhanbanFormActivity.this, "请输入客户代码");
                    return; // 不关闭弹窗，让用户修改
                }

                // 输入成功，设置到客户代码处
                tvKehuCode.setText(code);

                // The code must already be in tvKehuCode, because getCUSTOMER reads it from there;
                // the name arrives later in parseCustomer.
                getCUSTOMER();



                // 关闭弹窗
                dialog.dismiss();
            }
        });
    }


    /**
     * Main-thread handler used to post the Glide preview loads after a photo is processed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Handles three results: PICK (camera), PICK_ALBUM (gallery) and 1001 (car number editor).
     * Both photo paths end in the same state: a compressed file in filepathLocal, an updated
     * preview, and isUploadImage false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PICK:
                // The full-size file is decoded and then scaled to 640 wide.
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = BitmapFactory.decodeFile(mImagePath + "/" + filename);
                    // The EXIF angle is read from the camera file and applied in compressImage, so
                    // the saved file is upright even when the camera stored it rotated.
                    int rotate_degree = readPictureDegree(mImagePath + "/" + filename);
                    Bitmap newBitmap = ResizeBitmap(bitmap, 640);
                    verifyStoragePermissions(this);
                    File file = compressImage(newBitmap, rotate_degree);
                    recycleBitmap(newBitmap);
                    filepathLocal = file.toString();
                    F.showfilepath = filepathLocal;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(ZhanbanFormActivity.this).load(F.showfilepath).into(image);
                        }
                    });
                    // A new photo must be uploaded again before apply accepts a damaged count
                    // above 0.
                    isUploadImage = false;
                }
                break;

            case PICK_ALBUM: // 处理从相册选择图片的结果
                // Only a successful pick that returns data is handled; a cancel keeps the previous
                // photo and upload state.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImageUri = data.getData(); // 获取选中图片的URI
                    if (selectedImageUri != null) {
                        // 1. 从URI提取图片路径
                        String imagePath = null;
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                            // When the query gives no file path, the else branch below reads the
                            // picture through the URI instead.
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                imagePath = cursor.getString(columnIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        // 2. 加载、压缩并处理图片（使用与拍照相同的压缩逻辑）
                        if (imagePath != null && !imagePath.isEmpty()) {
                            try {
                                // 读取图片并调整大小（避免OOM）
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // The first pass reads only the size. For a 4000x3000 picture the
                                // ratios are ceil(3000/640)=5 and ceil(4000/640)=7, so
                                // inSampleSize 7 cuts memory before ResizeBitmap scales the result
                                // to exactly 640 wide. Pictures no larger than 640 on either side
                                // decode at full size.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(imagePath, options);
                                int inSampleSize = 1;
                                if (options.outHeight > 640 || options.outWidth > 640) {
                                    final int heightRatio = (int) Math.ceil((float) options.outHeight / 640);
                                    final int widthRatio = (int) Math.ceil((float) options.outWidth / 640);
                                    inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
                                }
                                options.inSampleSize = inSampleSize;
                                options.inJustDecodeBounds = false;
                                Bitmap newBitmap = BitmapFactory.decodeFile(imagePath, options);

                                if (newBitmap != null) {
                                    // 读取旋转角度（处理横竖方向问题）
                                    int rotate_degree = readPictureDegree(imagePath);
                                    // 缩放bitmap到640宽
                                    Bitmap resizedBitmap = ResizeBitmap(newBitmap, 640);
                                    newBitmap.recycle(); // 回收临时bitmap
                                    // 压缩并保存到文件
                                    File file = compressImage(resizedBitmap, rotate_degree);
                                    recycleBitmap(resizedBitmap); // 回收缩放后的bitmap
                                    // 3. 设置图片路径到全局变量和显示控件
                                    filepathLocal = file.toString();
                                    F.showfilepath = filepathLocal;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(ZhanbanFormActivity.this).load(F.showfilepath).into(image);
                                        }
                                    });
                                    isUploadImage = false; // 标记为未上传，需点击"上传"按钮
                                } else {
                                    ToastUtil.show(this, "图片加载失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show(this, "图片处理失败");
                            }
                        } else {
                            // 若无法获取路径，从URI读取图片，同样缩放压缩后保存为本地文件（上传只能发送文件）
                            try (InputStream in = getContentResolver().openInputStream(selectedImageUri)) {
                                // No EXIF angle is read on this path, so the rotation passed is 0.
                                // An error while opening or decoding ends the case at the break,
                                // before any state changes.
                                filepathLocal = compressImage(ResizeBitmap(BitmapFactory.decodeStream(in), 640), 0).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show(this, "图片处理失败");
                                break;
                            }
                            F.showfilepath = filepathLocal;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(ZhanbanFormActivity.this).load(F.showfilepath).into(image);
                                }
                            });
                            isUploadImage = false; // 标记为未上传，需点击"上传"按钮
                        }
                    }
                }
                break;

            // Result of the BDCarNoActivity editor started from the car number views; an empty
            // result keeps the current number.
            case 1001:
                // 车牌号码编辑
                if (resultCode == RESULT_OK && data != null) {
                    String bdCarNo = data.getStringExtra("carNumber");
                    if (!TextUtils.isEmpty(bdCarNo)) {
                        tvCarNumber.setText(bdCarNo);
                    }
                }
                break;
        }


    }

    /**
     * Answers the three permission requests raised on this screen. None of them restarts the
     * camera or the gallery; the user taps again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 处理相机权限
        if (requestCode == 11003) {
            // An empty result array, as with an interrupted request, is a cancellation, not a
            // denial.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDeniedDialog("相机");
            }
            return;
        }

        // 处理相册权限
        if (requestCode == 11004) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDeniedDialog("文件读写");
            }
            return;
        }

        // 存储权限处理
        // Asked again only while the system would still show the request, so a refusal for good
        // ends here.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Maps the EXIF orientation of a file to 90, 180 or 270 degrees. Normal, missing and mirrored
     * orientations give 0, and so does a file that cannot be read.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    // 旋转图片
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // Rotates by angle with a matrix. If the copy runs out of memory, the original comes back
        // unrotated. The input is recycled only when a new bitmap was made, which may not happen
        // for angle 0, so callers must use the returned bitmap and not the argument.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true
            );
        } catch (OutOfMemoryError e) {
            resizedBitmap = bitmap;
        }
        if (resizedBitmap == null) {
            resizedBitmap = bitmap;
        }
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Upload endpoint used by uploadImg.
     */
    private final String url = Services_Interface.imageurl;

    /**
     * Posts the file as multipart form data, with the user's phone number under "mobile" and the
     * file under "file", using 10 s connect and read timeouts. The call is asynchronous; its
     * callbacks set imageUrl, F.showfilepath, phototype and isUploadImage and dismiss the dialog
     * shown by the upload button.
     */
    public void uploadImg(final String filepath) {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        builder.addFormDataPart("mobile", F.phone);
        File file = new File(filepath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Clearing the URL and the flag makes apply refuse a damaged count above 0 until a
                // later upload succeeds.
                imageUrl = "";
                isUploadImage = false;
                proDialog.dismiss();
                ToastUtil.show(ZhanbanFormActivity.this, "照片上传失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String textStr = response.body().string();
                Gson gson = new Gson();
                // An error status, or an answer without the URL, is a failed upload.
                ImageResultEntityNew imageResult = response.isSuccessful() ? gson.fromJson(textStr, ImageResultEntityNew.class) : null;
                if (imageResult == null || imageResult.getHttpurl() == null) {
                    // Sending a bad answer through onFailure keeps a single failure path: the URL
                    // is cleared, the flag is reset, the dialog is dismissed and a toast is shown.
                    onFailure(call, new IOException("upload answered " + response.code()));
                    return;
                }
                // From here on F.showfilepath holds the server URL, not the local path.
                // sendOperate submits imageUrl as attachedImageStr, and the preview and
                // ShowImageActivity load that URL.
                imageUrl = imageResult.getHttpurl().toString();
                F.showfilepath = imageResult.getHttpurl().toString();
                phototype = "2";
                isUploadImage = true;
                proDialog.dismiss();
                ToastUtil.show(ZhanbanFormActivity.this, "照片上传成功");
            }
        });
    }


    /**
     * Scales to newWidth and keeps the aspect ratio, with the target height truncated to an int.
     * For example, 4000x3000 becomes 640x480 and 3000x4000 becomes 640x853; narrower pictures are
     * enlarged. The input bitmap is recycled, so callers must use only the result.
     */
    public static Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = (float) (((int) ((float) height / width * newWidth))) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        bitmap.recycle();
        return resizeBmp;
    }

    //动态申请SD卡读写权限
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Root of external storage; the camera writes filename here.
     */
    private File mImagePath = Environment.getExternalStorageDirectory();

    /**
     * 压缩图片
     * 质量压缩至不超过800KB
     *
     * @param bitmap 原Bitmap
     * @return 压缩后的文件
     */
    public static File compressImage(Bitmap bitmap, int rotate_degree) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // rotateBitmap may recycle the original, so only the rotated bitmap is used from here on.
        bitmap = rotateBitmap(rotate_degree, bitmap);

        // The first pass is PNG at 100. Only when it is over 800 KB does the loop switch to JPEG
        // at quality 90, then 80, and so on. The test uses whole KB: 819,200 bytes (800 KB) stops
        // the loop, while 820,224 bytes (801 KB) goes on.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 800) {
            baos.reset();
            //第一个参数：图片格式，第二个参数：进行质量压缩的比例，一般100表示不压缩
            //第三个参数：输出流
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // The file is named by the current time to the second in the external storage root, so two
        // calls within the same second write to the same file.
        File file = new File(Environment.getExternalStorageDirectory(), "/" + formatter.format(new Date()) + ".png");
        // Write errors are only printed; the stream is closed either way. The File is returned
        // either way, so the caller may get a path to a missing or partial file.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(baos.toByteArray());
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recycles the rotated bitmap. Callers may still pass their own reference to
        // recycleBitmap, which skips it once it is recycled.
        recycleBitmap(bitmap);
        return file;
    }

    /**
     * 回收 Bitmap 资源
     *
     * @param bitmaps 要回收的 Bitmap 集合
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        // Skips null entries and bitmaps already recycled, so the same bitmap may be passed more
        // than once.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * 显示权限被拒绝的提示对话框
     */
    private void showPermissionDeniedDialog(String permissionName) {
        // Non-cancelable prompt whose positive button opens this app's page in system settings,
        // where the permission can be turned on.
        new AlertDialog.Builder(this)
                .setTitle("权限被拒绝")
                .setMessage("请到设置中开启" + permissionName + "权限，以继续使用本应用的功能。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到系统设置页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }


    String attachedImage;
    /**
     * URL from the last successful upload. It is cleared when an upload starts or fails, and
     * sendOperate sends it only while isUploadImage is true.
     */
    private String imageUrl = "";
    String fileName = "";

    /**
     * Puts the user fields from F, the form fields and the device details into the shared map and
     * posts it as a JSON object to Services_Interface.notescreatePallet, with a 20 s timeout and
     * no retry. The counts are sent as trimmed strings. The reply goes to parseCreatForm; a
     * network error only shows a toast and leaves the form filled, so it can be sent again.
     */
    public void sendOperate() {
        map.put("username", F.username);
        map.put("empno", F.empno);
        map.put("costCenter", F.costCenter);
        map.put("ou1", F.ou1);
        map.put("ou2", F.ou2);
        // Sends the uploaded URL of the current image, or an empty string when it was not
        // uploaded, which the damaged count 0 allows.
        map.put("attachedImageStr", isUploadImage ? imageUrl : "");

        map.put("customercode", tvKehuCode.getText().toString().trim());
        map.put("customername", tvKehuName.getText().toString().trim());
        map.put("customerusageqty", etShiyongCount.getText().toString().trim());
        map.put("damagedqty", etPosunCount.getText().toString().trim());
        map.put("imagecount", "1");
        map.put("qualifiedqty", etHegeCount.getText().toString().trim());
        map.put("rejectedqty", etJushouCount.getText().toString().trim());
        map.put("rowcount", "1");
        map.put("vehiclenumber", tvCarNumber.getText().toString().trim());


        map.put("mobile", F.phone);
        map.put("token", F.token);
        map.put("PhoneAppType", "Android");
        map.put("PhoneDeviceBrand", EquipmentUtil.getDeviceBrand());
        map.put("PhoneSystemModel", EquipmentUtil.getSystemModel());
        map.put("PhoneSystemDevice", EquipmentUtil.getSystemDevice());
        map.put("PhoneSystemVersion", EquipmentUtil.getSystemVersion());

        // This dialog takes the place of any earlier one in proDialog and is dismissed in either
        // listener.
        proDialog = ProgressDialog.show(ZhanbanFormActivity.this, "", "数据加载中");
        JSONObject jsonObject = new JSONObject(map);
        // Volley delivers both listeners on the main thread, so they can update the dialog and the
        // views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                Services_Interface.notescreatePallet, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                proDialog.dismiss();
                parseCreatForm(response.toString());
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                proDialog.dismiss();
                ToastUtil.show(ZhanbanFormActivity.this, getString(R.string.network_unavailable1));
            }
        }) {
            //这里设置的是http post 的请求头，看参数意思就应该知道是什么意义了。
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,//超时时间设置
                0, //不重试
                1.0f //失败后时间增加的倍数
        ));
        mQueue.add(jsonObjectRequest);
    }


    /**
     * Code 1 shows the form number in a non-cancelable dialog whose button leaves the screen; code
     * 9 shows the re-login prompt; any other code shows the server message as a toast.
     */
    private void parseCreatForm(String json) {
        Gson gson = new Gson();
        creatFormEntity = gson.fromJson(json, CreatFormEntity.class);
        if (creatFormEntity.getCode() == 1) {
            btApply.setKeyListener(null);
            AlertDialog.Builder builder = new AlertDialog.Builder(ZhanbanFormActivity.this);
            builder.setCancelable(false);
            builder.setTitle("栈板明细表开立成功");
            builder.setMessage("单号为：" + creatFormEntity.getFrmno());
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });
            builder.create().show();
        } else if (creatFormEntity.getCode() == 9) {
            showdialog(ZhanbanFormActivity.this);
        } else {
            ToastUtil.show(ZhanbanFormActivity.this, creatFormEntity.getMsg());
        }
    }

    /**
     * Runs once from onCreate. It posts to the URL that HttpUtil.getRequestUrl builds from the
     * endpoint and the map, with tableName "PalletManage". A network error shows a non-cancelable
     * dialog whose only button leaves the screen.
     */
    private void getCompanyTableName() {
        map.put("empno", F.empno);
        map.put("costCenter", F.costCenter);
        map.put("OU1", F.ou1);
        map.put("tableName", "PalletManage");

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                HttpUtil.getRequestUrl(Services_Interface.getCompanyTableName, map),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseCompanyTableName(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZhanbanFormActivity.this);
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setMessage(getString(R.string.string_getCompanyTableName_fail));
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });
                builder.create().show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,//超时时间设置
                0, //不重试
                1.0f //失败后时间增加的倍数
        ));
        mQueue.add(stringRequest);
    }

    private void parseCompanyTableName(String json) {
        Gson gson = new Gson();
        companyTableNameEntity = gson.fromJson(json, CompanyTableNameEntity.class);
        // Code 1 fills the company and form names; any other code shows the same leaving dialog as
        // a network error.
        if (companyTableNameEntity.getCode() == 1) {
            tvTableCompany.setText(companyTableNameEntity.getCompanyname());
            tvTableName.setText(companyTableNameEntity.getFrmname());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ZhanbanFormActivity.this);
            builder.setCancelable(false);
            builder.setTitle("提示");
            builder.setMessage(getString(R.string.string_getCompanyTableName_fail));
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Looks up the code in tvKehuCode, and the reply goes to parseCustomer. A network error shows
     * the string_getCompanyTableName_fail message and a button that leaves the screen, dropping
     * anything entered so far.
     */
    private void getCUSTOMER() {
        map.put("custno", tvKehuCode.getText().toString().trim());
        map.put("mobile", F.phone);
        map.put("token", F.token);

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                HttpUtil.getRequestUrl(Services_Interface.getCUSTOMER, map),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseCustomer(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZhanbanFormActivity.this);
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setMessage(getString(R.string.string_getCompanyTableName_fail));
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });
                builder.create().show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,//超时时间设置
                0, //不重试
                1.0f //失败后时间增加的倍数
        ));
        mQueue.add(stringRequest);
    }

    /**
     * Code 1 fills the customer name, which the apply check requires. Any other code clears the
     * name of an earlier code and shows the server message.
     */
    private void parseCustomer(String json) {
        Gson gson = new Gson();
        customerEntity = gson.fromJson(json, CustomerEntity.class);
        if (customerEntity.getCode() == 1) {
            tvKehuName.setText(customerEntity.getCustname());

        } else {
            tvKehuName.setText("");
            ToastUtil.show(ZhanbanFormActivity.this, customerEntity.getMsg());
        }
    }

    // 随便点屏幕空白处输入法界面消失
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the
        // touch lands outside it; the event then goes on as usual. Other actions go to the window
        // first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 如果不是落在EditText区域，则需要关闭输入法
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when v is an EditText and the touch point is outside its window bounds or on
     * their edge. For any other view, or none, it returns false and the keyboard stays. For
     * example, a field at left 40 and width 600 spans 40 to 640, so a touch at x 640 counts as
     * outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 异地登录弹窗提醒
     */
    public void showdialog(Activity activity) {
        // Called from parseCreatForm on code 9. Confirming opens LoginPageActivity; this activity
        // is not finished here.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("异地登录提醒");
        builder.setMessage("账号在其他设备登录，请重新登录！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(activity, LoginPageActivity.class);
                startActivity(intent);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }
}// activity
