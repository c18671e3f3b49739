/*
 * Popup whose 48 by 48 content pane holds a loading icon. It is placed using the screen size
 * stored at construction. show always uses the non-compact placement, and any exception raised
 * while showing is printed instead of thrown.
 */
package unnamed;

public final class LoadingForm extends PopupDialog {
	private final int width;
	private final int height;

	public LoadingForm(int screenWidth, int screenHeight) {
		super(null);
		this.width = screenWidth;
		this.height = screenHeight;

		getDialogStyle().setBgColor(0);

		Item text = new TextItem("Loading...", FontManager.getBoldSmallFont());
		text.getStyle().setPadding(11, 0, 10, 0);
		text.getStyle().setFgColor(0x00ffffff);
		
		Label label = new Label();
		label.setIcon(ImageUtil.loadResourceImage("loading"));
		Container panel = getContentPane();
		panel.addComponent(label);
		
		panel.setPreferredH(48);
		panel.setPreferredW(48);
	}

	public final void show() {
		positionLoading(false);
	}

	public final void positionLoading(boolean compact) {
		try {

			// Example: a stored height of 320 gives lpy 90. On the normal path, a width of 240
			// gives lpx 90.
			int height = this.height - 140;
			int lpy = height / 2;

			if (compact) {
				// In compact mode the left inset is fixed at 4, and the right inset is the
				// dialog's own current height minus 70.
				int availwc = getHeight() - 70;
				super.showAt(4, availwc, lpy, lpy,
						true, true);
				return;
			}

			int width = this.width - 60;
			int lpx = width / 2;
			super.showAt(lpx, lpx, lpy, lpy, true,
					true);
		} catch (Exception exp) {
			System.out.println(exp.getMessage());
		}
	}
}
