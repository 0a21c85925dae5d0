// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private final Polyline line = new Polyline();

    public PolylineOptions points(List<LatLng> points) {
        line.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        line.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        line.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        line.dottedLine = dottedLine;
        return this;
    }

    /** Textures for the segments, chosen per point by textureIndex; the stand-in draws the line in its colour. */
    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        line.textures = textures;
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        line.textureIndex = textureIndex;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        line.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline made = new Polyline();
        made.points = line.points;
        made.width = line.width;
        made.color = line.color;
        made.dottedLine = line.dottedLine;
        made.textures = line.textures;
        made.textureIndex = line.textureIndex;
        made.zIndex = line.zIndex;
        return made;
    }
}
