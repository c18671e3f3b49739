/*
 * A non-focusable, non-scrollable text block in the default font, set up identically by both
 * constructors.
 */
package unnamed;

public final class StyledScreen extends TextBlock
{    
	public StyledScreen() {
		super();
        setup();
    }

    public StyledScreen(String text) {
		super(text);
        setup();
    }

    private final void setup() {
        getStyle().setFont(Font.getDefault());
        setFocusable(false);
        setScrollable(false);
    }
}
