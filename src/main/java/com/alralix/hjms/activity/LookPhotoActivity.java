/*
 * Shows the photo paths passed under "Photopic" as swipeable pages, one page per path, and every
 * photo starts as selected. Selection state is kept per page index in selectionMap, which the
 * page, toggle and checkbox listeners share with the Done button. Done collects the paths still
 * marked true and returns them under "RESULT_PHOTOS" with result code 3355. Back finishes the
 * activity without setting a result.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择照片
 */
public class LookPhotoActivity extends BaseActivity {
    TextView titleView;
    private TextView doneButton;
    private LinearLayout rightHeader;
    private ImageView backButton;
    private ViewPager viewPager;
    private PhotoPagerAdapter photoAdapter;
    private ArrayList<String> selectedPhotos = new ArrayList<String>();
    /**
     * Passed to setResult in place of a standard result code, so the caller must compare against
     * this value.
     */
    private static final int PHOTO_RESULT_CODE = 3355;
    private ImageView photoView;
    LinearLayout lookLayout;
    RelativeLayout rootLayout;
    CheckBox selectCheckBox;
    /**
     * Written by the adapter's getCount as a side effect, so it reflects the page count only after
     * the pager has queried the adapter.
     */
    int pageCount;
    List<View> pageViews=new ArrayList<View>();
    int currentPage=0;
    LinearLayout currentPageLayout=null;
    ArrayList<String> photoPaths=new ArrayList<String>();
    boolean loaded=false;
    /**
     * Keys are page indexes from 0 to n-1, filled with true for every photo in initViews.
     */
    Map<Integer,Boolean> selectionMap=new HashMap<Integer, Boolean>();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_photo);
        initViews();
        bindListeners();
    }

    // 初始化控件
    private void initViews() {
        backButton = (ImageView) findTypedView(R.id.iv_header_left);
        titleView = (TextView) findTypedView(R.id.tv_header_middle);
        doneButton = (TextView) findTypedView(R.id.tv_header_right);
        rightHeader = (LinearLayout) findTypedView(R.id.ll_header_right);
        viewPager=(ViewPager)findTypedView(R.id.vp_look_photo);
        selectCheckBox=(CheckBox)findTypedView(R.id.cb_look_photo);
        lookLayout=(LinearLayout)findTypedView(R.id.include_look);
        rootLayout=(RelativeLayout)findTypedView(R.id.rl_look_photo);
        backButton.setVisibility(View.VISIBLE);
        rightHeader.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setText("完成");
        // The launching intent must carry this list; a missing extra gives null, and the loop
        // below needs a list.
        photoPaths=getIntent().getStringArrayListExtra("Photopic");
        LayoutInflater mLi = getLayoutInflater();
        // Builds one inflated page per path, and each bitmap is decoded subsampled to about screen size.
        for(int i=0;i<photoPaths.size();i++){
            currentPageLayout = (LinearLayout) mLi.inflate(
                    R.layout.look_photo_select, null);
            photoView= (ImageView) currentPageLayout.
                    findViewById(R.id.iv_photo_look);
            // Marks every photo as selected at first, matching the checkbox that starts checked.
            selectionMap.put(i, true);
            // A null result leaves that page without an image, but the page and its selection
            // entry are still kept.
            Bitmap photo = decodeBitmap(photoPaths.get(i));
            photoView.setImageBitmap(photo);
            pageViews.add(currentPageLayout);
            // Each page's image gets its own listener instance bound to this activity.
            photoView.setOnClickListener(new LookPhotoToggleClickListener(this));
        }
        photoAdapter = new PhotoPagerAdapter(pageViews);
        viewPager.setAdapter(photoAdapter);

        // The title takes the form "1/N" for the first page, using pageCount as set by the
        // adapter.
        titleView.setText("1"+"/"+pageCount);
        selectCheckBox.setChecked(true);
        selectCheckBox.setOnCheckedChangeListener(new LookPhotoCheckedListener(this));
    }

    // 绑定事件监听器
    public void bindListeners() {
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new LookPhotoPageListener(this));
    }


    /**
     * Returns null when the file does not exist or decoding fails; large images are subsampled
     * by a power of two toward the screen size.
     */
    private Bitmap decodeBitmap(String photo) {
        Bitmap bitmap = null;
        try {
            File photoFile = new File(photo);
            if (photoFile.exists()) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass only reads the image dimensions into opts, without allocating
                // pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo, opts);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int sample = 1;
                // Doubles the sample while both halved dimensions still cover the screen. For a
                // 4320x7680 image on a 1080x1920 screen, sample goes 1→2→4 and stops at 4, because
                // 4320/8 = 540 is below 1080. The image decodes at 1080x1920.
                while (opts.outWidth / (sample * 2) >= dm.widthPixels
                        && opts.outHeight / (sample * 2) >= dm.heightPixels) {
                    sample *= 2;
                }
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = sample;
                bitmap = BitmapFactory.decodeFile(photo, opts);
            }
        } catch (Exception e) {
            bitmap = null;
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        return bitmap;
    }

    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_header_left: // 返回按钮
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
            case R.id.tv_header_right:// 完成按钮
                Intent intent = new Intent();
                // Walks indexes 0 to size-1 in page order, so the returned paths keep the order
                // they came in.
                for(int i=0;i<selectionMap.size();i++){
                    LogUtil.verbose("photoMap.get(i)",""+String.valueOf(selectionMap.get(i)));
                    if(selectionMap.get(i)==true){
                        selectedPhotos.add(photoPaths.get(i));
                    }
                }
                intent.putStringArrayListExtra("RESULT_PHOTOS", selectedPhotos);
                setResult(PHOTO_RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
        }
    }

    class PhotoPagerAdapter extends PagerAdapter{
        private List<View> views;
        /**
         * Keeps the caller's list itself, so all pages stay inflated in memory for the activity's
         * lifetime.
         */
        public PhotoPagerAdapter(List<View> views) {
            this.views = views;
        }
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
       
        /**
         * Adds the prebuilt page view; no views are recycled or created here.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
       
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((LinearLayout)object);
        }

        public int getCount() {
            // Also updates the activity's pageCount field each time the pager asks for the count.
            pageCount = views==null?0:views.size();
            return pageCount;
        }
    }

}
