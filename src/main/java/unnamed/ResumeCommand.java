/*
 * Advances the news screen's gallery with showNext, and does nothing when the screen has no
 * gallery.
 */
package unnamed;

final class ResumeCommand extends Command
{
    private NewsScreen screen;

    ResumeCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        if(NewsScreen.getGallery(this.screen) != null)
        {
            NewsScreen.getGallery(this.screen).showNext();
        }
    }
}
