package com.alralix.hjms.mvp.conversation;

/**
 * Description: 无任何方法
 */
public interface ConversationView {
}
