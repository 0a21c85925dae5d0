// Stand-in for Kongzue DialogV3's DialogSettings (com.kongzue.dialog.util), which no registry serves: the look of the dialogs.
package com.kongzue.dialog.util;

public final class DialogSettings {

    /** The shape of the dialogs. */
    public enum STYLE {
        /** Centred title and text, buttons side by side under a rule. */
        STYLE_IOS
    }

    /** The colours of the dialogs. */
    public enum THEME {
        LIGHT, DARK
    }

    /** The style of dialogs that set none themselves. */
    public static STYLE style = STYLE.STYLE_IOS;

    private DialogSettings() {
    }

    /** Nothing to prepare: each dialog reads the settings when it is shown. */
    public static void init() {
    }
}
