// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The places the stand-in search, location and navigation know: sights, food, hotels, hospitals, toilets,
 * parking, pharmacies, metro stations and sports venues in Xi'an and Beijing, with distances by haversine.
 */
public final class Places {

    public static final class Place {
        public final String uid;
        public final String name;
        public final String city;
        public final String district;
        public final String street;
        /** District, street and number, without the city. */
        public final String address;
        /** Kinds separated by ';', e.g. "美食;中餐厅". */
        public final String tag;
        public final LatLng location;
        public final String phone;
        public final String hours;
        /** The district's administrative code; the city's is its first four digits and "00". */
        public final int adCode;

        Place(String uid, String name, String city, String district, String street, String rest, String tag,
              double lat, double lng, String phone, String hours, int adCode) {
            this.uid = uid;
            this.name = name;
            this.city = city;
            this.district = district;
            this.street = street;
            this.address = district + street + rest;
            this.tag = tag;
            this.location = new LatLng(lat, lng);
            this.phone = phone;
            this.hours = hours;
            this.adCode = adCode;
        }

        /**
         * True when the keyword is in the name or the tag (or the name in the keyword, as with a venue's full title).
         * "附近" before a keyword is dropped, and 住宿 finds hotels.
         */
        public boolean matches(String keyword) {
            String k = keyword.trim();
            if (k.startsWith("附近")) k = k.substring(2);
            if (k.isEmpty()) return false;
            if (k.equals("住宿")) k = "酒店";
            return name.contains(k) || tag.contains(k) || k.contains(name);
        }

        /** Whether a city name such as "西安", "西安市" or "北京" names this place's city. */
        public boolean inCity(String cityName) {
            if (cityName == null) return false;
            String c = cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
            return !c.isEmpty() && city.startsWith(c);
        }
    }

    private static final List<Place> ALL = new ArrayList<>();

    private static final int BEILIN = 610103, LIANHU = 610104, XINCHENG = 610102, YANTA = 610113, WEIYANG = 610112,
            BAQIAO = 610111, CHANGAN = 610116, DONGCHENG = 110101, XICHENG = 110102, CHAOYANG = 110105, HAIDIAN = 110108;

    private static void xa(String name, String district, int code, String street, String rest, String tag,
                           double lat, double lng, String phone, String hours) {
        ALL.add(new Place("xa" + (ALL.size() + 1), name, "西安市", district, street, rest, tag, lat, lng, phone, hours, code));
    }

    private static void bj(String name, String district, int code, String street, String rest, String tag,
                           double lat, double lng, String phone, String hours) {
        ALL.add(new Place("bj" + (ALL.size() + 1), name, "北京市", district, street, rest, tag, lat, lng, phone, hours, code));
    }

