/*
 * Icon-only button with a preferred size of 34 by 30. It has no border when unselected or pressed
 * and a one-pixel line border when selected.
 */
package unnamed;

public final class IconButton extends Button {
	public IconButton(BitmapImage icon) {
		super();
		
		setIcon(icon);
		getSelectedStyle().setAlignment(4);
		getUnselectedStyle().setAlignment(4);
		getPressedStyle().setAlignment(4);
		getUnselectedStyle().setBorder(null);
		getPressedStyle().setBorder(null);
		getSelectedStyle().setBgTransparency(0);
		getPressedStyle().setBgTransparency(0);
		setPreferredH(30);
		setPreferredW(34);
		getSelectedStyle().setBorder(StyleFactory.createLineBorder(1, 0xff0000));
	}
}
