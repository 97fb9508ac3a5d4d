/*
 * Plain holder of public id, nick and avatar URL fields, with no behavior.
 */
package com.hyphenate.easeui.aalife;

public class AAUser {
    public String id;
    public String nick;
    public String avaUrl;
}
