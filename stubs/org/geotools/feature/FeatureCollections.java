package org.geotools.feature;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.type.FeatureType;

/** Platzhalter fuer GeoTools: erzeugt leere FeatureCollections. */
public class FeatureCollections {
  public static <T extends FeatureType, F extends SimpleFeature> FeatureCollection<T, F> newCollection() {
    return new FeatureCollection<T, F>();
  }
}
