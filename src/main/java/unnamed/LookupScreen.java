/*
 * Full-screen list opened from a LookupComponent and titled by lookup type. Its items are wrapped
 * in a VectorListModel and drawn as DetailPanel rows. On init it preselects the component's
 * current choice and adds a Cancel command. On action it hands a selected City back to the
 * component and shows the parent form back; cancel only shows the parent back.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

import java.util.Vector;

public final class LookupScreen extends ThemedScreen {
	public LookupScreen(DainikBhaskarMidlet midlet, BaseScreen containingForm, LookupComponent lookupComponent, Vector lookupItems) {
		super(midlet, containingForm);

		this.parentForm = containingForm;
		this.lookup = lookupComponent;
		this.items = lookupItems;
		
		getStyle().setBgColor(0x00ffffff);

		Item title;
		// Types are matched by reference, and any unmatched type is titled "Categories".
		if (lookup.getType() == Catalog.cityNews) {
			title = new TextItem("Cities", FontManager.getBoldSubFont());
		} else if (lookup.getType() == Catalog.stateNews) {
			title = new TextItem("States", FontManager.getBoldSubFont());
		} else if (lookup.getType() == Catalog.photoGallery) {
			title = new TextItem("Albums", FontManager.getBoldSubFont());
		} else {
			title = new TextItem("Categories", FontManager.getBoldSubFont());
		}
		title.getStyle().setAlignment(4);
		title.getStyle().setFgColor(0);
		title.getStyle().setBorder(StyleCache.getSharedStyle());

		addComponent(title);
		// mainPanel comes from ThemedScreen and is added after the title.
		addComponent(mainPanel);
	}

	protected final void onInit() {
		super.onInit();

		// After super.onInit, the component's current choice, if there is one, is selected in the
		// list.
		City prev = lookup.getSelected();
		if (prev != null) {
			getMainPanel().setSelectedItem(prev);
		}

		addCommand(new CancelCommand(this, "Cancel"));
	}

	public final ListModel createModel() {
		return new VectorListModel(items);
	}

	public final ThemedPanel createRenderer() {
		return new DetailPanel();
	}

	public final void onAction() {
		// instanceof is false for null, so an action with no selection does nothing.
		if (getMainPanel().getSelectedItem() instanceof City) {
			City selected = (City) getMainPanel().getSelectedItem();
			if (selected != null) {
				// setSelected already shows the parent NewsScreen, and showBack follows it.
				lookup.setSelected(selected);
				parentForm.showBack();
			}
		}
	}

	protected final City getSelectedCategory() {
		return null;
	}

	protected final void cancel() {
		parentForm.showBack();
	}

	private LookupComponent lookup;
	private final Vector items;
	private final BaseScreen parentForm;
}
