package com.dorridex.pkg.mvp.model;

import java.io.Serializable;

/**
 * Answer of the framework's file upload. Nothing reads a member of it yet.
 */
public class FileModel implements Serializable {
}
