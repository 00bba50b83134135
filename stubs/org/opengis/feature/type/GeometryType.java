package org.opengis.feature.type;

/** Platzhalter fuer GeoTools: der Typ einer Geometrie, gegeben durch ihre JTS-Klasse. */
public class GeometryType {
  private final Class<?> binding;

  public GeometryType(Class<?> binding) {
    this.binding = binding;
  }

  public Class<?> getBinding() {
    return binding;
  }
}
