/*
 * Turns battery-change broadcasts into a JSON event pushed into a web page: each onReceive reads
 * charge level and plug state from the intent and calls the page's api.sendEvent with them, tagged
 * with the event name given to the constructor.
 */
package com.dorridex.pkg.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 电量广播接收类:用于监测电量广播的接受者
 */
public class BatteryReceiver extends BroadcastReceiver {

    private Context context;
    private String name;
    private AgentWeb agentWeb;


    public BatteryReceiver() {
    }

    public BatteryReceiver(Context context, String name, AgentWeb agentWeb,String cbId) {
        super();
        this.context = context;
        this.name = name;
        this.agentWeb = agentWeb;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取当前电量
        int level = intent.getIntExtra("level", 0);
        //获取电量最大值
        int scale = intent.getIntExtra("scale", 0);
        //获取当前电量，实际电量=level*100/scale
        float baterry_tv = ((float) level / scale);
        // The percentage is the level/scale ratio truncated; level 50 and scale 100 give 0.5 and
        // then 50.
        int i = (int) (baterry_tv * 100);
        //获取电池状态
        int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        //判断当前电池状态
        Boolean isCharge = status == BatteryManager.BATTERY_STATUS_CHARGING
                || intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        // LinkedHashMap keeps insertion order, so the JSON reads name first, then extra with
        // isPlugged before level; isPlugged is true when charging or when any plug type is
        // reported.
        HashMap<String, Object> lastAction = new LinkedHashMap<>();
        HashMap<String, Object> extra = new LinkedHashMap<>();
        lastAction.put("name",name);
        extra.put("isPlugged",isCharge);
        extra.put("level",i);
        lastAction.put("extra",extra);
        agentWeb
                .getJsAccessEntrace().quickCallJs("api.sendEvent", new Gson().toJson(lastAction));

    }
}
