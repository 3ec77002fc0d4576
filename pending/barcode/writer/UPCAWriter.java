package barcode.writer;

import java.util.Map;

import common.BitMatrix;
import core.BarcodeFormat;
import core.BarcodeWriter;

public final class UPCAWriter implements BarcodeWriter {
    private final EAN13Writer ean13Writer = new EAN13Writer();

    @Override
    public BitMatrix encode(String contents, BarcodeFormat omniFormat, int width, int height, Map hints) {
        if (omniFormat != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException(new StringBuffer().append("Can only encode UPC-A, but got ").append(omniFormat).toString());
        }
        return this.ean13Writer.encode(new StringBuffer().append("0").append(contents).toString(), BarcodeFormat.EAN_13, width, height, hints);
    }
}
