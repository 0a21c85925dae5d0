/*
 * Delivers a result value tagged with the integer callback id it answers.
 */
package com.dorridex.pkg.core;

public interface CallBackListener {

    public void callBack(int cbId, Object value);
}
