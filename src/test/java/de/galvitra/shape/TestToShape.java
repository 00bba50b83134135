/*
 * Runs the same four-feature scenario as Tester inside a JUnit 3 test case, then reopens the
 * written shapefile and checks that its schema has a Point geometry. An IOException from getShape
 * is only printed, so the test still goes on to read whatever file exists at that path.
 */
package de.galvitra.shape;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.opengis.feature.type.FeatureType;

public class TestToShape extends TestCase {
  public TestToShape(String name) {
    super(name);
  }

  public void testSomething() throws IOException {

    GeometryFactory fac = JTSFactoryFinder.getGeometryFactory(null);

    // Uses the default type name, WGS84 and no forced CRS; the path must match the one reopened
    // below.
    ToShape to1 = new ToShape(null, "C:\\temp\\test.shp",
        DefaultGeographicCRS.WGS84, false);

    List coords = new ArrayList();
    coords.add(fac.createPoint(new Coordinate(11, 60)));
    coords.add(fac.createPoint(new Coordinate(13, 66)));
    coords.add(fac.createPoint(new Coordinate(15, 68)));
    coords.add(fac.createPoint(new Coordinate(19, 77)));
    PropAndValues coordList = new PropAndValues(new PropertyDef("Koordinaten",
        Point.class), coords);

    List stationsnamen = new ArrayList();
    stationsnamen.add("St1");
    stationsnamen.add("St2");
    stationsnamen.add("St3");
    stationsnamen.add("St4");
    PropAndValues stationenList = new PropAndValues(new PropertyDef("Station",
        String.class), stationsnamen);

    List vals = new ArrayList();
    vals.add(Double.valueOf(1));
    vals.add(Double.valueOf(2));
    vals.add(Double.valueOf(3));
    vals.add(Double.valueOf(4));
    PropAndValues valList = new PropAndValues(new PropertyDef("Messwerte",
        Double.class), vals);

    // Registration order fixes the attribute order: Double, then Point, then String.
    to1.addPropertyValues(valList);
    to1.addPropertyValues(coordList);
    to1.addPropertyValues(stationenList);

    try {
      to1.getShape();
    } catch (IOException e) {
      e.printStackTrace();
    }

    File f = new File("C:\\temp\\test.shp");
    URL shapeURL = null;
    try {
      shapeURL = f.toURL();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }

    // The store is opened on the same path that ToShape wrote, and its single type name leads to
    // the schema.
    ShapefileDataStore store = new ShapefileDataStore(shapeURL);
    String name = store.getTypeNames()[0];

    FeatureSource source = store.getFeatureSource( name );
    source.getFeatures();
    FeatureType ft = source.getSchema();
    // Only the geometry attribute's binding is checked, so the assertion holds as long as the
    // Point list became the geometry of the written type.
    assertTrue(ft.getGeometryDescriptor().getType().getBinding().equals(Point.class));

  }
}
