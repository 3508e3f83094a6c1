/*
 * Stand-in for the barcode scanner library's Result (the library is not served here): the text
 * of one code that ZBarScannerView found in a camera frame.
 */
package me.dm7.barcodescanner.zbar;

public class Result {

    private final String contents;

    Result(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
