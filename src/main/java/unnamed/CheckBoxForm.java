/*
 * Row that shows a check-box image next to a City's name. Key code -5, or any pointer press,
 * toggles the City's enabled flag between 0 and 1 and swaps the image to match. The change is
 * written to the City object that was passed in.
 */
package unnamed;

public final class CheckBoxForm extends Container {
	private City state;
	private BitmapImage selectedImage;
	private BitmapImage unselectedImage;
	private Label checkBox;

	public CheckBoxForm(City data) {
		this.state = data;
		
		setLayout(new Layout(1));
		
		// init images
		selectedImage = ImageUtil.loadImage("selectedCheckBox.png");
		unselectedImage = ImageUtil.loadImage("unselectedCheckBox.png");

		setFocusable(true);
		getUnselectedStyle().setBgColor(0x00ffffff);
		getUnselectedStyle().setBgTransparency(0x000000ff);
		getSelectedStyle().setBgColor(0x00e0e0e0);
		getSelectedStyle().setBgTransparency(0x000000ff);

		Label label = new Label(data.getName());
		label.getStyle().setFgColor(0x007d2728);
		
		// Any enabled value other than 0 shows the selected image, and the next toggle writes 0.
		if (data.getEnabled() == 0) {
			checkBox = new Label(unselectedImage);
		} else {
			checkBox = new Label(selectedImage);
		}
		
		addComponent(checkBox);

		checkBox.getSelectedStyle().setPadding(0, 0, 0, 0);
		checkBox.getUnselectedStyle().setPadding(0, 0, 0, 0);
		label.getSelectedStyle().setPadding(0, 0, 0, 0);
		label.getUnselectedStyle().setPadding(0, 0, 0, 0);

		checkBox.setPreferredW(20);
		addComponent(label);
		label.setTickerEnabled(true);
	}

	public final void onKeyPressed(int keyCode) {
		// Other key codes are ignored. This branch repeats onPointerPressed, so both must change
		// together.
		if (keyCode == -5) {
			if (state.getEnabled() == 0) {
				checkBox.setIcon(selectedImage);
				state.setEnabled(1);
			} else {
				state.setEnabled(0);
				checkBox.setIcon(unselectedImage);
			}
		}
	}

	public final void onPointerPressed(int x, int y) {
		// The coordinates are not checked, so a press anywhere on the row toggles it.
		if (state.getEnabled() == 0) {
			checkBox.setIcon(selectedImage);
			state.setEnabled(1);
		} else {
			state.setEnabled(0);
			checkBox.setIcon(unselectedImage);
		}
	}
}
