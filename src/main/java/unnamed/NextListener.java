package unnamed;

/**
 * Listener that moves its PhotoGallery to the next photo and ignores the event.
 */
final class NextListener implements ActionListener {
	private PhotoGallery gallery;

	NextListener(PhotoGallery panel) {
		this.gallery = panel;
	}

	public final void performAction(WeatherCityStore evt) {
		gallery.showNext();
	}
}
