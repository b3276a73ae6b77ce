package com.samsung.recognitionengine;

/**
 * A verifier over a snapshot of a model's samples, so later training does not change it.
 */
public class SignatureModelCopy extends SignatureVerifier {

  public SignatureModelCopy(SignatureModel model) {
    super(new SignatureModel(model.samples, model.resolution));
  }

}
