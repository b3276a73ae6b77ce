// Stands in for the Hyphenate chat SDK: the checked exception of its blocking calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
