/*
 * Backs out of a screen. When built for a lookup screen it calls that screen's cancel; otherwise
 * it asks the stored parent screen to showBack. The first constructor ignores its screen argument.
 */
package unnamed;

final class CancelCommand extends Command
{
    private final BaseScreen parentScreen;

    CancelCommand(ShareScreen screen, String label, BaseScreen parentScreen)
    {
        super(label);
        this.parentScreen = parentScreen;
    }

    private LookupScreen lookupScreen;

    /** Leaves the lookup screen without changing the selection. */
    CancelCommand(LookupScreen form, String txt)
    {
        super(txt);
        this.parentScreen = null;
        lookupScreen = form;
    }

    public final void performAction(WeatherCityStore event)
    {
        // Lookup-screen instances have a null parentScreen, so this check must come before
        // showBack.
        if (lookupScreen != null) {
            lookupScreen.cancel();
            return;
        }
        this.parentScreen.showBack();
    }
}
