/*
 * Builds a static information screen: a heading, the installed version, a credits line, and an
 * about heading with its body text, stacked in the order they are added, plus a single Back
 * command. The screen has no category list, so both category hooks are left empty or return null.
 */
package unnamed;

import com.taltavik.newsapp.main.DainikBhaskarMidlet;

public final class AboutScreen extends BaseScreen {

    public AboutScreen(final DainikBhaskarMidlet midlet, BaseScreen parentScreen) {
        super(midlet, parentScreen);
        setLayout(new Layout(2));

        TextItem title = new TextItem(FontManager.getBoldCommentFont());
        title.setText("Daily Courier for Java Mobile");
        title.getStyle().setPadding(0, 0, 0, 0);
        title.setAlignment(18);

        TextItem version = new TextItem(FontManager.getBoldCommentFont());
        version.setAlignment(18);

        // MIDlet-Version is the standard MIDP attribute read from the descriptor or manifest; if
        // getAppProperty returns null, string concatenation shows the text "Version null".
        version.setText("Version " + midlet.getAppProperty("MIDlet-Version"));
        version.getStyle().setPadding(0,0,0,0);

        // The credits line is a StyledScreen and, unlike the TextItems around it, is not given the
        // bold comment font here.
        StyledScreen credits = new StyledScreen();
        credits.setText("Developed by Sample Works for Newsline Holdings");
        credits.getStyle().setPadding(0,0,0,0);

        TextItem aboutPet = new TextItem(FontManager.getBoldCommentFont());

        aboutPet.setText("About Us");
        aboutPet.getStyle().setPadding(0,0,0,0);

        title.setAlignment(18);

        // The body text uses the regular comment font, while the headings above it use the bold
        // one.
        TextItem petAbout = new TextItem(FontManager.getCommentFont());

        petAbout.setText("Sample Press Group is engaged in printing and " +
                "publication of Newspaper in four languages across 13 states, in " +
                "Radio Business with Metro Waves station in 7 states and 17 cities " +
                "along with strong web presence in India. Only media house to enjoy " +
                "leadership at multiple states, in multiple languages and with well " +
                "diversified readership.'Daily Courier', the flagship Newspaper brand is established since 1958");

        addComponent(title);
        addComponent(version);
        addComponent(credits);

        addComponent(aboutPet);
        addComponent(petAbout);
        
        // This screen is passed as the command's owner, so Back returns to parentScreen when there
        // is one and otherwise rebuilds the news screen from the saved tabs.
        addCommand(new BackCommand(this, "Back", midlet));
    }

    protected final void onCategoryChanged(City newCategory) {

    }

    /**
     * No category counts as selected on this screen.
     */
    protected final City getSelectedCategory() {
        return null;
    }
}
