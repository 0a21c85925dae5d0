// Stand-in for Baidu's car-navigation SDK (com.baidu.navisdk), which no registry serves: plans with the search stand-in's driving routes and shows them on a plain map.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {
    /** Plans a drive through the nodes and sends the handler 8000 when it is ready for guidance, 1003 when it failed. */
    void routePlanToNavi(List<BNRoutePlanNode> nodes, int strategy, Bundle extras, Handler handler);
}
