/*
 * Shows an estate's photo album as tabbed pages, one tab for each photo type 1 to 5 that has at
 * least one photo, and lets the user save or share the image currently on screen. onCreate reads
 * the album, the download flag and the estate id from the intent into static fields.
 * setupViewPager then sorts the photos into five per-type lists and builds the tab list from them.
 * The static TabFragmentPagerAdapter reads those same static fields to create one
 * GalleryDetailFragment per tab, so they must be set before the adapter is attached. Saving and
 * sharing both use GalleryDetailFragment.currentImageUrl as the image, and an empty album shows a
 * dialog instead of tabs.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.fragment.GalleryDetailFragment;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.ImageBean;
import com.alralix.hjms.model.ShareInfo;
import com.alralix.hjms.model.TitledItem;
import com.alralix.hjms.share.ShareInfoDialog;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ShakeDialog;
import com.alralix.hjms.view.ShareImageDialog;
import com.alralix.hjms.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BuildingGelleryActivity extends BaseFragmentActivity implements
        ImageOptions, ShareImageDialog.OnShareActionListener {
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private TabFragmentPagerAdapter pagerAdapter;

    private int currentPage;
    /**
     * Static so the static pager adapter can read it; it holds the album passed in the intent and
     * is handed whole to every page.
     */
    private static BuildingDetailInfo gallery;
    public static final String CATEGORY_ID_KEY = "categroyId";
    /**
     * Tab list in type order 1 to 5, skipping types with no photos; the pager position is an index
     * into it.
     */
    private static List<TitledItem> galleryCategories;
    /**
     * Boxed Boolean set from the intent extra (false when absent) and copied into each fragment's
     * bundle by the adapter.
     */
    private static Boolean isDownload;
    private static String estateId;
    ShakeDialog shakeDialog;
    private String shareRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.buliding_gallery_main, 1);
        setHeaderIcon("楼盘相册", getResources().getDrawable(
                R.mipmap.gallery_download));
        // Must run before setupViewPager, which reads gallery straight away.
        readIntentExtras();
        setupViewPager();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        gallery = (BuildingDetailInfo) intent.getSerializableExtra("gallery");
        isDownload = intent.getBooleanExtra("isDownload", false);
        estateId = intent.getStringExtra("estateId");
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findView(R.id.mViewPager);
        tabIndicator = (TabPageIndicator) findView(R.id.base_tabpageindicator);

        List<ImageBean> galleryList = gallery.getPhotoList();
        // A null or empty photo list skips the tabs entirely: no adapter is set and the
        // empty-album dialog is shown.
        if (galleryList != null && galleryList.size() > 0) {

            for (int i = 0; i < gallery.getPhotoList().size(); i++) {
                ImageBean galleryBean = gallery.getPhotoList().get(i);
                // The type is a string parsed to an int; values outside 1 to 5 fall to default, so
                // those photos get no tab.
                switch (Integer.valueOf(galleryBean.getType())) {
                case 1:
                    typeOnePhotos.add(galleryBean);
                    break;

                case 2:
                    typeTwoPhotos.add(galleryBean);
                    break;

                case 3:
                    typeThreePhotos.add(galleryBean);
                    break;

                case 4:
                    typeFourPhotos.add(galleryBean);
                    break;
                case 5:
                    typeFivePhotos.add(galleryBean);
                    break;
                default:
                    break;
                }
            }
            // A fresh list on each setup, so the static field reflects only this activity's album.
            galleryCategories = new ArrayList<TitledItem>();
            if (typeOnePhotos != null && typeOnePhotos.size() > 0) {
                TitledItem toitem = new TitledItem();
                toitem.setId("1");
                // Each tab's id is the type number and its title is the name of the first photo of
                // that type; an album with photos of types 1 and 3 gives two tabs, ids "1" and
                // "3".
                toitem.setTitle(typeOnePhotos.get(0).getName());
                galleryCategories.add(toitem);
            }
            if (typeTwoPhotos != null && typeTwoPhotos.size() > 0) {
                TitledItem tTwoitem = new TitledItem();
                tTwoitem.setId("2");
                tTwoitem.setTitle(typeTwoPhotos.get(0).getName());
                galleryCategories.add(tTwoitem);
            }
            if (typeThreePhotos != null && typeThreePhotos.size() > 0) {
                TitledItem tThreeitem = new TitledItem();
                tThreeitem.setId("3");
                tThreeitem.setTitle(typeThreePhotos.get(0).getName());
                galleryCategories.add(tThreeitem);
            }
            if (typeFourPhotos != null && typeFourPhotos.size() > 0) {
                TitledItem tFouritem = new TitledItem();
                tFouritem.setId("4");
                tFouritem.setTitle(typeFourPhotos.get(0).getName());
                galleryCategories.add(tFouritem);
            }
            if (typeFivePhotos != null && typeFivePhotos.size() > 0) {
                TitledItem tFiveitem = new TitledItem();
                tFiveitem.setId("5");
                tFiveitem.setTitle(typeFivePhotos.get(0).getName());
                galleryCategories.add(tFiveitem);
            }
            pagerAdapter = new TabFragmentPagerAdapter(
                    getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Bound after the adapter is set, so the indicator has pages and titles to build its
            // tabs from.
            tabIndicator.setViewPager(viewPager);
        } else {
            showEmptyGalleryDialog(BuildingGelleryActivity.this);
        }

    }

    @Override
    protected void onRightClick() {
        // 保存当前图片
        super.onRightClick();
        // Saves the image shown by the current fragment, the same action as the save entry in the
        // share dialog.
        loadGallery(GalleryDetailFragment.currentImageUrl);
    }

    /**
     * Fixed at 2 here and passed unchanged to ShareInfoDialog along with shareMode and shareRange.
     */
    private int shareType = 2;
    /**
     * One list per photo type, starting empty and only appended to in setupViewPager.
     */
    private List<ImageBean> typeOnePhotos = new ArrayList<ImageBean>();
    private List<ImageBean> typeTwoPhotos = new ArrayList<ImageBean>();
    private List<ImageBean> typeThreePhotos = new ArrayList<ImageBean>();
    private List<ImageBean> typeFourPhotos = new ArrayList<ImageBean>();
    private List<ImageBean> typeFivePhotos = new ArrayList<ImageBean>();

    @Override
    public void onAction(int viewId) {
        switch (viewId) {
        case R.id.tv_save_phone:
            loadGallery(GalleryDetailFragment.currentImageUrl);
            break;
        case R.id.tv_share_img:
            // Read from the logged-in user's additional data each time share is chosen;
            // TextUtils.isEmpty covers both null and "", and either one shows a toast instead of
            // the dialog.
            shareRange = HjmsApp
                    .getInstance().getUserData().getUser().getAdditional()
                    .getShareRange();

            if (!TextUtils.isEmpty(shareRange)) {
                showShareActionDialog();
            } else {
                showToastText("暂时不能分享");
            }

            break;

        default:
            break;
        }

    }

    private void showShareDialog() {
        ShareImageDialog shareDialog = new ShareImageDialog(this,
                R.style.MessageDialog, this);
        shareDialog.setListener(this);
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int[] screen = getScreenSize(this);
        params.x = 0;
        params.y = screen[1];
        window.setAttributes(params);
        if (popupView == null) {
            popupView = (FrameLayout) LayoutInflater.from(this).inflate(
                    R.layout.popupwindow_bottom_share_img, null);
        }
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(popupView);
        shareDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        shareDialog.setListener(this);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Static, so it reaches the activity's data only through the static fields. Each page's
     * fragment gets its category id and title, the download flag, the estate id and the whole
     * album.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the lowest photo type that has photos, because galleryCategories was
            // filled in type order.
            String currentCategroyId = galleryCategories.get(position).getId();
            String currentGalleryName = galleryCategories.get(position).getTitle();
            GalleryDetailFragment detailFragment = new GalleryDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString(CATEGORY_ID_KEY, currentCategroyId);
            bundle.putString("galleryName", currentGalleryName);
            bundle.putBoolean("isDownload", isDownload);
            bundle.putString("estateId", estateId);
            // Every fragment receives the full album rather than just its category's photos; the
            // category id travels alongside it.
            bundle.putSerializable("galleryImage", gallery);
            detailFragment.setArguments(bundle);
            return detailFragment;
        }

        @Override
        public int getCount() {
            // Zero pages when the tab list was never built or holds no categories.
            if (galleryCategories != null && galleryCategories.size() > 0) {
                return galleryCategories.size();
            }
            return 0;
        }

        @Override
        public java.lang.CharSequence getPageTitle(int position) {
            // The tab text for a position is the title stored for that category, which is the
            // first photo's name.
            return galleryCategories.get(position).getTitle();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Starts loading the image through imageLoader and leaves handling of the loaded image to
     * ImageSaveListener, which also gets the URL; any exception thrown while starting the load is
     * printed and otherwise ignored.
     */
    public void loadGallery(String url) {
        try {
            imageLoader.loadImage(url, new ImageSaveListener(this, url));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflated on first use and then reused by later dialogs, since each dialog method inflates
     * only when it is null.
     */
    FrameLayout popupView = null;
    private int shareMode = 0;

    private void showShareActionDialog() {
        ShareInfo info = new ShareInfo();
        // The shared image is the one currently shown, taken from
        // GalleryDetailFragment.currentImageUrl.
        info.setImg(GalleryDetailFragment.currentImageUrl);
        ShareInfoDialog dialog = new ShareInfoDialog(this, info,
                this, isDownload, estateId, shareType, shareMode, shareRange, this);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int[] screen = ToastUtil.getScreenSize(this);
        params.x = 0;
        // y is the screen height in pixels from ToastUtil.getScreenSize, e.g. 1920 on a 1080x1920
        // display.
        params.y = screen[1];
        window.setAttributes(params);
        if (popupView == null) {
            popupView = (FrameLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_window_news_share_action, null);
        }
        dialog.setContentView(popupView);
        // Full width with height fitted to the content, applied after the content view is set.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Returns {width, height} of the default display in pixels, e.g. {1080, 1920}.
     */
    public static int[] getScreenSize(Context context) {
        int[] sizes = new int[2];
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int x = metrics.widthPixels;
        int y = metrics.heightPixels;

        sizes[0] = x;
        sizes[1] = y;
        return sizes;
    }

    public void showEmptyGalleryDialog(Context context) {
        shakeDialog = new ShakeDialog(context, R.layout.normal_dialog,
                new GalleryDialogListener(this));
        // Button clicks go to GalleryDialogListener, which holds this activity; only the first
        // button has text.
        shakeDialog.setDismissible(false);
        shakeDialog.setTitleText("温馨提示");
        shakeDialog.setContentText("没有楼盘相册");
        shakeDialog.setButtonTexts("确认", "");
        shakeDialog.setTextSizes(18, 14, 18);
        shakeDialog.show();
    }

}
