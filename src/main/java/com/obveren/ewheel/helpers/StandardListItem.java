/*
 * Presents an attribute and value pair as a Map with exactly two keys, "attribute" and "value",
 * each mapped onto a public field. Map calls are translated into reads and writes of those fields.
 * keySet, entrySet and values build new collections on every call, so changing a returned
 * collection does not touch the fields.
 */
package com.obveren.ewheel.helpers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StandardListItem implements Map<String, String> {
	 
    public String attribute;
    public String value;
     
    public StandardListItem() {
        this("Attribute","Value");
    }
     
    public StandardListItem(String attribute, String value) {
        this.attribute = attribute;
        this.value = value;
    }
     
    public String toString() {
        return this.attribute + " : " + this.value;
    }

	@Override
	public void clear() {
		this.attribute = null;
		this.value = null;
	}

	@Override
	public boolean containsKey(Object key) {
		// Answers from the key name alone, so it returns true even when that field holds null.
		if (key.equals("attribute")) {
			return true;
		} else if (key.equals("value")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean containsValue(Object value) {
		if (value.equals(this.attribute)) {
			return true;
		} else if (value.equals(this.value)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Set<Map.Entry<String, String>> entrySet() {
		Set<Map.Entry<String, String>> entries = new HashSet<Map.Entry<String, String>>();
		entries.add(new AbstractMap.SimpleEntry<String, String>("attribute", this.attribute));
		entries.add(new AbstractMap.SimpleEntry<String, String>("value", this.value));
		return entries;
	}

	@Override
	public String get(Object key) {
		// Any key other than the two names throws ClassCastException.
		if (key.equals("attribute")) {
			return this.attribute;
		} else if (key.equals("value")) {
			return this.value;
		} else {
			throw new ClassCastException();
		}
	}

	@Override
	public boolean isEmpty() {
		if (this.attribute == null && this.value == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Set<String> keySet() {
		Set<String> keys = new HashSet<String>();
		keys.add("attribute");
		keys.add("value");
		return keys;
	}

	@Override
	public void putAll(Map<? extends String, ? extends String> arg0) {
		
		
	}

	/**
	 * The parameter value shadows the field, so the field is reached as this.value. Returns the
	 * old field value; an unknown key changes nothing and returns null.
	 */
	@Override
	public String put(String key, String value) {
		String previous = null;
		if (key.equals("attribute")) {
			previous = this.attribute;
			this.attribute = value;
		}
		if (key.equals("value")) {
			previous = this.value;
			this.value = value;
		}
		return previous;
	}

	@Override
	public String remove(Object key) {
		String remove = null;
		if (key.equals("attribute")) {
			remove = this.attribute;
			this.attribute = null;
		}
		if (key.equals("value")) {
			remove = this.value;
			this.value = null;
		}
		return remove;		
	}

	@Override
	public int size() {
		// Gives 2 whenever either field is non-null, so an attribute with a null value still
		// counts 2.
		return isEmpty() ? 0 : 2;
	}

	@Override
	public ArrayList<String> values() {
		// The order is always attribute then value, with nulls included.
		ArrayList<String> values = new ArrayList<String>();
		values.add(this.attribute);
		values.add(this.value);
		return values;
	}
}
