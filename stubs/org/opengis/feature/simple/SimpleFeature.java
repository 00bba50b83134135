package org.opengis.feature.simple;

import java.util.List;

/** Platzhalter fuer GeoTools: ein Feature, seine Werte in der Reihenfolge seines Typs. */
public class SimpleFeature {
  private final List<Object> attributes;

  public SimpleFeature(List<Object> attributes) {
    this.attributes = attributes;
  }

  public List<Object> getAttributes() {
    return attributes;
  }
}
