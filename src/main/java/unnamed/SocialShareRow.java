/*
 * Focusable row showing an icon and a name for one share target described by a City. The icon is
 * loaded using the City's code as the image name. Key code -5 or any pointer press dispatches on
 * the exact name: Facebook and Twitter go to their NewsScreen share methods, and every other name
 * goes to email sharing.
 */
package unnamed;

public final class SocialShareRow extends Container {
	public SocialShareRow(NewsScreen screen, City city) {
		setLayout(new TabLayout());
		setFocusable(true);

		this.screen = screen;
		this.item = city;
		getSelectedStyle().setBgColor(0x00e1e1e1);
		getSelectedStyle().setBgTransparency(0x000000ff);
		// A null city leaves the row with only its borders.
		if (city != null) {
			Item icon = new Label(ImageUtil.loadImage(city.getCode()));
			addComponent("West", icon);
			TextItem label = new TextItem(city.getName(), FontManager.getBoldCommentFont());
			// The label width is the screen width minus the icon width minus 10. Example: 240 and
			// 30 give 200.
			label.setPreferredW(screen.getWidth() - icon.getPreferredW() - 10);
			addComponent("Center", label);
		}

		getSelectedStyle().setBorder(
				StyleFactory.createCompoundBorder(
						null, StyleFactory.createLineBorder(1, 0x00c8c8c8), null, null));

		getUnselectedStyle().setBorder(
				StyleFactory.createCompoundBorder(
						null, StyleFactory.createLineBorder(1, 0x00c8c8c8), null, null));
		setFocusHighlight(true);
	}

	public final void onKeyPressed(int key) {
		if (key == -5) {
			// Names are matched case-sensitively. onPointerPressed repeats this chain, so both
			// must change together.
			if (item.getName().equals("Facebook")) {
				screen.shareOnFacebook();
			} else if (item.getName().equals("Twitter")) {
				screen.shareOnTwitter();
			} else {
				screen.shareByEmail();
			}
		}
	}

	public final void onPointerPressed(int x, int y) {
		if (item.getName().equals("Facebook")) {
			screen.shareOnFacebook();
		} else if (item.getName().equals("Twitter")) {
			screen.shareOnTwitter();
		} else {
			screen.shareByEmail();
		}
	}

	private City item;
	private NewsScreen screen;
}
