package com.samsung.recognitionengine;

import java.util.ArrayList;

/**
 * Collects signature samples and builds a SignatureModel from them. Fast mode resamples each
 * signature to 32 points instead of 64.
 */
public class SignatureTrainer {
  private final ArrayList<float[]> samples = new ArrayList<>();
  private int resolution = 64;

  public enum TrainResult {
    RES_OK,
    RES_EMPTY_SAMPLE
  }

  /**
   * Takes effect for samples added afterwards; call it before the first addSample.
   */
  public void setFastMode(boolean fast) {
    resolution = fast ? 32 : 64;
  }

  public TrainResult addSample(Signature sample) {
    float[] features = SignatureModel.features(sample, resolution);
    if (features == null) {
      return TrainResult.RES_EMPTY_SAMPLE;
    }
    samples.add(features);
    return TrainResult.RES_OK;
  }

  public long getSampleCount() {
    return samples.size();
  }

  /**
   * Returns null before the first sample.
   */
  public SignatureModel getRecognitionModel() {
    return samples.isEmpty() ? null : new SignatureModel(samples, resolution);
  }

}
