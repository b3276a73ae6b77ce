package com.alralix.hjms.callback;

import android.os.Environment;

/**
 * 应用常量。
 */
public interface AppConstants {
    /** 外部存储上的应用目录（图片、选中的照片列表等） */
    String externalResDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HuiJin2";
}
