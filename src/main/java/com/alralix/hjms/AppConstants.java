/*
 * Holds fixed build values. APPLICATION_ID also prefixes the push permission name in
 * PermissionConstants.
 */
package com.alralix.hjms;

public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alralix.hjms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "2.6.5";
}
