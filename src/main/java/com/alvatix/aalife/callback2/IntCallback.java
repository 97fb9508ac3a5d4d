/*
 * Callback interface that hands back a single int value through onResult.
 */
package com.alvatix.aalife.callback2;

public interface IntCallback {
    void onResult(int value);
}
