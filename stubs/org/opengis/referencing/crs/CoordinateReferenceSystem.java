package org.opengis.referencing.crs;

/** Platzhalter fuer GeoTools: ein Koordinatenreferenzsystem, das sich als WKT schreibt. */
public interface CoordinateReferenceSystem {
  String toWKT();
}
