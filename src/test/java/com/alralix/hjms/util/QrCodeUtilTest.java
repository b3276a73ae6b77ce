package com.alralix.hjms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The report QR code: the image the app draws reads back as the report's link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilTest {

    @Test
    public void encodedLinkReadsBackAndEmptyTextGivesNoImage() {
        String url = "http://127.0.0.1/h5/report/12?customerId=7";
        Bitmap qr = QrCodeUtil.encodeQrCode(url);
        assertEquals(url, QrCodeUtil.decodeQrCode(qr));
        assertNull(QrCodeUtil.encodeQrCode(""));
    }
}
