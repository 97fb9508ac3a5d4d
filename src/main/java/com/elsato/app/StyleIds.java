/*
 * Same bridge as LayoutIds, for the one dialog theme.
 */
package com.elsato.app;

import com.alvatix.aalife.R;

/**
 * Style resources of the dialogs in com.elsato.yb.
 */
public final class StyleIds {
    public static final int Theme_MsgDialog = R.style.Theme_MsgDialog;
}
