/* Stand-in for com.google.mlkit.vision.text.TextRecognizer (ML Kit text recognition), not served
   by any registry: only the members this app calls. Task is the real one from play-services-tasks. */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {
    Task<Text> process(InputImage image);

    /** Frees the recogniser; the stand-in holds nothing. */
    default void close() {
    }
}
