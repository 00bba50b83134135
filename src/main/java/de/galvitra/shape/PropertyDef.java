/*
 * Describes one feature attribute by name and Java binding class; two definitions are equal only
 * when both name and binding match, so Station as String and Station as Double count as different.
 */
package de.galvitra.shape;

public class PropertyDef {
  private String propName;
  private Class binding;

  public PropertyDef(String propName, Class binding) {
    this.propName = propName;
    this.binding = binding;
  }

  public String getPropName() {
    return propName;
  }

  public Class getBinding() {
    return binding;
  }

  @Override
  public boolean equals(Object obj) {
    PropertyDef other = (PropertyDef) obj;
    if (other.propName.equals(this.propName)) {
      if (other.getBinding().equals(this.getBinding())) {
        return true;
      }
    }
    return false;
  }
}
