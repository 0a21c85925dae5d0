// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.CoachInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.TrainInfo;
import com.baidu.mapapi.search.core.TransitBaseInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep.StepVehicleInfoType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plans routes between two points without a road network: a path goes along one axis and then the other (an L),
 * its length is the straight-line distance times a factor per mode, its time that length over the mode's speed,
 * and its steps are named after the streets of the nearest places. Empty (no route) for points under 10 m apart,
 * and for walking or biking over 100 km.
 */
public final class Routes {
    private static final double DRIVE = 30 / 3.6, WALK = 1.2, BIKE = 4.0, BUS = 20 / 3.6, METRO = 35 / 3.6,
            TRAIN = 250 / 3.6, COACH = 80 / 3.6;

    private interface StepMaker<S> {
        S make(int distance, int duration, String name, String instructions, RouteNode entrance, RouteNode exit, List<LatLng> points);
    }

    public static List<DrivingRouteLine> driving(LatLng from, LatLng to) {
        if (!plannable(from, to, Double.MAX_VALUE)) return Collections.emptyList();
        List<DrivingRouteLine> lines = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            double factor = i == 0 ? 1.3 : 1.4;
            // Unlike Baidu's SDK, which follows roads, the two drives here are the two L-shaped
            // paths between the points. The first goes east or west first and is 1.3 times the
            // straight distance; the second goes north or south first and is 1.4 times that
            // distance.
            List<DrivingRouteLine.DrivingStep> steps = path(from, to, i == 0, factor, DRIVE, "行驶", DrivingRouteLine.DrivingStep::new);
            lines.add(new DrivingRouteLine(steps.get(0).getName(), node(from, "起点"), node(to, "终点"), steps,
                    (int) (Places.distance(from, to) * factor / 800)));
        }
        return lines;
    }

    public static List<WalkingRouteLine> walking(LatLng from, LatLng to) {
        if (!plannable(from, to, 100000)) return Collections.emptyList();
        List<WalkingRouteLine.WalkingStep> steps = path(from, to, true, 1.2, WALK, "步行", WalkingRouteLine.WalkingStep::new);
        return Collections.singletonList(new WalkingRouteLine(steps.get(0).getName(), node(from, "起点"), node(to, "终点"), steps));
    }

    public static List<BikingRouteLine> biking(LatLng from, LatLng to) {
        if (!plannable(from, to, 100000)) return Collections.emptyList();
        List<BikingRouteLine.BikingStep> steps = path(from, to, true, 1.25, BIKE, "骑行", BikingRouteLine.BikingStep::new);
        return Collections.singletonList(new BikingRouteLine(steps.get(0).getName(), node(from, "起点"), node(to, "终点"), steps));
    }

    /**
     * Within 100 km: a bus and a metro route, each a walk to a stop a tenth of the way, a ride and a walk from a stop
     * a tenth before the end. Farther: a train and a coach between the two cities.
     */
    public static List<MassTransitRouteLine> transit(LatLng from, LatLng to) {
        if (!plannable(from, to, Double.MAX_VALUE)) return Collections.emptyList();
        // Line numbers and train numbers come from this seed, and stop names come from Places. As
        // a result the same two points always get the same made-up names, where Baidu's SDK
        // returns lines that actually run.
        int seed = (int) Math.abs(Math.round(from.latitude * 1000) * 31 + Math.round(to.longitude * 1000));
        List<MassTransitRouteLine> lines = new ArrayList<>();
        // Beyond 100 km this stub offers only a train and a coach. Each is a single straight ride
        // from point to point with no walking steps, and it is 1.2 times the straight distance
        // long.
        if (Places.distance(from, to) > 100000) {
            String fromCity = Places.nearest(from).city.replace("市", ""), toCity = Places.nearest(to).city.replace("市", "");
            lines.add(ride(from, to, StepVehicleInfoType.ESTEP_TRAIN,
                    new TrainInfo("G" + (100 + seed % 800), fromCity + "站", toCity + "站"), TRAIN, 1800, 0.45));
            lines.add(ride(from, to, StepVehicleInfoType.ESTEP_COACH,
                    new CoachInfo(fromCity + "-" + toCity + "长途客车", fromCity + "客运站", toCity + "客运站"), COACH, 1200, 0.35));
            return lines;
        }
        LatLng s1 = between(from, to, 0.1), s2 = between(from, to, 0.9);
        String stop1 = stopName(s1), stop2 = stopName(s2);
        int ride = (int) (Places.distance(s1, s2) * 1.3);
        for (int type = 0; type < 2; type++) {
            String line = type == 0 ? (10 + seed % 600) + "路" : "地铁" + (1 + seed % 6) + "号线";
            int stops = Math.max(1, ride / (type == 0 ? 700 : 1400));
            double price = type == 0 ? 2.0 : Math.min(8, 2 + ride / 6000);
            int duration = (int) (ride / (type == 0 ? BUS : METRO)) + (type == 0 ? 300 : 180);
            List<List<TransitStep>> groups = new ArrayList<>();
            groups.add(Collections.singletonList(walk(from, s1, "步行到" + stop1)));
            groups.add(Collections.singletonList(new TransitStep(ride, duration, line,
                    "乘坐" + line + "，经过" + stops + "站，到达" + stop2, node(s1, stop1), node(s2, stop2),
                    pathPoints(s1, s2, true), StepVehicleInfoType.ESTEP_BUS, new BusInfo(line, stop1, stop2, type, stops))));
            groups.add(Collections.singletonList(walk(s2, to, "步行到终点")));
            lines.add(new MassTransitRouteLine(line, node(from, "起点"), node(to, "终点"), groups, price));
        }
        return lines;
    }

    private static MassTransitRouteLine ride(LatLng from, LatLng to, StepVehicleInfoType type, TransitBaseInfo info,
                                             double speed, int wait, double yuanPerKm) {
        int distance = (int) (Places.distance(from, to) * 1.2);
        TransitStep step = new TransitStep(distance, (int) (distance / speed) + wait, info.getName(),
                "乘坐" + info.getName() + "，从" + info.getDepartureStation() + "到" + info.getArriveStation(),
                node(from, info.getDepartureStation()), node(to, info.getArriveStation()), Arrays.asList(from, to), type, info);
        return new MassTransitRouteLine(info.getName(), node(from, "起点"), node(to, "终点"),
                Collections.singletonList(Collections.singletonList(step)), Math.round(distance / 1000.0 * yuanPerKm));
    }

    private static TransitStep walk(LatLng from, LatLng to, String toWhere) {
        int distance = (int) (Places.distance(from, to) * 1.2);
        return new TransitStep(distance, (int) (distance / WALK), "步行", toWhere + "，约" + distance + "米",
                node(from, null), node(to, null), Arrays.asList(from, to), StepVehicleInfoType.ESTEP_WALK, null);
    }

    private static boolean plannable(LatLng from, LatLng to, double maxMetres) {
        if (from == null || to == null) return false;
        double d = Places.distance(from, to);
        return d >= 10 && d <= maxMetres;
    }

    /** One step per leg of the L (the corner shares from's latitude when eastFirst), named after the nearest street. */
    private static <S> List<S> path(LatLng from, LatLng to, boolean eastFirst, double factor, double speed, String verb, StepMaker<S> maker) {
        LatLng corner = eastFirst ? new LatLng(from.latitude, to.longitude) : new LatLng(to.latitude, from.longitude);
        double leg1 = Places.distance(from, corner), leg2 = Places.distance(corner, to);
        double scale = Places.distance(from, to) * factor / (leg1 + leg2);
        List<S> steps = new ArrayList<>();
        String start = placeName(from, "起点"), end = placeName(to, "终点");
        int h1 = heading(from, corner), h2 = heading(corner, to);
        if (leg1 >= 1) {
            int d = (int) (leg1 * scale);
            steps.add(maker.make(d, (int) (d / speed), street(from), "从" + start + "出发，向" + compass(h1) + "沿" + street(from) + verb + d + "米",
                    node(from, start), node(corner, null), line(from, corner)));
        }
        if (leg2 >= 1) {
            int d = (int) (leg2 * scale);
            String how = leg1 >= 1 ? ((h2 - h1 + 360) % 360 == 90 ? "右转" : "左转") + "进入" + street(to)
                    : "从" + start + "出发，向" + compass(h2) + "沿" + street(to);
            steps.add(maker.make(d, (int) (d / speed), street(to), how + verb + d + "米，到达" + end, node(corner, null), node(to, end), line(corner, to)));
        }
        return steps;
    }

    private static List<LatLng> pathPoints(LatLng from, LatLng to, boolean eastFirst) {
        LatLng corner = eastFirst ? new LatLng(from.latitude, to.longitude) : new LatLng(to.latitude, from.longitude);
        List<LatLng> points = new ArrayList<>(line(from, corner));
        points.addAll(line(corner, to).subList(1, 5));
        return points;
    }

    /** Five points evenly from a to b. */
    private static List<LatLng> line(LatLng a, LatLng b) {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i <= 4; i++) points.add(between(a, b, i / 4.0));
        return points;
    }

    private static LatLng between(LatLng a, LatLng b, double t) {
        return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
    }

    /** 0 north, 90 east, 180 south, 270 west, along the larger of the two differences. */
    private static int heading(LatLng a, LatLng b) {
        double dLat = b.latitude - a.latitude, dLng = (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
        if (Math.abs(dLng) >= Math.abs(dLat)) return dLng >= 0 ? 90 : 270;
        return dLat >= 0 ? 0 : 180;
    }

    private static String compass(int heading) {
        return heading == 0 ? "北" : heading == 90 ? "东" : heading == 180 ? "南" : "西";
    }

    private static String street(LatLng point) {
        return Places.nearest(point).street;
    }

    /** The nearest place's name when it is within 300 m, else the fallback. */
    private static String placeName(LatLng point, String fallback) {
        Places.Place place = Places.nearest(point);
        return Places.distance(point, place.location) <= 300 ? place.name : fallback;
    }

    /** Named after the nearest landmark (a sight, station, venue or hospital), e.g. "钟楼站". */
    private static String stopName(LatLng point) {
        Places.Place best = null;
        for (Places.Place place : Places.all()) {
            if (!place.tag.matches(".*(景点|地铁站|体育场馆|医院).*")) continue;
            if (best == null || Places.distance(point, place.location) < Places.distance(point, best.location)) best = place;
        }
        return best.name.replaceAll("\\(.*\\)", "") + "站";
    }

    private static RouteNode node(LatLng point, String title) {
        return new RouteNode(point, title);
    }
}
