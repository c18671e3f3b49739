package unnamed;

/**
 * Holds three cities.
 * 
 */
public final class CityTriple {

	/**
	 * first city
	 */
	private City firstCity;
	/**
	 * second city
	 */
	private City secondCity;
	/**
	 * third city
	 */
	private City thirdCity;

	/**
	 * Returns the first city
	 * 
	 * @return City
	 */
	public final City getFirstCity() {
		// Plain holder. Any of the three cities may be null, and nothing is validated.
		return this.firstCity;
	}

	/**
	 * Sets the first city
	 * 
	 * @param firstCity
	 */
	public final void setFirstCity(City firstCity) {
		this.firstCity = firstCity;
	}

	/**
	 * Returns the second city
	 * 
	 * @return City
	 */
	public final City getSecondCity() {
		return this.secondCity;
	}

	/**
	 * Sets the second city
	 * 
	 * @param secondCity
	 */
	public final void setSecondCity(City secondCity) {
		this.secondCity = secondCity;
	}

	/**
	 * Returns the third city
	 * 
	 * @return City thirdCity
	 */
	public final City getThirdCity() {
		return this.thirdCity;
	}

	/**
	 * Sets the third city
	 * 
	 * @param thirdCity
	 */
	public final void setThirdCity(City thirdCity) {
		this.thirdCity = thirdCity;
	}

}
