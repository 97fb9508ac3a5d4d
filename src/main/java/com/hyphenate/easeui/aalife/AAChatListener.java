/*
 * Two callbacks: onClick takes a propId, and clickTitleRight takes a single flag and a name.
 */
package com.hyphenate.easeui.aalife;

public interface AAChatListener {

    void onClick(String propId);


    void clickTitleRight(boolean isSingle, String name);
}
