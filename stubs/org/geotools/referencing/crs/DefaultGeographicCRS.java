package org.geotools.referencing.crs;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** Platzhalter fuer GeoTools: ein geographisches CRS, gegeben durch sein WKT. */
public class DefaultGeographicCRS implements CoordinateReferenceSystem {
  /**
   * A fixed one-line WKT here; GeoTools formats its WKT over indented lines.
   */
  public static final DefaultGeographicCRS WGS84 = new DefaultGeographicCRS("GEOGCS[\"WGS 84\","
      + "DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563]],"
      + "PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]]");

  private final String wkt;

  public DefaultGeographicCRS(String wkt) {
    this.wkt = wkt;
  }

  public String toWKT() {
    return wkt;
  }
}
