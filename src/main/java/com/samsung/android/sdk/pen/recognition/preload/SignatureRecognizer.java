/*
 * Trains and stores a signature recognition model from pen strokes, keeping both the serialized
 * model and the raw training samples in AES-encrypted files under a signatures directory. The
 * constructor first tries the saved model, then rebuilds one from the stored samples and saves it.
 * addStrokes converts strokes with toEngineSamples, feeds the trainer, appends accepted samples to
 * disk and builds the model once three samples are in. Every file goes through createCipher, whose
 * key comes from device build properties. Public instance methods synchronize on this object; the
 * constructor and static helpers do not.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.ModelText;
import com.samsung.recognitionengine.Point2;
import com.samsung.recognitionengine.Signature;
import com.samsung.recognitionengine.SignatureBuffer;
import com.samsung.recognitionengine.SignatureModel;
import com.samsung.recognitionengine.SignatureModelCopy;
import com.samsung.recognitionengine.SignatureTrainer;
import com.samsung.recognitionengine.Stroke;
import com.samsung.recognitionengine.TouchPoint;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("DefaultLocale") class SignatureRecognizer {
	/**
	 * State is 1 after the saved model loads, 2 after a model is rebuilt from stored samples, and
	 * 3 once addStrokes reaches the required count. It is 0 otherwise and after reset.
	 */
	public static final int STATE_EMPTY = 0;
	public static final int STATE_LOADED_FROM_FILE = 1;
	public static final int STATE_LOADED_FROM_MODEL = 2;
	public static final int STATE_TRAINED = 3;

	private static final String SIGNATURES_DIR_NAME = "signatures";
	private static final String MODEL_FILE_NAME = "model.dat";
	private static final String SIGNATURES_FILE_NAME = "signatures.dat";
	private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
	
	private static final String TAG = SignatureRecognizer.class.getSimpleName();
	
	private final String modelFilePath;
	private final String signaturesFilePath;
	private final String signaturesDir;
	private SignatureTrainer trainer;
	private SignatureModel recognitionModel;
	private int state = STATE_EMPTY;
	
	public SignatureRecognizer(String parentDir) {
		signaturesDir = parentDir + File.separator + SIGNATURES_DIR_NAME;
		modelFilePath = signaturesDir + File.separator + MODEL_FILE_NAME;
		signaturesFilePath = signaturesDir + File.separator + SIGNATURES_FILE_NAME;
		
		// If neither file yields a valid model, the state stays STATE_EMPTY. When three or more
		// samples were read but gave an invalid model, the trainer built from them is kept, so
		// training continues from those samples.
		if (loadModel()) {
			state = STATE_LOADED_FROM_FILE;
		} else if (loadTrainingData()) {
			state = STATE_LOADED_FROM_MODEL;
			saveModel();
		}
	}
	
	public synchronized int getState() {
		return state;
	}
	
	/**
	 * After training both the model and the trainer exist, and the model's count wins. While
	 * samples are still being collected, the trainer's count is used, and 0 when neither exists.
	 */
	public synchronized int getSampleCount() {
		if (recognitionModel != null) {
			return (int) recognitionModel.getSampleCount();
		} else if (trainer != null) {
			return (int) trainer.getSampleCount();
		} else {
			return 0;
		}
	}
	
	/**
	 * Hands out a SignatureModelCopy of the model, or null when there is no model or it is
	 * invalid.
	 */
	public synchronized SignatureModelCopy getRecognitionModel() {
		if (recognitionModel != null && recognitionModel.isValid()) {
			return new SignatureModelCopy(recognitionModel);
		}
		return null;
	}
	
	/**
	 * A model loaded from file has no trainer behind it. The first new strokes therefore wipe it
	 * and both files, and training starts over.
	 */
	public synchronized boolean addStrokes(List<SpenObjectStroke> strokes) {
		if (strokes != null) {
			if (state == STATE_LOADED_FROM_FILE) {
				reset();
			}
			if (trainer == null) {
				createTrainer();
			}
					
			final Signature ss = toEngineSamples(strokes);
			final SignatureTrainer.TrainResult result = trainer.addSample(ss);
			// Only samples the trainer accepts are appended, so the sample file matches what
			// loadTrainingData will replay.
			if (result == SignatureTrainer.TrainResult.RES_OK) {
				appendSample(ss);
			}
           
			// From the third sample on, every call rebuilds the model and sets STATE_TRAINED, even
			// when the model is invalid. Only a valid model is saved.
			if (trainer.getSampleCount() >= getRequiredSampleCount()) {
				recognitionModel = trainer.getRecognitionModel();
				state = STATE_TRAINED;
				if (recognitionModel != null && recognitionModel.isValid()) {
					saveModel();
				}
			}
		}
		// Returns false on every path; progress shows only through getState and getSampleCount.
		return false;
	}
	
	/**
	 * Clears memory and deletes both files, so a later instance's constructor finds nothing to
	 * load.
	 */
	public synchronized void reset() {
		recognitionModel = null;
		trainer = null;
		state = STATE_EMPTY;
		deleteFile(modelFilePath);
		deleteFile(signaturesFilePath);
	}
	
	private void deleteFile(String filepath) {
		File file = new File(filepath);
		if (file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * saveModel writes the model as text with no line break, so only the first decrypted line is
	 * parsed. An invalid model is discarded and reported as false.
	 */
	private boolean loadModel() {
		boolean result = false;
		BufferedReader reader = null;
		try {
		    reader = new BufferedReader(new InputStreamReader(
					new CipherInputStream(new FileInputStream(modelFilePath), createCipher(Cipher.DECRYPT_MODE))));
			String line = reader.readLine();
			recognitionModel = SignatureModel.fromText(new ModelText(line));
			if (recognitionModel != null && recognitionModel.isValid()) {
				result = true;
			}  else {
				recognitionModel = null;
			}
		} catch (IOException e) {
			Log.w(TAG, "Failed to read model from file " + modelFilePath + "!", e);
			result = false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.w(TAG, "Failed to close reader!", e);
				}
			}
		}
		return result;
	}
	
	/**
	 * mkdirs returns false when the directory already exists, hence the isDirectory check. The
	 * model is serialized into a buffer first, so the file is opened and truncated only after
	 * serialization succeeds. Callers reach this only with a non-null model.
	 */
	private boolean saveModel() {
		boolean result = false;
		BufferedWriter writer = null;
		File dir = new File(signaturesDir);
		if (dir.mkdirs() || dir.isDirectory()) {		
		    try {
		    	final SignatureBuffer buffer = new SignatureBuffer();
		    	result = recognitionModel.writeTo(buffer);
		    	if (result) {
                    writer = new BufferedWriter(new OutputStreamWriter(new CipherOutputStream(new FileOutputStream(modelFilePath), createCipher(Cipher.ENCRYPT_MODE))));
					writer.write(buffer.toText());
		    	}
			} catch (IOException e) {
				Log.w(TAG, "Can not open file " + modelFilePath, e);
                result = false;
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						Log.w(TAG, "Failed to close writer!", e);
					}
				}
			}
		} else {
			Log.w(TAG, "Failed to create directory " + signaturesDir);
		}
		return result;
	}
	
	/**
	 * Needs at least three stored samples, the same number getRequiredSampleCount returns, before
	 * replaying them into a new trainer.
	 */
	private boolean loadTrainingData() {
		boolean result = false;
		EncryptedStrokeReader reader = null;
		try {
			reader = new EncryptedStrokeReader(signaturesFilePath, createCipher(Cipher.DECRYPT_MODE));
			ArrayList<Signature> samples = reader.readStrokes();
			if (samples != null && samples.size() >= 3) {
				createTrainer();				
				for (Signature s: samples) {
					trainer.addSample(s);
				}				
				recognitionModel = trainer.getRecognitionModel();
				if (recognitionModel != null && recognitionModel.isValid()) {
					result = true;
				} else {
					recognitionModel = null;
					result = false;
				}
			} else {
				result = false;
			}
		} catch (IOException e) {
			Log.w(TAG, "", e);
			result = false;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return result;
	}
	
	private void createTrainer() {
		trainer = new SignatureTrainer();
		trainer.setFastMode(true);
	}
	
	private boolean appendSample(Signature sample) {
		File dir = new File(signaturesDir);
		boolean result = false;
		if (dir.mkdirs() || dir.isDirectory()) {
			EncryptedSignatureWriter writer = null;
			try {
				// The writer decrypts and re-encrypts the existing samples before this one is
				// added, so the file grows as one encrypted stream that loadTrainingData can read
				// back in full.
				writer = new EncryptedSignatureWriter(signaturesFilePath, createCipher(Cipher.ENCRYPT_MODE), createCipher(Cipher.DECRYPT_MODE));
				result = writer.writeSamples(sample);
			} catch (IOException e) {
				Log.w(TAG, "Can not open file " + signaturesFilePath, e);
			} finally {
				if (writer != null) {
					writer.close();
				}
			}
		} else {
			Log.w(TAG, "Failed to create directory " + signaturesDir);
		}
		return result;
	}
	
	/**
	 * Converts Spen strokes into engine strokes point by point. lastTimestamp carries across
	 * strokes, so each point is compared with the last accepted timestamp of the whole signature.
	 * Example with timestamps 100, 600, 2000, 1500, 1200: 100 is first and kept; 600 is 500 later
	 * and kept; 2000 is 1400 later and skipped; 1500 is 900 later and kept; 1200 is 300 earlier
	 * and kept but stamped 1500.
	 */
	public static Signature toEngineSamples(List<SpenObjectStroke> source) {
		int lastTimestamp = Integer.MIN_VALUE;
		Signature result = new Signature();
        for (int i = 0; i < source.size(); i++) {
        	SpenObjectStroke spenStroke = source.get(i);
        	// All five arrays are indexed up to the points array length, so each must be at least
        	// that long. A stroke with no points still adds an empty Stroke.
        	int count = spenStroke.B().length;
        	Stroke stroke = new Stroke();
        	final PointF[] points = spenStroke.B();
        	final float[] pressures = spenStroke.E();
        	final int[] timestamps = spenStroke.F();
        	final float[] orientations = spenStroke.H();
        	final float[] tilts = spenStroke.G();
            for (int j = 0; j < count; j++) {
            	TouchPoint stylusPoint = new TouchPoint();
            	stylusPoint.setPoint(new Point2(points[j].x, points[j].y));
            	stylusPoint.setPressure(pressures[j]);
                stylusPoint.setOrientation(orientations[j]);
            	stylusPoint.setTilt(tilts[j]);
                final int ts = timestamps[j];
                // Points with a timestamp jump of more than a second are skipped; timestamps never go backwards
                if (j == 0 || Math.abs(ts - lastTimestamp) <= 1000) {
                	// The first point of a later stroke is always kept. If it is earlier than the
                	// previous stroke's last timestamp, it is stamped with that timestamp.
                	if (ts < lastTimestamp) {
                		stylusPoint.setTimestamp((double) lastTimestamp);
                	} else {
                		stylusPoint.setTimestamp((double) ts);
                		lastTimestamp = ts;
                	}
                    stroke.add(stylusPoint);
                }
            }
        	result.add(stroke);
        }
		return result;
	}
	
	public static int getRequiredSampleCount() {
		return 3;
	}

    @SuppressLint("DefaultLocale")
	private static Cipher createCipher(int cipherMode) {
    	Cipher cipher = null;
    	try {
			cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "No such algorithm!", e);
			cipher = null;
		} catch (NoSuchPaddingException e) {
			Log.e(TAG, "No such pudding!", e);
			cipher = null;
		}
    	if (cipher != null) {
    		SecretKeySpec secureKey = null;
    		{
    			// The key is derived from device build properties
    			StringBuilder builder = new StringBuilder();
        		builder.append(Build.BOARD);
	    		builder.append(Build.BOOTLOADER);
	    		builder.append(Build.BRAND);
	    		builder.append(Build.CPU_ABI);
	    		builder.append(Build.CPU_ABI2);
	    		builder.append(Build.SERIAL);
	    		// The seed is the decimal hash of the lowercased string followed by the string
	    		// itself. copyOf keeps its first 16 bytes in the default charset, padding with
	    		// zeros when shorter, which gives a 128-bit AES key. For example, a 10-byte seed
	    		// gets six zero bytes.
	    		String seed = builder.toString().toLowerCase().hashCode() + builder.toString();
	    		byte[] keyBytes = Arrays.copyOf(seed.getBytes(), 16);
	    		secureKey = new SecretKeySpec(keyBytes, "AES");
	    	}
    		// The IV is fixed so that decryption in a later call uses the same value as
    		// encryption; CBC requires 16 bytes.
    		byte[] iv = new byte[] {(byte)0xb2, 0x12, (byte)0xd5, (byte)0xb2, 0x44, 0x21, (byte)0xc3, (byte)0xc3, 0x58, (byte)0x9a, 0x4f, (byte)0xcd, 0x37, (byte)0xe4, 0x7b, 0x29};
	    	IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
	    	try {
				cipher.init(cipherMode, secureKey, ivParameterSpec);
			} catch (InvalidAlgorithmParameterException e) {
				Log.e(TAG, "Invalid Algorithm parameter!", e);
				cipher = null;
			} catch (InvalidKeyException e) {
				Log.e(TAG, "Invalid key!", e);
				cipher = null;
			}
    	}
    	return cipher;
    }
}
