/*
 * Gives the app's layout resources fixed names in com.elsato.app, so code outside the app package
 * reaches them through one class.
 */
package com.elsato.app;

import com.alvatix.aalife.R;

/**
 * Layout resources of the dialogs and views in com.elsato.yb.
 */
public final class LayoutIds {
    public static final int fr_edit_dialog = R.layout.fr_edit_dialog;
    public static final int fr_message_dialog = R.layout.fr_message_dialog;
    public static final int fr_yn_dialog = R.layout.fr_yn_dialog;
    public static final int v_date_time_picker = R.layout.v_date_time_picker;
}
