/*
 * Builds the entry URL for an online customer-service web page. It gets a device id from
 * DeviceIdUtil, joins fixed account fields and the caller's values into an ampersand-separated
 * key=value string, passes that string through DesUtil.encode and appends the result to the fixed
 * base address. The static fields hold the key names and fixed values, and the single method reads
 * them without keeping any state.
 */
package com.ixlevik.myapplication.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class OnlineCustomerServiceUtils {


    private static String url = "https://cmkf.cmcc-cs.cn/api/nguac/h5/index/";

    private static String companyId = "companyId";
    private static String companyIdValue = "YOUR_COMPANY_ID";//企业ID
    private static String appKey = "appKey";
    private static String appKeyValue = "YOUR_APP_KEY";//APPKEY
    private static String deviceNo = "deviceNo";//表示用户唯一设备号
    private static String username = "username";//表示用户登录凭证
    private static String phone = "phone";
    private static String nickname = "nickname";
    private static String provinceCode = "provinceCode";
    private static String provinceCodeValue = "290";
    private static String cityCode = "cityCode";
    private static String apiVersion = "apiVersion";//客户端业务所使用的接口版本
    private static String customArtificialMsg = "customArtificialMsg";//转人工时,将该数据直接显示在对话窗口
    private static String appellation = "";//称谓
    private static String ext = "";
    private static String ent = "ent";
    private static String entValue = "YOUR_ENT_ID";
    private static String agentId = "";
    private static String navbarIsShow = "navbarIsShow";


    /**
     * Required keys come first in a fixed order. Optional keys are added only when their value is
     * non-empty: a nickname of "Tom" with an empty phone and city adds just "&nickname=Tom".
     * Values are joined as given, without percent-encoding.
     */
    public static String getOnlineCustomerServiceParams(Context context,
                                                        String nicknameValue,
                                                        String phoneValue,
                                                        String provinceCodeValue,
                                                        String cityCodeValue,
                                                        String apiVersionValue,
                                                        String customArtificialMsgValue,
                                                        String agentIdValue) {
        String params = "";
        String deviceIdValue = DeviceIdUtil.getDeviceId(context);
        // Everything depends on a usable device id. If it is empty or longer than 80 characters,
        // no key is added and params stays empty, but the base URL is still returned with
        // DesUtil.encode of params appended.
        if (!TextUtils.isEmpty(deviceIdValue) && (deviceIdValue.length() <= 80)) {
            // The device id fills both deviceNo and username, so the login identity is tied to the
            // device id.
            params = companyId + "=" + companyIdValue
                    + "&" + appKey + "=" + appKeyValue
                    + "&" + deviceNo + "=" + deviceIdValue
                    + "&" + username + "=" + deviceIdValue
                    + "&" + provinceCode + "=" + provinceCodeValue
                    + "&" + apiVersion + "=" + apiVersionValue;
            //参数 转人工时,将该数据直接显示在对话窗口
            if (!TextUtils.isEmpty(customArtificialMsgValue) && (customArtificialMsgValue.length() <= 100)) {
                params = params + '&' + customArtificialMsg + "=" + customArtificialMsgValue;
            }
            if (!TextUtils.isEmpty(nicknameValue)) {
                params = params + '&' + nickname + "=" + nicknameValue;
            }
            if (!TextUtils.isEmpty(phoneValue)) {
                params = params + '&' + phone + "=" + phoneValue;
            }
            if (!TextUtils.isEmpty(cityCodeValue)) {
                params = params + '&' + cityCode + "=" + cityCodeValue;
            }
            if (!TextUtils.isEmpty(entValue)) {
                params = params + '&' + ent + "=" + entValue;

            }
            if (!TextUtils.isEmpty(agentIdValue)) {
                params = params + '&' + agentId + "=" + agentIdValue;
            }
        }
        Log.i("params加密后完整url", url + DesUtil.encode(params));
        return url + DesUtil.encode(params);
    }


}
