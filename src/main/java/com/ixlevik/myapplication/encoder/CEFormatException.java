/*
 * An IOException subtype that passes its caller's message straight to the superclass.
 */
package com.ixlevik.myapplication.encoder;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String msg) {
        super(msg);
    }
}
