/*
 * Pairs a name with an integer count, both public and mutable.
 */
package com.alvatix.aalife.bean;

public class NameCount {

    public String name;
    public int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
