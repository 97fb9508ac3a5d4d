/*
 * Receives a dialog's result string and a yes/no flag.
 */
package com.elsato.yb.dialog;

public interface ResultCallback {
    void onResult(String msg,boolean yn);

}
