/*
 * Encodes UPC-A by rejecting any other format and passing the contents to the EAN-13 writer with a
 * leading "0", because a UPC-A code is an EAN-13 code whose first digit is zero.
 */
package barcode.writer;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;

public final class UPCAWriter implements Writer {
    private final com.google.zxing.oned.EAN13Writer ean13Writer = new com.google.zxing.oned.EAN13Writer();

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // The four-argument form forwards with null hints.
        return encode(contents, format, width, height, null);
    }

    public BitMatrix encode(String contents, BarcodeFormat omniFormat, int width, int height, Map hints) {
        if (omniFormat != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException(new StringBuffer().append("Can only encode UPC-A, but got ").append(omniFormat).toString());
        }
        return this.ean13Writer.encode(new StringBuffer().append("0").append(contents).toString(), BarcodeFormat.EAN_13, width, height, hints);
    }
}
