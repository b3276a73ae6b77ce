/*
 * Shows the device's photos in a grid grouped into folders and returns the chosen file paths to
 * the caller under EXTRA_PICKER_RESULT. onCreate reads the mode, camera flag and limit from the
 * intent, sets up the header and bottom bar, and starts the album scan. showAllPhotos needs
 * folderMap and progressDialog to be filled in before it builds the grid and the folder list.
 * Selection changes come back through onSelectChanged, preview screens and the camera report
 * through onActivityResult, and returnResult ends the activity. The static instance points at the
 * live activity between onCreate and onDestroy.
 */
package com.alralix.hjms.suggestion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.LookPhotoActivity;
import com.alralix.hjms.activity.PersonalPhotoLocalCameraActivity;
import com.alralix.hjms.activity.PhotoLookPhotoActivity;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener, PhotoGridAdapter.OnSelectChangeListener {

    public static final String TAG = "PhotoPickerActivity";

    public static final String EXTRA_MAX_NUM = "max_num";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_PREVIEW = 1342;
    /**
     * Key of the folder that holds every photo; showAllPhotos requires folderMap to contain it.
     */
    private static final String ALL_PHOTOS_NAME = "所有图片";
    private static final int DEFAULT_MAX_NUM = 3;
    /**
     * Result code that preview screens return together with their final list in the RESULT_PHOTOS
     * extra.
     */
    private static final int RESULT_PHOTOS_CODE = 3355;

    public static PhotoPickerActivity instance;

    public static PhotoPickerActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        // Set before the scan starts so getInstance returns this activity while it exists.
        instance = this;
        initData();
        initViews();

        // The scan runs only with mounted external storage; otherwise a toast is shown and the
        // grid stays empty.
        if(!ImageUtils.isSdCardMounted()) {
            Toast.makeText(PhotoPickerActivity.this, "No SD card!", Toast.LENGTH_SHORT).show();
        }else{
            loadTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    GridView gridView;
    TextView folderNameText;
    private ListView folderListView;
    private TextView photoNumText;
    private LinearLayout confirmLayout;

    private void initViews() {
        confirmLayout = (LinearLayout) findViewById(R.id.ll_photo_prevent);
        confirmLayout.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.photo_gridview);
        previewText = (TextView) findViewById(R.id.photo_prevent);
        photoNumText = (TextView) findViewById(R.id.photo_num);
        confirmLayout.setVisibility(View.INVISIBLE);
        folderNameText = (TextView) findViewById(R.id.floder_name);
        RelativeLayout tabBar = (RelativeLayout) findViewById(R.id.bottom_tab_bar);
        tabBar.setOnTouchListener(new BottomBarTouchListener(this));
    }
    private int headPicFlag;
    private ImageView leftHeaderIcon;
    private TextView middleHeaderText;
    private TextView rightHeaderText;
    private LinearLayout rightHeaderLayout;
    private void initData() {
        // When the headpic extra is 100 the right header is not made visible here, and openPreview
        // in single mode sends the tapped photo to PersonalPhotoLocalCameraActivity; with any
        // other value a single-mode tap has no action there.
        headPicFlag = getIntent().getIntExtra("headpic", 0);
        leftHeaderIcon = (ImageView) findViewById(R.id.iv_header_left);
        middleHeaderText = (TextView) findViewById(R.id.tv_header_middle);
        rightHeaderText = (TextView) findViewById(R.id.tv_header_right);
        rightHeaderLayout = (LinearLayout) findViewById(R.id.ll_header_right);

        middleHeaderText.setText("相册");
        leftHeaderIcon.setVisibility(View.VISIBLE);
        if(headPicFlag != 100){
            rightHeaderLayout .setVisibility(View.VISIBLE);
            rightHeaderText.setVisibility(View.VISIBLE);
        }
        rightHeaderText.setText("完成");
        leftHeaderIcon.setOnClickListener(this);
        // The confirm button starts disabled and grey; onSelectChanged enables and colours it once
        // at least one photo is selected.
        rightHeaderLayout.setEnabled(false);
        rightHeaderText.setTextColor(0xffd9d9db);

        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        LogUtil.error("mSelectMode",selectMode+"");
        // When the extras are absent the defaults are single mode, no camera cell and at most 3
        // photos.
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, DEFAULT_MAX_NUM);
        // Only multi mode gets a confirm listener, so in single mode the right header does nothing
        // when tapped.
        if (selectMode == MODE_MULTI) {
            rightHeaderLayout.setOnClickListener(new ConfirmClickListener(this));

        }
    }

    /**
     * 扫描相册图片的异步线程
     */
    private AsyncTask loadTask = new LoadAlbumTask(this);


    final void showAllPhotos() {
        // Called after the scan; it dismisses the dialog and reads folderMap, so both must have
        // been set by then.
        progressDialog.dismiss();

        // The grid starts with the all-photos folder; showFolder later swaps its content for
        // another folder.
        photoItems.addAll(folderMap.get(ALL_PHOTOS_NAME).getPhotoList());
        photoAdapter = new PhotoGridAdapter(getApplicationContext(), photoItems);
        photoAdapter.setShowCamera(showCamera);
        photoAdapter.setSelectMode(selectMode);
        photoAdapter.setMaxNum(maxNum);
        photoAdapter.setOnSelectChangeListener(this);
        gridView.setAdapter(photoAdapter);

        //folders
        Set<String> folderNames = folderMap.keySet();
        List<PhotoFolder> folders = new ArrayList<>();
        // The all-photos folder is marked selected and inserted at index 0; the others keep the
        // map's key iteration order.
        for (String name : folderNames) {
            if (ALL_PHOTOS_NAME.equals(name)) {
                PhotoFolder allF = folderMap.get(name);
                allF.setIsSelected(true);
                folders.add(0, allF);
            } else {
                folders.add(folderMap.get(name));
            }
        }
        // Cleared first so a repeated call does not append the paths a second time.
        allPhotoPaths.clear();
        for (int i =0; i<folderMap.get(ALL_PHOTOS_NAME).getPhotoList().size();i++){
            allPhotoPaths.add(folderMap.get(ALL_PHOTOS_NAME).getPhotoList().get(i).getPath());
        }
        // Count of all photos, handed to preview screens as album_photo.
        albumPhotoCount = folderMap.get(ALL_PHOTOS_NAME).getPhotoList().size();
        folderNameText.setOnClickListener(new FolderShowListener(this, folders));
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    private TextView previewText;
    void openPreview(PhotoItem item) {
        if (item != null){
            String sourcePath = item.getPath();
            // Single mode acts only when headpic is 100; multi mode opens PhotoLookPhotoActivity
            // at previewIndex, which keeps its default 0 unless another class in the package
            // assigns it.
            if(selectMode == MODE_SINGLE){
               if(headPicFlag == 100){
                   Intent intent = new Intent(context,PersonalPhotoLocalCameraActivity.class);
                   intent.putExtra("sourcePath",sourcePath);
                   startActivityForResult(intent, REQUEST_PREVIEW);
               }
            }else{
                Intent intent = new Intent(context, PhotoLookPhotoActivity.class);
                intent.putExtra("judge",true);
                intent.putExtra("index", previewIndex);
                intent.putExtra("album_photo",albumPhotoCount);
                intent.putExtra("mMaxNum",maxNum);
                // Every album path is written to file. The selection itself travels in the
                // "selects" extra.
                saveSelected(allPhotoPaths);
                // The raw cast hands the adapter's list over directly, so that list must be an
                // ArrayList or the cast fails at run time.
                intent.putStringArrayListExtra("selects",(ArrayList)photoAdapter.getSelectedPaths());
                LogUtil.error("size",new StringBuffer().append(photoAdapter.getSelectedPaths().size()).toString());
                launchForResultFrom(intent,REQUEST_PICKER,this.getParent());
            }
        }
    }

    /**
     * Writes the list with Java object serialization to suggimage/selects.txt under the external
     * resource directory, creating missing directories first. The file is truncated on each call,
     * and I/O errors are only printed, so callers get no signal of failure.
     */
    private void saveSelected(List<String> list) {
        String filename = AppConstants.externalResDirPath + "/suggimage/selects"+".txt";
        File selectfile = null;
        try {
            selectfile = new File(filename);
            if(!selectfile.exists()){
                File dir = new File(selectfile.getParent());
                dir.mkdirs();
                selectfile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(selectfile);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(list);
                oos.close();
            } finally {
                fos.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps the confirm controls in step with the adapter: with one or more selections the header
     * text turns blue and enabled and the confirm layout shows the count; with none or a null list
     * both are reset.
     */
    @Override
    public void onSelectChanged() {
        List<String> selects = photoAdapter.getSelectedPaths();
        if (selects != null && selects.size() > 0) {
            rightHeaderLayout.setEnabled(true);
            rightHeaderText.setTextColor(0xff1a9ee8);
            confirmLayout.setVisibility(View.VISIBLE);
            photoNumText.setText(selects.size()+"");
        } else {
            rightHeaderLayout.setEnabled(false);
            rightHeaderText.setTextColor(0xffd9d9db);
            confirmLayout.setVisibility(View.INVISIBLE);

        }
    }

    boolean folderShowing = false;
    boolean folderInited = false;
    int previewIndex;
    int albumPhotoCount = 0;
    /**
     * 返回选择结果
     */
    final void returnResult() {
        Intent data = new Intent();
        // selectedPaths must already hold the final list; the camera and preview result paths fill
        // it just before calling here.
        data.putStringArrayListExtra(EXTRA_PICKER_RESULT, selectedPaths);
        for (int i=0;i<selectedPaths.size();i++){
            LogUtil.error("mSelectList",selectedPaths.get(i));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    AnimatorSet showAnimator = new AnimatorSet();
    AnimatorSet hideAnimator = new AnimatorSet();
    /**
     * The first call inflates the folder stub and wires the adapter, the click and dim handlers
     * and the animators; folderInited makes later calls only toggle, so any list passed then is
     * ignored.
     */
    void showFolderList(final List<PhotoFolder> folders) {
        if (!folderInited) {
            ViewStub folderStub = (ViewStub) findViewById(R.id.floder_stub);
            folderStub.inflate();
            View dimLayout = findViewById(R.id.dim_layout);
            folderListView = (ListView) findViewById(R.id.listview_floder);
            FolderAdapter folderAdapter = new FolderAdapter(PhotoPickerActivity.this, folders);
            folderListView.setAdapter(folderAdapter);
            folderListView.setOnItemClickListener(new FolderItemClickListener(this, folders, folderAdapter));
            dimLayout.setOnTouchListener(new FolderDimTouchListener(this));
            initFolderAnimators(dimLayout);
            folderInited = true;
        }
        toggleFolderList();
    }

    final void toggleFolderList() {
        // folderShowing flips with each call, so show and hide alternate, starting from hidden.
        if (folderShowing) {
            hideAnimator.start();
            folderShowing = false;
        } else {
            showAnimator.start();
            folderShowing = true;
        }

    }

    private void initFolderAnimators(View dimLayout) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // Falls back to 0 when the theme has no action bar size, so the slide offset becomes the
        // full value.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        int screenHeight = ImageUtils.getScreenWidth(this);
        // Slide distance: if getScreenWidth returns 1080 px and the action bar is 168 px,
        // listHeight is 1080 - 3 * 168 = 576.
        int listHeight = screenHeight - actionBarHeight * 3;
        ObjectAnimator dimAnimatorIn = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.0f, 0.7f);
        ObjectAnimator dimAnimatorOut = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.7f, 0.0f);
        ObjectAnimator listAnimatorIn = ObjectAnimator.ofFloat(folderListView, "translationY", listHeight, 0);
        ObjectAnimator listAnimatorOut = ObjectAnimator.ofFloat(folderListView, "translationY", 0, listHeight);
        LinearInterpolator interpolator = new LinearInterpolator();
        // Show slides the list up from listHeight to 0 while the dim layer fades in to 0.7 alpha;
        // hide reverses both, each over 300 ms at constant speed.
        showAnimator.play(listAnimatorIn).with(dimAnimatorIn);
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(interpolator);
        hideAnimator.play(listAnimatorOut).with(dimAnimatorOut);
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(interpolator);
    }


    public void showFolder(PhotoFolder folder) {
        photoAdapter.setPhotos(folder.getPhotoList());
        photoAdapter.notifyDataSetChanged();
    }

    private File cameraFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The capture target is saved so it survives recreation while the camera app is in front;
        // onActivityResult needs it to record or delete the file.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        String cameraPath = savedInstanceState.getString("cameraFile");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    final void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app can handle the capture intent before creating the target file, so
        // no file is made when none can.
        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
            cameraFile = ImageUtils.createCameraFile(getApplicationContext());
            // The camera app writes the captured image into cameraFile, addressed by a file Uri.
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(getApplicationContext(), R.string.msg_no_camera,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static final int REQUEST_PICKER = 0x03;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful capture returns its file path at once as the result; a cancelled one
        // deletes the file openCamera created.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (cameraFile != null) {
                    selectedPaths.add(cameraFile.getAbsolutePath());
                    returnResult();
                }
            } else {
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
            }
        }
        // Preview screens return the final selection under RESULT_PHOTOS with RESULT_PHOTOS_CODE;
        // it replaces selectedPaths before the activity ends.
        if(requestCode == REQUEST_PICKER && resultCode == RESULT_PHOTOS_CODE){
            selectedPaths.clear();
            selectedPaths = data.getStringArrayListExtra("RESULT_PHOTOS");
            LogUtil.error("size",new StringBuffer().append(selectedPaths.size()).toString());
            returnResult();
        }
    }


    public static final int REQUEST_CAMERA = 0x01;
    List<PhotoItem> photoItems = new ArrayList<>();
    List<String> allPhotoPaths = new ArrayList<>();
    ArrayList<String> selectedPaths = new ArrayList<>();
    PhotoGridAdapter photoAdapter;
    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    private int selectMode = MODE_SINGLE;
    private int maxNum;
    public static final String EXTRA_PICKER_RESULT = "picker_result";
    boolean showCamera = false;
    ProgressDialog progressDialog;
    Map<String, PhotoFolder> folderMap;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back arrow: finishes with a slide-right transition.
            case R.id.iv_header_left:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Confirm layout: copies the adapter's current selection into selectedPaths and opens
            // LookPhotoActivity with it and the album count.
            case R.id.ll_photo_prevent:
                Intent intent = new Intent(context,LookPhotoActivity.class);
                intent.putExtra("album_photo",albumPhotoCount);
                selectedPaths.clear();
                selectedPaths.addAll(photoAdapter.getSelectedPaths());
                LogUtil.error("mSelectList.size()",new StringBuffer().append(selectedPaths.size()).toString());
                intent.putStringArrayListExtra("Photopic",selectedPaths);
                launchForResultFrom(intent,REQUEST_PICKER,this.getParent());

        }
    }
}
