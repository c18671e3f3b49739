/*
 * Non-focusable text block with no ticker. Its constructors apply one font to the default,
 * selected and unselected styles and set an empty border, using the bold comment font when no font
 * is given. setText appends a space to the text and turns null into a single space.
 */
package unnamed;

public final class TextItem extends TextBlock {
	public TextItem(Font font) {
		this(font, false);
	}

	private TextItem(Font f, boolean faded) {
		applyStyle(f);
	}

	public TextItem() {
		this(false);
	}

	private TextItem(boolean faded) {
		setDefaultFont(false);
	}

	public TextItem(String text, Font f, boolean faded) {
		super(text);
		applyStyle(f);
	}

	public TextItem(String text, Font f) {
		this(text, f, false);
	}

	private TextItem(String text, boolean faded) {
		super(text);
		setDefaultFont(false);
	}

	public TextItem(String text) {
		this(text, false);
	}

	private void setDefaultFont(boolean faded) {
		Font f = FontManager.getBoldCommentFont();
		applyStyle(f);
	}

	private void applyStyle(Font f) {
		getStyle().setFont(f);
		getSelectedStyle().setFont(f);
		getUnselectedStyle().setFont(f);
		setTickerEnabled(false);
		setFocusable(false);
		getStyle().setBorder(StyleFactory.createEmpty());
	}

	public final void setText(String label) {
		if (null != label) {
			// Example: "Score" becomes "Score ". Callers that add their own trailing space, as
			// PhotoGallery does, end up with two.
			super.setText(label + " ");
		} else {
			super.setText(" ");
		}
	}
}
