/*
 * Renders one row of a themed list. The constructor builds a bordered panel holding a single bold
 * label, and updateCell writes a City's name into that label and returns the same panel for every
 * row.
 */
package unnamed;

public final class CitySelectionPanel extends ThemedPanel implements Comparator {

	private TextItem label;
	private Container cityPanel;
	
	public CitySelectionPanel() {
		setLayout(new TabLayout(2));
		
		contentView.getStyle().setBgColor(0x57A2);
		cityPanel = new Container(new TabLayout(2)); 
		label = new TextItem(FontManager.getBoldCommentFont());
		label.getSelectedStyle().setFgColor(0);
		getStyle().setBorder(StyleFactory.createCompoundBorder(null, StyleFactory.createLineBorder(1), null, null));
		cityPanel.addComponent(label);
		addComponent(cityPanel);
	}

	public final Item updateCell(final ThemedList table, final Object item,
			final int row, final boolean last) {
		// Items that are not City objects leave the previous row's text in place.
		if(item instanceof City){
			 City c=(City)item;			
			 label.setText(c.getName());
		}
		
		return this;
	}

}
