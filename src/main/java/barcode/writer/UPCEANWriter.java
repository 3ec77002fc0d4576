/*
 * Lowers the default side margin to 9 modules for UPC/EAN writers.
 */
package barcode.writer;

public abstract class UPCEANWriter extends OneDimensionalWriter {
    @Override
    public int getDefaultMargin() {
        return 9;
    }
}
