/*
 * Reads a phone number and password, refuses empty ones with a toast, and posts them as query
 * parameters of the nlogin address through a Volley queue owned by the page. Gson turns the reply
 * into a LoginEntity. Code 1 copies the session into the static fields of F, opens ZhanbanActivity
 * and closes this page. Any other code toasts the server's message, and a network failure toasts a
 * fixed text. The queue is created in onCreate and stopped in onDestroy.
 */
package com.example.achcoasystemad.Activity.Base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.achcoasystemad.Activity.BaseActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanActivity;
import com.example.achcoasystemad.Entity.LoginEntity;
import com.example.achcoasystemad.R;
import com.example.achcoasystemad.Utils.F;
import com.example.achcoasystemad.Utils.HttpUtil;
import com.example.achcoasystemad.Utils.OnMultiMinClickListener;
import com.example.achcoasystemad.Utils.Services_Interface;
import com.example.achcoasystemad.Utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in page and the app's launcher. On success the session fields of F are filled and the
 * pallet list opens.
 */
public class LoginPageActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etPassword;
    /**
     * Every sign-in attempt reuses this map and overwrites the same two keys, so it never holds
     * more than mobile and password.
     */
    Map<String, Object> map = new HashMap<>();
    /** One request queue for the page's sign-in requests, stopped with the page. */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        initial();
        mQueue = Volley.newRequestQueue(this);
        // Taps that come less than one second after the last accepted one are dropped, so a quick
        // double tap sends one request.
        findViewById(R.id.bt_login).setOnClickListener(new OnMultiMinClickListener() {
            @Override
            public void onMultiClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting are not sent once the page is
        // gone.
        mQueue.stop();
    }

    @Override
    protected void initial() {
        super.initial();
        initToolbar();
        setToolbarTitle(getString(R.string.login_title));
        // 登录页没有上一页
        findViewById(R.id.bt_back).setVisibility(View.INVISIBLE);
    }

    private void login() {
        // Final because the success callback stores it in F.phone; the text is trimmed, so a field
        // holding only spaces counts as empty.
        final String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入密码");
            return;
        }
        map.put("mobile", phone);
        map.put("password", password);

        // The parameters travel in the URL, not in a body: for phone p and password w the address
        // ends in mobile=p and password=w, joined in the map's iteration order, with both values
        // URL-encoded.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                HttpUtil.getRequestUrl(Services_Interface.nlogin, map),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers the reply on the main thread, so the next screen can be
                        // started from here directly.
                        LoginEntity loginEntity = new Gson().fromJson(response, LoginEntity.class);
                        if (loginEntity.getCode() == 1) {
                            F.phone = phone;
                            F.token = loginEntity.getToken();
                            F.username = loginEntity.getUsername();
                            F.empno = loginEntity.getEmpno();
                            F.costCenter = loginEntity.getCostcenter();
                            F.ou1 = loginEntity.getOu1();
                            F.ou2 = loginEntity.getOu2();
                            // Finishing the page keeps Back on the list from returning to sign-in.
                            startActivity(new Intent(LoginPageActivity.this, ZhanbanActivity.class));
                            finish();
                        } else {
                            ToastUtil.show(LoginPageActivity.this, loginEntity.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(LoginPageActivity.this, getString(R.string.network_unavailable1));
            }
        });
        // A 20-second timeout and zero retries, so each sign-in is posted once; the backoff
        // multiplier has no effect without retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        mQueue.add(stringRequest);
    }
}
