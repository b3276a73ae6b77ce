/*
 * Builds, stores and compares signature models. The features method flattens a Signature's strokes
 * into one path, centres it, scales it and resamples it into resolution x,y pairs. The constructor
 * takes such arrays and derives the threshold from their pairwise distances. writeTo and fromText
 * turn the samples into space-separated text and back. The threshold is not written to the text;
 * fromText rebuilds it through the constructor.
 */
package com.samsung.recognitionengine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The trained samples of one signature. Each sample is the signature's pen path, centred,
 * scaled to unit size and resampled to a fixed number of points; two signatures are compared by
 * the dynamic time warping distance of these paths. The threshold is the mean distance between
 * the samples themselves, so a consistent signer gets a strict model.
 */
public class SignatureModel {
  /**
   * fromText returns null for text whose first token is anything else.
   */
  private static final String HEADER = "SIG1";
  /**
   * Floor for the threshold. Two identical samples give a mean distance of 0, which is raised to
   * 0.02 here.
   */
  private static final float MIN_THRESHOLD = 0.02f;

  /**
   * Each array holds resolution*2 floats, x then y for each point; SignatureVerifier and
   * SignatureModelCopy read this list and the resolution directly.
   */
  final ArrayList<float[]> samples = new ArrayList<>();
  final int resolution;
  final float threshold;

  SignatureModel(List<float[]> samples, int resolution) {
    // The list is copied, but the float arrays inside it are the caller's own objects.
    this.samples.addAll(samples);
    this.resolution = resolution;
    float sum = 0.f;
    int pairs = 0;
    for (int i = 0; i < this.samples.size(); i++) {
      // Starting j at i + 1 visits each unordered pair once: 3 samples give 3 pairs, 4 give 6.
      for (int j = i + 1; j < this.samples.size(); j++) {
        sum += distance(this.samples.get(i), this.samples.get(j));
        pairs++;
      }
    }
    // With fewer than two samples there are no pairs, so a fixed 0.1 is used.
    threshold = pairs == 0 ? 0.1f : Math.max(MIN_THRESHOLD, sum / pairs);
  }

