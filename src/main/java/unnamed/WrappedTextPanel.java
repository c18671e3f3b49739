/*
 * Lays out a Story's image and the first lines of its text in one sub-container, and the rest of
 * the text in a second, focusable block. The text is first split greedily into lines no wider than
 * the screen width minus 100, measured with the font. Lines then go to the first block until their
 * accumulated height reaches 100. A null story leaves an empty, non-scrollable panel.
 */
package unnamed;

import java.util.Vector;

public final class WrappedTextPanel extends Container {
	public WrappedTextPanel(Story content, BaseScreen screen,
			Font font) {
		Container subPanel = new Container(new Layout(1));
		setLayout(new Layout(2));

		setScrollable(false);

		if (content == null) {
			return;
		}

		Label label = new Label(content.getImage());
		TextItem left = new TextItem(font);
		if (content.getImage() != null) {
			label.setIcon(content.getImage());
		}
		subPanel.addComponent(label);

		String text = content.getStory();
		int margin = 100;
		int maxWidth = screen.getWidth() - margin;

		// split the story into lines that fit into the available width
		Vector lines = new Vector();
		if (text != null) {
			boolean running = true;
			int lineStart = 0;
			int index = -1;
			// Each pass moves index from space to space until the candidate line is wider than
			// maxWidth. It then emits the text up to and including the last space that fitted.
			// Reaching the last character stops the loop after that final line is added.
			while (running) {
				int lastIndex;
				do {
					lastIndex = index;
					if (index == text.length() - 1) {
						running = false;
						break;
					}
					index = text.indexOf(' ', lastIndex + 1);
					if (index == -1) {
						index = text.length() - 1;
					}
				} while (font.substringWidth(text, lineStart, index - lineStart) <= maxWidth);
				lines.addElement(text.substring(lineStart, lastIndex + 1));
				lineStart = lastIndex + 1;
			}
		}

		String leftText = "";
		String rightText = "";
		int fontHeight = font.getHeight();
		int maxHeight = fontHeight;
		// lines up to a height of 100 go beside the image, the rest below it
		for (int i = 0; i < lines.size(); i++) {
			maxHeight += fontHeight;

			if (maxHeight < 100) {
				// Lines are joined with no separator, because each already ends with the space it
				// broke at.
				leftText = leftText + lines.elementAt(i);
			} else {
				rightText = rightText + lines.elementAt(i);
			}
		}

		left.setText(leftText);
		subPanel.addComponent(left);

		TextItem right = new TextItem(font);
		right.setText(rightText);
		right.setFocusable(true);

		addComponent(subPanel);
		addComponent(right);
	}
}
