/*
 * Slide-show panel over a Vector of Story items, showing a title, a "Photo n of m" counter, the
 * image, slug text and Prev/Next buttons. The buttons call showPrevious and showNext, which wrap
 * the index over count and then call showCurrentPhoto. That method fills the texts and either
 * shows the cached image or clears the icon and starts an ImageLoader thread. count is read once
 * here, so later changes to the Vector do not change it.
 */
package unnamed;

import java.util.Vector;

public final class PhotoGallery extends Container {
	public PhotoGallery(NewsScreen screen, Vector items) {
		photos = items;
		this.screen = screen;
		setLayout(new Layout(2));
		titleText = new TextItem(FontManager.getHeadlineFont());
		// A null vector leaves count at 0, which makes both step methods return early.
		if (items != null) {
			count = items.size();
		}
		addComponent(titleText);
		countText = new TextItem(FontManager.getSubTextFont());
		addComponent(countText);
		titleText.getStyle().setPadding(0, 0, 0, 0);
		titleText.getStyle().setMargin(0, 0, 5, 0);
		countText.getStyle().setPadding(0, 0, 0, 0);
		countText.getStyle().setMargin(0, 0, 5, 0);
		slugText = new TextItem(FontManager.getBoldCommentFont());
		addComponent(photoLabel);
		addComponent(slugText);
		Button prevButton = new Button("Prev", ImageUtil.loadImage("left_arrow.png"));
		prevButton.addActionListener(new PrevListener(this));
		Container sub = new Container();
		sub.addComponent(prevButton);
		Container controls = new Container(new TabLayout());
		controls.addComponent("West", sub);
		Button nextButton = new Button("Next", ImageUtil.loadImage("right_arrow.png"));
		nextButton.setTextPosition(1);
		sub = new Container();
		sub.addComponent(nextButton);
		controls.addComponent("East", sub);
		nextButton.addActionListener(new NextListener(this));
		photoLabel.getStyle().setAlignment(4);
		addComponent(controls);
		// Photo 0 is shown at once: a cached image is drawn immediately, otherwise loading starts
		// in the background.
		showCurrentPhoto();
		revalidate();
		repaint();
	}

	public final void showPrevious() {
		// Wraps from first to last, so with 5 photos index 0 goes to 4. With no photos there is
		// nothing to step to.
		if (count == 0) {
			return;
		}
		if (index == 0) {
			index = count - 1;
		} else {
			index--;
		}
		showCurrentPhoto();
	}

	public final void showNext() {
		// With 5 photos index 4 goes to 0. With no photos there is nothing to step to.
		if (count == 0) {
			return;
		}
		index = (index + 1) % count;
		showCurrentPhoto();
	}

	private void showCurrentPhoto() {
		// If index is outside the Vector's current size, filling is skipped, but the panel and
		// screen are still revalidated and repainted.
		if (index < photos.size()) {
			Story img = (Story) photos.elementAt(index);
			titleText.setText(img.getTitle() + " ");
			// Example: index 2 with 5 items shows "Photo 3 of 5".
			countText.setText("Photo " + (index + 1) + " of " + count);
			slugText.setText(img.getSlugIntro() + " ");
			// A story with an empty image URL keeps whatever icon was showing before.
			if (img.getImageUrl().length() > 0) {
				BitmapImage temp = img.getImage();
				if (temp != null) {
					setPhoto(temp);
				} else {
					photoLabel.setIcon(null);
					getStyle().setBgColor(0);
					// Each visit to an uncached photo starts a new loader thread, which is given
					// this gallery, the screen and the story.
					new Thread(new ImageLoader(this, screen, img)).start();
				}
			}
		}
		revalidate();
		screen.revalidate();
		screen.repaint();
	}

	public final void setPhoto(BitmapImage newIcon) {
		photoLabel.setIcon(newIcon);
		// The label is centred inside the panel. Example: a 200-wide panel and a 120-wide image
		// give x = 40. An image larger than the panel gives a negative offset.
		photoLabel.setX((getWidth() - newIcon.getWidth()) / 2);
		photoLabel.setY((getHeight() - newIcon.getHeight()) / 2);
	}

	private Vector photos;
	private TextItem titleText;
	private TextItem countText;
	private TextItem slugText;
	private int index = 0;
	private Label photoLabel = new Label();
	private int count = 0;
	private NewsScreen screen;
}
