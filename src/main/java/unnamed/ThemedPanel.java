/*
 * Base for list cell panels; it creates a white, fully opaque label that subclasses restyle and
 * expose through getContentView.
 */
package unnamed;

public abstract class ThemedPanel extends Container implements Comparator {
	
	protected Label contentView;
	
	public ThemedPanel(){
		contentView = new Label("");
		contentView.getStyle().setBgColor(0xffffff);
		contentView.getStyle().setBgTransparency(0xff);
	}
	
	public final Item getContentView(){
		return contentView;
	}
	
}
