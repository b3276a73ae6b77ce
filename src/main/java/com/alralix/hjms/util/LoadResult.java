/*
 * Two-state outcome a background load reports: OK or FAILED.
 */
package com.alralix.hjms.util;

/**
 * 后台加载任务的结果。
 */
public enum LoadResult {
    OK, FAILED
}
