/*
 * Focusable row for one Story in a list, showing its title as text. Key code -5 or a pointer press
 * asks the NewsScreen to open the story, then recolours the title with the accent colour. With a
 * null story the panel stays empty and gets no border.
 */
package unnamed;

public final class InfoPanel extends Container {
	public final void onKeyPressed(int key) {
		if (key == -5) {
			// The story is opened before the title is highlighted, and onPointerPressed runs the
			// same pair.
			screen.openArticle(item);
			highlightBody();
		}
	}

	public final void onPointerPressed(int x, int y) {
		screen.openArticle(item);
		highlightBody();
	}

	public InfoPanel(NewsScreen screen, Story info) {
		super();
		setLayout(new TabLayout());
		setFocusable(true);

		this.screen = screen;
		getSelectedStyle().setBgColor(0x00e1e1e1);
		getSelectedStyle().setBgTransparency(0x000000ff);
		// The title label is added with empty text. Callers reach it through getTitleLabel.
		titleLabel = new Label("");
		item = info;
		if (info != null) {
			titleLabel.setAlignment(4);
			addComponent("West", titleLabel);
			if (!"".equals(info.getTitle()) && info != null) {
				bodyText = new TextItem();
				bodyText.getStyle().setFont(FontManager.getHeadlineFont());
				bodyText.getStyle().setFgColor(FontManager.primaryColor);
				bodyText.setText(info.getTitle());
				addComponent("Center", bodyText);
			}
			// The selected and unselected states get the same one-pixel compound border, so the
			// two states differ only in the selected background colour.
			getSelectedStyle().setBorder(
					StyleFactory.createCompoundBorder(null, StyleFactory.createLineBorder(
							1, 0x00c8c8c8), null, null));

			getUnselectedStyle().setBorder(
					StyleFactory.createCompoundBorder(null, StyleFactory.createLineBorder(
							1, 0x00c8c8c8), null, null));
			setFocusHighlight(true);
		}
	}

	private void highlightBody() {
		// the body text is absent for stories without a title
		if (bodyText != null) {
			bodyText.getStyle().setFgColor(FontManager.accentColor);
		}
	}

	public final Story getItem() {
		return item;
	}

	public final Label getTitleLabel() {
		return titleLabel;
	}

	private NewsScreen screen;
	private Label titleLabel;
	private Story item;
	private TextItem bodyText;
}
