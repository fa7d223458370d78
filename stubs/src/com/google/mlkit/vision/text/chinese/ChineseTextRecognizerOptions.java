/* Stand-in for com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions (ML Kit Chinese
   text recognition), not served by any registry: only the members this app calls. It has no
   settings of its own. */
package com.google.mlkit.vision.text.chinese;

public class ChineseTextRecognizerOptions {

    private ChineseTextRecognizerOptions() {
    }

    public static class Builder {

        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
