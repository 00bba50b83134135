package org.geotools.data;

import org.geotools.feature.FeatureCollection;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.type.FeatureType;

/** Platzhalter fuer GeoTools: schreibt Features innerhalb einer Transaktion. */
public interface FeatureStore<T extends FeatureType, F extends SimpleFeature> extends FeatureSource<T, F> {
  void setTransaction(Transaction transaction);

  /**
   * This stub returns nothing and only stages the features on the transaction; GeoTools returns
   * the ids of the added features.
   */
  void addFeatures(FeatureCollection<T, F> features);
}
