/* Stand-in for com.mylhyl.zxing.scanner.OnScannerCompletionListener (QR scanner library), not
   served by any registry. rawResult is null when nothing could be decoded. */
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
