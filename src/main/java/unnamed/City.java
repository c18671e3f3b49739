package unnamed;

import java.util.Vector;

/**
 * Value object describing a city or category
 * 
 */
public final class City {
	/**
	 * name is also the identity used by equals.
	 */
	private String name;
	private String code;
	private Vector items;
	private int id;
	private int enabled;

	public final int getEnabled() {
		return this.enabled;
	}

	public final void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	/**
	 * Gets the name
	 * 
	 * @return name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Gets the code
	 * 
	 * @return code
	 */
	public final String getCode() {
		return this.code;
	}

	/**
	 * Deserialization constructor
	 * 
	 * @param json
	 *            json object containing the serialized object
	 */
	public City(JsonObject json) {
		// A null json leaves every field unset. Any read failure becomes a RuntimeException
		// carrying the json.
		if (json != null) {
			try {
				// de-serialize this category from json format
				this.name = json.getString("category");
				this.code = json.getString("url");
				// recreating correct object for this id
				id = json.getInt("id");
				this.enabled = json.getInt("on");
				// With no url stored, name and code are taken from the catalog category at index
				// id, so id must be a valid index there.
				if (code == null || code.equals("")) {
					City city = (City) Catalog.getCategories().elementAt(id);
					code = city.code;
					name = city.name;
				}
			} catch (Exception jex) {
				throw new RuntimeException(
						"Could not obtain artist from json: " + json);
			}
		}

	}

	/**
	 * Creates a city
	 * 
	 * @param name
	 * @param url
	 */
	public City(String name, String url, int id, int x) {
		// The last argument is not used, and the city starts enabled.
		this.name = name;
		this.code = url;
		this.id = id;
		this.enabled = 1;
	}

	/**
	 * Creates a City
	 * 
	 * @param name
	 *            : String name
	 * @param code
	 *            : String city code
	 */
	public City(String name, String code) {
		// id and enabled stay 0 with this constructor.
		this.name = name;
		this.code = code;
	}

	/**
	 * Serializes this object in json format
	 * 
	 * @return json representation with id and enabled state
	 */
	public final JsonObject toJson() {
		// Only id and "on" are written. The reading constructor restores name and code from the
		// catalog when url is absent.
		JsonObject jo = new JsonObject();
		try {
			jo.put("id", this.id);
			jo.put("on", this.enabled);
		} catch (JsonException jex) {
			jex.printStackTrace();
		}

		return jo;
	}

	/**
	 * Two objects are equal when their names are equal
	 * 
	 * @return boolean
	 */
	public final boolean equals(Object obj) {
		// Cities with equal names are equal even when their codes differ.
		if (obj instanceof City) {
			return this.name.equals(((City) obj).name);
		}
		return false;
	}

	/**
	 * String representation of the category
	 * 
	 * @return String
	 */
	public final String toString() {
		return name;
	}

	/**
	 * Getter Method for the Items
	 * 
	 * @return : Vector items
	 */
	public final Vector getItems() {

		// the items of the known catalog categories are loaded once
		if (equals(Catalog.cityNews) && items == null)
			items = Catalog.getCities();
		else if (equals(Catalog.photoGallery) && items == null)
			items = Catalog.getSections();
		else if (equals(Catalog.stateNews) && items == null)
			items = Catalog.getStates();
		else if (equals(Catalog.horoscopeNews) && items == null)
			items = Catalog.getAstrologyItems();
		else if (equals(Catalog.astrologyItem) && items == null)
			items = Catalog.getZodiacSigns();
		else if (equals(Catalog.numerologyItem) && items == null)
			items = Catalog.getNumbers();

		// Items are loaded once for the known catalog categories. Every other city returns null.
		return this.items;
	}
}
