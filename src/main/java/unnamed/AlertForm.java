/*
 * Builds an alert popup that shows a message above a single OK button, and offers two ways to show
 * it at insets computed from given screen dimensions. Both positioning methods clamp their insets
 * at zero and pass the same value for each pair of sides to showAt.
 */
package unnamed;

public final class AlertForm extends PopupDialog {
	public AlertForm(String s) {
		super();
		
		// OK button
		Button ok = new Button("OK");
		
	    setLayout(new Layout(2));

	    Item item;
		item = new TextItem(s, FontManager.getBoldCommentFont());
	    item.getStyle().setFgColor(0x00ffffff);
	    item.getStyle().setAlignment(4);
	    
	    addComponent(item);
	    getStyle().setAlignment(4);

		ok.getSelectedStyle().setFont(FontManager.getBoldCommentFont());
		ok.getSelectedStyle().setBorder(StyleFactory.createRoundBorder(5, 5, 0));
		ok.getUnselectedStyle().setBorder(StyleFactory.createRoundBorder(5, 5, 0));
		ok.setPreferredW(40);
		ok.getSelectedStyle().setPadding(0, 0, 70, 70);
		ok.getUnselectedStyle().setPadding(0, 0, 70, 70);
		getStyle().setAlignment(4);
		// AlertListener disposes this dialog when OK is pressed.
		ok.addActionListener(new AlertListener(this));
		getContentPane().addComponent(ok);

		getDialogStyle().setBorder(
				StyleFactory.createRoundBorder(10, 10, 0));
	}

	public final void centerPopup(int width, int height) {
		// Example: width 240 and height 320 give availh 120, so the insets are 90 horizontally and
		// 60 vertically.
		int availh = height - 200;
		int lpw = (width - 60) / 2;
		int lph = availh / 2;
		if (lpw < 0) {
			lpw = 0;
		}
		if (lph < 0) {
			lph = 0;
		}
		super.showAt(lpw, lpw, lph, lph, true, true);
	}

	public final void positionPopup(int width, int height, boolean full) {
		int availw = width - 30;
		int availh = height - 200;
		// Example: width 240 and height 320 give availw 210, lpw 70 then 60, and lph 30. The full
		// flag is not read.
		int lpw = availw / 3;
		if (lpw > 10) {
			lpw -= 10;
		}
		int lph = availh / 4;
		if (lpw < 0) {
			lpw = 0;
		}
		if (lph < 0) {
			lph = 0;
		}
		super.showAt(lpw, lpw, lph, lph, true, true);
	}
}
