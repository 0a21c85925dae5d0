package com.dorridex.pkg.core;

/**
 * Title-bar screen base of BaseMvpOrigin2Activity: the common title bar of BaseOriginActivity, with
 * the body given through setContentLayout.
 */
public abstract class BaseOrigin2Activity extends BaseOriginActivity {
}
