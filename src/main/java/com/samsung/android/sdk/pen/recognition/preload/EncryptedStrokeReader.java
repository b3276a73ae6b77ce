/*
 * Reads signatures from an encrypted text file: the file stream is decrypted through the given
 * Cipher as it is read and wrapped in a line reader. readStrokes parses the rest of the stream
 * into Signature objects. Each signature is built from a stroke-count line and that many lines of
 * space-separated point values, six values to a point. The reader is opened in the constructor and
 * held until close is called, so the caller owns its lifetime. readStrokes consumes the stream, so
 * a second call finds it at its end and returns an empty list.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import com.samsung.recognitionengine.Point2;
import com.samsung.recognitionengine.Signature;
import com.samsung.recognitionengine.Stroke;
import com.samsung.recognitionengine.TouchPoint;

class EncryptedStrokeReader {

  private static final String TAG = EncryptedStrokeReader.class.getSimpleName();
  private static final int TOKEN_X = 0;
  private static final int TOKEN_Y = 1;
  private static final int TOKEN_PRESSURE = 2;
  private static final int TOKEN_TIME = 3;
  private static final int TOKEN_SIZE = 4;
  private static final int TOKEN_ANGLE = 5;
  private static final int TOKEN_EXTRA = 6;
  /**
   * Opened in the constructor and never reopened; every readLine in readStrokes moves it forward.
   */
  private BufferedReader reader;

  /**
   * The Cipher is expected to be initialised for decryption already. Text is decoded with the
   * platform default charset. Decryption and read errors surface later as IOException inside
   * readStrokes.
   */
  public EncryptedStrokeReader(final String file, final Cipher cipher) throws FileNotFoundException {

    InputStream in;

    in = new CipherInputStream(new FileInputStream(file), cipher);
    reader = new BufferedReader(new InputStreamReader(in));
  }

  public void close() {

    try {
      reader.close();
    } catch (IOException e) {
      // A failure on close is only logged, so callers cannot tell whether it succeeded.
      Log.w(TAG, "", e);
    }
  }

  // Each signature is a stroke count line followed by one line of point values per stroke
  public ArrayList<Signature> readStrokes() {

    final ArrayList<Signature> signatures = new ArrayList<>();

    try {
      while (true) {
        String numStrokesStr = reader.readLine();

        // Reaching the end of the stream between signatures is the normal exit, and every complete
        // signature read so far is returned.
        if (numStrokesStr == null) {
          break;
        }

        final Signature signature = new Signature();
        // A non-numeric count throws NumberFormatException, which neither catch block handles, so
        // it reaches the caller. A count of zero or less adds an empty Signature.
        int numStrokes = Integer.valueOf(numStrokesStr);

        while (numStrokes > 0) {
          String strokeStr = reader.readLine();
          if (strokeStr == null) {
            // If the file ends inside a signature, that partly read signature is dropped and only
            // the complete ones before it are returned.
            return signatures;
          }

          TouchPoint point = null;
          com.samsung.recognitionengine.Stroke s = new Stroke();
          float x;
          float y;
          float pressure;
          double timestamp;
          float size;
          float angle;
          final StringTokenizer tokenizer = new StringTokenizer(strokeStr, " ");
          int count = 0;

          while (tokenizer.hasMoreElements()) {
            // Tokens are consumed in groups of six per point: x, y, pressure, timestamp, then the
            // values passed to setOrientation and setTilt. For the line "10 20 0.5 1000 1 0",
            // count runs from 0 to 5 and yields one point at (10,20) with pressure 0.5 and
            // timestamp 1000.
            switch (count % 6) {
              case TOKEN_X:
                // The previous point is committed to the stroke when the next x token starts; the
                // last point is committed after the loop.
                if (point != null) {
                  s.add(point);
                }

                point = new TouchPoint();
                x = Float.valueOf(tokenizer.nextToken());
                // y stays 0 until the next token rebuilds the point.
                point.setPoint(new Point2(x, 0.f));
                break;
              case TOKEN_Y:
                // The whole Point2 is replaced, so the stored x has to be read back and carried
                // into it.
                x = point.getPoint().getX();
                y = Float.valueOf(tokenizer.nextToken());
                point.setPoint(new Point2(x, y));
                break;
              case TOKEN_PRESSURE:
                pressure = Float.valueOf(tokenizer.nextToken());
                point.setPressure(pressure);
                break;
              case TOKEN_TIME:
                timestamp = Double.valueOf(tokenizer.nextToken());
                point.setTimestamp(timestamp);
                break;
              case TOKEN_SIZE:
                size = Float.valueOf(tokenizer.nextToken());
                point.setOrientation(size);
                break;
              case TOKEN_ANGLE:
                angle = Float.valueOf(tokenizer.nextToken());
                point.setTilt(angle);
                break;
              default:
                break;
            }
            count++;
          }

          // A trailing incomplete group still adds its point; for example, eight tokens give a
          // second point with only x and y set. An empty line adds an empty stroke.
          if (point != null) {
            s.add(point);
          }

          signature.add(s);

          numStrokes--;
        }
        signatures.add(signature);
      }
    } catch (final IOException e) {
      Log.w(TAG, "Can not read from file!", e);
      // A read failure discards everything parsed so far, so callers get an empty list rather than
      // a partial one.
      signatures.clear();
    } catch (final NullPointerException e) {
      Log.w(TAG, "tokenizer is null", e);
      signatures.clear();
    }

    return signatures;
  }
}
