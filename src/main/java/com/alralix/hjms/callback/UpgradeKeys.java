package com.alralix.hjms.callback;

/**
 * 标记接口（常量已写在各调用处）。
 */
public interface UpgradeKeys {
}
