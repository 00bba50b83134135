package org.geotools.feature;

import java.util.ArrayList;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.type.FeatureType;

/** Platzhalter fuer GeoTools: Features eines Typs, in der Reihenfolge ihres Hinzufuegens. */
public class FeatureCollection<T extends FeatureType, F extends SimpleFeature> extends ArrayList<F> {
}
