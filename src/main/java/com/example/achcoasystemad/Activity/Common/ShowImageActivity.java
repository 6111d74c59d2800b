/*
 * Shows one image, loaded with Glide into imageview, and closes the screen when the image is
 * tapped.
 */
package com.example.achcoasystemad.Activity.Common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.achcoasystemad.R;
import com.example.achcoasystemad.Utils.F;

import java.io.File;

public class ShowImageActivity extends AppCompatActivity {

    @BindView(R.id.imageview)
    ImageView imageview;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);

        // Loading is posted to the main looper, so it runs after onCreate returns rather than
        // inside it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty F.showfilepath shows nothing. A phototype of "1" loads showfilepath as
                // a File, and any other value hands the string to Glide as given.
                if (!F.showfilepath.equals("")) {
                    if (F.phototype.equals("1")) {
                        File file = new File(F.showfilepath);
                        Glide.with(ShowImageActivity.this).load(file).into(imageview);
                    } else {
                        Glide.with(ShowImageActivity.this).load(F.showfilepath).into(imageview);
                    }
                }

            }
        });


    }

    @OnClick(R.id.imageview)
    public void onViewClicked() {
        finish();
    }
}
