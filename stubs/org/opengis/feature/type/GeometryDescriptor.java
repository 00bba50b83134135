package org.opengis.feature.type;

/** Platzhalter fuer GeoTools: beschreibt das Geometrie-Attribut eines FeatureTypes. */
public class GeometryDescriptor {
  private final GeometryType type;

  public GeometryDescriptor(GeometryType type) {
    this.type = type;
  }

  public GeometryType getType() {
    return type;
  }
}
