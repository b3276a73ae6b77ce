/*
 * Appends signature samples as text to an encrypted file by decrypting whatever the file already
 * holds, re-encrypting it into a fresh stream on the same path, and keeping that stream open for
 * new text. The constructor does the read-and-rewrite. writeSamples then adds one signature per
 * call through the shared BufferedWriter. close must come last, because text stays buffered and
 * the cipher stream emits its final block only when closed.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.util.Log;

import com.samsung.recognitionengine.Signature;
import com.samsung.recognitionengine.Stroke;
import com.samsung.recognitionengine.TouchPoint;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

class EncryptedSignatureWriter {
	private static final String TAG = EncryptedSignatureWriter.class.getSimpleName();
	private BufferedWriter writer;
	
	/**
	 * Opening a FileOutputStream on the path truncates the file. The old content is therefore read
	 * whole through decryptCipher in 16 KB chunks and written back through encryptCipher before
	 * any new sample follows.
	 */
	public EncryptedSignatureWriter(String filepath, Cipher encryptCipher, Cipher decryptCipher) throws FileNotFoundException {
		Cipher cipher = decryptCipher;
		byte[] buffer = null;
		boolean opened = false;
		CipherOutputStream output = null;
		CipherInputStream input = null;
		try {
			input = new CipherInputStream(new FileInputStream(filepath), cipher);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] bytes = new byte[16 * 1024];
			int read = -1;
			read = input.read(bytes, 0, bytes.length);
			while (read != -1) {
                baos.write(bytes, 0, read);
                read = input.read(bytes, 0, bytes.length);
            }
            baos.flush();
            buffer = baos.toByteArray();
		} catch (FileNotFoundException e) {
			// A missing file is the normal first-run case: buffer stays null, and the writer
			// starts an empty file.
			Log.w(TAG, "File with original signatures does not exist, may be plugin runing first time!", e);
			buffer = null;
		} catch (IOException e) {
			buffer = null;
			Log.w(TAG, "IO error ocured while reading original signatures from file!", e);
        } finally {
        	if (input != null) try {
        		input.close();
        	} catch (IOException e) {
				Log.w(TAG, "IO error ocured while closing file with original signatures!", e);
			}
        }
		
		// Existing samples are written back first so that new samples are appended after them
		if (buffer != null) {
			try {
				output = new CipherOutputStream(new FileOutputStream(filepath), encryptCipher);
				output.write(buffer);
				output.flush();
				// opened is set only after the old content was written and flushed. The stream is
				// reused only when it already holds everything that was read.
				opened = true;
			} catch (FileNotFoundException e) {
				Log.e(TAG, "File with original signatures ca not be opend for writing!", e);
			} catch (IOException e) {
				Log.e(TAG, "IO exeption ocured while rewriting original signatures to file, prewious data will be destroyed!", e);
			} finally {
				// A stream that failed is closed here. When opened is true, the stream is handed
				// to the writer instead and must stay open.
				if (!opened && output != null) try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		if (opened) {
			writer = new BufferedWriter(new OutputStreamWriter(output));
		} else {
			// Reached when there was nothing to carry over or the rewrite failed. This stream
			// starts the file empty, so content read above is not kept.
			writer = new BufferedWriter(new OutputStreamWriter(new CipherOutputStream(new FileOutputStream(filepath), encryptCipher)));
		}
	}
	
	/**
	 * Closing the writer closes the cipher stream beneath it, which encrypts the final padded
	 * block. Until then, appended text may sit in buffers and the file is incomplete.
	 */
	public void close() {
		try {
			writer.close();
		} catch (IOException e) {
			Log.e(TAG, "Can not close writer!", e);
		}
	}
	
	/**
	 * Serializes one signature as its stroke count on a line, then one line per stroke with six
	 * space-separated values per point: x, y, pressure, timestamp, orientation and tilt. Each
	 * value is followed by a space, so two strokes give "2\n" plus two lines. Returns false for
	 * null input or a write error; true only means the text reached the buffer.
	 */
	public boolean writeSamples(Signature samples) {
		if (samples == null) {
			return false;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(samples.size()).append('\n');
		for (int i = 0; i < samples.size(); i++) {
			Stroke stroke = samples.get(i);
			for (int j = 0; j < stroke.size(); j++) {
				TouchPoint tp = stroke.get(j);
				builder.append(tp.getPoint().getX()).append(' ')
					.append(tp.getPoint().getY()).append(' ')
					.append(tp.getPressure()).append(' ')
					.append(tp.getTimestamp()).append(' ')
					.append(tp.getOrientation()).append(' ')
					.append(tp.getTilt()).append(' ');
			}
			builder.append('\n');
		}
		try {
			writer.write(builder.toString());
		} catch (IOException e) {
			Log.e(TAG, "Can not write to file!", e);
			return false;
		}
		return true;
	}
}
