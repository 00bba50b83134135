package org.opengis.feature.type;

/** Platzhalter fuer GeoTools: ein FeatureType mit seinem Geometrie-Attribut. */
public interface FeatureType {
  GeometryDescriptor getGeometryDescriptor();
}
