// Stand-in for JPush (cn.jpush.android), a push service that no registry serves: the service the app declares for the push connection (it binds nothing here).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
