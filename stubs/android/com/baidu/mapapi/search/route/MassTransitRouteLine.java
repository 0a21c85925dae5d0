// Stand-in for Baidu's search SDK (com.baidu.mapapi.search), which no registry serves: answers computed from the place list in Places.
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.CoachInfo;
import com.baidu.mapapi.search.core.PlaneInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.TrainInfo;
import com.baidu.mapapi.search.core.TransitBaseInfo;

import java.util.ArrayList;
import java.util.List;

/** A transit route: its steps in groups (getNewSteps), all of them in order (getAllStep), and its fare in yuan. */
public class MassTransitRouteLine extends RouteLine<MassTransitRouteLine.TransitStep> {
    private final List<List<TransitStep>> newSteps = new ArrayList<>();
    private final double price;

    MassTransitRouteLine(String title, RouteNode starting, RouteNode terminal, List<List<TransitStep>> groups, double price) {
        super(title, starting, terminal, flatten(groups));
        newSteps.addAll(groups);
        this.price = price;
    }

    private static List<TransitStep> flatten(List<List<TransitStep>> groups) {
        List<TransitStep> all = new ArrayList<>();
        for (List<TransitStep> group : groups) all.addAll(group);
        return all;
    }

    private MassTransitRouteLine(Parcel in) {
        super(in, TransitStep.CREATOR);
        int from = 0;
        for (int i = in.readInt(); i > 0; i--) {
            int size = in.readInt();
            newSteps.add(new ArrayList<>(getAllStep().subList(from, from + size)));
            from += size;
        }
        price = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(newSteps.size());
        for (List<TransitStep> group : newSteps) dest.writeInt(group.size());
        dest.writeDouble(price);
    }

    public List<List<TransitStep>> getNewSteps() {
        return newSteps;
    }

    /**
     * In this stub Routes sets the fare: 2 yuan for a bus, and 2 plus 1 yuan per whole 6 km for
     * the metro, at most 8 (a 13000 m ride gives 4). Train and coach fares are 0.45 and 0.35 yuan
     * per km, rounded to whole yuan. Baidu's SDK instead reports the fare its service returns.
     */
    public double getPrice() {
        return price;
    }

    public static final Creator<MassTransitRouteLine> CREATOR = new Creator<MassTransitRouteLine>() {
        @Override
        public MassTransitRouteLine createFromParcel(Parcel in) {
            return new MassTransitRouteLine(in);
        }

        @Override
        public MassTransitRouteLine[] newArray(int size) {
            return new MassTransitRouteLine[size];
        }
    };

    /** A walk or a ride; a ride carries the info of its vehicle type. */
    public static class TransitStep extends RouteStep {
        private final StepVehicleInfoType vehicleType;
        private final TransitBaseInfo info;

        TransitStep(int distance, int duration, String name, String instructions, RouteNode entrance,
                    RouteNode exit, List<LatLng> wayPoints, StepVehicleInfoType vehicleType, TransitBaseInfo info) {
            super(distance, duration, name, instructions, entrance, exit, wayPoints);
            this.vehicleType = vehicleType;
            this.info = info;
        }

        private TransitStep(Parcel in) {
            super(in);
            vehicleType = StepVehicleInfoType.values()[in.readInt()];
            if (in.readInt() == 0) {
                info = null;
                return;
            }
            String name = in.readString(), departure = in.readString(), arrive = in.readString();
            int type = in.readInt(), stopNum = in.readInt();
            switch (vehicleType) {
                case ESTEP_BUS:
                    info = new BusInfo(name, departure, arrive, type, stopNum);
                    break;
                case ESTEP_COACH:
                    info = new CoachInfo(name, departure, arrive);
                    break;
                case ESTEP_PLANE:
                    info = new PlaneInfo(name, departure, arrive);
                    break;
                default:
                    info = new TrainInfo(name, departure, arrive);
                    break;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(vehicleType.ordinal());
            dest.writeInt(info != null ? 1 : 0);
            if (info != null) {
                dest.writeString(info.getName());
                dest.writeString(info.getDepartureStation());
                dest.writeString(info.getArriveStation());
                dest.writeInt(info instanceof BusInfo ? ((BusInfo) info).getType() : 0);
                dest.writeInt(info instanceof BusInfo ? ((BusInfo) info).getStopNum() : 0);
            }
        }

        public LatLng getStartLocation() {
            return getEntrance() != null ? getEntrance().getLocation() : null;
        }

        public LatLng getEndLocation() {
            return getExit() != null ? getExit().getLocation() : null;
        }

        public StepVehicleInfoType getVehileType() {
            return vehicleType;
        }

        public BusInfo getBusInfo() {
            return info instanceof BusInfo ? (BusInfo) info : null;
        }

        public CoachInfo getCoachInfo() {
            return info instanceof CoachInfo ? (CoachInfo) info : null;
        }

        public PlaneInfo getPlaneInfo() {
            return info instanceof PlaneInfo ? (PlaneInfo) info : null;
        }

        public TrainInfo getTrainInfo() {
            return info instanceof TrainInfo ? (TrainInfo) info : null;
        }

        public static final Creator<TransitStep> CREATOR = new Creator<TransitStep>() {
            @Override
            public TransitStep createFromParcel(Parcel in) {
                return new TransitStep(in);
            }

            @Override
            public TransitStep[] newArray(int size) {
                return new TransitStep[size];
            }
        };

        public enum StepVehicleInfoType {
            ESTEP_TRAIN, ESTEP_PLANE, ESTEP_BUS, ESTEP_DRIVING, ESTEP_WALK, ESTEP_COACH
        }
    }
}
