package com.samsung.recognitionengine;

/**
 * Receives a model from SignatureModel.writeTo and gives it back as one line of text.
 */
public class SignatureBuffer {
  String text = "";

  public String toText() {
    return text;
  }

}
