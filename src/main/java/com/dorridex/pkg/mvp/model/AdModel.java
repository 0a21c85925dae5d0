package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Payload of findAdverView (the start-up advert). Its callers only check the envelope's resp_code,
 * so it reads no member.
 */
public class AdModel implements Serializable {
}
