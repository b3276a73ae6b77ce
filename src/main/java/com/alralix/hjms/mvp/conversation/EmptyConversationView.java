package com.alralix.hjms.mvp.conversation;

/**
 * Description: 空会话视图
 */
public class EmptyConversationView implements ConversationView {
}
