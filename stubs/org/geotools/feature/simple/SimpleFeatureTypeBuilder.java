package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.List;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** Platzhalter fuer GeoTools: baut einen SimpleFeatureType Attribut fuer Attribut. */
public class SimpleFeatureTypeBuilder {
  private CoordinateReferenceSystem crs;
  private final List<String> names = new ArrayList<String>();
  private final List<Class<?>> bindings = new ArrayList<Class<?>>();

  /** Beim Shapefile kommt der Name aus dem Dateinamen. */
  public void setName(String name) {
  }

  public void setCRS(CoordinateReferenceSystem crs) {
    this.crs = crs;
  }

  public void add(String name, Class<?> binding) {
    names.add(name);
    bindings.add(binding);
  }

  public SimpleFeatureType buildFeatureType() {
    // The type keeps no name, unlike GeoTools.
    return new SimpleFeatureType(crs, names, bindings);
  }
}
