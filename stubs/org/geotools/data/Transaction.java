package org.geotools.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.opengis.feature.simple.SimpleFeature;

/** Platzhalter fuer GeoTools: merkt Features je Datenspeicher vor; commit schreibt sie. */
public class Transaction {
  private final Map<ShapefileDataStore, List<SimpleFeature>> staged =
      new LinkedHashMap<ShapefileDataStore, List<SimpleFeature>>();

  public void add(ShapefileDataStore store, List<? extends SimpleFeature> features) {
    if (!staged.containsKey(store)) staged.put(store, new ArrayList<SimpleFeature>());
    staged.get(store).addAll(features);
  }

  /**
   * Rewrites each store's files with only its staged features; a GeoTools commit keeps the
   * features already in the file.
   */
  public void commit() throws IOException {
    for (Map.Entry<ShapefileDataStore, List<SimpleFeature>> e : staged.entrySet()) {
      e.getKey().write(e.getValue());
    }
    staged.clear();
  }

  public void rollback() {
    staged.clear();
  }

  public void close() {
    staged.clear();
  }
}
