package org.opengis.feature.simple;

import com.vividsolutions.jts.geom.Geometry;

import java.util.List;

import org.opengis.feature.type.FeatureType;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.GeometryType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** Platzhalter fuer GeoTools: Attributnamen und -klassen in ihrer Reihenfolge, dazu das CRS. */
public class SimpleFeatureType implements FeatureType {
  private final CoordinateReferenceSystem crs;
  private final List<String> names;
  private final List<Class<?>> bindings;

  public SimpleFeatureType(CoordinateReferenceSystem crs, List<String> names, List<Class<?>> bindings) {
    this.crs = crs;
    this.names = names;
    this.bindings = bindings;
  }

  public CoordinateReferenceSystem getCoordinateReferenceSystem() {
    return crs;
  }

  /**
   * getNames, getBindings and getGeometryIndex exist only in this stub; GeoTools gives attributes
   * through getAttributeDescriptors.
   */
  public List<String> getNames() {
    return names;
  }

  public List<Class<?>> getBindings() {
    return bindings;
  }

  /** @return Index des ersten Geometrie-Attributs, -1 wenn es keines gibt */
  public int getGeometryIndex() {
    for (int i = 0; i < bindings.size(); i++) {
      if (Geometry.class.isAssignableFrom(bindings.get(i))) return i;
    }
    return -1;
  }

  public GeometryDescriptor getGeometryDescriptor() {
    int i = getGeometryIndex();
    return i < 0 ? null : new GeometryDescriptor(new GeometryType(bindings.get(i)));
  }
}