    static {
        xa("钟楼", "碑林区", BEILIN, "东大街", "与南大街交汇处", "旅游景点;古迹", 34.2654, 108.9531, "029-87200001", "08:30-21:30");
        xa("鼓楼", "莲湖区", LIANHU, "北院门", "1号", "旅游景点;古迹", 34.2664, 108.9480, "029-87200002", "08:30-21:30");
        xa("大雁塔", "雁塔区", YANTA, "雁塔路", "南段1号", "旅游景点;寺庙", 34.2243, 108.9712, "029-87200003", "08:00-17:30");
        xa("大唐芙蓉园", "雁塔区", YANTA, "芙蓉西路", "99号", "旅游景点;公园", 34.2195, 108.9847, "029-87200004", "09:00-22:00");
        xa("西安城墙永宁门", "碑林区", BEILIN, "南大街", "南门", "旅游景点;古迹", 34.2586, 108.9535, "029-87200005", "08:00-22:00");
        xa("陕西历史博物馆", "雁塔区", YANTA, "小寨东路", "91号", "旅游景点;博物馆", 34.2311, 108.9610, "029-87200006", "08:30-18:00");
        xa("回民街", "莲湖区", LIANHU, "北院门", "回坊", "美食;小吃街", 34.2680, 108.9453, "029-87200011", "10:00-23:00");
        xa("老孙家饭庄(东大街店)", "碑林区", BEILIN, "东大街", "364号", "美食;中餐厅", 34.2640, 108.9650, "029-87200012", "10:00-21:30");
        xa("德发长饺子馆(钟楼店)", "碑林区", BEILIN, "西大街", "3号", "美食;中餐厅", 34.2646, 108.9520, "029-87200013", "10:30-21:00");
        xa("永兴坊", "新城区", XINCHENG, "东新街", "小东门里", "美食;小吃街", 34.2715, 108.9680, "029-87200014", "10:00-22:00");
        xa("小寨赛格美食广场", "雁塔区", YANTA, "长安中路", "123号", "美食;快餐", 34.2230, 108.9480, "029-87200015", "10:00-22:00");
        xa("钟楼饭店", "碑林区", BEILIN, "南大街", "110号", "酒店;星级酒店", 34.2655, 108.9548, "029-87200021", "00:00-24:00");
        xa("人民大厦酒店", "新城区", XINCHENG, "东新街", "319号", "酒店;星级酒店", 34.2720, 108.9560, "029-87200022", "00:00-24:00");
        xa("曲江宾馆", "雁塔区", YANTA, "芙蓉东路", "8号", "酒店;宾馆", 34.2215, 108.9790, "029-87200023", "00:00-24:00");
        xa("小寨快捷酒店", "雁塔区", YANTA, "小寨西路", "26号", "酒店;快捷酒店", 34.2238, 108.9460, "029-87200024", "00:00-24:00");
        xa("西安交通大学第一附属医院", "雁塔区", YANTA, "雁塔西路", "277号", "医疗;综合医院", 34.2236, 108.9440, "029-87200031", "00:00-24:00");
        xa("陕西省人民医院", "碑林区", BEILIN, "友谊西路", "256号", "医疗;综合医院", 34.2510, 108.9590, "029-87200032", "00:00-24:00");
        xa("钟楼公共厕所", "碑林区", BEILIN, "北大街", "钟楼东北角", "厕所;公共厕所", 34.2658, 108.9540, "", "00:00-24:00");
        xa("大雁塔北广场公共厕所", "雁塔区", YANTA, "雁塔路", "北广场西侧", "厕所;公共厕所", 34.2280, 108.9715, "", "00:00-24:00");
        xa("小寨公共厕所", "雁塔区", YANTA, "长安中路", "小寨十字东南角", "厕所;公共厕所", 34.2242, 108.9490, "", "00:00-24:00");
        xa("钟楼地下停车场", "碑林区", BEILIN, "南大街", "钟楼广场地下", "交通设施;停车场", 34.2650, 108.9538, "029-87200041", "00:00-24:00");
        xa("大雁塔北广场停车场", "雁塔区", YANTA, "雁塔路", "北广场东侧", "交通设施;停车场", 34.2290, 108.9700, "029-87200042", "00:00-24:00");
        xa("老百姓大药房(南大街店)", "碑林区", BEILIN, "南大街", "56号", "医疗;药店", 34.2605, 108.9540, "029-87200051", "08:00-22:00");
        xa("广济堂医药(小寨店)", "雁塔区", YANTA, "小寨西路", "12号", "医疗;药店", 34.2240, 108.9520, "029-87200052", "00:00-24:00");
        xa("钟楼(地铁站)", "碑林区", BEILIN, "北大街", "钟楼广场地下", "交通设施;地铁站", 34.2650, 108.9530, "", "06:00-23:00");
        xa("小寨(地铁站)", "雁塔区", YANTA, "长安中路", "小寨十字", "交通设施;地铁站", 34.2245, 108.9505, "", "06:00-23:00");
        xa("大雁塔(地铁站)", "雁塔区", YANTA, "雁塔路", "北段", "交通设施;地铁站", 34.2265, 108.9700, "", "06:00-23:00");
        xa("全运城市专线(钟楼站)", "碑林区", BEILIN, "东大街", "钟楼东", "交通设施;公交车站;城市专线", 34.2652, 108.9560, "", "06:30-22:00");
        xa("全运城市专线(奥体中心站)", "灞桥区", BAQIAO, "向东路", "奥体中心西门", "交通设施;公交车站;城市专线", 34.3840, 109.0360, "", "06:30-22:00");
        xa("西安奥体中心体育场", "灞桥区", BAQIAO, "向东路", "奥体中心", "运动健身;体育场馆", 34.3834, 109.0388, "029-87200061", "09:00-21:00");
        xa("西安奥体中心体育馆", "灞桥区", BAQIAO, "向东路", "奥体中心北区", "运动健身;体育场馆", 34.3862, 109.0418, "029-87200062", "09:00-21:00");
        xa("西安奥体中心游泳跳水馆", "灞桥区", BAQIAO, "向东路", "奥体中心南区", "运动健身;体育场馆", 34.3815, 109.0420, "029-87200063", "09:00-21:00");
        xa("陕西省体育场", "雁塔区", YANTA, "长安北路", "15号", "运动健身;体育场馆", 34.2330, 108.9530, "029-87200064", "06:00-22:00");
        xa("西安城市运动公园", "未央区", WEIYANG, "凤城八路", "城市运动公园", "运动健身;体育场馆;公园", 34.3320, 108.9440, "029-87200065", "06:00-22:00");
        xa("西北工业大学体育馆", "长安区", CHANGAN, "东祥路", "1号", "运动健身;体育场馆", 34.0340, 108.7650, "029-87200066", "08:00-21:00");
        xa("西安电子科技大学体育馆", "长安区", CHANGAN, "西沣路", "兴隆段266号", "运动健身;体育场馆", 34.1290, 108.8380, "029-87200067", "08:00-21:00");
        bj("天安门", "东城区", DONGCHENG, "东长安街", "天安门广场北侧", "旅游景点;古迹", 39.9153, 116.4039, "010-65200001", "08:30-17:00");
        bj("故宫博物院", "东城区", DONGCHENG, "景山前街", "4号", "旅游景点;博物馆", 39.9240, 116.4034, "010-65200002", "08:30-17:00");
        bj("颐和园", "海淀区", HAIDIAN, "新建宫门路", "19号", "旅游景点;公园", 40.0060, 116.2810, "010-65200003", "06:30-18:00");
        bj("国家体育场", "朝阳区", CHAOYANG, "国家体育场南路", "1号", "运动健身;体育场馆;旅游景点", 39.9993, 116.4030, "010-65200004", "09:00-21:00");
        bj("国家游泳中心", "朝阳区", CHAOYANG, "天辰东路", "11号", "运动健身;体育场馆", 39.9980, 116.3960, "010-65200005", "09:00-21:00");
        bj("全聚德(前门店)", "东城区", DONGCHENG, "前门大街", "30号", "美食;中餐厅", 39.9000, 116.4040, "010-65200011", "11:00-21:00");
        bj("东来顺(王府井店)", "东城区", DONGCHENG, "王府井大街", "198号", "美食;火锅", 39.9160, 116.4180, "010-65200012", "11:00-22:00");
        bj("北京饭店", "东城区", DONGCHENG, "东长安街", "33号", "酒店;星级酒店", 39.9130, 116.4140, "010-65200021", "00:00-24:00");
        bj("前门快捷酒店", "西城区", XICHENG, "煤市街", "8号", "酒店;快捷酒店", 39.8980, 116.3970, "010-65200022", "00:00-24:00");
        bj("北京协和医院", "东城区", DONGCHENG, "帅府园", "1号", "医疗;综合医院", 39.9180, 116.4240, "010-65200031", "00:00-24:00");
        bj("王府井公共厕所", "东城区", DONGCHENG, "王府井大街", "好友世界商场北侧", "厕所;公共厕所", 39.9150, 116.4170, "", "00:00-24:00");
        bj("王府井地下停车场", "东城区", DONGCHENG, "王府井大街", "地下", "交通设施;停车场", 39.9140, 116.4160, "010-65200041", "00:00-24:00");
        bj("同仁堂(大栅栏店)", "西城区", XICHENG, "大栅栏街", "24号", "医疗;药店", 39.8970, 116.3990, "010-65200051", "08:30-20:00");
        bj("天安门东(地铁站)", "东城区", DONGCHENG, "东长安街", "天安门东侧", "交通设施;地铁站", 39.9140, 116.4080, "", "05:10-23:30");
        bj("王府井(地铁站)", "东城区", DONGCHENG, "东长安街", "王府井大街口", "交通设施;地铁站", 39.9145, 116.4175, "", "05:10-23:30");
    }

    public static List<Place> all() {
        return Collections.unmodifiableList(ALL);
    }

    public static Place byUid(String uid) {
        for (Place place : ALL) {
            if (place.uid.equals(uid)) return place;
        }
        return null;
    }

    public static Place nearest(LatLng point) {
        Place best = null;
        for (Place place : ALL) {
            if (best == null || distance(point, place.location) < distance(point, best.location)) best = place;
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h)));
    }
}
