package com.samsung.recognitionengine;

/**
 * A saved signature model in its one-line text form, as SignatureBuffer.toText() wrote it.
 */
public class ModelText {
  final String text;

  public ModelText(String text) {
    this.text = text;
  }

}
