/*
 * Tests ToShape the way a caller uses it. Each test builds a ToShape for a .shp path in its own
 * temporary folder, adds named columns of values, and calls getShape. Two tests expect a refusal:
 * one from addPropertyValues, the others from getShape. The third test writes two rows in four
 * columns and runs getShape twice. It then reads the .shp back through ShapefileDataStore and
 * compares the attributes and the .prj text.
 */
package de.galvitra.shape;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.opengis.feature.simple.SimpleFeature;

/** ToShape so, wie ein Aufrufer es nutzt: Regeln und eine geschriebene Datei. */
public class TestToShapeLibrary extends TestCase {
  private File dir;

  /**
   * JUnit runs setUp before every test method, so each test writes into a fresh temporary folder
   * and cannot meet another test's files.
   */
  protected void setUp() throws IOException {
    dir = Files.createTempDirectory("toshape").toFile();
  }

  /**
   * Builds one column: a name, a Java class and its values, one per feature row; passing no values
   * gives an empty column.
   */
  private static PropAndValues property(String name, Class binding, Object... values) {
    return new PropAndValues(new PropertyDef(name, binding), Arrays.asList(values));
  }

  public void testSamePropertyTwiceRefused() {
    ToShape to = new ToShape(null, new File(dir, "a.shp").getPath(), null, false);
    to.addPropertyValues(property("Station", String.class));
    // Station again with class Double is accepted, while repeating Station with String below is
    // refused.
    to.addPropertyValues(property("Station", Double.class));
    try {
      to.addPropertyValues(property("Station", String.class));
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.getMessage().endsWith("already exists."));
    }
  }

  public void testBadValuesRefused() throws IOException {
    ToShape to = new ToShape(null, new File(dir, "a.shp").getPath(), null, false);
    // Station holds two values but Messwerte only one, so getShape must refuse the mismatched
    // column lengths.
    to.addPropertyValues(property("Station", String.class, "St1", "St2"));
    to.addPropertyValues(property("Messwerte", Double.class, 1.0));
    try {
      to.getShape();
      fail();
    } catch (RuntimeException e) {
      assertEquals("List-sizes does not match", e.getMessage());
    }
    to = new ToShape(null, new File(dir, "a.shp").getPath(), null, false);
    // The String "x" in a Point column makes getShape throw ClassCastException rather than a
    // message.
    to.addPropertyValues(property("Ort", Point.class, "x"));
    to.addPropertyValues(property("Station", String.class, "St1"));
    try {
      to.getShape();
      fail();
    } catch (ClassCastException e) {
    }
  }

  public void testWrittenFileReadsBack() throws IOException {
    GeometryFactory fac = JTSFactoryFinder.getGeometryFactory(null);
    Point p1 = fac.createPoint(new Coordinate(7.5, 51));
    Point p2 = fac.createPoint(new Coordinate(-3, 40.25));
    File shp = new File(dir, "punkte.shp");
    ToShape to = new ToShape("Punkte", shp.getPath(), DefaultGeographicCRS.WGS84, true);
    to.addPropertyValues(property("Station", String.class, "St1", "St2"));
    to.addPropertyValues(property("Ort", Point.class, p1, p2));
    to.addPropertyValues(property("Messwerte", Double.class, 1.5, -2.25));
    to.addPropertyValues(property("Anzahl", Integer.class, 3, 12));
    to.getShape();
    to.getShape(); // ein zweiter Lauf ersetzt die Dateien

    // The type name "punkte" is the base name of the file just written.
    List<SimpleFeature> features = new ShapefileDataStore(shp.toURI().toURL())
        .getFeatureSource("punkte").getFeatures();
    assertEquals(2, features.size());
    // The point comes back first, although Ort was added second, because reading puts the geometry
    // ahead of the .dbf columns; Anzahl 3 comes back as 3L because whole decimals are read as
    // long.
    assertEquals(Arrays.<Object>asList(p1, "St1", 1.5, 3L), features.get(0).getAttributes());
    assertEquals(Arrays.<Object>asList(p2, "St2", -2.25, 12L), features.get(1).getAttributes());
    // The .prj must hold exactly the WKT of the CRS, read as UTF-8.
    assertEquals(DefaultGeographicCRS.WGS84.toWKT(),
        new String(Files.readAllBytes(new File(dir, "punkte.prj").toPath()), "UTF-8"));
  }
}
