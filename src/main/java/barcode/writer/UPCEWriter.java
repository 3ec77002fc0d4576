/*
 * Holds UPC-E pattern tables and expands a UPC-E code string into UPC-A. convertToUPCA keeps the
 * number-system digit, reads six data digits and an optional check digit, and puts back the zeros
 * that UPC-E drops, placed according to the last data digit.
 */
package barcode.writer;

public abstract class UPCEWriter extends com.google.zxing.oned.UPCEANReader {
    private static final int[] guardPattern = {1, 1, 1, 1, 1, 1};
    static final int[][] upceParityPatterns = {new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

    // Expands a UPC-E code into its UPC-A form.
    public static String convertToUPCA(String upce) {
        char[] upceChars = new char[6];
        // The input needs at least seven characters, or getChars throws
        // StringIndexOutOfBoundsException. An eighth character, if present, is copied at the end
        // as the check digit.
        upce.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = upceChars[5];
        // For example, "04252614" has data "425261" and last digit '1', which gives "0" + "42" +
        // "1" + "0000" + "526" + "4" = "042100005264". For "01234565" the default case gives
        // "012345000065".
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }
        return result.toString();
    }
}
