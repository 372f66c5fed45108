/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A live view of the children of one node that are of one class (all children for Node). Changes
 * made through it change the node.
 */
public class NodeCollection<T extends Node> implements Iterable<T> {

	private final CompositeNode parent;
	private final Class<T> type;

	NodeCollection(CompositeNode parent, Class<T> type) {
		this.parent = parent;
		this.type = type;
	}

	private List<T> items() {
		List<T> out = new ArrayList<T>();
		for (Node child : parent.children) {
			if (type.isInstance(child)) {
				out.add(type.cast(child));
			}
		}
		return out;
	}

	public Iterator<T> iterator() {
		return items().iterator();
	}

	public T get(int index) {
		return items().get(index);
	}

	public void add(T node) {
		parent.appendChild(node);
	}

	/**
	 * Inserts before the index-th item; past the last item, the node is added at the end.
	 */
	public void insert(int index, T node) {
		List<T> items = items();
		if (index < items.size()) {
			parent.insertAt(parent.indexOf(items.get(index)), node);
		} else {
			add(node);
		}
	}

	public void clear() {
		for (T item : items()) {
			item.remove();
		}
	}
}
