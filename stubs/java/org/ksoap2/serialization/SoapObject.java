// Stand-in for ksoap2's org.ksoap2.serialization.SoapObject: a named element with ordered, named properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;

	final String name;

	// In order of addition; a name may repeat.
	private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject() {
		this("", "");
	}

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/**
	 * Adds a property. The value is a String (or any object written by its toString()), null, or a
	 * nested SoapObject.
	 */
	public SoapObject addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.name = name;
		info.value = value;
		properties.add(info);
		return this;
	}

	/** The first property with that name; a RuntimeException when there is none. */
	public Object getProperty(String name) {
		PropertyInfo info = find(name);
		if (info == null) {
			throw new RuntimeException("illegal property: " + name);
		}
		return info.value;
	}

	public Object getProperty(int index) {
		// A bad index throws IndexOutOfBoundsException from the ArrayList; ksoap2's Vector-backed
		// list throws its subclass ArrayIndexOutOfBoundsException.
		return properties.get(index).value;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	/** Copies the name and value of property index into info. */
	public void getPropertyInfo(int index, PropertyInfo info) {
		PropertyInfo p = properties.get(index);
		info.name = p.name;
		info.value = p.value;
	}

	/** The property's toString(), or "" when it is absent or null. */
	public String getPropertySafelyAsString(String name) {
		PropertyInfo info = find(name);
		if (info == null || info.value == null) {
			return "";
		}
		return info.value.toString();
	}

	private PropertyInfo find(String name) {
		for (PropertyInfo p : properties) {
			if (name.equals(p.name)) {
				return p;
			}
		}
		return null;
	}

	/** ksoap2's form: name{prop1=value1; prop2=value2; } */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(name).append('{');
		for (PropertyInfo p : properties) {
			sb.append(p.name).append('=').append(p.value).append("; ");
		}
		sb.append('}');
		return sb.toString();
	}
}
