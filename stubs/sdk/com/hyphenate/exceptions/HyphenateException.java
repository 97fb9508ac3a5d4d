// Stand-in for the Hyphenate chat SDK, which no registry serves: a failed chat operation.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
