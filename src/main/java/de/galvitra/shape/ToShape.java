/*
 * Collects property definitions with parallel value lists, then builds a feature type and one
 * feature per list index, and writes them as a shapefile. Callers first register each
 * PropAndValues through addPropertyValues, which rejects an entry whose name and binding equal an
 * earlier one. They then call getShape once the lists are complete. Registration order is
 * attribute order, and getShape requires all lists to share one length before anything is written.
 */
package de.galvitra.shape;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.DataStoreFactorySpi;
import org.geotools.data.DefaultTransaction;
import org.geotools.data.FeatureStore;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureCollections;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Klasse zum darstellen von punktdaten als Shape
 */
public class ToShape {

  /**
   * Default type name, kept when the constructor receives null.
   */
  private String ftname = "Locations";
  private String shapePath;
  private List<PropAndValues> propertyValuesList = new ArrayList<PropAndValues>();
  private CoordinateReferenceSystem crs;
  private boolean forceCrs;

  /**
   * @param ftname
   *          Name des FeatureTypes
   * @param shapePath
   *          Pfad der Shape-Datei
   * @param crs
   *          Koordinatreferenzsystem
   * @param force 
   *          true, wenn das CRS erzwungen werden soll
   */
  public ToShape(String ftname, String shapePath, CoordinateReferenceSystem crs, boolean force) {
    if (ftname != null) this.ftname = ftname;

    this.shapePath = shapePath;
    this.crs = crs;

    this.forceCrs = force;

  }

  /**
   * Erzeugt die Shape-Datei nach den übergebenen Daten
   * 
   * @throws IOException im Fehlerfall
   */
  public void getShape() throws IOException {
    FeatureCollection<SimpleFeatureType, SimpleFeature> collection = FeatureCollections.newCollection();

    // hier bauen wir unseren featureTypeBilder hin:
    SimpleFeatureTypeBuilder ftbuilder = new SimpleFeatureTypeBuilder();
    ftbuilder.setName(this.getFtname());
    ftbuilder.setCRS(this.getCrs());

    // fuege properties hinzu:
    for (int z = 0; z < this.getPropertyValuesList().size(); z++) {
      System.out.println("Add Property Name: "
          + this.getPropertyValuesList().get(z).getProp().getPropName()
          + " with Binding: "
          + this.getPropertyValuesList().get(z).getProp().getBinding());
      // Attributes are added in list order; the value loop below relies on that same order to put
      // value i into attribute i.
      ftbuilder.add(this.getPropertyValuesList().get(z).getProp().getPropName(), this
          .getPropertyValuesList().get(z).getProp().getBinding());
    }
    SimpleFeatureType type = ftbuilder.buildFeatureType();

    // wollen wir die Listen nach der Laenge gleich lang haben:
    int commonSize = -99;
    // commonSize starts at -99 to mark that no list has been seen yet, and each later size must
    // equal the first. Sizes 4, 4, 3 throw on the third list before any file is touched. With no
    // registered properties it stays -99 and no features are built.
    for (PropAndValues p:this.getPropertyValuesList()){
      int size = p.getVals().size();
      if (commonSize == -99)
        commonSize = size;
      else {
        if (commonSize == size){
          // Alles Ok
        }else{
          throw new RuntimeException("List-sizes does not match"); 
        }
        commonSize = size;
      }
    }

    /*
     * Baue FeatureCollection
     */

    int propertySize = this.getPropertyValuesList().size(); 

    // Row i2 takes the i2-th value from each list in registration order; with four-element lists
    // this builds four features of three values each.
    for (int i2 = 0; i2 < commonSize; i2++) {
      System.out.println("i2 "+i2);
      SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(type);
      for (int i = 0; i < propertySize; i++) { 
        System.out.println("     i "+i);
        System.out.println("     add: "+this.getPropertyValuesList().get(i).getVals().get(i2));
        featureBuilder.add(this.getPropertyValuesList().get(i).getVals().get(i2));
      }
      // A null id lets the builder generate the feature id.
      SimpleFeature feature = featureBuilder.buildFeature(null);
      collection.add(feature);
    }

    /*
     * Schreibe Shape
     */
    File newFile = new File(shapePath);

    DataStoreFactorySpi dataStoreFactory = new ShapefileDataStoreFactory();

    Map<String, Serializable> params = new HashMap<String, Serializable>();
    // These are the shapefile factory's parameters: the file location as a URL, and no spatial
    // index file.
    params.put("url", newFile.toURI().toURL());
    params.put("create spatial index", Boolean.FALSE);

    ShapefileDataStore newDataStore = (ShapefileDataStore) dataStoreFactory
        .createNewDataStore(params);

    // createSchema writes the empty shapefile for this type; forceSchemaCRS runs only afterwards,
    // when forceCrs is set, and imposes the CRS held here.
    newDataStore.createSchema(type);

    // CRS erzwingen, falls gewuenscht
    if (forceCrs)
      newDataStore.forceSchemaCRS(this.getCrs());

    /*
     * Write the features to the shapefile
     */
    Transaction transaction = new DefaultTransaction("create");

    // A shapefile store holds a single type, so the first name is the one just created.
    String typeName = newDataStore.getTypeNames()[0];
    FeatureStore<SimpleFeatureType, SimpleFeature> featureStore;

    featureStore = (FeatureStore<SimpleFeatureType, SimpleFeature>) newDataStore
        .getFeatureSource(typeName);

    // Features are added inside one transaction: commit on success, otherwise print, roll back and
    // rethrow, and close the transaction in every case.
    featureStore.setTransaction(transaction);
    try {
      featureStore.addFeatures(collection);
      transaction.commit();

    } catch (Exception problem) {
      problem.printStackTrace();
      transaction.rollback();
      throw problem;

    } finally {
      transaction.close();
    }
  }

  /**
   * @return the propertyValuesList
   */
  public List<PropAndValues> getPropertyValuesList() {
    return propertyValuesList;
  }

  /**
   * Fuegt dem FeatureTyp ein Property hinzu
   * 
   * @param pv
   *          Properties und Values
   */
  public void addPropertyValues(PropAndValues pv) {
    // Duplicates are found through PropertyDef.equals, so the same name with a different binding
    // is still accepted.
    for (PropAndValues pvInner : this.getPropertyValuesList()) {
      if (pvInner.getProp().equals(pv.getProp()))
        throw new RuntimeException("Error: Property " + pv.getProp().getPropName() + " with "
            + pv.getProp().getBinding() + " already exists.");
    }
    this.propertyValuesList.add(pv);
  }

  /**
   * @return the crs
   */
  public CoordinateReferenceSystem getCrs() {
    return crs;
  }

  /**
   * @return the ftname
   */
  public String getFtname() {
    return ftname;
  }

}
