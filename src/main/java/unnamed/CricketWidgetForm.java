/*
 * At construction, fetches an HTML page, cuts it down to its body element, extracts title strings
 * and adds one label per title. The first label uses a bold font and the rest use a score font. A
 * failed fetch propagates to the caller as ConnectionException.
 */
package unnamed;

import java.util.Vector;

public final class CricketWidgetForm extends Container {
	public CricketWidgetForm() throws ConnectionException {
		super();
		
		setLayout(new Layout(2));
		String html = Graphics
				.fetchHtml("http://cricket.news.example/cricket/widgets/!/s4/www.news.example/1/1/All/All/All/7/n?dtab=&hrInt12=true#");
		html = TextUtil.stripInputTags(html);
		html = TextUtil.replaceAll(html, "&nbsp;", " ");
		int start = html.indexOf("<body");
		int end = html.indexOf("</body>");
		// If either body tag is missing, no labels are added and only the background style is
		// applied.
		if (start != -1 && end != -1) {
			// Adding the length of "</body>" keeps the closing tag inside the substring.
			html = html.substring(start, end + "</body>".length());
			Vector items = TextUtil.parseXmlTitles(html);
			for (int i = 0; i < items.size(); i++) {
				String item = (String) items.elementAt(i);
				Label headline = new Label(item);
				headline.getStyle().setFgColor(0);
				addComponent(headline);
				if (i == 0) {
					headline.getStyle().setFont(FontManager.getBoldCommentFont());
				} else {
					headline.getStyle().setFont(
							FontManager.getScoreFont());
				}
			}
		}
		getStyle().setBgColor(0x006d8fba);
		getStyle().setBgTransparency(0x000000ff);
	}
}
