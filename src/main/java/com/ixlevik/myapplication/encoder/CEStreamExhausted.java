/*
 * A message-less IOException subtype that callers can tell apart by its type alone.
 */
package com.ixlevik.myapplication.encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
