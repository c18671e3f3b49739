package unnamed;

/**
 * Listener that shows the LookupScreen belonging to its LookupComponent and ignores the event.
 */
final class LookupListener implements ActionListener {
	LookupListener(LookupComponent component) {
		this.component = component;
	}

	public final void performAction(WeatherCityStore evt) {
		LookupComponent.getList(component).show();
	}

	private LookupComponent component;
}
