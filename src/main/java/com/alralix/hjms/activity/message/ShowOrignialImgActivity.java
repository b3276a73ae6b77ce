/*
 * Full-screen viewer for one image. It reads the URL and rotation from the starting intent, then
 * loads the image through OriginalImageLoadCallback, which shows progress and applies the
 * rotation. Tapping the image closes the screen.
 */
package com.alralix.hjms.activity.message;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.chat.ImageLoader;
import com.alralix.hjms.view.TouchImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;

public class ShowOrignialImgActivity extends BaseActivity {
	// 放大缩小图片控件
	@ViewInject(R.id.iv_touch_image)
	private TouchImageView imageView;
	@ViewInject(R.id.tv_pnum)
	TextView percentText;
	@ViewInject(R.id.pb_image)
	ProgressBar progressBar;
	private String imageUrl = "";
	/**
	 * Degrees for the rotation matrix, read by OriginalImageLoadCallback when the bitmap arrives.
	 */
	float rotation = 0;
	DecimalFormat percentFormat = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.show_contract_big_pic);
		// Injection must run before any of the annotated fields are used below.
		ViewUtils.inject(this);
		imageUrl = getIntent().getStringExtra("imgUrl");
		// Defaults to 0, meaning no rotation, when the intent omits the extra. It must be set
		// before the load starts because the callback reads it.
		rotation = getIntent().getFloatExtra("rotate", 0);
		ImageLoader.INSTANCE.displayImage(this.imageView, imageUrl,  new OriginalImageLoadCallback(this));
		this.imageView.setOnClickListener(new CloseImageClickListener(this));
	}
}
