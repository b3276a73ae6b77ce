/*
 * Writes one JPEG to external storage and registers a media-store provider that returns it as the
 * Camera album, so the app's photo picker has a photo to show. One test attaches the photo to
 * feedback through the album picker and its preview, then checks the stored suggestion. The other
 * sets it as the head picture through the clip screen, after first checking the refusal when
 * storage is unmounted, and compares the server user's headPic before and after. Both tests reach
 * their options through popup windows, finding buttons by id in the latest popup's content view.
 */
package com.alralix.hjms.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.PersonalPhotoLocalCameraActivity;
import com.alralix.hjms.profile.EditProfileTest;
import com.alralix.hjms.suggestion.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Profile → head picture → from the albums: pick, clip, upload. */
public class PhotoPickerTest extends AppTest {

    /** The phone's media store with one photo in the "Camera" album. */
    public static class OnePhoto extends ContentProvider {
        /**
         * Set by onePhoto before the provider is registered; every query row returns it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row has two values, path first and then the album name, so the cursor fits
            // projections of exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path, "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File onePhoto() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p1.jpg");
        // mkdirs creates the Camera folder on fresh storage; the file holds a blank 200x200 bitmap
        // compressed as JPEG at quality 90.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        OnePhoto.path = photo.getAbsolutePath();
        // Registering under MediaStore.AUTHORITY sends the app's media queries to this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new OnePhoto());
        return photo;
    }

    /** Feedback: pick photos from the albums (several at once), preview them, send them with the text. */
    @Test
    public void picksPhotosForFeedbackAndSendsThem() throws Exception {
        File photo = onePhoto();
        AppDriver app = loggedIn();
        app.click("iv_index_left_menu").click("tv_menu_suggestion").settle(1000);
        Activity suggestion = app.current;
        app.type("et_suggestion_content", "希望增加楼盘对比");
        RecommendationTest.tapItem(app, "gv_suggestion_images", 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id(app, "tv_suggestion_album")).performClick();
        app.settle(1500);
        assertEquals(PhotoPickerActivity.class, app.current.getClass());
        Activity picker = app.current;

        // tick the photo, preview the ticked ones, and take them
        android.widget.GridView grid = (android.widget.GridView) app.find("photo_gridview");
        ((android.view.ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(1).performClick();
        app.click("ll_photo_prevent").settle(1000);
        assertEquals(com.alralix.hjms.activity.LookPhotoActivity.class, app.current.getClass());
        // Confirming in the preview returns to the picker, which finishes and hands the selection
        // back to the feedback screen.
        app.click("tv_header_right").back(picker);
        assertTrue(picker.isFinishing());
        app.back(suggestion);
        // After the pick, the feedback image grid holds 2 cells.
        assertEquals(2, ((AdapterView<?>) app.find("gv_suggestion_images")).getAdapter().getCount());

        app.click("tv_header_right").settle(2000);
        assertEquals("提交成功，感谢您的反馈", AppDriver.toast());
        // The last stored suggestion row is the one just sent; its images field counts the
        // attached photos.
        com.alibaba.fastjson.JSONObject sent = server.HjmsServer.rows("suggestions").get(server.HjmsServer.rows("suggestions").size() - 1);
        assertEquals("希望增加楼盘对比", sent.getString("content"));
        assertEquals(1, sent.getIntValue("images"));
    }

    @Test
    public void picksAPhotoAndUploadsItAsTheHeadPicture() throws Exception {
        File photo = onePhoto();
        // The head picture is read from the server first so the change can be shown afterwards.
        String before = EditProfileTest.serverUser(PHONE, PASSWORD).getString("headPic");

        AppDriver app = loggedIn();
        app.click("rb_meself").settle(1500).click("ll_meself_profile").settle(1500);
        Activity info = app.current;

        // without a memory card the albums can't be read
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        fromAlbums(app);
        assertEquals("No SD card!", AppDriver.toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // After the refusal, the driver is pointed back at the profile screen before retrying.
        app.current = info;
        fromAlbums(app);
        assertEquals(PhotoPickerActivity.class, app.current.getClass());
        assertTrue(app.texts().contains("所有图片"));
        RecommendationTest.tapItem(app, "photo_gridview", 0);
        assertEquals(PersonalPhotoLocalCameraActivity.class, app.current.getClass());
        // The picker passes the file's absolute path to the clip screen in the sourcePath extra.
        assertEquals(photo.getAbsolutePath(), app.current.getIntent().getStringExtra("sourcePath"));

        app.click("tv_camera_ok");
        // Polls up to 20 times, settling 300 ms each time, until the clip screen finishes after
        // uploading.
        for (int i = 0; i < 20 && !app.current.isFinishing(); i++) {
            app.settle(300);
        }
        assertTrue(app.current.isFinishing());
        String after = EditProfileTest.serverUser(PHONE, PASSWORD).getString("headPic");
        // The new value must differ from the old one and contain the upload path.
        assertTrue(after, !after.equals(before) && after.contains("/img/up/head1_"));
    }

    private static void fromAlbums(AppDriver app) {
        // The face row opens a popup whose btn_local button leads to the album picker.
        app.click("ll_face");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id(app, "btn_local")).performClick();
        app.settle(1500);
    }
}
