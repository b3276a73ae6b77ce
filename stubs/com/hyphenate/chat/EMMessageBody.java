// Stands in for the Hyphenate chat SDK: the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
