/*
 * Turns text into a one-row barcode image. encode rejects empty text and negative sizes, takes the
 * side margin from getDefaultMargin or the MARGIN hint, gets the bar pattern from the subclass's
 * encodeBits, and renderBits scales that pattern into a BitMatrix. fillRuns helps subclasses build
 * that pattern from run widths.
 */
package barcode.writer;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.EncodeHintType;

public abstract class OneDimensionalWriter implements Writer {
    public abstract boolean[] encodeBits(String contents);

    public int getDefaultMargin() {
        return 10;
    }

    private static BitMatrix renderBits(boolean[] code, int width, int height, int sidesMargin) {
        int inputWidth = code.length;
        int fullWidth = inputWidth + sidesMargin;
        int outputWidth = Math.max(width, fullWidth);
        // Height is at least 1, so a zero height still gives one row of bars.
        int outputHeight = Math.max(1, height);

        // Each module is widened by a whole factor and the leftover space is split to centre the
        // bars. For example, 95 modules with margin 9 give fullWidth 104, so width 300 gives
        // multiple 2 and leftPadding (300 - 190) / 2 = 55.
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight);
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map map) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(new StringBuffer().append("Negative size is not allowed. Input: ").append(width).append('x').append(height).toString());
        }
        int sidesMargin = getDefaultMargin();
        if (map != null && map.containsKey(EncodeHintType.MARGIN)) {
            // The hint is parsed from its toString, so a non-numeric value throws
            // NumberFormatException.
            sidesMargin = Integer.parseInt(map.get(EncodeHintType.MARGIN).toString());
        }
        boolean[] code = encodeBits(contents);
        return renderBits(code, width, height, sidesMargin);
    }

    // Writes alternating runs of colour starting at position; returns the summed run widths.
    protected static int fillRuns(boolean[] output, int position, int[] runs, boolean goodColour) {
        int writeLength = 0;
        for (int widthRun : runs) {
            int i = 0;
            // output needs room for position plus the sum of all runs, or the write throws
            // ArrayIndexOutOfBoundsException.
            while (i < widthRun) {
                output[position] = goodColour;
                i++;
                position++;
            }
            writeLength += widthRun;
            goodColour = !goodColour;
        }
        return writeLength;
    }
}
