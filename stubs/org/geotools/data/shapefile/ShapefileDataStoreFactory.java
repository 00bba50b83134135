package org.geotools.data.shapefile;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.Map;

import org.geotools.data.DataStoreFactorySpi;

/** Platzhalter fuer GeoTools: ein ShapefileDataStore fuer den Parameter "url". */
public class ShapefileDataStoreFactory implements DataStoreFactorySpi {
  /**
   * Only the "url" entry is read; GeoTools also takes further entries such as the charset.
   */
  public ShapefileDataStore createNewDataStore(Map<String, Serializable> params) throws IOException {
    return new ShapefileDataStore((URL) params.get("url"));
  }
}
