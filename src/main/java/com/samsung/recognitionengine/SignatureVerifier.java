package com.samsung.recognitionengine;

/**
 * Verifies a signature against a model: it passes when its mean distance to the samples stays
 * within the model threshold times the allowance of the strictness level.
 */
public class SignatureVerifier {
  private final SignatureModel model;
  private StrictnessLevel level = StrictnessLevel.StrictnessLevel_Medium;

  public enum StrictnessLevel {
    StrictnessLevel_Low(2.0f),
    StrictnessLevel_Medium(1.5f),
    StrictnessLevel_High(1.15f);

    final float allowance;

    StrictnessLevel(float allowance) {
      this.allowance = allowance;
    }
  }

  public SignatureVerifier(SignatureModel model) {
    this.model = model;
  }

  public void setStrictnessLevel(StrictnessLevel level) {
    this.level = level;
  }

  public boolean verify(Signature signature) {
    float[] features = SignatureModel.features(signature, model.resolution);
    if (features == null || model.samples.isEmpty()) {
      return false;
    }
    float sum = 0.f;
    for (float[] sample : model.samples) {
      sum += SignatureModel.distance(features, sample);
    }
    return sum / model.samples.size() <= model.threshold * level.allowance;
  }

}
