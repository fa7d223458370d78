/* Stand-in for com.google.mlkit.vision.text.Text (ML Kit text recognition result), not served by
   any registry: only the member this app calls. */
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
