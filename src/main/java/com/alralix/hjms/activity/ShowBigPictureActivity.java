/*
 * Shows one image full screen. The image comes from the URL passed in the "bigimagerurl" intent
 * extra and is loaded by the shared image loader with the building-detail display options. The
 * surrounding layout and the image each get their own click listener bound to this activity.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;

public class ShowBigPictureActivity extends BaseActivity implements com.alralix.hjms.util.ImageOptions {
    private LinearLayout mainLayout;
    private ImageView bigImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_big_picture);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        bigImageView= (ImageView) findViewById(R.id.touch_image);
        Intent intent = getIntent();
        String url=intent.getStringExtra("bigimagerurl");
        imageLoader.displayImage(url, bigImageView, buildingDetailOptions,
                activityHelper);
        mainLayout.setOnClickListener(new BigPictureCloseListener(this));
        bigImageView.setOnClickListener(new BigPictureBackListener(this));
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class; nothing extra is released here.
        super.onDestroy();
    }

}
