package org.geotools.data;

/** Platzhalter fuer GeoTools: eine Transaktion mit Namen. */
public class DefaultTransaction extends Transaction {
  /**
   * The handle is ignored here, unlike GeoTools.
   */
  public DefaultTransaction(String handle) {
  }
}
