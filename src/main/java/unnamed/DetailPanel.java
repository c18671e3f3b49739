package unnamed;

/**
 * Cell showing a city name in a fixed 25-pixel-high row.
 */
public final class DetailPanel extends ThemedPanel {

	private TextItem textView;

	public DetailPanel() {
		contentView.getStyle().setBgColor(0x57A2);
		contentView.getStyle().setBgTransparency(0xff);
		Container textContainer = new Container();
		textContainer.setLayout(new TabLayout());

		textView = new TextItem();
		textView.getStyle().setFgColor(0);
		textContainer.addComponent("Center", textView);
		getStyle().setBorder(StyleFactory.createCompoundBorder(null, StyleFactory.createLineBorder(1), null, null));
		super.setLayout(new TabLayout());
		setPreferredH(25);
		addComponent("Center",textContainer);
	}

	/**
	 * A non-null item must be a City. A null item clears the text, and the selected row is drawn
	 * in white instead of black.
	 */
	public final Item updateCell(final ThemedList table, final Object item,
			final int row, final boolean last) {
		
		if(item != null){
			City city = (City)item;
			String cityName = city.getName();
			textView.setText((cityName + " "));	
		} else {
			textView.setText("");
		}
		
		if(last) {
			textView.getStyle().setFgColor(0xffffff);
		}else {
			textView.getStyle().setFgColor(0);
		}

		return this;
	}

}
