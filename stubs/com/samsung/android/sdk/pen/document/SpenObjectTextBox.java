// Stands in for the Samsung Pen SDK (device SDK): a text box page object (its text and font size).
package com.samsung.android.sdk.pen.document;

public class SpenObjectTextBox extends SpenObjectBase {
    private String text = "";
    private float fontSize = 16.0f;

    public SpenObjectTextBox() {
        super(TYPE_TEXT_BOX);
    }

    public SpenObjectTextBox(String text) {
        this();
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float size) {
        fontSize = size;
    }
}
