/*
 * Mutable pair of two strings, both set by the constructor.
 */
package com.alvatix.aalife.bean;

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
