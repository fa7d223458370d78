/* Stand-in for com.google.mlkit.vision.text.TextRecognition (ML Kit text recognition), not served
   by any registry: only the call this app makes. The on-device recognition model is not part of
   this build, so every process() gives a task that has already failed: success listeners are never
   called, failure listeners are. */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
        return image -> Tasks.forException(new IllegalStateException("text recognition not available"));
    }
}
