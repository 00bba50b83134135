package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.type.FeatureType;

/** Platzhalter fuer GeoTools: liest Typ und Features eines Datenspeichers. */
public interface FeatureSource<T extends FeatureType, F extends SimpleFeature> {
  T getSchema() throws IOException;

  FeatureCollection<T, F> getFeatures() throws IOException;
}
