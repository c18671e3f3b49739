/*
 * Button that shows the selected City for a lookup type and, when pressed, opens a LookupScreen
 * listing that type's items. A choice made there returns through setSelected, which updates the
 * button text, stores the choice in the midlet's section state and shows the parent screen. The
 * lookup type decides which section-state slot is read for the default and written on each
 * selection; movie reviews use no slot.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

public final class LookupComponent extends Container {
	private final Button button;
	private final LookupScreen list;
	private final City type;
	private final BaseScreen parentForm;
	private final DainikBhaskarMidlet midlet;

	private City selected;

	private Vector items;

	public LookupComponent(DainikBhaskarMidlet midlet, BaseScreen containingForm, City lookupType) {
		super();

		this.midlet = midlet;
		this.type = lookupType;
		// items must be set before getDefaultValue runs, because that method falls back to the
		// first element.
		items = lookupType.getItems();

		// The default is dispatched back to section state, so even a fallback first item becomes
		// the stored selection.
		selected = getDefaultValue();

		// init button
		button = new Button();
		button.getSelectedStyle().setAlignment(1);
		button.getPressedStyle().setAlignment(1);
		button.getUnselectedStyle().setAlignment(1);

		// load default selection
		dispatchSelection(selected);

		// display form
		if (containingForm == null) {
			// This check runs only after the default has already been dispatched to section state.
			throw new IllegalArgumentException("Containing form has to be specified. call this component as LookupComponent(this)");
		}
		
		parentForm = containingForm;
		list = new LookupScreen(this.midlet, parentForm, this, items);

		// selected must be non-null here. A trailing space is appended both here and in
		// setSelected.
		button.setText(selected.getName() + " ");
		button.setPreferredW(150);

		button.getUnselectedStyle().setBgImage(ImageUtil.loadImage("unseldd.png"));
		button.getUnselectedStyle().setBorder(StyleFactory.createBorder(1));
		button.getUnselectedStyle().setFgColor(0x00990000);

		button.getSelectedStyle().setBgImage(ImageUtil.loadImage("seldd.png"));
		// The selected state reuses whatever border the pressed style currently has.
		button.getSelectedStyle().setBorder(button.getPressedStyle().getBorder());
		button.getSelectedStyle().setFgColor(0x00000000);

		button.getPressedStyle().setBgImage(ImageUtil.loadImage("seldd.png"));
		button.getPressedStyle().setFgColor(0x00000000);

		button.getUnselectedStyle().setFont(FontManager.getBoldSubFont());
		button.getSelectedStyle().setFont(FontManager.getBoldSubFont());
		button.getPressedStyle().setFont(FontManager.getBoldSubFont());

		// listener
		button.addActionListener(new LookupListener(this));
		addComponent(button);
		getStyle().setBgColor(0x00deded2);
	}

	public final void setButtonEnabled(boolean enabled) {
		button.setEnabled(enabled);
	}

	public final City getType() {
		return type;
	}

	public final City getSelected() {
		return selected;
	}

	/**
	 * LookupScreen.onAction calls this method. The cast below requires the parent form to be a
	 * NewsScreen.
	 */
	protected final void setSelected(City selected) {
		this.selected = selected;
		button.setText(selected.getName() + " ");
		dispatchSelection(selected);
		((NewsScreen) parentForm).show();
	}

	private void dispatchSelection(City selected) {
		// Types are compared with equals against the Catalog constants. A type that matches none
		// of them stores nothing.
		if (Catalog.cityNews.equals(type)) {
			midlet.getSectionState().setSubSection(selected);
		} else if (Catalog.stateNews.equals(type)) {
			midlet.getSectionState().setMainSection(selected);
		} else if (Catalog.movieReviews.equals(type)) {
			// no stored selection for this type
		} else if (Catalog.photoGallery.equals(type)) {
			midlet.getSectionState().setCurrentSection(selected);
		}

	}

	public final City getDefaultValue() {
		City value = null;
		if (Catalog.cityNews.equals(type)) {
			value = midlet.getSectionState().getSubSection();
		} else if (Catalog.stateNews.equals(type)) {
			value = midlet.getSectionState().getMainSection();
		} else if (Catalog.movieReviews.equals(type)) {
			// no stored selection for this type
		} else if (Catalog.photoGallery.equals(type)) {
			value = midlet.getSectionState().getCurrentSection();
		}

		// Example: a city lookup with no stored sub-section and items [A, B] returns A. With null
		// or empty items it returns null.
		if (value == null && items != null && !items.isEmpty()) {
			value = (City) items.elementAt(0);
		}

		return value;
	}

	public final void setDisplayItem(Item item) {
		button.setComponent(item);
	}

	public final Item getButton() {
		return button;
	}

	/**
	 * Static accessor that lets LookupListener, in the same package, reach the list screen.
	 */
	static LookupScreen getList(LookupComponent component) {
		return component.list;
	}
}
