package com.alralix.hjms.util;

/**
 * AddCustomerActivity 留有此类型的字段，但没有调用任何成员。
 */
public class UiHelper {
}
