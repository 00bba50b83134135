package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.List;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/** Platzhalter fuer GeoTools: sammelt die Werte eines Features in der Reihenfolge des Typs. */
public class SimpleFeatureBuilder {
  private List<Object> values = new ArrayList<Object>();

  public SimpleFeatureBuilder(SimpleFeatureType type) {
  }

  public void add(Object value) {
    values.add(value);
  }

  public SimpleFeature buildFeature(String id) {
    // The id is ignored, unlike GeoTools.
    SimpleFeature feature = new SimpleFeature(values);
    values = new ArrayList<Object>();
    return feature;
  }
}
