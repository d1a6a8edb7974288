/*
 * An ArrayList whose add methods skip elements already present, compared with equals.
 */
package com.ixlevan.encap.android.client.util;

import java.util.ArrayList;
import java.util.Collection;

public class UniqueArrayList<E> extends ArrayList<E> {

	public UniqueArrayList() {
		super();
	}

	public UniqueArrayList(Collection<? extends E> collection) {
		super(collection);
	}

	public UniqueArrayList(int location) {
		super(location);
	}

	@Override
	public boolean add(E object) {
		// contains scans the whole list, so each add takes linear time; a duplicate returns false
		// and leaves the list unchanged.
		if (!this.contains(object)) {
			return super.add(object);
		} else {
			return false;
		}
	}

	@Override
	public void add(int location, E object) {
		if (!this.contains(object)) {
			super.add(location, object);
		}
	}

	@Override
	public boolean addAll(Collection<? extends E> collection) {
		// Incoming elements already in the list are dropped, but duplicates within the collection
		// stay, e.g. adding [a, a] to an empty list yields [a, a].
		ArrayList<E> tempList = new ArrayList<E>(collection);
		tempList.removeAll(this);
		return super.addAll(tempList);
	}

	@Override
	public boolean addAll(int location, Collection<? extends E> collection) {
		ArrayList<E> tempList = new ArrayList<E>(collection);
		tempList.removeAll(this);
		return super.addAll(location, tempList);
	}
}
