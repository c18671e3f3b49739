package unnamed;

/**
 * Listener that disposes the alert form it was built with and ignores the event.
 */
final class AlertListener implements ActionListener {
	private AlertForm dialog;

	AlertListener(AlertForm form) {
		this.dialog = form;
	}

	public final void performAction(WeatherCityStore evt) {
		dialog.dispose();
	}
}
