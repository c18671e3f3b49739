package unnamed;

/**
 * Listener that steps its PhotoGallery back one photo and ignores the event.
 */
final class PrevListener implements ActionListener {
	private PhotoGallery gallery;

	PrevListener(PhotoGallery panel) {
		this.gallery = panel;
	}

	public final void performAction(WeatherCityStore evt) {
		gallery.showPrevious();
	}
}
