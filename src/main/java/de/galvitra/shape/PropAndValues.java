/*
 * Pairs one property definition with its column of values; ToShape reads every list by index, so
 * position n in each list belongs to the nth feature.
 */
package de.galvitra.shape;

import java.util.List;

public class PropAndValues {
  private PropertyDef prop;
  private List<Object> vals;

  public PropAndValues(PropertyDef prop, List<Object> vals) {
    this.prop = prop;
    this.vals = vals;
  }

  public PropertyDef getProp() {
    return prop;
  }

  public void setProp(PropertyDef prop) {
    this.prop = prop;
  }

  public List<Object> getVals() {
    return vals;
  }

  public void setVals(List<Object> vals) {
    this.vals = vals;
  }

}