  /**
   * Returns null when the text is not a model.
   */
  public static SignatureModel fromText(ModelText modelText) {
    if (modelText == null || modelText.text == null) {
      return null;
    }
    // Splits on single spaces, as writeTo joins. Doubled spaces yield empty tokens, which fail to
    // parse and reach the catch below.
    String[] tokens = modelText.text.trim().split(" ");
    try {
      if (tokens.length < 3 || !HEADER.equals(tokens[0])) {
        return null;
      }
      int resolution = Integer.parseInt(tokens[1]);
      int count = Integer.parseInt(tokens[2]);
      // Checks the exact token count. For example, resolution 32 and count 2 need 3 + 2*32*2 = 131
      // tokens.
      if (tokens.length != 3 + count * resolution * 2) {
        return null;
      }
      ArrayList<float[]> samples = new ArrayList<>();
      int index = 3;
      for (int i = 0; i < count; i++) {
        float[] sample = new float[resolution * 2];
        for (int j = 0; j < sample.length; j++) {
          sample[j] = Float.parseFloat(tokens[index++]);
        }
        samples.add(sample);
      }
      return new SignatureModel(samples, resolution);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public long getSampleCount() {
    return samples.size();
  }

  public boolean isValid() {
    // Only two or more samples give a threshold measured from the data.
    return samples.size() >= 2;
  }

  public boolean writeTo(SignatureBuffer buffer) {
    StringBuilder builder = new StringBuilder(HEADER).append(' ').append(resolution).append(' ').append(samples.size());
    for (float[] sample : samples) {
      for (float value : sample) {
        // Locale.US keeps '.' as the decimal sign so that Float.parseFloat reads the text back.
        // Five decimals round the values, so a reloaded threshold can differ slightly.
        builder.append(' ').append(String.format(Locale.US, "%.5f", value));
      }
    }
    buffer.text = builder.toString();
    return isValid();
  }

  /**
   * The normalised, resampled path of a signature as x0, y0, x1, y1, ...; null when it has no
   * points.
   */
  static float[] features(Signature signature, int resolution) {
    // Strokes are joined end to end, so the pen jump between strokes counts toward the length as a
    // straight segment.
    ArrayList<float[]> points = new ArrayList<>();
    for (int i = 0; i < signature.size(); i++) {
      Stroke stroke = signature.get(i);
      for (int j = 0; j < stroke.size(); j++) {
        TouchPoint point = stroke.get(j);
        points.add(new float[]{point.getX(), point.getY()});
      }
    }
    if (points.isEmpty()) {
      return null;
    }
    float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    float length = 0.f;
    for (int i = 0; i < points.size(); i++) {
      float[] p = points.get(i);
      minX = Math.min(minX, p[0]);
      minY = Math.min(minY, p[1]);
      maxX = Math.max(maxX, p[0]);
      maxY = Math.max(maxY, p[1]);
      if (i > 0) {
        length += (float) Math.hypot(p[0] - points.get(i - 1)[0], p[1] - points.get(i - 1)[1]);
      }
    }
    // Dividing by the larger side keeps the aspect ratio. The 1e-6 floor avoids division by zero
    // for a single dot.
    float scale = Math.max(Math.max(maxX - minX, maxY - minY), 1e-6f);
    float centerX = (minX + maxX) / 2;
    float centerY = (minY + maxY) / 2;
    float[] result = new float[resolution * 2];
    // Places the first target at 0 and the last at the full length. For example, length 10 with
    // resolution 64 gives a step of about 0.159.
    float step = length / Math.max(1, resolution - 1);
    // segment and travelled persist across k, because the targets only grow and the walk can move
    // forward only.
    int segment = 1;
    float travelled = 0.f;
    for (int k = 0; k < resolution; k++) {
      float target = k * step;
      float[] a = points.get(0);
      float[] b = a;
      float segmentLength = 0.f;
      while (segment < points.size()) {
        a = points.get(segment - 1);
        b = points.get(segment);
        segmentLength = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
        if (travelled + segmentLength >= target || segment == points.size() - 1) {
          break;
        }
        travelled += segmentLength;
        segment++;
      }
      // A zero-length segment gives f = 0. With a single point the while loop never runs, so every
      // output pair is (0, 0).
      float f = segmentLength > 0.f ? Math.min(1.f, Math.max(0.f, (target - travelled) / segmentLength)) : 0.f;
      result[2 * k] = (a[0] + (b[0] - a[0]) * f - centerX) / scale;
      result[2 * k + 1] = (a[1] + (b[1] - a[1]) * f - centerY) / scale;
    }
    return result;
  }

  /**
   * Mean point distance along the best alignment of two resampled paths.
   */
  static float distance(float[] a, float[] b) {
    int n = a.length / 2;
    int m = b.length / 2;
    // cost[i][j] is the cheapest total distance aligning the first i points of a with the first j
    // of b. Row 0 and column 0 stay at MAX_VALUE except the origin, so each alignment starts at
    // (1,1).
    float[][] cost = new float[n + 1][m + 1];
    for (float[] row : cost) {
      java.util.Arrays.fill(row, Float.MAX_VALUE);
    }
    cost[0][0] = 0.f;
    for (int i = 1; i <= n; i++) {
      for (int j = 1; j <= m; j++) {
        float d = (float) Math.hypot(a[2 * i - 2] - b[2 * j - 2], a[2 * i - 1] - b[2 * j - 1]);
        cost[i][j] = d + Math.min(cost[i - 1][j - 1], Math.min(cost[i - 1][j], cost[i][j - 1]));
      }
    }
    // Normalises by the combined point count. Two 64-point paths divide the total by 128.
    return cost[n][m] / (n + m);
  }

}
