/*
 * Presents a title and selection pair as a Map with exactly two keys, "title" and "selected", each
 * mapped onto a public field. Map calls are translated into reads and writes of those fields.
 * keySet, entrySet and values build new collections on every call, so changing a returned
 * collection does not touch the fields.
 */
package com.obveren.ewheel.helpers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MainListItem implements Map<String, String> {
	 
    public String title;
    public String selected;
     
    public MainListItem() {
        this("Title","Selection");
    }
     
    public MainListItem(String title, String selection) {
        this.title = title;
        this.selected = selection;
    }
     
    public String toString() {
        return this.title + " : " + this.selected;
    }

	@Override
	public void clear() {
		this.title = null;
		this.selected = null;
	}

	@Override
	public boolean containsKey(Object key) {
		// Answers from the key name alone, so it returns true even when that field holds null.
		if (key.equals("title")) {
			return true;
		} else if (key.equals("selected")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean containsValue(Object value) {
		if (value.equals(this.title)) {
			return true;
		} else if (value.equals(this.selected)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Set<Map.Entry<String, String>> entrySet() {
		Set<Map.Entry<String, String>> entries = new HashSet<Map.Entry<String, String>>();
		entries.add(new AbstractMap.SimpleEntry<String, String>("title", this.title));
		entries.add(new AbstractMap.SimpleEntry<String, String>("selected", this.selected));
		return entries;
	}

	@Override
	public String get(Object key) {
		// Any key other than the two names throws ClassCastException.
		if (key.equals("title")) {
			return this.title;
		} else if (key.equals("selected")) {
			return this.selected;
		} else {
			throw new ClassCastException();
		}
	}

	@Override
	public boolean isEmpty() {
		if (this.title == null && this.selected == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Set<String> keySet() {
		Set<String> keys = new HashSet<String>();
		keys.add("title");
		keys.add("selected");
		return keys;
	}

	@Override
	public void putAll(Map<? extends String, ? extends String> arg0) {
		
		
	}

	@Override
	public String put(String key, String value) {
		String previous = null;
		// Returns the field's old value; an unknown key changes nothing and returns null.
		if (key.equals("title")) {
			previous = this.title;
			this.title = value;
		}
		if (key.equals("selected")) {
			previous = this.selected;
			this.selected = value;
		}
		return previous;
	}

	@Override
	public String remove(Object key) {
		String remove = null;
		if (key.equals("title")) {
			remove = this.title;
			this.title = null;
		}
		if (key.equals("selected")) {
			remove = this.selected;
			this.selected = null;
		}
		return remove;		
	}

	@Override
	public int size() {
		// Gives 2 whenever either field is non-null, so a title with a null selection still counts
		// 2.
		return isEmpty() ? 0 : 2;
	}

	@Override
	public ArrayList<String> values() {
		// The order is always title then selected, with nulls included.
		ArrayList<String> values = new ArrayList<String>();
		values.add(this.title);
		values.add(this.selected);
		return values;
	}
}
