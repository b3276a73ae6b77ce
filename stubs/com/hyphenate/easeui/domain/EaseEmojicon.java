// Stands in for EaseUI (the Hyphenate chat UI kit): an emoji/big-expression item (the stand-in input menu offers none).
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private String name;
    private String identityCode;

    public String getName() {
        return name;
    }

    public String getIdentityCode() {
        return identityCode;
    }
}
