package org.geotools.data.shapefile;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFWriter;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.geotools.data.FeatureSource;
import org.geotools.data.FeatureStore;
import org.geotools.data.Transaction;
import org.geotools.feature.FeatureCollection;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Platzhalter fuer GeoTools: ein Punkt-Shapefile (.shp, .shx, .dbf, .prj) im ESRI-Format. Ein
 * commit ersetzt die Features der Datei durch die vorgemerkten.
 */
public class ShapefileDataStore {
  private final String base;
  private SimpleFeatureType schema;

  /** Nimmt maskierte (toURI().toURL()) wie unmaskierte (File.toURL()) URLs. */
  public ShapefileDataStore(URL url) throws IOException {
    String path = URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8");
    base = path.substring(0, path.length() - 4);
  }

  private File file(String ending) {
    return new File(base + ending);
  }

  public String[] getTypeNames() {
    return new String[] {file("").getName()};
  }

  public void createSchema(SimpleFeatureType type) throws IOException {
    schema = type;
    CoordinateReferenceSystem crs = type.getCoordinateReferenceSystem();
    if (crs != null) forceSchemaCRS(crs);
    write(new ArrayList<SimpleFeature>());
  }

  public void forceSchemaCRS(CoordinateReferenceSystem crs) throws IOException {
    Files.write(file(".prj").toPath(), crs.toWKT().getBytes("UTF-8"));
  }

  /**
   * typeName is ignored here; GeoTools throws an IOException for a name the store does not hold.
   */
  public FeatureSource<SimpleFeatureType, SimpleFeature> getFeatureSource(String typeName) {
    return new FeatureStore<SimpleFeatureType, SimpleFeature>() {
      private Transaction transaction;

      public SimpleFeatureType getSchema() throws IOException {
        if (schema == null) read();
        return schema;
      }

      public FeatureCollection<SimpleFeatureType, SimpleFeature> getFeatures() throws IOException {
        return read();
      }

      public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
      }

      public void addFeatures(FeatureCollection<SimpleFeatureType, SimpleFeature> features) {
        // Without a prior setTransaction this throws a NullPointerException; GeoTools falls back
        // to auto-commit and writes at once.
        transaction.add(ShapefileDataStore.this, features);
      }
    };
  }

  /** Schreibt .shp, .shx und .dbf neu; die Werte der Features folgen dem Schema. */
  public void write(List<SimpleFeature> features) throws IOException {
    // Every geometry is cast to Point, so other geometry types fail with a ClassCastException;
    // GeoTools writes the geometry type of the schema.
    int geometry = schema.getGeometryIndex();
    int n = features.size();
    Envelope bounds = new Envelope();
    for (SimpleFeature f : features) {
      bounds.expandToInclude(((Point) f.getAttributes().get(geometry)).getCoordinate());
    }
    ByteBuffer shp = header(50 + 14 * n, bounds);
    ByteBuffer shx = header(50 + 4 * n, bounds);
    List<DBFField> fields = new ArrayList<DBFField>();
    for (int i = 0; i < schema.getNames().size(); i++) {
      String name = schema.getNames().get(i);
      Class<?> binding = schema.getBindings().get(i);
      if (i == geometry) continue;
      if (!Number.class.isAssignableFrom(binding)) {
        fields.add(new DBFField(name, DBFDataType.CHARACTER, 254));
      } else if (binding == Double.class || binding == Float.class) {
        fields.add(new DBFField(name, DBFDataType.NUMERIC, 32, 15));
      } else {
        fields.add(new DBFField(name, DBFDataType.NUMERIC, 18, 0));
      }
    }
    DBFWriter dbf = new DBFWriter(new FileOutputStream(file(".dbf")));
    dbf.setFields(fields.toArray(new DBFField[0]));
    for (int r = 0; r < n; r++) {
      List<Object> values = new ArrayList<Object>(features.get(r).getAttributes());
      Coordinate c = ((Point) values.remove(geometry)).getCoordinate();
      shp.order(ByteOrder.BIG_ENDIAN).putInt(100 + 28 * r, r + 1).putInt(104 + 28 * r, 10);
      shp.order(ByteOrder.LITTLE_ENDIAN).putInt(108 + 28 * r, 1);
      shp.putDouble(112 + 28 * r, c.x).putDouble(120 + 28 * r, c.y);
      shx.putInt(100 + 8 * r, 50 + 14 * r).putInt(104 + 8 * r, 10);
      dbf.addRecord(values.toArray());
    }
    dbf.close();
    Files.write(file(".shp").toPath(), shp.array());
    Files.write(file(".shx").toPath(), shx.array());
  }

  /** Liest die Features; das Schema ergibt sich aus Punkten und Spalten der .dbf. */
  private FeatureCollection<SimpleFeatureType, SimpleFeature> read() throws IOException {
    ByteBuffer shp = ByteBuffer.wrap(Files.readAllBytes(file(".shp").toPath()));
    shp.order(ByteOrder.LITTLE_ENDIAN);
    List<String> names = new ArrayList<String>();
    List<Class<?>> bindings = new ArrayList<Class<?>>();
    names.add("the_geom");
    bindings.add(Point.class);
    FeatureCollection<SimpleFeatureType, SimpleFeature> features =
        new FeatureCollection<SimpleFeatureType, SimpleFeature>();
    GeometryFactory factory = new GeometryFactory();
    DBFReader dbf = new DBFReader(new FileInputStream(file(".dbf")));
    try {
      for (int i = 0; i < dbf.getFieldCount(); i++) {
        names.add(dbf.getField(i).getName());
        bindings.add(dbf.getField(i).getType() == DBFDataType.CHARACTER ? String.class : Number.class);
      }
      for (int p = 100; p < shp.limit(); p += 28) {
        List<Object> values = new ArrayList<Object>();
        values.add(factory.createPoint(new Coordinate(shp.getDouble(p + 12), shp.getDouble(p + 20))));
        for (Object v : dbf.nextRecord()) {
          if (v instanceof BigDecimal) {
            BigDecimal d = (BigDecimal) v;
            v = d.scale() > 0 ? (Object) d.doubleValue() : d.longValue();
          }
          values.add(v);
        }
        features.add(new SimpleFeature(values));
      }
    } finally {
      dbf.close();
    }
    // The CRS is left null even when a .prj exists; GeoTools reads it from the .prj.
    schema = new SimpleFeatureType(null, names, bindings);
    return features;
  }

  private static ByteBuffer header(int words, Envelope bounds) {
    ByteBuffer b = ByteBuffer.allocate(2 * words);
    b.putInt(0, 9994).putInt(24, words);
    b.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 1);
    if (!bounds.isNull()) {
      b.putDouble(36, bounds.getMinX()).putDouble(44, bounds.getMinY());
      b.putDouble(52, bounds.getMaxX()).putDouble(60, bounds.getMaxY());
    }
    return b.order(ByteOrder.BIG_ENDIAN);
  }
}
