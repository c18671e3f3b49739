/*
 * Shares through whichever option row has focus. Row position 0 calls shareOnFacebook, 1 calls
 * shareOnTwitter, and any other position calls shareByEmail, all on the NewsScreen the share
 * screen was opened from.
 */
package unnamed;

final class ShareCommand extends Command
{
    private ShareScreen screen;

    ShareCommand(ShareScreen screen, String label)
    {
        super(label);
        this.screen = screen;
    }

    public final void performAction(WeatherCityStore event)
    {
        final Item item = this.screen.getFocusedItem();
        final int i;
        if(item instanceof SocialShareRow)
        {
            // Focus on anything other than a SocialShareRow, or an indexOf result below zero, does
            // nothing.
            if((i=this.screen.indexOf(item))>=0)
            {
                if(i==0)
                {
                    ShareScreen.getNewsScreen(this.screen).shareOnFacebook();
                }
                else if(i==1)
                {
                    ShareScreen.getNewsScreen(this.screen).shareOnTwitter();
                }
                else
                {
                    ShareScreen.getNewsScreen(this.screen).shareByEmail();
                }
            }
        }
    }
}
