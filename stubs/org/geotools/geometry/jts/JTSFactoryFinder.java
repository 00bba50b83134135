package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.GeometryFactory;

/** Platzhalter fuer GeoTools: liefert die GeometryFactory von JTS. */
public class JTSFactoryFinder {
  public static GeometryFactory getGeometryFactory(Object hints) {
    return new GeometryFactory();
  }
}
