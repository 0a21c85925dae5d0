package com.ixlevik.myapplication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ourfuture.qyh";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "3.1.3";
  // Fields from build type: release
  /**
   * LOG_DEBUG布尔值的设置,是否显示LOG,如果true代表显示
   */
  public static final boolean LOG_DEBUG = false;
  /**
   * appServer->app服务器地址<br />
   * 格式: /服务器IP[:端口]
   */
  public static final String BASE_APP_MOBILE_SERVER_URL = "https://mobile.games.example/";
  /**
   * mobilePlatform->mobilePlatform服务器地址<br />
   * 格式: /服务器IP[:端口]
   */
  public static final String BASE_APP_MOBILE_PLATFORM_SERVER_URL = "https://data.games.example/";
  /**
   * imageServer->图片服务器地址<br />
   * 格式: /服务器IP[:端口]
   */
  public static final String BASE_APP_IMAGE_SERVER_URL = "https://www.games.example";
  /**
   * appbindsystem服务器地址<br />
   * 格式: /服务器IP[:端口]
   */
  public static final String BASE_APP_BIND_SYSTEN_SERVER_URL = "http://172.16.2.89:9900/";
  /**
   * codeServer->app服务器地址<br />
   * 格式: /服务器IP、域名[:端口]
   */
  public static final String BASE_APP_SERVER_URL = "https://www.games.example/";
  /**
   * videoServer->video服务器地址<br />
   * 格式: /服务器IP[:端口]
   */
  public static final String BASE_APP_VIDEO_SERVER_URL = "https://www.games.example";
  /**
   * contestsServer->contests服务器地址<br />
   * 格式: /服务器IP[:端口]
   */
  public static final String BASE_APP_CONTESTS_SERVER_URL = "https://www.games.example";
}
