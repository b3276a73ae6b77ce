package com.alralix.hjms.listener;

/**
 * MainActivity 声明实现此接口，但代码里没有调用它的方法。
 */
public interface SessionListener {
}
