/*
 * Gathers unrelated static helpers for toasts, a loading dialog, the keyboard, pixel sizes,
 * package data, dates and image URLs. Many methods are alternate names that only forward to
 * another method here or to ImageLoader.resizeUrl, so changing the target changes every alias. The
 * only state is lastClickTime, which every caller of isFastClick shares.
 */
package com.alralix.hjms.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.chat.ImageLoader;
import com.alralix.hjms.net.NetManager;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 提示、加载框、尺寸、图片地址等常用小工具。
 */
public class ToastUtil {

    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * Shared by every caller across the app, so a tap on one button can make a tap on another
     * count as fast. It starts at 0, so the first call is never fast.
     */
    private static long lastClickTime;

    public static void show(String msg) {
        if (msg != null) {
            // A null message is dropped without a toast; going through the application's helper
            // means no Context is needed here.
            HjmsApp.getInstance().getToastHelper().display(msg, Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /** 加载框：与页面请求时的加载框同一样式 */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.Theme_Light_ProcessDialog_Blue);
        dialog.setContentView(R.layout.process_dialog);
        // The layout must define piv_loading_process and tv_process, or these lookups return null
        // and the calls on them throw.
        dialog.findViewById(R.id.piv_loading_process).setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_process)).setText(msg);
        // The back key closes the dialog; the caller keeps the returned Dialog to dismiss it when
        // the work ends.
        dialog.setCancelable(true);
        return dialog;
    }

    public static Dialog showLoadingDialog(Context context, String msg) {
        Dialog dialog = createLoadingDialog(context, msg);
        dialog.show();
        return dialog;
    }

    public static Dialog showLoading(BaseActivity activity, String msg) {
        return showLoadingDialog(activity, msg);
    }

    /** 收起键盘 */
    public static void dismiss(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        dismiss(activity);
    }

    public static void hideSoftInput(Activity activity) {
        dismiss(activity);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 1.5 is
        // 22.5, plus 0.5 gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    /** {宽, 高}，单位像素 */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int[] getDisplaySize(Context context) {
        return getScreenSize(context);
    }

    /** 窗口内容区左上角在屏幕上的位置 {x, y}（y 即状态栏高度） */
    public static int[] getWindowOffset(Context context) {
        Rect frame = new Rect();
        // Only an Activity has a window; any other Context gets {0, 0} from the empty Rect.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        }
        return new int[]{frame.left, frame.top};
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** 签名证书的 SHA1，十六进制大写，以冒号分隔 */
    public static String getAppSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed. Each byte prints as two upper-case hex digits
            // joined by colons, so the bytes 10 and -1 give 0A:FF.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing package or digest algorithm, yields an empty string
            // instead of an exception.
            return "";
        }
    }

    /** 前台最上层页面的类名（不含包名） */
    public static String getTopActivityName(HjmsApp app) {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // An empty string means the top activity could not be found.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        // The short class name may begin with a dot or hold a full path, so only the part after
        // the last dot is kept: .ui.MainActivity becomes MainActivity.
        return tasks.get(0).topActivity.getShortClassName().substring(tasks.get(0).topActivity.getShortClassName().lastIndexOf('.') + 1);
    }

    /** 两次点击间隔小于 1 秒时返回 true */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // The time is stored on every call, fast or not. Calls at 0, 900 and 1800 ms therefore all
        // count as fast after the first.
        lastClickTime = now;
        return fast;
    }

    public static boolean isNetworkAvailable() {
        return NetManager.isNetworkAvailable(HjmsApp.getAppContext());
    }

    /** 结束时间（yyyy年M月d日H点m分）不早于开始时间 */
    public static boolean isEndNotEarlier(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日H点m分", Locale.CHINA);
        try {
            // Equal times count as not earlier, so the same begin and end give true.
            return !format.parse(end).before(format.parse(begin));
        } catch (ParseException e) {
            // Text that does not match the pattern is not treated as an error, and the check
            // passes.
            return true;
        }
    }

    /** 带尺寸后缀的图片地址，规则见 ImageLoader.resizeUrl */
    public static String getSizedImageUrl(String url, String size) {
        // This method and the four below only forward to ImageLoader.resizeUrl with the same
        // arguments.
        return ImageLoader.resizeUrl(url, size);
    }

    public static String buildImageUrl(String url, String size) {
        return ImageLoader.resizeUrl(url, size);
    }

    public static String resizeUrl(String url, String size) {
        return ImageLoader.resizeUrl(url, size);
    }

    public static String getImageUrl(String url, String size) {
        return ImageLoader.resizeUrl(url, size);
    }

    public static String thumbnailUrl(String url, String size) {
        return ImageLoader.resizeUrl(url, size);
    }
}
