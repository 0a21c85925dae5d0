package com.ixlevik.myapplication.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送服务
 */

public class QJPushService extends JCommonService {
}
