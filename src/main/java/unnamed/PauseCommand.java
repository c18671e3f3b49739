/*
 * Moves the news screen's gallery back one item with showPrevious, and does nothing when the
 * screen has no gallery.
 */
package unnamed;

final class PauseCommand extends Command
{
    private NewsScreen screen;

    PauseCommand(NewsScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        if(NewsScreen.getGallery(this.screen) != null)
        {
            NewsScreen.getGallery(this.screen).showPrevious();
        }
    }
}
