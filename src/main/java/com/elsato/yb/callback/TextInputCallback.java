/*
 * Callback that receives one string of entered text.
 */
package com.elsato.yb.callback;

public interface TextInputCallback {
    void onTextEntered(String text);
}
