package org.geotools.data;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/** Platzhalter fuer GeoTools: legt einen Datenspeicher nach Parametern an. */
public interface DataStoreFactorySpi {
  Object createNewDataStore(Map<String, Serializable> params) throws IOException;
}
