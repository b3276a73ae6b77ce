/*
 * Gathers permission names. The push message permission is the application id followed by
 * .permission.JPUSH_MESSAGE.
 */
package com.alralix.hjms;

/**
 * 应用权限名称统一管理.
 */

public final class PermissionConstants {

    /**
     * 极光推送相关权限
     */
    public static final class JPushPermissions{
        public static final String PERMISSION_JPUSH_MESSAGE =
                AppConstants.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }

}
