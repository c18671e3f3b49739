package unnamed;

import java.util.Vector;

/**
 * Stores the state of a List
 * 
 */
public final class ListState {
	/**
	 * List data
	 */
	private Vector items;
	/**
	 * Index of selected item
	 */
	private int index;

	/**
	 * Returns the items
	 * 
	 * @return Vector items
	 */
	public final Vector getItems() {
		// index is not checked against items. Both start as null and 0.
		return items;
	}

	/**
	 * Saves the vector of items
	 * 
	 * @param items
	 */
	public final void setItems(Vector items) {
		this.items = items;
	}

	/**
	 * Index of the selected item
	 * 
	 * @return int index
	 */
	public final int getIndex() {
		return index;
	}

	/**
	 * Saves the index of currently selected item
	 * 
	 * @param index
	 */
	public final void setIndex(int index) {
		this.index = index;
	}

}
