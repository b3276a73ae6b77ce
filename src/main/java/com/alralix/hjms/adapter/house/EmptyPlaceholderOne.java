package com.alralix.hjms.adapter.house;

/**
 * 占位符
 */
class EmptyPlaceholderOne {
}
